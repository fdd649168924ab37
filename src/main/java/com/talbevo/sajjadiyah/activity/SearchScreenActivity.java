/*
 * Searches sub menu entries by name and opens the tapped result. The key comes from the intent for
 * the first search, and later searches take it from the text field on Enter or the search button.
 * onSearch matches names against the full sub menu list parsed from the config and marks each
 * result that is already stored as a favourite. Favourite toggles in the adapter insert or delete
 * rows through FavouritesManager. A tap finds the matching AllDataInfo in GlobalValue.listAllData
 * and opens SubMenuScreenActivity when it has children, or HtmlPageActivity otherwise.
 */
package com.talbevo.sajjadiyah.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talbevo.sajjadiyah.BaseActivity;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.adapter.SubMenuScreenAdapter;
import com.talbevo.sajjadiyah.database.FavouritesManager;
import com.talbevo.sajjadiyah.info.GlobalValue;
import com.talbevo.sajjadiyah.json.util.ParserUtility;
import com.talbevo.sajjadiyah.object.AllDataInfo;
import com.talbevo.sajjadiyah.object.FavouritesInfo;
import com.talbevo.sajjadiyah.object.SubMenuScreenInfo;
import com.talbevo.sajjadiyah.utility.FileUtility;

import org.json.JSONException;

import java.util.ArrayList;

