/*
 * Opens the Settings activity under Robolectric and checks it against two stores: the static
 * Settings.Arg1 to Arg6, and the arg1 to arg6 ints in the "mysettings" preferences. The helpers
 * preferences and args are shared with LwpServiceTest. The tests cover which values the six
 * SeekBars show on opening, that moving a bar updates its static at once, and that the two buttons
 * save values and close the activity.
 */
package com.alex.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The order must match Arg1 to Arg6 and keys arg1 to arg6, because bars, args and saved are
	 * compared by position.
	 */
	private static final int[] BARS = { R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4,
			R.id.seekBar5, R.id.seekBar6 };

	static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE);
	}

	private static Settings open() {
		return Robolectric.buildActivity(Settings.class).setup().get();
	}

	private static int[] bars(Settings settings) {
		int[] progress = new int[BARS.length];
		for (int i = 0; i < BARS.length; i++)
			progress[i] = ((SeekBar) settings.findViewById(BARS[i])).getProgress();
		return progress;
	}

	private static String text(Settings settings, int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	static int[] args() {
		return new int[] { Settings.Arg1, Settings.Arg2, Settings.Arg3, Settings.Arg4, Settings.Arg5, Settings.Arg6 };
	}

	private static int[] saved() {
		SharedPreferences preferences = preferences();
		int[] saved = new int[6];
		for (int i = 0; i < 6; i++)
			saved[i] = preferences.getInt("arg" + (i + 1), -1);
		return saved;
	}

	@Test
	public void opensWithTheSavedValuesOrTheDefaults() {
		Settings settings = open();
		// Labels count from 1: colour progress 0 shows "Clock Color 1", and background progress 1
		// shows "Background 2".
		assertArrayEquals(new int[] { 0, 30, 21, 7, 1, 1 }, bars(settings));
		assertEquals("Clock Color 1", text(settings, R.id.textView1));
		assertEquals("Background 2", text(settings, R.id.textView6));

		preferences().edit().putInt("arg1", 11).putInt("arg2", 60).putInt("arg3", 0).putInt("arg4", 26)
				.putInt("arg5", 4).putInt("arg6", 16).commit();
		settings = open();
		// Each saved value is expected back except arg5, where 4 is expected to open as 0. The
		// labels show 11 + 1 and 16 + 1.
		assertArrayEquals(new int[] { 11, 60, 0, 26, 0, 16 }, bars(settings));
		assertEquals("Clock Color 12", text(settings, R.id.textView1));
		assertEquals("Background 17", text(settings, R.id.textView6));
	}

	@Test
	public void movingABarSetsItsSettingAtOnce() {
		Settings settings = open();
		int[] values = { 5, 44, 9, 13, 3, 8 };
		for (int i = 0; i < BARS.length; i++)
			((SeekBar) settings.findViewById(BARS[i])).setProgress(values[i]);
		// No button has been pressed, so the statics must already hold the new values after
		// setProgress alone.
		assertArrayEquals(values, args());
		assertEquals("Clock Color 6", text(settings, R.id.textView1));
		assertEquals("Background 9", text(settings, R.id.textView6));
	}

	@Test
	public void saveWritesAllSixSettingsAndCloses() {
		Settings settings = open();
		((SeekBar) settings.findViewById(R.id.seekBar3)).setProgress(2);
		((SeekBar) settings.findViewById(R.id.seekBar5)).setProgress(3);
		// Saving writes all six values, so the bars that were not moved are expected in the
		// preferences at their defaults.
		settings.findViewById(R.id.button1).performClick();
		assertArrayEquals(new int[] { 0, 30, 2, 7, 3, 1 }, saved());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void resetSavesTheDefaultsAndCloses() {
		// Both the earlier saved values and the moved bar must give way to the defaults, in the
		// statics and in the preferences.
		preferences().edit().putInt("arg1", 6).putInt("arg6", 12).commit();
		Settings settings = open();
		((SeekBar) settings.findViewById(R.id.seekBar2)).setProgress(3);
		settings.findViewById(R.id.button2).performClick();
		int[] defaults = { 0, 30, 21, 7, 1, 1 };
		assertArrayEquals(defaults, args());
		assertArrayEquals(defaults, saved());
		assertTrue(settings.isFinishing());
	}
}
