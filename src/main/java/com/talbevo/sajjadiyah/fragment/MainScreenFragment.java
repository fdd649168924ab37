/*
 * Builds the home screen from a header image, a list of submenu rows and a keyword search box. The
 * rows come from the GlobalValue.listMainScreen entry whose id is "Tab_Home_Fix". Tapping a row
 * opens SubMenuScreenActivity with that row's target id under "idHome". Pressing the button or
 * Enter opens SearchScreenActivity with the typed text under "searchKey".
 * GlobalValue.listMainScreen must be filled before the view is built. If it is null, the loop
 * throws and the catch prints the error, and the list gets no adapter.
 */
package com.talbevo.sajjadiyah.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.talbevo.sajjadiyah.BaseFragment;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.activity.SearchScreenActivity;
import com.talbevo.sajjadiyah.activity.SubMenuScreenActivity;
import com.talbevo.sajjadiyah.adapter.MainScreenAdapter;
import com.talbevo.sajjadiyah.info.GlobalValue;
import com.talbevo.sajjadiyah.object.MainScreenInfo;

import java.util.ArrayList;

public class MainScreenFragment extends BaseFragment implements View.OnClickListener
{
    private ImageView imgHeader;
    private Button btnSearhNormal;
    private AutoCompleteTextView txtSearchKeyword;
    
    private MainScreenAdapter homeScreenAdapter;
    private ArrayList<MainScreenInfo> listMain;
    private ListView lsvMainScreen;
    
    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_homescreen, container, false );
        // Order matters: initControl attaches listeners to the views that initUI looks up, and
        // initData needs lsvMainScreen to exist.
        initUI( view );
        initControl();
        initData();
        return view;
    }
    
    private void initUI( View view )
    {
        imgHeader = view.findViewById( R.id.imgHeader );
        lsvMainScreen = view.findViewById( R.id.lsvMainScreen );
        
        btnSearhNormal = view.findViewById( R.id.btnSearhNormal );
        txtSearchKeyword = view.findViewById( R.id.txtSearchKeyword );
    }
    
    private void initControl()
    {
        btnSearhNormal.setOnClickListener( this );
        txtSearchKeyword.setOnKeyListener( onKeySearchPress );
    }
    
    @SuppressLint( "NewApi" )
    private void initData()
    {
        imgHeader.setBackgroundResource( R.drawable.header_main_screen );
        try
        {
            // This is the shared list itself, not a copy; the loop below only reads it.
            listMain = GlobalValue.listMainScreen ;
            final ArrayList<MainScreenInfo> listTempMain = new ArrayList<MainScreenInfo>();
            
            // Every "Tab_Home_Fix" match is appended, but the adapter and the click handler always
            // use element 0. A later match only rebuilds the same adapter from the first match's
            // submenu.
            for(MainScreenInfo item : listMain)
            if ( item.getId().equals( "Tab_Home_Fix" ) )
                {
                    listTempMain.add( item );
                    homeScreenAdapter = new MainScreenAdapter( getActivity(), listTempMain.get( 0 ).getSubMenu() );
                    lsvMainScreen.setAdapter( homeScreenAdapter );
                    lsvMainScreen.setOnItemClickListener( new AdapterView.OnItemClickListener()
                    {
                        
                        @Override
                        public void onItemClick( AdapterView<?> parent , View view , int position , long id )
                        {
                            Bundle bundle = new Bundle();
                            // position is the tapped row. It indexes the same submenu list
                            // the adapter was built from, so rows and ids stay aligned.
                            bundle.putString( "idHome" ,
                                    listTempMain.get( 0 ).getSubMenu().get( position ).getIdSub() );
                            getMainActivity().gotoActivity( getActivity() , SubMenuScreenActivity.class , bundle );
                        }
                    } );
                }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        
    }
    
    @Override
    public void onClick( View v )
    {
        switch ( v.getId() )
        {
        // Only btnSearhNormal registers this fragment as its click listener, in initControl.
        case R.id.btnSearhNormal :
            search();
            break;
            
        default :
            break;
        }
    }
    
    private void search()
    {
        // equalsIgnoreCase against the empty string is true only for an empty field, so text made
        // only of spaces still starts a search.
        if ( !"".equalsIgnoreCase( txtSearchKeyword.getText().toString() ) )
        {
            Bundle bundle = new Bundle();
            bundle.putString( "searchKey" , txtSearchKeyword.getText().toString() );
            getMainActivity().gotoActivity( getActivity() , SearchScreenActivity.class , bundle );
        }
    }
    
    /**
     * Handles the Enter key in the search field. On key down it hides the soft keyboard and then
     * runs the same search as the button.
     */
    View.OnKeyListener onKeySearchPress = new View.OnKeyListener()
    {
        
        @Override
        public boolean onKey( View v , int keyCode , KeyEvent event )
        {
            boolean flag = false;
            if ( ( event.getAction() == KeyEvent.ACTION_DOWN ) && ( keyCode == KeyEvent.KEYCODE_ENTER ) )
            {
                InputMethodManager inputManager = ( InputMethodManager ) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE );
                
                inputManager.hideSoftInputFromWindow( getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS );
                
                search();
                
                // Returning true consumes the Enter key-down, so the text view does not also act
                // on it. Key-up events and other keys return false and pass through.
                flag = true;
            }
            return flag;
        }
    };
}
