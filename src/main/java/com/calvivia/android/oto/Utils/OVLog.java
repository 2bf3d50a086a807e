/*
 * Static logging entry points by level, each taking a tag and a message; every body is empty, so
 * calls produce no output.
 */
package com.calvivia.android.oto.Utils;

public final class OVLog {

	/**
	 * 에러발생시 사용
	 */
	public final static void e(String tag, String msg, Throwable tr) {
	}

	/**
	 * 에러발생시 사용
	 */
	public final static void e(String tag, String msg) {
	}

	/**
	 * 디버깅 발생시 사용
	 */
	public final static void d(String tag, String msg) {
	}

	/**
	 * 정보발생시 사용
	 */
	public final static void i(String tag, String msg) {
	}

	/**
	 * 경고발생시 사용
	 */
	public final static void w(String tag, String msg) {
	}

	/**
	 * 상세 로그 발생시 사용
	 */
	public final static void v(String tag, String msg) {
	}
}
