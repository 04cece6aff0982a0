/*
 * Runs the built app under Robolectric: starts the launcher activity, maps each generated id back
 * to its resource, and reads window flags from three themes. Each test joins its results into one
 * string, so a failure shows every part at once.
 */
package com.talderia.grannypianotilestap;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void launcherActivityStarts() throws Exception {
		// The activity class comes from the manifest's launcher intent, so the test follows
		// whatever class the manifest declares.
		var intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		var activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// 1: FEATURE_NO_TITLE, 1024: FLAG_FULLSCREEN, 128: GET_META_DATA
		assertEquals("Program true 1024 12451000", activity.getTitle() + " " + activity.getWindow().hasFeature(1) + " "
				+ (activity.getWindow().getAttributes().flags & 1024) + " " + context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), 128).metaData.get("com.google.android.gms.version"));
	}

	@Test
	public void everyIdResolvesToTheResourceOfItsName() throws Exception {
		// Styleable fields hold attribute arrays and indexes rather than ids, so they are skipped;
		// name dots become underscores, e.g. Theme.IAPTheme gives Theme_IAPTheme.
		for (var type : R.class.getClasses())
			if (type != R.styleable.class)
				for (var f : type.getFields())
					assertEquals(type.getSimpleName() + "/" + f.getName(),
							context.getResources().getResourceName(f.getInt(null)).split(":")[1].replace('.', '_'));
	}

	@Test
	public void themesGiveWhatTheirNamesSay() {
		int[] window = {android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen};
		String got = "";
		// Three digits per theme in the order above, with 0 for a missing attribute; e.g. 110 is
		// no title, translucent, not fullscreen.
		for (int theme : new int[] {R.style.Theme_IAPTheme, R.style.UnityThemeSelector, R.style.UnityThemeSelector_Translucent})
			for (int i = 0; i < 3; i++)
				got += context.obtainStyledAttributes(theme, window).getBoolean(i, false) ? 1 : 0;
		assertEquals("110101111", got);
	}
}
