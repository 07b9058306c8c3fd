// Part of the backend stand-in (the app's server, which is not here): accounts.
package backend;

import backend.BackendServer.Api;
import backend.BackendServer.Fail;
import backend.BackendServer.Req;
import backend.Store.Member;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.simple.encypt.EncryptUtils;

import java.security.SecureRandom;
import java.util.Map;

class AccountApi {

	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(Map<String, Api> routes) {
		routes.put("captcha", AccountApi::captcha);
		routes.put("member/register", AccountApi::registerMember);
		routes.put("member/phoneLogin", AccountApi::phoneLogin);
		routes.put("member/memberPassLogin", AccountApi::passLogin);
		routes.put("member/forgetPass", AccountApi::forgetPass);
		routes.put("member/setName", AccountApi::setName);
		routes.put("member/setSex", AccountApi::setSex);
		routes.put("member/setAge", AccountApi::setAge);
		routes.put("member/setArea", AccountApi::setArea);
		routes.put("member/uploadHeadPhoto", AccountApi::uploadHeadPhoto);
	}

	/** The login / register answer: the member's fields at the top level. */
	static JsonObject user(Req r, Member m, String msg) {
		Store s = BackendServer.store();
		JsonObject o = new JsonObject();
		o.addProperty("resmsg", msg);
		o.addProperty("id", m.id);
		o.addProperty("userId", m.id);
		o.addProperty("name", m.name);
		o.addProperty("sex", m.sex);
		o.addProperty("age", m.age);
		o.addProperty("mobilePhone", m.phone);
		o.addProperty("headPhoto", r.url(m.headPhoto));
		o.addProperty("city", m.city);
		o.addProperty("county", m.county);
		o.add("photoUrls", new JsonArray());
		o.addProperty("photoNums", 0);
		o.addProperty("collectionNum", s.favCount(m));
		o.addProperty("location", (m.city + " " + m.county).trim());
		return o;
	}

	private static Object captcha(Req r) {
		String phone = r.need("phone");
		Store.Code c = new Store.Code();
		c.code = String.valueOf(10000 + RANDOM.nextInt(90000));
		c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
		BackendServer.store().codes.put(phone, c);
		System.out.println("[backend] verification code for " + phone + ": " + c.code);
		JsonObject o = new JsonObject();
		o.addProperty("resmsg", "验证码已发送");
		return o;
	}

	/** Checks the phone's latest code (00002 if wrong or expired); it is used up by consume(). */
	private static void checkCode(String phone, String vcode) {
		Store.Code c = BackendServer.store().codes.get(phone);
		if (c == null || !c.code.equals(vcode) || c.expires < System.currentTimeMillis()) {
			throw new Fail("00002", "验证码错误,请重新输入");
		}
	}

	private static void consume(String phone) {
		BackendServer.store().codes.remove(phone);
	}

	private static String password(Req r) {
		try {
			return EncryptUtils.decrypt(r.need("password"));
		} catch (IllegalArgumentException e) {
			throw new Fail("00001", "密码格式错误");
		}
	}

	private static Object registerMember(Req r) {
		Store s = BackendServer.store();
		String phone = r.need("phone");
		String vcode = r.need("vcode");
		String pass = password(r);
		if (s.memberByPhone(phone) != null) {
			// not 00001: the app shows 00001 as a network problem, any other code's resmsg as it is
			throw new Fail("00004", "该手机号已注册");
		}
		if (pass.length() < 6) {
			throw new Fail("00001", "密码至少6位");
		}
		checkCode(phone, vcode);
		consume(phone);
		Member m = new Member();
		m.id = Store.next(s.members);
		m.phone = phone;
		m.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
		s.setPassword(m, pass);
		s.members.add(m);
		s.message(m.id, "欢迎注册", "欢迎加入，祝您健身愉快！");
		return user(r, m, "注册成功");
	}

	private static Object phoneLogin(Req r) {
		String phone = r.need("phone");
		checkCode(phone, r.need("vcode"));
		Member m = BackendServer.store().memberByPhone(phone);
		if (m == null) {
			throw new Fail("00003", "会员不存在");
		}
		consume(phone);
		return user(r, m, "登录成功");
	}

	private static Object passLogin(Req r) {
		Store s = BackendServer.store();
		Member m = s.memberByPhone(r.need("username"));
		String pass = password(r);
		if (m == null || !s.passwordMatches(m, pass)) {
			throw new Fail("00003", "账号或密码错误");
		}
		return user(r, m, "登录成功");
	}

	private static Object forgetPass(Req r) {
		Store s = BackendServer.store();
		String phone = r.need("phone");
		String vcode = r.need("vcode");
		String pass = password(r);
		checkCode(phone, vcode);
		Member m = s.memberByPhone(phone);
		if (m == null) {
			throw new Fail("00003", "会员不存在");
		}
		if (pass.length() < 6) {
			throw new Fail("00001", "密码至少6位");
		}
		consume(phone);
		s.setPassword(m, pass);
		JsonObject o = new JsonObject();
		o.addProperty("resmsg", "密码已重置");
		return o;
	}

	private static JsonObject done(String key, Object value) {
		JsonObject o = new JsonObject();
		o.addProperty(key, String.valueOf(value));
		return o;
	}

	private static Object setName(Req r) {
		Member m = r.mustMember();
		String name = r.str("name") == null ? "" : r.str("name");
		if (name.isEmpty()) {
			throw new Fail("00001", "姓名不能为空");
		}
		m.name = name;
		return done("name", name);
	}

	private static Object setSex(Req r) {
		Member m = r.mustMember();
		int sex = r.num("sex", 0);
		if (sex != 1 && sex != 2) {
			throw new Fail("00001", "性别无效");
		}
		m.sex = String.valueOf(sex);
		return done("sex", m.sex);
	}

	private static Object setAge(Req r) {
		Member m = r.mustMember();
		int age = r.num("age", 0);
		if (age < 1 || age > 120) {
			throw new Fail("00001", "年龄应在1到120之间");
		}
		m.age = age;
		return done("age", age);
	}

	private static Object setArea(Req r) {
		Member m = r.mustMember();
		m.city = r.need("city");
		m.county = r.str("county") == null ? "" : r.str("county");
		return done("location", (m.city + " " + m.county).trim());
	}

	private static Object uploadHeadPhoto(Req r) {
		Member m = r.mustMember();
		byte[] file = r.files.containsKey("null") ? r.files.get("null")
			: r.files.isEmpty() ? null : r.files.values().iterator().next();
		if (file == null || file.length == 0) {
			throw new Fail("00001", "没有上传文件");
		}
		if (file.length > 2 * 1024 * 1024) {
			throw new Fail("00001", "图片不能超过2MB");
		}
		boolean png = file.length > 3 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
		String path = "upload/avatar/" + m.id + "-" + (BackendServer.store().uploads.size() + 1) + (png ? ".png" : ".jpg");
		BackendServer.store().uploads.put(path, file);
		m.headPhoto = path;
		return done("photoId", r.url(path));
	}
}
