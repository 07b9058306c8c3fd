// Part of the backend stand-in (the app's server, which is not here): products, buying and payment.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Course;
import backend.Store.Gym;
import backend.Store.Member;
import backend.Store.Order;
import backend.Store.Product;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ProductApi {

	static void register(Map<String, Api> routes) {
		routes.put("newMember/listProducts", ProductApi::listProducts);
		routes.put("member/listGroupActivities", r -> nearby(r, 2));
		routes.put("member/listIdleActivities", r -> nearby(r, 3));
		routes.put("newMember/getProductInfo", ProductApi::getProductInfo);
		routes.put("member/buyCourse", ProductApi::buyCourse);
		routes.put("member/buyActivity", ProductApi::buyActivity);
		routes.put("member/buySuccessForWeChat", ProductApi::buySuccess);
		routes.put("pay", ProductApi::payPage);
	}

	/** A product as listed (data/Product, all strings). */
	static JsonObject productItem(Product p) {
		Gym g = BackendServer.store().gym(p.gymId);
		JsonObject o = new JsonObject();
		o.addProperty("productId", String.valueOf(p.id));
		o.addProperty("productName", p.name);
		o.addProperty("gymId", String.valueOf(p.gymId));
		o.addProperty("gymName", g.name);
		o.addProperty("gymAddress", g.address);
		o.addProperty("gymLatitude", String.valueOf(g.latitude));
		o.addProperty("gymLongitude", String.valueOf(g.longitude));
		o.addProperty("productStartDate", p.startDate);
		o.addProperty("productEndDate", p.endDate);
		o.addProperty("realPrice", Store.money(p.realPrice));
		o.addProperty("marketPrice", Store.money(p.marketPrice));
		o.addProperty("leftCount", String.valueOf(p.stock));
		return o;
	}

	/** Products of a class still on sale (not past their end date), by start date. */
	static List<Product> onSale(int firstClass) {
		List<Product> list = new ArrayList<>();
		for (Product p : BackendServer.store().products) {
			if (p.firstClass == firstClass && Store.onSale(p)) {
				list.add(p);
			}
		}
		list.sort(Comparator.comparing((Product p) -> p.startDate).thenComparingInt(p -> p.id));
		return list;
	}

	private static Object listProducts(Req r) {
		JsonArray a = new JsonArray();
		for (Product p : GymApi.page(onSale(r.num("firstClass", 2)), r.num("pagenum", 1))) {
			a.add(productItem(p));
		}
		JsonObject o = new JsonObject();
		o.add("productList", a);
		return o;
	}

	private static Object nearby(Req r, int firstClass) {
		Store s = BackendServer.store();
		double[] at = GymApi.point(r, "gpsLatitude", "gpsLongitude");
		List<Product> list = onSale(firstClass);
		list.sort(Comparator.comparingDouble(p -> GymApi.distance(at, s.gym(p.gymId))));
		List<JsonObject> items = new ArrayList<>();
		for (Product p : list) {
			JsonObject o = productItem(p);
			o.addProperty("distance", GymApi.distance(at, s.gym(p.gymId)));
			items.add(o);
		}
		return GymApi.results(items);
	}

	static Product product(int id) {
		Product p = BackendServer.store().product(id);
		if (p == null) {
			throw new Fail("00001", "商品不存在");
		}
		return p;
	}

	static String validText(Product p) { return p.timeCard ? "购买后" + p.validDays + "天内有效" : p.startDate + " 至 " + p.endDate; }

	private static Object getProductInfo(Req r) {
		Store s = BackendServer.store();
		Product p = product(r.num("productId", -1));
		Gym g = s.gym(p.gymId);
		JsonObject o = new JsonObject();
		o.addProperty("id", String.valueOf(p.id));
		o.addProperty("name", p.name);
		o.addProperty("firstClass", String.valueOf(p.firstClass));
		o.addProperty("realPrice", Store.money(p.realPrice));
		o.addProperty("includeCount", String.valueOf(p.includeCount));
		o.addProperty("availabeCount", String.valueOf(p.stock));
		o.addProperty("validDate", validText(p));
		o.addProperty("bespeakFlag", p.bespeak ? "需预约" : "无需预约");
		o.addProperty("descrition", p.description);
		o.addProperty("gymId", String.valueOf(g.id));
		o.addProperty("gymName", g.name);
		o.addProperty("gymAddress", g.address);
		o.addProperty("gymTelephone", g.telephone);
		o.addProperty("gymLatitude", String.valueOf(g.latitude));
		o.addProperty("gymLongitude", String.valueOf(g.longitude));
		if (s.coach(p.coachId) != null) {
			o.add("coach", CoachApi.coachObject(s.coach(p.coachId)));
		}
		JsonArray photos = new JsonArray();
		for (String photo : p.photos) {
			JsonObject ph = new JsonObject();
			ph.addProperty("photo", photo);
			photos.add(ph);
		}
		o.add("photoList", photos);
		o.addProperty("photo", p.photos.isEmpty() ? null : r.url(p.photos.get(0)));
		return o;
	}

	/** Makes an unpaid order for a product or a coach course; the amount is the server's price x number. */
	static Order newOrder(Map<String, String> m, String code, Product p, Course c) {
		Store s = BackendServer.store();
		Member member = s.member(Store.toInt(m.get("memberId"), Store.toInt(m.get("identityid"), -1)));
		if (member == null) {
			throw new Fail("00001", "请先登录");
		}
		if (code == null || code.isEmpty()) {
			throw new Fail("00001", "缺少订单号");
		}
		if (s.orderByCode(code) != null) {
			throw new Fail("00001", "订单号重复");
		}
		int number = Store.toInt(m.get("number"), 0);
		int max = p != null ? p.stock : s.courseCoach(c.id).maxBuy;
		if (number < 1 || number > max) {
			throw new Fail("00001", "购买数量应在1到" + max + "之间");
		}
		Order o = new Order();
		o.id = Store.next(s.orders);
		o.code = code;
		o.memberId = member.id;
		o.number = number;
		o.payType = m.get("paytype");
		o.buyTime = System.currentTimeMillis();
		s.fill(o, p, c);
		s.orders.add(o);
		return o;
	}

	private static JsonObject payUrl(Req r, Order o) {
		JsonObject out = new JsonObject();
		out.addProperty("orderid", o.code);
		out.addProperty("payUrl", r.base() + "mobile/pay?orderid=" + o.code);
		return out;
	}

	/** D3: shape A (productId: pay parameters for the SDKs) or shape B (courseId: a coach course, payUrl). */
	private static Object buyCourse(Req r) {
		Map<String, String> m = r.decrypted();
		if (m.get("productId") == null) {
			Course c = BackendServer.store().course(Store.toInt(m.get("courseId"), -1));
			if (c == null) {
				throw new Fail("00001", "课程不存在");
			}
			return payUrl(r, newOrder(m, m.get("orderid"), null, c));
		}
		Order o = newOrder(m, m.get("orderCode"), product(Store.toInt(m.get("productId"), -1)), null);
		String nonce = UUID.randomUUID().toString().replace("-", "");
		String stamp = String.valueOf(System.currentTimeMillis() / 1000);
		JsonObject out = new JsonObject();
		out.addProperty("appId", "stand-in-app");
		out.addProperty("partnerId", "stand-in-partner");
		out.addProperty("prepayId", "prepay-" + o.code);
		out.addProperty("packageValue", "Sign=WXPay");
		out.addProperty("nonceStr", nonce);
		out.addProperty("timeStamp", stamp);
		out.addProperty("sign", Store.hash(o.code + nonce + stamp + Store.money(o.amount)).substring(0, 32).toUpperCase());
		out.addProperty("out_trade_no", o.code);
		out.addProperty("subject", o.name);
		out.addProperty("body", o.name + " x" + o.number);
		out.addProperty("total_fee", Store.money(o.amount));
		out.addProperty("notify_url", r.base() + "mobile/member/buySuccessForWeChat");
		out.addProperty("private_key", "");
		out.addProperty("orderid", o.code);
		return out;
	}

	/** D4: an activity product (courseId), shape B. */
	private static Object buyActivity(Req r) {
		Map<String, String> m = r.decrypted();
		return payUrl(r, newOrder(m, m.get("orderid"), product(Store.toInt(m.get("courseId"), -1)), null));
	}

	/** D5: the payment result; return_code 00000 pays the order (once), anything else leaves it unpaid. */
	private static Object buySuccess(Req r) {
		Store s = BackendServer.store();
		Map<String, String> m = r.decrypted();
		Order o = s.orderByCode(String.valueOf(m.get("orderCode")));
		if (o == null) {
			throw new Fail("00001", "订单不存在");
		}
		Store.Payment pay = new Store.Payment();
		pay.orderCode = o.code;
		pay.returnCode = m.get("return_code");
		pay.returnMsg = m.get("return_msg");
		pay.time = System.currentTimeMillis();
		s.payments.add(pay);
		boolean ok = "00000".equals(pay.returnCode);
		if (ok && !o.paid) {
			s.markPaid(o, pay.time);
			s.message(o.memberId, "购买成功", "您已成功购买" + o.name + " x" + o.number + "，订单号" + o.code + "。");
		}
		JsonObject out = new JsonObject();
		out.addProperty("resmsg", o.paid ? "支付成功" : "订单未支付");
		out.addProperty("orderStatus", s.status(o));
		return out;
	}

	/** D6: the page a payUrl opens. There is no gateway here: it shows the order, which stays as it is. */
	private static Object payPage(Req r) {
		Store s = BackendServer.store();
		Order o = s.orderByCode(String.valueOf(r.str("orderid")));
		StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
		if (o == null) {
			h.append("<p>订单不存在</p>");
		} else {
			h.append("<h3>").append(GymApi.esc(o.name)).append(" x").append(o.number).append("</h3><p>订单号: ")
				.append(o.code).append("</p><p>金额: ￥").append(Store.money(o.amount)).append("</p><p id=\"status\">")
				.append(s.status(o)).append(o.paid ? "" : "（支付服务不可用，订单未支付）").append("</p>");
		}
		return h.append("<button onclick=\"objAndroid.closeActivity()\">返回</button></body></html>").toString();
	}
}
