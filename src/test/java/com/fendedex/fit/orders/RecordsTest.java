/*
 * Robolectric tests for the records tab (tab index 2 of the main screen) and the older order list,
 * using the same Fixture members. The records test checks that six seeded orders show five on the
 * first page and six after a pull-up, checks the status tab counts, and opens a row of the
 * finished filter. The search test uses the title-bar search: an empty keyword brings a prompt
 * dialog, a hit opens its order, and a miss empties the list. The empty-state action goes to the
 * home tab when logged in and to the login screen when logged out.
 */
package com.fendedex.fit.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import backend.Store.Member;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.NewOrderDetailActivity;
import com.fendedex.fit.ui.OrderResureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	private final AppDriver d = new AppDriver();

	private MainActivity recordsTab() {
		MainActivity main = d.start(MainActivity.class, new Intent());
		// Tab index 2 is the records tab; the short wait lets it load before the caller checks its
		// views.
		main.getTabHost().setCurrentTab(2);
		d.step("wait 300");
		return main;
	}

	private void tapRow(int position) {
		ListView list = ((PullToRefreshListView) d.find("listview")).getRefreshableView();
		// The wrapped ListView's row is clicked directly, with the position doubling as the id.
		list.performItemClick(null, position, position);
		d.step("wait 300");
	}

	@Test
	public void recordsTabListsOrdersByStatusUnderTheCardsAPageAtATime() {
		Member m = Fixture.login(1, 2, 3, 4, 5, 6);
		recordsTab();
		// Six seeded orders show five in the all tab until a pull-up loads the sixth.
		Fixture.await(d, "all_tab", "全部(5)");
		AppDriver.pumpUntil(() -> Fixture.text(d, "tvCardDetail") != null, 15000);
		// Two cards are shown in the pager above the list.
		assertEquals(2, ((ViewPager) d.find("view_pager")).getAdapter().getCount());
		d.step("pullup listview");
		Fixture.await(d, "all_tab", "全部(6)");
		d.step("click available_tab");
		Fixture.await(d, "available_tab", "可使用(3)");
		d.step("click finished_tab");
		Fixture.await(d, "finished_tab", "已完成(1)");
		// Under the finished filter, row 1 opens the copy of seed 3, whose code the detail screen
		// shows.
		tapRow(1);
		assertTrue(d.current() instanceof NewOrderDetailActivity);
		Fixture.await(d, "odered_no", "T" + m.id + "-3");
	}

	@Test
	public void searchFindsAnOrderByKeywordOpensItAndAMissEmptiesTheList() {
		Member m = Fixture.login(1, 2);
		recordsTab();
		Fixture.await(d, "all_tab", "全部(2)");
		d.step("click title_bar_right");
		d.step("enter user_input");
		// An empty keyword brings a dialog whose money view holds the prompt, as the dump shows
		// it; back closes it.
		assertTrue(d.dump().contains("#money \"请输入搜索关键字!\""));
		d.step("back");
		d.step("type user_input=月卡");
		d.step("enter user_input");
		// The keyword matches only the copy of seed 2, so the list holds one row.
		Fixture.await(d, "tvOrderNo", "T" + m.id + "-2");
		assertEquals(1, ((ListView) d.find("listview")).getAdapter().getCount());
		d.step("item listview 0");
		Fixture.await(d, "odered_no", "T" + m.id + "-2");
		d.step("back");
		d.step("type user_input=无此订单");
		d.step("enter user_input");
		assertTrue(AppDriver.pumpUntil(() -> ((ListView) d.find("listview")).getAdapter().getCount() == 0, 5000));
	}

	@Test
	public void emptyAndLoggedOutStatesLeadHomeAndToLogin() {
		Fixture.login();
		MainActivity main = recordsTab();
		Fixture.await(d, "all_tab", "全部(0)");
		d.step("click action_empty");
		// Logged in with no orders, the empty-state action switches to tab 0.
		assertEquals(0, main.getTabHost().getCurrentTab());
		User.removeUser(RuntimeEnvironment.getApplication());
		recordsTab();
		// After the saved user is removed and the tab reopened, the same action opens the login
		// screen.
		d.step("click action_empty");
		assertTrue(d.current() instanceof LoginPwdActivity);
	}

	@Test
	public void oldOrderListShowsPaymentStateAndPaysAnUnpaidOrder() {
		Member m = Fixture.login(5, 1);
		ActivityUtil.openOrderRecord(d.start(MainActivity.class, new Intent()));
		d.step("wait 300");
		// The older list shows seed 5 first, unpaid, above the paid copy of seed 1.
		Fixture.await(d, "OrderId", "单号 :T" + m.id + "-5");
		assertEquals(2, ((ListView) d.find("lv_orders")).getAdapter().getCount());
		assertEquals("未支付", Fixture.text(d, "status"));
		// the paid row below offers no payment, and the unpaid row pays its own price
		((ListView) d.find("lv_orders")).getChildAt(1).findViewById(R.id.line_order_button).performClick();
		assertFalse(d.current() instanceof OrderResureActivity);
		d.step("click line_order_button");
		assertTrue(d.current() instanceof OrderResureActivity);
		// The unpaid row opens the confirm screen with its own price, 19.
		assertEquals("￥19", Fixture.text(d, "product_price_regist_confirm"));
	}
}
