/*
 * Robolectric tests drive the coach review screens through an AppDriver against the backend store.
 * They cover opening the list from a coach's review count, row avatars (including a row reused for
 * another review after the image cache is cleared), a written review reaching both the list and
 * the store's evaluations, and the refusals for an empty form and a logged-out user. Each test
 * sets the login state through CoachDetailTest.login before starting a screen. List contents
 * arrive asynchronously, so the tests pump the looper with AppDriver.pumpUntil before reading
 * them. The helpers read the list either through its adapter (every item) or through its child
 * views (only rows laid out on screen).
 */
package com.fendedex.fit.coaches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.R;
import com.fendedex.fit.data.Comment;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.ui.CoachDetailsActivity;
import com.fendedex.fit.ui.CommentCoachActivity;
import com.fendedex.fit.ui.CommentsListActivity;
import com.fendedex.fit.ui.LoginPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** C5 and C6: a coach's reviews, and writing one. */
@RunWith(RobolectricTestRunner.class)
public class CoachReviewsTest {

	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own driver.
	 */
	private final AppDriver driver = new AppDriver();

	/**
	 * The list is looked up again on every call from whichever activity is current, so the helpers
	 * follow navigation; on a screen without this view it yields null.
	 */
	private ListView reviews() {
		return (ListView) driver.current().findViewById(R.id.comment_list);
	}

	private String authors() {
		StringBuilder sb = new StringBuilder();
		// The null-adapter check in the loop condition makes the result an empty string until the
		// list has been given data, which is what the first test's pumpUntil waits past.
		for (int i = 0; reviews().getAdapter() != null && i < reviews().getAdapter().getCount(); i++) {
			sb.append(((Comment) reviews().getAdapter().getItem(i)).getName()).append(' ');
		}
		// Trimming drops the trailing space, so endsWith in the caller compares against the last
		// author exactly.
		return sb.toString().trim();
	}

	@Test
	public void reviewCountOpensTheReviewsNewestFirst() {
		CoachDetailTest.login(false);
		driver.start(CoachDetailsActivity.class, new Intent().putExtra("coachId", 1));
		// Waits up to 5000 ms for the details layout to contain the review-count view before it is
		// clicked.
		AppDriver.pumpUntil(() -> driver.current().findViewById(R.id.coaches_evaluate_number) != null, 5000);
		driver.step("click coaches_evaluate_number");
		assertTrue(driver.current() instanceof CommentsListActivity);
		// Only the last adapter position is checked: the expected author must come at the end of
		// the list's order, and the whole author string is the failure message so a wrong order is
		// visible.
		AppDriver.pumpUntil(() -> authors().length() > 0, 5000);
		assertTrue(authors(), authors().endsWith("演示用户 李小红"));
		// Once reviews are shown, the no-message placeholder must be hidden with GONE, not merely
		// INVISIBLE.
		assertEquals(View.GONE, driver.current().findViewById(R.id.comment_nomsg_tv).getVisibility());
	}

	/** The review texts the list's rows show on screen. */
	private String shownTexts() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < reviews().getChildCount(); i++) {
			sb.append(((TextView) reviews().getChildAt(i).findViewById(R.id.comment_item_content)).getText()).append(' ');
		}
		return sb.toString();
	}

	/** Whether the row's avatar is still the layout's default picture. */
	private boolean defaultAvatar(int row) {
		ImageView head = (ImageView) reviews().getChildAt(row).findViewById(R.id.comment_item_head);
		// Drawables loaded from the same resource share one ConstantState, so equal states mean
		// the ImageView still holds the default avatar and no loaded picture has replaced it.
		return head.getDrawable().getConstantState() == driver.current().getDrawable(R.drawable.default_avatar).getConstantState();
	}

	@Test
	public void everyRowShowsItsAvatarAndARecycledRowNoOtherOne() {
		CoachDetailTest.login(false);
		driver.start(CommentsListActivity.class, new Intent().putExtra("coachId", 1));
		// both authors have no photo, so both rows load the same default avatar URL
		assertTrue(AppDriver.pumpUntil(() -> reviews().getChildCount() >= 2 && !defaultAvatar(0) && !defaultAvatar(1), 5000));
		// once the cache is cleared (settings), a row recycled for a review shows no other review's avatar
		ImageLoader.getInstance(driver.current()).clearCache();
		// Row 0's view is passed as the convertView for position 1, so the adapter rebinds that
		// same view object to the second review, as list recycling would.
		reviews().getAdapter().getView(1, reviews().getChildAt(0), reviews());
		// getChildAt(0) is the rebound view, so this checks that it no longer shows the first
		// review's loaded picture.
		assertTrue(defaultAvatar(0));
	}

	@Test
	public void aReviewWrittenIsSavedAndShowsInTheList() {
		Store.Member m = CoachDetailTest.login(true);
		driver.start(CommentsListActivity.class, new Intent().putExtra("coachId", 2));
		// Waits for an existing review of coach 2 to be shown, so before counts the loaded list
		// and not an empty one.
		AppDriver.pumpUntil(() -> shownTexts().contains("李老师非常耐心。"), 5000);
		int before = reviews().getAdapter().getCount();
		driver.step("click 写评价");
		assertTrue(driver.current() instanceof CommentCoachActivity);
		((RatingBar) driver.find("comment_skill_rb")).setRating(4);
		driver.step("type comment_content_et=动作讲解清楚");
		driver.step("click comment_submit_btn");
		// Passes only once the screen reached after submitting is the list and it shows the new
		// text.
		assertTrue(AppDriver.pumpUntil(() -> driver.follow() instanceof CommentsListActivity
				&& shownTexts().contains("动作讲解清楚"), 5000));
		assertEquals(before + 1, reviews().getAdapter().getCount());
		// The new review is at adapter position 0 and carries the logged-in member's name.
		assertEquals(m.name, ((Comment) reviews().getAdapter().getItem(0)).getName());
		// The store's lists are read under the store's own monitor, the same lock other helpers
		// take when they change it.
		synchronized (BackendServer.store()) {
			// get() throws if no evaluation with this member's id was stored, failing the test.
			Store.Evaluation e = BackendServer.store().evaluations.stream().filter(x -> x.memberId == m.id).findFirst().get();
			// Five fields joined by spaces are checked at once: coach 2, skill 4 from the bar, the
			// two untouched ratings at 5, and the typed text.
			assertEquals("2 4 5 5 动作讲解清楚", e.coachId + " " + e.skill + " " + e.amodel + " " + e.dgree + " " + e.content);
		}
	}

	@Test
	public void emptyReviewIsRefusedAndLoggedOutGoesToLogin() {
		CoachDetailTest.login(true);
		Activity form = driver.start(CommentCoachActivity.class, new Intent().putExtra("coachId", 7));
		driver.step("click comment_submit_btn");
		// The wait's result is not asserted; the dump check on the next line is what fails when no
		// prompt appears.
		AppDriver.pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
		assertTrue(driver.dump(), driver.dump().contains("请填写评价内容"));
		// A refused submission keeps the form open.
		assertFalse(form.isFinishing());
		CoachDetailTest.login(false);
		// The login state is switched before the list is started, so the list's right title-bar
		// view acts for a logged-out user.
		Activity list = driver.start(CommentsListActivity.class, new Intent().putExtra("coachId", 7));
		((TextView) list.findViewById(R.id.title_bar_right)).performClick();
		// getNextStartedActivity reads the intent Robolectric recorded for the list without
		// launching the login screen.
		assertEquals(LoginPwdActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
