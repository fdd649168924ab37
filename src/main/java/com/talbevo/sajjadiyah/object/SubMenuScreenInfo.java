/*
 * Holds one sub-menu entry: its name, id, description, favourite flag and integer Arabic marker.
 * All are set through setters except the name, which the one-argument constructor can also set.
 */
package com.talbevo.sajjadiyah.object;

public class SubMenuScreenInfo {
	
	private String name;
	private String idSub;
	private String description;
	private boolean IsFavourites;
	/**
	 * An int rather than a boolean, so it starts at 0 until setIsArabic stores another value.
	 */
	private int isArabic;
	
	public SubMenuScreenInfo(){}
	public SubMenuScreenInfo(String name){
		this.name=name;
	}
	
	public int getIsArabic() {
		return isArabic;
	}
	public void setIsArabic(int idArabic) {
		this.isArabic = idArabic;
	}
	public boolean isIsFavourites() {
		return IsFavourites;
	}
	public void setIsFavourites(boolean isFavourites) {
		this.IsFavourites = isFavourites;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIdSub() {
		return idSub;
	}
	public void setIdSub(String idSub) {
		this.idSub = idSub;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
