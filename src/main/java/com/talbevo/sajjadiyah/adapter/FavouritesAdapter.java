/*
 * Binds a list of FavouritesInfo to list rows, filling each row's name and description labels from
 * the item at its position. The adapter keeps the caller's list by reference and never copies it,
 * so its count and rows follow whatever that list holds when the list view next asks.
 */
package com.talbevo.sajjadiyah.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.object.FavouritesInfo;

import java.util.ArrayList;

/**
 * The saved favourites: name and description of each.
 */
public class FavouritesAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FavouritesInfo> listFavourites;

	public FavouritesAdapter(Context context, ArrayList<FavouritesInfo> listFavourites) {
		this.context = context;
		this.listFavourites = listFavourites;
	}

	@Override
	public int getCount() {
		return listFavourites.size();
	}

	@Override
	public Object getItem(int position) {
		return listFavourites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the inflated layout, so only its two texts are overwritten.
		// The ids are plain positions and change whenever items before them are added or removed.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_item_favourites, parent, false);
		}
		FavouritesInfo item = listFavourites.get(position);
		((TextView) convertView.findViewById(R.id.lblName)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.lblDescription)).setText(item.getDescription());
		return convertView;
	}
}
