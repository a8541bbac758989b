/*
 * Checks that GF.selectLanguage("km") changes both the JVM default locale and the locale in the
 * context's resource configuration.
 */
package com.alterel.khmerlifelesson.lib;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GFTest {

	@Test
	public void selectLanguageSwitchesTheLocale() {
		Context context = RuntimeEnvironment.getApplication();
		GF.selectLanguage("km", context);
		assertEquals("km", Locale.getDefault().getLanguage());
		// Resource lookups follow the configuration, while Locale.getDefault() is process-wide, so
		// both must change.
		assertEquals("km", context.getResources().getConfiguration().locale.getLanguage());
	}
}
