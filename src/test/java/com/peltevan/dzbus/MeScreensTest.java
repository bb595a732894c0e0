/*
 * Robolectric tests of the Me tab and the screens it opens: the version line, the About back icon,
 * the feedback form, and the offline map download and removal. The feedback form validates its
 * fields, sends mail over SMTP and toasts the outcome. me selects the third tab and idles the
 * looper; open clicks a row there and builds the started activity from its intent.
 */
package com.peltevan.dzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.peltevan.dzbus.activity.AboutActivity;
import com.peltevan.dzbus.activity.MainActivity;
import com.peltevan.dzbus.activity.OfflineActivity;
import com.peltevan.dzbus.activity.SuggestionActivity;
import com.peltevan.dzbus.model.AppConfig;

import java.time.Duration;

import javax.mail.Multipart;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and the About, Feedback and Offline screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Selecting tab 2 and idling the looper lets the pager show the Me page before its rows are
	 * clicked.
	 */
	private MainActivity me() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
		idle(0);
		return main;
	}

	private <T extends Activity> T open(Class<T> cls, int row) {
		MainActivity main = me();
		main.findViewById(row).performClick();
		return Robolectric.buildActivity(cls, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void meTabShowsVersionAndRowsOpenTheirScreens() {
		MainActivity main = me();
		// The app name followed by versionName and versionCode.
		assertEquals("公交指南 1.0 1", text(main, R.id.versionText));
		int[] rows = {R.id.aboutLayout, R.id.sugLayout, R.id.offlineLayout};
		Class[] screens = {AboutActivity.class, SuggestionActivity.class, OfflineActivity.class};
		for (int i = 0; i < 3; i++) {
			main.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aboutBackIconCloses() {
		AboutActivity about = open(AboutActivity.class, R.id.aboutLayout);
		assertFalse(about.isFinishing());
		about.findViewById(R.id.backImageView).performClick();
		assertTrue(about.isFinishing());
	}

	/**
	 * Fills both fields, taps submit, then waits for a new toast, polling every 10 ms for up to 30
	 * s. The looper is idled on each pass so results posted back from a background send are
	 * handled. Returns the latest toast text.
	 */
	private String submit(SuggestionActivity s, String content, String contact) throws Exception {
		((TextView) s.findViewById(R.id.sugContent)).setText(content);
		((TextView) s.findViewById(R.id.sugContact)).setText(contact);
		int n = ShadowToast.shownToastCount();
		s.findViewById(R.id.subBtn).performClick();
		for (int i = 0; i < 3000 && ShadowToast.shownToastCount() == n; i++) {
			Thread.sleep(10);
			idle(0);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void feedbackChecksFieldsThenMailsAndToastsTheResult() throws Exception {
		shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A local SMTP server whose real port is read after start and put into AppConfig.
		GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", "smtp"));
		mail.setUser("feedback@mail.example", "feedback@mail.example", "YOUR_SMTP_PASSWORD");
		mail.start();
		// The static mail settings are saved here and restored in finally, so other tests see the
		// original values.
		String host = AppConfig.mailHost, port = AppConfig.mailPort;
		try {
			AppConfig.mailHost = "127.0.0.1";
			AppConfig.mailPort = "" + mail.getSmtp().getPort();
			SuggestionActivity s = open(SuggestionActivity.class, R.id.sugLayout);
			// Empty content is rejected first, then an empty contact, each with its own toast and
			// no mail sent.
			assertEquals("请输入您的反馈意见！", submit(s, "", ""));
			assertEquals("请输入您的联系方式！", submit(s, "车太少", ""));
			assertEquals("反馈意见发送成功！", submit(s, "车太少", "13800000000"));
			assertTrue(s.isFinishing());
			MimeMessage m = mail.getReceivedMessages()[0];
			// The subject carries the device serial. The body is the first part, HTML, holding the
			// text, the contact and the device details.
			assertEquals("公交指南反馈意见 " + Build.SERIAL, m.getSubject());
			assertEquals("feedback@mail.example", m.getAllRecipients()[0].toString());
			MimeBodyPart part = (MimeBodyPart) ((Multipart) m.getContent()).getBodyPart(0);
			assertTrue(part.getContentType().startsWith("text/html"));
			String body = (String) part.getContent();
			assertTrue(body.contains("反馈内容: 车太少<br><br>联系方式：13800000000"));
			assertTrue(body.contains("型号:" + Build.MODEL + "<br>"));
			assertTrue(body.contains("<br><br>手机信息：<br>设备ID(IMEI) = "));
			// The successful send finished the screen, so a new one is built from the same intent.
			// With the server stopped, it must report failure.
			mail.stop();
			s = Robolectric.buildActivity(SuggestionActivity.class, s.getIntent()).setup().get();
			assertEquals("反馈意见发送失败！", submit(s, "车太少", "13800000000"));
		} finally {
			mail.stop();
			AppConfig.mailHost = host;
			AppConfig.mailPort = port;
		}
	}

	@Test
	public void offlineMapDownloadsThenRemovesPackage307() {
		OfflineActivity o = open(OfflineActivity.class, R.id.offlineLayout);
		assertEquals("下载", text(o, R.id.downBtn));
		o.findViewById(R.id.downBtn).performClick();
		idle(300);
		assertEquals("30%", text(o, R.id.percentText));
		assertEquals("下载中", text(o, R.id.downBtn));
		idle(700);
		assertEquals("100%", text(o, R.id.percentText));
		assertEquals("删除", text(o, R.id.downBtn));
		assertEquals("下载完成！", ShadowToast.getTextOfLatestToast());
		// A newly built screen still shows delete, so the downloaded state outlives the activity.
		assertEquals("删除", text(Robolectric.buildActivity(OfflineActivity.class, o.getIntent()).setup().get(), R.id.downBtn));
		o.findViewById(R.id.downBtn).performClick();
		assertEquals("下载", text(o, R.id.downBtn));
		// After removal, the offline map has no update info for the package.
		assertNull(new MKOfflineMap().getUpdateInfo(307));
	}
}
