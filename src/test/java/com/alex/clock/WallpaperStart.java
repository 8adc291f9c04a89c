package com.alex.clock;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.nio.FloatBuffer;
import java.time.LocalTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: Robolectric stands in for the phone's wallpaper host. This class does the host's
 * part, lets the engine draw, and prints the time that the drawn hands show beside the local time.
 * Run it with: mvn test -Dtest=WallpaperStart
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
	/** The first vertex of the hour, minute and second hands in the order that getVertex writes. */
	static final int HOUR_HAND = 3000;
	static final int MINUTE_HAND = 3012;
	static final int SECOND_HAND = 3024;

	@Test
	public void start() {
		WallpaperService.Engine engine = attach(Robolectric.setupService(LwpService.class), 1080, 1920);
		drawFrames(engine);
		engine.onDestroy();
		FloatBuffer vertices = ReflectionHelpers.getField(renderer(engine), "vertexBuffer");
		int minutes = (int) Math.round(tipAngle(vertices, MINUTE_HAND) / 6) % 60;
		int seconds = (int) Math.round(tipAngle(vertices, SECOND_HAND) / 6) % 60;
		int hours = (int) Math.round(tipAngle(vertices, HOUR_HAND) / 30 - minutes / 60.0) % 12;
		System.out.printf("The hands show %d:%02d:%02d; the local time is %s%n",
				hours == 0 ? 12 : hours, minutes, seconds, LocalTime.now().withNano(0));
	}

	/** What the host does when it shows the wallpaper on a surface of the given size. */
	static WallpaperService.Engine attach(LwpService service, int width, int height) {
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
		return engine;
	}

	static MyClassRenderer renderer(WallpaperService.Engine engine) {
		return ReflectionHelpers.getField(engine, "renderer");
	}

	/**
	 * Shows the engine until two more frames have begun, then hides it. Every frame moves the
	 * renderer's patternPhase1, so the buffers then hold a frame that began after this call.
	 */
	static void drawFrames(WallpaperService.Engine engine) {
		MyClassRenderer renderer = renderer(engine);
		float phase = ReflectionHelpers.getField(renderer, "patternPhase1");
		long deadline = System.currentTimeMillis() + 10000;
		engine.onVisibilityChanged(true);
		for (int frames = 0; frames < 2; Thread.yield()) {
			if (System.currentTimeMillis() > deadline)
				throw new AssertionError("the engine drew no frame in 10 s");
			float now = ReflectionHelpers.getField(renderer, "patternPhase1");
			if (now != phase) {
				phase = now;
				frames++;
			}
		}
		engine.onVisibilityChanged(false);
	}

	/**
	 * Clockwise degrees from 12 o'clock of a hand's tip: each hand's first triangle is its centre,
	 * a side point, then the tip.
	 */
	static double tipAngle(FloatBuffer vertices, int hand) {
		int tip = (hand + 2) * 3;
		double degrees = Math.toDegrees(Math.atan2(vertices.get(tip), vertices.get(tip + 1)));
		return (degrees + 360) % 360;
	}
}
