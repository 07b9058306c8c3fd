// Part of the backend stand-in (the app's server, which is not here): the in-memory data, seeded from seed.json.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

	static final long DAY = 24L * 3600 * 1000;
	static final String[] CLASS_NAMES = {"", "会员卡", "团课", "闲时健身", "私教课", "活动"};

	public static class Ent {
		public int id;
	}

	public static class Member extends Ent {
		public String phone, name, sex = "", city = "", county = "", headPhoto, password, salt, passHash;
		public int age;
	}

	public static class Gym extends Ent {
		public String name, address, city, county, telephone, description, qrCode;
		public double latitude, longitude, diveFee;
		public List<String> photos = new ArrayList<>();
	}

	public static class CourseType extends Ent {
		public String name, pic;
	}

	public static class Course extends Ent {
		public int typeId;
		public String name, description, photo;
		public double price;
	}

	public static class Coach extends Ent {
		public int gymId, sex, age, height, weight, experience, maxBuy, lessons;
		public String name, mobilePhone, description, area, specialty, headPhoto;
		public List<String> photos = new ArrayList<>(), coursePhotos = new ArrayList<>();
		public List<Course> courses = new ArrayList<>();
	}

	public static class Product extends Ent {
		public int gymId, coachId, firstClass, stock, includeCount, validDays;
		public String name, startDate, endDate, startTime, endTime, description;
		public double realPrice, marketPrice;
		public boolean timeCard, bespeak;
		public List<String> photos = new ArrayList<>();
	}

	/** An order; name..photo are copied from its product (or coach course) when it is made. */
	public static class Order extends Ent {
		public String code, name, photo, payType;
		public int memberId, productId, courseId, gymId, coachId, number, firstClass, includeCount, validDays, leftCount, daysAgo, used;
		public double unitPrice, amount;
		public boolean paid, timeCard, bespeak;
		public long buyTime, validFrom, validTo;
	}

	public static class Bespeak extends Ent {
		public int orderId, memberId, gymId, coachId, num, daysAgo;
		public long time;
		public String status;
	}

	public static class CheckIn extends Ent {
		public int memberId, gymId, orderId, bespeakId, count;
		public String kind, status;
		public long time;
	}

	public static class Message extends Ent {
		public int memberId, daysAgo;
		public String sendId = "0", subject, content;
		public long time;
	}

	public static class Fav extends Ent {
		public int memberId, type, targetId;
		public long time;
	}

	public static class Evaluation extends Ent {
		public int memberId, coachId, bespeakId, skill, amodel, dgree, daysAgo;
		public String content;
		public long time;
	}

	public static class Banner {
		public String image;
		public int gymId;
	}

	public static class Payment {
		public String orderCode, returnCode, returnMsg;
		public long time;
	}

	public static class Code {
		public String code;
		public long expires;
	}

	public List<Member> members = new ArrayList<>();
	public List<Gym> gyms = new ArrayList<>();
	public List<CourseType> courseTypes = new ArrayList<>();
	public List<Coach> coaches = new ArrayList<>();
	public List<Product> products = new ArrayList<>();
	public List<Order> orders = new ArrayList<>();
	public List<Bespeak> bespeaks = new ArrayList<>();
	public List<CheckIn> checkins = new ArrayList<>();
	public List<Message> messages = new ArrayList<>();
	public List<Fav> favs = new ArrayList<>();
	public List<Evaluation> evaluations = new ArrayList<>();
	public List<Banner> banners = new ArrayList<>();
	public List<Payment> payments = new ArrayList<>();
	public Map<String, Code> codes = new HashMap<>();
	public Map<String, byte[]> uploads = new HashMap<>();

	static Store load(String path) throws IOException {
		Store s;
		try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
			s = new Gson().fromJson(in, Store.class);
		}
		long now = System.currentTimeMillis();
		for (Member m : s.members) {
			s.setPassword(m, m.password);
			m.password = null;
		}
		for (Order o : s.orders) {
			s.fill(o, s.product(o.productId), null);
			o.buyTime = now - o.daysAgo * DAY;
			if (o.paid) {
				s.markPaid(o, o.buyTime);
				o.leftCount -= o.used;
			}
		}
		for (Bespeak b : s.bespeaks) {
			b.time = now - b.daysAgo * DAY;
		}
		for (Message m : s.messages) {
			m.time = now - m.daysAgo * DAY;
		}
		for (Evaluation e : s.evaluations) {
			e.time = now - e.daysAgo * DAY;
		}
		return s;
	}

	/** The text of the QR code a gym shows at its door (F1): the client sends gymId, and the code as userId. */
	public static String qrText(Gym g) {
		return System.getProperty("fit.host", "http://api.example/") + "mobile/getQrCodeParams?typeValue=1&gymId=" + g.id + "&code=" + g.qrCode;
	}

	public static <T extends Ent> T find(List<T> list, int id) {
		for (T t : list) {
			if (t.id == id) {
				return t;
			}
		}
		return null;
	}

	static int next(List<? extends Ent> list) {
		int max = 0;
		for (Ent e : list) {
			max = Math.max(max, e.id);
		}
		return max + 1;
	}

	Member member(int id) { return find(members, id); }

	Gym gym(int id) { return find(gyms, id); }

	Coach coach(int id) { return find(coaches, id); }

	Product product(int id) { return find(products, id); }

	Member memberByPhone(String phone) {
		for (Member m : members) {
			if (m.phone.equals(phone)) {
				return m;
			}
		}
		return null;
	}

	Order orderByCode(String code) {
		for (Order o : orders) {
			if (o.code != null && o.code.equals(code)) {
				return o;
			}
		}
		return null;
	}

	void setPassword(Member m, String plain) {
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		m.salt = hex(salt);
		m.passHash = hash(m.salt + plain);
	}

	boolean passwordMatches(Member m, String plain) { return plain != null && hash(m.salt + plain).equals(m.passHash); }

	static String hash(String s) {
		try {
			return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x));
		}
		return sb.toString();
	}

	/** Copies into an order what it keeps of its product, or of a coach course (a private lesson). */
	void fill(Order o, Product p, Course c) {
		if (p != null) {
			o.productId = p.id;
			o.name = p.name;
			o.gymId = p.gymId;
			o.coachId = p.coachId;
			o.firstClass = p.firstClass;
			o.includeCount = p.includeCount;
			o.timeCard = p.timeCard;
			o.bespeak = p.bespeak;
			o.validDays = p.validDays;
			o.unitPrice = p.realPrice;
			o.photo = p.photos.isEmpty() ? null : p.photos.get(0);
		} else {
			Coach coach = courseCoach(c.id);
			o.courseId = c.id;
			o.name = c.name;
			o.gymId = coach.gymId;
			o.coachId = coach.id;
			o.firstClass = 4;
			o.includeCount = 1;
			o.bespeak = true;
			o.validDays = 365;
			o.unitPrice = c.price;
			o.photo = c.photo;
		}
		o.amount = o.unitPrice * o.number;
	}

	Coach courseCoach(int courseId) {
		for (Coach c : coaches) {
			for (Course k : c.courses) {
				if (k.id == courseId) {
					return c;
				}
			}
		}
		return null;
	}

	Course course(int courseId) {
		Coach c = courseCoach(courseId);
		return c == null ? null : find(c.courses, courseId);
	}

	/** Payment done: the uses are granted, the validity starts and the stock goes down. */
	void markPaid(Order o, long when) {
		o.paid = true;
		o.leftCount = o.includeCount * o.number;
		o.validFrom = when;
		Product p = product(o.productId);
		o.validTo = when + o.validDays * DAY;
		if (!o.timeCard && p != null && p.endDate != null) {
			o.validTo = Math.min(o.validTo, parseDay(p.endDate) + DAY - 1);
		}
		if (p != null) {
			p.stock = Math.max(0, p.stock - o.number);
		}
	}

	/** The uses left: days left for a time card, otherwise the count. */
	int left(Order o) {
		if (!o.paid) {
			return 0;
		}
		return o.timeCard ? (int) Math.max(0, (o.validTo - System.currentTimeMillis() + DAY - 1) / DAY) : o.leftCount;
	}

	String status(Order o) {
		if (!o.paid) {
			return "待支付";
		}
		if (!o.timeCard && o.leftCount <= 0) {
			return "已完成";
		}
		return o.validTo < System.currentTimeMillis() ? "已过期" : "可使用";
	}

	static String color(String status) {
		switch (status) {
			case "可使用": return "#4CAF50";
			case "已完成": return "#9E9E9E";
			case "待支付": return "#FF9800";
			default: return "#F44336";
		}
	}

	static boolean onSale(Product p) { return parseDay(p.endDate) + DAY > System.currentTimeMillis(); }

	boolean usable(Order o) { return "可使用".equals(status(o)); }

	/** Takes uses from an order (time cards are not counted down). */
	void consume(Order o, int n) {
		if (!o.timeCard) {
			o.leftCount -= n;
		}
	}

	boolean isFav(Member m, int type, int target) { return fav(m, type, target) != null; }

	Fav fav(Member m, int type, int target) {
		for (Fav f : favs) {
			if (m != null && f.memberId == m.id && f.type == type && f.targetId == target) {
				return f;
			}
		}
		return null;
	}

	int favCount(Member m) {
		int n = 0;
		for (Fav f : favs) {
			n += f.memberId == m.id ? 1 : 0;
		}
		return n;
	}

	void message(int memberId, String subject, String content) {
		Message msg = new Message();
		msg.id = next(messages);
		msg.memberId = memberId;
		msg.subject = subject;
		msg.content = content;
		msg.time = System.currentTimeMillis();
		messages.add(msg);
	}

	/** The coach's lowest course price. */
	static double minPrice(Coach c) {
		double min = 0;
		for (Course k : c.courses) {
			min = min == 0 || k.price < min ? k.price : min;
		}
		return min;
	}

	/** Lessons taught: the seeded count plus the coach's bookings checked in. */
	int lessons(Coach c) {
		int n = c.lessons;
		for (Bespeak b : bespeaks) {
			n += b.coachId == c.id && "已签到".equals(b.status) ? b.num : 0;
		}
		return n;
	}

	/** Great-circle distance in km, rounded to 2 decimals. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
			+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return Math.round(6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
	}

	static int toInt(String s, int def) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	static String money(double d) { return String.format("%.2f", d); }

	static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

	static String day(long t) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)); }

	static long parseDay(String d) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(d).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	static boolean today(long t) { return day(t).equals(day(System.currentTimeMillis())); }
}
