/*
 * Robolectric tests drive the gym screens through an AppDriver against the backend started in
 * setUp. They cover the gym tab list with paging and a lost page, the area filter and the name
 * search, three gym-detail screens, the coach grid, favourites, and the map. setUp clears the
 * saved user, so each test begins logged out. login() then adds a member to the store and saves a
 * user object holding only its id. Data loads asynchronously, so the tests pump the looper with
 * pumpUntil or fixed pumps before reading a list. Effects on the server are checked by reading the
 * store under its lock.
 */
package com.fendedex.fit.gyms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.fendedex.fit.AppDriver;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.CoachDetailActivity;
import com.fendedex.fit.ui.CoachDetailsActivity;
import com.fendedex.fit.ui.GymCoachActivity;
import com.fendedex.fit.ui.GymDetail2Activity;
import com.fendedex.fit.ui.GymDetailActivity;
import com.fendedex.fit.ui.GymDetailNewActivity;
import com.fendedex.fit.ui.GymMapActivity;
import com.fendedex.fit.ui.LoginActivity;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.ProductDetailActivity;
import com.fendedex.fit.ui.SearchGymListActivity;
import com.fendedex.fit.ui.ShowTextActivity;
import com.fendedex.fit.ui.WebTextActivity;
import com.fendedex.fit.ui.WebviewActivity;
import com.fendedex.fit.util.FitnessAPI;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.future.SimpleFuture;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Loader;
import com.koushikdutta.ion.loader.SimpleLoader;
import com.photoview.imageCheck.ImagePagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class GymsTest {

	private final AppDriver driver = new AppDriver();
	/**
	 * The application context is used for shared preferences, the saved user and the default Ion
	 * instance.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The backend is started before every test, so it is up before any activity sends a
		// request.
		AppDriver.startBackend();
		// Removing the saved user makes each test start logged out; the favourite test's first tap
		// relies on this.
		User.removeUser(app);
	}

	/** A fresh member, logged in. */
	private Store.Member login() {
		// The new member's id is raised to one more than every existing member id; with members 1,
		// 2 and 5 it becomes 6, and its phone is "137" + 10000006 = "13710000006".
		Store s = BackendServer.store();
		Store.Member m = new Store.Member();
		// The id scan and the add run under the store's lock, as one step with respect to other
		// code that locks the store.
		synchronized (s) {
			for (Store.Member o : s.members) {
				m.id = Math.max(m.id, o.id + 1);
			}
			m.phone = "137" + (10000000 + m.id);
			s.members.add(m);
		}
		// The saved user carries only the member id, which is what the screens' requests pick up
		// (the search test checks memberId in the URL).
		JsonObject u = new JsonObject();
		u.addProperty("id", m.id);
		User.saveUser(app, u);
		return m;
	}

	private boolean isFav(Store.Member m, int gymId) {
		synchronized (BackendServer.store()) {
			for (Store.Fav f : BackendServer.store().favs) {
				// Type 2 is the kind these tests use for gym favourites, as the favourite seeded
				// in the last detail test shows.
				if (f.memberId == m.id && f.type == 2 && f.targetId == gymId) {
					return true;
				}
			}
		}
		return false;
	}

	private ListView list(String id) {
		// The ids name the pull-to-refresh wrappers; the ListView inside them holds the adapter.
		return (ListView) ((PullToRefreshBase<?>) driver.find(id)).getRefreshableView();
	}

	private List<String> names(String id) {
		ListView lv = list(id);
		List<String> names = new ArrayList<String>();
		// Adapter positions include header views, so reading starts after them and every later
		// item is read as a GymInfo.
		for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount(); i++) {
			names.add(((GymInfo) lv.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** The network drops the next request whose address contains the text (once). */
	private void dropNextRequest(String text) {
		AtomicBoolean dropped = new AtomicBoolean();
		// Ion tries this loader before the others; returning null passes the request on. getAndSet
		// makes only the first matching request fail, so the loader stays installed but lets every
		// later request through.
		Ion.getDefault(app).configure().insertLoader(new SimpleLoader() {
			@Override
			public Future<DataEmitter> load(Ion ion, AsyncHttpRequest request, FutureCallback<Loader.LoaderEmitter> callback) {
				if (!request.getUri().toString().contains(text) || dropped.getAndSet(true)) {
					return null;
				}
				// The callback gets an IOException and no emitter, so the app sees a failed
				// request, and an empty future is returned in its place.
				callback.onCompleted(new IOException("connection reset"), null);
				return new SimpleFuture<DataEmitter>();
			}
		});
	}

	private Intent started() {
		// follow() moves to the activity the last action started; its intent carries the extras
		// that action passed.
		return driver.follow().getIntent();
	}

	private void gymTab() {
		driver.start(MainActivity.class, new Intent());
		((TabHost) driver.current().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		AppDriver.pump(300);
		assertTrue(AppDriver.pumpUntil(() -> names("GymlistView").size() == 5, 5000));
	}

	private <T> T open(Class<T> cls, int gymId) {
		Intent intent = new Intent().putExtra("gymId", gymId);
		// asSubclass checks at runtime that cls is an Activity class and throws ClassCastException
		// otherwise; a fixed 1500 ms pump follows in place of a condition.
		driver.start(cls.asSubclass(android.app.Activity.class), intent);
		AppDriver.pump(1500);
		return cls.cast(driver.current());
	}

	@Test
	public void gymTabListsNearestFirstPagesOnPullUpAndOpensTheGym() {
		gymTab();
		assertEquals(Arrays.asList("南山活力健身", "海岸城动感健身", "蛇口海湾健身", "车公庙极限健身", "福田中心健身馆"), names("GymlistView"));
		// The nearest gym's distance is shown with a dot decimal and the km suffix.
		assertTrue(driver.dump().contains("0.25km"));
		// a next page lost to the network is asked for again by the next pull-up
		dropNextRequest("pagenum=2");
		// This pull-up's page-2 request is dropped, so the list stays at the first five.
		driver.step("pullup GymlistView");
		assertEquals(5, names("GymlistView").size());
		// The next pull-up requests page 2 again and appends its two gyms, making seven.
		driver.step("pullup GymlistView");
		assertTrue(AppDriver.pumpUntil(() -> names("GymlistView").size() == 7, 5000));
		assertEquals(Arrays.asList("珠江新城健身工坊", "天河体育健身中心"), names("GymlistView").subList(5, 7));
		// an empty further page appends nothing and ends paging
		driver.step("pullup GymlistView");
		AppDriver.pump(1500);
		assertEquals(7, names("GymlistView").size());
		// pullUp() returning false is how the test sees that no further page is requested.
		assertFalse(((PullToRefreshBase<?>) driver.find("GymlistView")).pullUp());
		ListView lv = list("GymlistView");
		// The row at position 1 opens gym 1 and passes its latitude as desLat; doubles are
		// compared within 1e-9.
		lv.performItemClick(null, 1, 1);
		assertTrue(driver.follow() instanceof GymDetail2Activity);
		assertEquals(1, started().getIntExtra("gymId", 0));
		assertEquals(22.5345, started().getDoubleExtra("desLat", 0), 1e-9);
	}

	@Test
	@Config(qualifiers = "de")
	public void aCommaDecimalLocaleStillListsTheGymsAndTheSearchedGym() {
		gymTab();
		assertTrue(driver.dump().contains("0.25km"));
		// SearchGymListActivity reads its request URL from the "Share" preferences under sGymUrl,
		// so the search is prepared by writing that key before starting it.
		app.getSharedPreferences("Share", Context.MODE_PRIVATE).edit()
				.putString("sGymUrl", FitnessAPI.getSearchGymOrCoachByNameUrl(-1, 2, "海岸")).commit();
		driver.start(SearchGymListActivity.class, new Intent());
		assertTrue(AppDriver.pumpUntil(() -> names("place_listview").size() == 1, 5000));
	}

	@Test
	public void areaChoiceListsTheGymsOfThatCounty() {
		gymTab();
		// The left title-bar action opens the area choice; selecting spinner entry 2 leaves two
		// gyms, in the order checked below.
		driver.step("click title_bar_left");
		Spinner spinner = (Spinner) driver.find("spinner_content");
		spinner.setSelection(2);
		assertTrue(AppDriver.pumpUntil(() -> names("GymlistView").size() == 2, 5000));
		assertEquals(Arrays.asList("福田中心健身馆", "车公庙极限健身"), names("GymlistView"));
	}

	@Test
	public void homepageSearchByNameListsMatchesAndOpensTheGym() {
		Store.Member m = login();
		driver.start(MainActivity.class, new Intent());
		AppDriver.pump(500);
		driver.step("click title_bar_right");
		((Spinner) driver.find("spinner_content")).setSelection(1);
		driver.step("type input_search_query=海岸");
		driver.step("click search_cancel");
		assertTrue(driver.current() instanceof SearchGymListActivity);
		// the search is the logged-in member's, though no coach search ran before it
		String url = app.getSharedPreferences("Share", Context.MODE_PRIVATE).getString("sGymUrl", "");
		// The trailing "&" keeps member id 1 from matching, say, memberId=12.
		assertTrue(url, url.contains("memberId=" + m.id + "&"));
		assertTrue(AppDriver.pumpUntil(() -> names("place_listview").size() == 1, 5000));
		assertEquals("海岸城动感健身", names("place_listview").get(0));
		// Position 1 is the only match, which opens GymDetailNewActivity for gym 2.
		list("place_listview").performItemClick(null, 1, 1);
		assertTrue(driver.follow() instanceof GymDetailNewActivity);
		assertEquals(2, started().getIntExtra("gymId", 0));
	}

	@Test
	public void searchMatchingNothingShowsAnEmptyList() {
		app.getSharedPreferences("Share", Context.MODE_PRIVATE).edit()
				.putString("sGymUrl", FitnessAPI.getSearchGymOrCoachByNameUrl(-1, 2, "不存在的场馆")).commit();
		driver.start(SearchGymListActivity.class, new Intent());
		// With nothing to wait for, a fixed pump gives the search time to answer before the empty
		// list is checked.
		AppDriver.pump(1500);
		assertEquals(0, names("place_listview").size());
	}

	@Test
	public void productTabsFilterByTypeAndRowsOpenTheProduct() {
		open(GymDetail2Activity.class, 1);
		assertTrue(driver.dump().contains("教练人数:2人"));
		// The unfiltered product list holds five items; anchor 4 narrows it to one, and anchor 2
		// swaps in other products without that one.
		assertEquals(5, ((ListView) driver.find("gym_detail_activity_list")).getAdapter().getCount());
		driver.step("click gym_detail_section_anchor4");
		assertTrue(AppDriver.pumpUntil(() -> ((ListView) driver.find("gym_detail_activity_list")).getAdapter().getCount() == 1, 5000));
		assertTrue(driver.dump().contains("晨间瑜伽团课"));
		driver.step("click gym_detail_section_anchor2");
		AppDriver.pumpUntil(() -> driver.dump().contains("十次卡"), 5000);
		assertTrue(driver.dump().contains("月卡") && !driver.dump().contains("晨间瑜伽团课"));
		// Row 1 under anchor 2 opens product 2, passed as a string extra.
		driver.step("item gym_detail_activity_list 1");
		assertTrue(driver.current() instanceof ProductDetailActivity);
		assertEquals("2", started().getStringExtra("productId"));
	}

	@Test
	public void gymDetail2PhoneMapDescriptionAndPhotos() {
		open(GymDetail2Activity.class, 1);
		// the photos keep turning by themselves while the page shows
		assertTrue(AppDriver.pumpUntil(() -> ((TextView) driver.find("pageIndex")).getText().toString().equals("3/3"), 9000));
		driver.step("click gym_detail_phone");
		// The dialer intent carries the gym's phone number with its digits only.
		assertTrue(driver.dump().contains("intent: android.intent.action.DIAL tel:075526001001"));
		driver.step("click gym_detail_map");
		assertTrue(driver.current() instanceof GymMapActivity);
		// The map receives the gym's name and address joined by a newline.
		assertEquals("南山活力健身\n高新南一道8号", started().getStringExtra("desStr"));
		driver.step("back");
		driver.step("click act_detail_main_info_card");
		assertTrue(driver.current() instanceof WebTextActivity);
		driver.step("back");
		ViewPager pager = (ViewPager) driver.find("viewPager");
		// Tapping the first page opens the photo viewer with all three URLs.
		pager.getChildAt(0).performClick();
		assertTrue(driver.follow() instanceof ImagePagerActivity);
		assertEquals(3, ((List<?>) started().getSerializableExtra("image_urls")).size());
	}

	@Test
	public void twoPhotosShowOnBothNeighbouringPages() {
		open(GymDetail2Activity.class, 2);
		ViewPager pager = (ViewPager) driver.find("viewPager");
		// With two photos, moving to item 1 must leave three child views in the pager.
		pager.setCurrentItem(1);
		AppDriver.pump(300);
		// the page before and the page after each have a view of their own, and either opens the photos
		assertEquals(3, pager.getChildCount());
		pager.getChildAt(2).performClick();
		assertTrue(driver.follow() instanceof ImagePagerActivity);
	}

	@Test
	public void coachesOfTheGymListAndOpenTheCoach() {
		open(GymDetail2Activity.class, 1);
		// The coach grid lists both of gym 1's coaches; item 0 opens coach 1, passed as a string
		// extra.
		driver.step("click gym_detail_coach");
		assertTrue(driver.current() instanceof GymCoachActivity);
		assertTrue(driver.dump().contains("张伟") && driver.dump().contains("李娜"));
		driver.step("item coach_list_grid 0");
		assertTrue(driver.current() instanceof CoachDetailActivity);
		assertEquals("1", started().getStringExtra("coachId"));
	}

	@Test
	public void favouriteNeedsLoginThenTogglesOnTheServer() {
		open(GymDetail2Activity.class, 3);
		// Logged out, the favourite action leads to the login screen instead of changing the
		// store.
		driver.step("click title_bar_right");
		assertTrue(driver.current() instanceof LoginActivity);
		Store.Member m = login();
		open(GymDetail2Activity.class, 3);
		driver.step("click title_bar_right");
		// Each tap toggles the favourite in the store and shows a matching toast, so two taps add
		// it and then remove it.
		assertTrue(AppDriver.pumpUntil(() -> isFav(m, 3), 5000));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		driver.step("click title_bar_right");
		assertTrue(AppDriver.pumpUntil(() -> !isFav(m, 3), 5000));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gymDetailShowsTheFavouriteAndOpensPagesCoverAndCoach() {
		Store.Member m = login();
		Store.Fav f = new Store.Fav();
		// The favourite id is derived from the member id, so member 6 gets 200006.
		f.id = 200000 + m.id;
		f.memberId = m.id;
		f.type = 2;
		f.targetId = 1;
		// The favourite is added to the store under its lock before the screen loads, so the
		// screen starts with gym 1 already a favourite.
		synchronized (BackendServer.store()) {
			BackendServer.store().favs.add(f);
		}
		open(GymDetailActivity.class, 1);
		// the gym is a favourite, so a tap removes it
		driver.step("click title_bar_right");
		assertTrue(AppDriver.pumpUntil(() -> !isFav(m, 1), 5000));
		driver.step("item gym_detail_list_grid 0");
		assertTrue(driver.current() instanceof WebviewActivity);
		// Grid item 0 opens the web view at the URL FitnessAPI builds for group activity 4.
		assertEquals(FitnessAPI.getGroupActivity(4), started().getStringExtra("url"));
		// The detail screen is started again instead of going back, and given time to load before
		// the cover is tapped.
		driver.start(GymDetailActivity.class, new Intent().putExtra("gymId", 1));
		AppDriver.pump(1000);
		driver.step("click act_detail_main_info_img");
		assertTrue(driver.current() instanceof WebTextActivity);
		// The cover opens the text screen with the gym's description as HTML.
		assertTrue(started().getStringExtra("htmlText").startsWith("科技园旁"));
	}

	@Test
	public void gymDetailNewOpensProductsCoachRoutePhoneAndLogin() {
		GymDetailNewActivity activity = open(GymDetailNewActivity.class, 1);
		// The phone row is clicked directly and its intent read from the shadow; this screen calls
		// with ACTION_CALL instead of the dialer.
		driver.find("gym_phone_layout").performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:075526001001", call.getDataString());
		driver.step("click gym_nav_layout");
		// The route row passes the gym's longitude as desLng.
		assertEquals(113.9325, started().getDoubleExtra("desLng", 0), 1e-9);
		driver.step("back");
		driver.step("click gym_desc_layout");
		assertTrue(driver.current() instanceof ShowTextActivity);
		driver.step("back");
		// Grid item 0 opens product 4 as a string extra.
		driver.step("item gridView 0");
		assertTrue(driver.current() instanceof ProductDetailActivity);
		assertEquals("4", started().getStringExtra("productId"));
		driver.step("back");
		// No user is saved, so the title-bar action leads to the login screen.
		driver.step("click title_bar_right");
		assertTrue(driver.current() instanceof LoginActivity);
	}

	@Test
	public void mapShowsDestinationAndUserAndTheInfoWindowOnTap() {
		// The map is given only a destination: its camera centres on that latitude and it holds
		// two markers.
		Intent intent = new Intent().putExtra("desLat", 22.517).putExtra("desLng", 113.939).putExtra("desStr", "海岸城动感健身");
		driver.start(GymMapActivity.class, intent);
		BaiduMap map = ((MapView) driver.find("map_view")).getMap();
		assertEquals(22.517, map.getMapStatus().target.latitude, 1e-9);
		assertEquals(2, map.getMarkers().size());
		// Tapping marker 0 shows an info window with the destination text, and tapping that window
		// closes it.
		assertTrue(map.tapMarker(map.getMarkers().get(0)));
		assertTrue(driver.dump().contains("海岸城动感健身"));
		map.tapInfoWindow();
		assertNull(map.getInfoWindow());
		// Marker 1 opens no info window.
		map.tapMarker(map.getMarkers().get(1));
		assertNull(map.getInfoWindow());
	}
}
