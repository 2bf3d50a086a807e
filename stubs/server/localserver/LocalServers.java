package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's outside servers, run on this machine (stubs/hosts points their names
 * here): the call/update packet servers 1 (127.0.0.1) and 2 (127.0.0.2) on ports 59344 and 59342,
 * the Q&A board on 127.0.0.1:8888, the event log on 127.0.0.1:8091 and the ad server on
 * 127.0.0.1:80. Tests call start() and stop(); main() runs them until the process ends.
 */
public class LocalServers {
	public static final String SERVER_1 = "127.0.0.1";
	public static final String SERVER_2 = "127.0.0.2";

	private static LocalServers running;

	/** Data the packet servers hold and answer from. */
	public long riVer = 3;
	public long freeMinute = 30;
	public String isAd = "N";
	/** Access number per country code (called_nc) for packet 3690. */
	public final Map<String, String> accessNumbers = new HashMap<String, String>();
	/** Rate rows {uni, lfs, mfs, rel, yn} per SIM or current country for packet 3320: those of loc_ctr, else of sub_ctr. */
	public final Map<String, List<String[]>> rates = new HashMap<String, List<String[]>>();

	/** Every packet received, as decrypted JSON plus "packet" and "server" (1 or 2). */
	public final List<Map<String, Object>> packets = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
	/** The packets received with the given packet-num, e.g. the 3050 records (sub_ctr, loc_ctr, caller_id). */
	public List<Map<String, Object>> packets(String packetNum) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		synchronized (packets) {
			for (Map<String, Object> p : packets)
				if (packetNum.equals(p.get("packet")))
					list.add(p);
		}
		return list;
	}

	/** Forms posted to /pririra_log.php. */
	public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	/** Server 1 answers every packet with HTTP 503 (no answer for the app) while this is set. */
	public volatile boolean server1Down;
	/** When not 0, server 1 answers every packet with this ret_code (e.g. -700, resend). */
	public volatile long server1RetCode;

	public final QnaBoard board = new QnaBoard();
	public final AdServer ads = new AdServer();

	private final List<HttpServer> servers = new ArrayList<HttpServer>();

	private LocalServers() {
		accessNumbers.put("82", "0801230082");
		accessNumbers.put("1", "0801230001");
		accessNumbers.put("86", "0801230086");
		accessNumbers.put("81", "0801230081");
		// uni is the country's unique id (NationalInfoDB); F free, P free by prefix, else charged
		rates.put("KR", rows(new String[] { "CHN", "P", "P", "1", "Y" }, new String[] { "USA", "F", "F", "1", "Y" }, new String[] { "JPN", "N", "N", "1", "Y" }));
		rates.put("JP", rows(new String[] { "USA", "F", "F", "1", "Y" }, new String[] { "KOR", "F", "F", "1", "Y" }));
	}

	private static List<String[]> rows(String[]... rows) {
		List<String[]> list = new ArrayList<String[]>();
		Collections.addAll(list, rows);
		return list;
	}

	/** Starts the servers, or returns the ones already running. */
	public static synchronized LocalServers start() throws IOException {
		if (running != null)
			return running;
		LocalServers s = new LocalServers();
		try {
			PacketServer packet1 = new PacketServer(s, 1), packet2 = new PacketServer(s, 2);
			s.serve(SERVER_1, 59344, packet1);
			s.serve(SERVER_1, 59342, packet1);
			s.serve(SERVER_2, 59344, packet2);
			s.serve(SERVER_2, 59342, packet2);
			s.serve(SERVER_1, 8888, s.board);
			s.serve(SERVER_1, 8091, s.logHandler());
			s.serve(SERVER_1, 80, s.ads);
		} catch (IOException e) {
			s.close();
			throw e;
		}
		running = s;
		return s;
	}

	public static synchronized void stop() {
		if (running != null)
			running.close();
		running = null;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("local servers running; stop with Ctrl-C");
		Thread.currentThread().join();
	}

	private void serve(String address, int port, HttpHandler handler) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(address, port), 0);
		server.createContext("/", handler);
		server.start();
		servers.add(server);
	}

	private void close() {
		for (HttpServer server : servers)
			server.stop(0);
		servers.clear();
	}

	private HttpHandler logHandler() {
		return new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				if (!ex.getRequestURI().getPath().equals("/pririra_log.php")) {
					reply(ex, 404, "");
					return;
				}
				logs.add(form(body(ex)));
				reply(ex, 200, "OK");
			}
		};
	}

	static String body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
		return out.toString("UTF-8");
	}

	/** Decodes an application/x-www-form-urlencoded body. */
	static Map<String, String> form(String body) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			map.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return map;
	}

	static void reply(HttpExchange ex, int status, String text) throws IOException {
		reply(ex, status, text.getBytes("UTF-8"), "text/plain; charset=utf-8");
	}

	static void reply(HttpExchange ex, int status, byte[] data, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}
}
