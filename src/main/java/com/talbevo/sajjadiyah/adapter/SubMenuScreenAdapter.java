/*
 * Binds SubMenuScreenInfo entries to sub-menu rows and lets each row's star flip the entry's
 * favourite flag. getView picks one of two name labels from the entry's isArabic value and one of
 * two star images from its favourite flag, hiding the other of each pair. A tap on either star
 * changes the flag on the entry object in the shared list, then passes the new state and the row
 * position to the UpdateFavourites callback.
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
 * Sub menu rows: the name (in its own view for an Arabic entry), the description and a star that
 * shows and flips the favourite flag.
 */
public class SubMenuScreenAdapter extends BaseAdapter {

	/**
	 * Told the row's new favourite state and its position after a tap on the star.
	 */
	public interface UpdateFavourites {
		void onUpdate(boolean isFavourite, int index);
	}

	private Context context;
	private ArrayList<SubMenuScreenInfo> listSubMenu;
	private UpdateFavourites updateFavourites;

	public SubMenuScreenAdapter(Context context, ArrayList<SubMenuScreenInfo> listSubMenu,
			UpdateFavourites updateFavourites) {
		this.context = context;
		this.listSubMenu = listSubMenu;
		this.updateFavourites = updateFavourites;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.row_item_sub_menu, parent, false);
		}
		final SubMenuScreenInfo item = listSubMenu.get(position);
		TextView lblName = convertView.findViewById(R.id.lblName);
		TextView lblNameArabic = convertView.findViewById(R.id.lblNameArabic);
		// Only the value 1 counts as Arabic; 0 or any other value shows the plain label.
		boolean isArabic = item.getIsArabic() == 1;
		// Both labels are set on every bind because a recycled row may keep the previous entry's
		// state. For example, a row reused from an Arabic entry still has lblName GONE, and a
		// non-Arabic entry must set it back to VISIBLE.
		lblName.setVisibility(isArabic ? View.GONE : View.VISIBLE);
		lblNameArabic.setVisibility(isArabic ? View.VISIBLE : View.GONE);
		(isArabic ? lblNameArabic : lblName).setText(item.getName());
		((TextView) convertView.findViewById(R.id.lblDescription)).setText(item.getDescription());

		View imgFavourites = convertView.findViewById(R.id.imgFavourites);
		View imgFavouritesActive = convertView.findViewById(R.id.imgFavouritesActive);
		imgFavourites.setVisibility(item.isIsFavourites() ? View.GONE : View.VISIBLE);
		imgFavouritesActive.setVisibility(item.isIsFavourites() ? View.VISIBLE : View.GONE);
		// The listener captures this bind's item and position and is attached again on each bind,
		// so a recycled row never reports the entry it showed before. The tap does not swap the
		// star images; they change only when the row is bound again.
		View.OnClickListener onStar = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				item.setIsFavourites(!item.isIsFavourites());
				updateFavourites.onUpdate(item.isIsFavourites(), position);
			}
		};
		imgFavourites.setOnClickListener(onStar);
		imgFavouritesActive.setOnClickListener(onStar);
		return convertView;
	}
}
