package com.calvivia.android.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

/**
 * AES-128 in ECB mode with PKCS5 padding; the key is the 16 UTF-8 bytes of the given string and
 * the result is hex. A key of another length throws.
 */
public class AES128 {

	public String Encrypt(String plain, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return Hex.toHexString(cipher.doFinal(plain.getBytes("UTF-8")));
	}
}
