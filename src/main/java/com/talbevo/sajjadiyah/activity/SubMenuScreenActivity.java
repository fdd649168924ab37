/*
 * Shows one sub menu, picked by the "idHome" intent extra, from
 * GlobalValue.listAllDataWithChildScreen, with each item flagged if FavouritesManager holds its
 * id. Rows can be toggled as favourites, filtered by name, or opened. An opened item with children
 * starts another SubMenuScreenActivity, and a leaf starts HtmlPageActivity. Setup runs from
 * loadDataTask, which posts initUI, initControl and initData to the UI thread in that order,
 * because initControl and initData use the views that initUI finds. initData sets listSubMenu and
 * subMenuAdapter, and a search replaces the adapter with one over the matching rows.
 */
package com.talbevo.sajjadiyah.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talbevo.sajjadiyah.BaseActivity;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.adapter.SubMenuScreenAdapter;
import com.talbevo.sajjadiyah.database.FavouritesManager;
import com.talbevo.sajjadiyah.info.GlobalValue;
import com.talbevo.sajjadiyah.object.AllDataInfo;
import com.talbevo.sajjadiyah.object.AllDataWithChildScreenInfo;
import com.talbevo.sajjadiyah.object.FavouritesInfo;
import com.talbevo.sajjadiyah.object.SubMenuScreenInfo;

import java.util.ArrayList;

