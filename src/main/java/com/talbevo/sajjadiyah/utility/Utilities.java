package com.talbevo.sajjadiyah.utility;

/*
 * Class Defines common methods which are used in this Project
 * */
public class Utilities {

	/* 
	 * Function to convert milliseconds to a timer string ([hours:]minutes:seconds)
	 * */
	public String milliSecondsToTimer(long milliseconds){
		String finalTimerString = "";
		String secondsString = "";
		
		// to hour(s)
		int hours = (int)(milliseconds / (1000*60*60));
		// to minute(s)
		int minutes = (int)(milliseconds % (1000*60*60)) / (1000*60);
		// to second(s)
		int seconds = (int) ((milliseconds % (1000*60*60)) % (1000*60) / 1000);
		
		// The hours part is shown only when there is at least one full hour.
		if(hours > 0){
			finalTimerString = hours + ":";
		}
		
		// Seconds are zero-padded but minutes are not, so 3723000 ms becomes "1:2:03".
		if(seconds < 10){
			secondsString = "0" + seconds;
		}else{
			secondsString = "" + seconds;}
		
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		
		// return timer
		return finalTimerString;
	}
	
	/* 
	 * Function to get Progress percentage
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public int getProgressPercentage(long currentDuration, long totalDuration){
		Double percentage = (double) 0;
		
		// Both values are cut to whole seconds before dividing, so 1500 of 3000 ms gives 1/3 and
		// returns 33.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);
		
		// calculating percentage
		percentage =(((double)currentSeconds / totalSeconds) * 100);
		
		// return percentage
		return percentage.intValue();
	}

	/* 
	 * Function to change progress to timer
	 * @param progress
	 * @param totalDuration
	 * returns current duration in milliseconds
	 * */
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		// The total is cut to whole seconds first, so 50% of 125500 ms gives 62 s and returns
		// 62000.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double) progress) / 100) * totalDuration);
		
		// return current duration in milliseconds
		return currentDuration * 1000;
	}
}
