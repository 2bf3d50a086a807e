/*
 * Sends a request packet over a raw socket to one of two preset servers picked by service type and
 * returns the parsed reply. If the first server cannot connect, gives no reply or throws, it falls
 * over to the second. The constructor fills network_info with host and port pairs keyed 0 and 1.
 * Each send method first checks that mobile or Wi-Fi is connected, then uses the shared Network
 * object, which is closed before every new connect. Bodies are framed and byte-transformed on the
 * way out and reversed on the way in, empty fields are filled with the text null, and the table is
 * returned only when its head matches the transaction code.
 */
package com.calvivia.android.oto.NetworkUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.calvivia.android.oto.Items.NetworkInfoItem;
import com.calvivia.android.oto.Utils.OVLog;
import com.calvivia.android.oto.Utils.StringUtil;

import java.util.Hashtable;

public class HostInterface {


	/**
	 * All four test flags copy DEFAULT_MODE, so they are all false, and changing that one value
	 * changes every flag together.
	 */
	public final boolean DEFAULT_MODE = false;
	public final boolean IS_UPDATE_TEST = DEFAULT_MODE;
	public final boolean IS_BOARD_TEST = DEFAULT_MODE;
	public final boolean IS_FREE_TEST_KR = DEFAULT_MODE;
	public final boolean IS_FREE_TEST_OTHER = DEFAULT_MODE;

	/**
	 * Service type codes the constructor accepts; any other _iType leaves network_info empty, so
	 * the failover loops run zero times and return null.
	 */
	private final static int UPDATE = 0;
	private final static int BOARD = 1;
	private final static int FREE = 3;
	/**
	 * Milliseconds; the read timeout is divided by the server count, so with two servers each
	 * attempt waits 1500 ms for a reply.
	 */
	private static int CONECT_TIME_OUT = 3000;
	private static int READ_TIME_OUT = 3000;
	/**
	 * Passed unchanged to Network.writeToServer on every send; every constructor branch sets it to
	 * 1.
	 */
	private int iTryCount = 1;
	/**
	 * Keys are read as loop indices 0 and 1, so failover order is key 0 first, then key 1.
	 */
	private Hashtable<Integer, NetworkInfoItem> network_info;
	private Network network;
	private Context mContext = null;
	private ConnectivityManager manager = null;

	public HostInterface(Context mContext, int _iType, String strServiceLoc) {
		this.mContext = mContext;
		// Cached here and fetched again in isConect if it is ever null.
		manager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
		network = new Network();
		network_info = new Hashtable<Integer, NetworkInfoItem>();
		switch (_iType) {
		case UPDATE: {
			NetworkInfoItem item = new NetworkInfoItem("update1.callnet.example", 59341);
			network_info.put(0, item);
			item = new NetworkInfoItem("update2.callnet.example", 59341);
			network_info.put(1, item);
			iTryCount = 1;
			break;
		}
		case BOARD: {
			NetworkInfoItem item = new NetworkInfoItem("board1.callnet.example", 59345);
			network_info.put(0, item);
			item = new NetworkInfoItem("board2.callnet.example", 59345);
			network_info.put(1, item);
			iTryCount = 1;
			break;
		}
		case FREE:
			NetworkInfoItem item;
			// Compared constant-first so a null service location takes the other branch instead of
			// throwing.
			if ("KR".equals(strServiceLoc)) { // KR
				item = new NetworkInfoItem("service1.callnet.example", 65101);
				network_info.put(0, item);
				item = new NetworkInfoItem("service2.callnet.example", 65301);
				network_info.put(1, item);
			} else { // OTHER
				item = new NetworkInfoItem("service1.callnet.example", 65131);
				network_info.put(0, item);
				item = new NetworkInfoItem("service1.callnet.example", 65131);
				network_info.put(1, item);
			}
			iTryCount = 1;
			break;
		}

	}

