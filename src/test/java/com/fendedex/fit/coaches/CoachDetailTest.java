/*
 * Tests the two coach detail screens, the basic-info card and favouriting a coach.
 * CoachDetailActivity takes coachId as a String extra, while CoachDetailsActivity takes it as an
 * int. login() adds a member straight to the backend's store and saves it as the local user,
 * skipping the login screens. Checks read store data under the store's lock, the same lock login()
 * holds while adding a member. clickAndPeek returns the intent a click started without opening
 * that screen. Waits use AppDriver.pumpUntil because the screens fill from network answers.
 */
package com.fendedex.fit.coaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.R;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.data.CourseType;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.ui.CoachDetailActivity;
import com.fendedex.fit.ui.CoachDetailsActivity;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Store;

/** C2, C3, C4 and F4: the two coach detail screens, the basic-info card, favouriting a coach. */
@RunWith(RobolectricTestRunner.class)
public class CoachDetailTest {

	private final AppDriver driver = new AppDriver();

	/** Logs in a new member of the stand-in (or logs out for 0); returns the member. */
	static Store.Member login(boolean member) {
		// Starts the backend and removes the saved user, so every call first leaves the app logged
		// out.
		AppDriver.startBackend();
		User.removeUser(RuntimeEnvironment.getApplication());
		if (!member) {
			return null;
		}
		Store store = BackendServer.store();
		Store.Member m = new Store.Member();
		synchronized (store) {
			// The next id is the store's highest plus one, taken under the store's lock. With 5 as
			// the highest, the member gets id 6 and phone 19900001006; getAsInt throws if the
			// store has no members.
			m.id = store.members.stream().mapToInt(x -> x.id).max().getAsInt() + 1;
			m.phone = "1990000" + (1000 + m.id);
			m.name = "会员" + m.id;
			store.members.add(m);
		}
		// Only id and phone are saved as the local user, which is enough for the screens to treat
		// the app as logged in.
		JsonObject json = new JsonObject();
		json.addProperty("id", m.id);
		json.addProperty("phone", m.phone);
		User.saveUser(RuntimeEnvironment.getApplication(), json);
		return m;
	}

	private String text(String id) {
		return ((TextView) driver.find(id)).getText().toString();
	}

	private Intent clickAndPeek(String id) {
		driver.find(id).performClick();
		// Reads the intent the click started without opening that screen.
		return shadowOf(driver.current()).getNextStartedActivity();
	}

	private CoachDetailsActivity openDetails(int coachId) {
		CoachDetailsActivity a = driver.start(CoachDetailsActivity.class, new Intent().putExtra("coachId", coachId));
		// Waits up to 5000 ms for the coach name to be filled, then pumps 300 ms more for the rest
		// of the screen.
		AppDriver.pumpUntil(() -> a.findViewById(R.id.coach_name) != null
				&& ((TextView) a.findViewById(R.id.coach_name)).length() > 0, 5000);
		AppDriver.pump(300);
		return a;
	}

	private boolean favourite(Store.Member m, int coachId) {
		synchronized (BackendServer.store()) {
			// A coach favourite is a fav row of type 1 whose targetId is the coach; read under the
			// store's lock.
			return BackendServer.store().favs.stream().anyMatch(f -> f.memberId == m.id && f.type == 1 && f.targetId == coachId);
		}
	}

	@Test
	public void coachWithCoursesShowsCoachGymAndProducts() {
		login(false);
		// This screen takes the coach id as a String extra.
		Activity a = driver.start(CoachDetailActivity.class, new Intent().putExtra("coachId", "1"));
		AppDriver.pumpUntil(() -> ((TextView) a.findViewById(R.id.coachdetail_name_text)).length() > 0, 5000);
		assertEquals("张伟", text("coachdetail_name_text"));
		assertEquals("30岁", text("coach_age_tv"));
		assertEquals("南山活力健身", text("coachdetail_gymname_text"));
		ListView courses = (ListView) driver.find("coach_detail_course_lv");
		// Clicks the first course row with a view built by the adapter; it opens the product
		// screen for product 13.
		courses.performItemClick(courses.getAdapter().getView(0, null, courses), 0, 0);
		assertEquals("13", shadowOf(a).getNextStartedActivity().getStringExtra("productId"));
	}

