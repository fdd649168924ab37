/*
 * Describes one HTML screen: its id, file name, local and online audio strings, item type, and a
 * list of TranslateInfo entries with the same kinds of fields plus a flag icon. Each accessor
 * reads or writes its field directly, with no validation.
 */
package com.talbevo.sajjadiyah.object;

import java.util.ArrayList;

public class HtmlScreenInfo {
	private String idHtml;
	private String fileName;
	private String localAudio;
	private String onlineAudio;
	/**
	 * No list is created by default, so this stays null until setListTranslate is called.
	 */
	private ArrayList<TranslateInfo> listTranslate;
	private String itemType;
	
	
	public ArrayList<TranslateInfo> getListTranslate() {
		return listTranslate;
	}
	public void setListTranslate(ArrayList<TranslateInfo> listTranslate) {
		this.listTranslate = listTranslate;
	}
	public String getItemType() {
		return itemType;
	}
	public void setItemType(String itemType) {
		this.itemType = itemType;
	}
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
	 
}
