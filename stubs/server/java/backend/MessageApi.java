// Part of the backend stand-in (the app's server, which is not here): favourites and messages.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Req;
import backend.Store.Coach;
import backend.Store.Fav;
import backend.Store.Gym;
import backend.Store.Member;
import backend.Store.Message;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class MessageApi {

	static void register(Map<String, Api> routes) {
		routes.put("member/listCollections", MessageApi::listCollections);
		routes.put("newMember/messageList", MessageApi::messageList);
	}

	/** G1: the member's favourites, newest first; type 1 coaches only, 2 gyms only, else both. */
	private static Object listCollections(Req r) {
		Store s = BackendServer.store();
		Member m = r.mustMember();
		int type = r.num("type", 0);
		List<Fav> list = new ArrayList<>();
		for (Fav f : s.favs) {
			if (f.memberId == m.id && (type != 1 && type != 2 || f.type == type)) {
				list.add(f);
			}
		}
		list.sort(Comparator.comparingLong((Fav f) -> f.time).thenComparingInt(f -> f.id).reversed());
		JsonArray a = new JsonArray();
		for (Fav f : list) {
			JsonObject j = new JsonObject();
			j.addProperty("type", f.type);
			j.addProperty("count", list.size());
			if (f.type == 1) {
				Coach c = s.coach(f.targetId);
				j.addProperty("coachId", c.id);
				j.addProperty("name", c.name);
				j.addProperty("price", String.valueOf(Math.round(Store.minPrice(c))));
				j.addProperty("number", s.lessons(c));
				j.addProperty("headPhoto", r.url(c.headPhoto));
			} else {
				Gym g = s.gym(f.targetId);
				j.addProperty("gymId", g.id);
				j.addProperty("name", g.name);
				j.addProperty("city", g.city);
				j.addProperty("county", g.county);
				j.addProperty("photo1", r.url(g.photos.get(0)));
			}
			a.add(j);
		}
		JsonObject out = new JsonObject();
		out.add("collections", a);
		return out;
	}

	/** G2: the member's messages, newest first, PAGE of them from the offset loadedNum. */
	private static Object messageList(Req r) {
		Member m = r.mustMember();
		List<Message> list = new ArrayList<>();
		for (Message msg : BackendServer.store().messages) {
			if (msg.memberId == m.id) {
				list.add(msg);
			}
		}
		list.sort(Comparator.comparingLong((Message msg) -> msg.time).thenComparingInt(msg -> msg.id).reversed());
		int from = Math.max(0, r.num("loadedNum", 0));
		JsonArray a = new JsonArray();
		for (Message msg : list.subList(Math.min(from, list.size()), Math.min(list.size(), from + BackendServer.PAGE))) {
			JsonObject j = new JsonObject();
			j.addProperty("messageId", String.valueOf(msg.id));
			j.addProperty("sendId", msg.sendId);
			j.addProperty("subject", msg.subject);
			j.addProperty("content", msg.content);
			j.addProperty("sendTime", Store.time(msg.time));
			a.add(j);
		}
		JsonObject out = new JsonObject();
		out.add("detailList", a);
		return out;
	}
}
