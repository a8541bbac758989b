/*
 * Checks the AppConfig defaults on fresh storage: a 28 px font, night mode off, the welcome shown
 * and brightness 50. It then checks that the value each setter stores is read back by its getter.
 */
package com.alterel.khmerlifelesson.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

	@Test
	public void keepsEachSettingAndReadsTheDefaultsWithoutOne() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(28f, AppConfig.getFontSizeInPX(context), 0);
		assertEquals(false, AppConfig.getNightMode(context));
		assertEquals(true, AppConfig.getShowWelcomeState(context));
		assertEquals(50, AppConfig.getUserBrightness(context));
		// The font size is stored from an int and read back as a float.
		AppConfig.setFontSizeInPX(40, context);
		AppConfig.setNightMode(true, context);
		AppConfig.setShowWelcomeState(false, context);
		AppConfig.setUserBrightness(70, context);
		assertEquals(40f, AppConfig.getFontSizeInPX(context), 0);
		assertEquals(true, AppConfig.getNightMode(context));
		assertEquals(false, AppConfig.getShowWelcomeState(context));
		assertEquals(70, AppConfig.getUserBrightness(context));
	}
}