	/**
	 * Tries each server in turn: a failed connect, a null reply or an exception moves on to the
	 * next server. A reply that parses but carries a different head ends the call with null at
	 * once, without trying the next server.
	 */
	public Hashtable<String, String> sendToServer(String _strTrCode, int receiveBufferSize, byte[] strPacket) {
		if (isConect()) {
			int server_count = network_info.size();
			for (int iCnt = 0; iCnt < server_count; iCnt++) {
				try {
					// The Network instance is shared by every call, so a connection left open by
					// an earlier request is closed before connecting again.
					if (network.isConnect())
						network.disConnect();
					network.getConnect(network_info.get(iCnt).getIP(), network_info.get(iCnt).getPORT(), receiveBufferSize, CONECT_TIME_OUT, READ_TIME_OUT / server_count);
					if (network.isConnect())
						;
					else {
						// On the last server there is nothing left to fall back to, so the call
						// gives up with null.
						if (iCnt == (server_count - 1))
							return null;
						else
							continue;
					}
					OVLog.d("OTO-HostInterface", "F:sendToServer send :" + new String(strPacket));
					network.writeToServer(encodeSecretPacket(strPacket), iTryCount);
					byte[] btReceive = network.readFromServer();
					if (btReceive == null) {
						if (iCnt == (server_count - 1))
							return null;
						else
							continue;
					}
					String strReceive = new String(decodeSecretPacket(btReceive)).trim();
					OVLog.d("OTO-HostInterface", "F:sendToServer receive :" + strReceive);
					// Fills empty backtick-separated fields with null. The pass runs twice because
					// a match uses up its closing backtick: a```b becomes a`null``b after the
					// first pass and a`null`null`b after the second.
					strReceive = strReceive.replaceAll("``", "`null`");
					strReceive = strReceive.replaceAll("``", "`null`");
					// An empty field before an ampersand and, below, a trailing empty field get
					// the same filler; carriage returns are dropped.
					strReceive = strReceive.replaceAll("`&", "`null&");
					strReceive = strReceive.replaceAll("\r", "");
					if (strReceive.endsWith("`")) {
						strReceive = strReceive + "null";
					}
					Hashtable<String, String> tempPacketHashTable = StringUtil.analysisPacket(strReceive);
					if (tempPacketHashTable.get("head").equals(_strTrCode))
						return tempPacketHashTable;
					else
						return null;

				} catch (Exception e) {
					// The exception is logged and the loop goes on to the next server; after the
					// last one the method falls through to null.
					OVLog.e("OTO-HostInterface", "F:sendToServer E:" + e.toString());
				}

			}
		} else
			return null;
		return null;
	}

	// handler 사용
	public Hashtable<String, String> sendToServer(String _strTrCode, int receiveBufferSize, byte[] strPacket, Handler mhandler) {
		// Same failover as the three-argument version, except that for transaction code 100 each
		// fallback from a failed server first sends empty message 2001 to mhandler.
		if (isConect()) {
			int server_count = network_info.size();
			for (int iCnt = 0; iCnt < server_count; iCnt++) {
				try {
					if (network.isConnect())
						network.disConnect();
					network.getConnect(network_info.get(iCnt).getIP(), network_info.get(iCnt).getPORT(), receiveBufferSize, CONECT_TIME_OUT, READ_TIME_OUT / server_count);
					if (network.isConnect())
						;
					else {
						if (iCnt == (server_count - 1))
							return null;
						else {
							if (_strTrCode.equals("100"))
								mhandler.sendEmptyMessage(2001);
							continue;
						}
					}
					OVLog.d("OTO-HostInterface", "F:sendToServer send :" + new String(strPacket));
					network.writeToServer(encodeSecretPacket(strPacket), iTryCount);
					byte[] btReceive = network.readFromServer();
					if (btReceive == null) {
						if (iCnt == (server_count - 1))
							return null;
						else {
							if (_strTrCode.equals("100"))
								mhandler.sendEmptyMessage(2001);
							continue;
						}
					}
					String strReceive = new String(decodeSecretPacket(btReceive)).trim();
					OVLog.d("OTO-HostInterface", "F:sendToServer receive :" + strReceive);
					strReceive = strReceive.replaceAll("``", "`null`");
					strReceive = strReceive.replaceAll("``", "`null`");
					strReceive = strReceive.replaceAll("`&", "`null&");
					strReceive = strReceive.replaceAll("\r", "");
					if (strReceive.endsWith("`")) {
						strReceive = strReceive + "null";
					}
					Hashtable<String, String> tempPacketHashTable = StringUtil.analysisPacket(strReceive);
					if (tempPacketHashTable.get("head").equals(_strTrCode))
						return tempPacketHashTable;
					else
						return null;

				} catch (Exception e) {
					OVLog.e("OTO-HostInterface", "F:sendToServer E:" + e.toString());
				}
			}
		} else
			return null;
		return null;
	}

