/*
 * Holds app-wide mutable static state shared across screens: the raw configuration text in data,
 * lists parsed from it, and a few flags. Nothing here fills the lists, so each one stays null
 * until other code assigns it.
 */
package com.talbevo.sajjadiyah.info;

import android.os.Environment;

import com.talbevo.sajjadiyah.object.AllDataInfo;
import com.talbevo.sajjadiyah.object.AllDataWithChildScreenInfo;
import com.talbevo.sajjadiyah.object.FavouritesInfo;
import com.talbevo.sajjadiyah.object.HtmlScreenInfo;
import com.talbevo.sajjadiyah.object.MainScreenInfo;
import com.talbevo.sajjadiyah.object.SubMenuScreenInfo;
import com.talbevo.sajjadiyah.object.TabScreenInfo;

import java.util.ArrayList;

public final class GlobalValue
{
    /**
     * Computed once when the class loads, as the external storage root plus "/Music/"; a root of
     * /sdcard gives /sdcard/Music/.
     */
    public static String URL_RECORD_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Music/";
    
    public static boolean isSwipes;
    
    public static int position = 0;
    
    public static boolean isSavePosition = true;
    
    /**
     * Raw JSON text that the HTML fragments pass to ParserUtility.parserHtmlScreenResponse each
     * time they build their view.
     */
    public static String data;
    
    public static int isTranslate;
    
    public static ArrayList<TabScreenInfo> listTabScreen;
    
    public static ArrayList<AllDataWithChildScreenInfo> listAllDataWithChildScreen;
    
    public static ArrayList<AllDataInfo> listAllData;
    
    public static ArrayList<MainScreenInfo> listMainScreen;
    
    public static ArrayList<SubMenuScreenInfo> listSubMenuScreen;
    
    public static ArrayList<HtmlScreenInfo> listHtmlScreenInfo;
    
    public static ArrayList<FavouritesInfo> listFavourites;
    
    
}
