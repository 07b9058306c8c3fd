/*
 * Static helpers that start the app's screens with explicit intents, each putting its arguments
 * under the extra keys the target screen reads. Helpers that take a caller-built Intent only set
 * its class, so the caller's extras travel along; the others build a new intent from a Bundle or
 * from single values. Screens opened from the My and Record fragments start with request code 1,
 * so the result returns to that fragment. The login helpers at the end swap screens in place,
 * forwarding the result and finishing the current screen.
 */
package com.fendedex.fit.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.fendedex.fit.R;
import com.fendedex.fit.fragement.FragmentMy;
import com.fendedex.fit.fragement.FragmentMyNew;
import com.fendedex.fit.fragement.FragmentRecord;
import com.fendedex.fit.util.StringUtils;
import com.photoview.imageCheck.ImagePagerActivity;
import com.photoview.imageCheck.ItemEntity;

import java.util.ArrayList;

public class ActivityUtil {

	/**
	 * No extras are sent; leaveServicesDetail holds the matching exit animation.
	 */
	public static void openServicesDetail(Context context) {
		Intent intent = new Intent(context, ServicesDetailActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The terms page slides out to the left over the screen below, which holds still.
	 */
	public static void leaveServicesDetail(Activity activity) {
		// overridePendingTransition only takes effect when called right after startActivity or
		// finish, so callers must invoke this immediately after finishing the terms screen.
		activity.overridePendingTransition(R.anim.hold, R.anim.push_left_out);
	}

	/**
	 * index picks the image the pager shows first; the list goes in as a Serializable extra, so
	 * every ItemEntity in it must be serializable or the intent can't be sent.
	 */
	public static void openImagePager(Context context, int index, ArrayList<ItemEntity> strs) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", strs);
		intent.putExtra("image_index", index);
		context.startActivity(intent);
	}

	/**
	 * Reuses the caller's intent, so its extras reach CoachActivity, which reads gps_lo and gps_la
	 * (default -1) and an optional gym "name".
	 */
	public static void openCoach(Context context, Intent intent) {
		intent.setClass(context, CoachActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The bundle's extras are copied into a fresh intent; GymDetailCoachItemClick supplies an int
	 * "coachId" through here.
	 */
	public static void openCoachDetails(Context context, Bundle bundle) {
		Intent intent = new Intent(context, CoachDetailsActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openGroupCourseList(Context context, String listType) {
		Intent intent = new Intent(context, GroupCourseListActivity.class);
		intent.putExtra("listType", listType);
		context.startActivity(intent);
	}

	public static void openLogin(Context context, boolean bBacktoMain) {
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("bBacktoMain", bBacktoMain);
		context.startActivity(intent);
		// The cast runs after the login screen has already been started, so a context that isn't
		// an Activity fails with ClassCastException at this point; the login screen fades in over
		// a caller that holds still.
		Activity activity = (Activity)context;
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	public static void addFragment(Fragment frage, Context context, Bundle extras, int layoutid) {
		// The context must be a FragmentActivity. The arguments are set before the add because a
		// fragment that is already active can refuse new arguments, and the back-stack entry lets
		// Back remove the fragment again.
		FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
		frage.setArguments(extras);
		transaction.add(layoutid, frage);
		transaction.addToBackStack(null);
		// commit() runs the transaction later and throws if the activity's state has already been
		// saved.
		transaction.commit();
	}

	public static void openLoginFromMy(FragmentMy fragmentMy, Context context, Intent intent) {
		intent.setClass(context, LoginActivity.class);
		// Starting from the fragment with request code 1 sends the result to that fragment's
		// onActivityResult; BaseActivity.onActivityResult calls super first, and that call is what
		// passes the result on to the fragment.
		fragmentMy.startActivityForResult(intent, 1);
	}

	public static void openLoginPwdFromMyNew(FragmentMyNew fragmentMyNew, Context context, Intent intent) {
		intent.setClass(context, LoginPwdActivity.class);
		// Same request-code-1 route as above, so FragmentMyNew receives the login result.
		fragmentMyNew.startActivityForResult(intent, 1);
	}

	public static void openLoginPwdFromRecord(FragmentRecord fragmentRecord, Context context, Intent intent) {
		intent.setClass(context, LoginPwdActivity.class);
		// Same route for FragmentRecord.
		fragmentRecord.startActivityForResult(intent, 1);
	}

	public static void openFindPwd(Context context) {
		Intent intent = new Intent(context, FindPwdActivity.class);
		context.startActivity(intent);
	}

	public static void openCommentCoach(Context context, Intent intent) {
		// The caller's intent is reused, so the caller must already have put the extras the
		// comment screen reads.
		intent.setClass(context, CommentCoachActivity.class);
		context.startActivity(intent);
	}

	public static void openCommentsList(Context context, Bundle bundle) {
		Intent intent= new Intent(context, CommentsListActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openProductDetail(Context context, String productId) {
		Intent intent = new Intent();
		intent.setClass(context, ProductDetailActivity.class);
		// The product id travels as a String under "productId".
		intent.putExtra("productId", productId);
		context.startActivity(intent);
	}

	public static void openLoginPwd(Context context, boolean bBacktoMain) {
		Intent intent = new Intent(context, LoginPwdActivity.class);
		intent.putExtra("bBacktoMain", bBacktoMain);
		context.startActivity(intent);
		// As in openLogin, but for the password login screen; the same Activity cast and fade
		// animation apply.
		Activity activity = (Activity)context;
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	public static void openLoginPwdFromMy(FragmentMy fragmentMy, Context context, Intent intent) {
		intent.setClass(context, LoginPwdActivity.class);
		// FragmentMy receives the result under request code 1.
		fragmentMy.startActivityForResult(intent, 1);
	}

	public static void openMyBaseInfoFromMyNew(FragmentMyNew fragmentMyNew, Context context, Intent intent) {
		intent.setClass(context, MyBaseInfoActivity.class);
		fragmentMyNew.startActivityForResult(intent, 1);
	}

	public static void openRegister(Context context) {
		Intent intent = new Intent(context, RegiestActivity.class);
		context.startActivity(intent);
	}

	public static void openCourseBuyDetail(Context context, Intent intent) {
		// Reuses the caller's intent; openCourseBuyDetailBundle reaches the same screen from a
		// Bundle instead.
		intent.setClass(context, CourseBuyDetailActivity.class);
		context.startActivity(intent);
	}

	public static void openOrderResure(Context context, Bundle bundle) {
		// Same code as openProductionInfo: both copy the bundle into an intent for the order
		// confirmation screen.
		Intent intent = new Intent(context, OrderResureActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * "productionInfo" (id, price, name, old order id, ...) is confirmed on the order screen and paid
	 * through the web pay page.
	 */
	public static void openProductionInfo(Context context, Bundle bundle) {
		Intent intent = new Intent(context, OrderResureActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openCoachDetail(Context context, String coachId) {
		Intent intent = new Intent();
		intent.setClass(context, CoachDetailActivity.class);
		// Sends the coach id as a String under "coachId", to a different screen than
		// openCoachDetails.
		intent.putExtra("coachId", coachId);
		context.startActivity(intent);
	}

	public static void openMain(Context context, boolean isFromOrder) {
		// Unlike navigateToTarget, no flags are set here, so whether an existing main screen is
		// reused depends on its launch mode.
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("isFromOrder", isFromOrder);
		context.startActivity(intent);
	}

	public static void openMyBaseInfoFromMy(FragmentMy fragmentMy,
			Context context, Intent intent) {
		intent.setClass(context, MyBaseInfoActivity.class);
		fragmentMy.startActivityForResult(intent, 1);
	}

	public static void openMyBaseInfoNewFromMyNew(FragmentMyNew fragmentMyNew,
			Context context, Intent intent) {
		intent.setClass(context, MyBaseInfoNewActivity.class);
		// Unlike openMyBaseInfoFromMyNew, this reaches MyBaseInfoNewActivity; both use request
		// code 1.
		fragmentMyNew.startActivityForResult(intent, 1);
	}
	
	public static void openCoachList(Context context) {
		Intent intent = new Intent(context, CoachActivity.class);
		context.startActivity(intent);
	}

	public static void openLocation(Context context, Intent intent) {
		// The caller's intent keeps its extras and only gains the target class.
		intent.setClass(context, LocationActivity.class);
		context.startActivity(intent);
	}

	public static void openCourseBuyDetailBundle(Context context, Bundle requestParams) {
		Intent intent = new Intent(context, CourseBuyDetailActivity.class);
		intent.putExtras(requestParams);
		context.startActivity(intent);
	}

	public static void openWebview(Context context, String url) {
		Intent intent = new Intent();
		// The item-click listeners pass FitnessAPI activity URLs here under "url";
		// openWebviewIntent instead expects the caller to put "url" itself.
		intent.putExtra("url", url);
		intent.setClass(context, WebviewActivity.class);
		context.startActivity(intent);
	}

	public static void openSettingFromMy(FragmentMy fragmentMy, Context context, Intent intent) {
		intent.setClass(context, SettingActivity.class);
		fragmentMy.startActivityForResult(intent, 1);
	}

	public static void openSettingFromMyNew(FragmentMyNew fragmentMyNew, Context context, Intent intent) {
		intent.setClass(context, SettingActivity.class);
		fragmentMyNew.startActivityForResult(intent, 1);
	}

	public static void openSearchGymList(Context context) {
		Intent intent = new Intent(context, SearchGymListActivity.class);
		context.startActivity(intent);
	}

	public static void openMyCollections(Context context, Intent intent) {
		intent.setClass(context, MyCollectionsActivity.class);
		context.startActivity(intent);
	}

	public static void openGymDetail(Context context, Bundle bundle) {
		Intent intent = new Intent(context, GymDetailActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openWebText(Context context, String webText) {
		Intent intent = new Intent();
		// WebTextActivity and ShowTextActivity both read their text from "htmlText".
		intent.putExtra("htmlText", webText);
		intent.setClass(context, WebTextActivity.class);
		context.startActivity(intent);
	}

	public static void openGymDetailDefault(Context context) {
		// No extras are sent, so GymDetailActivity gets none of the values that openGymDetail
		// copies.
		Intent intent = new Intent(context, GymDetailActivity.class);
		context.startActivity(intent);
	}

	public static void openNewOrderDetail(Context context, Intent intent) {
		intent.setClass(context, NewOrderDetailActivity.class);
		context.startActivity(intent);
	}

	public static void openGymDetail2(Context context, Bundle bundle) {
		Intent intent = new Intent(context, GymDetail2Activity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openGymDetailNew(Context context, Bundle bundle) {
		Intent intent = new Intent(context, GymDetailNewActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void openShowText(Context context, String showText) {
		Intent intent = new Intent();
		intent.putExtra("htmlText", showText);
		intent.setClass(context, ShowTextActivity.class);
		context.startActivity(intent);
	}

	public static void openLoginWithAnim(Context context) {
		// No bBacktoMain extra is put, so the login screen falls back to whatever default it
		// reads.
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
		Activity activity = (Activity)context;
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	public static void openMsgDetail(Context context, Intent intent) {
		intent.setClass(context, MsgDetailActivity.class);
		context.startActivity(intent);
	}

	public static void openGymCoach(Context context, Bundle extras) {		
		Intent intent = new Intent(context, GymCoachActivity.class);
		intent.putExtras(extras);
		context.startActivity(intent);
	}

	public static void dialPhone(Context context, String phone) {
		// ACTION_DIAL only fills the number into the dialer and the user places the call, so no
		// call permission is needed.
		Intent intent=new Intent(Intent.ACTION_DIAL);
		// The number goes through StringUtils.replace before getting the "tel:" prefix.
		intent.setData(Uri.parse("tel:" + StringUtils.replace(phone)));
		context.startActivity(intent);
	}

	public static void openLoginPwdWithAnim(Context context) {
		Intent intent = new Intent(context, LoginPwdActivity.class);
		context.startActivity(intent);
		Activity activity = (Activity)context;
		activity.overridePendingTransition(R.anim.fade, R.anim.hold);
	}

	public static void openWebviewIntent(Context context, Intent intent) {
		intent.setClass(context, WebviewActivity.class);
		context.startActivity(intent);
	}

	public static void openGymMap(Context context, Bundle bundle) {
		Intent intent = new Intent(context, GymMapActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void callPhone(Context context, String phone) {
		// ACTION_CALL places the call at once and needs the CALL_PHONE permission; without it,
		// startActivity throws SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL);  
		intent.setData(Uri.parse("tel:" + StringUtils.replace(phone)));
	    context.startActivity(intent);  
	}

	public static void openMainDefault(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

	public static void openOrderRecord(Context context) {
		Intent intent = new Intent(context, OrderRecordActivity.class);
		context.startActivity(intent);
	}

	public static void openMsgList(Context context) {
		Intent intent = new Intent(context, MsgListActivity.class);
		context.startActivity(intent);
	}

	public static void openOrderSearch(Context context) {
		Intent intent = new Intent(context, OrderSearchActivity.class);
		context.startActivity(intent);		
	}

	public static void openCapture(Context context) {
		Intent intent = new Intent(context, MipcaActivityCapture.class);
		context.startActivity(intent);		
	}

	public static void openSettings(Context context) {
		Intent intent = new Intent(context, SettingActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Leaving a login screen: targetPage 1 brings the main screen back to the front (the screens
	 * above it close), 0 leaves the caller below as it is.
	 */
	public static void navigateToTarget(Activity activity, int targetPage) {
		// Any value other than 1, not only 0, does nothing here.
		if (targetPage == 1) {
			Intent intent = new Intent(activity, MainActivity.class);
			// SINGLE_TOP together with CLEAR_TOP lets an existing main screen receive this intent
			// in onNewIntent instead of being destroyed and recreated; if none exists, a new one
			// starts.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
	}

	/**
	 * The two login screens replace each other with the caller's extras; the result still goes to
	 * the caller that started the first one.
	 */
	public static void navigateFromLogin(LoginActivity activity) {
		switchLogin(activity, LoginPwdActivity.class);
	}

	public static void navigateFromPwdLogin(LoginPwdActivity activity) {
		switchLogin(activity, LoginActivity.class);
	}

	private static void switchLogin(Activity activity, Class<?> target) {
		// Copying the current intent carries its extras, such as bBacktoMain, over to the other
		// login screen.
		Intent intent = new Intent(activity.getIntent());
		intent.setClass(activity, target);
		// With FORWARD_RESULT, the result set by the new screen goes to the caller that started
		// the current one; the flag only works with startActivity, because Android rejects it when
		// combined with a result request.
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		activity.startActivity(intent);
		// Finishing takes the replaced screen off the stack, so Back from the new screen returns
		// straight to the original caller.
		activity.finish();
	}

	/**
	 * Back to the password login that opened the registration (a new one if there is none).
	 */
	public static void navigateFromRegiest(RegiestActivity activity) {
		Intent intent = new Intent(activity, LoginPwdActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		// finish also removes the registration screen when no login screen lay below it and a new
		// one was started on top.
		activity.finish();
	}
}
