/*
 * Java binding to the native "amrwb-codec" library, which is loaded when the class initializes.
 * init takes a MODE_ value, encode and decode move data between byte arrays, and close ends the
 * session.
 */
package com.calvivia.android.codec;

public class AmrWB
{
	public static final int MODE_7k = 0;
	public static final int MODE_9k = 1;
	public static final int MODE_12k = 2;
	public static final int MODE_14k = 3;
	public static final int MODE_16k = 4;
	public static final int MODE_18k = 5;
	public static final int MODE_20k = 6;
	public static final int MODE_23k = 7;
	public static final int MODE_24k = 8;
	
	/**
	 * Holds one entry per MODE_ constant, indexed by its value 0 to 8, so
	 * MODE_PARSE_BYTE[MODE_12k] reads 33.
	 */
	public static final int[] MODE_PARSE_BYTE = new int[]{18, 24, 33, 37, 41, 47, 51, 59, 61};
	
	public AmrWB()
	{
		
	}
	
	public native int init(int mode);
	public native void close();
	public native int encode(byte[] in, int offset, int RAsamples, byte[] out, int Rbytes);
	public native int decode(byte[] in, int offset, int RAbytes, byte[] out, int Rsamples);
	
	static
	{
		System.loadLibrary("amrwb-codec");
	}
}
