// Stand-in for the Google Mobile Ads banner size; see AdView.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Has no dimensions, unlike the real 320x50 BANNER.
	 */
	public static final AdSize BANNER = new AdSize();
}
