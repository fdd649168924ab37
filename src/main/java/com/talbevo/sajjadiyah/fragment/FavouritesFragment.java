/*
 * Lists the saved favourites and opens a tapped entry in the HTML page screen. The layout is
 * inflated once in onCreateView, but the list is reloaded from FavouritesManager on every
 * onResume, so changes made on other screens show up on return.
 */
package com.talbevo.sajjadiyah.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talbevo.sajjadiyah.BaseFragment;
import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.activity.HtmlPageActivity;
import com.talbevo.sajjadiyah.adapter.FavouritesAdapter;
import com.talbevo.sajjadiyah.database.FavouritesManager;
import com.talbevo.sajjadiyah.object.FavouritesInfo;
import com.talbevo.sajjadiyah.utility.SmartLog;

import java.util.ArrayList;

public class FavouritesFragment extends BaseFragment {

    private ListView lsvFavourites;
    private FavouritesAdapter favouritesAdapter;
    /**
     * Replaced on each resume; the click listener reads this field when a row is tapped, so a
     * position always indexes the latest loaded list.
     */
    private ArrayList<FavouritesInfo> listFavourites;
    private FavouritesInfo favouritesInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreateView refreshes the list after returning from
        // HtmlPageActivity.
        initData();
    }

    private void initUI(View view) {
        lsvFavourites = view.findViewById(R.id.lsvFavourites);
    }

    private void initData() {
        FavouritesManager favouritesManager = new FavouritesManager(getActivity());
        listFavourites = favouritesManager.getAllFavourites();
        SmartLog.log("", "zin==" + listFavourites.size());
        // Both branches attach a fresh adapter, so an empty result still clears old rows; only a
        // non-empty list gets a click listener.
        if (listFavourites.size() > 0) {
            favouritesAdapter = new FavouritesAdapter(getActivity(), listFavourites);
            lsvFavourites.setAdapter(favouritesAdapter);
            lsvFavourites.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle b = new Bundle();
                    b.putString("idHtml", listFavourites.get(position).getId());
                    b.putString("name", listFavourites.get(position).getName());
                    b.putString("description", listFavourites.get(position).getDescription());
                    // The position key is always the string "0", not the tapped row's index.
                    b.putString("position", String.valueOf(0));
                    getMainActivity().gotoActivity(getActivity(), HtmlPageActivity.class, b);
                }
            });
        } else {
            favouritesAdapter = new FavouritesAdapter(getActivity(), listFavourites);
            lsvFavourites.setAdapter(favouritesAdapter);
        }

    }
}