public class SearchScreenActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView lsvSubMenuScreen;
	private ArrayList<SubMenuScreenInfo> listSubMenu;
	private SubMenuScreenAdapter subMenuAdapter;
	private RelativeLayout rllHeaderSubmenu;

	private String searchKey;
	private Button btnSearhNormal, btnDeleteSearch;
	private AutoCompleteTextView txtSearchKeyword;
	private RelativeLayout layoutSearch;

	private ArrayList<SubMenuScreenInfo> arrSearch;

	private FavouritesInfo favouritesInfo;
	private FavouritesManager favouritesManager;
	private ArrayList<FavouritesInfo> listFavourites;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submenu_activity);
		Bundle b = getIntent().getExtras();
		if (b.containsKey("searchKey")) {
			searchKey = b.getString("searchKey");
		}
		// initUI must run before onSearch, which sets the adapter on the list view. onSearch also
		// needs listSubMenu and favouritesManager from initData.
		initUI();
		initData();
		onSearch(searchKey);
		initControl();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initData() {
		// The asset is read only when data is not set yet.
		if (GlobalValue.data == null) {
			GlobalValue.data = new FileUtility().readFileTextfromAsset(this,
					"BT_config.txt");
		}

		// Built from the whole config, as SplashActivity does, so every search covers all rows.
		try {
			listSubMenu = ParserUtility.parserSubMenuScreenResponse(GlobalValue.data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		favouritesManager = new FavouritesManager(self);
	}

	private void initUI() {
		lsvSubMenuScreen = findViewById(R.id.lsvSubMenuScreen);
		rllHeaderSubmenu = findViewById(R.id.rllHeaderSubmenu);
		rllHeaderSubmenu.setBackgroundResource(R.drawable.bg_header_search);

		layoutSearch = findViewById(R.id.layoutSearch);

		btnSearhNormal = findViewById(R.id.btnSearhNormal);
		btnDeleteSearch = findViewById(R.id.btnDeleteSearch);
		txtSearchKeyword = findViewById(R.id.txtSearchKeyword);

	}

	private void initControl() {
		btnSearhNormal.setOnClickListener(this);
		btnDeleteSearch.setOnClickListener(this);
		txtSearchKeyword.setOnKeyListener(onKeySearchPress);
		lsvSubMenuScreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ArrayList<AllDataInfo> listTempAllData = new ArrayList<AllDataInfo>();
				// The first AllDataInfo whose item id equals the tapped result's idSub is used,
				// and the break ends the scan. listTempAllData therefore holds just that item, the
				// inner loop runs once, and a tap with no matching id opens nothing.
				for (AllDataInfo item : GlobalValue.listAllData) {
					if (item.getItemId().equals(
							arrSearch.get(position).getIdSub())) {
						listTempAllData.add(item);
						// Items with children open a sub menu, others open the html page
						for (int i = 0; i < listTempAllData.size(); i++) {
							if (listTempAllData.get(i).getListSubMenu().size() > 0) {
								Bundle b = new Bundle();
								b.putString("idHome", listTempAllData.get(i)
										.getItemId());
								gotoActivity(self,
										SubMenuScreenActivity.class, b);
							} else {
								Bundle b = new Bundle();
								b.putString("idHtml", arrSearch.get(position)
										.getIdSub());
								// The page is always opened at position "0", passed as a string.
								b.putString("position", String.valueOf(0));
								// Replaces the shared sub menu list with the search results before
								// opening the page.
								GlobalValue.listSubMenuScreen = arrSearch;
								b.putString("name", arrSearch.get(position)
										.getName());
								b.putString("description", arrSearch.get(position)
										.getDescription());
								gotoActivity(self, HtmlPageActivity.class, b);
							}
						}
						break;
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	View.OnKeyListener onKeySearchPress = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Only the key-down, so one press searches once.
			if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				InputMethodManager inputManager = (InputMethodManager) self
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard from the focused view's window before the search runs.
				inputManager.hideSoftInputFromWindow(self.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				onSearch(txtSearchKeyword.getText().toString());
			}

			// Returning false lets the text view still handle the key itself.
			return false;
		}
	};

	/**
	 * Rebuilds arrSearch on each call. An entry is kept when its trimmed lower-case name contains
	 * the lower-cased key and no kept result has the same name. With key "dua", the names "Dua of
	 * Morning", "dua of morning " and "Praise" keep only the first: the second trims to a
	 * duplicate and the third does not match. An empty key matches every name.
	 */
	private void onSearch(String key) {
		// Favourites are read again on every search, so the flags reflect inserts and deletes made
		// since the last one.
		listFavourites = favouritesManager.getAllFavourites();
		arrSearch = new ArrayList<SubMenuScreenInfo>();
		boolean hasData = false;
		for (SubMenuScreenInfo itemSub : listSubMenu) {
			String title = itemSub.getName().toLowerCase().trim();
			if (title.contains(key.toLowerCase())) {
				hasData = true;
				boolean isExits = false;
				for (int i = 0; i < arrSearch.size(); i++) {
					if (arrSearch.get(i).getName().toLowerCase().trim()
							.equalsIgnoreCase(title)) {
						isExits = true;
						break;
					}
				}
				if (!isExits) {
					// The favourite flag is reset, then set again only if the id matches a
					// stored favourite.
					itemSub.setIsFavourites(false);
					for (FavouritesInfo itemFavourites : listFavourites) {
						if (itemSub.getIdSub().equalsIgnoreCase(
								itemFavourites.getId())) {
							itemSub.setIsFavourites(true);
							break;
						}
					}
					arrSearch.add(itemSub);
				}

				// A new adapter over the same arrSearch is built and set for each matching entry,
				// so the one from the last match is shown.
				subMenuAdapter = new SubMenuScreenAdapter(self, arrSearch,
						new SubMenuScreenAdapter.UpdateFavourites() {

							@Override
							public void onUpdate(boolean isFavourite, int index) {
								if (isFavourite) {
									favouritesInfo = new FavouritesInfo();
									favouritesInfo
											.setId(arrSearch.get(index)
													.getIdSub());
									favouritesInfo.setName(arrSearch
											.get(index).getName());
									favouritesInfo.setDescription(arrSearch
											.get(index).getDescription());
									favouritesInfo.setIsArabic(arrSearch.get(index).getIsArabic());
									favouritesManager = new FavouritesManager(
											self);
									favouritesManager
											.InsertFavourites(favouritesInfo);
								} else {
									favouritesManager = new FavouritesManager(
											self);
									favouritesInfo = new FavouritesInfo();
									favouritesInfo
											.setId(arrSearch.get(index)
													.getIdSub());
									favouritesInfo.setName(arrSearch
											.get(index).getName());
									favouritesInfo.setDescription(arrSearch
											.get(index).getDescription());
									favouritesManager
											.DeleteFavourites(favouritesInfo);
								}
								// Redraws the list so the toggled row shows its new state.
								subMenuAdapter.notifyDataSetChanged();
							}
						});
				lsvSubMenuScreen.setAdapter(subMenuAdapter);
			}
		}

		// hasData counts matches before duplicates are dropped. With no match the list is emptied,
		// as arrSearch is.
		if (!hasData) {
			lsvSubMenuScreen.setAdapter(null);
			Toast.makeText(self, "No data", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this handler, and the view id picks the action.
		switch (v.getId()) {
		case R.id.btnSearhNormal:
			onSearch(txtSearchKeyword.getText().toString());
			break;

		case R.id.btnDeleteSearch:
			txtSearchKeyword.setText("");
			// Only reloads the data. The list shown is not changed until the next search.
			initData();
			break;

		default:
			break;
		}
	}

}
