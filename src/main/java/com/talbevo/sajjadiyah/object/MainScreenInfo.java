/*
 * Carries a screen's id, name, image and child entries, with the child list kept by reference. The
 * name and image can be set, but this class offers no getter for them.
 */
package com.talbevo.sajjadiyah.object;

import java.util.ArrayList;

/**
 * A screen with children: its id, nickname, image and child entries.
 */
public class MainScreenInfo {
	
	private String id;
	private String name;
	private String image;
	private ArrayList<SubMenuScreenInfo> subMenu;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public ArrayList<SubMenuScreenInfo> getSubMenu() {
		return subMenu;
	}
	public void setSubMenu(ArrayList<SubMenuScreenInfo> subMenu) {
		this.subMenu = subMenu;
	}
}
