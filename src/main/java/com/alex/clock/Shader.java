/*
 * Wraps one OpenGL ES 2.0 program. The constructor compiles a vertex shader and a fragment shader,
 * attaches both, links the program and makes it current. The link methods then look up an
 * attribute or uniform by its name on each call and hand it data. Attribute data comes from
 * client-side FloatBuffers with tightly packed floats. Every call here is a GL call, so it must
 * run on a thread whose EGL context is current.
 */
package com.alex.clock;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * One linked GL program made from a vertex and a fragment shader. The attribute and uniform
 * names are those of MyClassRenderer's shader sources.
 */
public class Shader {

	private final int program;

	/**
	 * Compiles both shaders, links them into a program and makes it current.
	 */
	public Shader(String vertexShaderCode, String fragmentShaderCode) {
		program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShaderCode));
		GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode));
		GLES20.glLinkProgram(program);
		// Uniform setters act on the program in use, so later linkCamera, linkLightSource and
		// matrix calls reach this program only while no other program has been made current.
		GLES20.glUseProgram(program);
	}

	private static int compile(int type, String code) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, code);
		GLES20.glCompileShader(shader);
		return shader;
	}

	public void linkVertexBuffer(FloatBuffer vertexBuffer) {
		linkAttribute("a_vertex", 3, vertexBuffer);
	}

	public void linkNormalBuffer(FloatBuffer normalBuffer) {
		linkAttribute("a_normal", 3, normalBuffer);
	}

	public void linkColorBuffer(FloatBuffer colorBuffer) {
		linkAttribute("a_color", 4, colorBuffer);
	}

	/**
	 * The location is looked up again on every call and is never cached.
	 */
	private void linkAttribute(String name, int size, FloatBuffer buffer) {
		int location = GLES20.glGetAttribLocation(program, name);
		// A stride of 0 means the components follow one another with no gap: 3 floats per vertex
		// for a_vertex and a_normal, and 4 for a_color. They are passed as floats, not normalized.
		GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, buffer);
		GLES20.glEnableVertexAttribArray(location);
	}

	public void linkModelViewProjectionMatrix(float[] modelViewProjectionMatrix) {
		int location = GLES20.glGetUniformLocation(program, "u_modelViewProjectionMatrix");
		// One 4×4 matrix of 16 floats, taken from offset 0. Transpose is false, so the array is
		// read column-major.
		GLES20.glUniformMatrix4fv(location, 1, false, modelViewProjectionMatrix, 0);
	}

	public void linkCamera(float xCamera, float yCamera, float zCamera) {
		GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "u_camera"), xCamera, yCamera, zCamera);
	}

	public void linkLightSource(float xLightPosition, float yLightPosition, float zLightPosition) {
		GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "u_lightPosition"),
				xLightPosition, yLightPosition, zLightPosition);
	}
}
