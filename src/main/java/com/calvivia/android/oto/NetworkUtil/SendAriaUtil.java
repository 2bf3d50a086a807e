/*
 * Encrypts a message with ARIACipher keyed from DefineClientInfo.ARIA_KEY, sends it through
 * HttpUtil.sendHttp, and decrypts the trimmed reply body. It returns null when there is no body or
 * when any step throws.
 */
package com.calvivia.android.oto.NetworkUtil;

import android.content.Context;
import android.text.TextUtils;

import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.define.DefineClientInfo;
import com.calvivia.android.util.aria.ARIACipher;
import com.calvivia.android.util.socket.packet.OVPacketResult;

public class SendAriaUtil {

	public static String sendAriaEncryptData(Context context, String sendMsg, String urlString, String packetNum, String packetSeq, String method) {
		String msg = null;
		String ariaKey = new String(DefineClientInfo.ARIA_KEY);
		
		try {
			// When sendMsg is empty, the log line shows packetNum twice instead of the message.
			if (TextUtils.isEmpty(sendMsg))
				OVLog.i("OTO-Free", packetNum + " ==>> " + packetNum);
			else
				OVLog.i("OTO-Free", packetNum + " ==>> " + sendMsg);

			ARIACipher aria = null;

			aria = new ARIACipher(ariaKey.getBytes());

			OVPacketResult result = HttpUtil.sendHttp(urlString, packetNum, packetSeq, aria.encryptString(sendMsg), method);

			if (result != null && result.bodyData != null) {
				// trim drops the trailing newline that HttpUtil appends to every body line, so it
				// is not passed to decryption.
				msg = aria.decryptString(result.bodyData.trim());
			}

			OVLog.i("OTO-Free", packetNum + " receive :: " + msg);

		} catch (Exception e) {
			OVLog.e("OTO-Free", "SendAriaData error : " + e.toString());
		}

		return msg;
	}
}
