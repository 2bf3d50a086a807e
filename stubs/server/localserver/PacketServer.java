package localserver;

import com.calvivia.android.oto.define.DefineClientInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;

import org.bouncycastle.crypto.engines.ARIAEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Stand-in for call/update packet server 1 or 2 (POST /call, /update): reads the packet-num
 * header and the hex ARIA-ECB body under DefineClientInfo.ARIA_KEY, and answers packets 3690,
 * 3050, 3300 and 3320 from the request and the data LocalServers holds, encrypted the same way
 * with PKCS#7 padding.
 */
class PacketServer implements HttpHandler {
	private final LocalServers data;
	private final int server;

	PacketServer(LocalServers data, int server) {
		this.data = data;
		this.server = server;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String packet = ex.getRequestHeaders().getFirst("packet-num");
		String seq = ex.getRequestHeaders().getFirst("packet-seq");
		if (server == 1 && data.server1Down) {
			LocalServers.reply(ex, 503, "");
			return;
		}
		JSONObject req;
		try {
			req = (JSONObject) new JSONParser().parse(new String(aria(false, Hex.decode(LocalServers.body(ex).trim())), "UTF-8").trim());
		} catch (Exception e) {
			LocalServers.reply(ex, 400, "");
			return;
		}
		req.put("packet", packet);
		req.put("server", server);
		data.packets.add(req);

		JSONObject res = new JSONObject();
		if (server == 1 && data.server1RetCode != 0)
			res.put("ret_code", data.server1RetCode);
		else
			answer(packet, req, res);

		byte[] plain = res.toJSONString().getBytes("UTF-8");
		int pad = 16 - plain.length % 16;
		byte[] padded = new byte[plain.length + pad];
		System.arraycopy(plain, 0, padded, 0, plain.length);
		for (int i = plain.length; i < padded.length; i++)
			padded[i] = (byte) pad;
		ex.getResponseHeaders().set("packet-num", String.valueOf(packet));
		ex.getResponseHeaders().set("packet-seq", String.valueOf(seq));
		ex.getResponseHeaders().set("r-code", String.valueOf(res.get("ret_code")));
		LocalServers.reply(ex, 200, Hex.toHexString(aria(true, padded)).getBytes("UTF-8"), "text/plain");
	}

	private void answer(String packet, JSONObject req, JSONObject res) {
		if ("3690".equals(packet)) {
			String number = data.accessNumbers.get(req.get("called_nc"));
			if (number == null) {
				res.put("ret_code", -710L);
			} else {
				res.put("ret_code", 1L);
				res.put("service_num", number);
			}
		} else if ("3050".equals(packet)) {
			res.put("ret_code", 1L);
		} else if ("3300".equals(packet)) {
			res.put("ret_code", 1L);
			res.put("ri_ver", data.riVer);
			res.put("free_minute", data.freeMinute);
			res.put("is_ad", data.isAd);
		} else if ("3320".equals(packet)) {
			List<String[]> rows = data.rates.get(req.get("loc_ctr"));
			if (rows == null)
				rows = data.rates.get(req.get("sub_ctr"));
			JSONArray contents = new JSONArray();
			if (rows != null) {
				for (String[] row : rows) {
					JSONObject item = new JSONObject();
					item.put("uni", row[0]);
					item.put("lfs", row[1]);
					item.put("mfs", row[2]);
					item.put("rel", row[3]);
					item.put("yn", row[4]);
					contents.add(item);
				}
			}
			res.put("ret_code", 1L);
			res.put("update_ver", String.valueOf(data.riVer));
			res.put("update_contents", contents);
		} else {
			res.put("ret_code", -1L);
		}
	}

	private static byte[] aria(boolean encrypt, byte[] in) {
		ARIAEngine engine = new ARIAEngine();
		engine.init(encrypt, new KeyParameter(new String(DefineClientInfo.ARIA_KEY).getBytes()));
		byte[] out = new byte[in.length];
		for (int i = 0; i + 16 <= in.length; i += 16)
			engine.processBlock(in, i, out, i);
		return out;
	}
}
