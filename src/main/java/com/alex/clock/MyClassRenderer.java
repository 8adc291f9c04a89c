/*
 * Draws an animated 3D clock with OpenGL ES 2.0: a relief disc of eight mirrored wedges whose
 * colours and heights come from one of several animated formulas, 60 tick pyramids, twelve hour
 * markers built from bars, and hour, minute and second hands set from the local time. The
 * constructor sizes every array and direct buffer once, onSurfaceCreated builds the shader and
 * hands it the vertex, normal and colour buffers, and onSurfaceChanged sets the projection and
 * calls ScreenChanged for the flat layout. Each frame, onDrawFrame runs Mosaic to recolour the
 * disc, tilt every part and compute normals, then getVertex to flatten everything into the
 * buffers, and draws them as one indexed triangle list. Touch drags set an offset that Mosaic
 * turns into a position-dependent tilt and lets decay back. Settings values are polled on every
 * frame, and the layout is recomputed only when one of the first five changes.
 */
package com.alex.clock;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Date;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Geometry is in world units with the camera at z = 4 looking at the origin: the disc sits near z
 * = -1, rising toward about -0.87 where all three colour channels are 1, while ticks, markers and
 * hands are built around z = 0 and so float in front of it. No vertex is shared between triangles,
 * so every copy carries its own normal and colour.
 */
public class MyClassRenderer implements GLSurfaceView.Renderer {

