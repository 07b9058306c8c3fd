/*
 * Robolectric tests for the order detail screen, opened from the main screen through
 * ActivityUtil.openNewOrderDetail with the order id as a string extra. Fixture.login gives a new
 * member copies of seeded orders, and Fixture.orderId finds a copy by its code. One test books a
 * session for seed 4: it confirms the count dialog and then the gym's phone dialog, checks the
 * call intent and the count dropping from x1 to x0, and checks that tapping again adds no second
 * booking. The other uses seed 1 without booking and checks the count falling to six.
 */
package com.fendedex.fit.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;
import backend.Store.Bespeak;
import backend.Store.Member;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	private final AppDriver d = new AppDriver();

	private void open(Member m, int seed) {
		Intent intent = new Intent().putExtra("orderId", String.valueOf(Fixture.orderId(m, seed)));
		ActivityUtil.openNewOrderDetail(d.start(MainActivity.class, new Intent()), intent);
		d.step("wait 300");
	}

	@Test
	public void bookingASessionTakesAUseAndOffersToCallTheGym() {
		Member m = Fixture.login(4);
		open(m, 4);
		Fixture.await(d, "left_count_regist", "x1");
		assertEquals("预约", Fixture.text(d, "bespeak_regist"));
		d.step("click bespeak_regist");
		Fixture.confirm(d, "预约数量:1");
		Fixture.confirm(d, "0755-26001001");
		d.follow();
		assertTrue(d.dump().contains("intent: android.intent.action.CALL tel:075526001001"));
		Fixture.await(d, "left_count_regist", "x0");
		assertEquals("待确认", Fixture.text(d, "bespeak_status"));
		Bespeak b = BackendServer.store().bespeaks.get(BackendServer.store().bespeaks.size() - 1);
		assertEquals(Fixture.orderId(m, 4), b.orderId);
		d.step("click bespeak_regist");
		// With no uses left, a second tap leaves exactly one booking for this member.
		assertEquals(1, BackendServer.store().bespeaks.stream().filter(x -> x.memberId == m.id).count());
	}

	@Test
	public void usingAnOrderWithoutBookingWaitsForTheFrontDesk() {
		Member m = Fixture.login(1);
		open(m, 1);
		Fixture.await(d, "bespeak_regist", "使用");
		d.step("click bespeak_regist");
		Fixture.confirm(d, "使用已提交，请等待前台验证！");
		Fixture.await(d, "left_count_regist", "x6");
		// The screen's x6 matches the order's leftCount in the store.
		assertEquals(6, Fixture.order(m, 1).leftCount);
		d.step("click product_layout_regist");
		assertTrue(d.current() instanceof ProductDetailActivity);
	}
}
