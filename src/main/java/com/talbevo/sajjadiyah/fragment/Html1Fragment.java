/*
 * Shows one HTML page from the app's assets in a WebView. When the view is built it parses
 * GlobalValue.data into HTML screen entries and searches GlobalValue.listAllData for the item
 * whose itemId is "Tab_Html1_Fix". It then loads the asset file of the HTML entry that has that
 * same id. Both GlobalValue fields must be filled before this view is built; a null listAllData
 * makes the for-each throw a NullPointerException.
 */
package com.talbevo.sajjadiyah.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talbevo.sajjadiyah.BaseFragment;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.info.GlobalValue;
import com.talbevo.sajjadiyah.json.util.ParserUtility;
import com.talbevo.sajjadiyah.object.AllDataInfo;
import com.talbevo.sajjadiyah.object.HtmlScreenInfo;

import java.util.ArrayList;

import org.json.JSONException;


public class Html1Fragment extends BaseFragment
{
    private WebView wbvHtmlPage;
    private ArrayList<HtmlScreenInfo> listHtmlScreenInfo;
    
    
    
    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_html1, container, false );
        initUI( view );
        // initData writes to wbvHtmlPage, so initUI has to run before it.
        initData();
        return view;
    }
    
    
    private void initUI( View view )
    {
        wbvHtmlPage = view.findViewById( R.id.wbvHtmlPage );
    }
    
    
    public void onBackPresed()
    {
        // Ends the whole hosting activity, not only this fragment.
        getActivity().finish();
    }
    
    
    private void initData()
    {
        try
        {
            listHtmlScreenInfo = ParserUtility.parserHtmlScreenResponse( GlobalValue.data );
            
            ArrayList<AllDataInfo> listTempAllData = new ArrayList<AllDataInfo>();
            
            for ( AllDataInfo item : GlobalValue.listAllData )
                if ( item.getItemId().equals( "Tab_Html1_Fix" ) )
                {
                    listTempAllData.add( item );
                    // The comparison always uses element 0 of listTempAllData, so a second
                    // "Tab_Html1_Fix" item repeats the search for the same id, and each match
                    // calls loadUrl again.
                    for ( HtmlScreenInfo itemHtml : listHtmlScreenInfo )
                        if ( itemHtml.getIdHtml().equals( listTempAllData.get( 0 ).getItemId() ) )
                        {
                            wbvHtmlPage.getSettings().setBuiltInZoomControls( true );
                            wbvHtmlPage.loadUrl( "file:///android_asset/BT_Docs/" + itemHtml.getFileName() );
                        }
                }
        } catch ( JSONException e )
        {
            e.printStackTrace();
        }
    }
}
