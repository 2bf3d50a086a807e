package com.calvivia.android.oto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivia.android.oto.Activitys.HowToUse;
import com.calvivia.android.oto.Activitys.More;
import com.calvivia.android.oto.Activitys.Q_A_Content;
import com.calvivia.android.oto.Dialog.DialogGuideDial;
import com.calvivia.android.oto.Dialog.DialogMainEmergency;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** More's web pages, the dialogs over the tabs, the Q&A board and More's outside links. */
@RunWith(RobolectricTestRunner.class)
public class WebAndBoardTest {
	private LocalServers servers;

	@Before
	public void startServers() throws Exception {
		servers = LocalServers.start();
	}

	@After
	public void stopServers() {
		LocalServers.stop();
	}

	private static String url(Activity screen, int webView) {
		return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
	}

	@Test
	public void noticesClearTheCountAndTheBadge() {
		Nav.option().edit().putInt("NewNoticeCount", 3).commit();
		Activity notice = Nav.row(Nav.more(), R.id.GV_MORE_LIST, More.CODE_NOTICE);
		assertEquals("http://service.example:8888/main.oto?view_id=notice&device_os=AT0001&ltcd=LT0001&service_national=KR&app_type=ACT0001",
				url(notice, R.id.wb_notice));
		assertEquals(0, Nav.option().getInt("NewNoticeCount", -1));
		List<Intent> sent = shadowOf(AppHost.app()).getBroadcastIntents();
		Intent badge = sent.get(sent.size() - 1);
		assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
		assertEquals(0, badge.getIntExtra("badge_count", -1));
		Intent launcher = AppHost.app().getPackageManager().getLaunchIntentForPackage(AppHost.app().getPackageName());
		assertEquals(launcher.getComponent().getClassName(), badge.getStringExtra("badge_count_class_name"));
	}

	@Test
	public void howToUsePagesAndPatent() {
		Activity more = Nav.more();
		Activity list = Nav.row(more, R.id.GV_MORE_LIST, More.CODE_MANUAL);
		((ListView) list.findViewById(R.id.LV_HOW_TO_USE_LIST)).performItemClick(null, 1, 1);
		Activity page = AppHost.start(Nav.next(HowToUse.class));
		assertEquals("http://board.app.example/renewalManual.oto?appcd=AT0001&bbscd=BCT0002&ltcd=LT0001&location=KR&appversion=1.0.0"
				+ "&manual=calling_free&manual_type=MUT0001", url(page, R.id.WB_HTU));

		Activity patent = Nav.row(more, R.id.GV_MORE_LIST, More.CODE_GO_PATENT);
		assertEquals("http://service.example:8888/app/patent.jsp?app_type=ACT0001&ltcd=LT0001", url(patent, R.id.WB_HTU));
		assertEquals(patent.getString(R.string.more_patent), ((TextView) patent.findViewById(R.id.TV_HTU_INDEX)).getText().toString());
	}

	@Test
	public void firstRunGuideThenEmergencyNoticeUntilDismissedForGood() throws Exception {
		String link = "http://service.example:8888/emergency.html";
		Nav.option().edit().putBoolean("isTermAgree", false).putBoolean("isSimCheck", true)
				.putString("SERVER_EMERGENCY_VER", "5").putString("EMERGENCY_LINK", link).commit();
		AppHost.launch();
		Dialog guide = shown(DialogGuideDial.class);
		assertTrue(guide instanceof DialogGuideDial);
		assertEquals(View.GONE, guide.findViewById(R.id.ll_guide_step2_body).getVisibility());
		guide.findViewById(R.id.btn_guide_step1).performClick();
		AppHost.waitFor(() -> guide.findViewById(R.id.ll_guide_step2_body).getVisibility() == View.VISIBLE);
		guide.findViewById(R.id.btn_guide_step2).performClick();
		AppHost.waitFor(() -> !guide.isShowing());

		AppHost.launch();
		Dialog notice = shown(DialogMainEmergency.class);
		assertTrue(notice instanceof DialogMainEmergency);
		assertEquals(link, shadowOf((WebView) notice.findViewById(R.id.wv_main_emergency)).getLastLoadedUrl());
		notice.findViewById(R.id.iv_main_emergency_check_box).performClick();
		notice.findViewById(R.id.tv_main_emergency_close).performClick();
		assertFalse(notice.isShowing());
		assertEquals("5", Nav.option().getString("EMERGENCY_VER", ""));

		ShadowDialog.reset();
		AppHost.launch();
		assertEquals(null, shown(DialogMainEmergency.class));
	}

	static Dialog shown(Class<?> kind) {
		Dialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (kind.isInstance(d))
				found = d;
		return found;
	}

	private Map<String, String> question(String title, String contents) {
		Map<String, String> q = new HashMap<String, String>();
		q.put("seq_no", String.valueOf(servers.board.questions.size() + 1));
		q.put("r_cdate", "2026-12-01 10:00");
		q.put("ltcd", "LT0001");
		q.put("publicyn", "Y");
		q.put("device_id", "another-phone");
		q.put("service_national_id", "KR");
		q.put("user_nm", "Kim");
		q.put("phone", "01099998888");
		q.put("title", title);
		q.put("contents", contents);
		servers.board.questions.add(q);
		return q;
	}

	private static String title(Activity content) {
		return ((TextView) content.findViewById(R.id.TV_QAN_CONTENT_TITLE_Q)).getText().toString();
	}

	private static Activity move(Activity content, int button) throws Exception {
		content.findViewById(button).performClick();
		assertTrue(content.isFinishing());
		Activity next = AppHost.start(Nav.next(Q_A_Content.class));
		AppHost.waitFor(() -> title(next).length() > 0);
		return next;
	}

