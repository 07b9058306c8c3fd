/*
 * Robolectric tests of the app shell: first-run guide versus a direct start, tab switching with a
 * login gate on the records tab, the homepage banners and located city, routing from the search
 * dialog, and the tab MainActivity selects from intent extras. setUp starts the backend and clears
 * both the saved user and Constant.memberId. The tests set both of these to log in, so clearing
 * them makes every test begin logged out. main() starts MainActivity and pumps for 300 ms so its
 * queued work runs before assertions.
 */
package com.fendedex.fit.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.CoachActivity;
import com.fendedex.fit.ui.GuideActivity;
import com.fendedex.fit.ui.LocationActivity;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.SearchGymListActivity;
import com.fendedex.fit.ui.SplashActivity;
import com.fendedex.fit.util.Constant;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

	private final AppDriver app = new AppDriver();

	@Before
	public void setUp() {
		AppDriver.startBackend();
		User.removeUser(RuntimeEnvironment.getApplication());
		// Constant.memberId is a static field and keeps its value across tests in the same process
		// unless reset here.
		Constant.memberId = "";
	}

	private MainActivity main() {
		MainActivity main = app.start(MainActivity.class, new Intent());
		AppDriver.pump(300);
		return main;
	}

	private String title(int id) {
		return ((TextView) app.current().findViewById(id)).getText().toString();
	}

	private Object splash() {
		SplashActivity splash = app.start(SplashActivity.class, new Intent());
		// The splash finishes itself, and follow() then returns the screen it opened.
		assertTrue(AppDriver.pumpUntil(splash::isFinishing, 5000));
		return app.follow();
	}

	@Test
	public void firstStartShowsTheGuideThenTheMainScreenAndLaterStartsGoStraightToMain() {
		assertTrue(splash() instanceof GuideActivity);
		ViewPager pager = (ViewPager) app.find("splash_viewpager");
		// The enter button is clicked after the pager is moved to its last page.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		app.step("click btnEnterHomepage");
		assertTrue(app.current() instanceof MainActivity);

		// After a restart the guide is skipped, which shows that the first run was recorded.
		app.step("restart");
		assertTrue(AppDriver.pumpUntil(() -> app.follow() instanceof MainActivity, 5000));
	}

	@Test
	public void tabsSwitchAndTheRecordsTabAsksALoggedOutUserToLogIn() {
		MainActivity main = main();
		app.step("click tab_gym");
		assertEquals(1, main.getTabHost().getCurrentTab());
		assertEquals("健身房", title(R.id.title_bar_title));

		// While logged out, the records tab opens the login screen and the tab host stays on tab
		// 1.
		app.step("click tab_record");
		assertTrue(app.current() instanceof LoginPwdActivity);
		assertEquals(1, main.getTabHost().getCurrentTab());
		// other tabs are not gated, nor is this one once logged in
		app.step("back");
		// After back, the test reads the main screen from the driver again and uses that instance
		// from here on.
		MainActivity shown = (MainActivity) app.current();
		app.step("click tab_my");
		assertEquals(3, shown.getTabHost().getCurrentTab());
		// Once both the saved user and memberId are set, the records tab switches in place to
		// index 2 and starts no login screen.
		User.saveUser(shown, JsonParser.parseString("{\"userId\":1}").getAsJsonObject());
		Constant.memberId = "1";
		app.step("click tab_record");
		assertEquals(2, shown.getTabHost().getCurrentTab());
		assertTrue(app.current() == shown);
	}

	@Test
	public void homepageShowsTheServersBannersAndTheLocatedCity() {
		main();
		// Four dots show while the pager's adapter holds more than four pages.
		assertTrue(AppDriver.pumpUntil(() -> ((ViewGroup) app.find("dotView")).getChildCount() == 4, 5000));
		assertTrue(((ViewPager) app.find("viewPager")).getAdapter().getCount() > 4);
		assertEquals("深圳市", title(R.id.title_bar_left));
		// another tab and back: the city is still shown
		app.step("click tab_my");
		app.step("click tab_homepage");
		assertEquals("深圳市", title(R.id.title_bar_left));
		// the first category button says what it opens: the coaches near the device
		assertTrue(app.dump().contains("TextView \"附近教练\""));
		app.step("click homepage_menu_btn");
		assertTrue(app.current() instanceof CoachActivity);
		// The coach screen is started with a gps_la extra taken from the device location.
		assertTrue(app.current().getIntent().hasExtra("gps_la"));
		app.step("back");

		app.step("click title_bar_left");
		assertTrue(app.current() instanceof LocationActivity);
		assertEquals("深圳市", title(R.id.location_city));
	}

	@Test
	public void homepageLocationFailureIsShown() {
		// The fit.location property is set before main() so the homepage shows the
		// location-failure text. finally clears it so other tests get the normal city.
		System.setProperty("fit.location", "unknown");
		try {
			main();
			assertEquals("定位失败", title(R.id.title_bar_left));
		} finally {
			System.clearProperty("fit.location");
		}
	}

	/**
	 * The spinner dialog's position selects the search type, and search_cancel submits the typed
	 * text.
	 */
	private void search(int type, String text) {
		app.step("click title_bar_right");
		app.step("click spinner_content");
		app.step("item select_dialog_listview " + type);
		app.step("type input_search_query=" + text);
		app.step("click search_cancel");
	}

	@Test
	public void searchByNameOpensTheCoachOrTheGymList() {
		main();
		search(0, "王强");
		assertTrue(app.current() instanceof CoachActivity);
		assertEquals("王强", app.current().getIntent().getStringExtra("name"));
		app.step("back");

		search(1, "南山");
		assertTrue(app.current() instanceof SearchGymListActivity);
		// A gym search stores its URL in the Share preferences under sGymUrl, and spinner position
		// 1 becomes type=2 in that URL.
		String url = app.current().getSharedPreferences("Share", Context.MODE_PRIVATE).getString("sGymUrl", "");
		assertTrue(url, url.contains("type=2&name=南山"));
	}

	@Test
	public void searchWithoutTextOnlyClosesTheDialog() {
		MainActivity main = main();
		app.step("click title_bar_right");
		app.step("type input_search_query=");
		app.step("click search_cancel");
		assertTrue(app.current() == main);
		// With empty text the dialog only closes: main stays current and nothing is started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void afterPaymentTheRecordsTabAndAfterRegisteringTheMyTabShows() {
		// isFromOrder selects tab 2 and isRfresh selects tab 3.
		MainActivity paid = app.start(MainActivity.class, new Intent().putExtra("isFromOrder", true));
		assertEquals(2, paid.getTabHost().getCurrentTab());
		MainActivity registered = app.start(MainActivity.class, new Intent().putExtra("isRfresh", true));
		assertEquals(3, registered.getTabHost().getCurrentTab());
	}
}
