/*
 * Runs the "my" page, profile edits and settings through the screens, logging in with
 * AccountBase's loginFromMyTab. It checks that edits reach the server by logging out and in again,
 * and reads the new values back from the saved User. The avatar test writes a picture and names it
 * in the "fit.camera.image" system property, which the camera and gallery steps return. It then
 * waits for the saved user's avatar URL to change.
 */
package com.fendedex.fit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.AboutUsActivity;
import com.fendedex.fit.ui.MyBaseInfoActivity;
import com.fendedex.fit.ui.MyCollectionsActivity;
import com.fendedex.fit.ui.SettingActivity;
import com.fendedex.fit.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The "my" page, the profile edits and settings, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountBase {

	@Test
	public void myPageShowsTheUserAndItsFavouritesAndItsRowsOpenTheirScreens() throws Exception {
		// A member the backend already holds; its favourites count is expected to be 2.
		loginFromMyTab("13800000001", "123456");
		assertEquals("2", text("tvCollectionCountOfMy"));
		// Rows of my_item_list by position: 0 opens favourites, 2 opens about us and 3 opens
		// settings.
		d.step("item my_item_list 0");
		assertTrue(d.current() instanceof MyCollectionsActivity);
		steps("back", "item my_item_list 2");
		assertTrue(d.current() instanceof AboutUsActivity);
		steps("back", "item my_item_list 3");
		assertTrue(d.current() instanceof SettingActivity);
		steps("back", "click my_user_info");
		assertTrue(d.current() instanceof MyBaseInfoActivity);
		assertEquals("13800000001", text("phoneNumber"));
	}

	@Test
	public void editedNameAndGenderAreWhatTheNextLoginReturns() throws Exception {
		String phone = member("secret6");
		loginFromMyTab(phone, "secret6");
		d.step("click my_user_info");
		d.step("type changeName=小王");
		steps("click confirm", "wait 300");
		assertEquals("姓名已更新", toast());
		assertEquals("小王", text("name"));
		// Picking the second gender tab saves gender "2" at once, with its own toast.
		steps("click tabSecond", "wait 300");
		assertEquals("性别已更新", toast());
		assertEquals("2", User.getUser(d.current()).getGender());
		// Logging out and in again makes the shown name and gender come from the server's answer
		// rather than the earlier edit.
		steps("back", "click my_login_button");
		loginFromMyTab(phone, "secret6");
		assertEquals("小王", text("my_user_name"));
		assertEquals("2", User.getUser(d.current()).getGender());
	}

	/** The camera and the gallery (the launcher's device apps) both give the setting's picture. */
	@Test
	public void aPhotoTakenOrPickedIsUploadedAndBecomesTheAvatar() throws Exception {
		String phone = member("secret7");
		loginFromMyTab(phone, "secret7");
		File picture = new File(d.current().getCacheDir(), "picture.png");
		FileOutputStream out = new FileOutputStream(picture);
		// A blank 40x40 PNG, enough for the upload path to run.
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.setProperty("fit.camera.image", picture.getPath());
		try {
			// The two entries of the avatar menu, picked by their text: take a photo, then choose
			// from the album.
			for (String source : new String[] { "拍照", "从相册选择" }) {
				String before = User.getUser(d.current()).getAvatar();
				steps("click my_user_info", "click avatarImage", "click " + source);
				// String.valueOf lets a null avatar compare as "null", so the first upload is seen
				// when the avatar goes from none to a URL.
				AppDriver.pumpUntil(() -> !String.valueOf(before).equals(String.valueOf(User.getUser(d.current()).getAvatar())), 5000);
				String url = User.getUser(d.current()).getAvatar();
				// The uploaded avatar URL holds "/upload/avatar/" followed by the member id and a
				// dash.
				assertTrue(url, url != null && url.contains("/upload/avatar/" + User.getUser(d.current()).getId() + "-"));
				// The backend keys its uploads by the URL from "upload/" on.
				assertTrue(backend.BackendServer.store().uploads.containsKey(url.substring(url.indexOf("upload/"))));
				d.step("back");
			}
		} finally {
			// Cleared in finally so no later test picks up this picture.
			System.clearProperty("fit.camera.image");
		}
	}

	@Test
	public void settingsShowsTheVersionAndClearsTheImageCache() throws Exception {
		loginFromMyTab(member("secret8"), "secret8");
		steps("item my_item_list 3", "click about_item");
		assertEquals("当前版本 " + AppUtil.getVersion(), text("about_us_versiontv"));
		steps("back", "click clear_cache_item");
		assertEquals("缓存清除成功", toast());
		d.step("click account_item");
		// The account row only shows a coming-soon toast.
		assertEquals("敬请期待", toast());
	}
}
