/*
 * Robolectric tests of the message list: pages of 5 rows, pull-up for the next page, pull-down to
 * reload, a message detail, the end of paging and the empty-list text. rows() subtracts the list
 * adapter's one extra row. Messages are seeded through Fixture for a fresh member.
 */
package com.fendedex.fit.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.Store;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.ui.MsgDetailActivity;
import com.fendedex.fit.ui.MsgListActivity;
import com.fendedex.fit.ui.SettingActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	private final AppDriver driver = new AppDriver();

	private int rows() {
		return ((PullToRefreshListView) driver.find("msg_list")).getRefreshableView().getAdapter().getCount() - 1;
	}

	@Test
	public void listPagesByFiveAndOpensAMessage() {
		Store.Member m = Fixture.newUser();
		for (int i = 1; i <= 7; i++) {
			Fixture.message(m, i);
		}
		driver.start(SettingActivity.class, new Intent());
		driver.step("click message_item");
		assertTrue(driver.current() instanceof MsgListActivity);
		// The pumpUntil results are not asserted, and the assertions that follow them do the
		// checking.
		AppDriver.pumpUntil(() -> rows() == 5, 5000);
		// Message 7 has the latest time, so it is listed first.
		assertTrue(driver.dump().contains("#remind_mes_content \"内容7\""));
		driver.step("pullup msg_list");
		AppDriver.pumpUntil(() -> rows() == 7, 5000);
		assertEquals(7, rows());
		// Pull-down reloads only the first page, taking the list from 7 rows back to 5.
		driver.step("pulldown msg_list");
		AppDriver.pumpUntil(() -> rows() == 5, 5000);
		assertEquals(5, rows());

		driver.step("item msg_list 0");
		assertTrue(driver.current() instanceof MsgDetailActivity);
		String screen = driver.dump();
		assertTrue(screen, screen.contains("消息7") && screen.contains("内容7"));
	}

	@Test
	public void aLastPartialPageStopsPagingAndNoMessagesSaysSo() {
		Store.Member m = Fixture.newUser();
		for (int i = 1; i <= 5; i++) {
			Fixture.message(m, i);
		}
		driver.start(MsgListActivity.class, new Intent());
		AppDriver.pumpUntil(() -> rows() == 5, 5000);
		PullToRefreshListView list = (PullToRefreshListView) driver.find("msg_list");
		// With exactly 5 messages the first pull-up still fetches, finds no more, and returns
		// false from then on.
		assertTrue(list.pullUp());
		AppDriver.pump(1500);
		assertEquals(5, rows());
		assertTrue(!list.pullUp());

		// A second fresh member with no messages gets the empty-list text.
		Fixture.newUser();
		driver.start(MsgListActivity.class, new Intent());
		AppDriver.pump(1500);
		assertTrue(driver.dump().contains("暂时没有消息!"));
	}
}