	// connect time out, read time out 수동으로 설정
	public Hashtable<String, String> sendToServer(String _strTrCode, int receiveBufferSize, byte[] strPacket, int iCTimeOut, int iRTimeOut) {
		// Both caller-supplied timeouts are divided by the server count: iCTimeOut 6000 with two
		// servers gives 3000 ms per connect attempt.
		if (isConect()) {
			int server_count = network_info.size();
			for (int iCnt = 0; iCnt < server_count; iCnt++) {
				try {
					if (network.isConnect())
						network.disConnect();
					network.getConnect(network_info.get(iCnt).getIP(), network_info.get(iCnt).getPORT(), receiveBufferSize, iCTimeOut / server_count, iRTimeOut / server_count);
					if (network.isConnect())
						;
					else {
						if (iCnt == (server_count - 1))
							return null;
						else
							continue;
					}
					OVLog.d("OTO-HostInterface", "F:sendToServer send :" + new String(strPacket));
					network.writeToServer(encodeSecretPacket(strPacket), iTryCount);
					byte[] btReceive = network.readFromServer();
					if (btReceive == null) {
						if (iCnt == (server_count - 1))
							return null;
						else
							continue;
					}
					String strReceive = new String(decodeSecretPacket(btReceive)).trim();
					OVLog.d("OTO-HostInterface", "F:sendToServer receive :" + strReceive);
					strReceive = strReceive.replaceAll("``", "`null`");
					strReceive = strReceive.replaceAll("``", "`null`");
					strReceive = strReceive.replaceAll("`&", "`null&");
					strReceive = strReceive.replaceAll("\r", "");
					if (strReceive.endsWith("`")) {
						strReceive = strReceive + "null";
					}
					Hashtable<String, String> tempPacketHashTable = StringUtil.analysisPacket(strReceive);
					if (tempPacketHashTable.get("head").equals(_strTrCode))
						return tempPacketHashTable;
					else
						return null;

				} catch (Exception e) {
					OVLog.e("OTO-HostInterface", "F:sendToServer E:" + e.toString());
				}

			}
		} else
			return null;
		return null;
	}

	// 전의 프로토콜을 이용하기 위해서 쓰이는 것이다.

	public Hashtable<String, String> sendToServerOld(String _strTrCode, int receiveBufferSize, byte[] strPacket) {
		// Uses the older framing from encodeSecretPacket_old and readFromServerOld with
		// comma-based field fixes. The loop always makes two attempts, keys 0 and 1, whatever
		// network_info.size() is.
		Hashtable<String, String> tempPacketHashTable = null;
		if (!isConect())
			return null;
		int server_count = network_info.size();
		for (int iCnt = 0; iCnt < 2; iCnt++) {
			try {
				if (network.isConnect())
					network.disConnect();
				OVLog.d("OTO-HostInterface", "F:sendToServer send :" + new String(strPacket));
				network.getConnect(network_info.get(iCnt).getIP(), network_info.get(iCnt).getPORT(), receiveBufferSize, CONECT_TIME_OUT, READ_TIME_OUT / server_count);
				// Only a failed connect on the second attempt returns null here. On the first
				// attempt the code carries on, and any exception it raises is swallowed by the
				// empty catch, so key 1 is tried next.
				if (!network.isConnect() && iCnt == 1)
					return null;

				network.writeToServer(encodeSecretPacket_old(strPacket), iTryCount);
				byte[] btReceive = network.readFromServerOld();

				if (btReceive == null && iCnt == 1)
					return null;

				String strReceive = new String(decodeSecretPacket(btReceive)).trim();
				OVLog.d("OTO-HostInterface", "F:sendToServer receive :" + strReceive);

				// Same double pass as in sendToServer, here filling empty comma-separated fields
				// and an empty field before a slash.
				strReceive = strReceive.replaceAll(",,", ",null,");
				strReceive = strReceive.replaceAll(",,", ",null,");
				strReceive = strReceive.replaceAll(",/", ",null/");
				strReceive = strReceive.replaceAll("\r", "");
				if (strReceive.endsWith("`"))
					strReceive = strReceive + "null";

				tempPacketHashTable = StringUtil.analysisPacketOld(strReceive);
				if (tempPacketHashTable.get("head").equals(_strTrCode)) {
					return tempPacketHashTable;
				} else {
					// A head mismatch from the first server retries with the second; from the
					// second it returns null.
					if (iCnt == 1)
						return null;
				}

			} catch (Exception e) {

			}

		}
		return tempPacketHashTable;
	}

