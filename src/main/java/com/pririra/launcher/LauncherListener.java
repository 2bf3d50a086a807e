package com.pririra.launcher;

// Hears the result of LauncherLinker.initialize (0: config applied, -201: config not fetched).
public interface LauncherListener {
	void recvLauncherResult(int code, String msg);
}
