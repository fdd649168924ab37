/*
 * Binds SubMenuScreenInfo entries to home-screen rows using row_item_home, filling the name and
 * description labels from the entry at each position. The list passed in is kept by reference, so
 * the adapter counts and reads whatever that list holds at the time the list view asks.
 */
package com.talbevo.sajjadiyah.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbevo.sajjadiyah.R;
import com.talbevo.sajjadiyah.object.SubMenuScreenInfo;

import java.util.ArrayList;

/**
 * The home rows: name and description of each entry of the home screen.
 */
public class MainScreenAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SubMenuScreenInfo> listSubMenu;

	public MainScreenAdapter(Context context, ArrayList<SubMenuScreenInfo> listSubMenu) {
		this.context = context;
		this.listSubMenu = listSubMenu;
	}

	@Override
	public int getCount() {
		return listSubMenu.size();
	}

	@Override
	public Object getItem(int position) {
		return listSubMenu.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled view is passed in. With false, the parent supplies
			// the layout parameters, but the list view attaches the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.row_item_home, parent, false);
		}
		SubMenuScreenInfo item = listSubMenu.get(position);
		((TextView) convertView.findViewById(R.id.lblName)).setText(item.getName());
		((TextView) convertView.findViewById(R.id.lblDescription)).setText(item.getDescription());
		return convertView;
	}
}
