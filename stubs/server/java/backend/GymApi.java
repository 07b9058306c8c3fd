// Part of the backend stand-in (the app's server, which is not here): home page and gyms.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Coach;
import backend.Store.Course;
import backend.Store.Gym;
import backend.Store.Member;
import backend.Store.Product;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class GymApi {

	static void register(Map<String, Api> routes) {
		routes.put("member/bannerimgs", GymApi::banners);
		routes.put("member/listGyms", GymApi::listGyms);
		routes.put("member/searchForName", GymApi::searchForName);
		routes.put("member/searchGym", GymApi::searchGym);
		routes.put("member/getGym", GymApi::getGym);
		routes.put("member/getGymByPage", GymApi::getGymByPage);
		routes.put("member/listGYMCoachs", GymApi::listGymCoachs);
		routes.put("member/collectGym", GymApi::collectGym);
		routes.put("member/idleActivityInfo", GymApi::activityPage);
		routes.put("member/groupActivityInfo", GymApi::activityPage);
	}

	/** The coordinates of a request, or null when missing, 0 or -1; swapped when the latitude is out of range. */
	static double[] point(Req r, String latName, String lngName) {
		double lat = r.dbl(latName, 0), lng = r.dbl(lngName, 0);
		if (Math.abs(lat) > 90) {
			double t = lat;
			lat = lng;
			lng = t;
		}
		boolean none = lat == 0 && lng == 0 || lat == -1 || lng == -1 || Double.isNaN(lat + lng);
		return none ? null : new double[] {lat, lng};
	}

	static double distance(double[] at, Gym g) { return at == null || g == null ? 0 : Store.distance(at[0], at[1], g.latitude, g.longitude); }

	static <T> List<T> page(List<T> all, int pagenum) {
		int from = (Math.max(pagenum, 1) - 1) * BackendServer.PAGE;
		return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + BackendServer.PAGE));
	}

	/** A gym as listed, with photo1..photoN. */
	static JsonObject gymItem(Req r, Gym g, double distance, Member m) {
		JsonObject o = new JsonObject();
		o.addProperty("id", g.id);
		o.addProperty("name", g.name);
		o.addProperty("address", g.address);
		o.addProperty("city", g.city);
		o.addProperty("county", g.county);
		o.addProperty("telephone", g.telephone);
		o.addProperty("description", g.description);
		o.addProperty("distance", distance);
		o.addProperty("diveFee", g.diveFee);
		o.addProperty("collFlag", BackendServer.store().isFav(m, 2, g.id) ? 1 : 0);
		o.addProperty("latitude", g.latitude);
		o.addProperty("longitude", g.longitude);
		photos(r, o, "photo", "photoNum", g.photos);
		return o;
	}

	static void photos(Req r, JsonObject o, String key, String countKey, List<String> photos) {
		o.addProperty(countKey, photos.size());
		for (int i = 0; i < photos.size(); i++) {
			o.addProperty(key + (i + 1), r.url(photos.get(i)));
		}
	}

	static JsonObject results(List<JsonObject> items) {
		JsonObject o = new JsonObject();
		JsonArray a = new JsonArray();
		items.forEach(a::add);
		o.add("results", a);
		return o;
	}

	private static Object banners(Req r) {
		JsonObject o = new JsonObject();
		List<Store.Banner> list = BackendServer.store().banners;
		for (int i = 0; i < list.size(); i++) {
			o.addProperty("path" + (i + 1), r.url(list.get(i).image));
			o.addProperty("gym" + (i + 1) + "Id", list.get(i).gymId);
		}
		return o;
	}

	private static Object listGyms(Req r) {
		double[] at = point(r, "la", "lo");
		List<Gym> gyms = new ArrayList<>(BackendServer.store().gyms);
		gyms.sort(Comparator.comparingDouble((Gym g) -> distance(at, g)).thenComparingInt(g -> g.id));
		List<JsonObject> items = new ArrayList<>();
		for (Gym g : page(gyms, r.num("pagenum", 1))) {
			items.add(gymItem(r, g, distance(at, g), r.member()));
		}
		return results(items);
	}

	static boolean matches(String key, String... fields) {
		for (String f : fields) {
			if (f != null && f.toLowerCase().contains(key.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	private static Object searchForName(Req r) {
		int type = r.num("type", 0);
		String name = r.str("name") == null ? "" : r.str("name");
		List<JsonObject> items = new ArrayList<>();
		if (type == 1) {
			for (Coach c : BackendServer.store().coaches) {
				if (matches(name, c.name)) {
					items.add(CoachApi.coachItem(r, c, 0, r.member()));
				}
			}
		} else if (type == 2) {
			for (Gym g : BackendServer.store().gyms) {
				if (matches(name, g.name, g.address, g.city, g.county)) {
					items.add(gymItem(r, g, 0, r.member()));
				}
			}
		} else {
			throw new Fail("00001", "搜索类型无效");
		}
		return results(items);
	}

	private static Object searchGym(Req r) {
		String city = r.need("city");
		String county = r.str("county") == null ? "" : r.str("county");
		List<JsonObject> items = new ArrayList<>();
		for (Gym g : BackendServer.store().gyms) {
			if (g.city.equals(city) && (county.isEmpty() || g.county.equals(county))) {
				items.add(gymItem(r, g, 0, r.member()));
			}
		}
		return results(items);
	}

	static Gym gym(Req r) {
		Gym g = BackendServer.store().gym(r.num("gymId", -1));
		if (g == null) {
			throw new Fail("00001", "健身房不存在");
		}
		return g;
	}

	static double avgPrice(Coach c) {
		double sum = 0;
		for (Course k : c.courses) {
			sum += k.price;
		}
		return c.courses.isEmpty() ? 0 : Math.round(sum / c.courses.size() * 100) / 100.0;
	}

	private static Object getGym(Req r) {
		Gym g = gym(r);
		Store s = BackendServer.store();
		JsonObject o = gymItem(r, g, distance(point(r, "la", "lo"), g), r.member());
		JsonArray idle = new JsonArray(), group = new JsonArray(), other = new JsonArray();
		for (Product p : s.products) {
			if (p.gymId == g.id && Store.onSale(p)) {
				JsonObject a = new JsonObject();
				a.addProperty("id", p.id);
				a.addProperty("name", p.name);
				a.addProperty("price", Store.money(p.realPrice));
				a.addProperty("photo", r.url(p.photos.isEmpty() ? "img/product" + p.id + ".png" : p.photos.get(0)));
				(p.firstClass == 2 ? group : p.firstClass == 3 ? idle : other).add(a);
			}
		}
		o.add("idleActivities", idle);
		o.add("gymActivities", other);
		o.add("groupActivities", group);
		JsonArray coaches = new JsonArray();
		for (Coach c : s.coaches) {
			if (c.gymId == g.id) {
				JsonObject a = new JsonObject();
				a.addProperty("id", c.id);
				a.addProperty("name", c.name);
				a.addProperty("sex", c.sex);
				a.addProperty("headPhoto", r.url(c.headPhoto));
				a.addProperty("coursenum", c.courses.size());
				a.addProperty("avgprice", avgPrice(c));
				a.addProperty("photo", r.url(c.photos.isEmpty() ? c.headPhoto : c.photos.get(0)));
				coaches.add(a);
			}
		}
		o.add("coaches", coaches);
		return o;
	}

	private static Object getGymByPage(Req r) {
		Gym g = gym(r);
		Store s = BackendServer.store();
		JsonObject o = new JsonObject(), item = gymItem(r, g, 0, null);
		for (String k : new String[] {"id", "name", "address", "city", "county", "description", "telephone"}) {
			o.addProperty(k, item.get(k).getAsString());
		}
		o.addProperty("diveFee", Store.money(g.diveFee));
		o.addProperty("collFlag", s.isFav(r.member(), 2, g.id) ? "1" : "0");
		o.addProperty("latitude", g.latitude);
		o.addProperty("longitude", g.longitude);
		photos(r, o, "photo", "photoNum", g.photos);
		o.addProperty("photoNum", String.valueOf(g.photos.size()));
		int type = r.num("producttype", 0);
		List<Product> products = new ArrayList<>();
		for (Product p : s.products) {
			if (p.gymId == g.id && Store.onSale(p) && (type == 0 || p.firstClass == type)) {
				products.add(p);
			}
		}
		JsonArray all = new JsonArray();
		for (Product p : page(products, r.num("pagenum", 1))) {
			JsonObject a = new JsonObject();
			Coach c = s.coach(p.coachId);
			a.addProperty("id", String.valueOf(p.id));
			a.addProperty("name", p.name);
			a.addProperty("marketPrice", Store.money(p.marketPrice));
			a.addProperty("productStartTime", p.startDate);
			a.addProperty("productEndTime", p.endDate);
			a.addProperty("coach", c == null ? "" : c.name);
			all.add(a);
		}
		o.add("allList", all);
		JsonArray coaches = new JsonArray();
		for (Coach c : s.coaches) {
			if (c.gymId == g.id) {
				JsonObject a = new JsonObject();
				a.addProperty("id", String.valueOf(c.id));
				a.addProperty("name", c.name);
				a.addProperty("sex", String.valueOf(c.sex));
				a.addProperty("headPhoto", r.url(c.headPhoto));
				a.addProperty("avgprice", Store.money(avgPrice(c)));
				coaches.add(a);
			}
		}
		o.add("coaches", coaches);
		return o;
	}

	private static Object listGymCoachs(Req r) {
		Gym g = gym(r);
		List<JsonObject> items = new ArrayList<>();
		for (Coach c : BackendServer.store().coaches) {
			if (c.gymId == g.id) {
				JsonObject a = new JsonObject();
				a.addProperty("coachId", c.id);
				a.addProperty("name", c.name);
				a.addProperty("headPhoto", r.url(c.headPhoto));
				items.add(a);
			}
		}
		return results(items);
	}

	/** Adds (type 1) or removes (type 0) a favourite of the member, idempotently. */
	static JsonObject collect(Req r, int favType, int target) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Store.Fav f = s.fav(m, favType, target);
		boolean add = r.num("type", -1) == 1;
		if (add && f == null) {
			f = new Store.Fav();
			f.id = Store.next(s.favs);
			f.memberId = m.id;
			f.type = favType;
			f.targetId = target;
			f.time = System.currentTimeMillis();
			s.favs.add(f);
		} else if (!add && f != null) {
			s.favs.remove(f);
		}
		JsonObject o = new JsonObject();
		o.addProperty("resmsg", add ? "收藏成功" : "已取消收藏");
		o.addProperty("collFlag", add ? 1 : 0);
		o.addProperty("collectionNum", s.favCount(m));
		return o;
	}

	private static Object collectGym(Req r) {
		r.mustMember();
		int type = r.num("type", -1);
		if (type != 0 && type != 1) {
			throw new Fail("00001", "参数type无效");
		}
		return collect(r, 2, gym(r).id);
	}

	/** B6: the HTML page of a product with a quantity and a buy button for objAndroid.buy(qty, price, id). */
	private static Object activityPage(Req r) {
		Store s = BackendServer.store();
		Product p = s.product(r.num("id", -1));
		StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
			+ "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
		if (p == null) {
			return h.append("<p>活动不存在</p><button onclick=\"objAndroid.closeActivity()\">返回</button></body></html>").toString();
		}
		Gym g = s.gym(p.gymId);
		h.append("<h2>").append(esc(p.name)).append("</h2>");
		for (String photo : p.photos) {
			h.append("<img style=\"width:100%\" src=\"").append(r.url(photo)).append("\">");
		}
		h.append("<p>").append(esc(g == null ? "" : g.name)).append(" ").append(esc(g == null ? "" : g.address)).append("</p>")
			.append("<p>价格: ￥").append(Store.money(p.realPrice)).append(" (原价 ￥").append(Store.money(p.marketPrice)).append(")</p>")
			.append("<p>时间: ").append(p.startDate).append(" 至 ").append(p.endDate).append(" ")
			.append(p.startTime == null ? "" : p.startTime + "-" + p.endTime).append("</p>")
			.append("<p>剩余: ").append(p.stock).append("</p><p>").append(esc(p.description)).append("</p>")
			.append("<p>数量: <input id=\"qty\" type=\"number\" min=\"1\" max=\"").append(p.stock).append("\" value=\"1\"></p>")
			.append("<button id=\"buy\" onclick=\"objAndroid.buy(document.getElementById('qty').value,'")
			.append(Store.money(p.realPrice)).append("','").append(p.id).append("')\">立即购买</button>")
			.append("</body></html>");
		return h.toString();
	}

	static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