	/**
	 * Sends once, with the old framing and no failover, to the server at the given key. server
	 * must be 0 or 1, the only keys the constructor stores. Exceptions are swallowed by the empty
	 * catch.
	 */
	public Hashtable<String, String> sendToServerOld(int server, String _strTrCode, int receiveBufferSize, byte[] strPacket) {
		Hashtable<String, String> tempPacketHashTable = null;
		if (!isConect())
			return tempPacketHashTable;
		try {
			int server_count = network_info.size();
			OVLog.d("OTO-HostInterface", "F:sendToServer send :" + new String(strPacket));
			if (network.isConnect())
				network.disConnect();
			// The read timeout is still divided by the server count though only one server is
			// contacted, giving 1500 ms with two entries.
			network.getConnect(network_info.get(server).getIP(), network_info.get(server).getPORT(), receiveBufferSize, CONECT_TIME_OUT, READ_TIME_OUT / server_count);
			OVLog.d("OTO-HostInterface", "port :" + network_info.get(server).getPORT());
			if (network.isConnect())
				;
			else {
				return null;
			}

			network.writeToServer(encodeSecretPacket_old(strPacket), iTryCount);
			byte[] btReceive = network.readFromServerOld();

			if (btReceive == null) {
				return null;
			} else {
				String strReceive = new String(decodeSecretPacket(btReceive)).trim();
				OVLog.d("OTO-HostInterface", "F:sendToServer receive :" + strReceive);

				strReceive = strReceive.replaceAll(",,", ",null,");
				strReceive = strReceive.replaceAll(",,", ",null,");
				strReceive = strReceive.replaceAll(",/", ",null/");
				strReceive = strReceive.replaceAll("\r", "");

				if (strReceive.endsWith("`"))
					strReceive = strReceive + "null";

				tempPacketHashTable = StringUtil.analysisPacketOld(strReceive);

				if (tempPacketHashTable.get("head").equals(_strTrCode)) {
					return tempPacketHashTable;
				} else {
					return null;
				}
			}
		} catch (Exception e) {

		}

		return tempPacketHashTable;
	}

	/**
	 * True when a mobile or Wi-Fi network is connected; every send method returns null at once
	 * when neither is.
	 */
	private boolean isConect() {
		if (manager == null)
			manager = (ConnectivityManager) mContext.getSystemService(mContext.CONNECTIVITY_SERVICE);
		NetworkInfo mobileNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// either network type may be missing on the device
		return (mobileNetwork != null && mobileNetwork.isConnected()) || (wifiNetwork != null && wifiNetwork.isConnected());
	}

	/**
	 * Closes the shared connection and ignores any exception it throws.
	 */
	public void disConnect() {
		try {
			network.disConnect();
		} catch (Exception e) {
		}
	}

	/**
	 * Reverses encodeSecretPacket byte by byte: subtract 1, then XOR with 0xff, except that 0x00
	 * after subtracting maps to 0xff. Example: 0xBF becomes 0xBE, then 0x41; 0x01 becomes 0x00 and
	 * so 0xff.
	 */
	private static byte[] decodeSecretPacket(byte[] byReceiveMsg) {
		byte key = (byte) 0xff;
		byte[] temp = new byte[byReceiveMsg.length];

		for (int j = 0; j < temp.length; j++) {
			temp[j] = (byte) (byReceiveMsg[j] - 1);

			if (temp[j] == (byte) 0x00) {
				temp[j] = (byte) 0xff;
			} else {
				temp[j] = (byte) (temp[j] ^ key);
			}
		}

		return temp;
	}

