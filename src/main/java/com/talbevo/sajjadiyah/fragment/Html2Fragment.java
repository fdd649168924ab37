/*
 * Shows one HTML page from the app's assets in a WebView. It parses GlobalValue.data into HTML
 * screen entries and finds the GlobalValue.listAllData item whose itemId is "Tab_Html2_Fix". It
 * then loads the bundled file of the HTML entry carrying that same id, with zoom controls turned
 * on. GlobalValue.data and GlobalValue.listAllData must both be set before the view is created.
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
import com.talbevo.sajjadiyah.utility.SmartLog;

import java.util.ArrayList;

import org.json.JSONException;

public class Html2Fragment extends BaseFragment
{
    private WebView wbvHtmlPage;
    private ArrayList<HtmlScreenInfo> listHtmlScreenInfo;
    
    
    
    @Override
    public View onCreateView( LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState )
    {
        View view = inflater.inflate( R.layout.fragment_html2, container, false );
        initUI( view );
        // initUI must come first because initData loads the page into wbvHtmlPage.
        initData();
        return view;
    }
    
    
    private void initUI( View view )
    {
        wbvHtmlPage = view.findViewById( R.id.wbvHtmlPage );
    }
    
    
    private void initData()
    {
        try
        {
            listHtmlScreenInfo = ParserUtility.parserHtmlScreenResponse( GlobalValue.data );
            
            ArrayList<AllDataInfo> listTempAllData = new ArrayList<AllDataInfo>();
            
            for ( AllDataInfo item : GlobalValue.listAllData )
                if ( item.getItemId().equals( "Tab_Html2_Fix" ) )
                {
                    listTempAllData.add( item );
                    // Every match is compared against the first collected item, so duplicate
                    // "Tab_Html2_Fix" items only rerun the same lookup and call loadUrl again.
                    for ( HtmlScreenInfo itemHtml : listHtmlScreenInfo )
                        if ( itemHtml.getIdHtml().equals( listTempAllData.get( 0 ).getItemId() ) )
                        {
                            // Logs the asset file name under an empty tag before the page is
                            // loaded.
                            SmartLog.log( "" , "getFileName==" + itemHtml.getFileName() );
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
