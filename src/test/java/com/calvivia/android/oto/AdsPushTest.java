package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.calvivia.android.oto.Activitys.EndAdvertiseActivity;
import com.calvivia.android.oto.Activitys.TabView;
import com.calvivia.android.oto.Dialog.DialogAfterCallingAdvertise;
import com.calvivia.android.define.DefinePush;
import com.calvivia.android.oto.notification.DefaultNotification;
import com.google.android.gcm.GCMRegistrar;
import com.pririra.launcher.view.LauncherWebView;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsPushTest {
	private LocalServers servers;

	@Before
	public void startServers() throws Exception {
		servers = LocalServers.start();
		AppHost.app().getSharedPreferences("Option", Context.MODE_PRIVATE).edit()
				.putBoolean("isTermAgree", false).putBoolean("isSimCheck", true).commit();
	}

	@After
	public void stopServers() {
		LocalServers.stop();
	}

	@Test
	public void adsLoadAndShowFromTheAdServerAndTheCacheIsTrimmed() throws Exception {
		// A cache folder of other images beside the ads' one, one file over ClearCache's 100.
		final File images = new File(AppHost.app().getCacheDir(), "images");
		images.mkdirs();
		for (int i = 0; i <= 100; i++) {
			File f = new File(images, "img" + i);
			f.createNewFile();
			f.setLastModified(System.currentTimeMillis() - (200 - i) * 1000L);
		}
		TabView tabs = (TabView) AppHost.launch();
		final File ads = new File(AppHost.app().getCacheDir(), "Advertise");
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return new File(ads, "EE1").exists() && new File(ads, "BB1").exists() && !new File(images, "img0").exists();
			}
		});
		assertTrue(servers.ads.requests.toString(), servers.ads.requests.get(0).startsWith("/new/metainfo/A"));
		assertEquals(100, images.list().length);

		tabs.getTabHost().setCurrentTab(3);
		AppHost.idle();
		final View banner = tabs.getLocalActivityManager().getCurrentActivity().findViewById(R.id.ll_more_advertise);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getVisibility() == View.VISIBLE;
			}
		});
		assertTrue(new File(ads, "FF1").exists());

		tabs.getTabHost().setCurrentTab(0);
		AppHost.idle();
		final Activity dial = tabs.getLocalActivityManager().getCurrentActivity();
		// A call from Dial, once the rates make China's code known.
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "CHN".equals(((OTOApplication) AppHost.app()).cData.searchCountry("", "861391234"));
			}
		});
		for (int key : new int[] { R.id.BTN_DIAL8, R.id.BTN_DIAL6, R.id.BTN_DIAL1, R.id.BTN_DIAL3, R.id.BTN_DIAL9 })
			dial.findViewById(key).performClick();
		dial.findViewById(R.id.BTN_DIAL_CALL).performClick();
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(dial).peekNextStartedActivity() != null;
			}
		});
		assertEquals(Intent.ACTION_CALL, shadowOf(dial).getNextStartedActivity().getAction());
		// The phone's in-call screen comes to the top and goes: Dial stops and resumes.
		AppHost.top(new ComponentName("com.android.dialer", "com.android.incallui.InCallActivity"));
		Instrumentation phone = new Instrumentation();
		phone.callActivityOnPause(dial);
		phone.callActivityOnStop(dial);
		phone.callActivityOnRestart(dial);
		phone.callActivityOnStart(dial);
		phone.callActivityOnResume(dial);
		AppHost.idle();
		boolean afterCallAd = false;
		for (Dialog d : ShadowDialog.getShownDialogs())
			afterCallAd |= d instanceof DialogAfterCallingAdvertise && d.isShowing();
		assertTrue(afterCallAd);

		dial.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent end = shadowOf(dial).getNextStartedActivity();
		while (end != null && !EndAdvertiseActivity.class.getName().equals(end.getComponent().getClassName()))
			end = shadowOf(dial).getNextStartedActivity();
		assertNotNull(end);
		AppHost.start(end);
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.app().getString(R.string.main_finish_toast).equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void pushRegistersAndAMessageOpensTheTabs() throws Exception {
		AppHost.launch();
		Intent registration = startedService(GCMIntentService.class);
		String regId = registration.getStringExtra("registration_id");
		runIntentService(registration);

		Context app = AppHost.app();
		assertEquals(regId, app.getSharedPreferences("Option", Context.MODE_PRIVATE).getString("push_token", ""));
		assertEquals(regId, GCMRegistrar.getRegistrationId(app));
		assertEquals(regId, app.getSharedPreferences(app.getPackageName() + ".profile", Context.MODE_PRIVATE).getString("token", ""));
		// the rate update sends 3300 too; the push registration's carries the id
		AppHost.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return servers.packets("3300").toString().contains(regId);
			}
		});

		// A push reaches the app as GCM's broadcast; the manifest's receiver hands it to the service.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra(DefinePush.EXTRA_PUSH_MSG_TYPE, DefaultNotification.PUSH_TYPE_NEWS).putExtra(DefinePush.EXTRA_PUSH_MESSAGE, "News today"));
		AppHost.idle();
		runIntentService(startedService(GCMIntentService.class));
		Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(DefaultNotification.NOTIFICATION_UNIQUE_ID);
		assertEquals("News today", shown.tickerText);
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		TabView tabs = (TabView) AppHost.start(open);
		AppHost.idle();
		assertEquals(3, tabs.getTabHost().getCurrentTab());
	}

	@Test
	public void outgoingCallIsRewrittenFromTheStoredDtmfValues() {
		Context app = AppHost.app();
		// What OTOCustomActivity.setDtmf_nc / setDtmf_number would store; no screen calls them.
		app.getSharedPreferences("Option", Context.MODE_PRIVATE).edit().putString("dtmf_nc", "82").putString("dtmf_number", "1012345678").commit();
		assertEquals("16000000,821012345678#", dial(app, "0212345678"));
		assertEquals("0", app.getSharedPreferences("Option", Context.MODE_PRIVATE).getString("dtmf_nc", ""));
		// Once used the values are reset, so the next call goes out as dialled.
		assertEquals("0212345678", dial(app, "0212345678"));
	}

	@Test
	public void aServiceEventOfTheSdkIsLogged() throws Exception {
		// A zone where it is now past noon, so a 12-hour clock would show another hour.
		TimeZone zone = TimeZone.getDefault();
		int offset = (int) ((14 - System.currentTimeMillis() / 3600000 % 24 + 24) % 24);
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset > 12 ? offset - 24 : offset)));
		long now = System.currentTimeMillis();
		try {
			AppHost.launch();
			Activity page = Robolectric.buildActivity(LauncherWebView.class, new Intent().putExtra("", "http://127.0.0.1/page")).setup().get();
			WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
			shadowOf(view).getWebViewClient().onPageFinished(view, "http://127.0.0.1/page");
			AppHost.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return !servers.logs.isEmpty();
				}
			});
			Map<String, String> log = servers.logs.get(0);
			assertEquals("ACT0001", log.get("app_cd"));
			assertEquals("1000", log.get("event_cd"));
			long logged = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").parse(log.get("event_dttm")).getTime();
			assertTrue(log.get("event_dttm"), logged >= now - 1000 && logged <= System.currentTimeMillis());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	/** Places an outgoing call as Android does: an ordered broadcast whose result data is the number dialled. */
	private static String dial(Context app, String number) {
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		app.sendOrderedBroadcast(call, null, null, null, Activity.RESULT_OK, number, null);
		AppHost.idle();
		return shadowOf(AppHost.app()).getReceiversForIntent(call).get(0).getResultData();
	}

	/** The service start that the app asked for last, of the given service. */
	private static Intent startedService(Class<?> service) {
		Intent intent, found = null;
		while ((intent = shadowOf(AppHost.app()).getNextStartedService()) != null) {
			if (service.getName().equals(intent.getComponent().getClassName()))
				found = intent;
		}
		assertNotNull(service.getSimpleName() + " not started", found);
		return found;
	}

	/** Runs an intent through the app's GCMIntentService as Android would on its worker thread. */
	private static void runIntentService(Intent intent) throws Exception {
		IntentService service = Robolectric.buildIntentService(GCMIntentService.class, intent).create().get();
		Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		handle.invoke(service, intent);
		AppHost.idle();
	}
}
