package com.talbevo.sajjadiyah.object;

/**
 * The asset name of the audio to play.
 */
public class MediaInfo {
	
	/**
	 * Null until setNameMusic is called; there is no default.
	 */
	private String nameMusic;
	
	public String getNameMusic() {
		return nameMusic;
	}
	public void setNameMusic(String nameMusic) {
		this.nameMusic = nameMusic;
	}
}