	/**
	 * Frame is three fixed bytes 0x03 0x01 0x02, a seven-digit zero-padded ASCII body length, then
	 * the body, so the output is ten bytes longer than the input. Each body byte is XORed with
	 * 0xff and then incremented, with 0xff wrapping to 0x00: 0x41 becomes 0xBE then 0xBF, and 0x00
	 * becomes 0xff then 0x00.
	 */
	private static byte[] encodeSecretPacket(byte[] strPacketData) {
		int i;
		String msgSize = getSecretPacketSize(strPacketData.length);
		i = strPacketData.length;
		byte[] packet_buf = new byte[i + 10];
		packet_buf[0] = 0x03;
		packet_buf[1] = 0x01;
		packet_buf[2] = 0x02;
		packet_buf[3] = msgSize.getBytes()[0];
		packet_buf[4] = msgSize.getBytes()[1];
		packet_buf[5] = msgSize.getBytes()[2];
		packet_buf[6] = msgSize.getBytes()[3];
		packet_buf[7] = msgSize.getBytes()[4];
		packet_buf[8] = msgSize.getBytes()[5];
		packet_buf[9] = msgSize.getBytes()[6];

		byte key = (byte) 0xff;

		for (int j = 0; j < strPacketData.length; j++) {
			packet_buf[j + 10] = (byte) (strPacketData[j] ^ key);
			if (packet_buf[j + 10] == (byte) 0xff) {
				packet_buf[j + 10] = (byte) 0x00;
			} else {
				packet_buf[j + 10] = (byte) (packet_buf[j + 10] + 1);
			}
		}
		return packet_buf;
	}

	/**
	 * Left-pads the decimal length with zeros to seven characters: 42 gives 0000042. A length that
	 * already has seven or more digits is returned unchanged.
	 */
	private static String getSecretPacketSize(int bodySize) {
		String strBodySize = "" + bodySize;

		for (int i = strBodySize.length(); i < 7; i++) {
			strBodySize = "0" + strBodySize;
		}

		return strBodySize;
	}

	// 전의 프로토콜을 이용하기 위해서 쓰이는 것이다.
	private static byte[] encodeSecretPacket_old(byte[] strPacketData) {
		int i;
		// Old frame is fixed bytes 0x03 0x01 0x01, a four-digit length, then the body transformed
		// as in encodeSecretPacket, so the output is seven bytes longer than the input. Replies
		// are still reversed with decodeSecretPacket.
		String msgSize = getSecretPacketSize_old(strPacketData.length);
		i = strPacketData.length;
		byte[] packet_buf = new byte[i + 7];
		packet_buf[0] = 0x03;
		packet_buf[1] = 0x01;
		packet_buf[2] = 0x01;
		packet_buf[3] = msgSize.getBytes()[0];
		packet_buf[4] = msgSize.getBytes()[1];
		packet_buf[5] = msgSize.getBytes()[2];
		packet_buf[6] = msgSize.getBytes()[3];

		byte key = (byte) 0xff;

		for (int j = 0; j < strPacketData.length; j++) {
			packet_buf[j + 7] = (byte) (strPacketData[j] ^ key);
			if (packet_buf[j + 7] == (byte) 0xff) {
				packet_buf[j + 7] = (byte) 0x00;
			} else {
				packet_buf[j + 7] = (byte) (packet_buf[j + 7] + 1);
			}
		}

		OVLog.d("OTO-HostInterface", "F:encodeSecretPacket_old :" + new String(packet_buf));
		return packet_buf;
	}

	/**
	 * Same padding as getSecretPacketSize but to four characters: 42 gives 0042.
	 */
	private static String getSecretPacketSize_old(int bodySize) {
		String strBodySize = "" + bodySize;

		for (int i = strBodySize.length(); i < 4; i++) {
			strBodySize = "0" + strBodySize;
		}

		return strBodySize;
	}

}
