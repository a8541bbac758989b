/*
 * Helpers that switch the app's locale and load typefaces from the assets folder. Each typeface
 * getter builds a new Typeface on every call. The content, content-list and about getters use one
 * font file and the list-title getter uses another.
 */
package com.alterel.khmerlifelesson.lib;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;

import java.util.Locale;

public class GF {
	/**
	 * Sets both the JVM default locale and the resources' configuration, so strings loaded through
	 * this context afterwards follow the given language tag.
	 */
	public static void selectLanguage(String languageISOTag,Context context){
		  String languageToLoad  = languageISOTag; // your language
		  Locale locale = new Locale(languageToLoad); 
		  Locale.setDefault(locale);
		  Configuration config = new Configuration();
		  config.locale = locale;
		  context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
  	}
	
	public static Typeface getContentTypeFace(Context context){
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/KHMER-ANGKULILEKA V2.TTF");
		return typeface;
	}
	
	public static Typeface getContentListTypeFace(Context context){
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/KHMER-ANGKULILEKA V2.TTF");
		return typeface;
	}
	
	public static Typeface getAboutTypeface(Context context){
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/KHMER-ANGKULILEKA V2.TTF");
		return typeface;
	}
	
	public static Typeface getListTitleTypeface(Context context){
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/KHMEROSMUOLLIGHT.TTF");
		return typeface;
	}
}
