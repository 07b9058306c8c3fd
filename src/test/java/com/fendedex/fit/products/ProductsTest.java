/*
 * Robolectric tests that drive the product screens through AppDriver against an in-process
 * backend, reading and seeding its Store directly. They cover paged product lists, product detail
 * links, order confirmation with quantity limits, the payment paths and the web-page purchase
 * bridge. setUp starts the backend before reading its store, and tearDown undoes the paid answer
 * and the saved user, so every test starts logged out with failing payments. Each helper that
 * touches the store holds the Store's monitor. Each helper that waits on the UI uses pumpUntil
 * with a timeout, and the test fails if the condition is not met in time.
 */
package com.fendedex.fit.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.R;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.ui.WebviewActivity;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.CoachDetailsActivity;
import com.fendedex.fit.ui.CourseBuyDetailActivity;
import com.fendedex.fit.ui.GroupCourseListActivity;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.ProductDetailActivity;
import com.fendedex.fit.util.PayUtil;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import backend.BackendServer;
import backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets a fresh driver.
	 */
	private final AppDriver d = new AppDriver();
	private Store s;

	@Before
	public void setUp() {
		AppDriver.startBackend();
		s = BackendServer.store();
	}

	@After
	public void tearDown() {
		// One test switches payments to answer paid, and without this reset later tests would see
		// that answer.
		PayUtil.setAnswerPaid(false);
		User.removeUser(RuntimeEnvironment.getApplication());
	}

	/** A new member on the stand-in, logged in as the login screen leaves it. */
	private int login() {
		// The new id is one past the largest existing id. With members 1, 2 and 3 the loop leaves
		// 4, provided the new member's own starting id is no larger.
		Store.Member m = new Store.Member();
		synchronized (s) {
			for (Store.Member o : s.members) {
				m.id = Math.max(m.id, o.id + 1);
			}
			// Adding 1000 to the id makes the phone number differ for each new member.
			m.phone = "1390000" + (1000 + m.id);
			m.name = "买家";
			s.members.add(m);
		}
		// Only the id is saved, and orders placed afterwards are matched back to this member
		// through orders(member).
		User.saveUser(RuntimeEnvironment.getApplication(), JsonParser.parseString("{\"id\":" + m.id + "}").getAsJsonObject());
		return m.id;
	}

	/**
	 * Copies the member's orders into a new list in the store's order, so tests can index them by
	 * creation order.
	 */
	private List<Store.Order> orders(int member) {
		List<Store.Order> list = new ArrayList<Store.Order>();
		synchronized (s) {
			for (Store.Order o : s.orders) {
				if (o.memberId == member) {
					list.add(o);
				}
			}
		}
		return list;
	}

	private String text(String id) {
		return ((TextView) d.find(id)).getText().toString();
	}

	private ListView list() {
		// Counts asserted on this list are 1 + n, one row more than the products it shows.
		return ((PullToRefreshListView) d.find("listView")).getRefreshableView();
	}

	private void openProduct(int id) {
		// The product id travels as a String extra, and loading counts as done once course_name
		// has text.
		d.start(ProductDetailActivity.class, new Intent().putExtra("productId", String.valueOf(id)));
		assertTrue(AppDriver.pumpUntil(() -> text("course_name").length() > 0, 5000));
	}

	/** From the product detail to the order confirmation. */
	private void confirm(int id) {
		openProduct(id);
		d.step("click show_pay_list_button");
		assertEquals("确认订单", text("title_bar_title"));
	}

	private void waitFor(Class<? extends Activity> screen) {
		assertTrue(AppDriver.pumpUntil(() -> screen.isInstance(d.follow()), 5000));
	}

	private Intent next() {
		// getNextStartedActivity removes the intent it returns, so successive calls yield the
		// started screens in order.
		return shadowOf(d.current()).getNextStartedActivity();
	}

	@Test
	public void groupClassesAndOffPeakListsPageAndOpenAProduct() {
		d.start(MainActivity.class, new Intent());
		d.step("click homepage_category_3");
		// Waiting for more than one row means the first page has arrived, not just the extra row.
		assertTrue(AppDriver.pumpUntil(() -> list().getCount() > 1, 5000));
		assertEquals("闲时健身", text("title_bar_title"));
		assertEquals(1 + 3, list().getCount());
		// The off-peak list has only 3 products, so a pull-up still leaves 1 + 3 rows after a
		// second of pumping.
		d.step("pullup listView");
		AppDriver.pump(1000);
		assertEquals(1 + 3, list().getCount());
		d.step("back");
		d.step("click homepage_category_2");
		assertTrue(AppDriver.pumpUntil(() -> list().getCount() > 1, 5000));
		assertEquals("团课", text("title_bar_title"));
		// The first group-class page holds 5 products, and the pull-up then brings the sixth.
		assertEquals(1 + 5, list().getCount());
		d.step("pullup listView");
		assertTrue(AppDriver.pumpUntil(() -> list().getCount() == 1 + 6, 5000));
		// Position 1 is the first product, because position 0 is the extra row.
		list().performItemClick(null, 1, 1);
		waitFor(ProductDetailActivity.class);
		assertTrue(AppDriver.pumpUntil(() -> text("course_name").equals("动感单车团课"), 5000));
		assertEquals("￥39", text("course_price"));
		assertEquals("海岸城动感健身", text("gym_name"));
	}

	/** The next page answers an error, with no product list (the stand-in fails on a product whose gym is gone). */
	@Test
	public void groupClassesStayWhenTheNextPageAnswersAnError() {
		d.start(GroupCourseListActivity.class, new Intent());
		assertTrue(AppDriver.pumpUntil(() -> list().getCount() == 1 + 5, 5000));
		// A product with gym id -1 makes the backend answer the next-page request with an error,
		// as the Javadoc above says. Its firstClass and date range put it on the group-class list.
		Store.Product noGym = new Store.Product();
		noGym.id = 999;
		noGym.firstClass = 2;
		noGym.gymId = -1;
		noGym.startDate = "2030-01-01";
		noGym.endDate = "2030-12-31";
		synchronized (s) {
			s.products.add(noGym);
		}
		// The finally block removes the product so that later tests see the store unchanged.
		try {
			d.step("pullup listView");
			AppDriver.pump(1000);
			assertEquals(1 + 5, list().getCount());
		} finally {
			synchronized (s) {
				s.products.remove(noGym);
			}
		}
	}

	@Test
	public void productDetailLeadsToGymMapCoachPhoneAndConfirmation() {
		openProduct(4);
		assertEquals("李娜", text("coach_name"));
		// the two photos keep turning by themselves while the page shows
		assertTrue(AppDriver.pumpUntil(() -> text("pageIndex").equals("2/2"), 6000));
		assertTrue(AppDriver.pumpUntil(() -> text("pageIndex").equals("1/2"), 4000));
		// Each click is followed at once by next(), so each assertion reads the intent from that
		// click and no other.
		d.find("gym_info_layout").performClick();
		Intent gym = next();
		assertEquals("com.fendedex.fit.ui.GymDetailActivity", gym.getComponent().getClassName());
		assertEquals(1, gym.getIntExtra("gymId", 0));
		d.find("gym_adress_info_layout").performClick();
		assertTrue(next().getStringExtra("desStr").startsWith("南山活力健身"));
		d.find("coach_layout").performClick();
		assertEquals("2", next().getStringExtra("coachId"));
		d.find("gym_telephone_icon").performClick();
		assertEquals(Intent.ACTION_CALL, next().getAction());
		d.find("show_pay_list_button").performClick();
		assertEquals("com.fendedex.fit.ui.OrderResureActivity", next().getComponent().getClassName());
		openProduct(5);
		// Product 5 has no coach, so pumpUntil times out and returns false because coach_layout
		// never becomes visible.
		assertFalse(AppDriver.pumpUntil(() -> d.current().findViewById(com.fendedex.fit.R.id.coach_layout).isShown(), 300));
	}

	@Test
	public void payingByAlipayCreatesTheOrderAndLeavesItUnpaid() {
		int member = login();
		confirm(6);
		// Two plus clicks raise the quantity from 1 to 3, and the total of ¥177 is 3 × 59.
		d.step("click ionicon_plus");
		d.step("click ionicon_plus");
		assertEquals("¥177", text("pay_total_confirm"));
		// While payments answer unpaid, the ll_alipay path still creates the order, then toasts
		// failure and returns to the product detail.
		d.step("click ll_alipay");
		waitFor(ProductDetailActivity.class);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		List<Store.Order> orders = orders(member);
		assertEquals(1, orders.size());
		assertEquals(6, orders.get(0).productId);
		assertEquals(3, orders.get(0).number);
		assertFalse(orders.get(0).paid);
		// The most recent payment the backend recorded must carry return code 00001.
		assertEquals("00001", s.payments.get(s.payments.size() - 1).returnCode);
	}

	@Test
	public void onlyAlipayAfterTheTestSetsPaidPaysTheOrder() {
		int member = login();
		confirm(7);
		// Each ll_weChat click creates an order, and neither click leaves the confirmation screen,
		// even after the paid answer is switched on.
		d.step("click ll_weChat");
		AppDriver.pump(1500);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		PayUtil.setAnswerPaid(true);
		d.step("click ll_weChat");
		AppDriver.pump(1500);
		assertEquals("确认订单", text("title_bar_title"));
		d.find("ll_alipay").performClick();
		// Only the paid ll_alipay path finishes the confirmation and starts MainActivity with
		// isFromOrder set, and only that third order is paid.
		assertTrue(AppDriver.pumpUntil(() -> d.current().isFinishing(), 5000));
		Intent main = next();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("isFromOrder", false));
		List<Store.Order> orders = orders(member);
		assertEquals(3, orders.size());
		assertFalse(orders.get(0).paid || orders.get(1).paid);
		assertTrue(orders.get(2).paid);
	}

	@Test
	public void quantityStaysWithinOneAndTheStockAndLoginIsAsked() {
		confirm(8);
		// With no user saved, paying toasts a login request and opens the login screen. The
		// default of true shows that bBacktoMain was set to false on purpose.
		d.find("ll_alipay").performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		Intent loginScreen = next();
		assertEquals("com.fendedex.fit.ui.LoginPwdActivity", loginScreen.getComponent().getClassName());
		assertFalse(loginScreen.getBooleanExtra("bBacktoMain", true));
		int member = login();
		int max = Store.find(s.products, 8).stock;
		// The minus button stops at 1.
		d.step("click ionicon_minus");
		assertEquals("1", text("product_count_input"));
		d.step("type product_count_input=" + max);
		// The subtotal is the stock times 69, so a stock of 4 would show ¥276.
		assertEquals("¥" + max * 69, text("sub_total_price_confirm"));
		// The plus button refuses to go past the stock, toasts, and keeps the count at max.
		d.step("click ionicon_plus");
		assertEquals("输入数目不能超过剩余数目!", ShadowToast.getTextOfLatestToast());
		assertEquals(String.valueOf(max), text("product_count_input"));
		// The toast is reset so the next assertion cannot pass on the previous toast.
		ShadowToast.reset();
		// Typing a count above the stock toasts and sets the count back to 1, not to max.
		d.step("type product_count_input=" + (max + 1));
		assertEquals("输入数目不能超过剩余数目!", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text("product_count_input"));
		// Typing 0 clears the field to its hint. Paying then shows a dialog naming the range 1 to
		// max, and no order is created.
		d.step("type product_count_input=0");
		assertEquals("请输入大于0的整数", ((EditText) d.find("product_count_input")).getHint().toString());
		d.step("click ll_alipay");
		assertTrue(AppDriver.pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
		assertTrue(d.dump().contains("购买数量应在1到" + max + "之间"));
		assertTrue(orders(member).isEmpty());
	}

	@Test
	public void theActivityPageBridgeBuysThroughTheWebPayPage() {
		WebviewActivity page = d.start(WebviewActivity.class,
				new Intent().putExtra("url", FitnessAPI.getGroupActivity(15)));
		// Called while logged out, the bridge's buy opens the login screen instead of ordering.
		d.step("js webview objAndroid.buy(2, '88', '15')");
		assertTrue(d.current() instanceof LoginPwdActivity);
		d.step("back");
		int member = login();
		d.step("js webview objAndroid.buy(2, '88', '15')");
		// The same call made after login creates an unpaid order for product 15 with quantity 2,
		// then opens a new web page whose URL ends with the order code.
		assertTrue(AppDriver.pumpUntil(() -> orders(member).size() == 1, 5000));
		Store.Order order = orders(member).get(0);
		assertEquals(15, order.productId);
		assertEquals(2, order.number);
		assertFalse(order.paid);
		assertTrue(AppDriver.pumpUntil(() -> d.follow() != page, 5000));
		assertTrue(d.current().getIntent().getStringExtra("url").endsWith("mobile/pay?orderid=" + order.code));
		assertTrue(d.dump(), d.dump().contains("订单号: " + order.code));
		// The first closeActivity closes the pay page and returns to the activity page, and the
		// second finishes that page too.
		d.step("js webview objAndroid.closeActivity()");
		assertTrue(d.current() == page);
		d.step("js webview objAndroid.closeActivity()");
		assertTrue(page.isFinishing());
	}

	@Test
	public void aCoachCourseIsConfirmedAndPaidOnTheWebPayPage() {
		int member = login();
		d.start(CoachDetailsActivity.class, new Intent().putExtra("coachId", 1));
		d.step("click classes_tv");
		ListView courses = (ListView) d.find("course_list");
		assertTrue(AppDriver.pumpUntil(() -> courses.getAdapter().getCount() > 0, 5000));
		// getView builds the first course row directly, so its choose button can be clicked
		// without a laid-out list.
		courses.getAdapter().getView(0, null, courses).findViewById(R.id.buy_coach_course_item_choosebtn).performClick();
		waitFor(CourseBuyDetailActivity.class);
		assertEquals("￥200", text("classes_price_tv"));
		ListView info = (ListView) d.find("course_info_lv");
		// The price cell of info row 2 starts a dial intent, not a call.
		info.getAdapter().getView(2, null, info).findViewById(R.id.course_info_price).performClick();
		assertEquals(Intent.ACTION_DIAL, next().getAction());
		d.step("click classes_buy_btn");
		// One course costs ¥200, and the plus click makes the quantity 2 before the ll_weChat path
		// opens the web pay page for course 101.
		assertEquals("¥200", text("pay_total_confirm"));
		d.step("click ionicon_plus");
		d.step("click ll_weChat");
		waitFor(WebviewActivity.class);
		Store.Order order = orders(member).get(0);
		assertEquals(101, order.courseId);
		assertEquals(2, order.number);
		assertFalse(order.paid);
		assertTrue(d.current().getIntent().getStringExtra("url").endsWith("orderid=" + order.code));
	}
}
