/*
 * Runs a live wallpaper drawn with OpenGL ES. When the service is created it fills the six static
 * integer settings in Settings from the shared preferences store, falling back to built-in
 * defaults. Android calls onCreate before onCreateEngine, so the settings are loaded before any
 * engine exists. Each engine it creates draws through a MyClassRenderer and passes every touch on
 * to that renderer.
 */
package com.alex.clock;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

public class LwpService extends GLWallpaperService {
	@Override
	public void onCreate() {
		super.onCreate();
		// Stores the handle in the static field shared with the settings screen, so both read and
		// write the same preferences file.
		Settings.mSettings = getSharedPreferences(Settings.APP_PREFERENCES, Context.MODE_PRIVATE);
		

		// These defaults are the same values Settings.onCreate assigns, so the service and the
		// screen agree on a first run.
		Settings.Arg10 = 0;
		Settings.Arg20 = 30;
		Settings.Arg30 = 21;
		Settings.Arg40 = 7;
		Settings.Arg50 = 1;
		Settings.Arg60 = 1;
			// contains() is checked first so that a missing key takes its default rather than
			// getInt's fallback of 0; on a fresh install, for example, Arg2 becomes 30, not 0.
			if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG1)) {
				Settings.Arg1 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG1, 0);
				} else {
				Settings.Arg1 = Settings.Arg10;
			}
			if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG2)) {
				Settings.Arg2 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG2, 0);
				} else {
				Settings.Arg2 = Settings.Arg20;
			}
			if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG3)) {
				Settings.Arg3 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG3, 0);
				} else {
				Settings.Arg3 = Settings.Arg30;
			}
			if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG4)) {
				Settings.Arg4 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG4, 0);
				} else {
				Settings.Arg4 = Settings.Arg40;
			}
			if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG5)) {
				Settings.Arg5 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG5, 0);
				} else {
				Settings.Arg5 = Settings.Arg50;
			}
			if (Settings.mSettings.contains(Settings.APP_PREFERENCES_ARG6)) {
				Settings.Arg6 = Settings.mSettings.getInt(Settings.APP_PREFERENCES_ARG6, 0);
				} else {
				Settings.Arg6 = Settings.Arg60;
			}
			
			// A stored Arg5 of 4 or more falls back to 0, while values 0 to 3 pass through
			// unchanged.
			if (Settings.Arg5 > 3)
				Settings.Arg5 = 0;		

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
	    return new ClockEngine();
	}

	class ClockEngine extends GLEngine {
	    private MyClassRenderer renderer;

	    public ClockEngine() {
	        super();

	        setEGLContextClientVersion(2); // OpenGL ES 2.0
	        renderer = new MyClassRenderer();
	        setRenderer(renderer);
	        // Continuous mode redraws every frame, so no requestRender calls are needed to keep
	        // the picture moving.
	        setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
	        setTouchEventsEnabled(true); // the host sends touches only to engines that ask
	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	    }

	    @Override
	    public void onTouchEvent(MotionEvent event) {
	        // The engine keeps no touch state of its own; each event goes straight to the
	        // renderer.
	        renderer.onTouchEvent(event);
	    }
	}
}
