package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Stand-in for the Q&A board (qna-board.example:8888): keeps the questions posted to
 * /bbs/qna/write (form fields as sent), lists them newest first in pages at
 * /bbs/qna/list/{lang}/{app}/{bbs}/{lastIdx}/{count} and returns one by its seq_no at
 * /bbs/qna/detail/{lang}/{app}/{bbs}/{seq}. Lists and details see the questions in the language
 * asked (LT0000: all), of the device_id sent (none sent: the public ones) and holding search_item.
 */
public class QnaBoard implements HttpHandler {
	/** The questions posted, oldest first; each holds its form plus "seq_no" and "r_cdate". */
	public final List<Map<String, String>> questions = new ArrayList<Map<String, String>>();

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String[] path = ex.getRequestURI().getPath().split("/");
		Map<String, String> form = LocalServers.form(LocalServers.body(ex));
		JSONObject res = new JSONObject();
		JSONObject result = new JSONObject();
		res.put("result", result);
		if (path.length == 4 && path[3].equals("write")) {
			form.put("seq_no", String.valueOf(questions.size() + 1));
			form.put("r_cdate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			questions.add(form);
			result.put("ref_code", 1L);
		} else if (path.length == 9 && path[3].equals("list")) {
			List<Map<String, String>> found = find(path[4], form);
			int from = Math.min(Integer.parseInt(path[7]), found.size());
			int to = Math.min(from + Integer.parseInt(path[8]), found.size());
			JSONArray data = new JSONArray();
			for (int i = from; i < to; i++) {
				Map<String, String> q = found.get(i);
				JSONObject item = new JSONObject();
				item.put("idx", String.valueOf(i + 1));
				item.put("seq_no", q.get("seq_no"));
				item.put("process_cd", "RST0001");
				item.put("service_national_id", q.get("service_national_id"));
				item.put("user_nm", q.get("user_nm"));
				item.put("user_phone", q.get("phone"));
				item.put("user_title", q.get("title"));
				item.put("r_cdate", q.get("r_cdate"));
				data.add(item);
			}
			result.put("ref_code", 1L);
			result.put("count", (long) data.size());
			result.put("total", (long) found.size());
			res.put("data", data);
		} else if (path.length == 8 && path[3].equals("detail")) {
			List<Map<String, String>> found = find(path[4], form);
			int i = 0;
			while (i < found.size() && !found.get(i).get("seq_no").equals(path[7]))
				i++;
			if (i == found.size()) {
				result.put("ref_code", -1L);
			} else {
				Map<String, String> q = found.get(i);
				JSONObject data = new JSONObject();
				data.put("q_seq_next", i > 0 ? found.get(i - 1).get("seq_no") : "-1");
				data.put("q_seq_pre", i + 1 < found.size() ? found.get(i + 1).get("seq_no") : "-1");
				data.put("q_seq_no", q.get("seq_no"));
				data.put("q_service_national_id", q.get("service_national_id"));
				data.put("q_user_nm", q.get("user_nm"));
				data.put("q_user_phone", q.get("phone"));
				data.put("q_user_title", q.get("title"));
				data.put("q_user_contents", q.get("contents"));
				data.put("q_r_cdate", q.get("r_cdate"));
				data.put("a_seq_no", "");
				data.put("a_status", "RST0001");
				data.put("a_user_title", "");
				data.put("a_user_contents", "");
				data.put("a_r_cdate", "");
				result.put("ref_code", 1L);
				res.put("data", data);
			}
		} else {
			LocalServers.reply(ex, 404, "");
			return;
		}
		LocalServers.reply(ex, 200, res.toJSONString().getBytes("UTF-8"), "application/json; charset=utf-8");
	}

	private List<Map<String, String>> find(String lang, Map<String, String> form) {
		String device = form.containsKey("device_id") ? form.get("device_id") : "";
		String search = form.containsKey("search_item") ? form.get("search_item") : "";
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (int i = questions.size() - 1; i >= 0; i--) {
			Map<String, String> q = questions.get(i);
			if (!lang.equals("LT0000") && !lang.equals(q.get("ltcd")))
				continue;
			if (device.isEmpty() ? "N".equals(q.get("publicyn")) : !device.equals(q.get("device_id")))
				continue;
			if (!search.isEmpty() && !(String.valueOf(q.get("title")) + q.get("contents")).contains(search))
				continue;
			found.add(q);
		}
		return found;
	}
}
