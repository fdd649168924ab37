/*
 * Pages through the translations of one html screen. The intent extras are read first, then the
 * config asset is read and parsed again to find the screen whose id equals idHtml. One
 * FragmentHtmlPage is built for each entry in that screen's translation list. Each fragment's
 * arguments hold that translation's id, file name, flag icon and audio paths, plus the name and
 * description shared by all pages. The inner adapter hands those fragments to the ViewPager, and
 * on Back FragmentHtmlPage.savePosition runs after the default handling.
 */
package com.talbevo.sajjadiyah.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.fragment.FragmentHtmlPage;
import com.talbevo.sajjadiyah.json.util.ParserUtility;
import com.talbevo.sajjadiyah.object.HtmlScreenInfo;
import com.talbevo.sajjadiyah.utility.FileUtility;
import com.talbevo.sajjadiyah.utility.SmartLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HtmlFragMentAcivity extends FragmentActivity {
	private ViewPager mPager;
	private FragmentPagerAdapter mPagerAdapter;
	private List<Fragment> fragments;

	private ArrayList<HtmlScreenInfo> listHtmlScreenInfo;

	private static final int ID_SETTING = Menu.FIRST;
	private static final int ID_ABOUT = Menu.FIRST + 1;

	private String idHome, idHtml, position, title, content, name, index,
			description;

	private int id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_fragment_acitivity);
		// initData must run first, because initUI matches screens against idHtml; if idHtml is
		// missing it stays null, equals never matches and the pager gets no pages.
		initData();
		initUI();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		FragmentHtmlPage.savePosition();
	}

	private void initUI() {
		String data = new FileUtility().readFileTextfromAsset(getApplication(),
				"BT_config.txt");

		try {
			mPager = findViewById(R.id.pageContent);
			fragments = new ArrayList<Fragment>();
			// If parsing throws, the catch below skips creating and setting the adapter, so the
			// pager is left without one.
			listHtmlScreenInfo = ParserUtility.parserHtmlScreenResponse(data);

			// One page per translation of the selected html screen
			for (HtmlScreenInfo item : listHtmlScreenInfo) {
				// Screens with an empty translation list are skipped. If several screens share the
				// id, all their translations are added in list order; one screen with three
				// translations gives pages 0, 1 and 2.
				if (item.getIdHtml().equals(idHtml)
						&& item.getListTranslate().size() > 0) {

					for (int i = 0; i < item.getListTranslate().size(); i++) {
						Fragment fragment = new FragmentHtmlPage();
						Bundle bundle = new Bundle();
						bundle.putString("idHome", idHome);
						bundle.putString("idHtmlTranslate", item
								.getListTranslate().get(i).getIdHtml());
						bundle.putString("name", name);
						bundle.putString("description", description);
						bundle.putString("fileName", item
								.getListTranslate().get(i).getFileName());
						bundle.putString("iconFlag", item
								.getListTranslate().get(i).getIconFlag());
						bundle.putString("localAudio", item
								.getListTranslate().get(i).getLocalAudio());
						bundle.putString("onlineAudio", item
								.getListTranslate().get(i).getOnlineAudio());
						fragment.setArguments(bundle);
						fragments.add(fragment);
						SmartLog.log(
								"",
								"zin="
										+ item.getListTranslate()
												.get(i).getFileName());
					}

				}

			}

			// The adapter reads the fragments list directly, so every page must be added before it
			// is set.
			mPagerAdapter = new LessonFragmentAdapter(
					getSupportFragmentManager());
			mPager.setAdapter(mPagerAdapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void initData() {
		// Each extra is copied only when present; a missing extra leaves its field null.
		if (getIntent().hasExtra("idHome")) {
			idHome = getIntent().getStringExtra("idHome");
		}
		if (getIntent().hasExtra("idHtml")) {
			idHtml = getIntent().getStringExtra("idHtml");
		}
		if (getIntent().hasExtra("name")) {
			name = getIntent().getStringExtra("name");
		}
		if (getIntent().hasExtra("description")) {
			description = getIntent().getStringExtra("description");
		}
		if (getIntent().hasExtra("position")) {
			position = getIntent().getStringExtra("position");
		}

	}

	/**
	 * Serves the prebuilt fragments by index, so the page count is the number of matching
	 * translations.
	 */
	class LessonFragmentAdapter extends FragmentPagerAdapter {

		public LessonFragmentAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

}
