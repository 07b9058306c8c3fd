/*
 * Robolectric tests of the util helpers with native graphics on a fixed 360×640 dp xhdpi screen,
 * so sizes and pixels are computed for real. They cover JSON-to-map and Gson bean filling, string
 * rules, InnerListView measuring, preferences and network state, screen-derived sizes, and image
 * resizing, rounding and file caching. Each test stands alone and shares no state with the others.
 */
package com.fendedex.fit.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;

import com.fendedex.fit.data.CoachDetail;
import com.fendedex.fit.data.ProductList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.GregorianCalendar;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UtilRulesTest {

	@Test
	public void jsonToMapKeepsEachValueAsJsonText() {
		Map<String, Object> map = JsonToMap.toMap(
				"{\"rescode\":\"00000\",\"resmsg\":\"ok\",\"n\":3,\"o\":{\"a\":1}}");
		// String values keep their JSON quotes, numbers and objects come back as their JSON text,
		// and a missing key gives null.
		assertEquals("\"00000\"", String.valueOf(map.get("rescode")));
		assertEquals("ok", String.valueOf(map.get("resmsg")).replace("\"", ""));
		assertEquals("3", map.get("n"));
		assertEquals("{\"a\":1}", map.get("o"));
		assertNull(map.get("missing"));
	}

	@Test
	public void jsonUtilFillsBeansFromServerFieldNames() {
		// Ids and prices are kept as Strings in the beans, and the numeric productLeftCount 3
		// reads back as "3".
		CoachDetail d = JsonUtil.Gson2Class("{\"coach\":{\"coachName\":\"Li\"},"
				+ "\"gym\":{\"gymId\":\"7\",\"gymLatitude\":\"31.2\",\"gymTelephone\":\"021-1\"},"
				+ "\"courseList\":[{\"productId\":\"9\",\"productPrice\":\"12.00\",\"productLeftCount\":3}]}",
				CoachDetail.class);
		assertEquals("Li", d.getCoach().getCoachName());
		assertEquals(7, StringUtils.strToInt(d.getGym().getGymId(), 0));
		assertEquals(31.2, StringUtils.strToDouble(d.getGym().getGymLatitude(), 0), 1e-9);
		assertEquals("9", d.getCourseList().get(0).getProductId());
		assertEquals("3", d.getCourseList().get(0).getProductLeftCount());
		// An empty object still counts as a list element, so the list holds 2 items.
		ProductList list = JsonUtil.Gson2Class("{\"productList\":[{\"productName\":\"A\"},{}]}", ProductList.class);
		assertEquals(2, list.getProductList().size());
		assertEquals("A", list.getProductList().get(0).getProductName());
	}

	@Test
	public void stringRules() {
		// replace drops hyphens and spaces and turns null into "".
		assertEquals("02112345678", StringUtils.replace("021-1234 5678"));
		assertEquals("", StringUtils.replace(null));
		// replaceWithTail turns ':', '/', ' ', '?' and '=' into underscores and keeps dots. A
		// second pass leaves the result unchanged.
		String name = StringUtils.replaceWithTail("http://h.example/up/a b.jpg?x=1");
		assertEquals("http___h.example_up_a_b.jpg_x_1", name);
		assertEquals(name, StringUtils.replaceWithTail(name));
		// Trailing zeros after the point are dropped, and the point itself goes when nothing
		// remains after it. "120" has no point and stays whole.
		assertEquals("12", StringUtils.removeDecimal("12.00"));
		assertEquals("12", StringUtils.removeDecimal("12.0"));
		assertEquals("12.5", StringUtils.removeDecimal("12.50"));
		assertEquals("120", StringUtils.removeDecimal("120"));
		assertEquals("0", StringUtils.removeDecimal("0.00"));
		// Input is trimmed before parsing, while non-integers, null and "12.5" all fall back to
		// the default.
		assertEquals(12, StringUtils.strToInt(" 12 ", 0));
		assertEquals(-1, StringUtils.strToInt("abc", -1));
		assertEquals(-1, StringUtils.strToInt(null, -1));
		assertEquals(0, StringUtils.strToInt("12.5", 0));
		assertEquals(1.5, StringUtils.strToDouble("1.5", 0), 1e-9);
		assertEquals(0, StringUtils.strToDouble("", 0), 1e-9);
		assertTrue(StringUtils.getOrderId().matches("\\d{18}"));
		// A dashed date prefix becomes dotted and any time after it is dropped, while text without
		// that shape comes back unchanged.
		assertEquals("2015.05.22", StringUtils.getStrDate("2015-05-22"));
		assertEquals("2015.05.22", StringUtils.getStrDate("2015-05-22 15:00"));
		assertEquals("soon", StringUtils.getStrDate("soon"));
		// GregorianCalendar months are zero-based, so month index 2 is shown as 03.
		assertEquals("2016年03月04日 05:06",
				FitnessAPI.getDisplayDate(new GregorianCalendar(2016, 2, 4, 5, 6).getTime()));
	}

	@Test
	public void innerListShowsItsRowsAndTakesATouchWithoutASetParentOrMaxHeight() {
		Context app = RuntimeEnvironment.getApplication();
		// The list is built with null attributes and has no parent. The intercept call must not
		// throw, and setMaxHeight(5) then caps the measured height.
		InnerListView list = new InnerListView(app, null);
		list.setAdapter(new ArrayAdapter<String>(app, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
		list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertTrue(list.getMeasuredHeight() > 0);
		list.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.setMaxHeight(5);
		list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		assertTrue(list.getMeasuredHeight() <= 5);
	}

	@Test
	public void preferencesAndNetworkUseTheRunningApplication() {
		Context app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putString("login_password_key", "pw").commit();
		// PreferenceUtil reads the running application's default shared preferences without being
		// handed a context.
		assertEquals("pw", PreferenceUtil.getString("login_password_key", ""));
		PreferenceUtil.remove("login_password_key");
		assertEquals("", PreferenceUtil.getString("login_password_key", ""));
		assertTrue(NetUtil.isNetworkConnected());
	}

	@Test
	public void sizesComeFromTheScreen() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(720, DeviceInfo.scrrenWidth(app));
		assertEquals(1280, DeviceInfo.scrrenHeight(app));
		// 1280 × 0.1 is 128 and 720 × 0.5 is 360. dip2px doubles at density 2, so 10 gives 20 and
		// 8 gives 16.
		assertEquals(128, DeviceInfo.reqLenBaseHeight(app, 0.1f));
		assertEquals(360, DeviceInfo.reqLenBaseWidth(app, 0.5f));
		assertEquals(20, DeviceInfo.dip2px(app, 10f));
		assertEquals(16, UIUtils.dip2px(8));
	}

	@Test
	public void imagesAreResizedAndRoundedForReal() throws Exception {
		Bitmap src = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		src.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		src.compress(Bitmap.CompressFormat.PNG, 100, png);
		// The 200×100 PNG bytes decode and scale to exactly 50×25.
		Bitmap resized = ImageUtil.getResizedBitmap(png.toByteArray(), 50, 25);
		assertEquals(50, resized.getWidth());
		assertEquals(25, resized.getHeight());

		FileUtils files = new FileUtils(RuntimeEnvironment.getApplication());
		// The saved file is read back from its FileUtils path at 40×20 with its centre still red,
		// and deleteCache then removes it.
		files.saveBitmap("a.png", src);
		assertTrue(files.isFileExists("a.png") && files.getFileSize("a.png") > 0);
		Bitmap fromFile = ImageUtil.getResizedBitmap(FileUtils.getFilePath("a.png"), 40, 20);
		assertEquals(40, fromFile.getWidth());
		assertEquals(Color.RED, fromFile.getPixel(20, 10));
		assertTrue(files.deleteCache());
		assertTrue(!new File(FileUtils.getFilePath("a.png")).exists());

		Bitmap corner = ImageUtil.getRoundCornerBitmap(src, 20);
		assertEquals(200, corner.getWidth());
		// A radius of 20 leaves the corner pixel transparent while the centre stays red and the
		// width stays 200.
		assertEquals(0, Color.alpha(corner.getPixel(0, 0)));
		assertEquals(Color.RED, corner.getPixel(100, 50));
		Bitmap round = ImageUtil.getRoundImage(RuntimeEnvironment.getApplication(), src, 64);
		// getRoundImage scales to a 64×64 square, so the near-corner pixel (2, 2) is transparent
		// and the centre (32, 32) is red.
		assertEquals(64, round.getWidth());
		assertEquals(64, round.getHeight());
		assertEquals(0, Color.alpha(round.getPixel(2, 2)));
		assertEquals(Color.RED, round.getPixel(32, 32));
		assertNull(ImageUtil.getRoundCornerBitmap(null, 20));
	}
}
