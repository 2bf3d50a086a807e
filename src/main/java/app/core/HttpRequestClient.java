package app.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

// POSTs a body to a URL and reads the answer; a JSON answer's top-level values fill the HttpResponse.
public class HttpRequestClient {
	private static final int TIMEOUT_MS = 10000;

	public HttpResponse postWithMode(String url, String body, ResponseType type, Map<String, String> headers) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			if (type == ResponseType.JSON) {
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			}
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();

			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			for (int n; (n = in.read(chunk)) != -1;) {
				buf.write(chunk, 0, n);
			}
			in.close();

			HttpResponse response = new HttpResponse();
			if (type == ResponseType.JSON) {
				JSONObject json = new JSONObject(buf.toString("UTF-8"));
				Hashtable<String, String> values = new Hashtable<String, String>();
				for (Iterator<String> keys = json.keys(); keys.hasNext();) {
					String key = keys.next();
					values.put(key, json.get(key).toString());
				}
				response.setStore(values);
			}
			return response;
		} finally {
			conn.disconnect();
		}
	}
}
