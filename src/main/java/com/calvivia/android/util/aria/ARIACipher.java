package com.calvivia.android.util.aria;

import com.calvivia.android.util.PKCS5Padding;

import org.bouncycastle.crypto.engines.ARIAEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

/**
 * ARIA (KS X 1213) in ECB mode over 16-byte blocks: the text is padded with PKCS5Padding and sent
 * as hex.
 */
public class ARIACipher {
	private static final int BLOCK_SIZE = 16;

	private final byte[] key;

	public ARIACipher(byte[] key) {
		this.key = key;
	}

	public String encryptString(String plain) throws Exception {
		return Hex.toHexString(process(true, PKCS5Padding.pad(plain.getBytes("UTF-8"), BLOCK_SIZE)));
	}

	public String decryptString(String cipherText) throws Exception {
		return new String(PKCS5Padding.unpad(process(false, Hex.decode(cipherText)), BLOCK_SIZE), "UTF-8");
	}

	private byte[] process(boolean encrypt, byte[] in) {
		ARIAEngine engine = new ARIAEngine();
		engine.init(encrypt, new KeyParameter(key));
		byte[] out = new byte[in.length];
		for (int i = 0; i < in.length; i += BLOCK_SIZE) {
			engine.processBlock(in, i, out, i);
		}
		return out;
	}
}
