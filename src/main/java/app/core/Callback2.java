package app.core;

// Called back when a job is complete (WebViewCloser).
public interface Callback2 {
	void onComplete();
}
