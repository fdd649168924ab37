/*
 * Feeds ParserUtility small configs written as single-quoted JSON, which org.json accepts, and
 * checks what each parser returns. The checks cover which screens count as menus and how rows and
 * pages fill fields that are absent or null. They also cover whether a broken input throws, yields
 * an empty list or stops partway. config() wraps the given screens in the BT_appConfig, BT_items
 * and BT_screens nesting the parsers read, and the fixed screen strings are combined differently
 * per test.
 */
package com.talbevo.sajjadiyah.json.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.talbevo.sajjadiyah.object.AllDataInfo;
import com.talbevo.sajjadiyah.object.HtmlScreenInfo;
import com.talbevo.sajjadiyah.object.MainScreenInfo;
import com.talbevo.sajjadiyah.object.SubMenuScreenInfo;

import java.util.ArrayList;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserUtilityTest {

	/**
	 * Puts the screens in BT_screens of the single BT_items entry, with BT_tabs present but empty.
	 */
	static String config(String screens) {
		return "{'BT_appConfig':{'itemType':'root','BT_items':[{'BT_tabs':[],'BT_screens':[" + screens + "]}]}}";
	}

	/**
	 * A menu with two children; the second has no descriptionText and gives isArabic as the string
	 * '1'.
	 */
	static final String MENU = "{'itemId':'Menu','itemNickname':'Menu','imageFileName':'duas1','childItems':["
			+ "{'titleText':'One','descriptionText':'First','loadScreenWithItemId':'Page'},"
			+ "{'titleText':'Two','loadScreenWithItemId':'Other','isArabic':'1'}]}";
	static final String EMPTY_MENU = "{'itemId':'Empty','childItems':[]}";
	/**
	 * A page with no childItems and no onlineMp3 key; its second translation has no icon_flag.
	 */
	static final String PAGE = "{'itemId':'Page','localMp3':'a.wav','listTranslate':{'translate':["
			+ "{'itemId':'Page_en','localFileName':'en.html','icon_flag':'flag_english'},"
			+ "{'itemId':'Page_fr','localFileName':'fr.html'}]}}";
	/**
	 * Here onlineMp3 is an explicit JSON null and there is no listTranslate, unlike PAGE.
	 */
	static final String FIXED = "{'itemId':'Fixed','localFileName':'fixed.html','onlineMp3':null}";

	@Test
	public void onlyScreensWithChildrenMakeMenusAndEveryScreenIsData() throws JSONException {
		String data = config(MENU + "," + EMPTY_MENU + "," + PAGE);
		// Only MENU has a non-empty childItems, so only it becomes a menu; EMPTY_MENU and PAGE are
		// left out.
		ArrayList<MainScreenInfo> menus = ParserUtility.parserMainScreenResponse(data);
		assertEquals(1, menus.size());
		assertEquals("Menu", menus.get(0).getId());
		assertEquals(2, menus.get(0).getSubMenu().size());
		assertEquals(1, ParserUtility.parserAllDataWithChildRespone(data).size());
		assertEquals("duas1", ParserUtility.parserAllDataWithChildRespone(data).get(0).getImgFileName());

		// The all-data parser keeps all three screens and gives screens without children an empty
		// sublist, not null.
		ArrayList<AllDataInfo> all = ParserUtility.parserAllDataRespone(data);
		assertEquals(3, all.size());
		assertEquals(0, all.get(1).getListSubMenu().size());
		assertEquals(0, all.get(2).getListSubMenu().size());

		// Rows are flattened across screens, so MENU twice yields four rows; a missing isArabic
		// reads as 0 and a missing description as an empty string.
		ArrayList<SubMenuScreenInfo> rows = ParserUtility.parserSubMenuScreenResponse(config(MENU + "," + MENU));
		assertEquals(4, rows.size());
		assertEquals("Page", rows.get(0).getIdSub());
		assertEquals(0, rows.get(0).getIsArabic());
		assertEquals("", rows.get(1).getDescription());
		assertEquals(1, rows.get(1).getIsArabic());
	}

	@Test
	public void pagesCarryTheirTranslationsAndAudio() throws JSONException {
		ArrayList<HtmlScreenInfo> pages = ParserUtility.parserHtmlScreenResponse(config(PAGE + "," + FIXED));
		assertEquals(2, pages.size());
		HtmlScreenInfo page = pages.get(0);
		assertEquals("a.wav", page.getLocalAudio());
		// An absent key gives an empty string, while FIXED's explicit null gives null, and a page
		// without listTranslate has a null list.
		assertEquals("", page.getOnlineAudio());
		assertEquals(2, page.getListTranslate().size());
		assertEquals("fr.html", page.getListTranslate().get(1).getFileName());
		assertEquals("flag_english", page.getListTranslate().get(0).getIconFlag());
		assertEquals("", page.getListTranslate().get(1).getIconFlag());
		assertEquals("fixed.html", pages.get(1).getFileName());
		assertNull(pages.get(1).getListTranslate());
		assertNull(pages.get(1).getOnlineAudio());
	}

	@Test
	public void brokenConfigsFailOrStopWhereEachParserSays() throws JSONException {
		// A BT_items entry without BT_tabs makes the tab parser throw, and text that is not JSON
		// makes the all-data parser throw, while the menu and row parsers return an empty list.
		assertThrows(JSONException.class, () -> ParserUtility.parserTabScreenRespone("{'BT_appConfig':{'BT_items':[{}]}}"));
		assertThrows(JSONException.class, () -> ParserUtility.parserAllDataRespone("not json"));
		assertEquals(0, ParserUtility.parserMainScreenResponse("not json").size());
		assertEquals(0, ParserUtility.parserSubMenuScreenResponse("not json").size());

		String badPage = "{'itemId':'Bad','listTranslate':['no object']}";
		// The bad page's translation entry is not an object. FIXED before it is kept, but parsing
		// stops there, so PAGE after it is lost too.
		ArrayList<HtmlScreenInfo> pages = ParserUtility.parserHtmlScreenResponse(config(FIXED + "," + badPage + "," + PAGE));
		assertEquals(1, pages.size());
		assertEquals("Fixed", pages.get(0).getIdHtml());
	}
}
