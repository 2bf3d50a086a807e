package app.core;

import android.content.Context;

// One trace record sent by ReportBuilder: the account (source) name and a result or error code.
public class CallSessionStore {
	private final Context context;
	private String accountName = null;
	private String sessionId = null;

	public CallSessionStore(Context context) {
		this.context = context;
	}

	public void setAccountName(String name) {
		accountName = name;
	}

	public void setSessionId(String id) {
		sessionId = id;
	}

	String getAccountName() {
		return accountName;
	}

	String getSessionId() {
		return sessionId;
	}
}
