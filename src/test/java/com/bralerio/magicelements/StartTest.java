package com.bralerio.magicelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: MainActivity restores progress, shows its AnimatedView inside layout1 and draws it
 * up to the home screen. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTest {

	@Test
	public void startsToTheHomeScreen() throws Exception {
		saveLevel("5");
		start();

		assertTrue(AnimatedView.ishomepage);
		assertEquals(5, MainActivity.gameLevel);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertNotNull(MainActivity.levelCompletetext);
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertTrue(DefaultData.defaultUrl.contains("developer?id="));
		assertTrue(DefaultData.RateUrl.endsWith("com.bralerio.magicelements"));
		assertNotNull(sounds());
		assertSame(view.getHolder(), AnimatedView.mSurfaceHolder);
	}
}
