/*
 * Converts between Java integer types and byte arrays, big-endian unless the name says
 * LittleEndian. Encoders shift the value right by multiples of 8 and keep the low byte. Decoders
 * mask each byte with 0xff before shifting, so sign extension cannot spill into higher bits, then
 * OR the pieces together.
 */
package com.calvivia.android.util;

public class DataUtil 
{
    /**
     * long型から8ByteのByteArrayに変換（ビッグエンディアン）
     * @param longVar 対象となるlong型変数
     * @return ByteArray
     */
    public static byte[] longToByteArray(long longVar) {
        byte[] bytes = new byte[8];
        bytes[0] = (byte)((longVar >> 56) & 0xff);
        bytes[1] = (byte)((longVar >> 48) & 0xff);
        bytes[2] = (byte)((longVar >> 40) & 0xff);
        bytes[3] = (byte)((longVar >> 32) & 0xff);
        bytes[4] = (byte)((longVar >> 24) & 0xff);
        bytes[5] = (byte)((longVar >> 16) & 0xff);
        bytes[6] = (byte)((longVar >>  8) & 0xff);
        bytes[7] = (byte)((longVar >>  0) & 0xff);
        
        return bytes;
    }

    /**
     * int型から4ByteのByteArrayに変換（ビッグエンディアン）
     * @param intVar 対象となるint型変数
     * @return ByteArray
     */
    public static byte[] intToByteArray(int intVar) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte)((intVar >> 24) & 0xff);
        bytes[1] = (byte)((intVar >> 16) & 0xff);
        bytes[2] = (byte)((intVar >>  8) & 0xff);
        bytes[3] = (byte)((intVar >>  0) & 0xff);
        
        return bytes;
    }
    
    /**
     * short型から2ByteのByteArrayに変換（ビッグエンディアン）
     * @param s 対象となるshort型変数
     * @return ByteArray
     */
    public static byte[] shortToByteArray(short s) {
	    byte[] result = new byte[2];
	    result[0] = (byte)((s & 0xFF00) >> 8);
	    result[1] = (byte)(s & 0xFF);
	    return result;
    }
    /**
     * Low byte first, so 0x1234 gives {0x34, 0x12}.
     */
    public static byte[] shortToByteArrayLittleEndian(short s) {
	    byte[] bytes = new byte[2];
	    bytes[0] = (byte)((s & 0xFF));
	    bytes[1] = (byte)((s & 0xFF00) >> 8);
	    return bytes;
    }

    /**
     * Returns 0 for null or any length other than 8, so a result of 0 cannot tell a bad buffer
     * from an encoded zero.
     */
    public static long byteToLong(byte[] buffer) {
        if ( (buffer == null) || (buffer.length != 8) )
            return 0L;
        return (((long)(buffer[0] & 0xff)) << 56) | 
                (((long)(buffer[1] & 0xff)) << 48) | 
                (((long)(buffer[2] & 0xff)) <<40) | 
                (((long)(buffer[3] & 0xff)) << 32) | 
                (((long)(buffer[4] & 0xff)) << 24) | 
                (((long)(buffer[5] & 0xff)) << 16) | 
                (((long)(buffer[6] & 0xff)) << 8) | 
                (((long)(buffer[7] & 0xff)) << 0);
    }
    
    /**
     * Does no null or length check and reads only indices 0 to 3. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int byteToInt(byte[] buffer) {
    	return ((buffer[0] & 0xff) << 24) | 
    			((buffer[1] & 0xff) << 16) | 
    			((buffer[2] & 0xff) << 8)  | 
    			((buffer[3] & 0xff));
	}
    
    public static short byteToShort(byte[] data)
	{
	    // data[0] is not masked, but the short cast drops its sign-extended upper bits. For
	    // example {0xFF, 0x80} gives 0xFFFFFF80, which becomes (short)0xFF80 = -128.
	    return (short)((data[0]<<8)|(data[1]&0xff));
	}
    
    public static short byteToShortLittleEndian(byte[] data, int offset)
	{
	    // data[offset] is the low byte and data[offset+1] the high byte, the reverse of
	    // shortToByteArrayLittleEndian.
	    return (short)((data[offset+1]<<8)|(data[offset]&0xff));
	}

}
