package com.talbevo.sajjadiyah.object;

/**
 * A saved favourite: the page id it opens, with the row's name, description and Arabic flag.
 */
public class FavouritesInfo {
	
	/**
	 * The primary key of the favourites table, so one favourite per page id.
	 */
	private String id;
	private String name;
	private String description;
	/**
	 * An int to match the INTEGER isArabic column.
	 */
	private int isArabic;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public int getIsArabic() {
		return isArabic;
	}
	public void setIsArabic(int isArabic) {
		this.isArabic = isArabic;
	}
}
