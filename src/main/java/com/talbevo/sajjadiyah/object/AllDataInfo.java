/*
 * Holds one item identifier with its list of sub-menu entries; accessors store and return the list
 * reference directly, without checks.
 */
package com.talbevo.sajjadiyah.object;

import java.util.ArrayList;

public class AllDataInfo {
	
	private String itemId;
	/**
	 * Null until setListSubMenu is called.
	 */
	private ArrayList<SubMenuScreenInfo> listSubMenu;
	
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public ArrayList<SubMenuScreenInfo> getListSubMenu() {
		return listSubMenu;
	}
	public void setListSubMenu(
			ArrayList<SubMenuScreenInfo> listSubMenu) {
		this.listSubMenu = listSubMenu;
	}
}
