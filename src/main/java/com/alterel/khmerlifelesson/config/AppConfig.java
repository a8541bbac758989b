/*
 * Stores the reader's settings in the private shared preferences file named "appconfig": font size
 * in pixels, night mode, a welcome-shown flag and a brightness value. Every getter and setter
 * opens that file again through the given Context. Getters fall back to fixed defaults when a key
 * was never written, and setters commit each value at once.
 */
package com.alterel.khmerlifelesson.config;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConfig {
	/**
	 * All methods use this one file name, so values written by any setter are visible to every
	 * getter.
	 */
	static String APP_CONFIGURE_FILENAME = "appconfig";
	private static final String WELCOME_SHOWN_STATE = "WELCOME_SHOWN_STATE";
	private static final String FONTSIZE = "FONTSIZE";
	private static final String NIGHTMODE = "NIGHTMODE";
	private static final String USERBRIGHTNESS = "USERBRIGHTNESS";
	
	public static void setFontSizeInPX(float size,Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putFloat(FONTSIZE, size);
		// commit writes synchronously, so a getter called right after sees the new size.
		editor.commit();
	}
	
	public static void setShowWelcomeState(boolean show,Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(WELCOME_SHOWN_STATE, show);
		editor.commit();
	}
	
	public static boolean getShowWelcomeState(Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		// Defaults to true, so the flag reads as set until setShowWelcomeState stores false.
		boolean state = preferences.getBoolean(WELCOME_SHOWN_STATE, true);
		return state;
	}
	
	public static float getFontSizeInPX(Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		// 28 px is the starting size for ContentActivity's zoom, which moves it by 4 between 24
		// and 80.
		float number = preferences.getFloat(FONTSIZE, 28);
		return number;
	}
	
	public static boolean getNightMode(Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		// Night mode is off until setNightMode stores true.
		boolean isOn = preferences.getBoolean(NIGHTMODE, false);
		return isOn;
	}
	
	public static int getUserBrightness(Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		// Returns 50 until a brightness has been stored.
		int userBrightness = preferences.getInt(USERBRIGHTNESS,50);
		return userBrightness;
	}

	public static void setUserBrightness(int brightness,Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(USERBRIGHTNESS, brightness);
		editor.commit();
	}
	
	public static void setNightMode(boolean isOn,Context context){
		SharedPreferences preferences = context.getSharedPreferences(APP_CONFIGURE_FILENAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(NIGHTMODE, isOn);
		editor.commit();
	}
}
