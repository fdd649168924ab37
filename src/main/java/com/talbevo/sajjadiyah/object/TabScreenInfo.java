/*
 * Carries a tab's id, item type, icon name and the id of the home-screen item it points to. It has
 * only setters, so none of these values can be read back through this class.
 */
package com.talbevo.sajjadiyah.object;

/**
 * One entry of BT_tabs.
 */
public class TabScreenInfo {
	
	private String id;
	private String itemType;
	private String iconName;
	private String homeScreenItemId;
	
	public void setId(String id) {
		this.id = id;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	public void setHomeScreenItemId(String homeScreenItemId) {
		this.homeScreenItemId = homeScreenItemId;
	}
}
