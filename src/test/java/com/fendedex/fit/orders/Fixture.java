package com.fendedex.fit.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;
import backend.Store.Member;
import backend.Store.Order;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** A fresh member with copies of seeded orders, logged in; dialogs; QR images for the camera stand-in. */
final class Fixture {

	static Member login(int... seedOrders) {
		AppDriver.startBackend();
		Store s = BackendServer.store();
		Member m = new Member();
		synchronized (s) {
			m.id = next(s.members);
			m.phone = "1370000" + m.id;
			m.name = "会员" + m.id;
			s.members.add(m);
			for (int seed : seedOrders) {
				Gson gson = new Gson();
				Order o = gson.fromJson(gson.toJson(Store.find(s.orders, seed)), Order.class);
				o.id = next(s.orders);
				o.memberId = m.id;
				o.code = "T" + m.id + "-" + seed;
				s.orders.add(o);
			}
		}
		JsonObject user = new JsonObject();
		user.addProperty("userId", m.id);
		User.saveUser(RuntimeEnvironment.getApplication(), user);
		return m;
	}

	private static int next(List<? extends Store.Ent> list) {
		int max = 0;
		for (Store.Ent e : list) {
			max = Math.max(max, e.id);
		}
		return max + 1;
	}

	static Order order(Member m, int seed) {
		return Store.find(BackendServer.store().orders, orderId(m, seed));
	}

	static int orderId(Member m, int seed) {
		for (Order o : BackendServer.store().orders) {
			if (o.code.equals("T" + m.id + "-" + seed)) {
				return o.id;
			}
		}
		return -1;
	}

	/** Waits until the screen shows a dialog with this title (another may have opened over it), then presses its button (the screens it starts are left to follow). */
	static void confirm(AppDriver d, String title) {
		assertTrue(title, AppDriver.pumpUntil(() -> dialog(d, title) != null, 15000));
		dialog(d, title).findViewById(R.id.single).performClick();
		AppDriver.pump(300);
	}

	static Dialog dialog(AppDriver d, String title) {
		for (Dialog dlg : d.dialogs()) {
			TextView t = (TextView) dlg.findViewById(R.id.money);
			if (t != null && title.equals(String.valueOf(t.getText()))) {
				return dlg;
			}
		}
		return null;
	}

	/** Waits until the view shows this text (answers come from the stand-in), then checks it. */
	static void await(AppDriver d, String id, String expected) {
		AppDriver.pumpUntil(() -> expected.equals(text(d, id)), 15000);
		assertEquals(expected, text(d, id));
	}

	static String text(AppDriver d, String id) {
		try {
			return String.valueOf(((TextView) d.find(id)).getText());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** Points the camera stand-in at a PNG holding this text as a QR code (null: a blank image). */
	static void cameraSees(String text) throws Exception {
		BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		BitMatrix bits = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				img.setRGB(x, y, bits != null && bits.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		File f = File.createTempFile("qrcode", ".png", new File("target"));
		ImageIO.write(img, "png", f);
		System.setProperty("fit.camera.image", f.getPath());
	}
}
