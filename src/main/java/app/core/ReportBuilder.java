package app.core;

import android.content.Context;
import android.content.Intent;

import com.pririra.util.PririraLog;

import org.json.JSONObject;

// Sends one trace record (CallSessionStore) with the launch intent's data on its own thread; failures are dropped.
public class ReportBuilder extends Thread {
	private final CallSessionStore record;
	private final Intent intent;

	public ReportBuilder(Context context, CallSessionStore record, Intent intent) {
		this.record = record;
		this.intent = intent;
	}

	@Override
	public void run() {
		try {
			JSONObject params = new JSONObject();
			params.put(decodeText(""), record.getAccountName());
			params.put(decodeText(""), record.getSessionId());
			params.put(decodeText(""), intent == null ? null : intent.getDataString());
			new HttpRequestClient().postWithMode(decodeText(""), params.toString(), ResponseType.JSON, null);
		} catch (Exception e) {
			PririraLog.printStackTrace(e);
		}
	}

	public static String decodeText(String value) {
		return value;
	}
}
