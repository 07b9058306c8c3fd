// Part of the backend stand-in (the app's server, which is not here): HTTP, routing, parameters, envelope, images.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.simple.encypt.EncryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class BackendServer {

	/** One endpoint: answers a JsonObject (payload; the envelope is added) or a String (an HTML page). */
	interface Api {
		Object handle(Req r) throws Exception;
	}

	/** A refusal with its result code and message. */
	static class Fail extends RuntimeException {
		final String code;

		Fail(String code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static final int PAGE = 5;
	static final Map<String, Api> ROUTES = new HashMap<>();
	private static HttpServer server;
	private static Store store;
	private static String base;
	private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();

	public static synchronized String start() {
		if (server == null) {
			start(0);
		}
		if (System.getProperty("fit.host") == null) {
			System.setProperty("fit.host", base);
		}
		return base;
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("[backend] listening on " + base);
	}

	public static Store store() { return store; }

	private static synchronized void start(int port) {
		try {
			System.setProperty("java.awt.headless", "true");
			store = Store.load(System.getProperty("backend.seed", "stubs/server/seed.json"));
			AccountApi.register(ROUTES);
			GymApi.register(ROUTES);
			CoachApi.register(ROUTES);
			ProductApi.register(ROUTES);
			OrderApi.register(ROUTES);
			CheckinApi.register(ROUTES);
			MessageApi.register(ROUTES);
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", BackendServer::serve);
			server.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		} catch (IOException e) {
			throw new IllegalStateException("backend stand-in cannot start", e);
		}
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
			if (path.length() > 1 && path.endsWith("/")) {
				path = path.substring(0, path.length() - 1);
			}
			if (path.startsWith("/upload/")) {
				byte[] data = store.uploads.get(path.substring(1));
				send(ex, data == null ? 404 : 200, "image/" + (path.endsWith(".png") ? "png" : "jpeg"), data == null ? new byte[0] : data);
				return;
			}
			if (path.startsWith("/img/")) {
				send(ex, 200, "image/png", png(path.substring(5)));
				return;
			}
			String route = path.startsWith("/mobile/") ? path.substring(8) : path.substring(1);
			Req r = new Req(ex);
			Api api = ROUTES.get(route);
			JsonObject out = new JsonObject();
			try {
				if (api == null) {
					throw new Fail("00001", "接口不存在: " + route);
				}
				Object res;
				synchronized (store) {
					res = api.handle(r);
				}
				if (res instanceof String) {
					send(ex, 200, "text/html; charset=utf-8", ((String) res).getBytes(StandardCharsets.UTF_8));
					return;
				}
				JsonObject payload = (JsonObject) res;
				out.addProperty("rescode", "00000");
				out.addProperty("resmsg", payload.has("resmsg") ? payload.get("resmsg").getAsString() : "");
				for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
					out.add(e.getKey(), e.getValue());
				}
			} catch (Fail f) {
				out.addProperty("rescode", f.code);
				out.addProperty("resmsg", f.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				out = new JsonObject();
				out.addProperty("rescode", "00009");
				out.addProperty("resmsg", "系统错误，请重试");
			}
			send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", new byte[0]);
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			ex.getResponseBody().write(body);
		}
		ex.close();
	}

	/** A small solid-colour PNG whose colour comes from the name. */
	static byte[] png(String name) {
		return PNGS.computeIfAbsent(name, n -> {
			BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
			int rgb = Color.HSBtoRGB((n.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
			for (int y = 0; y < 80; y++) {
				for (int x = 0; x < 120; x++) {
					img.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "png", bytes);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			return bytes.toByteArray();
		});
	}

	/** Lenient percent-decoding as UTF-8: bad escapes stay as they are, raw bytes are kept. */
	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
				out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
				i += 2;
			} else if (c == '+') {
				out.write(' ');
			} else if (c < 256) {
				out.write(c);
			} else {
				byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(char c) { return Character.digit(c, 16); }

	/** One request: merged parameters, uploaded files, the raw body and helpers for the endpoints. */
	static class Req {
		final Map<String, String> params = new LinkedHashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();
		final String body;
		final String host;

		Req(HttpExchange ex) throws IOException {
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h != null && !h.isEmpty() ? h : "127.0.0.1:" + server.getAddress().getPort();
			form(ex.getRequestURI().getRawQuery());
			byte[] raw;
			try (InputStream in = ex.getRequestBody()) {
				raw = in.readAllBytes();
			}
			body = new String(raw, StandardCharsets.ISO_8859_1);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/")) {
				multipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
			} else if (type.startsWith("application/x-www-form-urlencoded")) {
				form(body);
			}
		}

		private void form(String s) {
			if (s == null || s.isEmpty()) {
				return;
			}
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (!pair.isEmpty()) {
					params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
				}
			}
		}

		private void multipart(String boundary) {
			for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
				int split = part.indexOf("\r\n\r\n");
				if (split < 0) {
					continue;
				}
				String head = part.substring(0, split);
				String content = part.substring(split + 4);
				if (content.endsWith("\r\n")) {
					content = content.substring(0, content.length() - 2);
				}
				String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
				if (head.contains("filename=")) {
					files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
				} else {
					params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
				}
			}
		}

		String str(String name) {
			String v = params.get(name);
			return v == null ? null : v.trim();
		}

		String need(String name) {
			String v = str(name);
			if (v == null || v.isEmpty()) {
				throw new Fail("00001", "缺少参数: " + name);
			}
			return v;
		}

		int num(String name, int def) {
			return Store.toInt(str(name), def);
		}

		double dbl(String name, double def) {
			try {
				return Double.parseDouble(str(name));
			} catch (RuntimeException e) {
				return def;
			}
		}

		/** The member named by memberId, or null for 0, -1 or an unknown id. */
		Store.Member member() {
			return store.member(num("memberId", -1));
		}

		Store.Member mustMember() {
			Store.Member m = member();
			if (m == null) {
				throw new Fail("00001", "请先登录");
			}
			return m;
		}

		/** An absolute URL to this server for a stored relative path; absolute URLs pass unchanged. */
		String url(String path) {
			return path == null || path.isEmpty() || path.startsWith("http") ? path : "http://" + host + "/" + path;
		}

		String base() {
			return "http://" + host + "/";
		}

		/**
		 * The fields of an encrypted body: the raw body, or a data/params/param field or the only
		 * field, decoded to a JSON object; else a raw JSON body; merged over the plain parameters.
		 */
		Map<String, String> decrypted() {
			Map<String, String> out = new LinkedHashMap<>(params);
			JsonObject o = json(body);
			for (String key : new String[] {"data", "params", "param"}) {
				o = o != null ? o : json(params.get(key));
			}
			if (o == null && params.size() == 1) {
				Map.Entry<String, String> only = params.entrySet().iterator().next();
				o = json(only.getValue().isEmpty() ? only.getKey() : only.getValue());
			}
			if (o == null) {
				try {
					o = JsonParser.parseString(body).getAsJsonObject();
				} catch (RuntimeException e) {
					o = null;
				}
			}
			if (o != null) {
				for (Map.Entry<String, JsonElement> e : o.entrySet()) {
					out.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
				}
			}
			return out;
		}

		private static JsonObject json(String enc) {
			try {
				return JsonParser.parseString(EncryptUtils.decrypt(enc)).getAsJsonObject();
			} catch (RuntimeException e) {
				return null;
			}
		}
	}
}
