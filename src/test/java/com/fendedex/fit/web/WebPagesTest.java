/*
 * Robolectric tests that drive the app through one AppDriver: each test opens a host screen,
 * launches a web or text screen, follows into the newly started activity and checks the views it
 * shows. The first test starts the backend before building page URLs. The driver keeps the current
 * activity between calls, so follow() must come after the launch it is meant to pick up.
 */
package com.fendedex.fit.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.RegiestActivity;
import com.fendedex.fit.ui.ServicesDetailActivity;
import com.fendedex.fit.ui.ShowTextActivity;
import com.fendedex.fit.ui.WebTextActivity;
import com.fendedex.fit.ui.WebviewActivity;
import com.fendedex.fit.util.FitnessAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * JUnit makes a new instance for each test method, so no test sees another test's driver or
	 * screens.
	 */
	private final AppDriver driver = new AppDriver();

	/**
	 * Starts the given screen with an empty intent and returns the activity the driver now holds.
	 */
	private Activity open(Class<? extends Activity> from) {
		driver.start(from, new Intent());
		return driver.current();
	}

	@Test
	public void webViewLoadsTheStandInPageKeepsLinksAndGoesBack() throws Exception {
		AppDriver.startBackend();
		Activity host = open(ServicesDetailActivity.class);
		String page = FitnessAPI.getIdleActivity(15);
		ActivityUtil.openWebview(host, page);
		WebviewActivity web = (WebviewActivity) driver.follow();
		WebView view = (WebView) driver.find("webview");
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
		// the page finished loading: the loading dialog is gone and the page's text shows
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(driver.dump(), driver.dump().contains("周末徒步活动"));

		String next = FitnessAPI.getGroupActivity(4);
		// A true answer means the client handles the link itself and loads it in the same view,
		// which is why the last loaded URL changes to next.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, next));
		assertEquals(next, shadowOf(view).getLastLoadedUrl());
		// Two history entries give the view a page to go back to, so the back key is expected to
		// call goBack once.
		shadowOf(view).pushEntryToHistory(page);
		shadowOf(view).pushEntryToHistory(next);
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(view).getGoBackInvocations());

		// the script interface is the app's pages' alone: a link to another site loads without it
		assertTrue(shadowOf(view).getJavascriptInterface("objAndroid") != null);
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://other.example/"));
		assertNull(shadowOf(view).getJavascriptInterface("objAndroid"));
	}

	@Test
	public void descriptionShowsAsHtmlAndAsText() {
		Activity host = open(ServicesDetailActivity.class);
		ActivityUtil.openWebText(host, "<p>器械区</p>");
		assertTrue(driver.follow() instanceof WebTextActivity);
		// The dump shows the WebView with the HTML's text and no tags, so the description was
		// loaded as markup.
		assertTrue(driver.dump().contains("WebView #webview \"器械区\""));

		// current() is the WebTextActivity just followed, so the text screen opens from it.
		ActivityUtil.openShowText(driver.current(), "海景健身房");
		assertTrue(driver.follow() instanceof ShowTextActivity);
		assertEquals("海景健身房", ((TextView) driver.find("textview")).getText().toString());
	}

	@Test
	public void termsPageOpensFromRegisteringAndClosesWithItsCross() {
		open(RegiestActivity.class);
		driver.step("click tv_protocol");
		Activity terms = driver.current();
		// The terms page is shown in the service detail screen.
		assertTrue(terms instanceof ServicesDetailActivity);
		assertTrue(driver.dump().contains("用户协议"));
		driver.find("title_bar_left").performClick();
		// The left title-bar button is expected to finish the terms screen.
		assertTrue(terms.isFinishing());
	}
}
