package com.talbevo.sajjadiyah.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.database.PositionHtmlManager;
import com.talbevo.sajjadiyah.object.PositionHtmlInfo;

/**
 * One translation of a page in the pager of HtmlFragMentAcivity. Its reading position is stored
 * under its idHtmlTranslate and restored when the page has loaded.
 */
public class FragmentHtmlPage extends Fragment {

	/**
	 * The pager's current page, the one savePosition stores.
	 */
	private static FragmentHtmlPage pageOnScreen;

	private WebView wbvHtmlPage;
	private String idHtmlTranslate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_html1, container, false);
		wbvHtmlPage = view.findViewById(R.id.wbvHtmlPage);
		// The arguments must carry idHtmlTranslate and fileName; with no arguments getArguments
		// returns null and this throws.
		idHtmlTranslate = getArguments().getString("idHtmlTranslate");
		wbvHtmlPage.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(final WebView view, String url) {
				// Delayed so that the WebView has measured its content before the scroll.
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						PositionHtmlInfo info = new PositionHtmlManager(view.getContext())
								.getPositionHtmlById(idHtmlTranslate);
						if (info != null) {
							// The stored string must be a whole number, such as "260" for y 260;
							// anything else makes Integer.valueOf throw.
							view.scrollTo(0, Integer.valueOf(info.getPosition()));
						}
					}
				}, 100);
				super.onPageFinished(view, url);
			}
		});
		// fileName is relative to the BT_Docs asset folder, such as "dusk_fr.html".
		wbvHtmlPage.loadUrl("file:///android_asset/BT_Docs/" + getArguments().getString("fileName"));
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// Only the page becoming visible is recorded; the one leaving is replaced when the
			// next one shows.
			pageOnScreen = this;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared only if still this page, so a newer page on screen is not lost.
		if (pageOnScreen == this) {
			pageOnScreen = null;
		}
	}

	/**
	 * Stores the vertical scroll of the page on screen, updating its row or inserting one. Does
	 * nothing when the pager shows no page.
	 */
	public static void savePosition() {
		// wbvHtmlPage is null until onCreateView has run.
		if (pageOnScreen == null || pageOnScreen.wbvHtmlPage == null) {
			return;
		}
		WebView webView = pageOnScreen.wbvHtmlPage;
		PositionHtmlManager positionHtmlManager = new PositionHtmlManager(webView.getContext());
		// Saved as text, so a scroll of 260 is stored as "260".
		String scroll = String.valueOf(webView.getScrollY());
		PositionHtmlInfo info = positionHtmlManager.getPositionHtmlById(pageOnScreen.idHtmlTranslate);
		if (info != null) {
			info.setPosition(scroll);
			positionHtmlManager.UpdatePositionHtml(info);
		} else {
			positionHtmlManager.InsertPositionHtml(new PositionHtmlInfo(pageOnScreen.idHtmlTranslate, scroll));
		}
	}
}