public class SubMenuScreenActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Stays null when the intent lacks the extra; then no entry's id equals it and the list is
     * left empty.
     */
    private String idHome;
    private SubMenuScreenAdapter subMenuAdapter;
    private ListView lsvSubMenuScreen;
    /**
     * The whole item list of the matched entry. Searches filter this list, not the shown one, so
     * each search starts again from all items.
     */
    private ArrayList<SubMenuScreenInfo> listSubMenu;
    private ArrayList<FavouritesInfo> listFavourites;
    private RelativeLayout rllHeaderSubmenu;
    private Button btnSearhNormal, btnDeleteSearch;
    private AutoCompleteTextView txtSearchKeyword;
    private RelativeLayout layoutSearch;
    private FavouritesManager favouritesManager;
    /**
     * Scratch holder, rebuilt by each favourite callback before it is passed to the manager.
     */
    private FavouritesInfo favouritesInfo;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submenu_activity);
        if (getIntent().hasExtra("idHome")) {
            idHome = getIntent().getStringExtra("idHome");
        }
        // onPreExecute shows the progress dialog before any view is set up.
        new loadDataTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initUI() {
        lsvSubMenuScreen = findViewById(R.id.lsvSubMenuScreen);
        rllHeaderSubmenu = findViewById(R.id.rllHeaderSubmenu);
        btnSearhNormal = findViewById(R.id.btnSearhNormal);
        btnDeleteSearch = findViewById(R.id.btnDeleteSearch);
        txtSearchKeyword = findViewById(R.id.txtSearchKeyword);
        layoutSearch = findViewById(R.id.layoutSearch);
        // The search bar starts hidden.
        layoutSearch.setVisibility(View.GONE);
    }

    private void initControl() {
        btnSearhNormal.setOnClickListener(this);
        btnDeleteSearch.setOnClickListener(this);
        // Enter in the keyword field runs the same search as the button.
        txtSearchKeyword.setOnKeyListener(onKeySearchPress);
    }

    private void initData() {
        // Collects entries whose id equals idHome, but every step reads index 0. If two entries
        // shared the id, the body would run twice, both times on the first one.
        final ArrayList<AllDataWithChildScreenInfo> listTempSubMenu = new ArrayList<AllDataWithChildScreenInfo>();
        for (AllDataWithChildScreenInfo item : GlobalValue.listAllDataWithChildScreen) {
            if (item.getId().equals(idHome)) {
                listTempSubMenu.add(item);
                listSubMenu = listTempSubMenu.get(0).getListSubMenu();
                // getIdentifier turns the image file name into a drawable id, or 0 when none
                // exists, and a resource of 0 leaves the header with no background.
                int imageSub = getResources().getIdentifier(listTempSubMenu.get(0).getImgFileName(), "drawable", getPackageName());
                rllHeaderSubmenu.setBackgroundResource(imageSub);
                favouritesManager = new FavouritesManager(self);
                listFavourites = favouritesManager.getAllFavourites();
                // The items come from the global list and keep flags from earlier visits. Clearing
                // them first stops an item removed from favourites elsewhere from showing as still
                // marked.
                for (SubMenuScreenInfo itemListSub : listTempSubMenu.get(0).getListSubMenu()) {
                    itemListSub.setIsFavourites(false);
                }
                // Marks each item whose idSub equals some favourite's id. For example, favourites
                // {"12"} over items "11" and "12" marks only "12".
                for (FavouritesInfo itemFavourites : listFavourites) {
                    for (SubMenuScreenInfo itemListSub : listTempSubMenu.get(0).getListSubMenu()) {
                        if (itemListSub.getIdSub().equals(itemFavourites.getId())) {
                            itemListSub.setIsFavourites(true);
                        }
                    }
                }
                // The adapter's index points into the full item list here, so it picks the same
                // row in listTempSubMenu.
                subMenuAdapter = new SubMenuScreenAdapter(self, listTempSubMenu.get(0).getListSubMenu(), new SubMenuScreenAdapter.UpdateFavourites() {
                    @Override
                    public void onUpdate(boolean isFavourite, int index) {
                        if(isFavourite){
                            favouritesManager = new FavouritesManager(self);
                            // The lookup chooses update or insert, so an id already stored is
                            // rewritten rather than added a second time.
                            favouritesInfo = favouritesManager.getFavouritesById(listTempSubMenu.get(0).getListSubMenu().get(index).getIdSub());
                            if (favouritesInfo != null) {
                                favouritesInfo = new FavouritesInfo();
                                favouritesInfo.setId(listTempSubMenu.get(0).getListSubMenu().get(index).getIdSub());
                                favouritesInfo.setName(listTempSubMenu.get(0).getListSubMenu().get(index).getName());
                                favouritesInfo.setDescription(listTempSubMenu.get(0).getListSubMenu().get(index).getDescription());
                                favouritesInfo.setIsArabic(listTempSubMenu.get(0).getListSubMenu().get(index).getIsArabic());
                                favouritesManager.UpdateFavourites(favouritesInfo);
                            } else {
                                favouritesInfo = new FavouritesInfo();
                                favouritesInfo.setId(listTempSubMenu.get(0).getListSubMenu().get(index).getIdSub());
                                favouritesInfo.setName(listTempSubMenu.get(0).getListSubMenu().get(index).getName());
                                favouritesInfo.setDescription(listTempSubMenu.get(0).getListSubMenu().get(index).getDescription());
                                favouritesInfo.setIsArabic(listTempSubMenu.get(0).getListSubMenu().get(index).getIsArabic());
                                favouritesManager = new FavouritesManager(self);
                                favouritesManager.InsertFavourites(favouritesInfo);
                            }
                        }else{
                            // Removal builds the record from the row's id, name, description and
                            // Arabic flag, then hands it to DeleteFavourites.
                            favouritesManager = new FavouritesManager(self);
                            favouritesInfo = new FavouritesInfo();
                            favouritesInfo.setId(listTempSubMenu.get(0).getListSubMenu().get(index).getIdSub());
                            favouritesInfo.setName(listTempSubMenu.get(0).getListSubMenu().get(index).getName());
                            favouritesInfo.setDescription(listTempSubMenu.get(0).getListSubMenu().get(index).getDescription());
                            favouritesInfo.setIsArabic(listTempSubMenu.get(0).getListSubMenu().get(index).getIsArabic());
                            favouritesManager.DeleteFavourites(favouritesInfo);
                        }
                        // Redraws the rows so the star state matches the change.
                        subMenuAdapter.notifyDataSetChanged();
                    }
                });
                lsvSubMenuScreen.setAdapter(subMenuAdapter);
                lsvSubMenuScreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The row shown at position, which after a search is a row of the results.
                        SubMenuScreenInfo row = (SubMenuScreenInfo) parent.getItemAtPosition(position);
                        ArrayList<AllDataInfo> listTempAllData = new ArrayList<AllDataInfo>();
                        // Linear scan for the first data item whose itemId equals the row's idSub.
                        // The break stops at that first match.
                        for (AllDataInfo item : GlobalValue.listAllData) {
                            if (item.getItemId().equals(row.getIdSub())) {
                                listTempAllData.add(item);
                                // At this point the list holds exactly one item, so this loop runs
                                // once.
                                for (int i = 0; i < listTempAllData.size(); i++) {
                                    // Items with children open another sub menu, leaves open the text page
                                    if (listTempAllData.get(i).getListSubMenu()
                                            .size() > 0) {
                                        Bundle b = new Bundle();
                                        // Passes the child's own id, so the new screen lists that
                                        // item's children.
                                        b.putString("idHome", listTempAllData.get(i).getItemId());
                                        gotoActivity(self, SubMenuScreenActivity.class, b);
                                    } else {
                                        Bundle b = new Bundle();
                                        b.putString("idHtml", row.getIdSub());
                                        b.putString("position", String.valueOf(0));
                                        // Hands the full list of this menu to the text page, even
                                        // after a search, with position always "0".
                                        GlobalValue.listSubMenuScreen = listTempSubMenu
                                                .get(0).getListSubMenu();
                                        b.putString("name", row.getName());
                                        b.putString("description", row.getDescription());
                                        b.putString("idHome", idHome);
                                        startActivity(HtmlPageActivity.class, b);
                                    }
                                }
                                break;
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * doInBackground does no work off the UI thread; it only queues setup. That setup is queued
     * before onPostExecute, so the dialog closes after the views are filled.
     */
    class loadDataTask extends AsyncTask<String, String, String> {

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            closeProgressDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            // View setup has to happen on the UI thread
            runOnUiThread(new Runnable() {
                public void run() {
                    initUI();
                    initControl();
                    initData();
                }
            });
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSearhNormal:
                onClickSearch();
                break;
            case R.id.btnDeleteSearch:
                // Clearing the keyword and rerunning initData restores the full list and reloads
                // favourite flags from the manager.
                txtSearchKeyword.setText("");
                initData();
                break;
        }
    }

    /**
     * Returns false in every case, so the field still handles the key as usual.
     */
    View.OnKeyListener onKeySearchPress = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER: {
                    // Only the key-down, so one press searches once.
                    if (event.getAction() == KeyEvent.ACTION_DOWN)
                        onClickSearch();
                }
                break;
            }
            return false;
        }
    };

    /**
     * Keeps items whose lowercased, trimmed name contains the lowercased, trimmed keyword. For
     * example, " Du" becomes "du" and matches "dua of morning". An empty keyword matches every
     * name, since contains("") is true.
     */
    private void onClickSearch() {
        // Hides the keyboard so the filtered list is not covered.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        final ArrayList<SubMenuScreenInfo> arrSearch = new ArrayList<SubMenuScreenInfo>();
        for (SubMenuScreenInfo itemSub : listSubMenu) {
            String title = itemSub.getName().toLowerCase().trim();
            // The keyword is read again on each pass, but its value does not change during the
            // loop.
            String titleSearch = txtSearchKeyword.getText().toString().toLowerCase().trim();
            if (title.contains(titleSearch)) {
                arrSearch.add(itemSub);
                // A new adapter over the growing arrSearch is set after each match, so the last
                // one shows all matches. When nothing matches, none is set and the list keeps what
                // it showed.
                subMenuAdapter = new SubMenuScreenAdapter(self, arrSearch, new SubMenuScreenAdapter.UpdateFavourites() {
                    @Override
                    public void onUpdate(boolean isFavourite, int index) {
                        // Unlike the full-list callback, this inserts without first looking the id
                        // up, and its index points into arrSearch.
                        if (isFavourite) {
                            favouritesInfo = new FavouritesInfo();
                            favouritesInfo.setId(arrSearch.get(index).getIdSub());
                            favouritesInfo.setName(arrSearch.get(index).getName());
                            favouritesInfo.setDescription(arrSearch.get(index).getDescription());
                            favouritesInfo.setIsArabic(arrSearch.get(index).getIsArabic());
                            favouritesManager = new FavouritesManager(self);
                            favouritesManager.InsertFavourites(favouritesInfo);
                        } else {
                            favouritesManager = new FavouritesManager(self);
                            favouritesInfo = new FavouritesInfo();
                            favouritesInfo.setId(arrSearch.get(index).getIdSub());
                            favouritesInfo.setName(arrSearch.get(index).getName());
                            favouritesInfo.setDescription(arrSearch.get(index).getDescription());
                            // The record sent for removal here carries id, name and description,
                            // with no Arabic flag.
                            favouritesManager.DeleteFavourites(favouritesInfo);
                        }
                        // Refreshes only the search adapter that is shown.
                        subMenuAdapter.notifyDataSetChanged();
                    }
                });
                lsvSubMenuScreen.setAdapter(subMenuAdapter);
            }
        }
    }
}
