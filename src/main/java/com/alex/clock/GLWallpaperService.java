package com.alex.clock;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * A wallpaper service whose engines draw with OpenGL ES through a GLSurfaceView.Renderer.
 */
public abstract class GLWallpaperService extends WallpaperService {

	/**
	 * Runs its renderer on one GL thread of its own. The thread starts when the surface is created
	 * and ends, releasing EGL, when the surface or the engine is destroyed. Every renderer call is
	 * made on that thread: onSurfaceCreated first, then each new size before the next frame, then
	 * frames while the engine is visible, every frame in RENDERMODE_CONTINUOUSLY and only after a
	 * size change in RENDERMODE_WHEN_DIRTY.
	 */
	public class GLEngine extends Engine {
		private final Object lock = new Object();
		private GLSurfaceView.Renderer renderer;
		private int clientVersion = 1;
		private Thread glThread;
		// The fields below are guarded by lock.
		private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
		private boolean visible;
		private boolean exit;
		private boolean drawing;
		private boolean sizeChanged;
		private int width;
		private int height;

		public void setEGLContextClientVersion(int version) {
			clientVersion = version;
		}

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		public void setRenderMode(int renderMode) {
			synchronized (lock) {
				this.renderMode = renderMode;
				lock.notifyAll();
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			stopGLThread();
			synchronized (lock) {
				exit = false;
			}
			glThread = new Thread(this::runGLThread, "GLThread");
			glThread.start();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			synchronized (lock) {
				this.width = width;
				this.height = height;
				sizeChanged = true;
				lock.notifyAll();
			}
		}

		/**
		 * Once this returns with visible false, the GL thread has finished the frame it was
		 * drawing and draws no more until the engine is visible again.
		 */
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			synchronized (lock) {
				this.visible = visible;
				lock.notifyAll();
				try {
					while (drawing)
						lock.wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			stopGLThread();
			super.onSurfaceDestroyed(holder);
		}

		@Override
		public void onDestroy() {
			stopGLThread();
			super.onDestroy();
		}

		private void stopGLThread() {
			if (glThread == null)
				return;
			synchronized (lock) {
				exit = true;
				lock.notifyAll();
			}
			try {
				glThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			glThread = null;
		}

		private void runGLThread() {
			EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
			int[] version = new int[2];
			EGL14.eglInitialize(display, version, 0, version, 1);
			int[] configAttributes = {
					EGL14.EGL_RED_SIZE, 8,
					EGL14.EGL_GREEN_SIZE, 8,
					EGL14.EGL_BLUE_SIZE, 8,
					EGL14.EGL_DEPTH_SIZE, 16,
					EGL14.EGL_RENDERABLE_TYPE,
					clientVersion >= 2 ? EGL14.EGL_OPENGL_ES2_BIT : EGL14.EGL_OPENGL_ES_BIT,
					EGL14.EGL_NONE };
			EGLConfig[] configs = new EGLConfig[1];
			int[] configCount = new int[1];
			EGL14.eglChooseConfig(display, configAttributes, 0, configs, 0, 1, configCount, 0);
			int[] contextAttributes = { EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE };
			EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
					contextAttributes, 0);
			EGLSurface surface = EGL14.eglCreateWindowSurface(display, configs[0], getSurfaceHolder(),
					new int[] { EGL14.EGL_NONE }, 0);
			EGL14.eglMakeCurrent(display, surface, surface, context);
			try {
				renderLoop(display, surface);
			} catch (InterruptedException e) {
				// Nothing interrupts this thread but its own end.
			} finally {
				synchronized (lock) {
					drawing = false;
					lock.notifyAll();
				}
				EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
				EGL14.eglDestroySurface(display, surface);
				EGL14.eglDestroyContext(display, context);
				EGL14.eglTerminate(display);
			}
		}

		private void renderLoop(EGLDisplay display, EGLSurface surface) throws InterruptedException {
			renderer.onSurfaceCreated(null, null);
			// No frame is drawn before the first size has reached the renderer.
			boolean sized = false;
			boolean dirty = false;
			while (true) {
				int newWidth = 0;
				int newHeight = 0;
				boolean draw;
				synchronized (lock) {
					while (!exit && !sizeChanged && !(visible && sized
							&& (dirty || renderMode == GLSurfaceView.RENDERMODE_CONTINUOUSLY)))
						lock.wait();
					if (exit)
						return;
					draw = !sizeChanged;
					if (sizeChanged) {
						newWidth = width;
						newHeight = height;
						sizeChanged = false;
					}
					drawing = draw;
				}
				if (!draw) {
					renderer.onSurfaceChanged(null, newWidth, newHeight);
					sized = true;
					dirty = true;
					continue;
				}
				renderer.onDrawFrame(null);
				EGL14.eglSwapBuffers(display, surface);
				dirty = false;
				synchronized (lock) {
					drawing = false;
					lock.notifyAll();
				}
			}
		}
	}
}
