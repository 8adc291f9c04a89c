/*
 * Tests MyClassRenderer on its own. Each test resets the six settings to their defaults, calls
 * onSurfaceCreated, and then feeds sizes, frames and touch events itself. Results come from the
 * private vertexBuffer and other fields, read by reflection. TICKS, MARKERS and WallpaperStart's
 * hand indices split the buffer into vertex ranges. maxRadius measures how far each range reaches
 * in the dial plane. The tests check the landscape radius, that every part is drawn, and the tilt
 * formula.
 */
package com.alex.clock;

import static com.alex.clock.WallpaperStart.HOUR_HAND;
import static com.alex.clock.WallpaperStart.MINUTE_HAND;
import static com.alex.clock.WallpaperStart.SECOND_HAND;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.nio.FloatBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Drives the renderer through its own callbacks on the test thread, as the GL thread does. */
@RunWith(RobolectricTestRunner.class)
public class MyClassRendererTest {
	/** The first vertex of the ticks and of the markers in the order that getVertex writes. */
	static final int TICKS = 1536;
	/**
	 * 2256 = 1536 + 60 ticks × 12 vertices.
	 */
	static final int MARKERS = 2256;

	private final MyClassRenderer renderer = new MyClassRenderer();
	private FloatBuffer vertices;

	@Before
	public void create() {
		// The settings are static and other tests change them, so each test starts again from the
		// defaults 0, 30, 21, 7, 1, 1.
		Settings.Arg1 = 0;
		Settings.Arg2 = 30;
		Settings.Arg3 = 21;
		Settings.Arg4 = 7;
		Settings.Arg5 = 1;
		Settings.Arg6 = 1;
		renderer.onSurfaceCreated(null, null);
		vertices = ReflectionHelpers.getField(renderer, "vertexBuffer");
	}

	private void draw(int width, int height) {
		renderer.onSurfaceChanged(null, width, height);
		renderer.onDrawFrame(null);
	}

	private double maxRadius(int first, int end) {
		return maxRadius(vertices, first, end);
	}

	/** The farthest distance from the dial centre of the vertices from first up to end. */
	static double maxRadius(FloatBuffer vertices, int first, int end) {
		double radius = 0;
		for (int v = first; v < end; v++)
			radius = Math.max(radius, Math.hypot(vertices.get(v * 3), vertices.get(v * 3 + 1)));
		return radius;
	}

	@Test
	public void rotationToLandscapeMovesTheMarkersToTheLandscapeRadius() {
		draw(1080, 1920);
		double portrait = maxRadius(MARKERS, HOUR_HAND);
		// With the dialsize formula below, the expected ratio is 0.045 / (0.055 × 0.5625) ≈
		// 1.4545.
		draw(1920, 1080);
		// dialsize is 0.055 × width / height × (Arg3 + 10) upright and 0.045 × (Arg3 + 10) lying.
		assertEquals(0.045 / (0.055 * 1080 / 1920), maxRadius(MARKERS, HOUR_HAND) / portrait, 1e-4);
	}

	@Test
	public void squareSurfaceDrawsTicksMarkersAndHands() {
		draw(1000, 1000);
		// Each range, from the ticks to the 12 vertices of the second hand, must reach off the
		// centre.
		assertTrue(maxRadius(TICKS, MARKERS) > 0);
		assertTrue(maxRadius(MARKERS, HOUR_HAND) > 0);
		assertTrue(maxRadius(HOUR_HAND, MINUTE_HAND) > 0);
		assertTrue(maxRadius(MINUTE_HAND, SECOND_HAND) > 0);
		assertTrue(maxRadius(SECOND_HAND, SECOND_HAND + 12) > 0);
	}

	@Test
	public void duringADragTheTicksTiltByTheirYAsTheNumeralsDo() {
		draw(1080, 1920);
		// A drag from the right edge, x = 1080, to x = 216 at mid-height. The next frame turns it
		// into touch_x and touch_y.
		renderer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1080, 960, 0));
		renderer.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 216, 960, 0));
		renderer.onDrawFrame(null);
		float touchX = ReflectionHelpers.getField(renderer, "touch_x");
		float touchY = ReflectionHelpers.getField(renderer, "touch_y");
		// The expected angles are built from the renderer's own touch_x and touch_y, so the test
		// checks the formula and not the drag's scale.
		float tilt = Math.abs(touchX) + Math.abs(touchY);
		assertTrue(tilt > 0);

		float[][][] digitBaseX = ReflectionHelpers.getField(renderer, "digitBaseX");
		float[][][] digitBaseY = ReflectionHelpers.getField(renderer, "digitBaseY");
		float[][][] digitBaseZ = ReflectionHelpers.getField(renderer, "digitBaseZ");
		// digitBase and dialx0/y0/z0 hold the rest coordinates, which the tilt turns into the
		// drawn vertex.
		assertTilted(MARKERS, digitBaseX[0][0][0], digitBaseY[0][0][0], digitBaseZ[0][0][0], tilt);
		float[][] dialx0 = ReflectionHelpers.getField(renderer, "dialx0");
		float[][] dialy0 = ReflectionHelpers.getField(renderer, "dialy0");
		float[][] dialz0 = ReflectionHelpers.getField(renderer, "dialz0");
		// These are ticks 0, 15, 30 and 45, each at its first vertex, TICKS + 12c.
		for (int c = 0; c < 60; c += 15)
			assertTilted(TICKS + 12 * c, dialx0[c][0], dialy0[c][0], dialz0[c][0], tilt);
	}

	/**
	 * The numerals' tilt: a turn about y by an angle that follows x, then about x by one that
	 * follows y.
	 */
	private void assertTilted(int vertex, double x, double y, double z, double tilt) {
		// Each angle is 0.05 × tilt × sin(6π(10 + coordinate + tilt)). The turn about y follows x,
		// and the turn about x follows y.
		double aboutY = 0.05 * tilt * Math.sin(6 * Math.PI * (10 + x + tilt));
		double aboutX = 0.05 * tilt * Math.sin(6 * Math.PI * (10 + y + tilt));
		// After the turn about y, x becomes x cos − z sin and the depth becomes x sin + z cos. The
		// turn about x then mixes that depth with y. Each result must match within 1e-6.
		double depth = x * Math.sin(aboutY) + z * Math.cos(aboutY);
		assertEquals(x * Math.cos(aboutY) - z * Math.sin(aboutY), vertices.get(vertex * 3), 1e-6);
		assertEquals(depth * Math.sin(aboutX) + y * Math.cos(aboutX), vertices.get(vertex * 3 + 1), 1e-6);
		assertEquals(depth * Math.cos(aboutX) - y * Math.sin(aboutX), vertices.get(vertex * 3 + 2), 1e-6);
	}
}
