package com.calvivia.android.util;

/**
 * Pad fills with spaces (0x20), while unpad expects each padding byte to hold the pad length, so
 * the two are not inverses.
 */
public final class PKCS5Padding {

    /**
     * Pad.<br>
     * 블럭 크기의 배수가 되도록 공백(0x20)으로 padding한다.
     * @param in
     * 원문
     * @param blockSize
     * 블럭 크기
     * @return
     * 패딩된 원문
     */
    public static byte[] pad(byte[] in, int blockSize) {
        if (in == null) {
            return null;
        }
        int offset = in.length;
        // Always adds 1 to blockSize bytes; input already a multiple gets a full extra block, e.g.
        // 16 bytes with size 16 gives 32.
        int len = blockSize - (offset % blockSize);
        byte[] out = new byte[offset + len];
        System.arraycopy(in, 0, out, 0, in.length);
        
        for (int i = offset; i < out.length; i++) {
            out[i] = 0x20;
        }
        return out;
    }

    /**
     * unpad.<br>
     * 복호화 된 문장을 unpadding하는 메소드이다.
     * @param in
     * 복호화된원문
     * @param blockSize
     * 블럭 크기
     * @return
     * unpadding된 원문
     */
    public static byte[] unpad(byte[] in, int blockSize) {
        if (in == null) {
            return null;
        }
        int len = in.length;
        // Empty input throws here because index -1 is read.
        byte lastByte = in[len - 1];
        int padValue = lastByte & 0xFF;
        // Returns null when the last byte is not a valid pad length or any padding byte differs
        // from it.
        if (padValue < 1 || padValue > blockSize) {
            return null;
        }
        int offset = len - padValue;
        for (int i = offset; i < len; i++) {
            if (in[i] != padValue) {
                return null;
            }
        }
        byte[] out = new byte[offset];
        System.arraycopy(in, 0, out, 0, offset);
        return out;
    }
}
