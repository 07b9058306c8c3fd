// Part of the backend stand-in (the app's server, which is not here): QR-code check-in at a gym.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Bespeak;
import backend.Store.Gym;
import backend.Store.Member;
import backend.Store.Order;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CheckinApi {

	static void register(Map<String, Api> routes) {
		routes.put("newMember/quickCheckIn", CheckinApi::quickCheckIn);
		routes.put("newMember/getMemberQrCodeInfo", CheckinApi::qrCodeInfo);
		routes.put("newMember/sendCheckin", CheckinApi::sendCheckin);
		routes.put("getQrCodeParams", CheckinApi::qrCodeParams);
	}

	/** The gym whose door code this is. */
	static Gym gymOfCode(String code) {
		for (Gym g : BackendServer.store().gyms) {
			if (g.qrCode != null && g.qrCode.equals(code)) {
				return g;
			}
		}
		throw new Fail("00001", "二维码无效");
	}

	/** The member's usable membership cards (firstClass 1) at the gym. */
	static List<Order> cards(Member m, Gym g) {
		List<Order> list = new ArrayList<>();
		for (Order o : OrderApi.ordersOf(m)) {
			if (o.gymId == g.id && o.firstClass == 1 && BackendServer.store().usable(o)) {
				list.add(o);
			}
		}
		return list;
	}

	/** The member's confirmed bookings at the gym due today. */
	static List<Bespeak> todays(Member m, Gym g) {
		List<Bespeak> list = new ArrayList<>();
		for (Bespeak b : BackendServer.store().bespeaks) {
			if (b.memberId == m.id && b.gymId == g.id && "已确认".equals(b.status) && Store.today(b.time)) {
				list.add(b);
			}
		}
		return list;
	}

	private static JsonObject ok(String msg) {
		JsonObject out = new JsonObject();
		out.addProperty("resmsg", msg);
		return out;
	}

	/** F1: the scanned code must be the gym's; a time card is used first, else a count card loses one use. */
	private static Object quickCheckIn(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Gym g = gymOfCode(r.need("userId"));
		if (g.id != r.num("gymId", -1)) {
			throw new Fail("00001", "二维码无效");
		}
		Order use = null;
		for (Order o : cards(m, g)) {
			use = use == null || o.timeCard && !use.timeCard ? o : use;
		}
		if (use == null) {
			throw new Fail("00001", "您不是本店会员或没有可用的卡");
		}
		s.consume(use, 1);
		OrderApi.checkIn(m.id, g.id, use.id, 0, "quick", 1, "已确认");
		s.message(m.id, "进店成功", "您已使用" + use.name + "进入" + g.name + "。");
		return ok("进店成功");
	}

	/** F2: userType "2" when the member has bookings due today here, else "1" with cards, else "0". */
	private static Object qrCodeInfo(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Gym g = gymOfCode(r.need("userId"));
		List<Order> cards = cards(m, g);
		List<Bespeak> bespeaks = todays(m, g);
		JsonObject member = new JsonObject();
		member.addProperty("gymName", g.name);
		member.addProperty("memberId", String.valueOf(m.id));
		member.addProperty("memberName", m.name);
		member.addProperty("memberGender", "1".equals(m.sex) ? "男" : "2".equals(m.sex) ? "女" : "");
		member.addProperty("memberTelephone", m.phone);
		member.addProperty("memberHeadImageUrl", r.url(m.headPhoto));
		JsonArray cardList = new JsonArray();
		for (Order o : cards) {
			JsonObject j = new JsonObject();
			j.addProperty("orderId", String.valueOf(o.id));
			j.addProperty("productName", o.name);
			j.addProperty("productType", Store.CLASS_NAMES[o.firstClass]);
			j.addProperty("productTime", Store.day(o.validFrom) + " 至 " + Store.day(o.validTo));
			j.addProperty("leftCount", String.valueOf(s.left(o)));
			cardList.add(j);
		}
		JsonArray bespeakList = new JsonArray();
		bespeaks.forEach(b -> bespeakList.add(OrderApi.bespeak(b)));
		JsonObject detail = new JsonObject();
		detail.addProperty("userType", !bespeaks.isEmpty() ? "2" : !cards.isEmpty() ? "1" : "0");
		detail.add("memberInfo", member);
		detail.add("cardList", cardList);
		detail.add("bespeakList", bespeakList);
		JsonObject out = new JsonObject();
		out.add("checkinDetail", detail);
		return out;
	}

	/** F3: checkinType 1 = by booking (typeId a bespeakId), 2 = by card (typeId an orderId); success says "推送成功". */
	private static Object sendCheckin(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Gym g = gymOfCode(r.need("userId"));
		int type = r.num("checkinType", 0), id = r.num("typeId", -1), count = r.num("count", 1);
		if (type == 1) {
			Bespeak b = null;
			for (Bespeak x : todays(m, g)) {
				b = x.id == id ? x : b;
			}
			if (b == null) {
				throw new Fail("00001", "没有今日可用的预约");
			}
			b.status = "已签到";
			OrderApi.checkIn(m.id, g.id, b.orderId, b.id, "bespeak", b.num, "已确认");
		} else if (type == 2) {
			Order use = null;
			for (Order o : cards(m, g)) {
				use = o.id == id ? o : use;
			}
			if (use == null) {
				throw new Fail("00001", "您没有可用的会员卡");
			}
			OrderApi.checkUsable(use, count);
			s.consume(use, count);
			OrderApi.checkIn(m.id, g.id, use.id, 0, "card", count, "已确认");
		} else {
			throw new Fail("00001", "签到类型无效");
		}
		s.message(m.id, "进店成功", "您已进入" + g.name + "。");
		return ok("推送成功");
	}

	/** The URL inside a gym's QR code, if opened: names the gym. */
	private static Object qrCodeParams(Req r) {
		Gym g = gymOfCode(r.need("code"));
		if (g.id != r.num("gymId", -1)) {
			throw new Fail("00001", "二维码无效");
		}
		JsonObject out = new JsonObject();
		out.addProperty("gymId", g.id);
		out.addProperty("gymName", g.name);
		out.addProperty("typeValue", r.str("typeValue"));
		return out;
	}
}
