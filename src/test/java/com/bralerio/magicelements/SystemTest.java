/*
 * Exercises sound, ringer and volume keys, location, ads and the activity lifecycle through
 * Robolectric's shadows. A nested Geocoder shadow, applied to the whole class, returns whatever
 * list the test puts in its static answer. VAdService keeps what the game hands it, so the ad
 * tests read the geos string and bar visibility from it.
 */
package com.bralerio.magicelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Sound, location and ads, and the activity's lifecycle as Android drives it (jobs 16-18). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SystemTest.AnsweringGeocoder.class)
public class SystemTest extends GameTest {

	/** Answers every Geocoder with the address that a test sets. */
	@Implements(Geocoder.class)
	public static class AnsweringGeocoder {
		/**
		 * Empty until a test sets it, so a lookup made earlier finds no address.
		 */
		static List<Address> answer = Collections.emptyList();

		/**
		 * Ignores the coordinates and the maximum, returning the same list every time.
		 */
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			return answer;
		}
	}

	@Test
	public void eachEventPlaysItsSound() throws Exception {
		// Opening a level by taps plays click; a 0 + 0 merge plays gemclick but not bombsound,
		// while an 8 + 8 merge plays bombsound.
		playLevel(1);
		assertTrue(sounds().wasResourcePlayed(R.raw.click));
		int[][] board = AnimatedView.tempGameMatrix;
		board[0][0] = 0;
		board[0][1] = 0;
		tapCell(0, 0);
		tapCell(0, 1);
		assertTrue(sounds().wasResourcePlayed(R.raw.gemclick));
		assertFalse(sounds().wasResourcePlayed(R.raw.bombsound));
		board[1][0] = 8;
		board[1][1] = 8;
		tapCell(1, 0);
		tapCell(1, 1);
		assertTrue(sounds().wasResourcePlayed(R.raw.bombsound));
		// Eighty frames let the burst finish; then seven fire pairs bring the score to 50 + 200 +
		// 2800 = 3050, past 3000, and winsound plays.
		frames(80);
		scoreFirePairs(7);
		frame();
		assertTrue(sounds().wasResourcePlayed(R.raw.winsound));

		tapButton(Images.next, 0.6, 0.65);
		frame();
		// On level 2 the timer sound plays after 52 seconds and 85 frames, but levelfailed only
		// once all of timeleft has passed.
		elapsed(52);
		frames(85);
		assertTrue(sounds().wasResourcePlayed(R.raw.timer));
		assertFalse(sounds().wasResourcePlayed(R.raw.levelfailed));
		elapsed(AnimatedView.timeleft);
		assertTrue(sounds().wasResourcePlayed(R.raw.levelfailed));
	}

	@Test
	public void silentRingerOrSettingsMuteTheGame() throws Exception {
		// A silent ringer at start sets soundoff, so the Play tap makes no click.
		RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		start();
		assertTrue(AnimatedView.soundoff);
		tapPlay();
		assertFalse(sounds().wasResourcePlayed(R.raw.click));
		key(KeyEvent.KEYCODE_BACK);

		// With a normal ringer, sound starts on; switching it off in settings is enough, and after
		// the record is cleared the next Play makes no click.
		RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)
				.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		start();
		assertFalse(AnimatedView.soundoff);
		tap(0.5, 0.92);
		int y = (int) (0.3 * AnimatedView.screenH), h = Images.resetgame.getHeight();
		tapAt(AnimatedView.screenW / 2, y + h + (int) (AnimatedView.screenH / 15f) + h / 2);
		sounds().clearPlayed();
		key(KeyEvent.KEYCODE_BACK);
		tapPlay();
		assertFalse(sounds().wasResourcePlayed(R.raw.click));
	}

	@Test
	public void volumeKeysChangeTheMusicVolume() throws Exception {
		start();
		// Each volume key moves the music stream by one and is reported as handled, e.g. 5 up to
		// 6, then down twice to 4.
		MainActivity.audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, MainActivity.audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, MainActivity.audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void grantedLocationReachesTheAdServiceWhichShowsTheBottomBar() throws Exception {
		start();
		// No ad service exists before the permission result arrives.
		assertNull(activity.vado);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The last network location and the geocoder answer are set before the result, so that
		// geos is latitude, longitude, country, admin area, locality and postal code joined by
		// underscores.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(12.5);
		here.setLongitude(77.25);
		shadowOf((LocationManager) activity.getBaseContext().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		Address address = new Address(Locale.US);
		address.setCountryName("Country");
		address.setAdminArea("State");
		address.setLocality("City");
		address.setPostalCode("560001");
		AnsweringGeocoder.answer = Collections.singletonList(address);

		activity.onRequestPermissionsResult(123, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
				new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals("12.5_77.25_Country_State_City_560001", activity.vado.geos);
		// The test waits 1.2 seconds before expecting the bottom bar shown, while the top bar
		// stays hidden.
		Thread.sleep(1200);
		assertTrue(activity.vado.bottomVisible);
		assertFalse(activity.vado.topVisible);
	}

	@Test
	public void deniedLocationStillCreatesTheAdService() throws Exception {
		// A denied result still creates the service, with the text "null" as geos.
		start();
		activity.onRequestPermissionsResult(123, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
				new int[] {PackageManager.PERMISSION_DENIED});
		assertNotNull(activity.vado);
		assertEquals("null", activity.vado.geos);

		activity.vado = null;
		// Empty result arrays, which Android gives when the request is interrupted, must also
		// create the service.
		activity.onRequestPermissionsResult(123, new String[0], new int[0]);
		assertNotNull(activity.vado);
	}

	@Test
	public void pauseResumeAndDestroy() throws Exception {
		playLevel(1);
		// surfaceCreated is called directly to start the draw thread, which must be alive 50 ms
		// later.
		view.surfaceCreated(view.getHolder());
		GameThread drawing = view.thread;
		Thread.sleep(50);
		assertTrue(drawing.isAlive());

		// Pause saves progress, leaves the SoundPool field null and must end the draw thread
		// within two seconds.
		controller.pause();
		assertEquals("1", prefs().getString("currentLevel", null));
		assertNull(field(Sound.class, null, "mSoundPool"));
		drawing.join(2000);
		assertFalse(drawing.isAlive());

		// Resume makes a new SoundPool and a new draw thread, since a finished Java thread cannot
		// be started again.
		controller.resume();
		assertNotNull(sounds());
		assertNotSame(drawing, view.thread);

		// Destroying the activity saves progress again and leaves the game at home, out of play.
		controller.pause().stop().destroy();
		assertEquals("1", prefs().getString("currentLevel", null));
		assertTrue(AnimatedView.ishomepage);
		assertFalse(AnimatedView.isPlayingMode);
	}
}
