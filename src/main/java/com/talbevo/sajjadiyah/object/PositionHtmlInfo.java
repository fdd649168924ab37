/*
 * Pairs an HTML screen id with a position, both strings, built either empty and then filled by
 * setters or in one constructor call.
 */
package com.talbevo.sajjadiyah.object;

public class PositionHtmlInfo {
	private String idHtml;
	private String position;
	
	public PositionHtmlInfo(){}
	public PositionHtmlInfo(String idHtml,String position)
	{
		this.idHtml=idHtml;
		this.position=position;
	}
	public String getIdHtml() {
		return idHtml;
	}
	public void setIdHtml(String idHtml) {
		this.idHtml = idHtml;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	
	
}
