package com.pririra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririra.launcher.view.LauncherWebView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.core.ConfigCache;
import app.core.DeviceProfileStore;
import app.core.LaunchController;

@RunWith(RobolectricTestRunner.class)
public class LauncherLinkerTest {
	private static final String CONFIG = "version=2\nservice=on\n";
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Integer> codes = new ArrayList<Integer>();
	private final String tags = Build.TAGS;
	private HttpServer server;

	@After
	public void stop() {
		if (server != null) server.stop(0);
		ReflectionHelpers.setStaticField(Build.class, "TAGS", tags);
	}

	private String serveConfig() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cfg/saas.cfg", exchange -> {
			byte[] body = CONFIG.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/cfg/saas.cfg";
	}

	// Runs initialize as the app does and waits until its background tasks and their main-thread ends are done.
	private void initialize(String cfgUrl) throws Exception {
		LauncherLinker linker = new LauncherLinker(context, (code, msg) -> codes.add(code));
		linker.initialize("[otocall]", cfgUrl, true, false, true, false, false);
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void initializeFetchesConfigStoresProfileAndAnswersZero() throws Exception {
		initialize(serveConfig());
		assertEquals(CONFIG, new ConfigCache(context).getCachedValue());
		assertEquals("[otocall]", new DeviceProfileStore(context).getSavedId());
		assertEquals(1, codes.size());
		assertEquals(0, (int) codes.get(0));
		// not rooted and the profile matches the app: the request is launched
		assertTrue(LaunchController.getPendingRequest().isRunning());
	}

	@Test
	public void configThatCannotBeFetchedAnswersMinus201() throws Exception {
		int port;
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		initialize("http://127.0.0.1:" + port + "/cfg/saas.cfg");
		assertEquals(1, codes.size());
		assertEquals(-201, (int) codes.get(0));
		assertNull(new ConfigCache(context).getCachedValue());
		assertFalse(new DeviceProfileStore(context).hasProfile());
	}

	@Test
	public void rootedDeviceLaunchesNothing() throws Exception {
		ReflectionHelpers.setStaticField(Build.class, "TAGS", "test-keys");
		initialize(serveConfig());
		assertEquals(0, (int) codes.get(0));
		assertFalse(LaunchController.getPendingRequest().isRunning());
	}

	@Test
	public void serviceListenerHearsThatTheLauncherPageLoaded() {
		List<Integer> events = new ArrayList<Integer>();
		new LauncherLinker(context, null).setServiceListener(info -> events.add(info.getServiceCode()));
		LauncherWebView activity = Robolectric.buildActivity(LauncherWebView.class).setup().get();
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/");
		shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/");
		assertEquals(1, events.size());
		assertEquals(1000, (int) events.get(0));
	}

	private static WebResourceRequest request(String url, boolean mainFrame) {
		return new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return mainFrame; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return null; }
		};
	}

	@Test
	public void launcherPageThatFailsOpensOnceOutside() {
		LauncherWebView activity = Robolectric.buildActivity(LauncherWebView.class).setup().get();
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		WebResourceError error = new WebResourceError() {
			public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
			public CharSequence getDescription() { return "host lookup"; }
		};
		// a failed image opens nothing; the failed page itself opens one screen
		shadowOf(webView).getWebViewClient().onReceivedError(webView, request("http://127.0.0.1/logo.png", false), error);
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(webView).getWebViewClient().onReceivedError(webView, request("http://127.0.0.1/", true), error);
		assertNotNull(shadowOf(activity).getNextStartedActivity());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void registrationHandsThePushIdToTheProfile() {
		new LauncherLinker(context, null).requestFCCRegistration("[otocall]", "reg-123");
		DeviceProfileStore profile = new DeviceProfileStore(context);
		assertEquals("reg-123", profile.getToken());
		assertEquals("[otocall]", profile.getSavedId());
	}
}
