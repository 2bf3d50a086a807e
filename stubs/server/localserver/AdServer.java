package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Plain stand-in for the ad server (ads.promo-host.example, adserver.example on port 80), not a
 * rebuilt one: every bucket gets one placeholder ad whose creative is a small plain orange PNG served at
 * /media/{fid}.png, in the JSON the app's ad parsers read; feedback is answered "succ".
 */
public class AdServer implements HttpHandler {
	private static final String MEDIA = "http://ads.promo-host.example/media/";

	/** The path of every request received. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		requests.add(path);
		String[] part = path.split("/");
		JSONObject res = new JSONObject();
		res.put("result", "succ");
		if (path.startsWith("/media/")) {
			String fid = part[2].replace(".png", "");
			boolean banner = fid.startsWith("D") || fid.startsWith("F");
			BufferedImage image = new BufferedImage(banner ? 320 : 160, banner ? 50 : 240, BufferedImage.TYPE_INT_RGB);
			Graphics2D paint = image.createGraphics();
			paint.setColor(new Color(0xE8A33D));
			paint.fillRect(0, 0, image.getWidth(), image.getHeight());
			paint.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			LocalServers.reply(ex, 200, png.toByteArray(), "image/png");
			return;
		} else if (path.startsWith("/new/metainfo/")) {
			JSONObject bucket = new JSONObject(), interval = new JSONObject(), usim = new JSONObject();
			for (String b : new String[] { "B", "C", "D", "E", "F" }) {
				bucket.put(b, "Y");
				interval.put(b, "1");
			}
			usim.put("KR", "http://www.sim-store.example");
			res.put("bucket", bucket);
			res.put("interval", interval);
			res.put("usim_countries", usim);
		} else if (path.startsWith("/new/file/info/") || path.startsWith("/file/info/")) {
			res.put("main", ad(part[path.startsWith("/new/") ? 4 : 3]));
		} else if (!path.startsWith("/view/feedback/")) {
			LocalServers.reply(ex, 404, "");
			return;
		}
		LocalServers.reply(ex, 200, res.toJSONString().getBytes("UTF-8"), "application/json; charset=utf-8");
	}

	private static JSONObject ad(String bucket) {
		JSONObject ad = new JSONObject();
		ad.put("aid", "AD" + bucket);
		ad.put("idx", 1L);
		ad.put("event", "click");
		ad.put("action", "http://www.vendor.example");
		ad.put("playtime", 3000L);
		ad.put("guarantee", 1000L);
		ad.put("package_check", "N");
		ad.put("package_name", "");
		JSONObject media = new JSONObject();
		boolean banner = bucket.equals("D") || bucket.equals("F");
		media.put("seq", 1L);
		media.put("fid", bucket + "1");
		media.put("src", MEDIA + bucket + "1.png");
		media.put("type", "r");
		media.put("duration", 3000L);
		media.put("width", banner ? 320L : 160L);
		media.put("height", banner ? 50L : 240L);
		JSONArray list = new JSONArray();
		list.add(media);
		ad.put("list", list);
		return ad;
	}
}
