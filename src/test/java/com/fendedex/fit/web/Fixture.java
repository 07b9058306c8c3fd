/*
 * Helpers that seed the backend Store for the web tests while holding the Store's monitor: a new
 * member saved as the phone's logged-in user, messages for a member, and favourites. newUser
 * starts the backend itself, so the other helpers assume it has already been called.
 */
package com.fendedex.fit.web;

import backend.BackendServer;
import backend.Store;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.data.User;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/** A fresh member on the backend stand-in, logged in on the phone. */
class Fixture {

	static Store.Member newUser() {
		AppDriver.startBackend();
		Store s = BackendServer.store();
		Store.Member m = new Store.Member();
		synchronized (s) {
			for (Store.Member o : s.members) {
				// The max-then-increment gives one past the largest id, so ids 1 to 3 lead to 4
				// and the phone number 13910000004.
				m.id = Math.max(m.id, o.id);
			}
			m.id++;
			m.phone = "139" + (10000000 + m.id);
			m.name = "用户" + m.id;
			s.members.add(m);
		}
		JsonObject u = new JsonObject();
		u.addProperty("id", m.id);
		User.saveUser(RuntimeEnvironment.getApplication(), u);
		return m;
	}

	static void message(Store.Member m, int n) {
		Store s = BackendServer.store();
		synchronized (s) {
			Store.Message msg = new Store.Message();
			// The id stays unique per member while n is below 100, and the time grows with n, so a
			// higher n is a newer message.
			msg.id = 100000 + m.id * 100 + n;
			msg.memberId = m.id;
			msg.subject = "消息" + n;
			msg.content = "内容" + n;
			msg.time = 1000L * n;
			s.messages.add(msg);
		}
	}

	/** type 1 a coach, 2 a gym. */
	static void fav(Store.Member m, int type, int target) {
		Store s = BackendServer.store();
		synchronized (s) {
			Store.Fav f = new Store.Fav();
			// Ids follow the list size, so removing a favourite could let a later one reuse an id.
			f.id = 100000 + s.favs.size();
			f.memberId = m.id;
			f.type = type;
			f.targetId = target;
			f.time = System.currentTimeMillis();
			s.favs.add(f);
		}
	}
}
