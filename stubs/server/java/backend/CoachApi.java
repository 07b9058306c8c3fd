// Part of the backend stand-in (the app's server, which is not here): coaches and reviews.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Coach;
import backend.Store.Course;
import backend.Store.CourseType;
import backend.Store.Evaluation;
import backend.Store.Gym;
import backend.Store.Member;
import backend.Store.Product;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class CoachApi {

	static void register(Map<String, Api> routes) {
		routes.put("coach/listCourseTypes", CoachApi::listCourseTypes);
		routes.put("member/searchCoachs", CoachApi::searchCoachs);
		routes.put("member/getCoach", CoachApi::getCoach);
		routes.put("member/collectCoach", CoachApi::collectCoach);
		routes.put("member/listEvaluations", CoachApi::listEvaluations);
		routes.put("member/pubEvaluation", CoachApi::pubEvaluation);
		routes.put("member/listCourse", CoachApi::listCourse);
		routes.put("newMember/getCoachAndCourse", CoachApi::getCoachAndCourse);
	}

	/** A coach as listed. */
	static JsonObject coachItem(Req r, Coach c, double distance, Member m) {
		Store s = BackendServer.store();
		JsonObject o = new JsonObject();
		o.addProperty("coachId", c.id);
		o.addProperty("name", c.name);
		o.addProperty("sex", c.sex);
		o.addProperty("price", String.valueOf(Math.round(Store.minPrice(c))));
		o.addProperty("number", s.lessons(c));
		o.addProperty("headPhoto", r.url(c.headPhoto));
		o.addProperty("distance", distance);
		o.addProperty("collFlag", s.isFav(m, 1, c.id) ? 1 : 0);
		return o;
	}

	static Coach coach(Req r) {
		Coach c = BackendServer.store().coach(r.num("coachId", -1));
		if (c == null) {
			throw new Fail("00001", "教练不存在");
		}
		return c;
	}

	private static Object listCourseTypes(Req r) {
		List<JsonObject> items = new ArrayList<>();
		for (CourseType t : BackendServer.store().courseTypes) {
			JsonObject o = new JsonObject();
			o.addProperty("typeId", t.id);
			o.addProperty("dictDataName", t.name);
			o.addProperty("pic", r.url(t.pic));
			items.add(o);
		}
		return GymApi.results(items);
	}

	/** C1: filter by sex (1, 2) and course type (> 0); order 1/3 by distance, 2 by price, else by id; sort 2 reverses. */
	private static Object searchCoachs(Req r) {
		Store s = BackendServer.store();
		double[] at = GymApi.point(r, "gpsLatitude", "gpsLongitude");
		int sex = r.num("sex", 0), typeId = r.num("typeId", 0), order = r.num("order", 0);
		List<Coach> list = new ArrayList<>();
		for (Coach c : s.coaches) {
			boolean typeOk = typeId <= 0;
			for (Course k : c.courses) {
				typeOk |= k.typeId == typeId;
			}
			if (typeOk && (sex != 1 && sex != 2 || c.sex == sex)) {
				list.add(c);
			}
		}
		Comparator<Coach> by = order == 1 || order == 3 ? Comparator.comparingDouble(c -> GymApi.distance(at, s.gym(c.gymId)))
			: order == 2 ? Comparator.comparingDouble(Store::minPrice) : Comparator.comparingInt(c -> 0);
		if (r.num("sort", 1) == 2) {
			by = by.reversed();
		}
		list.sort(by.thenComparingInt(c -> c.id));
		List<JsonObject> items = new ArrayList<>();
		for (Coach c : list) {
			items.add(coachItem(r, c, GymApi.distance(at, s.gym(c.gymId)), r.member()));
		}
		return GymApi.results(items);
	}

	static JsonObject course(Req r, Course k) {
		CourseType t = Store.find(BackendServer.store().courseTypes, k.typeId);
		JsonObject o = new JsonObject();
		o.addProperty("id", k.id);
		o.addProperty("typeId", k.typeId);
		o.addProperty("courseName", k.name);
		o.addProperty("price", k.price);
		o.addProperty("type", t == null ? "" : t.name);
		o.addProperty("description", k.description);
		o.addProperty("dictDataName", t == null ? "" : t.name);
		o.addProperty("pic", t == null ? "" : r.url(t.pic));
		o.addProperty("typePhoto", r.url(k.photo));
		return o;
	}

	private static Object getCoach(Req r) {
		Store s = BackendServer.store();
		Coach c = coach(r);
		Gym g = s.gym(c.gymId);
		JsonObject o = new JsonObject();
		o.addProperty("id", c.id);
		o.addProperty("name", c.name);
		o.addProperty("mobilePhone", c.mobilePhone);
		o.addProperty("sex", c.sex);
		o.addProperty("headPhoto", r.url(c.headPhoto));
		o.addProperty("age", c.age);
		o.addProperty("courseName", c.specialty);
		o.addProperty("description", c.description);
		o.addProperty("area", c.area);
		o.addProperty("gymId", c.gymId);
		o.addProperty("gymName", g == null ? "" : g.name);
		o.addProperty("collFlag", s.isFav(r.member(), 1, c.id) ? 1 : 0);
		o.addProperty("price", Store.minPrice(c));
		o.addProperty("maxBuy", c.maxBuy);
		double skill = 0, amodel = 0, dgree = 0;
		int n = 0;
		for (Evaluation e : s.evaluations) {
			if (e.coachId == c.id) {
				skill += e.skill;
				amodel += e.amodel;
				dgree += e.dgree;
				n++;
			}
		}
		o.addProperty("skill", n == 0 ? 0 : Math.round(skill / n * 10) / 10.0);
		o.addProperty("amodel", n == 0 ? 0 : Math.round(amodel / n * 10) / 10.0);
		o.addProperty("dgree", n == 0 ? 0 : Math.round(dgree / n * 10) / 10.0);
		o.addProperty("evaCount", n);
		o.addProperty("coursenum", s.lessons(c));
		o.addProperty("hournum", s.lessons(c));
		GymApi.photos(r, o, "photo", "photoNum", c.photos);
		GymApi.photos(r, o, "coursePhoto", "coursePhotoNum", c.coursePhotos);
		JsonArray scores = new JsonArray();
		c.courses.forEach(k -> scores.add(course(r, k)));
		o.add("scores", scores);
		return o;
	}

	private static Object collectCoach(Req r) {
		r.mustMember();
		int type = r.num("type", -1);
		if (type != 0 && type != 1) {
			throw new Fail("00001", "参数type无效");
		}
		return GymApi.collect(r, 1, coach(r).id);
	}

	private static Object listEvaluations(Req r) {
		Store s = BackendServer.store();
		Coach c = coach(r);
		List<Evaluation> list = new ArrayList<>();
		for (Evaluation e : s.evaluations) {
			if (e.coachId == c.id) {
				list.add(e);
			}
		}
		list.sort(Comparator.comparingLong((Evaluation e) -> e.time).thenComparingInt(e -> e.id).reversed());
		JsonArray a = new JsonArray();
		for (Evaluation e : list) {
			Member m = s.member(e.memberId);
			JsonObject o = new JsonObject();
			o.addProperty("name", m == null ? "" : m.name);
			// An author without a photo gets the default avatar: the review list tags avatars by this URL.
			o.addProperty("headPhoto", r.url(m == null || m.headPhoto == null ? "img/avatar-default.png" : m.headPhoto));
			o.addProperty("content", e.content);
			o.addProperty("time", Store.time(e.time));
			o.addProperty("skill", e.skill);
			o.addProperty("amodel", e.amodel);
			o.addProperty("dgree", e.dgree);
			a.add(o);
		}
		JsonObject o = new JsonObject();
		o.add("evaluations", a);
		return o;
	}

	private static Object pubEvaluation(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		Coach c = coach(r);
		Evaluation e = new Evaluation();
		e.skill = r.num("skill", 0);
		e.amodel = r.num("amodel", 0);
		e.dgree = r.num("dgree", 0);
		if (Math.min(e.skill, Math.min(e.amodel, e.dgree)) < 1 || Math.max(e.skill, Math.max(e.amodel, e.dgree)) > 5) {
			throw new Fail("00001", "评分应为1到5分");
		}
		e.content = r.str("content") == null ? "" : r.str("content").trim();
		if (e.content.isEmpty()) {
			throw new Fail("00001", "请填写评价内容");
		}
		e.id = Store.next(s.evaluations);
		e.memberId = m.id;
		e.coachId = c.id;
		e.bespeakId = r.num("bespeakId", 0);
		e.time = System.currentTimeMillis();
		s.evaluations.add(e);
		JsonObject o = new JsonObject();
		o.addProperty("resmsg", "评价成功");
		return o;
	}

	private static Object listCourse(Req r) {
		List<JsonObject> items = new ArrayList<>();
		coach(r).courses.forEach(k -> items.add(course(r, k)));
		return GymApi.results(items);
	}

	/** The data/Coach object of C6 and D2; its head photo is relative (the client adds its host). */
	static JsonObject coachObject(Coach c) {
		JsonObject coach = new JsonObject();
		coach.addProperty("coachId", String.valueOf(c.id));
		coach.addProperty("coachName", c.name);
		coach.addProperty("coachSex", String.valueOf(c.sex));
		coach.addProperty("coachAge", String.valueOf(c.age));
		coach.addProperty("coachHeight", String.valueOf(c.height));
		coach.addProperty("coachWeight", String.valueOf(c.weight));
		coach.addProperty("coachMobilephone", c.mobilePhone);
		coach.addProperty("coachExperience", String.valueOf(c.experience));
		coach.addProperty("coachHeadPhoto", c.headPhoto);
		return coach;
	}

	/** C6: the coach (relative head photo), the coach's gym and the products the coach teaches. */
	private static Object getCoachAndCourse(Req r) {
		Store s = BackendServer.store();
		Coach c = coach(r);
		Gym g = s.gym(c.gymId);
		JsonObject coach = coachObject(c);
		JsonObject gym = new JsonObject();
		gym.addProperty("gymId", String.valueOf(g.id));
		gym.addProperty("gymName", g.name);
		gym.addProperty("gymAddress", g.address);
		gym.addProperty("gymLatitude", String.valueOf(g.latitude));
		gym.addProperty("gymLongitude", String.valueOf(g.longitude));
		gym.addProperty("gymTelephone", g.telephone);
		JsonArray list = new JsonArray();
		for (Product p : s.products) {
			if (p.coachId == c.id) {
				JsonObject o = new JsonObject();
				o.addProperty("productId", String.valueOf(p.id));
				o.addProperty("productName", p.name);
				o.addProperty("productPrice", Store.money(p.realPrice));
				o.addProperty("productLeftCount", String.valueOf(p.stock));
				o.addProperty("productPhoto", p.photos.isEmpty() ? "" : p.photos.get(0));
				list.add(o);
			}
		}
		JsonObject o = new JsonObject();
		o.add("coach", coach);
		o.add("gym", gym);
		o.add("courseList", list);
		return o;
	}
}
