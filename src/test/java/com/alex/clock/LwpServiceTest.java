/*
 * Runs LwpService end to end under Robolectric through the WallpaperStart helpers. start attaches
 * an engine to a 1080×1920 surface and waits until its GL thread has drawn two frames. It then
 * reads the renderer's buffers by reflection. The tests check how saved settings load, that the
 * hands match the local time, the colour, the dial size, the drag tilt and how it settles, and
 * that the GL thread ends. Settings.Arg1 to Arg6 are static, so each test's changes stay visible
 * to the engine's renderer.
 */
package com.alex.clock;

import static com.alex.clock.MyClassRendererTest.MARKERS;
import static com.alex.clock.MyClassRendererTest.TICKS;
import static com.alex.clock.MyClassRendererTest.maxRadius;
import static com.alex.clock.SettingsTest.args;
import static com.alex.clock.SettingsTest.preferences;
import static com.alex.clock.WallpaperStart.HOUR_HAND;
import static com.alex.clock.WallpaperStart.MINUTE_HAND;
import static com.alex.clock.WallpaperStart.SECOND_HAND;
import static com.alex.clock.WallpaperStart.attach;
import static com.alex.clock.WallpaperStart.drawFrames;
import static com.alex.clock.WallpaperStart.renderer;
import static com.alex.clock.WallpaperStart.tipAngle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.nio.FloatBuffer;
import java.time.LocalTime;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LwpServiceTest {
	private WallpaperService.Engine engine;

	@After
	public void destroy() {
		// The first test never calls start, so engine can be null. onDestroy joins the GL thread,
		// so no thread outlives the test.
		if (engine != null)
			engine.onDestroy();
	}

	private FloatBuffer start() {
		engine = attach(Robolectric.setupService(LwpService.class), 1080, 1920);
		drawFrames(engine);
		// The tests keep this reference and read it again after later drawFrames calls, expecting
		// the new frame's values in the same buffer.
		return ReflectionHelpers.getField(renderer(engine), "vertexBuffer");
	}

	@Test
	public void onCreateLoadsSavedSettingsOrDefaults() {
		// -5 is not one of the expected values, so the assertion passes only if onCreate overwrote
		// every one of the six. With nothing saved, the defaults come back.
		Settings.Arg1 = Settings.Arg2 = Settings.Arg3 = Settings.Arg4 = Settings.Arg5 = Settings.Arg6 = -5;
		Robolectric.setupService(LwpService.class);
		assertArrayEquals(new int[] { 0, 30, 21, 7, 1, 1 }, args());

		preferences().edit().putInt("arg1", 4).putInt("arg2", 12).putInt("arg3", 5).putInt("arg4", 20)
				.putInt("arg5", 9).putInt("arg6", 16).commit();
		Robolectric.setupService(LwpService.class);
		// Each saved value is expected back unchanged except arg5, where 9 is expected to read
		// back as 0.
		assertArrayEquals(new int[] { 4, 12, 5, 20, 0, 16 }, args());
	}

	@Test
	public void drawsTheClockAtTheLocalTimeInTheChosenColour() {
		preferences().edit().putInt("arg1", 3).commit();
		FloatBuffer vertices = start();
		LocalTime after = LocalTime.now();
		// The frame began before now() was read, so the second may have ticked in between. Both
		// that second and the one before are accepted.
		assertTrue("the hands show neither " + after + " nor the second before",
				handsShow(vertices, after) || handsShow(vertices, after.minusSeconds(1)));

		FloatBuffer colors = ReflectionHelpers.getField(renderer(engine), "colorBuffer");
		// The colour buffer holds 4 floats per vertex, so MARKERS * 4 is the red of the first
		// marker vertex. With arg1 = 3 its RGB must be 0, 0.75, 1.
		assertEquals(0f, colors.get(MARKERS * 4), 0f);
		assertEquals(0.75f, colors.get(MARKERS * 4 + 1), 0f);
		assertEquals(1f, colors.get(MARKERS * 4 + 2), 0f);

		int flags = ReflectionHelpers.getField(engine, "mWindowFlags");
		// A clear FLAG_NOT_TOUCHABLE means the engine's window receives touches, which the drag
		// test depends on.
		assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}

	private static boolean handsShow(FloatBuffer vertices, LocalTime time) {
		// The hour hand moves 30° per hour plus the minute's fraction. For 3:30 that is (3 + 0.5)
		// × 30 = 105°. The minute and second hands move 6° per unit and ignore smaller units.
		return sameAngle((time.getHour() % 12 + time.getMinute() / 60.0) * 30, tipAngle(vertices, HOUR_HAND))
				&& sameAngle(time.getMinute() * 6, tipAngle(vertices, MINUTE_HAND))
				&& sameAngle(time.getSecond() * 6, tipAngle(vertices, SECOND_HAND));
	}

	private static boolean sameAngle(double expected, double actual) {
		// The difference is reduced modulo 360 and then taken the shorter way round. For 359.995
		// against 0.001, the difference is 359.994 and the minimum is 0.006, which passes.
		double difference = Math.abs(expected - actual) % 360;
		return Math.min(difference, 360 - difference) < 0.01;
	}

	@Test
	public void dialSizeChangeMovesTheMarkersOutward() {
		FloatBuffer vertices = start();
		double before = maxRadius(vertices, MARKERS, HOUR_HAND);
		Settings.Arg3 = 26;
		drawFrames(engine);
		// The marker radius is expected to scale with Arg3 + 10. Going from 21 to 26 gives 36 / 31
		// ≈ 1.1613.
		assertEquals((26 + 10) / (21.0 + 10), maxRadius(vertices, MARKERS, HOUR_HAND) / before, 1e-4);
	}

	/** The largest distance of a tick's apex from the dial plane, where it stands at rest. */
	private static double tickTilt(FloatBuffer vertices) {
		// Each tick takes 12 vertices of 3 floats, so (TICKS + 12c) × 3 + 2 is the z of tick c's
		// first vertex.
		double tilt = 0;
		for (int c = 0; c < 60; c++)
			tilt = Math.max(tilt, Math.abs(vertices.get((TICKS + 12 * c) * 3 + 2)));
		return tilt;
	}

	@Test
	public void dragTiltsTheTicksAndTheyThenSettleBack() {
		FloatBuffer vertices = start();
		assertEquals(0, tickTilt(vertices), 0);

		long down = SystemClock.uptimeMillis();
		// A drag from mid-screen x = 540 to the left edge at the same height, 100 ms later.
		engine.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, 960, 0));
		engine.onTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 0, 960, 0));
		drawFrames(engine);
		assertTrue(tickTilt(vertices) > 0);

		engine.onTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 0, 960, 0));
		drawFrames(engine);
		// This is the tilt just after release. The loop keeps drawing until the tilt falls below a
		// quarter of it, and fails after 20 s.
		double released = tickTilt(vertices);
		long deadline = System.currentTimeMillis() + 20000;
		while (tickTilt(vertices) > released / 4) {
			assertTrue("the tilt did not settle", System.currentTimeMillis() < deadline);
			drawFrames(engine);
		}
	}

	@Test
	public void onDestroyEndsTheGLThread() {
		start();
		Thread glThread = ReflectionHelpers.getField(engine, "glThread");
		assertTrue(glThread.isAlive());
		// The engine joins glThread before onDestroy returns, so the thread is already dead when
		// isAlive is checked.
		engine.onDestroy();
		assertFalse(glThread.isAlive());
	}
}
