package com.pririra.launcher;

// Hears the SDK's service events (1000/3000: the launcher web page was shown).
public interface LauncherServiceListener {
	void onService(CallQuestServiceInfo info);
}