	@Test
	public void qnaBoardListSearchReadAndWrite() throws Exception {
		question("How do I get a refund", "I was charged twice.");
		question("Calls drop after a minute", "Every call to Japan ends after a minute.");
		Activity qna = Nav.row(Nav.more(), R.id.GV_MORE_LIST, More.CODE_HELP);
		ListView list = (ListView) qna.findViewById(R.id.LV_QNA);
		AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		list.performItemClick(null, 0, 0);
		Activity content = AppHost.start(Nav.next(Q_A_Content.class));
		AppHost.waitFor(() -> title(content).length() > 0);
		assertEquals("Calls drop after a minute", title(content));
		Activity older = move(content, R.id.BTN_QAN_CONTENT_NEXT);
		assertEquals("How do I get a refund", title(older));
		assertEquals("Calls drop after a minute", title(move(older, R.id.BTN_QAN_CONTENT_PRE)));

		((EditText) qna.findViewById(R.id.ET_QNA_SEARCH_KEY_WORD)).setText("refund");
		qna.findViewById(R.id.BTN_QNA_SEARCH_SEARCH).performClick();
		AppHost.waitFor(() -> list.getAdapter().getCount() == 1);

		qna.findViewById(R.id.BTN_QNA_WRITE).performClick();
		String[][] refused = { { "", "", "", "", "popUp_config_writeSubjectErrorTitle1" },
				{ "Cannot call Japan", "", "", "", "popUp_config_writePhoneErrorTitle1" },
				{ "Cannot call Japan", "01012345678", "", "", "popUp_config_writeWriterErrorTitle" },
				{ "Cannot call Japan", "01012345678", "Lee", "Help", "popUp_config_writeContentsErrorTitle1" } };
		int[] fields = { R.id.ET_QNA_WRITE_TITLE, R.id.ET_QNA_WRITE_PHONE, R.id.ET_QNA_WRITE_WRITER, R.id.ET_QNA_WRITE_CONTENTS };
		for (String[] form : refused) {
			for (int i = 0; i < fields.length; i++)
				((EditText) qna.findViewById(fields[i])).setText(form[i]);
			qna.findViewById(R.id.BTN_QNA_WRITE_OK).performClick();
			Dialog refusal = ShadowDialog.getLatestDialog();
			int title = qna.getResources().getIdentifier(form[4], "string", qna.getPackageName());
			assertEquals(qna.getString(title), ((TextView) refusal.findViewById(R.id.TV_OTOD_TITLE)).getText().toString());
			refusal.dismiss();
		}
		assertEquals(2, servers.board.questions.size());

		((EditText) qna.findViewById(R.id.ET_QNA_WRITE_CONTENTS)).setText("No calls to Japan connect since Monday.");
		qna.findViewById(R.id.BTN_QNA_WRITE_OK).performClick();
		AppHost.waitFor(() -> servers.board.questions.size() == 3 && list.getAdapter() != null && list.getAdapter().getCount() == 1);
		Map<String, String> sent = servers.board.questions.get(2);
		assertEquals("Cannot call Japan", sent.get("title"));
		assertEquals("Lee", sent.get("user_nm"));
		assertEquals("LT0001", sent.get("ltcd"));
	}

	@Test
	public void moreLinksOpenSitesAppsOrStorePages() throws Exception {
		Nav.option().edit().putString("ServerVersion", "1.2.0").commit();
		// The app reads the stored server version when it starts.
		((OTOApplication) AppHost.app()).setBasicAppInfo();
		Activity more = Nav.more();
		View update = more.findViewById(R.id.BTN_MORE_UPDATE);
		assertEquals(View.VISIBLE, update.getVisibility());
		update.performClick();
		assertEquals("market://details?id=com.calvivia.android.oto", Nav.next(null).getDataString());

		assertEquals("http://www.vendor.example/kor", Nav.tap(more, R.id.GV_MORE_LIST, More.CODE_GO_HP).getDataString());
		assertEquals("https://m.facebook.com/samplepage", Nav.tap(more, R.id.GV_MORE_LIST, More.CODE_GO_FACE_BOOK).getDataString());
		assertEquals("market://details?id=com.calvivia.android.otog", Nav.tap(more, R.id.GV_MORE_LIST, More.CODE_GO_GLBAL).getDataString());
		assertEquals("market://details?id=com.calvivia.android.roaming", Nav.tap(more, R.id.GV_MORE_LIST, More.CODE_GO_OTO_ROAMING).getDataString());

		for (String app : new String[] { "com.facebook.katana", "com.calvivia.android.otog", "com.calvivia.android.roaming" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = app;
			shadowOf(AppHost.app().getPackageManager()).installPackage(info);
		}
		OTOApplication otoApp = (OTOApplication) AppHost.app();
		more = Nav.more(); // the next run of the app checks the companion apps again
		AppHost.waitFor(() -> otoApp.isOTO && otoApp.isOTORoaming);
		assertEquals("fb://page/100000000000001", Nav.tap(more, R.id.GV_MORE_LIST, More.CODE_GO_FACE_BOOK).getDataString());
		assertEquals("com.calvivia.android.otog.fragment.activitys.LoadingActivity", Nav.tap(more, R.id.GV_MORE_LIST, More.CODE_GO_GLBAL).getComponent().getClassName());
		assertEquals("com.calvivia.android.roaming.activity.EmptyActivity", Nav.tap(more, R.id.GV_MORE_LIST, More.CODE_GO_OTO_ROAMING).getComponent().getClassName());
	}
}