	/**
	 * Created in onSurfaceCreated and used by onDrawFrame on every frame; until onSurfaceCreated
	 * has run it is null.
	 */
	private Shader mShader;
	/**
	 * Sizes every geometry array from jmax, sphereSegments, dmax, lastDigitSegment and
	 * handSegments and sums the index count into sizeindex: 2166 for the disc, 723 for the ticks,
	 * 747 for the markers and 36 for the hands, 3672 in all. The vertex, normal, index and colour
	 * buffers are allocated here once and refilled each frame, so these counts must not change
	 * after construction. dmax can be read here because field initialisers run before the
	 * constructor body.
	 */
	public MyClassRenderer() {
		final float[] modelMatrix = new float[16];
		// viewMatrix receives the camera view from setLookAtM. With an identity model matrix the
		// model-view matrix equals this view.
		final float[] viewMatrix = new float[16];
		modelViewMatrix = new float[16];
		projectionMatrix = new float[16];
		modelViewProjectionMatrix = new float[16];
		// With an identity model matrix, model and world coordinates coincide, which the shaders
		// rely on when they compare the raw vertex position with the camera and light positions.
		Matrix.setIdentityM(modelMatrix, 0);

		// The same eye position is passed to mShader.linkCamera on every frame, so moving it here
		// also moves where the specular highlight appears.
		xCamera = 0.00f;
		yCamera = 0.00f;
		zCamera = 4.000f;

		// Eye on the +z axis looking at the origin with +y up, so world x runs right and world y
		// runs up on screen, and a triangle wound counter-clockwise in the xy plane faces the
		// camera.
		Matrix.setLookAtM(viewMatrix, 0,
				xCamera, yCamera, zCamera,
				0.0f, 0.0f, 0.0f,
				0.0f, 1.0f, 0.0f);

		// Model-view equals the view here; onSurfaceChanged multiplies this fixed matrix by each
		// new projection.
		Matrix.multiplyMM(modelViewMatrix, 0, viewMatrix, 0, modelMatrix, 0);
		// jmax is the outermost ring index of each wedge: rings 0 to jmax, ring j holding j + 1
		// points, so a wedge has 45 points and jmax × jmax = 64 triangles. Mosaic writes sphereA
		// rows 0 to 7 by fixed number, so jmax must stay at least 7.
		jmax = 8;
		sphereSegments = 8; //кол-во сегментов в сфере
		//Представляем сегмент сферы в виде многогранника.
		int sizeindex0 = 0;
		// X and Y differ per wedge because each wedge is rotated, but Z, sphereZBase and the
		// colour channels are indexed by ring and point only, so all eight wedges share one height
		// and colour pattern.
		sphereX = new float[sphereSegments][jmax + 1][jmax + 1];
		sphereY = new float[sphereSegments][jmax + 1][jmax + 1];
		sphereZ = new float[jmax + 1][jmax + 1];
		sphereZBase = new float[jmax + 1][jmax + 1];
		sphereR = new float[jmax + 1][jmax + 1];
		sphereG = new float[jmax + 1][jmax + 1];
		sphereB = new float[jmax + 1][jmax + 1];
		sphereA = new float[jmax + 1][jmax + 1];
		// Normals are kept per wedge because the same heights sit at different x, y positions in
		// each wedge, which gives each wedge its own surface directions.
		normalX = new float[sphereSegments][jmax + 1][jmax + 1];
		normalY = new float[sphereSegments][jmax + 1][jmax + 1];
		normalZ = new float[sphereSegments][jmax + 1][jmax + 1];

		// Counts the grid points: 8 wedges × 45 points = 360, so (360 + 1) × 6 = 2166 indices are
		// reserved. getVertex writes 8 × 64 triangles × 3 = 1536 of them and the other sections
		// directly after, so the entries left at the end of the index array keep 0, and triangles
		// made only of vertex 0 cover no area.
		for (int k = 0; k <= sphereSegments - 1; ++k)
			for (int j = 0; j <= jmax; ++j)
				for (int i = 0; i <= j; ++i)
					sizeindex0++;
		sizeindex += (sizeindex0 + 1) * 6; //6 - по кол-ву вершин в буфере индексов
		// Tick arrays indexed [c][k], c = 0 to dmax and k = 0 for the apex, 1 to 4 for the
		// corners; the 0-suffixed set holds the flat layout from ScreenChanged, the other set the
		// tilted copy and its normals that Mosaic writes each frame.
		dialx0 = new float[dmax +1][5];
		dialy0 = new float[dmax +1][5];
		dialz0 = new float[dmax +1][5];
		dialx = new float[dmax +1][5];
		dialy = new float[dmax +1][5];
		dialz = new float[dmax +1][5];
		dialNormalX = new float[dmax +1][5];
		dialNormalY = new float[dmax +1][5];
		dialNormalZ = new float[dmax +1][5];
		sizeindex0 = 0;
		// 60 ticks × 4 corners = 240, so (240 + 1) × 3 = 723 indices are reserved; getVertex
		// writes 12 per tick, 720 in all.
		for (int c = 0; c <= dmax; ++c)
			for (int i = 1; i <= 4; ++i)
				sizeindex0++;
		sizeindex += (sizeindex0 + 1) * 3; //3 - по кол-ву вершин в буфере индексов

		// Each entry is the highest segment index of that hour marker. Loops run l from 0 through
		// it, so marker 0 has 7 segments and marker 10 has 8. Values must stay at most 7 to fit the
		// second dimension of digx and the arrays beside it.
		lastDigitSegment = new int[12];
		lastDigitSegment[0] = 6;
		lastDigitSegment[1] = 1;
		lastDigitSegment[2] = 4;
		lastDigitSegment[3] = 4;
		lastDigitSegment[4] = 3;
		lastDigitSegment[5] = 4;
		lastDigitSegment[6] = 5;
		lastDigitSegment[7] = 2;
		lastDigitSegment[8] = 6;
		lastDigitSegment[9] = 5;
		lastDigitSegment[10] = 7;
		lastDigitSegment[11] = 3;
		// Marker arrays indexed [c][l][k]: marker c from 0 to 11, bar l up to lastDigitSegment[c],
		// and k as for the ticks. digitBase* is the flat layout; digx, digy, digz and the marker
		// normals are recomputed from it by Mosaic each frame.
		digx = new float[12][8][5];
		digy = new float[12][8][5];
		digz = new float[12][8][5];
		digitNormalX = new float[12][8][5];
		digitNormalY = new float[12][8][5];
		digitNormalZ = new float[12][8][5];
		digitBaseX = new float[12][8][5];
		digitBaseY = new float[12][8][5];
		digitBaseZ = new float[12][8][5];
		// One alpha per corner slot, shared by every tick and marker bar; ScreenChanged sets it
		// according to the font, and the hands borrow entry 1.
		digitAlpha = new float[5];
		sizeindex0 = 0;
		// The lastDigitSegment values plus one sum to 62 bars; 62 × 4 = 248, so (248 + 1) × 3 =
		// 747 indices are reserved, and getVertex writes 12 per bar, 744 in all.
		for (int c = 0; c <= 11; ++c)
			for (int l = 0; l <= lastDigitSegment[c]; ++l)
				for (int i = 1; i <= 4; ++i)
					sizeindex0++;
		sizeindex += (sizeindex0 + 1) * 3; //3 - по кол-ву вершин в буфере индексов

		// Each hand is a flat diamond: entry 0 is the raised centre point and entries 1 to 4 the
		// corners, so every hand array has handSegments + 1 slots and each hand is drawn as four
		// triangles.
		handSegments = 4;
		hourBaseX = new float[handSegments + 1];
		hourBaseY = new float[handSegments + 1];
		hourBaseZ = new float[handSegments + 1];
		hourX = new float[handSegments + 1];
		hourY = new float[handSegments + 1];
		hourZ = new float[handSegments + 1];
		hourNormalBaseX = new float[handSegments + 1];
		hourNormalBaseY = new float[handSegments + 1];
		hourNormalBaseZ = new float[handSegments + 1];
		hourNormalX = new float[handSegments + 1];
		hourNormalY = new float[handSegments + 1];
		hourNormalZ = new float[handSegments + 1];
		// Per-vertex hand colour shared by the hour, minute and second hands; getVertex overwrites
		// red, green and blue with the marker colour each frame, while the alpha values come from
		// ScreenChanged.
		digitRedH = new float[handSegments + 1];
		digitGreenH = new float[handSegments + 1];
		digitBlueH = new float[handSegments + 1];
		digitAlphaH = new float[handSegments + 1];

		// Four triangles of three vertices each: exactly the 12 indices getVertex writes for this
		// hand, and the same holds for the two hands below.
		sizeindex += handSegments * 3; //3 - по кол-ву вершин в буфере индексов

		minuteBaseX = new float[handSegments + 1];
		minuteBaseY = new float[handSegments + 1];
		minuteBaseZ = new float[handSegments + 1];
		minuteX = new float[handSegments + 1];
		minuteY = new float[handSegments + 1];
		minuteZ = new float[handSegments + 1];
		minuteNormalBaseX = new float[handSegments + 1];
		minuteNormalBaseY = new float[handSegments + 1];
		minuteNormalBaseZ = new float[handSegments + 1];
		minuteNormalX = new float[handSegments + 1];
		minuteNormalY = new float[handSegments + 1];
		minuteNormalZ = new float[handSegments + 1];

		sizeindex += handSegments * 3; //3 - по кол-ву вершин в буфере индексов

		secondBaseX = new float[handSegments + 1];
		secondBaseY = new float[handSegments + 1];
		secondBaseZ = new float[handSegments + 1];
		secondX = new float[handSegments + 1];
		secondY = new float[handSegments + 1];
		secondZ = new float[handSegments + 1];
		secondNormalBaseX = new float[handSegments + 1];
		secondNormalBaseY = new float[handSegments + 1];
		secondNormalBaseZ = new float[handSegments + 1];
		secondNormalX = new float[handSegments + 1];
		secondNormalY = new float[handSegments + 1];
		secondNormalZ = new float[handSegments + 1];

		sizeindex += handSegments * 3; //3 - по кол-ву вершин в буфере индексов

		// Three floats per index, since getVertex gives index n to the n-th vertex it writes and
		// never reuses a vertex.
		vertex = new float[sizeindex * 3];
		// Allocated direct and in native byte order, the form GLES20 reads client-side vertex
		// arrays from; the normal and colour buffers below follow the same pattern.
		ByteBuffer bb = ByteBuffer.allocateDirect(sizeindex * 3 * 4); //3 - кол-во координат; 4 - кол-во байтов во float
		bb.order(ByteOrder.nativeOrder());
		vertexBuffer = bb.asFloatBuffer();
		vertexBuffer.position(0);

		normal = new float[sizeindex * 3];
		ByteBuffer nb = ByteBuffer.allocateDirect(sizeindex * 3 * 4); //3 - кол-во координат; 4 - кол-во байтов во float
		nb.order(ByteOrder.nativeOrder());
		normalBuffer = nb.asFloatBuffer();
		normalBuffer.position(0);

		// glDrawElements reads these as unsigned shorts, so the total vertex count has to stay
		// below 65536; the current 3672 is far inside that.
		index0 = new short[sizeindex];
		ByteBuffer bi = ByteBuffer.allocateDirect(sizeindex * 2); // 2 - по кол-ву байтов в одном индексе
		bi.order(ByteOrder.nativeOrder());
		indexBuffer = bi.asShortBuffer();
		// The index buffer starts as all zeros; getVertex replaces its whole contents on every
		// frame.
		indexBuffer.put(index0);
		indexBuffer.position(0);


		// Four floats per vertex, red, green, blue and alpha, matching the a_color attribute of
		// the vertex shader.
		color = new float[sizeindex * 4];
		ByteBuffer bcolor = ByteBuffer.allocateDirect(sizeindex * 4 * 4); //4 - по кол-ву компонент RGBA; 4 - кол-во байтов во float
		bcolor.order(ByteOrder.nativeOrder());
		colorBuffer = bcolor.asFloatBuffer();
		
		
	}
	/**
	 * Lays out everything that depends on the surface size and the display settings: the disc
	 * grid, the 60 tick diamonds, the bars of the 12 markers and the three hand outlines, all flat
	 * and untilted. It reads width0, height0, dialsize0, digitalsize0, elevationIndex and font0,
	 * so onSurfaceChanged must store the size first; with height0 still 0 the ratios become
	 * infinite or NaN. Mosaic later writes tilted copies of these values without changing them.
	 */
	void ScreenChanged() { //пересчитываем точки чтобы подстроить под размер эрана
		// Disc radius. Portrait 1080 × 1920 with dialsize0 = 0 gives 0.046 × 0.5625 × 10 ≈ 0.259;
		// landscape ignores the aspect and gives 0.045 × 10 = 0.45. In portrait the radius shrinks
		// with the aspect, as the frustum width built in onSurfaceChanged does.
		float ratio = 1.0f * width0 / height0;
		ratio = 0.046f * ratio * (dialsize0 + 10);
		if (width0 > height0) ratio = 0.045f * (dialsize0 + 10);
		// Ring j of wedge k has j + 1 points spread over the wedge's 45° at radius j × ratio /
		// jmax, so ring 0 is the shared centre and ring jmax the rim.
		for (int k = 0; k <= sphereSegments - 1; ++k)
			for (int j = 0; j <= jmax; ++j)
				for (int i = 0; i <= j; ++i) {
					//angle
					float m_fi = (float) (k * 2f * Math.PI / sphereSegments - Math.PI
							/ sphereSegments + i / (j + 0.0000001f) * 2f * Math.PI
										/ (sphereSegments)); //угол в сторону центра масс
					// m_fi starts at kπ/4 − π/8 and steps π/4 × i/j, so wedge k spans kπ/4 ± π/8
					// and the last point of wedge k lands on the first of wedge k + 1. Example k =
					// 1, j = 4, i = 2: π/4 − π/8 + π/8 = π/4, the wedge's middle. The 1e-7 term
					// keeps i/j finite at j = 0, where i is 0. With x from sin and y from cos,
					// angle 0 points along +y and grows toward +x.
					sphereX[k][j][i] = (float) (j * ratio * Math.sin(m_fi) / jmax);
					sphereY[k][j][i] = (float) (j * ratio * Math.cos(m_fi) / jmax);
				}
				// dialsize is derived separately from the wedge radius above. Like the disc, a
				// square surface is laid out as a portrait one.
				ratio = 1.0f * width0 / height0;
				// Portrait aspect 0.5625 with dialsize0 = 0 gives 0.055 × 0.5625 × 10 ≈ 0.309;
				// landscape gives 0.45.
				if (width0 <= height0)
					dialsize = 0.055f * ratio * (dialsize0 + 10); //вертикальный режим
				if (width0 > height0)
					dialsize = 0.045f * (dialsize0 + 10); //горизонтальный

				// digitalsize0 = 0 gives 0.65 and each step adds 0.03; with dialsize 0.45 that
				// makes dig_size = 0.01 × 0.45 × 0.65 ≈ 0.0029, the unit for marker bars and tick
				// depth.
				float digitalsize = (0.65f + 0.03f * digitalsize0);//коэфф-т размера циф. циферблата
				float dig_size = 0.01f * dialsize * digitalsize;
				float d1 = (1.0f * dig_size);
				//смещение цифр циферблата
				float dnx = 0f;
				float dny = 0f;
				float d0 = 0.36f;
				// el grows 0.065 per elevationIndex step from 0.75; it sets the tick's half-width
				// (0.5 × el) and the marker bars' thickness.
				float el = 0.75f + 0.065f * elevationIndex;
				float xs2 = 1.5f;//размеры
				float ys1 = 0.5f * el;
				float vs = xs2;//размеры
				float hs = ys1;
				// Tick scale: with dialsize 0.45 it is about 0.007, so a tick reaches 1.5 × 0.007
				// ≈ 0.010 along the radius and 0.375 × 0.007 ≈ 0.0026 across it when el = 0.75.
				float d_size = 0.0155f * dialsize;
				for (int c = 0; c <= dmax; ++c) {
					// c × 6°, spreading the 60 ticks evenly round the circle.
					float dial_a = (float) (c * 2f * Math.PI / (dmax + 1)); //смещение деления циферблата
					for (int i = 1; i <= 4; ++i) {
						// xs takes π, 3π/2, 2π and 5π/2, so before rotation corners 1 to 4 lie
						// below, left of, above and right of the tick centre, with the long
						// half-axis vs along the radius.
						float xs = (float) (Math.PI + 2f * Math.PI * (i - 1) / 4.);
						float x0 = (float) (d_size * hs * Math.sin(xs));
						float y0 = dialsize * d0 + (float) (d_size * vs * Math.cos(xs));
						// Counter-clockwise rotation by dial_a; c = 15 turns the top position (0,
						// r) to (−r, 0).
						dialx0[c][i] = (float) (x0 * Math.cos(dial_a) - y0 * Math.sin(dial_a));
						dialy0[c][i] = (float) (x0 * Math.sin(dial_a) + y0 * Math.cos(dial_a));
						x0 = 0f;
						y0 = dialsize * d0;
						dialx0[c][0] = (float) (x0 * Math.cos(dial_a) - y0 * Math.sin(dial_a));
						dialy0[c][0] = (float) (x0 * Math.sin(dial_a) + y0 * Math.cos(dial_a));
						// Corners sit 1.5 × dig_size behind the apex, so each tick is a shallow
						// pyramid whose apex points at the camera.
						dialz0[c][i] = -1.5f * dig_size;
						dialz0[c][0] = 0f;
					}
				}
				//цифры циф. циферблата
				d0 = 0.45f;
				float xs1 = el;
				xs2 = 2.5f;//размеры
				ys1 = el;
				float ys2 = 2.5f;//размеры
				for (int c = 0; c <= 11; ++c) {
					// Angle c × 30° − 90° with y negated, so c = 0 lands at the top (0, 0.45 ×
					// dialsize), c = 3 at the right, c = 6 at the bottom, and the markers run
					// clockwise.
					float dx = dialsize * (float) (d0 * Math.cos(2 * c * Math.PI / 12. - Math.PI / 2));
					float dy = dialsize * (float) (-d0 * Math.sin(2 * c * Math.PI / 12. - Math.PI / 2));
					// dnx and dny place each bar in units of d1 = dig_size. vs = 2.5 with hs = el
					// makes a vertical bar; vs = el with hs = 2.5 makes a horizontal one. Every l
					// up to lastDigitSegment[c] needs a case here, or it reuses the previous
					// bar's offsets.
					for (int l = 0; l <= lastDigitSegment[c]; ++l) {
						// Bars sit on a grid in units of d1: vertical bars centred at y = ±2 d1,
						// horizontal ones at y = 0 and ±4 d1, so one column holds up to three
						// horizontal and four vertical bars; markers with two columns place them
						// at negative and positive x.
						if (c == 0) {
							if (l == 0) { dnx = -3 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 1) { dnx = -3 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 2 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 3) { dnx = 4 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 4) { dnx = 2 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 5) { dnx = 0 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 6) { dnx = 2 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
						}
						if (c == 1) {
							if (l == 0) { dnx = 0 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 1) { dnx = 0 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
						}
						if (c == 2) {
							if (l == 0) { dnx = 0 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 1) { dnx = 2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 0 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 3) { dnx = -2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 4) { dnx = 0 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
						}
						if (c == 3) {
							if (l == 0) { dnx = 0 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 1) { dnx = 2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 0 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 3) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 4) { dnx = 0 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
						}
						if (c == 4) {
							if (l == 0) { dnx = -2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 1) { dnx = 0 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 2) { dnx = 2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 3) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
						}
						if (c == 5) {
							if (l == 0) { dnx = 0 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 1) { dnx = -2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 0 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 3) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 4) { dnx = 0 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
						}
						if (c == 6) {
							if (l == 0) { dnx = 0 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 1) { dnx = -2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 0 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 3) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 4) { dnx = 0 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
							if (l == 5) { dnx = -2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
						}
						if (c == 7) {
							if (l == 0) { dnx = 0 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 1) { dnx = 2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
						}
						if (c == 8) {
							if (l == 0) { dnx = 0 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 1) { dnx = -2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 3) { dnx = 0 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 4) { dnx = -2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 5) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 6) { dnx = 0 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
						}
						if (c == 9) {
							if (l == 0) { dnx = 0 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 1) { dnx = -2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 3) { dnx = 0 * d1; dny = 0 * d1; vs = xs1; hs = ys2; }
							if (l == 4) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 5) { dnx = 0 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
						}
						if (c == 10) {
							if (l == 0) { dnx = -4 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 1) { dnx = -4 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 1 * d1; dny = 4 * d1; vs = xs1; hs = ys2; }
							if (l == 3) { dnx = -1 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 4) { dnx = 3 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 5) { dnx = -1 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 6) { dnx = 3 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 7) { dnx = 1 * d1; dny = -4 * d1; vs = xs1; hs = ys2; }
						}
						if (c == 11) {
							if (l == 0) { dnx = -3 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 1) { dnx = -3 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
							if (l == 2) { dnx = 2 * d1; dny = 2 * d1; vs = xs2; hs = ys1; }
							if (l == 3) { dnx = 2 * d1; dny = -2 * d1; vs = xs2; hs = ys1; }
						}
						// Each font fills the apex (k = 0) and four corners per bar. Font 0 puts
						// the corners on the diamond axes as for the ticks, raises the apex 1.5 ×
						// dig_size toward the camera and gives the corners alpha 0.25, so each bar
						// fades toward its edges. A font0 outside 0 to 3 writes nothing and leaves
						// the bars as they were, zero before the first match; the starting value
						// 100 is such a value.
						if (font0 == 0) //треугольники
						{
							for (int i = 1; i <= 4; ++i) {
								float xs = (float) (Math.PI + 2f * Math.PI
										* (i - 1) / 4.);
								// Half-width hs and half-height vs scale dig_size: a vertical bar
								// with el = 0.75 reaches 0.75 × dig_size either side of its centre
								// and 2.5 × dig_size above and below.
								digitBaseX[c][l][i] = dx + dnx + (float) (dig_size
										* hs * Math.sin(xs)); 
								digitBaseY[c][l][i] = dy + dny + (float) (dig_size
										* vs * Math.cos(xs));
								digitBaseX[c][l][0] = dx + dnx;
								digitBaseY[c][l][0] = dy + dny;
								digitBaseZ[c][l][0] = 1.5f * dig_size;
								digitBaseZ[c][l][i] = 0f;
								//Прозрачность
								digitAlpha[0] = 1.f;
								digitAlpha[i] = 0.25f;
							}
						}
						// Font 1 has the same outline with a lower apex and alpha 1 everywhere, so
						// its bars render opaque.
						if (font0 == 1) //треугольники плоские
						{
							for (int i = 1; i <= 4; ++i) {
								float xs = (float) (Math.PI + 2f * Math.PI
										* (i - 1) / 4.);
								digitBaseX[c][l][i] = dx + dnx + (float) (dig_size
										* hs * Math.sin(xs)); 
								digitBaseY[c][l][i] = dy + dny + (float) (dig_size
										* vs * Math.cos(xs));
								digitBaseX[c][l][0] = dx + dnx;
								digitBaseY[c][l][0] = dy + dny;
								digitBaseZ[c][l][0] = 1f * dig_size;
								digitBaseZ[c][l][i] = 0f;
								//Прозрачность
								digitAlpha[0] = 1.f;
								digitAlpha[i] = 1.f;
							}
						}
						// Font 2 shifts the corner angles by 45°, so the corners form a rectangle
						// instead of a diamond, scaled 1.1 along the bar's long side and 0.8 along
						// its short side. Example vertical bar, el = 0.75: half-width 0.8 × 0.75 ×
						// 0.707 ≈ 0.42 and half-height 1.1 × 2.5 × 0.707 ≈ 1.94, both in dig_size.
						if (font0 == 2) //дуги
						{
							for (int i = 1; i <= 4; ++i) {
								float xs = (float) (Math.PI / 4 + 2f
										* Math.PI * (i - 1) / 4.);
								if (vs > hs) {
									digitBaseX[c][l][i] = dx + dnx + (float) (0.8f * hs
											* dig_size * Math.sin(xs)); 
									digitBaseY[c][l][i] = dy + dny + (float) (1.1f * vs
											* dig_size * Math.cos(xs));
								}
								// Horizontal bars, where hs is the larger, swap the 1.1 and 0.8
								// factors.
								if (vs < hs) {
									digitBaseX[c][l][i] = dx + dnx + (float) (1.1f * hs
											* dig_size * Math.sin(xs)); 
									digitBaseY[c][l][i] = dy + dny + (float) (0.8f * vs
											* dig_size * Math.cos(xs));
								}
								digitBaseX[c][l][0] = dx + dnx;
								digitBaseY[c][l][0] = dy + dny;
								digitBaseZ[c][l][0] = 1.5f * dig_size;
								digitBaseZ[c][l][i] = 0f;
								//Прозрачность
								digitAlpha[0] = 1.f;
								digitAlpha[i] = 0.25f;
							}
						}
						// Font 3 is the rectangle of font 2 with the lower apex and opaque alpha
						// of font 1.
						if (font0 == 3) //дуги плоские
						{
							for (int i = 1; i <= 4; ++i) {
								float xs = (float) (Math.PI / 4 + 2f
										* Math.PI * (i - 1) / 4.);
								if (vs > hs) {
									digitBaseX[c][l][i] = dx + dnx + (float) (0.8f * hs
											* dig_size * Math.sin(xs)); 
									digitBaseY[c][l][i] = dy + dny + (float) (1.1f * vs
											* dig_size * Math.cos(xs));
								}
								if (vs < hs) {
									digitBaseX[c][l][i] = dx + dnx + (float) (1.1f * hs
											* dig_size * Math.sin(xs)); 
									digitBaseY[c][l][i] = dy + dny + (float) (0.8f * vs
											* dig_size * Math.cos(xs));
								}
								digitBaseX[c][l][0] = dx + dnx;
								digitBaseY[c][l][0] = dy + dny;
								digitBaseZ[c][l][0] = 1f * dig_size;
								digitBaseZ[c][l][i] = 0f;
								//Прозрачность
								digitAlpha[0] = 1.f;
								digitAlpha[i] = 1.f;
							}
						}
					}
				}
				// Hand outlines in units of d_size = 0.1 × dialsize, for example 0.045 when
				// dialsize is 0.45.
				d_size = 0.1f * dialsize;
				for (int i = 1; i <= handSegments; ++i) {
					// xs is 0, π/2, π and 3π/2, so corners 1 to 4 are top, right, bottom and left;
					// x uses 0.3 × d_size, making the hour hand 0.6 × d_size wide.
					float xs = (float) (0 + 2f * Math.PI * (i - 1) / handSegments); 
					hourBaseX[i] = (float) (d_size * 0.3f * Math.sin(xs));
					hourBaseY[i] = (float) (d_size * Math.cos(xs));
					hourBaseX[0] = 0f;
					hourBaseY[0] = 0f;
					hourBaseZ[0] = 0.25f * d_size;
					// This runs on every pass, so corner 1 is stretched four times: 1.12^4 ≈ 1.57,
					// putting the tip at about 1.57 × d_size. Each call restarts from cos 0 = 1 at
					// i = 1, so the stretch does not build up across calls.
					hourBaseY[1] = 1.12f * hourBaseY[1];
					hourBaseZ[i] = 0f;
					digitRedH[i] = 1.f;
					digitGreenH[i] = 1.f;
					digitBlueH[i] = 1.f;
					digitAlphaH[0] = 1.f;
					// Side corners take digitAlpha[1], which the marker loop above has just set
					// for the current font, so this has to run after it; fonts 1 and 3 use 0.75
					// instead.
					digitAlphaH[i] = digitAlpha[1];
					if (font0 == 1 || font0 == 3) digitAlphaH[i] = 0.75f;
				}
				d_size = 0.1f * dialsize;
				for (int i = 1; i <= handSegments; ++i) {
					float xs = (float) (0 + 2f * Math.PI * (i - 1) / handSegments); 
					// The minute hand is narrower, 0.4 × d_size across.
					minuteBaseX[i] = (float) (d_size * 0.2f * Math.sin(xs));
					minuteBaseY[i] = (float) (d_size * Math.cos(xs));
					minuteBaseX[0] = 0f;
					minuteBaseY[0] = 0f;
					minuteBaseZ[0] = 0.25f * d_size;
					// Applied four times as for the hour hand: 1.22^4 ≈ 2.22 × d_size, so the
					// minute tip reaches farther than the hour tip.
					minuteBaseY[1] = 1.22f * minuteBaseY[1];
					minuteBaseZ[i] = 0f;
				}
				d_size = 0.1f * dialsize;
				for (int i = 1; i <= handSegments; ++i) {
					float xs = (float) (0 + 2f * Math.PI * (i - 1) / handSegments); 
					// The second hand is the narrowest, 0.3 × d_size across.
					secondBaseX[i] = (float) (d_size * 0.15f * Math.sin(xs));
					secondBaseY[i] = (float) (d_size * Math.cos(xs));
					secondBaseX[0] = 0f;
					secondBaseY[0] = 0f;
					secondBaseZ[0] = 0.25f * d_size;
					// 1.3^4 ≈ 2.86 × d_size, the longest of the three tips.
					secondBaseY[1] = 1.3f * secondBaseY[1];
					secondBaseZ[i] = 0f;
				}
			}
	
	/**
	 * Finger position at ACTION_DOWN, in pixels; each ACTION_MOVE measures the drag from here.
	 */
	private float x_down, y_down;
	/**
	 * Not part of GLSurfaceView.Renderer, so whoever owns the view must forward touch events here.
	 * A drag sets touch_x_0 and touch_y_0 as a fraction of the surface, and lifting the finger
	 * folds them into touch_x_1 and touch_y_1, where Mosaic lets them decay. It divides by width0
	 * and height0, so onSurfaceChanged must have run first.
	 */
	public void onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			x_down = event.getX();
			y_down = event.getY();
		}
		break;	    
		case MotionEvent.ACTION_UP:{
			// Adds the finished drag to the stored position and clears the live delta, so the next
			// drag starts from the sum.
			touch_x_1 = touch_x_1 + touch_x_0;
			touch_x_0 = 0;
			touch_y_1 = touch_y_1 + touch_y_0;
			touch_y_0 = 0;
		}
		break;	    
		case MotionEvent.ACTION_MOVE: {
			// Positive when the finger moves left or up: on a 1080-pixel-wide surface a 270-pixel
			// drag to the left gives 2 / 1080 × 270 = 0.5, and a full-width drag gives 2.
			touch_x_0 = 2f / width0 * (x_down - event.getX()); //-1....1
			touch_y_0 = 2f / height0 * (y_down - event.getY()); //-1....1
		}
		break;	    
		}
	}

	/**
	 * Copies the disc, ticks, markers and hands, in that order, into the vertex, normal, colour
	 * and index arrays and then into their buffers. k steps by 3 per vertex, rk by 4 and n by 1
	 * with index0[n] = n, so the index list is just 0, 1, 2 and so on. It reads whatever Mosaic
	 * left in the tilted positions and normals, so Mosaic has to run first in each frame.
	 */
	private void getVertex(){
		
		//позиция
		int k=0;
		//индекс
		int n=0;
		//цвет
		int rk=0;

		// n0 is 0, so the face terms nx0, ny0 and nz0 below always come out 0 and each disc normal
		// is the grid-point normal Mosaic stored; a non-zero n0 would add each triangle's own
		// cross product to it.
		float n0 = 0f;
		float a0;
		float a1;
		float a2;
		float b0;
		float b1;
		float b2;
		float nx0;
		float ny0;
		float nz0;
		float x1;
		float x2;
		float x3;
		float y1;
		float y2;
		float y3;
		float z1;
		float z2;
		float z3;
		int s;
		// Ring j joins ring j + 1 with 2j + 1 triangles: one for j = 0, then two per i < j and one
		// at i = j, giving 64 per wedge for jmax = 8 and 1536 vertices in all. The ring loop stops
		// before jmax because each step reaches out to ring j + 1.
		for (s = 0; s <= sphereSegments - 1; ++s)
			for (int j = 0; j < jmax; ++j)
				for (int i = 0; i <= j; ++i) {
					// The centre triangle: centre, then ring-1 points 1 and 0, counter-clockwise
					// as seen from the camera, so back-face culling keeps it.
					if (j == 0) {
						x1 = sphereX[s][j][i];
						x2 = sphereX[s][j + 1][i + 1];
						x3 = sphereX[s][j + 1][i];
						y1 = sphereY[s][j][i];
						y2 = sphereY[s][j + 1][i + 1];
						y3 = sphereY[s][j + 1][i];
						z1 = sphereZ[j][i];
						z2 = sphereZ[j + 1][i + 1];
						z3 = sphereZ[j + 1][i];
							a0 = x2 - x1;
							a1 = y2 - y1;
							a2 = z2 - z1;
							b0 = x3 - x1;
							b1 = y3 - y1;
							b2 = z3 - z1;
							nx0 = n0 * (a1 * b2 - a2 * b1);
							ny0 = n0 * (a2 * b0 - a0 * b2);
							nz0 = n0 * (a0 * b1 - a1 * b0);
							//---Точка 0 по z[j][i]
							vertex[k] = sphereX[s][j][i];
							normal[k] = normalX[s][j][i] + nx0; k++;
							vertex[k] = sphereY[s][j][i];
							normal[k] = normalY[s][j][i] + ny0; k++;
							vertex[k] = sphereZ[j][i];
							normal[k] = normalZ[s][j][i] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j][i]; rk++;
							color[rk] = sphereG[j][i]; rk++;
							color[rk] = sphereB[j][i]; rk++;
							color[rk] = sphereA[j][i]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 1 по z[j+1][i+1]
							vertex[k] = sphereX[s][j + 1][i + 1];
							normal[k] = normalX[s][j + 1][i + 1] + nx0; k++;
							vertex[k] = sphereY[s][j + 1][i + 1];
							normal[k] = normalY[s][j + 1][i + 1] + ny0; k++;
							vertex[k] = sphereZ[j + 1][i + 1];
							normal[k] = normalZ[s][j + 1][i + 1] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j + 1][i + 1]; rk++;
							color[rk] = sphereG[j + 1][i + 1]; rk++;
							color[rk] = sphereB[j + 1][i + 1]; rk++;
							color[rk] = sphereA[j + 1][i + 1]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 2 по z[j+1][i]
							vertex[k] = sphereX[s][j + 1][i];
							normal[k] = normalX[s][j + 1][i] + nx0; k++;
							vertex[k] = sphereY[s][j + 1][i];
							normal[k] = normalY[s][j + 1][i] + ny0; k++;
							vertex[k] = sphereZ[j + 1][i];
							normal[k] = normalZ[s][j + 1][i] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j + 1][i]; rk++;
							color[rk] = sphereG[j + 1][i]; rk++;
							color[rk] = sphereB[j + 1][i]; rk++;
							color[rk] = sphereA[j + 1][i]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
						}
					// Between two neighbouring points of ring j lie two triangles, one with two
					// points on ring j + 1 and one with two points on ring j, both wound the same
					// way.
					if (i < j) {
						if (j > 0) {
							x1 = sphereX[s][j][i];
							x2 = sphereX[s][j + 1][i + 1];
							x3 = sphereX[s][j + 1][i];
							y1 = sphereY[s][j][i];
							y2 = sphereY[s][j + 1][i + 1];
							y3 = sphereY[s][j + 1][i];
							z1 = sphereZ[j][i];
							z2 = sphereZ[j + 1][i + 1];
							z3 = sphereZ[j + 1][i];
							a0 = x2 - x1;
							a1 = y2 - y1;
							a2 = z2 - z1;
							b0 = x3 - x1;
							b1 = y3 - y1;
							b2 = z3 - z1;
							nx0 = n0 * (a1 * b2 - a2 * b1);
							ny0 = n0 * (a2 * b0 - a0 * b2);
							nz0 = n0 * (a0 * b1 - a1 * b0);
							//---Точка 0 по z[j][i]
							vertex[k] = sphereX[s][j][i];
							normal[k] = normalX[s][j][i] + nx0; k++;
							vertex[k] = sphereY[s][j][i];
							normal[k] = normalY[s][j][i] + ny0; k++;
							vertex[k] = sphereZ[j][i];
							normal[k] = normalZ[s][j][i] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j][i]; rk++;
							color[rk] = sphereG[j][i]; rk++;
							color[rk] = sphereB[j][i]; rk++;
							color[rk] = sphereA[j][i]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 1 по z[j+1][i+1]
							vertex[k] = sphereX[s][j + 1][i + 1];
							normal[k] = normalX[s][j + 1][i + 1] + nx0; k++;
							vertex[k] = sphereY[s][j + 1][i + 1];
							normal[k] = normalY[s][j + 1][i + 1] + ny0; k++;
							vertex[k] = sphereZ[j + 1][i + 1];
							normal[k] = normalZ[s][j + 1][i + 1] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j + 1][i + 1]; rk++;
							color[rk] = sphereG[j + 1][i + 1]; rk++;
							color[rk] = sphereB[j + 1][i + 1]; rk++;
							color[rk] = sphereA[j + 1][i + 1]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 2 по z[j+1][i]
							vertex[k] = sphereX[s][j + 1][i];
							normal[k] = normalX[s][j + 1][i] + nx0; k++;
							vertex[k] = sphereY[s][j + 1][i];
							normal[k] = normalY[s][j + 1][i] + ny0; k++;
							vertex[k] = sphereZ[j + 1][i];
							normal[k] = normalZ[s][j + 1][i] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j + 1][i]; rk++;
							color[rk] = sphereG[j + 1][i]; rk++;
							color[rk] = sphereB[j + 1][i]; rk++;
							color[rk] = sphereA[j + 1][i]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							// Second triangle, two points on ring j and one on ring j + 1; the
							// face vectors are recomputed from these three points.
							x1 = sphereX[s][j][i];
							x2 = sphereX[s][j][i + 1];
							x3 = sphereX[s][j + 1][i + 1];
							y1 = sphereY[s][j][i];
							y2 = sphereY[s][j][i + 1];
							y3 = sphereY[s][j + 1][i + 1];
							z1 = sphereZ[j][i];
							z2 = sphereZ[j][i + 1];
							z3 = sphereZ[j + 1][i + 1];
							a0 = x2 - x1;
							a1 = y2 - y1;
							a2 = z2 - z1;
							b0 = x3 - x1;
							b1 = y3 - y1;
							b2 = z3 - z1;
							nx0 = n0 * (a1 * b2 - a2 * b1);
							ny0 = n0 * (a2 * b0 - a0 * b2);
							nz0 = n0 * (a0 * b1 - a1 * b0);
							//---Точка 0 по z[j][i]
							vertex[k] = sphereX[s][j][i];
							normal[k] = normalX[s][j][i] + nx0; k++;
							vertex[k] = sphereY[s][j][i];
							normal[k] = normalY[s][j][i] + ny0; k++;
							vertex[k] = sphereZ[j][i];
							normal[k] = normalZ[s][j][i] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j][i]; rk++;
							color[rk] = sphereG[j][i]; rk++;
							color[rk] = sphereB[j][i]; rk++;
							color[rk] = sphereA[j][i]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 1 по z[j][i+1]
							vertex[k] = sphereX[s][j][i + 1];
							normal[k] = normalX[s][j][i + 1] + nx0; k++;
							vertex[k] = sphereY[s][j][i + 1];
							normal[k] = normalY[s][j][i + 1] + ny0; k++;
							vertex[k] = sphereZ[j][i + 1];
							normal[k] = normalZ[s][j][i + 1] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j][i + 1]; rk++;
							color[rk] = sphereG[j][i + 1]; rk++;
							color[rk] = sphereB[j][i + 1]; rk++;
							color[rk] = sphereA[j][i + 1]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 2 по z[j+1][i+1]
							vertex[k] = sphereX[s][j + 1][i + 1];
							normal[k] = normalX[s][j + 1][i + 1] + nx0; k++;
							vertex[k] = sphereY[s][j + 1][i + 1];
							normal[k] = normalY[s][j + 1][i + 1] + ny0; k++;
							vertex[k] = sphereZ[j + 1][i + 1];
							normal[k] = normalZ[s][j + 1][i + 1] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j + 1][i + 1]; rk++;
							color[rk] = sphereG[j + 1][i + 1]; rk++;
							color[rk] = sphereB[j + 1][i + 1]; rk++;
							color[rk] = sphereA[j + 1][i + 1]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
						}
					}
					// The last point of ring j has no (j, i + 1) neighbour, so only the triangle
					// with two points on the outer ring is written.
					if (i == j) {
						if (j > 0) {
							x1 = sphereX[s][j][i];
							x2 = sphereX[s][j + 1][i + 1];
							x3 = sphereX[s][j + 1][i];
							y1 = sphereY[s][j][i];
							y2 = sphereY[s][j + 1][i + 1];
							y3 = sphereY[s][j + 1][i];
							z1 = sphereZ[j][i];
							z2 = sphereZ[j + 1][i + 1];
							z3 = sphereZ[j + 1][i];
							a0 = x2 - x1;
							a1 = y2 - y1;
							a2 = z2 - z1;
							b0 = x3 - x1;
							b1 = y3 - y1;
							b2 = z3 - z1;
							nx0 = n0 * (a1 * b2 - a2 * b1);
							ny0 = n0 * (a2 * b0 - a0 * b2);
							nz0 = n0 * (a0 * b1 - a1 * b0);
							//---Точка 0 по z[j][i]
							vertex[k] = sphereX[s][j][i];
							normal[k] = normalX[s][j][i] + nx0; k++;
							vertex[k] = sphereY[s][j][i];
							normal[k] = normalY[s][j][i] + ny0; k++;
							vertex[k] = sphereZ[j][i];
							normal[k] = normalZ[s][j][i] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j][i]; rk++;
							color[rk] = sphereG[j][i]; rk++;
							color[rk] = sphereB[j][i]; rk++;
							color[rk] = sphereA[j][i]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 1 по z[j+1][i+1]
							vertex[k] = sphereX[s][j + 1][i + 1];
							normal[k] = normalX[s][j + 1][i + 1] + nx0; k++;
							vertex[k] = sphereY[s][j + 1][i + 1];
							normal[k] = normalY[s][j + 1][i + 1] + ny0; k++;
							vertex[k] = sphereZ[j + 1][i + 1];
							normal[k] = normalZ[s][j + 1][i + 1] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j + 1][i + 1]; rk++;
							color[rk] = sphereG[j + 1][i + 1]; rk++;
							color[rk] = sphereB[j + 1][i + 1]; rk++;
							color[rk] = sphereA[j + 1][i + 1]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
							//---Точка 2 по z[j+1][i]
							vertex[k] = sphereX[s][j + 1][i];
							normal[k] = normalX[s][j + 1][i] + nx0; k++;
							vertex[k] = sphereY[s][j + 1][i];
							normal[k] = normalY[s][j + 1][i] + ny0; k++;
							vertex[k] = sphereZ[j + 1][i];
							normal[k] = normalZ[s][j + 1][i] + nz0; k++;
							//Цвет
							color[rk] = sphereR[j + 1][i]; rk++;
							color[rk] = sphereG[j + 1][i]; rk++;
							color[rk] = sphereB[j + 1][i]; rk++;
							color[rk] = sphereA[j + 1][i]; rk++;
							//Номер вершины
							index0[n] = (short)n; n++;
						}
					}
				}
		
		// Twelve marker colour presets chosen by digitcolor; any other value skips every branch
		// and keeps the previous colour, which is black before any match since the fields start at
		// 0. The same colour goes to ticks, markers and hands.
		if (digitcolor == 0) {
			digitRed = 1.f;
			digitGreen = 1.f;
			digitBlue = 1.f;
		}
		if (digitcolor == 1) {
			digitRed = 1.f;
			digitGreen = 0.5f;
			digitBlue = 0.f;
		}
		if (digitcolor == 2) {
			digitRed = 1.f;
			digitGreen = 0.5f;
			digitBlue = 0.5f;
		}
		if (digitcolor == 3) {
			digitRed = 0.f;
			digitGreen = 0.75f;
			digitBlue = 1.f;
		}
		if (digitcolor == 4) {
			digitRed = 0.85f;
			digitGreen = 0.4f;
			digitBlue = 1.0f;
		}
		if (digitcolor == 5) {
			digitRed = 0.6f;
			digitGreen = 0.8f;
			digitBlue = 0f;
		}
		if (digitcolor == 6) {
			digitRed = 0.8f;
			digitGreen = 0.6f;
			digitBlue = 0f;
		}
		if (digitcolor == 7) {
			digitRed = 0.8f;
			digitGreen = 0.5f;
			digitBlue = 0.5f;
		}
		if (digitcolor == 8) {
			digitRed = 0.8f;
			digitGreen = 0.4f;
			digitBlue = 0.4f;
		}
		if (digitcolor == 9) {
			digitRed = 0.4f;
			digitGreen = 0.8f;
			digitBlue = 0.4f;
		}
		if (digitcolor == 10) {
			digitRed = 0.f;
			digitGreen = 0.8f;
			digitBlue = 0.8f;
		}
		if (digitcolor == 11) {
			digitRed = 0.f;
			digitGreen = 1.f;
			digitBlue = 1.f;
		}

		// Each tick becomes four triangles round the apex: (0, 2, 1), (0, 3, 2), (0, 4, 3) and (0,
		// 1, 4). With the corners below, left, above and right of the apex, each turns
		// counter-clockwise toward the camera, so culling keeps them; Mosaic computes the tick
		// normals in the same corner order.
		for (int c = 0; c <= dmax; ++c) {
			//---Точка 0 
			vertex[k] = dialx[c][0];
			normal[k] = dialNormalX[c][0]; k++;
			vertex[k] = dialy[c][0];
			normal[k] = dialNormalY[c][0]; k++;
			vertex[k] = dialz[c][0];
			normal[k] = dialNormalZ[c][0]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[0]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 2 
			vertex[k] = dialx[c][2];
			normal[k] = dialNormalX[c][2]; k++;
			vertex[k] = dialy[c][2];
			normal[k] = dialNormalY[c][2]; k++;
			vertex[k] = dialz[c][2];
			normal[k] = dialNormalZ[c][2]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[2]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 1 
			vertex[k] = dialx[c][1];
			normal[k] = dialNormalX[c][1]; k++;
			vertex[k] = dialy[c][1];
			normal[k] = dialNormalY[c][1]; k++;
			vertex[k] = dialz[c][1];
			normal[k] = dialNormalZ[c][1]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[1]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 0 
			vertex[k] = dialx[c][0];
			normal[k] = dialNormalX[c][0]; k++;
			vertex[k] = dialy[c][0];
			normal[k] = dialNormalY[c][0]; k++;
			vertex[k] = dialz[c][0];
			normal[k] = dialNormalZ[c][0]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[0]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 3 
			vertex[k] = dialx[c][3];
			normal[k] = dialNormalX[c][3]; k++;
			vertex[k] = dialy[c][3];
			normal[k] = dialNormalY[c][3]; k++;
			vertex[k] = dialz[c][3];
			normal[k] = dialNormalZ[c][3]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[3]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 2 
			vertex[k] = dialx[c][2];
			normal[k] = dialNormalX[c][2]; k++;
			vertex[k] = dialy[c][2];
			normal[k] = dialNormalY[c][2]; k++;
			vertex[k] = dialz[c][2];
			normal[k] = dialNormalZ[c][2]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[2]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 0 
			vertex[k] = dialx[c][0];
			normal[k] = dialNormalX[c][0]; k++;
			vertex[k] = dialy[c][0];
			normal[k] = dialNormalY[c][0]; k++;
			vertex[k] = dialz[c][0];
			normal[k] = dialNormalZ[c][0]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[0]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 4 
			vertex[k] = dialx[c][4];
			normal[k] = dialNormalX[c][4]; k++;
			vertex[k] = dialy[c][4];
			normal[k] = dialNormalY[c][4]; k++;
			vertex[k] = dialz[c][4];
			normal[k] = dialNormalZ[c][4]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[4]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 3 
			vertex[k] = dialx[c][3];
			normal[k] = dialNormalX[c][3]; k++;
			vertex[k] = dialy[c][3];
			normal[k] = dialNormalY[c][3]; k++;
			vertex[k] = dialz[c][3];
			normal[k] = dialNormalZ[c][3]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[3]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 0 
			vertex[k] = dialx[c][0];
			normal[k] = dialNormalX[c][0]; k++;
			vertex[k] = dialy[c][0];
			normal[k] = dialNormalY[c][0]; k++;
			vertex[k] = dialz[c][0];
			normal[k] = dialNormalZ[c][0]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[0]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 1 
			vertex[k] = dialx[c][1];
			normal[k] = dialNormalX[c][1]; k++;
			vertex[k] = dialy[c][1];
			normal[k] = dialNormalY[c][1]; k++;
			vertex[k] = dialz[c][1];
			normal[k] = dialNormalZ[c][1]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[1]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
			//---Точка 4 
			vertex[k] = dialx[c][4];
			normal[k] = dialNormalX[c][4]; k++;
			vertex[k] = dialy[c][4];
			normal[k] = dialNormalY[c][4]; k++;
			vertex[k] = dialz[c][4];
			normal[k] = dialNormalZ[c][4]; k++;
			//Цвет
			color[rk] = digitRed; rk++;
			color[rk] = digitGreen; rk++;
			color[rk] = digitBlue; rk++;
			color[rk] = digitAlpha[4]; rk++;
			//Номер вершины
			index0[n] = (short)n; n++;
		}

		// Marker bars use the same four triangles and corner order as the ticks, 12 vertices per
		// bar; the rotated rectangle corners of fonts 2 and 3 keep the same counter-clockwise
		// turn.
		for (int c = 0; c <= 11; ++c)
			for (int l = 0; l <= lastDigitSegment[c]; ++l) {

				//---Точка 0 
				vertex[k] = digx[c][l][0];
				normal[k] = digitNormalX[c][l][0]; k++;
				vertex[k] = digy[c][l][0];
				normal[k] = digitNormalY[c][l][0]; k++;
				vertex[k] = digz[c][l][0];
				normal[k] = digitNormalZ[c][l][0]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2 
				vertex[k] = digx[c][l][2];
				normal[k] = digitNormalX[c][l][2]; k++;
				vertex[k] = digy[c][l][2];
				normal[k] = digitNormalY[c][l][2]; k++;
				vertex[k] = digz[c][l][2];
				normal[k] = digitNormalZ[c][l][2]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[2]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1 
				vertex[k] = digx[c][l][1];
				normal[k] = digitNormalX[c][l][1]; k++;
				vertex[k] = digy[c][l][1];
				normal[k] = digitNormalY[c][l][1]; k++;
				vertex[k] = digz[c][l][1];
				normal[k] = digitNormalZ[c][l][1]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 0 
				vertex[k] = digx[c][l][0];
				normal[k] = digitNormalX[c][l][0]; k++;
				vertex[k] = digy[c][l][0];
				normal[k] = digitNormalY[c][l][0]; k++;
				vertex[k] = digz[c][l][0];
				normal[k] = digitNormalZ[c][l][0]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 3 
				vertex[k] = digx[c][l][3];
				normal[k] = digitNormalX[c][l][3]; k++;
				vertex[k] = digy[c][l][3];
				normal[k] = digitNormalY[c][l][3]; k++;
				vertex[k] = digz[c][l][3];
				normal[k] = digitNormalZ[c][l][3]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[3]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2 
				vertex[k] = digx[c][l][2];
				normal[k] = digitNormalX[c][l][2]; k++;
				vertex[k] = digy[c][l][2];
				normal[k] = digitNormalY[c][l][2]; k++;
				vertex[k] = digz[c][l][2];
				normal[k] = digitNormalZ[c][l][2]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[2]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 0 
				vertex[k] = digx[c][l][0];
				normal[k] = digitNormalX[c][l][0]; k++;
				vertex[k] = digy[c][l][0];
				normal[k] = digitNormalY[c][l][0]; k++;
				vertex[k] = digz[c][l][0];
				normal[k] = digitNormalZ[c][l][0]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 4 
				vertex[k] = digx[c][l][4];
				normal[k] = digitNormalX[c][l][4]; k++;
				vertex[k] = digy[c][l][4];
				normal[k] = digitNormalY[c][l][4]; k++;
				vertex[k] = digz[c][l][4];
				normal[k] = digitNormalZ[c][l][4]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[4]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 3 
				vertex[k] = digx[c][l][3];
				normal[k] = digitNormalX[c][l][3]; k++;
				vertex[k] = digy[c][l][3];
				normal[k] = digitNormalY[c][l][3]; k++;
				vertex[k] = digz[c][l][3];
				normal[k] = digitNormalZ[c][l][3]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[3]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 0 
				vertex[k] = digx[c][l][0];
				normal[k] = digitNormalX[c][l][0]; k++;
				vertex[k] = digy[c][l][0];
				normal[k] = digitNormalY[c][l][0]; k++;
				vertex[k] = digz[c][l][0];
				normal[k] = digitNormalZ[c][l][0]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1 
				vertex[k] = digx[c][l][1];
				normal[k] = digitNormalX[c][l][1]; k++;
				vertex[k] = digy[c][l][1];
				normal[k] = digitNormalY[c][l][1]; k++;
				vertex[k] = digz[c][l][1];
				normal[k] = digitNormalZ[c][l][1]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 4 
				vertex[k] = digx[c][l][4];
				normal[k] = digitNormalX[c][l][4]; k++;
				vertex[k] = digy[c][l][4];
				normal[k] = digitNormalY[c][l][4]; k++;
				vertex[k] = digz[c][l][4];
				normal[k] = digitNormalZ[c][l][4]; k++;
				//Цвет
				color[rk] = digitRed; rk++;
				color[rk] = digitGreen; rk++;
				color[rk] = digitBlue; rk++;
				color[rk] = digitAlpha[4]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
			}

		// Hands take the marker colour; their alpha stays as ScreenChanged set it.
		for (int i = 0; i <= handSegments; ++i) {
			digitRedH[i] = digitRed;
			digitGreenH[i] = digitGreen;
			digitBlueH[i] = digitBlue;
		}

		// Hour hand: triangles (0, i + 1, i) for i = 1 to 3 and (0, 1, 4) to close the diamond,
		// each counter-clockwise toward the camera and matching the faces Mosaic used for the hand
		// normals.
		for (int i = 1; i <= handSegments; ++i) {
			if (i < handSegments) {
				//---Точка 0
				vertex[k] = hourX[0];
				normal[k] = hourNormalX[0]; k++;
				vertex[k] = hourY[0];
				normal[k] = hourNormalY[0]; k++;
				vertex[k] = hourZ[0];
				normal[k] = hourNormalZ[0]; k++;
				//Цвет
				color[rk] = digitRedH[0]; rk++;
				color[rk] = digitGreenH[0]; rk++;
				color[rk] = digitBlueH[0]; rk++;
				color[rk] = digitAlphaH[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1
				vertex[k] = hourX[i + 1];
				normal[k] = hourNormalX[i + 1]; k++;
				vertex[k] = hourY[i + 1];
				normal[k] = hourNormalY[i + 1]; k++;
				vertex[k] = hourZ[i + 1];
				normal[k] = hourNormalZ[i + 1]; k++;
				//Цвет
				color[rk] = digitRedH[i + 1]; rk++;
				color[rk] = digitGreenH[i + 1]; rk++;
				color[rk] = digitBlueH[i + 1]; rk++;
				color[rk] = digitAlphaH[i + 1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2
				vertex[k] = hourX[i];
				normal[k] = hourNormalX[i]; k++;
				vertex[k] = hourY[i];
				normal[k] = hourNormalY[i]; k++;
				vertex[k] = hourZ[i];
				normal[k] = hourNormalZ[i]; k++;
				//Цвет
				color[rk] = digitRedH[i]; rk++;
				color[rk] = digitGreenH[i]; rk++;
				color[rk] = digitBlueH[i]; rk++;
				color[rk] = digitAlphaH[i]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
			}
			if (i == handSegments) {
				//---Точка 0 
				vertex[k] = hourX[0];
				normal[k] = hourNormalX[0]; k++;
				vertex[k] = hourY[0];
				normal[k] = hourNormalY[0]; k++;
				vertex[k] = hourZ[0];
				normal[k] = hourNormalZ[0]; k++;
				//Цвет
				color[rk] = digitRedH[0]; rk++;
				color[rk] = digitGreenH[0]; rk++;
				color[rk] = digitBlueH[0]; rk++;
				color[rk] = digitAlphaH[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2
				vertex[k] = hourX[1];
				normal[k] = hourNormalX[1]; k++;
				vertex[k] = hourY[1];
				normal[k] = hourNormalY[1]; k++;
				vertex[k] = hourZ[1];
				normal[k] = hourNormalZ[1]; k++;
				//Цвет
				color[rk] = digitRedH[1]; rk++;
				color[rk] = digitGreenH[1]; rk++;
				color[rk] = digitBlueH[1]; rk++;
				color[rk] = digitAlphaH[1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1
				vertex[k] = hourX[i];
				normal[k] = hourNormalX[i]; k++;
				vertex[k] = hourY[i];
				normal[k] = hourNormalY[i]; k++;
				vertex[k] = hourZ[i];
				normal[k] = hourNormalZ[i]; k++;
				//Цвет
				color[rk] = digitRedH[i]; rk++;
				color[rk] = digitGreenH[i]; rk++;
				color[rk] = digitBlueH[i]; rk++;
				color[rk] = digitAlphaH[i]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
			}
		}

		// The minute hand uses the same fan and the shared hand colours.
		for (int i = 1; i <= handSegments; ++i) {
			if (i < handSegments) {
				//---Точка 0
				vertex[k] = minuteX[0];
				normal[k] = minuteNormalX[0]; k++;
				vertex[k] = minuteY[0];
				normal[k] = minuteNormalY[0]; k++;
				vertex[k] = minuteZ[0];
				normal[k] = minuteNormalZ[0]; k++;
				//Цвет
				color[rk] = digitRedH[0]; rk++;
				color[rk] = digitGreenH[0]; rk++;
				color[rk] = digitBlueH[0]; rk++;
				color[rk] = digitAlphaH[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1
				vertex[k] = minuteX[i + 1];
				normal[k] = minuteNormalX[i + 1]; k++;
				vertex[k] = minuteY[i + 1];
				normal[k] = minuteNormalY[i + 1]; k++;
				vertex[k] = minuteZ[i + 1];
				normal[k] = minuteNormalZ[i + 1]; k++;
				//Цвет
				color[rk] = digitRedH[i + 1]; rk++;
				color[rk] = digitGreenH[i + 1]; rk++;
				color[rk] = digitBlueH[i + 1]; rk++;
				color[rk] = digitAlphaH[i + 1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2
				vertex[k] = minuteX[i];
				normal[k] = minuteNormalX[i]; k++;
				vertex[k] = minuteY[i];
				normal[k] = minuteNormalY[i]; k++;
				vertex[k] = minuteZ[i];
				normal[k] = minuteNormalZ[i]; k++;
				//Цвет
				color[rk] = digitRedH[i]; rk++;
				color[rk] = digitGreenH[i]; rk++;
				color[rk] = digitBlueH[i]; rk++;
				color[rk] = digitAlphaH[i]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
			}
			if (i == handSegments) {
				//---Точка 0 
				vertex[k] = minuteX[0];
				normal[k] = minuteNormalX[0]; k++;
				vertex[k] = minuteY[0];
				normal[k] = minuteNormalY[0]; k++;
				vertex[k] = minuteZ[0];
				normal[k] = minuteNormalZ[0]; k++;
				//Цвет
				color[rk] = digitRedH[0]; rk++;
				color[rk] = digitGreenH[0]; rk++;
				color[rk] = digitBlueH[0]; rk++;
				color[rk] = digitAlphaH[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2
				vertex[k] = minuteX[1];
				normal[k] = minuteNormalX[1]; k++;
				vertex[k] = minuteY[1];
				normal[k] = minuteNormalY[1]; k++;
				vertex[k] = minuteZ[1];
				normal[k] = minuteNormalZ[1]; k++;
				//Цвет
				color[rk] = digitRedH[1]; rk++;
				color[rk] = digitGreenH[1]; rk++;
				color[rk] = digitBlueH[1]; rk++;
				color[rk] = digitAlphaH[1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1
				vertex[k] = minuteX[i];
				normal[k] = minuteNormalX[i]; k++;
				vertex[k] = minuteY[i];
				normal[k] = minuteNormalY[i]; k++;
				vertex[k] = minuteZ[i];
				normal[k] = minuteNormalZ[i]; k++;
				//Цвет
				color[rk] = digitRedH[i]; rk++;
				color[rk] = digitGreenH[i]; rk++;
				color[rk] = digitBlueH[i]; rk++;
				color[rk] = digitAlphaH[i]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
			}
		}

		// The second hand uses the same fan and the shared hand colours.
		for (int i = 1; i <= handSegments; ++i) {
			if (i < handSegments) {
				//---Точка 0
				vertex[k] = secondX[0];
				normal[k] = secondNormalX[0]; k++;
				vertex[k] = secondY[0];
				normal[k] = secondNormalY[0]; k++;
				vertex[k] = secondZ[0];
				normal[k] = secondNormalZ[0]; k++;
				//Цвет
				color[rk] = digitRedH[0]; rk++;
				color[rk] = digitGreenH[0]; rk++;
				color[rk] = digitBlueH[0]; rk++;
				color[rk] = digitAlphaH[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2
				vertex[k] = secondX[i + 1];
				normal[k] = secondNormalX[i + 1]; k++;
				vertex[k] = secondY[i + 1];
				normal[k] = secondNormalY[i + 1]; k++;
				vertex[k] = secondZ[i + 1];
				normal[k] = secondNormalZ[i + 1]; k++;
				//Цвет
				color[rk] = digitRedH[i + 1]; rk++;
				color[rk] = digitGreenH[i + 1]; rk++;
				color[rk] = digitBlueH[i + 1]; rk++;
				color[rk] = digitAlphaH[i + 1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1
				vertex[k] = secondX[i];
				normal[k] = secondNormalX[i]; k++;
				vertex[k] = secondY[i];
				normal[k] = secondNormalY[i]; k++;
				vertex[k] = secondZ[i];
				normal[k] = secondNormalZ[i]; k++;
				//Цвет
				color[rk] = digitRedH[i]; rk++;
				color[rk] = digitGreenH[i]; rk++;
				color[rk] = digitBlueH[i]; rk++;
				color[rk] = digitAlphaH[i]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
			}
			if (i == handSegments) {
				//---Точка 0 
				vertex[k] = secondX[0];
				normal[k] = secondNormalX[0]; k++;
				vertex[k] = secondY[0];
				normal[k] = secondNormalY[0]; k++;
				vertex[k] = secondZ[0];
				normal[k] = secondNormalZ[0]; k++;
				//Цвет
				color[rk] = digitRedH[0]; rk++;
				color[rk] = digitGreenH[0]; rk++;
				color[rk] = digitBlueH[0]; rk++;
				color[rk] = digitAlphaH[0]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 2
				vertex[k] = secondX[1];
				normal[k] = secondNormalX[1]; k++;
				vertex[k] = secondY[1];
				normal[k] = secondNormalY[1]; k++;
				vertex[k] = secondZ[1];
				normal[k] = secondNormalZ[1]; k++;
				//Цвет
				color[rk] = digitRedH[1]; rk++;
				color[rk] = digitGreenH[1]; rk++;
				color[rk] = digitBlueH[1]; rk++;
				color[rk] = digitAlphaH[1]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
				//---Точка 1
				vertex[k] = secondX[i];
				normal[k] = secondNormalX[i]; k++;
				vertex[k] = secondY[i];
				normal[k] = secondNormalY[i]; k++;
				vertex[k] = secondZ[i];
				normal[k] = secondNormalZ[i]; k++;
				//Цвет
				color[rk] = digitRedH[i]; rk++;
				color[rk] = digitGreenH[i]; rk++;
				color[rk] = digitBlueH[i]; rk++;
				color[rk] = digitAlphaH[i]; rk++;
				//Номер вершины
				index0[n] = (short)n; n++;
			}
		}

		// put copies the whole array and moves the position to the end; position(0) rewinds so the
		// next reader starts at the first element. Each array is as long as its buffer, so every
		// frame overwrites the full buffer.
		normalBuffer.put(normal);
		normalBuffer.position(0);
		vertexBuffer.put(vertex);
		vertexBuffer.position(0);
		indexBuffer.put(index0);
		indexBuffer.position(0);
		colorBuffer.put(color);
		colorBuffer.position(0);
		}
	
	/**
	 * Per frame: Mosaic advances the animation and rebuilds tilted geometry and normals, getVertex
	 * flattens it into the buffers, then everything is drawn as one triangle list and the frame is
	 * padded to about 40 ms.
	 */
	@Override
	public void onDrawFrame(GL10 unused) {
		long fps1 = System.currentTimeMillis();
		Mosaic();
		getVertex();
		// Draws only when the current thread's hash code matches the one recorded in
		// onSurfaceCreated; on another thread Mosaic and getVertex still run but nothing is drawn.
		if (Thread.currentThread().hashCode() == threadH) {
			synchronized (Thread.currentThread()) {
			// The matrix, camera and light are sent on every frame, though they change only in
			// onSurfaceChanged or not at all.
			mShader.linkModelViewProjectionMatrix(modelViewProjectionMatrix);
			mShader.linkCamera(xCamera, yCamera, zCamera);
			mShader.linkLightSource(xLightPosition, yLightPosition, zLightPosition);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
			// All sizeindex entries are drawn, including those getVertex never writes.
			GLES20.glDrawElements(GLES20.GL_TRIANGLES, sizeindex, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
			}
		}
		// Frame pacing: a frame that took 15 ms sleeps 25 ms, holding about 25 frames per second.
		// A frame measured at 0 ms or at 40 ms or more is not padded, and an interrupted sleep
		// just ends early.
		int fps2 = (int) (System.currentTimeMillis() - fps1);
		if ((fps2 > 0) && (fps2 < 40))
			 try 
			 {
				Thread.sleep(40 - fps2);
			 } 
			 catch (InterruptedException e) 
			 {
			 }
	}

	/**
	 * Runs when the surface is created or resized: sets the viewport, stores the size, redoes the
	 * flat layout and rebuilds the projection from a frustum whose height is fixed and whose width
	 * follows the aspect.
	 */
	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		GLES20.glViewport(0, 0, width, height);
		// At distance 5, the disc at z = −1 seen from z = 4, the visible half-height is 0.045 × 5
		// / 0.2 = 1.125; at z = 0 it is 0.9. The half-width is that times width / height.
		float ratio = (float) width / height;
		float sizeX = 0.045f; //размеры в пределах окна/2
		float sizeY = 0.045f; //размеры в пределах окна/2
		final float left = -sizeX * ratio;
		final float right = sizeX * ratio;
		final float bottom = -sizeY;
		final float top = sizeY;
		// Near 0.2 and far 10 from the eye keep world z from 3.8 down to −6 visible.
		final float near = 0.2f;
		final float far = 10.0f;
		// The layout follows the new size at once.
		width0 = width;
		height0 = height;
		ScreenChanged();
		Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
		// Projection times model-view, the order in which they apply to a column vector; the
		// result is sent as u_modelViewProjectionMatrix on each frame.
		Matrix.multiplyMM(modelViewProjectionMatrix, 0, projectionMatrix, 0, modelViewMatrix, 0);
	}

	/**
	 * Runs on the GL thread when the context is created: records that thread, sets the fixed GL
	 * state, builds a Shader from the two sources and hands it the buffers the constructor made.
	 */
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// onDrawFrame compares against this to decide whether to draw.
		threadH = Thread.currentThread().hashCode();
		
		GLES20.glEnable(GL10.GL_DEPTH_TEST);
		// Back faces are culled, so every triangle getVertex writes has to be wound
		// counter-clockwise as seen from the camera.
		GLES20.glEnable(GL10.GL_CULL_FACE);
		// Standard alpha blending over what is already in the frame; triangles arrive in getVertex
		// order, disc first, so the partly transparent parts drawn later blend over the disc.
		GLES20.glEnable(GL10.GL_BLEND);
		GLES20.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glClearColor(0f, 0f, 0.025f, 1.0f);
		// Passes the untransformed position as v_vertex; as the model matrix is the identity, the
		// fragment shader can compare it directly with u_camera and u_lightPosition in world
		// units. Normals are normalised here and again after interpolation, so Mosaic can store
		// unnormalised sums.
		final String vertexShaderCode =
				"uniform mat4 u_modelViewProjectionMatrix;" +
				"attribute vec3 a_vertex;" +
				"attribute vec3 a_normal;" +
				"attribute vec4 a_color;" +
				"varying vec3 v_vertex;" +
				"varying vec3 v_normal;" +
				"varying vec4 v_color;" +
				"void main() {" +
				"v_vertex=a_vertex;" +
				"vec3 n_normal=normalize(a_normal);" +
				"v_normal=n_normal;" +
				"v_color=a_color;" +
				"gl_Position = u_modelViewProjectionMatrix * vec4(a_vertex,1.0);" +
				"}";
		// Phong lighting: brightness = 0.1 + 0.7 × max(n·l, 0) + 0.5 × max(v·r, 0)^40, and the
		// whole RGBA colour is multiplied by it, alpha included. A face turned straight at the
		// light, ignoring the highlight, gets 0.8, so alpha 0.5 ends at 0.4; with a full highlight
		// the factor reaches 1.3.
		final String fragmentShaderCode =
				"precision mediump float;" +
				"uniform vec3 u_camera;" +
				"uniform vec3 u_lightPosition;" +
				"varying vec3 v_vertex;" +
				"varying vec3 v_normal;" +
				"varying vec4 v_color;" +
				"void main() {" +
				"vec3 n_normal=normalize(v_normal);" +
				"vec3 lightvector = normalize(u_lightPosition - v_vertex);" +
				"vec3 lookvector = normalize(u_camera - v_vertex);" +
				"float ambient=0.1;" +
				"float k_diffuse=0.7;" +
				"float k_specular=0.5;" +
				"float diffuse = k_diffuse * max(dot(n_normal, lightvector), 0.0);" +
				"vec3 reflectvector = reflect(-lightvector, n_normal);" +
				"float specular = k_specular * pow( max(dot(lookvector,reflectvector),0.0), 40.0 );" +
				"gl_FragColor = (ambient+diffuse+specular)*v_color;" +
				"}";
		// The buffers already exist from the constructor, and getVertex refills these same objects
		// on every frame rather than creating new ones.
		mShader = new Shader(vertexShaderCode, fragmentShaderCode);
		mShader.linkVertexBuffer(vertexBuffer);
		mShader.linkNormalBuffer(normalBuffer);
		mShader.linkColorBuffer(colorBuffer);
	}

	/**
	 * Hash code of the thread that ran onSurfaceCreated.
	 */
	private int threadH;
	
	/**
	 * Copy of Settings.Arg4; ScreenChanged turns it into el = 0.75 + 0.065 × elevationIndex.
	 */
	private int elevationIndex = 0; //индекс рельефного циф. циферблата (искривления)
	/**
	 * Copy of Settings.Arg3; disc radius and dialsize both scale with dialsize0 + 10, so each step
	 * adds a tenth of the size at 0.
	 */
	private int dialsize0 = 0;//размер циферблата
	/**
	 * Set by ScreenChanged; ticks, markers and hands all scale with it.
	 */
	private float dialsize = 0f;//размер циферблата
	/**
	 * Highest tick index: ticks 0 to 59, 60 in all. The constructor sizes arrays from it, so it
	 * must not change after construction.
	 */
	private int dmax = 59; //циф. циферблат
	/**
	 * Copy of Settings.Arg2, scaling the marker bars through digitalsize in ScreenChanged.
	 */
	private int digitalsize0 = 0;//коэфф-т размера циф. циферблата
	/**
	 * Copy of Settings.Arg1, turned into digitRed, digitGreen and digitBlue by getVertex on every
	 * frame.
	 */
	private int digitcolor = 0;//цвет цифр циф. циферблата
	private float digitRed = 0f;//цвет цифр циф. циферблата
	private float digitGreen = 0f;//цвет цифр циф. циферблата
	private float digitBlue = 0f;//цвет цифр циф. циферблата
	/**
	 * Copy of Settings.Arg5. The starting 100 matches none of fonts 0 to 3, so the marker bars
	 * stay unset until Mosaic copies a matching setting; any setting other than 100 also makes
	 * Mosaic rerun ScreenChanged on its first frame.
	 */
	private int font0 = 100;//шрифты
	/**
	 * Light position sent to the shader each frame; at z = 100 it stands almost straight in front
	 * of the disc.
	 */
	private float xLightPosition = 0.f;	
	private float yLightPosition = 0.f;	
	private float zLightPosition = 100.f;	
	/**
	 * Surface size in pixels from onSurfaceChanged; ScreenChanged and onTouchEvent divide by
	 * these.
	 */
	private int width0;
	private int height0;
	private int jmax;
	private int sphereSegments;//кол-во сегментов в сфере
	/**
	 * Disc coordinates by wedge, ring and point from ScreenChanged; Mosaic and getVertex only read
	 * them.
	 */
	private float[][][] sphereX;
	private float[][][] sphereY;
	/**
	 * Height per grid point, −1 plus sphereZBase, rewritten by Mosaic on every frame.
	 */
	private float[][] sphereZ;
	private float[][] sphereZBase;
	/**
	 * Colour channels per grid point, folded into 0 to 1 by Mosaic; sphereA holds the per-ring
	 * transparency.
	 */
	private float[][] sphereR;
	private float[][] sphereG;
	private float[][] sphereB;
	private float[][] sphereA;
	/**
	 * Unnormalised grid normals per wedge, recomputed by Mosaic every frame from the heights.
	 */
	private float[][][] normalX;
	private float[][][] normalY;
	private float[][][] normalZ;
	/**
	 * Total index count, 3672 with the current constants; also the length of index0 and the count
	 * glDrawElements draws.
	 */
	private int sizeindex;
	//Оцифровка циферблата
	private float[][] dialx0;
	private float[][] dialy0;
	private float[][] dialz0;
	private float[][] dialx;
	private float[][] dialy;
	private float[][] dialz;
	private float[][] dialNormalX;
	private float[][] dialNormalY;
	private float[][] dialNormalZ;
	//Оцифровка часов
	private int[] lastDigitSegment;
	private float[][][] digx;
	private float[][][] digy;
	private float[][][] digz;
	private float[][][] digitNormalX;
	private float[][][] digitNormalY;
	private float[][][] digitNormalZ;
	private float[][][] digitBaseX;
	private float[][][] digitBaseY;
	private float[][][] digitBaseZ;
	private float[] digitAlpha;
	//Указатель часов
	private int handSegments;
	private float[] hourBaseX;
	private float[] hourBaseY;
	private float[] hourBaseZ;
	private float[] hourX;
	private float[] hourY;
	private float[] hourZ;
	private float[] hourNormalBaseX;
	private float[] hourNormalBaseY;
	private float[] hourNormalBaseZ;
	private float[] hourNormalX;
	private float[] hourNormalY;
	private float[] hourNormalZ;
	private float[] digitRedH;
	private float[] digitGreenH;
	private float[] digitBlueH;
	private float[] digitAlphaH;
	//Указатель минут
	private float[] minuteBaseX;
	private float[] minuteBaseY;
	private float[] minuteBaseZ;
	private float[] minuteX;
	private float[] minuteY;
	private float[] minuteZ;
	private float[] minuteNormalBaseX;
	private float[] minuteNormalBaseY;
	private float[] minuteNormalBaseZ;
	private float[] minuteNormalX;
	private float[] minuteNormalY;
	private float[] minuteNormalZ;
	//Указатель cекунд
	private float[] secondBaseX;
	private float[] secondBaseY;
	private float[] secondBaseZ;
	private float[] secondX;
	private float[] secondY;
	private float[] secondZ;
	private float[] secondNormalBaseX;
	private float[] secondNormalBaseY;
	private float[] secondNormalBaseZ;
	private float[] secondNormalX;
	private float[] secondNormalY;
	private float[] secondNormalZ;
	//Буфер вершин
	private FloatBuffer vertexBuffer;
	/**
	 * Java-side staging arrays; getVertex fills each one and copies it into the matching buffer.
	 */
	private float[] vertex;
	private FloatBuffer normalBuffer;
	private float[] normal;
	//Буфер индексов
	private ShortBuffer indexBuffer;
	/**
	 * Written as 0, 1, 2 and so on by getVertex; entries past the last written one stay 0.
	 */
	private short[] index0;
	//Буфер цветов
	private FloatBuffer colorBuffer;
	private float[] color;
	
	private float touch_x_1;//Последняя позиция
	private float touch_x_0;//Новый вектор (приращение)
	/**
	 * Offset actually applied, touch_x_1 + 0.1 × touch_x_0, computed in Mosaic; its previous value
	 * decides the decay step on the next frame.
	 */
	private float touch_x;
	private float touch_y_1;//Последняя позиция
	private float touch_y_0;//Новый вектор (приращение)
	private float touch_y;
	private float xCamera;	
	private float yCamera;	
	private float zCamera;	
	/**
	 * modelViewMatrix is fixed in the constructor; projectionMatrix and modelViewProjectionMatrix
	 * are rebuilt in onSurfaceChanged.
	 */
	private float[] modelViewMatrix;
	private float[] projectionMatrix;
	private float[] modelViewProjectionMatrix;

	/**
	 * Advances the animation by one frame and rebuilds all per-frame geometry: reruns
	 * ScreenChanged if any of the first five settings changed, steps the three pattern phases,
	 * recolours and reheights the disc grid with the formula picked by Settings.Arg6, computes
	 * disc normals, applies the touch tilt to ticks, markers and hands, places the hands by the
	 * current time and computes their normals. getVertex depends on everything written here.
	 */
	private void Mosaic() {
		//========================================================================
		//Настройки мозаики
		
		if (digitcolor != Settings.Arg1 || digitalsize0 != Settings.Arg2 ||
				dialsize0 != Settings.Arg3 || elevationIndex != Settings.Arg4 || 
				font0 != Settings.Arg5){
			// The fields are copied before ScreenChanged runs, since ScreenChanged reads them.
			digitcolor = Settings.Arg1;
			digitalsize0 = Settings.Arg2;
			dialsize0 = Settings.Arg3;
			elevationIndex = Settings.Arg4;
			font0 = Settings.Arg5;
			ScreenChanged();
		}
		
		// A new Random on each call; it is drawn from only while a step is 0 or a phase has passed
		// ±8π.
		Random rnd = new Random();
		// First steps are picked while still 0: patternPhaseStep1 from 0.00125 to 0.0125, the
		// other two over similar ranges, all positive, so the phases start out rising.
		if (patternPhaseStep1 == 0.f) patternPhaseStep1 = 0.00125f  + 0.00125f*rnd.nextInt(10);
		if (patternPhaseStep2 == 0.f) patternPhaseStep2 = 0.00117f + 0.00127f*rnd.nextInt(11);
		if (patternPhaseStep3 == 0.f) patternPhaseStep3 = 0.00118f + 0.00117f*rnd.nextInt(12);
		//Фаза
		if (patternPhase1 >= 8f * Math.PI) 
			patternPhaseStep1 = -0.00117f - 0.00116f * rnd.nextInt(11);
		// Reaching +8π swaps the step for a random negative one and reaching −8π for a random
		// positive one, so each phase swings between about −8π and 8π at a speed that changes at
		// every turn.
		if (patternPhase1 <= -8f * Math.PI) 
			patternPhaseStep1 = 0.00113f + 0.00124f * rnd.nextInt(12);
		if (patternPhase2 >= 8f * Math.PI) 
			patternPhaseStep2 = -0.00115f - 0.00122f * rnd.nextInt(13);
		if (patternPhase2 <= -8f * Math.PI) 
			patternPhaseStep2 = 0.00113f + 0.00126f * rnd.nextInt(11);
		if (patternPhase3 >= 8f * Math.PI) 
			patternPhaseStep3 = -0.00117f - 0.00118f * rnd.nextInt(14);
		if (patternPhase3 <= -8f * Math.PI) 
			patternPhaseStep3 = 0.00114f + 0.00117f * rnd.nextInt(12);
		// Example: the largest first step of patternPhase1 is 0.00125 + 0.00125 × 9 = 0.0125, so
		// the phase grows 0.00125 per frame. At 25 frames per second, reaching 8π ≈ 25.1 takes
		// about 20,000 frames, over 13 minutes.
		patternPhase1 = patternPhase1 + 0.1f * patternPhaseStep1;
		patternPhase2 = patternPhase2 + 0.1f * patternPhaseStep2;
		patternPhase3 = patternPhase3 + 0.1f * patternPhaseStep3;

		// Formula number, read on every frame without causing a ScreenChanged. A number with no
		// branch leaves x0, y0 and z0 at 0 for every point, giving the same flat black disc as 0.
		int ImageAlg = Settings.Arg6;
		float x0=0;
		float y0=0;
		float z0=0;
		// Frame-wide terms built from the phases; several branches use them, and some branches
		// overwrite sin1 or sin2 per point for their own use.
		float sin1 = (float) Math.sin(patternPhase1 + patternPhase3);
		float sin2 = (float) (Math.cos(patternPhase3) - Math.sin(patternPhase2/5f));
		float sin3;
		float sin6 = (float) (3.14f * Math.sin(patternPhase1 - patternPhase3));
		float cos6 = (float) (3.14f * (Math.cos(patternPhase3) - Math.sin(patternPhase2))); 
		// One pass over a single wedge's triangular grid, whose result all eight wedges read.
		// Divisors like j + 0.000001f keep i / j finite at j = 0, where i is also 0.
		for (int j = 0; j <= jmax; ++j) {
			for (int i = 0; i <= j; ++i) {
				
				//black;
				if (ImageAlg == 0) {
					x0=0f; y0=0f; z0=0f; 
				}
				//Цветные "меридианы и параллели сферы" 
				if (ImageAlg == 1) {
					// At the centre with sin1 = 0: b_y = 0 and b_xy = |1 − 1 × 0| = 1, so x0 = |1
					// − 0| = 1.
					float b_y = 3.14f * j / jmax + 0.1f * sin1 ;
					
					float b_xy = Math.abs(1f - Math.abs(1f - 2f * i / (j + 0.000001f)) * b_y) 
									- 1f * j / jmax * sin1; 
					
					x0 = Math.abs(b_xy * b_xy - b_y * b_y); 
					y0 = (float) Math.abs(b_y + b_xy + Math.cos(patternPhase1) - sin2); 
					z0 = (float) Math.sqrt(x0 * x0 + y0 * y0 + 0.01f);
				}
				//Цветные "квадраты" 
				if (ImageAlg == 2) {
					float b_x = patternPhase1 * j / jmax;
					float b_y = patternPhase2 * j / jmax;
					sin1 = Math.abs(3.14f * (1f - Math.abs(1f - 2f * i / (j + 1f))));
					sin2 = Math.abs(3.14f * (1f - 2f * j / jmax));
					sin3 = Math.abs(sin1 - sin2);
					float b_xy = (float) (Math.PI * i / (j + 1f) - Math.PI / (sphereSegments));
					x0 = 2f * (Math.abs(sin1 - Math.abs(b_xy)) + 1f + b_x); 
					y0 = 2f * (Math.abs(Math.abs(b_xy) + sin2) + 1f + b_y); 
					z0 = 2f * (Math.abs(sin3) + 1f);
				}
				//Цветная "сетка" 
				if (ImageAlg == 3) {
					float b_x = (float) Math.sin(2f * Math.PI * i/(j + 0.000001f)); 
					float b_y = (float) (Math.cos(2f * Math.PI * j / jmax)-b_x/5f); 
					x0 = (float) Math.abs(b_x * b_x - b_y * b_y + sin6 / Math.sqrt(j+1f)); 
					y0 = Math.abs(b_y + b_x + cos6+x0); 
					z0 = 0.5f*(x0*x0+y0*y0);
				}
				//Цветной "нерватюры листа" - близко к 2
				if (ImageAlg == 4) {
					float xm_i = Math.abs(1f - 2f * i/(j + 0.000001f));
					float x00 = (float) Math.sin(patternPhase1);
					float b_x = 1.57f * j / jmax;
					float y00 = (float) (Math.sin(patternPhase2 + b_x) * Math.sin(15f * b_x));
					float b_y = (float) (Math.cos(patternPhase3 + b_x) * Math.cos(5f * b_x));
					sin2 = (float) (Math.PI/2 - Math.sin(Math.PI * j / jmax));

					sin1 = xm_i + x00 + b_y;
					x0 = Math.abs((sin1 * sin1 - sin2 * sin2)/(Math.abs(sin1 - sin2)+0.000001f) + y00);
					y0 = Math.abs(sin2 + x0 + b_y);
					
					z0 = (float) Math.abs(Math.sqrt(x0 * x0 + y0 * y0 + 0.001f));
				}
				//Цветной "нерватюры листа"
				if (ImageAlg == 5) {
					float xm_i = Math.abs(1f - 2f * i/(j + 0.000001f));
					float x00 = (float) Math.sin(patternPhase2);
					float b_x = 1.57f * j / jmax;
					float y00 = (float) (Math.sin(patternPhase2 + b_x) * Math.sin(15f * b_x));
					float b_y = (float) (Math.cos(patternPhase1 + b_x) * Math.cos(5f * b_x));
					sin2 = (float) (Math.PI/2 - Math.sin(Math.PI * j / jmax));
					sin1 = xm_i + x00 + b_y;
					x0 = Math.abs((sin1 * sin1 - sin2 * sin2)/(Math.abs(sin1 - sin2)+0.000001f) + y00);
					y0 = Math.abs(sin2 + x0 + b_y);
					z0 = (float) Math.abs(Math.sqrt(x0 * x0 + y0 * y0 + 0.001f));
				}
				//Цветными "полосками" 
				if (ImageAlg == 6) {
					x0 = (float) Math.abs(2 * Math.sin((5f + patternPhase1) * i / (j + 1f))); 
					y0 = (float) Math.abs(2 * Math.cos((5f + patternPhase2) * j / jmax)); 
					float w = Math.abs((1f - Math.abs(1f - 2f * i/(j + 1f))) * x0);
					float h = Math.abs(1f - 2f * i / jmax) * y0 + 0.1f;
					// The 0.1 in the divisor keeps zHeight at most 10.
					float zHeight = 1f/ (0.1f + Math.abs(w - h));
					x0 = w/(Math.abs(1f - 2f * i / (j + 1f))+0.1f*i/ jmax + 0.1f);
					y0 = h/(Math.abs(1f - 2f * i / (j + 1f))+0.1f*j/ jmax + 0.1f);
					// The divisor is at least 0.1, so z0 is at most 100, a range the folding below
					// brings into 0 to 1.
					z0 = zHeight/(0.1f + Math.abs(x0 + y0));
				}
				//Цветная "сетка"
				if (ImageAlg == 7) {
					float b_y = (float) (Math.sin(2f * Math.PI * j / jmax) + sin1);
					float b_x = (float) Math.cos(2f * Math.PI * i/(j + 0.000001f) + b_y - Math.PI * sin2); 
					x0 = Math.abs(b_x * b_x - b_y * b_y + sin1); 
					y0 = Math.abs(b_y + b_x + sin2); 
					z0 = (float) Math.sqrt(x0 * x0 + y0 * y0 + 0.01f);
				}
				//Цветной "веер" из секторов и дуг
				if (ImageAlg == 8) {
					float Alpha = (float) (Math.sin((5f + patternPhase1) * j / jmax +patternPhase2) + Math.sin(patternPhase3));
					float Beta = (float) (Math.cos((5f + patternPhase2) * j / jmax + patternPhase1) + Math.cos(patternPhase3));
					float Delta = (float) Math.sin((3+patternPhase2/5) * Math.sin(Math.PI * j / jmax)); // - дуг
					float Gamma = (float) ((3+patternPhase1/5) * Math.abs(Math.sin(Math.PI * i /(j + 0.000001f)))); // - лучей 
					sin3 = Math.abs(Gamma - Delta);
					x0 = (float) (Math.cos(Gamma) * Math.sin(Delta) * Math.sin(sin3) + Alpha);
					y0 = (float) (Math.sin(Math.PI / 2 * x0) * Math.cos(Delta) * Math.cos(sin3) + Beta);
					z0 = (float) ((Math.sin(Math.PI / 2 * x0) - Math.cos(Math.PI / 2 * y0)) * (Math.sin(Math.PI / 2 * x0) - Math.cos(Math.PI / 2 * y0)));
					x0 = x0 * x0;
					y0 = y0 * y0;
				}
				//Цветной глобус
				if (ImageAlg == 9) {
					// The divisor is 2πj / 8, so x works out to 8i / j radians, for example 8 at
					// the last point of any ring after the centre.
					float x = (float) (2 * Math.PI * i / (2.0 * Math.PI * j / sphereSegments + 0.000001f)); // меридианы
					float y = (float) (Math.PI * j / jmax + Math.sin(Math.PI * i /(2.0 * Math.PI * j / sphereSegments + 0.000001f)) / 5.0 + Math.sin(3.0 * Math.PI * j / jmax) / 5.0); // параллели
					float _x = (float) (Math.cos(x) * Math.sin(Math.PI * y));
					float _y = (float) (Math.sin(x) * Math.sin(Math.PI * y));
					float _z = (float) (Math.cos(2 * Math.PI * y) * Math.cos(x));
					x0 = Math.abs(Math.abs(_x) + (_z / 3f + _y / 5f + patternPhase1)); 
					y0 = Math.abs(Math.abs(_y) + (_x / 3f + _z / 5f + patternPhase2)); 
					z0 = Math.abs(Math.abs(_z) + (_y / 3f + _x / 5f + patternPhase3)); 
				}
				//Цветной "веер" из пар секторов
				if (ImageAlg == 10) {
					float b_y = (float) (Math.sin(2f * Math.PI * j / jmax) + sin1);
					float b_x = (float) Math.cos(2f * Math.PI * i/(j + 0.000001f) + Math.PI * sin2); 
					float b_z = (float) Math.sqrt(b_x * b_x + b_y * b_y + 0.01f);
					x0 = Math.abs(b_x) - b_z; 
					y0 = Math.abs(b_y) + b_x; 
					z0 = Math.abs(b_z) + x0 + y0;
				}
				//Цветные "сектора сферы и эклиптики"
				if (ImageAlg == 11) {
					float Alpha = (float) (Math.sin(2 * Math.PI * j / jmax + patternPhase2) + Math.sin(+patternPhase1));
					float Beta = (float) (Math.cos(2 * Math.PI * j / jmax + patternPhase2) + Math.cos(patternPhase1));
					float Delta1 = (float) (Math.sin(Math.PI- 2.0 * Math.PI * j / jmax) + Alpha);
					float Delta = (float) Math.sin(Math.PI - Math.PI * Math.abs(Math.sin(Math.PI * i /(j + 0.000001f))) + Beta);
					x0 = Delta - Delta1;
					y0 = -Delta - Delta1 + Beta;
					z0 = 0.2f * (x0 * x0 + y0 * y0);
				}
				//Цветные "сектора сферы и полюса" (пересечение)
				if (ImageAlg == 12) {
					float Alpha = (float) (Math.sin(2 * Math.PI * j / jmax + patternPhase2) + Math.sin(patternPhase1));
					float Beta = (float) (Math.cos(2 * Math.PI * j / jmax + patternPhase2) + Math.cos(patternPhase1));
					float Delta = (float) Math.sin(Math.PI * j / jmax);
					float Delta1 = Math.abs(1f-Math.abs(1f-2f*i/(j + 0.000001f)));
					x0 = (patternPhase1/6f + Delta) * Delta1 + Alpha;
					y0 = (1f - Delta) * x0 + Beta;
					z0 = 0.5f*(x0*x0+y0*y0);
				}
				if (ImageAlg == 13) {
					float Alpha = (float) (Math.sin((5f + patternPhase1) * Math.sin(2f*j/jmax) + patternPhase2) + Math.sin(+patternPhase1));
					float Beta = (float) (Math.cos((5f + patternPhase2) * Math.sin(2f*j/jmax) + patternPhase1) + Math.cos(patternPhase1));
					float Delta1 = (float) Math.abs(Math.sin(2f*j/jmax));
					float Delta2 = (float) (1 - Math.sin(3f*j/jmax)); 
					float Delta3 = (float) (Math.sin(2*Math.PI*i/(j + 0.000001f)) + 1-Math.sin(5f*j/jmax)); 
					x0= Math.abs(1f-2f*i/(j + 0.000001f))*Delta1*Delta3+Alpha;
					y0= Math.abs(1f-Math.abs(1f-2f*i/(j + 0.000001f))*Delta2*(1f-Delta3)+Beta);
					z0 = Math.abs(1+x0-y0);
				}
				//Цветной "кьюб" (эксперимент)
				if (ImageAlg == 14) {
					float x = 1f*j/jmax;
					float y = 1f*i/(j+0.01f);
					float z = (float) ((Math.sqrt(x*x+y*y+0.00001f))/1.42f);//1.42 - длина диагонали единичного квадрата
					x0 = (float) (Math.PI*y+patternPhase1);
					y0 = (float) (2*Math.PI*x);
					z0 = (float) (2*Math.PI*z);
					float x1 = (float) (x0 + Math.abs(Math.sin(z0))); 
					float y1 = (float) (y0 + Math.abs(Math.sin(x1))); 
					float z1 = (float) (z0 + Math.abs(Math.sin(y1)));
					x0 = Math.abs(x1);
					y0 = Math.abs(y1);
					z0 = Math.abs(z1);
				}
				//Цветные "беспорядочные веерные сектора"
				if (ImageAlg == 15) {
					sin2 = (float) (Math.cos(patternPhase3) - Math.sin(patternPhase2));
					float b_y =  (float) (Math.sin(2 * Math.PI * j / jmax + patternPhase2));
					float b_x = (float) Math.cos(2f * Math.PI * i/(j + 0.000001f) + patternPhase1); 
					x0 = (float) Math.abs(b_y*b_x + 1f - 2.0/ Math.sqrt(j+1f)); 
					y0 = Math.abs(b_y + b_x + sin2); 
					z0 = (float) Math.sqrt(x0 * x0 + y0 * y0 + 0.01f);
				}
				//Цветной объект
				if (ImageAlg == 16) {					
					sin1 = (float) Math.sin(21.f*j/jmax);
					sin2 = (float) Math.sin(3.f*j/jmax);
					float sin4 = (float) Math.sin(8.f*j/jmax);
					float b_x = (float) (Math.sin((5f + patternPhase1) * j / jmax +patternPhase2) + Math.sin(patternPhase3));
					float b_y = (float) (Math.cos((5f + patternPhase2) * j / jmax + patternPhase1) + Math.cos(patternPhase3));
					float b_z = (float) Math.sin(Math.sin(2 * Math.PI * i/(j + 0.000001f)) + sin1 + b_y); 
					x0= (float) (Math.sin(3f * Math.PI * i/(j + 1f)) - sin2*b_z + b_x); 
					y0= x0*sin4 +b_y; 
					z0 = x0 + y0;
				}
				//default;
				{
					// Runs after whichever branch ran and folds each channel into 0 to 1: absolute
					// value, square root above 10, then reflections at 5, 4, 3, 2 and 1 and a
					// final cap at 1. Example 7.3 → 2.7 → 1.3 → 0.7; 50 → √50 ≈ 7.07 → 2.93 → 1.07
					// → 0.93. Any value from 0 to 100 ends in 0 to 1.
					x0 = Math.abs(x0);
					y0 = Math.abs(y0);
					z0 = Math.abs(z0);
					if(x0>10.) x0 = (float) Math.sqrt(x0);
					if(y0>10.) y0 = (float) Math.sqrt(y0);
					if(z0>10.) z0 = (float) Math.sqrt(z0);
					if(x0>5.) x0 = 10 - x0;
					if(y0>5.) y0 = 10 - y0;
					if(z0>5.) z0 = 10 - z0;
					if(x0>4.) x0 = 8 - x0;
					if(y0>4.) y0 = 8 - y0;
					if(z0>4.) z0 = 8 - z0;
					if(x0>3.) x0 = 6 - x0;
					if(y0>3.) y0 = 6 - y0;
					if(z0>3.) z0 = 6 - z0;
					if(x0>2.) x0 = 4 - x0;
					if(y0>2.) y0 = 4 - y0;
					if(z0>2.) z0 = 4 - z0;
					if(x0>1.) x0 = 2 - x0;
					if(y0>1.) y0 = 2 - y0;
					if(z0>1.) z0 = 2 - z0;
					if(x0>1.) x0 = 1;
					if(y0>1.) y0 = 1;
					if(z0>1.) z0 = 1;
				}
				sphereR[j][i] = x0;
				sphereG[j][i] = y0;
				sphereB[j][i] = z0;
				// The 1 written first is then replaced by fixed values per ring, whatever the
				// formula: ring 0 gets 0, rings 1 to 4 get 0.5, rings 5 and 6 get 0, ring 7 gets 1
				// and the rim ring jmax gets 0.
				sphereA[j][i] = 1.f;
				sphereA[0][i] = 0f;
				sphereA[1][i] = 0.5f;
				sphereA[2][i] = 0.5f;
				sphereA[3][i] = 0.5f;
				sphereA[4][i] = 0.5f;
				sphereA[5][i] = 0f;
				sphereA[6][i] = 0f;
				sphereA[7][i] = 1f;
				sphereA[jmax][i] = 0f;
			}
		}
		//симметричная копия
		for (int j = 0; j < jmax; ++j) {
			// Mirrors each ring about its middle: for j = 5, points 0, 1, 2 are copied onto 5, 4,
			// 3. A wedge's last point coincides with the next wedge's first, so this makes
			// colours, and the heights derived from them below, agree across every wedge border.
			for (int i = 0; i <= (j / 2); ++i) { 
				sphereR[j][j - i] = sphereR[j][i];
				sphereG[j][j - i] = sphereG[j][i];
				sphereB[j][j - i] = sphereB[j][i];
			}
		}
		// The rim ring, outside the j < jmax range above, gets the same mirroring here.
		for (int i = 0; i <= jmax / 2; ++i) { //отметили крайние по бокам
			 sphereR[jmax][jmax - i] = sphereR[jmax][i];
			 sphereG[jmax][jmax - i] = sphereG[jmax][i];
			 sphereB[jmax][jmax - i] = sphereB[jmax][i];
		}
		for (int j = 0; j <= jmax; ++j) {
			for (int i = 0; i <= j; ++i) {
				// Height above −1 from the colour's length at 0.58 / 8 = 0.0725 per unit: black
				// stays at −1 and white (1, 1, 1) rises 0.0725 × √3 ≈ 0.126.
				sphereZBase[j][i] = (float) (0.58f / jmax * Math.sqrt(sphereR[j][i] * sphereR[j][i] + sphereG[j][i] * sphereG[j][i] + sphereB[j][i] * sphereB[j][i] + 0.00000001f));
				sphereZ[j][i] = -1.0f + sphereZBase[j][i];
			}
		}

		//Расчет градиента поверхности
		float kn = 0.5f;
		
		float a0;
		float a1;
		float a2;
		float b0;
		float b1;
		float b2;
		float x1;
		float x2;
		float x3;
		float y1;
		float y2;
		float y3;
		float z1;
		float z2;
		float z3;
		int s;

		//По известным точкам считаем нормали
		for (s = 0; s <= sphereSegments - 1; ++s) {
			// Each grid point's normal is the cross product of the edges from it to (j+1, i+1) and
			// (j+1, i), with the z part scaled by kn = 0.5, which tilts it further from +z than
			// the true slope. The centre uses its one triangle with ring 1.
			x1 = sphereX[s][0][0];
			x2 = sphereX[s][1][1];
			x3 = sphereX[s][1][0];
			y1 = sphereY[s][0][0];
			y2 = sphereY[s][1][1];
			y3 = sphereY[s][1][0];
			z1 = sphereZ[0][0];
			z2 = sphereZ[1][1];
			z3 = sphereZ[1][0];
			a0 = x2 - x1;
			a1 = y2 - y1;
			a2 = z2 - z1;
			b0 = x3 - x1;
			b1 = y3 - y1;
			b2 = z3 - z1;
			normalX[s][0][0] = (a1 * b2 - a2 * b1);
			normalY[s][0][0] = (a2 * b0 - a0 * b2);
			normalZ[s][0][0] = (a0 * b1 - a1 * b0) * kn;
			// Interior points i < j of rings 1 to jmax − 1.
			for (int j = 1; j < jmax; ++j) {
				for (int i = 0; i < j; ++i) { // не сами боковушки
					x1 = sphereX[s][j][i];
					x2 = sphereX[s][j + 1][i + 1];
					x3 = sphereX[s][j + 1][i];
					y1 = sphereY[s][j][i];
					y2 = sphereY[s][j + 1][i + 1];
					y3 = sphereY[s][j + 1][i];
					z1 = sphereZ[j][i];
					z2 = sphereZ[j + 1][i + 1];
					z3 = sphereZ[j + 1][i];
					a0 = x2 - x1;
					a1 = y2 - y1;
					a2 = z2 - z1;
					b0 = x3 - x1;
					b1 = y3 - y1;
					b2 = z3 - z1;
					normalX[s][j][i] = (a1 * b2 - a2 * b1);
					normalY[s][j][i] = (a2 * b0 - a0 * b2);
					normalZ[s][j][i] = (a0 * b1 - a1 * b0) * kn;
				}
			}
			//по диагональным 2-м точкам
			for (int j = 1; j < jmax; ++j) {
				// The last point of each inner ring, i = j, uses the same triangle shape.
				x1 = sphereX[s][j][j];
				x2 = sphereX[s][j + 1][j + 1];
				x3 = sphereX[s][j + 1][j];
				y1 = sphereY[s][j][j];
				y2 = sphereY[s][j + 1][j + 1];
				y3 = sphereY[s][j + 1][j];
				z1 = sphereZ[j][j];
				z2 = sphereZ[j + 1][j + 1];
				z3 = sphereZ[j + 1][j];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				normalX[s][j][j] = (a1 * b2 - a2 * b1);
				normalY[s][j][j] = (a2 * b0 - a0 * b2);
				normalZ[s][j][j] = (a0 * b1 - a1 * b0) * kn;
			}
			//по внешним 2-м точкам j==jmax
			for (int i = 0; i < jmax; ++i) {
				// Rim points have no outer ring, so a finite difference is used instead: x from
				// the height step to the next rim point, y from the step inward to ring jmax − 1,
				// and a fixed z of kn × kn = 0.25.
				normalX[s][jmax][i] = (sphereZ[jmax][i + 1] - sphereZ[jmax][i]) * kn;
				normalY[s][jmax][i] = -kn * (sphereZ[jmax - 1][i] - sphereZ[jmax][i]);
				normalZ[s][jmax][i] = kn * kn;
			}
			//крайняя точка берётся у соседнего сегмента
			if (s == 0) {
				// The rim's last point copies a neighbouring wedge's first rim normal. For s = 0
				// the source is wedge sphereSegments − 1, which this loop fills later, so it holds
				// the value from the previous call, 0 on the first.
				normalX[s][jmax][jmax] = normalX[sphereSegments - 1][jmax][0];
				normalY[s][jmax][jmax] = normalY[sphereSegments - 1][jmax][0];
				normalZ[s][jmax][jmax] = normalZ[sphereSegments - 1][jmax][0];
			}
			if (s > 0) {
				normalX[s][jmax][jmax] = normalX[s - 1][jmax][0];
				normalY[s][jmax][jmax] = normalY[s - 1][jmax][0];
				normalZ[s][jmax][jmax] = normalZ[s - 1][jmax][0];
			}
		}
		//Добавляем локальные сдвиги сегмента
		if (touch_x > 0.04f) touch_x_1 = touch_x_1 - 0.02f;
		if (touch_x < -0.04f) touch_x_1 = touch_x_1 + 0.02f;
			
		touch_x = touch_x_1 + 0.1f * touch_x_0; //-1....1
		if (touch_y > 0.04f) touch_y_1 = touch_y_1 - 0.02f;
		if (touch_y < -0.04f) touch_y_1 = touch_y_1 + 0.02f;
		touch_y = touch_y_1 + 0.1f * touch_y_0; //-1....1
		// t_xy sums both axes; every tilt angle below is multiplied by it, so 0 means no tilt at
		// all.
		float t_xy = Math.abs(touch_x) + Math.abs(touch_y);
		float scene_y;
		float scene_z;
		float dir_x;
		float dir_y;
		float dir_z;
		float siny;
		float sinz;
		float cosy;
		float cosz;
		//Строим и поворачиваем отдельно циф. циферблат
		for (int c = 0; c <= dmax; ++c) {
			for (int k = 0; k <= 4; ++k) {
				// The tilt angle is bounded by 0.05 × t_xy radians and varies with position: the
				// turn about y with x, the turn about x with y, as for the markers and hands.
				// t_xy = 1 allows up to about 2.9°.
				scene_y = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + dialx0[c][k] + t_xy)) * (0.5f * t_xy)); 
				scene_z = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + dialy0[c][k] + t_xy)) * (0.5f * t_xy));
				siny = (float) Math.sin(scene_y);
				sinz = (float) Math.sin(scene_z);
				cosy = (float) Math.cos(scene_y);
				cosz = (float) Math.cos(scene_z);
				// Turns about y by scene_y, mixing x and z, then about x by scene_z, mixing the
				// new z with y. Each corner gets angles from its own flat position, so the shapes
				// ripple rather than turn as one body.
				dialx[c][k] = dialx0[c][k] * cosy - dialz0[c][k] * siny;
				dir_z = (dialx0[c][k] * siny + dialz0[c][k] * cosy);
				dialz[c][k] = dir_z * cosz - dialy0[c][k] * sinz;
				dialy[c][k] = dir_z * sinz + dialy0[c][k] * cosz;
			}
		}

		// Fonts 1 and 3 scale the z part of every tick, marker and hand normal by 0.2 instead of
		// 1, turning the normals toward the xy plane before the shader normalises them.
		float dx1 = 1f;
		if (font0 == 1 || font0 == 3) dx1 = 0.2f; //толщина для плоских циферблатов и стрелок

		// Face normals of the four tick triangles in getVertex's corner order: n1 for (0, 2, 1),
		// n2 for (0, 3, 2), n3 for (0, 4, 3) and n4 for (0, 1, 4), each the cross product of its
		// two edges from the apex.
		for (int c = 0; c <= dmax; ++c) {
			x1 = dialx[c][0];
			x2 = dialx[c][2];
			x3 = dialx[c][1];
			y1 = dialy[c][0];
			y2 = dialy[c][2];
			y3 = dialy[c][1];
			z1 = dialz[c][0];
			z2 = dialz[c][2];
			z3 = dialz[c][1];
			a0 = x2 - x1;
			a1 = y2 - y1;
			a2 = z2 - z1;
			b0 = x3 - x1;
			b1 = y3 - y1;
			b2 = z3 - z1;
			float xn1 = (a1 * b2 - a2 * b1);
			float yn1 = (a2 * b0 - a0 * b2);
			float zn1 = (a0 * b1 - a1 * b0) * dx1;
	
			x1 = dialx[c][0];
			x2 = dialx[c][3];
			x3 = dialx[c][2];
			y1 = dialy[c][0];
			y2 = dialy[c][3];
			y3 = dialy[c][2];
			z1 = dialz[c][0];
			z2 = dialz[c][3];
			z3 = dialz[c][2];
			a0 = x2 - x1;
			a1 = y2 - y1;
			a2 = z2 - z1;
			b0 = x3 - x1;
			b1 = y3 - y1;
			b2 = z3 - z1;
			float xn2 = (a1 * b2 - a2 * b1);
			float yn2 = (a2 * b0 - a0 * b2);
			float zn2 = (a0 * b1 - a1 * b0) * dx1;
	
			x1 = dialx[c][0];
			x2 = dialx[c][4];
			x3 = dialx[c][3];
			y1 = dialy[c][0];
			y2 = dialy[c][4];
			y3 = dialy[c][3];
			z1 = dialz[c][0];
			z2 = dialz[c][4];
			z3 = dialz[c][3];
			a0 = x2 - x1;
			a1 = y2 - y1;
			a2 = z2 - z1;
			b0 = x3 - x1;
			b1 = y3 - y1;
			b2 = z3 - z1;
			float xn3 = (a1 * b2 - a2 * b1);
			float yn3 = (a2 * b0 - a0 * b2);
			float zn3 = (a0 * b1 - a1 * b0) * dx1;
	
			x1 = dialx[c][0];
			x2 = dialx[c][1];
			x3 = dialx[c][4];
			y1 = dialy[c][0];
			y2 = dialy[c][1];
			y3 = dialy[c][4];
			z1 = dialz[c][0];
			z2 = dialz[c][1];
			z3 = dialz[c][4];
			a0 = x2 - x1;
			a1 = y2 - y1;
			a2 = z2 - z1;
			b0 = x3 - x1;
			b1 = y3 - y1;
			b2 = z3 - z1;
			float xn4 = (a1 * b2 - a2 * b1);
			float yn4 = (a2 * b0 - a0 * b2);
			float zn4 = (a0 * b1 - a1 * b0) * dx1;
	
			// Each corner gets the sum of the two faces it belongs to: corner 1 lies on faces 1
			// and 4, corner 2 on faces 1 and 2, and so on.
			dialNormalX[c][1] = xn1 + xn4;
			dialNormalY[c][1] = yn1 + yn4;
			dialNormalZ[c][1] = zn1 + zn4;
			dialNormalX[c][2] = xn1 + xn2;
			dialNormalY[c][2] = yn1 + yn2;
			dialNormalZ[c][2] = zn1 + zn2;
			dialNormalX[c][3] = xn2 + xn3;
			dialNormalY[c][3] = yn2 + yn3;
			dialNormalZ[c][3] = zn2 + zn3;
			dialNormalX[c][4] = xn3 + xn4;
			dialNormalY[c][4] = yn3 + yn4;
			dialNormalZ[c][4] = zn3 + zn4;
			// The apex adds all four corner normals, counting each face twice; the shader
			// normalises, so only the direction counts.
			dialNormalX[c][0] = dialNormalX[c][1] + dialNormalX[c][2] + dialNormalX[c][3] + dialNormalX[c][4];
			dialNormalY[c][0] = dialNormalY[c][1] + dialNormalY[c][2] + dialNormalY[c][3] + dialNormalY[c][4];
			dialNormalZ[c][0] = dialNormalZ[c][1] + dialNormalZ[c][2] + dialNormalZ[c][3] + dialNormalZ[c][4];
		}

		//Строим и поворачиваем отдельно цифры циферблата
		for (int c = 0; c <= 11; ++c) {
			for (int l = 0; l <= lastDigitSegment[c]; ++l) {
				for (int k = 0; k <= 4; ++k) {
					scene_y = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + digitBaseX[c][l][k] + t_xy)) * (0.5f * t_xy)); 
					scene_z = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + digitBaseY[c][l][k] + t_xy)) * (0.5f * t_xy));
					siny = (float) Math.sin(scene_y);
					sinz = (float) Math.sin(scene_z);
					cosy = (float) Math.cos(scene_y);
					cosz = (float) Math.cos(scene_z);
					// Same per-corner tilt as for the ticks, taken from the flat marker layout.
					digx[c][l][k] = digitBaseX[c][l][k] * cosy - digitBaseZ[c][l][k] * siny;
					dir_z = (digitBaseX[c][l][k] * siny + digitBaseZ[c][l][k] * cosy);
					digz[c][l][k] = dir_z * cosz - digitBaseY[c][l][k] * sinz;
					digy[c][l][k] = dir_z * sinz + digitBaseY[c][l][k] * cosz;
				}
			}
		}

		// Same face and corner sums as for the ticks, for each bar of each marker.
		for (int c = 0; c <= 11; ++c) {
			for (int l = 0; l <= lastDigitSegment[c]; ++l) {
				x1 = digx[c][l][0];
				x2 = digx[c][l][2];
				x3 = digx[c][l][1];
				y1 = digy[c][l][0];
				y2 = digy[c][l][2];
				y3 = digy[c][l][1];
				z1 = digz[c][l][0];
				z2 = digz[c][l][2];
				z3 = digz[c][l][1];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				float xn1 = (a1 * b2 - a2 * b1);
				float yn1 = (a2 * b0 - a0 * b2);
				float zn1 = (a0 * b1 - a1 * b0) * dx1;

				x1 = digx[c][l][0];
				x2 = digx[c][l][3];
				x3 = digx[c][l][2];
				y1 = digy[c][l][0];
				y2 = digy[c][l][3];
				y3 = digy[c][l][2];
				z1 = digz[c][l][0];
				z2 = digz[c][l][3];
				z3 = digz[c][l][2];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				float xn2 = (a1 * b2 - a2 * b1);
				float yn2 = (a2 * b0 - a0 * b2);
				float zn2 = (a0 * b1 - a1 * b0) * dx1;

				x1 = digx[c][l][0];
				x2 = digx[c][l][4];
				x3 = digx[c][l][3];
				y1 = digy[c][l][0];
				y2 = digy[c][l][4];
				y3 = digy[c][l][3];
				z1 = digz[c][l][0];
				z2 = digz[c][l][4];
				z3 = digz[c][l][3];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				float xn3 = (a1 * b2 - a2 * b1);
				float yn3 = (a2 * b0 - a0 * b2);
				float zn3 = (a0 * b1 - a1 * b0) * dx1;

				x1 = digx[c][l][0];
				x2 = digx[c][l][1];
				x3 = digx[c][l][4];
				y1 = digy[c][l][0];
				y2 = digy[c][l][1];
				y3 = digy[c][l][4];
				z1 = digz[c][l][0];
				z2 = digz[c][l][1];
				z3 = digz[c][l][4];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				float xn4 = (a1 * b2 - a2 * b1);
				float yn4 = (a2 * b0 - a0 * b2);
				float zn4 = (a0 * b1 - a1 * b0) * dx1;

				digitNormalX[c][l][1] = xn1 + xn4;
				digitNormalY[c][l][1] = yn1 + yn4;
				digitNormalZ[c][l][1] = zn1 + zn4;
				digitNormalX[c][l][2] = xn1 + xn2;
				digitNormalY[c][l][2] = yn1 + yn2;
				digitNormalZ[c][l][2] = zn1 + zn2;
				digitNormalX[c][l][3] = xn2 + xn3;
				digitNormalY[c][l][3] = yn2 + yn3;
				digitNormalZ[c][l][3] = zn2 + zn3;
				digitNormalX[c][l][4] = xn3 + xn4;
				digitNormalY[c][l][4] = yn3 + yn4;
				digitNormalZ[c][l][4] = zn3 + zn4;
				digitNormalX[c][l][0] = digitNormalX[c][l][1] + digitNormalX[c][l][2] + digitNormalX[c][l][3] + digitNormalX[c][l][4];
				digitNormalY[c][l][0] = digitNormalY[c][l][1] + digitNormalY[c][l][2] + digitNormalY[c][l][3] + digitNormalY[c][l][4];
				digitNormalZ[c][l][0] = digitNormalZ[c][l][1] + digitNormalZ[c][l][2] + digitNormalZ[c][l][3] + digitNormalZ[c][l][4];
			}
		}
		//Строим и поворачиваем отдельно указатели по времени
		Date date = new Date();
		// Local time from Date's deprecated getters; seconds are whole, so the second hand moves
		// in one-second steps.
		int hours = date.getHours();
		int minutes = date.getMinutes();
		int seconds = date.getSeconds();
		// Angles run down from 2π because the rotation below turns counter-clockwise; 15 s gives
		// 2π − π/2 = 3π/2, which turns (0, r) to (r, 0), the 3 o'clock position.
		float s0 = (float) (2.0f * Math.PI - seconds * 2.0f * Math.PI / 60.0f);
		float m0 = (float) (2.0f * Math.PI - minutes * 2.0f * Math.PI / 60.0f);
		// Hour angle over a 12-hour turn including the minute fraction: at 3:30, 4π − 3.5 × π/6
		// points 15° past 3 o'clock, and 15:30 gives 4π − 15.5 × π/6, exactly one turn less, so
		// the same direction.
		float h0 = (float) (4.0f * Math.PI - ((hours + minutes / 60.0f) * 4.0f * Math.PI / 24.0f));
		// Shifts the diamond by dialsize × 0.1, which equals d_size, along +y before rotating, so
		// the bottom corner at −d_size lands on the clock centre and the hand points outward from
		// it.
		for (int i = 0; i <= handSegments; ++i) {
			float baseX = hourBaseX[i];
			float baseY = hourBaseY[i] + dialsize * 0.1f;
			// The hour hand keeps its flat heights, apex 0.25 × d_size and corners 0; the minute
			// and second hands add 0.05 and 0.1 so the three sit at different depths.
			hourZ[i] = hourBaseZ[i];
			hourX[i] = (float) (baseX * Math.cos(h0) - baseY * Math.sin(h0));
			hourY[i] = (float) (baseX * Math.sin(h0) + baseY * Math.cos(h0));
			scene_y = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + hourX[i] + t_xy)) * (0.5f * t_xy)); 
			scene_z = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + hourY[i] + t_xy)) * (0.5f * t_xy));
			siny = (float) Math.sin(scene_y);
			sinz = (float) Math.sin(scene_z);
			cosy = (float) Math.cos(scene_y);
			cosz = (float) Math.cos(scene_z);
			dir_x = hourX[i];
			dir_y = hourY[i];
			// Same per-point tilt as the ticks, applied after the time rotation so it follows the
			// hand's current position.
			hourX[i] = dir_x * cosy - hourZ[i] * siny;
			dir_z = (dir_x * siny + hourZ[i] * cosy);
			hourZ[i] = dir_z * cosz - dir_y * sinz;
			hourY[i] = dir_z * sinz + dir_y * cosz;
		}
		// Face normals for the fan (0, i + 1, i) and the closing face (0, 1, 4) at i = 4, matching
		// getVertex's hand triangles; entry 0 of hourNormalBase is not written.
		for (int i = 0; i <= handSegments; ++i) {
			if (i > 0 && i < handSegments) {
				x1 = hourX[0];
				x2 = hourX[i + 1];
				x3 = hourX[i];
				y1 = hourY[0];
				y2 = hourY[i + 1];
				y3 = hourY[i];
				z1 = hourZ[0];
				z2 = hourZ[i + 1];
				z3 = hourZ[i];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				hourNormalBaseX[i] = (a1 * b2 - a2 * b1);
				hourNormalBaseY[i] = (a2 * b0 - a0 * b2);
				hourNormalBaseZ[i] = (a0 * b1 - a1 * b0) * dx1;
			}
			if (i == handSegments) {
				x1 = hourX[0];
				x2 = hourX[1];
				x3 = hourX[i];
				y1 = hourY[0];
				y2 = hourY[1];
				y3 = hourY[i];
				z1 = hourZ[0];
				z2 = hourZ[1];
				z3 = hourZ[i];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				hourNormalBaseX[i] = (a1 * b2 - a2 * b1);
				hourNormalBaseY[i] = (a2 * b0 - a0 * b2);
				hourNormalBaseZ[i] = (a0 * b1 - a1 * b0) * dx1;
			}
		}
		// Corner i sums the two faces it touches: corner 1 takes faces 1 and 4, a corner i > 1
		// faces i and i − 1. The apex is zeroed at i = 0 and filled by the next loop.
		for (int i = 0; i <= handSegments; ++i) {
			if (i == 0) {
				hourNormalX[0] = 0f;
				hourNormalY[0] = 0f;
				hourNormalZ[0] = 0f; 
			}
			if (i == 1){
				hourNormalX[i] = hourNormalBaseX[1] + hourNormalBaseX[handSegments];
				hourNormalY[i] = hourNormalBaseY[1] + hourNormalBaseY[handSegments];
				hourNormalZ[i] = hourNormalBaseZ[1] + hourNormalBaseZ[handSegments];
			}
			if (i > 1){
				hourNormalX[i] = hourNormalBaseX[i] + hourNormalBaseX[i - 1];
				hourNormalY[i] = hourNormalBaseY[i] + hourNormalBaseY[i - 1];
				hourNormalZ[i] = hourNormalBaseZ[i] + hourNormalBaseZ[i - 1];
			}
		}
		// Apex normal as the sum of the four corner normals; it relies on the zeroing above, or it
		// would keep adding to the previous frame's value.
		for (int i = 1; i <= handSegments; ++i){
			hourNormalX[0] = hourNormalX[0] + hourNormalX[i];
			hourNormalY[0] = hourNormalY[0] + hourNormalY[i];
			hourNormalZ[0] = hourNormalZ[0] + hourNormalZ[i];
		}
		//Минуты
		for (int j = 0; j <= 0; ++j) {
			// The outer j loop runs once, and this pass places the minute hand exactly as the hour
			// hand was placed.
			for (int i = 0; i <= handSegments; ++i) {
				float baseX = minuteBaseX[i];
				float baseY = minuteBaseY[i] + dialsize * 0.1f;
				// Raised 0.05 above the flat outline, so the minute hand sits in front of the hour
				// hand.
				minuteZ[i] = minuteBaseZ[i]+0.05f;
				minuteX[i] = (float) (baseX * Math.cos(m0) - baseY * Math.sin(m0));
				minuteY[i] = (float) (baseX * Math.sin(m0) + baseY * Math.cos(m0));
				scene_y = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + minuteX[i] + t_xy)) * (0.5f * t_xy)); 
				scene_z = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + minuteY[i] + t_xy)) * (0.5f * t_xy));
				siny = (float) Math.sin(scene_y);
				sinz = (float) Math.sin(scene_z);
				cosy = (float) Math.cos(scene_y);
				cosz = (float) Math.cos(scene_z);
				dir_x = minuteX[i];
				dir_y = minuteY[i];
				minuteX[i] = dir_x * cosy - minuteZ[i] * siny;
				dir_z = (dir_x * siny + minuteZ[i] * cosy);
				minuteZ[i] = dir_z * cosz - dir_y * sinz;
				minuteY[i] = dir_z * sinz + dir_y * cosz;
			}
		}
		// Same face normals as for the hour hand.
		for (int i = 0; i <= handSegments; ++i) {
			if (i > 0 && i < handSegments) {
				x1 = minuteX[0];
				x2 = minuteX[i + 1];
				x3 = minuteX[i];
				y1 = minuteY[0];
				y2 = minuteY[i + 1];
				y3 = minuteY[i];
				z1 = minuteZ[0];
				z2 = minuteZ[i + 1];
				z3 = minuteZ[i];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				minuteNormalBaseX[i] = (a1 * b2 - a2 * b1);
				minuteNormalBaseY[i] = (a2 * b0 - a0 * b2);
				minuteNormalBaseZ[i] = (a0 * b1 - a1 * b0) * dx1;
			}
			if (i == handSegments) {
				x1 = minuteX[0];
				x2 = minuteX[1];
				x3 = minuteX[i];
				y1 = minuteY[0];
				y2 = minuteY[1];
				y3 = minuteY[i];
				z1 = minuteZ[0];
				z2 = minuteZ[1];
				z3 = minuteZ[i];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				minuteNormalBaseX[i] = (a1 * b2 - a2 * b1);
				minuteNormalBaseY[i] = (a2 * b0 - a0 * b2);
				minuteNormalBaseZ[i] = (a0 * b1 - a1 * b0) * dx1;
			}
		}
		// Same corner sums as for the hour hand, with the apex zeroed first.
		for (int i = 0; i <= handSegments; ++i) {
			if (i == 0) {
				minuteNormalX[0] = 0f;
				minuteNormalY[0] = 0f;
				minuteNormalZ[0] = 0f;
			}
			if (i == 1) {
				minuteNormalX[i] = minuteNormalBaseX[1] + minuteNormalBaseX[handSegments];
				minuteNormalY[i] = minuteNormalBaseY[1] + minuteNormalBaseY[handSegments];
				minuteNormalZ[i] = minuteNormalBaseZ[1] + minuteNormalBaseZ[handSegments];
			}
			if (i > 1) {
				minuteNormalX[i] = minuteNormalBaseX[i] + minuteNormalBaseX[i - 1];
				minuteNormalY[i] = minuteNormalBaseY[i] + minuteNormalBaseY[i - 1];
				minuteNormalZ[i] = minuteNormalBaseZ[i] + minuteNormalBaseZ[i - 1];
			}
		}
		// Apex normal for the minute hand, added onto the zero set above.
		for (int i = 1; i <= handSegments; ++i) {
			minuteNormalX[0] = minuteNormalX[0] + minuteNormalX[i];
			minuteNormalY[0] = minuteNormalY[0] + minuteNormalY[i];
			minuteNormalZ[0] = minuteNormalZ[0] + minuteNormalZ[i];
		}

		//Секунды
		for (int j = 0; j <= 0; ++j) {
			// Second hand, placed with its own angle s0 in the same way.
			for (int i = 0; i <= handSegments; ++i) {
				float baseX = secondBaseX[i];
				float baseY = secondBaseY[i] + dialsize * 0.1f;
				// Raised 0.1, in front of both other hands.
				secondZ[i] = secondBaseZ[i]+0.1f;
				secondX[i] = (float) (baseX * Math.cos(s0) - baseY * Math.sin(s0));
				secondY[i] = (float) (baseX * Math.sin(s0) + baseY * Math.cos(s0));
				scene_y = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + secondX[i] + t_xy)) * (0.5f * t_xy)); 
				scene_z = (float) (0.10f * Math.sin(3 * 2.0f * Math.PI * (10f + secondY[i] + t_xy)) * (0.5f * t_xy));
				siny = (float) Math.sin(scene_y);
				sinz = (float) Math.sin(scene_z);
				cosy = (float) Math.cos(scene_y);
				cosz = (float) Math.cos(scene_z);
				dir_x = secondX[i];
				dir_y = secondY[i];
				secondX[i] = dir_x * cosy - secondZ[i] * siny;
				dir_z = (dir_x * siny + secondZ[i] * cosy);
				secondZ[i] = dir_z * cosz - dir_y * sinz;
				secondY[i] = dir_z * sinz + dir_y * cosz;
			}
		}
		// Same face normals as for the hour hand.
		for (int i = 0; i <= handSegments; ++i) {
			if (i > 0 && i < handSegments) {
				x1 = secondX[0];
				x2 = secondX[i + 1];
				x3 = secondX[i];
				y1 = secondY[0];
				y2 = secondY[i + 1];
				y3 = secondY[i];
				z1 = secondZ[0];
				z2 = secondZ[i + 1];
				z3 = secondZ[i];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				secondNormalBaseX[i] = (a1 * b2 - a2 * b1);
				secondNormalBaseY[i] = (a2 * b0 - a0 * b2);
				secondNormalBaseZ[i] = (a0 * b1 - a1 * b0) * dx1;
			}
			if (i == handSegments) {
				x1 = secondX[0];
				x2 = secondX[1];
				x3 = secondX[i];
				y1 = secondY[0];
				y2 = secondY[1];
				y3 = secondY[i];
				z1 = secondZ[0];
				z2 = secondZ[1];
				z3 = secondZ[i];
				a0 = x2 - x1;
				a1 = y2 - y1;
				a2 = z2 - z1;
				b0 = x3 - x1;
				b1 = y3 - y1;
				b2 = z3 - z1;
				secondNormalBaseX[i] = (a1 * b2 - a2 * b1);
				secondNormalBaseY[i] = (a2 * b0 - a0 * b2);
				secondNormalBaseZ[i] = (a0 * b1 - a1 * b0) * dx1;
			}
		}
		// Same corner sums as for the hour hand, with the apex zeroed first.
		for (int i = 0; i <= handSegments; ++i) {
			if (i == 0) {
				secondNormalX[0] = 0f;
				secondNormalY[0] = 0f;
				secondNormalZ[0] = 0f;
			}
			if (i == 1) {
				secondNormalX[i] = secondNormalBaseX[1] + secondNormalBaseX[handSegments];
				secondNormalY[i] = secondNormalBaseY[1] + secondNormalBaseY[handSegments];
				secondNormalZ[i] = secondNormalBaseZ[1] + secondNormalBaseZ[handSegments];
			}
			if (i > 1) {
				secondNormalX[i] = secondNormalBaseX[i] + secondNormalBaseX[i - 1];
				secondNormalY[i] = secondNormalBaseY[i] + secondNormalBaseY[i - 1];
				secondNormalZ[i] = secondNormalBaseZ[i] + secondNormalBaseZ[i - 1];
			}
		}
		// Apex normal for the second hand, added onto the zero set above.
		for (int i = 1; i <= handSegments; ++i) {
			secondNormalX[0] = secondNormalX[0] + secondNormalX[i];
			secondNormalY[0] = secondNormalY[0] + secondNormalY[i];
			secondNormalZ[0] = secondNormalZ[0] + secondNormalZ[i];
		}
	}

	/**
	 * The three phases that animate the disc's colour patterns, and their steps. A step of 0
	 * means not yet chosen; Mosaic picks a random one on first use.
	 */
	private float patternPhaseStep1 = 0f;
	private float patternPhaseStep2 = 0f;
	private float patternPhaseStep3 = 0f;
	/**
	 * Each phase changes by 0.1 × its step per frame in Mosaic and turns back at ±8π.
	 */
	private float patternPhase1 = 0f;
	private float patternPhase2 = 0f;
	private float patternPhase3 = 0f;

}
