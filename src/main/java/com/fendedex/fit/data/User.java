/*
 * Keeps the signed-in user as one JSON string in the default shared preferences and caches the
 * parsed object in a static field. getUser parses the string on first use. saveUser and removeUser
 * write or delete the string and then clear the cache, so the next getUser parses the stored JSON
 * again and returns a new object. The static update methods read the current user, change one
 * field and write the whole object back through the private saveUser.
 */
package com.fendedex.fit.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.util.Constant;

import java.util.Arrays;

public class User {
	private int id;
	private int userId;

	private String name;
	private String sex;
	private int age;
	private String mobilePhone;
	private String headPhoto;
	private String city;
	private String county;
	private String[] photoUrls;
	private int photoNums;
	private int collectionNum;

	private String location;

	private String localPath;

	private static final String SP_KEY_USER = "user";

	/**
	 * Cached parse of the stored JSON, volatile so the double-checked read in getUser sees a fully
	 * built object; Gson leaves static fields out, so neither this nor the key is written into the
	 * JSON.
	 */
	private static volatile User sUser;

	private User() {

	}

	/**
	 * Returns null when nothing is stored; then nothing is cached and every later call reads the
	 * preferences again.
	 */
	public static User getUser(Context context) {
		if (sUser == null) {
			synchronized (User.class) {
				if (sUser == null) {
					sUser = loadUser(context);
				}
			}
		}
		return sUser;
	}

	private static User loadUser(Context context) {
		User person = null;
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		Gson gs = new Gson();
		String uStr = pref.getString(SP_KEY_USER, null);
		if (uStr != null)
			person = gs.fromJson(uStr, User.class);
		return person;
	}

	public static void removeUser(Context context) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(SP_KEY_USER);
		editor.commit();
		synchronized (User.class) {
			sUser = null;
		}
	}

	/**
	 * Parses a server reply into a User and copies userId into id when userId is positive. It
	 * publishes that id as Constant.memberId before storing. Example: {"userId":42,"id":0} gives
	 * id 42 and memberId "42"; with userId 0 the parsed id is kept as it is.
	 */
	public static void saveUser(Context context, JsonObject obj) {
		User p = new User();
		Gson gs = new Gson();
		String str = obj.toString();
		p = gs.fromJson(str, User.class);
		if (p != null) {
			if (p.userId > 0)
				p.setId(p.getUserId());
			Constant.memberId = String.valueOf(p.getId());
		}
		saveUser(context, p);
	}

	private static void saveUser(Context context, User user) {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		Gson gs = new Gson();
		String uStr = gs.toJson(user);
		editor.putString(SP_KEY_USER, uStr);
		editor.commit();
		// Cleared rather than set to user, so the next getUser reads back exactly the JSON that
		// was committed.
		synchronized (User.class) {
			sUser = null;
		}
	}

	public static void updateAge(Context context, int age) {
		User user = User.getUser(context);
		user.age = age;
		saveUser(context, user);
	}

	public static void updateAvatar(Context context, String url) {
		User user = User.getUser(context);
		user.headPhoto = url;
		saveUser(context, user);
	}

	/**
	 * Does nothing when no user is stored.
	 */
	public static void updateCollections(Context context, int collections) {
		User user = User.getUser(context);
		if (user != null) {
			user.collectionNum = collections;

			saveUser(context, user);
		}
	}

	public static void updateLocalAvatar(Context context, String path) {
		User user = User.getUser(context);
		user.localPath = path;
		saveUser(context, user);
	}

	public static void updateLocation(Context context, String location) {
		User user = User.getUser(context);
		// Takes the second and third space-separated parts: "Prov City County" gives city "City"
		// and county "County"; the first part is dropped and location itself is not stored.
		user.city = location.split(" ")[1];
		user.county = location.split(" ")[2];
		saveUser(context, user);
	}

	public static void updateName(Context context, String name) {
		User user = User.getUser(context);
		user.name = name;
		saveUser(context, user);
	}

	public static void updateSex(Context context, int currentItem) {
		User user = User.getUser(context);
		// Stores the selected item index as text, so index 0 becomes "0", which getGender then
		// returns.
		user.sex = String.valueOf(currentItem);
		saveUser(context, user);
	}

	public int getAge() {
		return age;
	}

	public String getAvatar() {
		return headPhoto;
	}

	public String getCity() {
		return city;
	}

	public int getCollections() {
		return collectionNum;
	}

	public String getCounty() {
		return county;
	}

	public String getGender() {
		return sex;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return mobilePhone;
	}

	public String[] getPhotoUrls() {
		return photoUrls;
	}

	public int getUserId() {
		return userId;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAvater(String avatar_url) {
		this.headPhoto = avatar_url;
	}

	public void setGender(String gender) {
		this.sex = gender;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhptoUrls(String[] photos) {
		this.photoUrls = photos;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "User{id=" + id + ", userId='" + userId + "', name='" + name
				+ "', sex='" + sex + "', age=" + age + ", mobilePhone='"
				+ mobilePhone + "', headPhoto='" + headPhoto + "', city='"
				+ city + "', county='" + county + "', photoUrls="
				+ Arrays.toString(photoUrls) + ", photoNums=" + photoNums
				+ ", collectionNum=" + collectionNum + ", localPath='"
				+ localPath + "', location='" + location + "'}";
	}
}