	@Test
	public void coachDetailShowsStatsAndLeadsToBuyingACourse() {
		login(false);
		CoachDetailsActivity a = openDetails(1);
		assertEquals("30岁", text("coach_age"));
		long reviews;
		synchronized (BackendServer.store()) {
			// The expected review count is counted from the store, so the test follows the
			// backend's data.
			reviews = BackendServer.store().evaluations.stream().filter(e -> e.coachId == 1).count();
		}
		assertEquals(reviews + "条评价", text("coaches_evaluate_number"));
		driver.step("click coaches_buy");
		// The buy button only moves the pager to the course tab.
		assertEquals(CoachDetailsActivity.COURSE_TAB_INDEX, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
		ListView courses = (ListView) driver.find("course_list");
		// Clicks the choose button in a first row built by the adapter; the started intent carries
		// the chosen course and the coach.
		courses.getAdapter().getView(0, null, courses).findViewById(R.id.buy_coach_course_item_choosebtn).performClick();
		Intent buy = shadowOf(a).getNextStartedActivity();
		assertEquals("力量训练私教", ((CourseType) buy.getParcelableExtra("selectedCourse")).getCourseName());
		assertNotNull(buy.getParcelableExtra("coachDetail"));
	}

	@Test
	public void aCoachWithoutCoursesComesBackWholeFromAParcel() {
		// the basic-info card and the course purchase are handed the coach as a parcel
		CoachDetailInfo coach = new Gson().fromJson("{\"name\":\"黄磊\",\"scores\":[],\"gymName\":\"珠江新城健身工坊\",\"collFlag\":1}", CoachDetailInfo.class);
		// Writes the coach, rewinds the parcel to 0 and reads it back, as a screen handed the
		// parcel would.
		Parcel parcel = Parcel.obtain();
		parcel.writeParcelable(coach, 0);
		parcel.setDataPosition(0);
		CoachDetailInfo read = parcel.readParcelable(CoachDetailInfo.class.getClassLoader());
		assertEquals("珠江新城健身工坊", read.getGymName());
		assertEquals(1, read.getCollFlag());
	}

	@Test
	public void avatarOpensBasicInfoCardThenFullSizePhoto() {
		login(false);
		CoachDetailsActivity a = openDetails(2);
		// the card shows at its own size the avatar the screen loaded at full size
		String avatar = StringUtils.replaceWithTail(System.getProperty("fit.host") + "img/coach2.png");
		// Waits until the avatar at this URL is in the image cache before the card is opened.
		assertTrue(AppDriver.pumpUntil(() -> ImageLoader.getInstance(a).getCachedBitmap(avatar) != null, 5000));
		driver.step("click coach_photo");
		assertEquals("李娜", text("title_bar_title"));
		Bitmap head = ((BitmapDrawable) ((ImageView) driver.find("headImg")).getDrawable()).getBitmap();
		// The card's head image is the cached avatar scaled to DeviceInfo.reqLenBaseHeight(a,
		// 0.1f).
		assertEquals(DeviceInfo.reqLenBaseHeight(a, 0.1f), head.getWidth());
		StringBuilder rows = new StringBuilder();
		ListView list = (ListView) driver.find("basic_info_lv");
		// Joins the sub_title text of each visible row, each followed by a space; rows without one
		// add nothing.
		for (int i = 0; i < list.getChildCount(); i++) {
			View sub = list.getChildAt(i).findViewById(R.id.sub_title);
			rows.append(sub == null ? "" : ((TextView) sub).getText() + " ");
		}
		assertEquals("李娜 女 27 南山区 ", rows.toString());
		Intent photo = clickAndPeek("headImg");
		// The full-size photo screen is handed exactly one image URL.
		assertEquals(1, ((java.util.List<?>) photo.getSerializableExtra("image_urls")).size());
		driver.step("back");
		assertEquals(View.GONE, a.findViewById(R.id.coaches_basic_content).getVisibility());
		// the screen closes with the card open again, and nothing throws
		driver.step("click coach_photo");
		a.finish();
		// follow() lets the finish run through to destroy, which must not throw while the card is
		// open.
		driver.follow();
		assertTrue(a.isDestroyed());
	}

	@Test
	public void theDetailAndItsOpenCardComeBackWhenTheScreenTurns() {
		login(false);
		// Built with a controller so recreate() can replay a screen turn on the same activity.
		ActivityController<CoachDetailsActivity> screen = Robolectric.buildActivity(CoachDetailsActivity.class,
				new Intent().putExtra("coachId", 2)).setup();
		AppDriver.pump(1500);
		screen.get().findViewById(R.id.coach_photo).performClick();
		AppDriver.pump(300);
		// Recreated while the card is open; the new activity must show the card and its list
		// again.
		screen.recreate();
		AppDriver.pump(1500);
		CoachDetailsActivity a = screen.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.coaches_basic_content).getVisibility());
		assertNotNull(a.findViewById(R.id.basic_info_lv));
	}

	@Test
	public void favouriteTogglesAndNeedsLogin() {
		Store.Member m = login(true);
		openDetails(3);
		driver.step("click title_bar_right");
		// Each toggle is checked in the store, allowing up to 3000 ms for the request to land.
		assertTrue(AppDriver.pumpUntil(() -> favourite(m, 3), 3000));
		assertEquals("教练收藏成功", ShadowToast.getTextOfLatestToast());
		driver.step("click title_bar_right");
		assertTrue(AppDriver.pumpUntil(() -> !favourite(m, 3), 3000));
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		// Logged out, the favourite button starts the password login screen instead.
		login(false);
		assertEquals(LoginPwdActivity.class.getName(), clickAndPeek("title_bar_right").getComponent().getClassName());
	}
}
