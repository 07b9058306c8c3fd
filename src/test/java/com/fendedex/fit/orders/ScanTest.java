/*
 * Robolectric tests for check-in by QR code from the records tab's scan action. Fixture.cameraSees
 * writes a PNG that the capture screen decodes, and scan() opens the screen from the main screen's
 * records tab. A valid code for gym 1 checks in with seed 1's card, taking one use from 7 to 6,
 * and the beep player is released after the screen closes. Another gym's altered code, a gym
 * without the member's card, non-gym text and a blank image each leave the count at 7.
 */
package com.fendedex.fit.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.BackendServer;
import backend.Store;
import backend.Store.Member;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

	private final AppDriver d = new AppDriver();

	/** From the records tab's scan action: the camera sees the code; the launcher brings the preview surface up, decoding starts. */
	private MipcaActivityCapture scan(String qrText) throws Exception {
		Fixture.cameraSees(qrText);
		// Every media source is given default media info, so the beep player can be prepared under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		((MainActivity) d.start(MainActivity.class, new Intent())).getTabHost().setCurrentTab(2);
		d.step("wait 300");
		// The records tab's left title-bar action opens the capture screen, which is current once
		// this returns.
		d.step("click title_bar_left");
		return (MipcaActivityCapture) d.current();
	}

	@Test
	public void scanningTheGymCodeChecksInWithACard() throws Exception {
		Member m = Fixture.login(1);
		List<ShadowMediaPlayer> beeps = new ArrayList<ShadowMediaPlayer>();
		// Each MediaPlayer created is recorded, so the test can count the beep players and check
		// their state.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.add(shadow));
		MipcaActivityCapture scanner = scan(Store.qrText(BackendServer.store().gyms.get(0)));
		Fixture.confirm(d, "进店成功!");
		assertTrue(scanner.isFinishing());
		// Check-in takes one use from the card.
		assertEquals(6, Fixture.order(m, 1).leftCount);
		// the closed screen's beep player is released
		d.follow();
		// Exactly one beep player was created, and after the screen closes it has reached the END
		// state that release() sets.
		assertEquals(1, beeps.size());
		assertEquals(ShadowMediaPlayer.State.END, beeps.get(0).getState());
	}

	@Test
	public void checkInIsRefusedForAnotherGymsCodeOrWithoutACardThere() throws Exception {
		Member m = Fixture.login(1);
		String gym1 = Store.qrText(BackendServer.store().gyms.get(0));
		// Changing only the gymId value inside gym 1's code text is refused as an invalid code.
		scan(gym1.replace("gymId=1", "gymId=2"));
		Fixture.confirm(d, "二维码无效");
		d.step("back");
		// Gym 2's genuine code is refused because the member holds a card only for gym 1.
		scan(Store.qrText(BackendServer.store().gyms.get(1)));
		Fixture.confirm(d, "您不是本店会员或没有可用的卡");
		assertEquals(7, Fixture.order(m, 1).leftCount);
	}

	@Test
	public void aCodeThatIsNoGymsOrAnImageWithoutCodeChecksNothingIn() throws Exception {
		Member m = Fixture.login(1);
		scan("hello");
		Fixture.confirm(d, "二维码信息不匹配!");
		// A blank image decodes to nothing: within a second no dialog shows and the scanner stays
		// open.
		MipcaActivityCapture scanner = scan(null);
		d.step("wait 1000");
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(scanner.isFinishing());
		assertEquals(7, Fixture.order(m, 1).leftCount);
	}

	@Test
	public void theScanActionNeedsALogin() {
		User.removeUser(RuntimeEnvironment.getApplication());
		((MainActivity) d.start(MainActivity.class, new Intent())).getTabHost().setCurrentTab(2);
		d.step("wait 500");
		// With no saved user, the scan action shows a login dialog and stays on the main screen.
		d.step("click title_bar_left");
		assertTrue(Fixture.dialog(d, "当前未登录,请先登录!") != null);
		assertTrue(d.current() instanceof MainActivity);
	}
}
