/*
 * Describes one translation of an HTML screen with the same id, file, audio and item type fields
 * as HtmlScreenInfo, plus an icon flag string. Its instances are the elements of HtmlScreenInfo's
 * translation list.
 */
package com.talbevo.sajjadiyah.object;

public class TranslateInfo {
	private String idHtml;
	private String fileName;
	private String localAudio;
	private String onlineAudio;
	private String itemType;
	/**
	 * A String with no default, so it is null until setIconFlag is called.
	 */
	private String iconFlag;
	
	
	public String getIdHtml() {
		return idHtml;
	}
	public void setIdHtml(String idHtml) {
		this.idHtml = idHtml;
	}
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public String getItemType() {
		return itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
	public String getLocalAudio() {
		return localAudio;
	}
	public void setLocalAudio(String localAudio) {
		this.localAudio = localAudio;
	}
	public String getOnlineAudio() {
		return onlineAudio;
	}
	public void setOnlineAudio(String onlineAudio) {
		this.onlineAudio = onlineAudio;
	}
	public String getIconFlag() {
		return iconFlag;
	}
	public void setIconFlag(String iconFlag) {
		this.iconFlag = iconFlag;
	}
}
