package app.core;

// Called back when a job is complete (WebViewCloser).
public interface CompleteCallback {
	void onComplete();
}
