/*
 * Tests the coach list screen, CoachActivity, whose pager holds one coach grid per page. Page 0 is
 * filled first and sorted by distance, page 1 by price and page 2 by a course type picked from the
 * "筛选" menu. A name search shows a single page without tabs or distances. Grids are read through
 * their adapters as the names they list, joined by spaces. open() waits until the first page has
 * names before any step runs.
 */
package com.fendedex.fit.coaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.R;
import com.fendedex.fit.data.CoachBasicInfo;
import com.fendedex.fit.ui.CoachActivity;
import com.fendedex.fit.ui.CoachDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** C1: the coach list, sorted by distance or price, filtered by course type, searched by name. */
@RunWith(RobolectricTestRunner.class)
public class CoachListTest {

	private final AppDriver driver = new AppDriver();

	/**
	 * Waits up to 5000 ms for the first page to list names, so later steps see a loaded screen.
	 */
	private CoachActivity open(Intent intent) {
		AppDriver.startBackend();
		CoachActivity activity = driver.start(CoachActivity.class, intent);
		AppDriver.pumpUntil(() -> names(page(0)).length() > 0, 5000);
		return activity;
	}

	/** The grid of pager page i (pages are added in order). */
	private GridView page(int i) {
		// Pager children are pages in the order they were added, so child i is page i.
		ViewGroup pager = (ViewGroup) driver.current().findViewById(R.id.viewPager_coach);
		return (GridView) pager.getChildAt(i).findViewById(R.id.coach_grid_view);
	}

	private static String names(GridView grid) {
		StringBuilder sb = new StringBuilder();
		// A grid with no adapter yet reads as an empty string, so callers can poll it.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			sb.append(((CoachBasicInfo) grid.getAdapter().getItem(i)).getName()).append(' ');
		}
		return sb.toString().trim();
	}

	/** Opens the "筛选" menu and picks the course type at the given menu position. */
	private void pickCourseType(int position) {
		// Finds the menu button by its text, then picks the row at position from the popup list
		// and waits 1000 ms for the filtered list.
		driver.step("click 筛选");
		driver.step("item popup " + position);
		AppDriver.pump(1000);
	}

	@Test
	public void sortByDistanceOrPriceFilterByTypeAndOpenACoach() {
		// A location is given, so page 0 is ordered by distance from it.
		open(new Intent().putExtra("gps_la", 22.5333).putExtra("gps_lo", 113.9304));
		assertTrue(names(page(0)), names(page(0)).startsWith("张伟 李娜 王强 刘洋 陈静"));
		driver.step("click coach_price_f");
		// Page 1 is filled only after the price tab is clicked, so the test waits for it.
		AppDriver.pumpUntil(() -> names(page(1)).length() > 0, 5000);
		assertEquals("刘洋 王强 黄磊 张伟 李娜 赵敏 陈静", names(page(1)));
		pickCourseType(1);
		// Menu position 1 keeps only the three coaches teaching that course type, on page 2.
		assertEquals("李娜 陈静 赵敏", names(page(2)));
		GridView grid = page(2);
		// The second cell, 陈静, opens the detail screen for coach "4", passed as a String extra.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Activity detail = driver.follow();
		assertTrue(detail instanceof CoachDetailActivity);
		assertEquals("4", detail.getIntent().getStringExtra("coachId"));
	}

	@Test
	public void aCourseTypeNoCoachTeachesShowsNoData() {
		open(new Intent());
		pickCourseType(6);
		// With no coach for the type at position 6, page 2 stays empty and a dialog says there is
		// no data.
		assertEquals("", names(page(2)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("当前条件暂无数据!", ((TextView) dialog.findViewById(R.id.money)).getText().toString());
	}

	@Test
	public void nameSearchShowsOneListWithoutTabsOrDistance() {
		CoachActivity activity = open(new Intent().putExtra("name", "李"));
		// A name search hides the tab bar, so only page 0 exists.
		assertEquals(View.GONE, activity.findViewById(R.id.navigationbar_coach).getVisibility());
		assertEquals("李娜", names(page(0)));
		View cell = page(0).getChildAt(0);
		// Cells of a name search hide their distance.
		assertEquals(View.GONE, cell.findViewById(R.id.coach_item_distance).getVisibility());
	}

	@Test
	public void theListsComeBackWhenTheScreenTurns() {
		AppDriver.startBackend();
		CoachActivity turned = null;
		// Runs once for a name search and once for the plain list; turned keeps the second screen.
		for (Intent intent : new Intent[] {new Intent().putExtra("name", "李"), new Intent()}) {
			ActivityController<CoachActivity> screen = Robolectric.buildActivity(CoachActivity.class, intent).setup();
			// setup() and then recreate() replay a screen turn; the first page must fill again
			// within 5000 ms.
			screen.recreate();
			turned = screen.get();
			View page = ((ViewGroup) turned.findViewById(R.id.viewPager_coach)).getChildAt(0);
			assertTrue(AppDriver.pumpUntil(() -> names((GridView) page.findViewById(R.id.coach_grid_view)).contains("李娜"), 5000));
		}
		// a course type picked from the menu after the turn filters the pages shown
		turned.onItemSelected(0, 1);
		View third = ((ViewGroup) turned.findViewById(R.id.viewPager_coach)).getChildAt(2);
		assertTrue(AppDriver.pumpUntil(() -> "李娜 陈静 赵敏".equals(names((GridView) third.findViewById(R.id.coach_grid_view))), 5000));
	}
}
