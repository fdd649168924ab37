/*
 * Holds one parent screen: its id, name, type, header image file name and the child entries its
 * sub menu lists. Only the id, the image file name and the child list can be read back; the name
 * and type can be set, but this class has no getter for them.
 */
package com.talbevo.sajjadiyah.object;

import java.util.ArrayList;

/**
 * A screen with children, with the header image that its sub menu shows.
 */
public class AllDataWithChildScreenInfo {
	
	private String id;
	private String itemName;
	private String itemType;
	private String imgFileName;
	private ArrayList<SubMenuScreenInfo> listSubMenu;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setItemName(String itemName) {
		this.itemName = itemName;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public String getImgFileName() {
		return imgFileName;
	}
	public void setImgFileName(String imgFileName) {
		this.imgFileName = imgFileName;
	}
	public ArrayList<SubMenuScreenInfo> getListSubMenu() {
		return listSubMenu;
	}
	public void setListSubMenu(ArrayList<SubMenuScreenInfo> listSubMenu) {
		this.listSubMenu = listSubMenu;
	}
}
