/*
 * Turns the app configuration JSON into lists of model objects. Every parser walks the path
 * BT_appConfig, then BT_items element 0, and then reads either its BT_tabs array or its BT_screens
 * array, parsing the whole string again on each call. The tab parser and both all-data parsers let
 * a JSONException for a missing or mistyped part reach the caller. The main-screen, submenu and
 * HTML parsers catch any exception, print it, and return the entries gathered before the failure.
 * The get*Value helpers read one field each and fall back to an empty, zero or false value instead
 * of throwing.
 */
package com.talbevo.sajjadiyah.json.util;

import android.util.Log;

import com.talbevo.sajjadiyah.object.AllDataInfo;
import com.talbevo.sajjadiyah.object.AllDataWithChildScreenInfo;
import com.talbevo.sajjadiyah.object.HtmlScreenInfo;
import com.talbevo.sajjadiyah.object.MainScreenInfo;
import com.talbevo.sajjadiyah.object.SubMenuScreenInfo;
import com.talbevo.sajjadiyah.object.TabScreenInfo;
import com.talbevo.sajjadiyah.object.TranslateInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParserUtility
{
    public static final String TAG = "ParserUtility";
    
    /**
     * Builds one TabScreenInfo per element of BT_tabs, in array order, copying four string fields.
     * An empty BT_tabs gives an empty list, and a missing key on the path throws JSONException to
     * the caller.
     */
    public static ArrayList<TabScreenInfo> parserTabScreenRespone( String response ) throws JSONException
    {
        JSONObject jsonObject = new JSONObject( response );
        ArrayList<TabScreenInfo> listTabScreen = new ArrayList<TabScreenInfo>();
        JSONObject object = jsonObject.getJSONObject( "BT_appConfig" );
        JSONArray arr = object.getJSONArray( "BT_items" );
        JSONObject objMain = arr.getJSONObject( 0 );
        JSONArray arrTab = objMain.getJSONArray( "BT_tabs" );
        JSONObject obj;
        TabScreenInfo tabScreenInfo;
        if ( arrTab.length() > 0 )
        {
            for ( int i = 0; i < arrTab.length(); i++ )
            {
                obj = arrTab.getJSONObject( i );
                tabScreenInfo = new TabScreenInfo();
                tabScreenInfo.setId( getStringValue( obj, "itemId" ) );
                tabScreenInfo.setItemType( getStringValue( obj, "itemType" ) );
                tabScreenInfo.setIconName( getStringValue( obj, "iconName" ) );
                tabScreenInfo.setHomeScreenItemId( getStringValue( obj, "homeScreenItemId" ) );
                listTabScreen.add( tabScreenInfo );
            }
            return listTabScreen;
        } else
        {
            return listTabScreen;
        }
        
    }
    
    /**
     * Keeps only screens that have a non-empty childItems array. Each kept screen is recorded with
     * its id, nickname, type and image name, plus one SubMenuScreenInfo per child. Screens [A with
     * 2 children, B without childItems, C with an empty array] give a single entry, A, holding 2
     * submenu items.
     */
    public static ArrayList<AllDataWithChildScreenInfo> parserAllDataWithChildRespone( String response )
            throws JSONException
    {
        JSONObject jsonObject = new JSONObject( response );
        ArrayList<AllDataWithChildScreenInfo> listAllData = new ArrayList<AllDataWithChildScreenInfo>();
        JSONObject object = jsonObject.getJSONObject( "BT_appConfig" );
        JSONArray arr = object.getJSONArray( "BT_items" );
        JSONObject objMain = arr.getJSONObject( 0 );
        JSONArray arrMain = objMain.getJSONArray( "BT_screens" );
        JSONObject obj;
        JSONObject jsonOb;
        ArrayList<SubMenuScreenInfo> listSubMenu;
        SubMenuScreenInfo subMenuScreen;
        AllDataWithChildScreenInfo allDataInfo;
        for ( int i = 0; i < arrMain.length(); i++ )
        {
            obj = arrMain.getJSONObject( i );
            allDataInfo = new AllDataWithChildScreenInfo();
            // A screen without childItems, or with a null one, is skipped. If it is not an array,
            // getJSONArray throws and the whole parse fails.
            if ( !obj.isNull( "childItems" ) )
            {
                JSONArray arrChildItems = obj.getJSONArray( "childItems" );
                // An empty childItems array is skipped as well, so no parent is ever recorded with
                // zero children.
                if ( arrChildItems.length() > 0 )
                {
                    allDataInfo.setId( getStringValue( obj, "itemId" ) );
                    allDataInfo.setItemName( getStringValue( obj, "itemNickname" ) );
                    allDataInfo.setItemType( getStringValue( obj, "itemType" ) );
                    allDataInfo.setImgFileName( getStringValue( obj, "imageFileName" ) );
                    listSubMenu = new ArrayList<SubMenuScreenInfo>();
                    for ( int j = 0; j < arrChildItems.length(); j++ )
                    {
                        jsonOb = arrChildItems.getJSONObject( j );
                        subMenuScreen = new SubMenuScreenInfo();
                        subMenuScreen.setName( getStringValue( jsonOb, "titleText" ) );
                        subMenuScreen.setDescription( getStringValue( jsonOb, "descriptionText" ) );
                        subMenuScreen.setIdSub( getStringValue( jsonOb, "loadScreenWithItemId" ) );
                        // isArabic falls back to 0 when the field is absent, null or not numeric.
                        subMenuScreen.setIsArabic( getIntValue( jsonOb, "isArabic" ) );
                        listSubMenu.add( subMenuScreen );
                    }
                    allDataInfo.setListSubMenu( listSubMenu );
                    listAllData.add( allDataInfo );
                }
            }
            
        }
        return listAllData;
    }
    
    /**
     * Unlike parserAllDataWithChildRespone, this records every screen but sets only its itemId. A
     * screen without childItems, or with an empty array, gets an empty submenu list instead of
     * being dropped. Screens A, B and C from the example above give three entries holding 2, 0 and
     * 0 submenu items. A lookup by itemId, as the HTML fragments do, therefore also finds screens
     * that have no children.
     */
    public static ArrayList<AllDataInfo> parserAllDataRespone( String response ) throws JSONException
    {
        JSONObject jsonObject = new JSONObject( response );
        ArrayList<AllDataInfo> listAllData = new ArrayList<AllDataInfo>();
        JSONObject object = jsonObject.getJSONObject( "BT_appConfig" );
        JSONArray arr = object.getJSONArray( "BT_items" );
        JSONObject objMain = arr.getJSONObject( 0 );
        JSONArray arrMain = objMain.getJSONArray( "BT_screens" );
        JSONObject obj;
        JSONObject jsonOb;
        ArrayList<SubMenuScreenInfo> listSubMenu;
        SubMenuScreenInfo subMenuScreen;
        AllDataInfo allDataInfo;
        if ( arrMain.length() > 0 )
        {
            for ( int i = 0; i < arrMain.length(); i++ )
            {
                obj = arrMain.getJSONObject( i );
                allDataInfo = new AllDataInfo();
                allDataInfo.setItemId( getStringValue( obj, "itemId" ) );
                // A fresh list per screen, so no two entries share submenu items.
                listSubMenu = new ArrayList<SubMenuScreenInfo>();
                if ( !obj.isNull( "childItems" ) )
                {
                    JSONArray arrChildItems = obj.getJSONArray( "childItems" );
                    if ( arrChildItems.length() > 0 )
                    {
                        for ( int j = 0; j < arrChildItems.length(); j++ )
                        {
                            jsonOb = arrChildItems.getJSONObject( j );
                            subMenuScreen = new SubMenuScreenInfo();
                            subMenuScreen.setName( getStringValue( jsonOb, "titleText" ) );
                            subMenuScreen.setDescription( getStringValue( jsonOb, "descriptionText" ) );
                            subMenuScreen.setIdSub( getStringValue( jsonOb, "loadScreenWithItemId" ) );
                            subMenuScreen.setIsArabic( getIntValue( jsonOb, "isArabic" ) );
                            listSubMenu.add( subMenuScreen );
                        }
                    }
                }
                allDataInfo.setListSubMenu( listSubMenu );
                listAllData.add( allDataInfo );
            }
            return listAllData;
        } else
        {
            return listAllData;
        }
    }
    
    /**
     * Uses the same filter as parserAllDataWithChildRespone but builds MainScreenInfo objects
     * holding id, name, image and submenu. The full response text is logged at error level under
     * the tag "json" before parsing. Any exception, including JSONException from a missing path,
     * is caught and printed. A broken path therefore returns an empty list, and a failure partway
     * through returns the screens added so far.
     */
    public static ArrayList<MainScreenInfo> parserMainScreenResponse( String response ) throws JSONException
    {
        JSONObject jsonObject;
        ArrayList<MainScreenInfo> listMain = new ArrayList<MainScreenInfo>();
        try
        {
            Log.e( "json", response );
            jsonObject = new JSONObject( response );
            JSONObject object = jsonObject.getJSONObject( "BT_appConfig" );
            JSONArray arr = object.getJSONArray( "BT_items" );
            JSONObject objMain = arr.getJSONObject( 0 );
            JSONArray arrMain = objMain.getJSONArray( "BT_screens" );
            JSONObject obj;
            JSONObject jsonOb;
            ArrayList<SubMenuScreenInfo> listSubMenu;
            SubMenuScreenInfo subMenuScreen;
            MainScreenInfo mainInfo;
            if ( arrMain.length() > 0 )
            {
                for ( int i = 0; i < arrMain.length(); i++ )
                {
                    obj = arrMain.getJSONObject( i );
                    mainInfo = new MainScreenInfo();
                    if ( !obj.isNull( "childItems" ) )
                    {
                        JSONArray arrChildItems = obj.getJSONArray( "childItems" );
                        if ( arrChildItems.length() > 0 )
                        {
                            mainInfo.setId( getStringValue( obj, "itemId" ) );
                            mainInfo.setName( getStringValue( obj, "itemNickname" ) );
                            mainInfo.setImage( getStringValue( obj, "imageFileName" ) );
                            listSubMenu = new ArrayList<SubMenuScreenInfo>();
                            for ( int j = 0; j < arrChildItems.length(); j++ )
                            {
                                jsonOb = arrChildItems.getJSONObject( j );
                                subMenuScreen = new SubMenuScreenInfo();
                                subMenuScreen.setName( getStringValue( jsonOb, "titleText" ) );
                                subMenuScreen.setDescription( getStringValue( jsonOb, "descriptionText" ) );
                                subMenuScreen.setIdSub( getStringValue( jsonOb, "loadScreenWithItemId" ) );
                                subMenuScreen.setIsArabic( getIntValue( jsonOb, "isArabic" ) );
                                listSubMenu.add( subMenuScreen );
                            }
                            mainInfo.setSubMenu( listSubMenu );
                            listMain.add( mainInfo );
                        }
                    }
                }
                return listMain;
            } else
            {
                return listMain;
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        return listMain;
    }
    
    /**
     * Flattens the children of every screen into one list, in screen order and then child order,
     * keeping no link to the parent screen. Screens [A with a1, a2; B with b1] give [a1, a2, b1].
     * Screens without children add nothing, and a parse failure returns whatever was added before
     * it.
     */
    public static ArrayList<SubMenuScreenInfo> parserSubMenuScreenResponse( String response ) throws JSONException
    {
        JSONObject jsonObject;
        ArrayList<SubMenuScreenInfo> listSubMenu = new ArrayList<SubMenuScreenInfo>();
        try
        {
            jsonObject = new JSONObject( response );
            JSONObject object = jsonObject.getJSONObject( "BT_appConfig" );
            JSONArray arr = object.getJSONArray( "BT_items" );
            JSONObject objMain = arr.getJSONObject( 0 );
            JSONArray arrMain = objMain.getJSONArray( "BT_screens" );
            JSONObject obj;
            JSONObject jsonOb;
            SubMenuScreenInfo subMenuScreen;
            if ( arrMain.length() > 0 )
            {
                for ( int i = 0; i < arrMain.length(); i++ )
                {
                    obj = arrMain.getJSONObject( i );
                    if ( !obj.isNull( "childItems" ) )
                    {
                        JSONArray arrChildItems = obj.getJSONArray( "childItems" );
                        if ( arrChildItems.length() > 0 )
                        {
                            for ( int j = 0; j < arrChildItems.length(); j++ )
                            {
                                jsonOb = arrChildItems.getJSONObject( j );
                                subMenuScreen = new SubMenuScreenInfo();
                                subMenuScreen.setName( getStringValue( jsonOb, "titleText" ) );
                                subMenuScreen.setDescription( getStringValue( jsonOb, "descriptionText" ) );
                                subMenuScreen.setIdSub( getStringValue( jsonOb, "loadScreenWithItemId" ) );
                                subMenuScreen.setIsArabic( getIntValue( jsonOb, "isArabic" ) );
                                listSubMenu.add( subMenuScreen );
                            }
                        }
                    }
                    
                }
                return listSubMenu;
            } else
            {
                return listSubMenu;
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        return listSubMenu;
    }
    
    /**
     * Produces one HtmlScreenInfo per screen, in screen order, with file name, id and type.
     * Screens that take the translate branch also get local and online audio names and a list of
     * TranslateInfo entries. A failure anywhere stops the loop and returns the entries built up to
     * that point.
     */
    public static ArrayList<HtmlScreenInfo> parserHtmlScreenResponse( String response ) throws JSONException
    {
        JSONObject jsonObject;
        ArrayList<HtmlScreenInfo> listHtmlInfo = new ArrayList<HtmlScreenInfo>();
        try
        {
            jsonObject = new JSONObject( response );
            JSONObject object = jsonObject.getJSONObject( "BT_appConfig" );
            JSONArray arr = object.getJSONArray( "BT_items" );
            JSONObject objMain = arr.getJSONObject( 0 );
            JSONArray arrMain = objMain.getJSONArray( "BT_screens" );
            JSONObject obj;
            JSONObject jsonOb;
            HtmlScreenInfo htmlInfo;
            if ( arrMain.length() > 0 )
            {
                for ( int i = 0; i < arrMain.length(); i++ )
                {
                    // A fresh list per screen, so translations never carry over from an earlier
                    // screen; it is attached only in the translate branch.
                    ArrayList<TranslateInfo> listTranslate = new ArrayList<TranslateInfo>();
                    obj = arrMain.getJSONObject( i );
                    // This is a substring search over the screen's serialized text, not a key
                    // lookup, so it also matches the word inside any nested key or string value.
                    // If listTranslate is then not a direct object member of the screen,
                    // getJSONObject throws and the outer catch ends the whole parse.
                    if ( obj.toString().contains( "listTranslate" ) )
                    {
                        htmlInfo = new HtmlScreenInfo();
                        htmlInfo.setFileName( getStringValue( obj, "localFileName" ) );
                        htmlInfo.setIdHtml( getStringValue( obj, "itemId" ) );
                        htmlInfo.setItemType( getStringValue( obj, "itemType" ) );
                        htmlInfo.setLocalAudio( getStringValue( obj, "localMp3" ) );
                        htmlInfo.setOnlineAudio( getStringValue( obj, "onlineMp3" ) );
                        final JSONObject obTran = obj.getJSONObject( "listTranslate" );
                        // The "translate" array must exist inside listTranslate; if it is empty,
                        // the screen keeps an empty translation list.
                        JSONArray arrChildItems = obTran.getJSONArray( "translate" );
                        if ( arrChildItems.length() > 0 )
                        {
                            for ( int j = 0; j < arrChildItems.length(); j++ )
                            {
                                jsonOb = arrChildItems.getJSONObject( j );
                                TranslateInfo transLateInfo = new TranslateInfo();
                                transLateInfo.setFileName( getStringValue( jsonOb, "localFileName" ) );
                                transLateInfo.setIdHtml( getStringValue( jsonOb, "itemId" ) );
                                transLateInfo.setItemType( getStringValue( jsonOb, "itemType" ) );
                                transLateInfo.setIconFlag( getStringValue( jsonOb, "icon_flag" ) );
                                listTranslate.add( transLateInfo );
                            }
                        }
                        htmlInfo.setListTranslate( listTranslate );
                        listHtmlInfo.add( htmlInfo );
                    } else
                    {
                        // Screens without translations leave the audio fields and the translation
                        // list unset here.
                        htmlInfo = new HtmlScreenInfo();
                        htmlInfo.setFileName( getStringValue( obj, "localFileName" ) );
                        htmlInfo.setIdHtml( getStringValue( obj, "itemId" ) );
                        htmlInfo.setItemType( getStringValue( obj, "itemType" ) );
                        listHtmlInfo.add( htmlInfo );
                    }
                    
                }
                return listHtmlInfo;
            } else
            {
                return listHtmlInfo;
            }
        } catch ( Exception e )
        {
            e.printStackTrace();
        }
        return listHtmlInfo;
    }
    
    /**
     * Returns the field as text, or "" when the key is missing, holds JSON null, or cannot be
     * read. getString coerces other value types, so {"itemId": 5} yields "5".
     */
    public static String getStringValue( JSONObject obj , String nameField )
    {
        String value = "";
        try
        {
            // isNull is true both for an absent key and for an explicit JSON null, so the catch
            // only guards getString itself.
            value = obj.isNull( nameField ) ? "" : obj.getString( nameField );
        } catch ( JSONException e )
        {
        }
        return value;
    }
    
    /**
     * Returns 0 for a missing or null field. getLong also reads numeric strings, and a value such
     * as "abc" ends in the swallowed exception, so 0 is returned.
     */
    public static long getLongValue( JSONObject obj , String nameField )
    {
        long value = 0;
        try
        {
            value = obj.isNull( nameField ) ? 0 : obj.getLong( nameField );
        } catch ( JSONException e )
        {
        }
        return value;
    }
    
    /**
     * Returns 0 for missing, null or unreadable fields. getInt truncates decimals and parses
     * numeric strings, so 2.9 gives 2 and "1" gives 1.
     */
    public static int getIntValue( JSONObject obj , String nameField )
    {
        int value = 0;
        try
        {
            value = obj.isNull( nameField ) ? 0 : obj.getInt( nameField );
        } catch ( JSONException e )
        {
        }
        return value;
    }
    
    /**
     * Returns a boxed Double, 0.0 when the field is missing, null or not numeric.
     */
    public static Double getDoubleValue( JSONObject obj , String nameField )
    {
        Double value = 0.0;
        try
        {
            value = obj.isNull( nameField ) ? 0.0 : obj.getDouble( nameField );
        } catch ( JSONException e )
        {
        }
        return value;
    }
    
    /**
     * Returns false for missing, null or unreadable fields. getBoolean also accepts the strings
     * "true" and "false" in any letter case.
     */
    public static boolean getBooleanValue( JSONObject obj , String nameField )
    {
        boolean value = false;
        try
        {
            value = obj.isNull( nameField ) ? false : obj.getBoolean( nameField );
        } catch ( JSONException e )
        {
        }
        return value;
    }
    
    
}
