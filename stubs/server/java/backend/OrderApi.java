// Part of the backend stand-in (the app's server, which is not here): orders, cards and bookings.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Bespeak;
import backend.Store.Coach;
import backend.Store.Gym;
import backend.Store.Member;
import backend.Store.Order;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class OrderApi {

	static void register(Map<String, Api> routes) {
		routes.put("newMember/orderList", OrderApi::orderList);
		routes.put("newMember/getMemberCardAdList", OrderApi::cards);
		routes.put("newMember/orderDetail", OrderApi::orderDetail);
		routes.put("newMember/submitBespeak", OrderApi::submitBespeak);
		routes.put("newMember/noBespeakCheckin", OrderApi::noBespeakCheckin);
		routes.put("newMember/BespeakCheckin", OrderApi::bespeakCheckin);
		routes.put("member/listOrder", OrderApi::listOrder);
	}

	static List<Order> ordersOf(Member m) {
		List<Order> list = new ArrayList<>();
		for (Order o : BackendServer.store().orders) {
			if (o.memberId == m.id) {
				list.add(o);
			}
		}
		list.sort(Comparator.comparingLong((Order o) -> o.buyTime).thenComparingInt(o -> o.id).reversed());
		return list;
	}

	static String gymName(int gymId) {
		Gym g = BackendServer.store().gym(gymId);
		return g == null ? "" : g.name;
	}

	/** E1: orderStatus 1 usable, 2 finished, other all; searchKey on order number, product or gym name; pagenum 0 = all. */
	private static Object orderList(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		int status = r.num("orderStatus", 0), pagenum = r.num("pagenum", 1);
		String key = r.str("searchKey") == null ? "" : r.str("searchKey");
		List<Order> list = new ArrayList<>();
		for (Order o : ordersOf(m)) {
			String st = s.status(o);
			boolean statusOk = status == 1 ? st.equals("可使用") : status == 2 ? st.equals("已完成") : true;
			if (statusOk && GymApi.matches(key, o.code, o.name, gymName(o.gymId))) {
				list.add(o);
			}
		}
		JsonArray a = new JsonArray();
		for (Order o : pagenum <= 0 ? list : GymApi.page(list, pagenum)) {
			JsonObject j = new JsonObject();
			j.addProperty("orderId", String.valueOf(o.id));
			j.addProperty("orderNo", o.code);
			j.addProperty("buyTime", Store.time(o.buyTime));
			j.addProperty("gymName", gymName(o.gymId));
			j.addProperty("pPrice", Store.money(o.amount));
			j.addProperty("orderStatus", s.status(o));
			j.addProperty("orderStatusColor", Store.color(s.status(o)));
			j.addProperty("productType", Store.CLASS_NAMES[o.firstClass]);
			j.addProperty("courseName", o.name);
			j.addProperty("count", o.number);
			a.add(j);
		}
		JsonObject out = new JsonObject();
		out.add("orders", a);
		return out;
	}

	/** E2: the member's usable membership cards (firstClass 1). */
	private static Object cards(Req r) {
		Store s = BackendServer.store();
		JsonArray a = new JsonArray();
		for (Order o : ordersOf(r.mustMember())) {
			if (o.firstClass == 1 && s.usable(o)) {
				JsonObject j = new JsonObject();
				j.addProperty("gymName", gymName(o.gymId));
				j.addProperty("productName", o.name);
				j.addProperty("cardName", o.name);
				j.addProperty("cardType", o.timeCard ? "时间卡" : "次卡");
				j.addProperty("cardCount", o.timeCard ? "" : "剩余" + o.leftCount + "次");
				j.addProperty("cardEndDate", Store.day(o.validTo));
				j.addProperty("imageUrl", r.url(o.photo));
				a.add(j);
			}
		}
		JsonObject out = new JsonObject();
		out.add("orderCards", a);
		return out;
	}

	/** The member's own order named by orderId. */
	static Order order(Req r, Member m) {
		Order o = Store.find(BackendServer.store().orders, r.num("orderId", -1));
		if (o == null || o.memberId != m.id) {
			throw new Fail("00001", "订单不存在");
		}
		return o;
	}

	static JsonObject bespeak(Bespeak b) {
		Store s = BackendServer.store();
		Coach c = s.coach(b.coachId);
		Order o = Store.find(s.orders, b.orderId);
		JsonObject j = new JsonObject();
		j.addProperty("bespeakId", String.valueOf(b.id));
		j.addProperty("bespeakNum", String.valueOf(b.num));
		j.addProperty("bespeakTime", Store.time(b.time));
		j.addProperty("bespeakStatus", b.status);
		j.addProperty("coachName", c == null ? "" : c.name);
		j.addProperty("productName", o == null ? "" : o.name);
		return j;
	}

	private static Object orderDetail(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Order o = order(r, m);
		Gym g = s.gym(o.gymId);
		Coach c = s.coach(o.coachId);
		JsonObject j = new JsonObject();
		String[][] fields = {
			{"orderId", String.valueOf(o.id)}, {"orderNo", o.code}, {"orderStatus", s.status(o)},
			{"orderStatusColor", Store.color(s.status(o))}, {"pPrice", Store.money(o.amount)}, {"buyTime", Store.time(o.buyTime)},
			{"productId", String.valueOf(o.productId)}, {"productName", o.name}, {"productImageUrl", r.url(o.photo)},
			{"productPrice", Store.money(o.unitPrice)}, {"productType", Store.CLASS_NAMES[o.firstClass]},
			{"count", String.valueOf(o.number)}, {"coachName", c == null ? "" : c.name},
			{"leftCount", String.valueOf(s.left(o))}, {"bespeakStatus", o.bespeak ? "预约" : "使用"},
			{"gymId", String.valueOf(o.gymId)}, {"gymName", g.name}, {"gymPhone", g.telephone},
			{"memberId", String.valueOf(m.id)}, {"memberName", m.name}, {"memberSex", m.sex}, {"memberAge", String.valueOf(m.age)},
			{"memberStatus", "正常"}, {"memberTelephone", m.phone}, {"includeCount", String.valueOf(o.includeCount)},
			{"courseCount", String.valueOf(o.includeCount * o.number)}, {"bespeakFlag", o.bespeak ? "需预约" : "无需预约"},
			{"orderDateScope", o.paid ? Store.day(o.validFrom) + " 至 " + Store.day(o.validTo) : ""}};
		for (String[] f : fields) {
			j.addProperty(f[0], f[1]);
		}
		List<Bespeak> list = new ArrayList<>();
		for (Bespeak b : s.bespeaks) {
			if (b.orderId == o.id) {
				list.add(b);
			}
		}
		list.sort(Comparator.comparingLong((Bespeak b) -> b.time).thenComparingInt(b -> b.id).reversed());
		JsonArray a = new JsonArray();
		list.forEach(b -> a.add(bespeak(b)));
		j.add("bespeakList", a);
		JsonObject out = new JsonObject();
		out.add("order", j);
		return out;
	}

	/** A usable order of the member with at least n uses left. */
	static void checkUsable(Order o, int n) {
		Store s = BackendServer.store();
		if (!s.usable(o)) {
			throw new Fail("00001", "订单" + s.status(o) + "，不能使用");
		}
		if (n < 1 || !o.timeCard && o.leftCount < n) {
			throw new Fail("00001", "剩余次数不足");
		}
	}

	static Store.CheckIn checkIn(int memberId, int gymId, int orderId, int bespeakId, String kind, int count, String status) {
		Store s = BackendServer.store();
		Store.CheckIn c = new Store.CheckIn();
		c.id = Store.next(s.checkins);
		c.memberId = memberId;
		c.gymId = gymId;
		c.orderId = orderId;
		c.bespeakId = bespeakId;
		c.kind = kind;
		c.count = count;
		c.status = status;
		c.time = System.currentTimeMillis();
		s.checkins.add(c);
		return c;
	}

	/** E4: a pending booking; its uses are taken from the order at once. */
	private static Object submitBespeak(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Order o = order(r, m);
		int n = r.num("bespeakNum", 1);
		if (!o.bespeak) {
			throw new Fail("00001", "该商品无需预约");
		}
		checkUsable(o, n);
		Bespeak b = new Bespeak();
		b.id = Store.next(s.bespeaks);
		b.orderId = o.id;
		b.memberId = m.id;
		b.gymId = o.gymId;
		b.coachId = o.coachId;
		b.num = n;
		b.time = System.currentTimeMillis();
		b.status = "待确认";
		s.bespeaks.add(b);
		s.consume(o, n);
		s.message(m.id, "预约已提交", "您已预约" + o.name + " x" + n + "，请等待" + gymName(o.gymId) + "确认。");
		JsonObject out = new JsonObject();
		out.addProperty("resmsg", "预约成功");
		out.addProperty("bespeakId", String.valueOf(b.id));
		return out;
	}

	/** E5: use an order that needs no booking; a check-in waits for the front desk. */
	private static Object noBespeakCheckin(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Order o = order(r, m);
		int n = r.num("bespeakNum", 1);
		if (o.bespeak) {
			throw new Fail("00001", "该商品需先预约");
		}
		checkUsable(o, n);
		s.consume(o, n);
		checkIn(m.id, o.gymId, o.id, 0, "noBespeak", n, "待验证");
		s.message(m.id, "使用已提交", "您已提交使用" + o.name + " x" + n + "，请等待前台验证。");
		JsonObject out = new JsonObject();
		out.addProperty("resmsg", "使用已提交");
		out.addProperty("leftCount", String.valueOf(s.left(o)));
		return out;
	}

	/** E6: check in against a confirmed booking due today. */
	private static Object bespeakCheckin(Req r) {
		Store s = BackendServer.store();
		Bespeak b = Store.find(s.bespeaks, r.num("bespeakId", -1));
		if (b == null) {
			throw new Fail("00001", "预约不存在");
		}
		if (!"已确认".equals(b.status)) {
			throw new Fail("00001", "预约" + b.status + "，不能进店");
		}
		if (!Store.today(b.time)) {
			throw new Fail("00001", "预约不在今天");
		}
		b.status = "已签到";
		checkIn(b.memberId, b.gymId, b.orderId, b.id, "bespeak", b.num, "待验证");
		JsonObject out = new JsonObject();
		out.addProperty("resmsg", "进店申请已提交");
		return out;
	}

	/** E7 (old list): status 0 unpaid, 1 paid, 2 otherwise (finished or expired). */
	private static Object listOrder(Req r) {
		Store s = BackendServer.store();
		JsonArray a = new JsonArray();
		for (Order o : ordersOf(r.mustMember())) {
			Coach c = s.coach(o.coachId);
			JsonObject j = new JsonObject();
			j.addProperty("id", o.id);
			j.addProperty("orderId", o.code);
			j.addProperty("type", Store.CLASS_NAMES[o.firstClass]);
			j.addProperty("number", o.number);
			j.addProperty("coachName", c == null ? "" : c.name);
			j.addProperty("coachId", o.coachId);
			j.addProperty("status", !o.paid ? 0 : s.usable(o) ? 1 : 2);
			j.addProperty("time", Store.time(o.buyTime));
			j.addProperty("count", s.left(o));
			j.addProperty("pprice", o.amount);
			Store.Product p = s.product(o.productId);
			j.addProperty("oPrice", (p == null ? o.unitPrice : p.marketPrice) * o.number);
			j.addProperty("taskId", o.productId);
			a.add(j);
		}
		JsonObject out = new JsonObject();
		out.add("orderArray", a);
		return out;
	}
}
