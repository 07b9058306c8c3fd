/*
 * Robolectric tests of the favourites screen. Fixture creates a new logged-in member and seeds
 * favourites, and the test opens the "my" tab, checks the count shown there, then opens the
 * favourites grid. The grid splits gyms from coaches by tab, and tapping a cell starts the
 * matching detail screen with the target's id as an int extra.
 */
package com.fendedex.fit.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import backend.Store;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.ui.CoachDetailsActivity;
import com.fendedex.fit.ui.GymDetailActivity;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.MyCollectionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

	private final AppDriver driver = new AppDriver();

	private int cells() {
		return ((GridView) driver.find("gv_my_collections")).getAdapter().getCount();
	}

	/** Opens the "my" tab, checks the favourites count, then opens the favourites. */
	private void openFavourites(String count) {
		driver.start(MainActivity.class, new Intent());
		((TabHost) driver.current().findViewById(android.R.id.tabhost)).setCurrentTab(3);
		AppDriver.pump(1500);
		assertTrue(AppDriver.pumpUntil(() -> count.equals(((TextView) driver.find("tvCollectionCountOfMy")).getText().toString()), 5000));
		driver.step("item my_item_list 0");
		assertTrue(driver.current() instanceof MyCollectionsActivity);
		AppDriver.pump(1000);
	}

	private Intent tapCell(int position) {
		((GridView) driver.find("gv_my_collections")).performItemClick(null, position, position);
		return shadowOf(driver.current()).getNextStartedActivity();
	}

	@Test
	public void tabsSplitGymsFromCoachesAndCellsOpenTheirDetail() {
		Store.Member m = Fixture.newUser();
		// Type 2 is a gym and type 1 is a coach, so gyms 1 and 4 plus coach 2 give a total of 3.
		// The gym tab holds 2 cells, and cell 1 is gym 1.
		Fixture.fav(m, 2, 1);
		Fixture.fav(m, 1, 2);
		Fixture.fav(m, 2, 4);
		openFavourites("3");
		assertEquals(2, cells());
		assertTrue(driver.dump().contains("福田中心健身馆"));
		Intent gym = tapCell(1);
		assertEquals(GymDetailActivity.class.getName(), gym.getComponent().getClassName());
		assertEquals(1, gym.getExtras().getInt("gymId"));

		driver.step("click coach_btn");
		assertEquals(1, cells());
		assertTrue(driver.dump().contains("李娜"));
		Intent coach = tapCell(0);
		assertEquals(CoachDetailsActivity.class.getName(), coach.getComponent().getClassName());
		assertEquals(2, coach.getExtras().getInt("coachId"));
	}

	@Test
	public void noFavouritesShowZeroAndSaySo() {
		Fixture.newUser();
		openFavourites("0");
		assertTrue(driver.dump().contains("您还没有收藏信息!"));
		driver.step("back");
		// The coach tab is empty as well for a member with no favourites.
		driver.step("click coach_btn");
		assertEquals(0, cells());
	}
}
