/*
 * Stand-in for the courier app's backend server and its MQTT broker (test code, stubs/backend).
 * HTTP on the JDK's com.sun.net.httpserver, JSON with Jackson, and a moquette broker in the same
 * process. Address, context, MQTT port and every route come from src/main/res/values/strings.xml
 * (baseUrl, mqttUrl and the path string of each call). State is kept in memory and starts from
 * stubs/backend/seed.json at every start(); resume() brings a stopped pair back with its state, and
 * expireSessions() forgets the sessions. Both paths are taken from the working directory, the
 * repository root. Tests call start() and stop(); main() starts both from the repository root:
 *   mvn -o -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/cp.txt
 *   java -cp target/test-classes:target/classes:$(cat target/cp.txt) com.dk.backend.Backend
 */
package com.dk.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class Backend {

	static final String SEED = "stubs/backend/seed.json", STRINGS = "src/main/res/values/strings.xml";
	/** The texts the app maps to its HtmlException codes (CommonServiceImpl). */
	static final String RELOGIN = "您需要重新登录", NO_RIGHT = "对不起, 您无权限进行该操作!",
			CANNOT_SCAN = "Cannot perform scans", FINISHED = "状态已完成，不可扫描！",
			NO_BACK = "当前不能执行退件扫描", ILLEGAL = "非法的面单号", SCAN_FIRST = "请先执行扫描",
			NOT_FOUND = "面单号不存在", TURNED = "订单已经转件";
	/** Save path string -> {scan kind, states it may follow, refusal otherwise, state it leaves ("" keeps)}. */
	static final Map<String, String[]> SAVES = new HashMap<String, String[]>();
	static {
		String moved = "received,forwarded,arrived,delivering,returned";
		SAVES.put("saveReceivedScanInfo", new String[] {"received", "*", "", "received"});
		SAVES.put("saveSendScanInfo", new String[] {"forward", "received,forwarded,arrived,returned", SCAN_FIRST, "forwarded"});
		SAVES.put("saveArrivalScanInfo", new String[] {"arrival", "received,forwarded,arrived,returned", SCAN_FIRST, "arrived"});
		SAVES.put("saveDeliveryScanInfoUrl", new String[] {"delivery", "arrived,delivering", SCAN_FIRST, "delivering"});
		SAVES.put("saveCustomerSignScanInfoUrl", new String[] {"sign", "delivering", SCAN_FIRST, "signed"});
		SAVES.put("saveBackScanInfo", new String[] {"back", "arrived,delivering", NO_BACK, "returned"});
		SAVES.put("saveReturnArrivalScanInfo", new String[] {"returnArrival", "returned", SCAN_FIRST, "received"});
		SAVES.put("saveTransferScanInfo", new String[] {"transfer", moved, SCAN_FIRST, "transferred"});
		SAVES.put("saveExceptionScanInfo", new String[] {"exception", "*", "", ""});
	}
	/** Push list -> the order state it holds. */
	static final String[][] LISTS = {{"receiving", "pickup"}, {"sending", "arrived"}, {"signing", "delivering"}};
	static final List<String> READS = Arrays.asList("loginUrl", "getAllLocations", "getCarrierMemberListInfo",
			"getPhoneTpyes", "getOrderUrl", "getDeliveryAppVersion", "getCommonMsgsInfos", "getReceieveMsgsInfo",
			"updateAndGetMsgInfoByMsgUserId");

	static final ObjectMapper M = new ObjectMapper();
	private static HttpServer http;
	private static Server broker;
	private static JsonNode seed;
	/** sid -> {"courier", "state", "order" (PhoneOrderInfo JSON), "scans"}. */
	private static Map<String, ObjectNode> orders;
	private static Map<String, JsonNode> sessions;
	private static Set<String> read;
	private static Map<String, String> routes;
	private static final Object LOCK = new Object();

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Backend stand-in on " + strings().get("baseUrl") + ", broker on " + strings().get("mqttUrl"));
	}

	/** Starts server and broker with the seed's state; a running pair is stopped first. */
	public static synchronized void start() throws IOException {
		stop();
		seed = M.readTree(new File(SEED));
		orders = new LinkedHashMap<String, ObjectNode>();
		for (JsonNode o : seed.get("orders")) {
			ObjectNode r = (ObjectNode) copy(o);
			r.put("order", merge(copy(seed.get("orderTemplate")), o.get("order")));
			laneNames(r.get("order"));
			r.putArray("scans");
			orders.put(o.get("order").get("sid").getTextValue(), r);
		}
		sessions = new HashMap<String, JsonNode>();
		read = new HashSet<String>();
		resume();
	}

	/** Brings server and broker back after stop() with the state they had, as a server back from an outage. */
	public static synchronized void resume() throws IOException {
		Map<String, String> s = strings();
		URI base = URI.create(s.get("baseUrl")), mqtt = URI.create(s.get("mqttUrl"));
		routes = new HashMap<String, String>();
		for (String key : READS) routes.put(base.getPath() + s.get(key), key);
		for (String key : SAVES.keySet()) routes.put(base.getPath() + s.get(key), key);
		Properties p = new Properties();
		p.setProperty("host", mqtt.getHost());
		p.setProperty("port", String.valueOf(mqtt.getPort()));
		p.setProperty("allow_anonymous", "true");
		p.setProperty("persistence_enabled", "false");
		p.setProperty("telemetry_enabled", "false");
		broker = new Server();
		broker.startServer(new MemoryConfig(p));
		http = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
		http.createContext(base.getPath(), Backend::handle);
		http.start();
	}

	public static synchronized void stop() {
		if (http != null) http.stop(0);
		if (broker != null) broker.stopServer();
		http = null;
		broker = null;
	}

	/** The sessions time out: every call but the login is answered as a stale session's until a new login. */
	public static synchronized void expireSessions() {
		synchronized (LOCK) {
			sessions.clear();
		}
	}

	/** The app version the server answers from now until the next start (the seed's at start). */
	public static void setVersion(String version) {
		synchronized (LOCK) {
			((ObjectNode) seed).put("version", version);
		}
	}

	/** The contract attributes (id -> name) the server answers from now until the next start (the seed's at start). */
	public static void setContractAttributes(Map<String, String> attributes) {
		synchronized (LOCK) {
			((ObjectNode) seed).put("contractAttrib", M.valueToTree(attributes));
		}
	}

	static Map<String, String> strings() throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		Matcher x = Pattern.compile("<string name=\"(\\w+)\">([^<]*)</string>")
				.matcher(new String(Files.readAllBytes(new File(STRINGS).toPath()), "UTF-8"));
		while (x.find()) m.put(x.group(1), x.group(2).trim());
		return m;
	}

	private static void handle(HttpExchange ex) throws IOException {
		String answer;
		try {
			synchronized (LOCK) {
				answer = answer(ex);
			}
		} catch (Exception e) {
			e.printStackTrace();
			answer = "服务器错误: " + e.getClass().getSimpleName();
		}
		if (answer == null) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		byte[] b = answer.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", (answer.startsWith("{") || answer.startsWith("[")
				? "application/json" : "text/plain") + ";charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		OutputStream os = ex.getResponseBody();
		os.write(b);
		os.close();
	}

	/** Routes by the path without ";jsessionid=…"; every call but the login needs an issued session. */
	private static String answer(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Matcher sm = Pattern.compile(";jsessionid=([^/;]*)").matcher(path);
		JsonNode user = sm.find() ? sessions.get(sm.group(1)) : null;
		String key = routes.get(path.replaceAll(";jsessionid=[^/;]*", ""));
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		if (key == null) return null;
		if (key.equals("loginUrl")) return login(query(read(ex.getRequestBody())));
		if (user == null) return RELOGIN;
		if (SAVES.containsKey(key)) return save(SAVES.get(key), read(ex.getRequestBody()), user);
		return get(key, q, ex.getRequestBody(), user);
	}

	private static String login(Map<String, String> q) throws IOException {
		for (JsonNode u : seed.get("users")) {
			if (u.get("account").getTextValue().equals(q.get("account"))
					&& u.get("logonName").getTextValue().equals(q.get("logonName"))
					&& u.get("password").getTextValue().equals(q.get("password"))) {
				String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
				sessions.put(id, u);
				publishLists(u.get("logonName").getTextValue());
				ObjectNode r = M.createObjectNode();
				r.put("sessionId", id);
				r.put("userId", u.get("userId").getTextValue());
				return r.toString();
			}
		}
		return "{\"success\":false,\"message\":\"用户名或密码错误\"}";
	}

	private static String get(String key, Map<String, String> q, InputStream body, JsonNode user) throws IOException {
		if (key.equals("getAllLocations")) return seed.get("locations").toString();
		if (key.equals("getCarrierMemberListInfo")) return seed.get("members").toString();
		if (key.equals("getPhoneTpyes")) return "{\"contractAttrib\":" + seed.get("contractAttrib") + "}";
		if (key.equals("getDeliveryAppVersion")) return seed.get("version").getTextValue();
		if (key.equals("getOrderUrl")) {
			String sid = q.get("sid");
			if (sid == null || !sid.matches("\\d{12}")) return ILLEGAL;
			ObjectNode r = orders.get(sid);
			if (r == null) {
				// A number not seen yet is a new waybill: the blank order carrying it, as a pickup needs.
				ObjectNode o = (ObjectNode) copy(seed.get("orderTemplate"));
				o.put("sid", sid);
				return laneNames(o).toString();
			}
			return r.get("state").getTextValue().equals("signed") ? FINISHED : r.get("order").toString();
		}
		String me = user.get("logonName").getTextValue();
		if (key.equals("updateAndGetMsgInfoByMsgUserId")) {
			for (JsonNode n : seed.get("notices")) {
				if (n.get("msgUserId").getTextValue().equals(q.get("msgUserId")) && visible(n, me)) {
					read.add(q.get("msgUserId"));
					return message(n).toString();
				}
			}
			return "消息" + q.get("msgUserId") + "不存在";
		}
		// getCommonMsgsInfos (notices to all) or getReceieveMsgsInfo (those to this user), paged by PhoneMsgVO.
		JsonNode vo = body(read(body));
		boolean common = key.equals("getCommonMsgsInfos");
		String from = vo.path("startTime").asText(), to = vo.path("endTime").asText();
		int rows = vo.path("rows").asInt(20), skip = (Math.max(vo.path("page").asInt(1), 1) - 1) * rows;
		List<JsonNode> found = new ArrayList<JsonNode>();
		for (JsonNode n : seed.get("notices")) {
			String d = n.get("createdDate").getTextValue();
			if (common == !n.has("to") && visible(n, me) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) found.add(0, message(n));
		}
		ObjectNode r = M.createObjectNode();
		r.put("total", found.size());
		r.putArray("rows").addAll(found.subList(Math.min(skip, found.size()), Math.min(skip + rows, found.size())));
		return r.toString();
	}

	private static boolean visible(JsonNode notice, String me) {
		return !notice.has("to") || notice.get("to").getTextValue().equals(me);
	}

	private static JsonNode message(JsonNode notice) {
		ObjectNode m = (ObjectNode) copy(notice);
		m.remove("to");
		m.put("hasRead", read.contains(notice.get("msgUserId").getTextValue()));
		return m;
	}

	/** Records one scan on its order and moves the order on, or answers the refusal its state gives. */
	private static String save(String[] rule, String body, JsonNode user) throws IOException {
		JsonNode scan = body(body);
		if (scan.isArray()) scan = scan.get(0);
		String sid = scan.path("sid").asText(), kind = rule[0], me = user.get("logonName").getTextValue();
		ObjectNode r = orders.get(sid);
		String state = r == null ? null : r.get("state").getTextValue();
		String refusal = !sid.matches("\\d{12}") ? ILLEGAL
				: r == null ? (kind.equals("exception") ? NOT_FOUND : kind.equals("received") ? null : SCAN_FIRST)
				: state.equals("signed") ? FINISHED
				: state.equals("cancelled") ? CANNOT_SCAN
				: state.equals("transferred") ? TURNED
				: kind.equals("sign") && !r.get("courier").getTextValue().equals(me) ? NO_RIGHT
				: rule[1].equals("*") || Arrays.asList(rule[1].split(",")).contains(state) ? null : rule[2];
		if (refusal != null) return "{\"success\":false,\"exceptionList\":[\"" + refusal + "\"]}";
		if (r == null) {
			r = M.createObjectNode();
			ObjectNode o = (ObjectNode) copy(seed.get("orderTemplate"));
			o.put("sid", sid);
			r.put("order", o);
			r.put("state", state = "pickup");
			r.putArray("scans");
			orders.put(sid, r);
		}
		Set<String> couriers = new LinkedHashSet<String>(Arrays.asList(me, r.path("courier").asText()));
		if (!kind.equals("exception") && !kind.equals("transfer")) update((ObjectNode) r.get("order"), scan);
		if (!rule[3].isEmpty() && !(kind.equals("received") && !state.equals("pickup"))) {
			r.put("state", rule[3]);
			// Picked up, arrived at the courier's site or taken out for delivery: now this courier's.
			if (kind.equals("received") || kind.equals("arrival") || kind.equals("delivery")) r.put("courier", me);
		}
		ObjectNode entry = ((ArrayNode) r.get("scans")).addObject();
		entry.put("kind", kind);
		entry.put("user", me);
		entry.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		entry.put("scan", scan);
		for (String c : couriers) if (!c.isEmpty()) publishLists(c);
		return "{\"success\":true}";
	}

	/** Takes over what a PhoneScanInfo carries into the stored order. */
	private static void update(ObjectNode order, JsonNode scan) {
		for (String f : new String[] {"ladingItemInfo", "movementParamInfo", "originAddressInfo", "destAddressInfo",
				"originCustomerInfo", "destCustomerInfo"}) {
			if (scan.has(f) && !scan.get(f).isNull()) order.put(f, merge(order.get(f), scan.get(f)));
		}
		String[][] areas = {{"laneInfo", "originAreaId", "lastAreaId"}, {"laneInfo", "destAreaId", "nextAreaId"},
				{"ultraLaneInfo", "originAreaId", "originAreaId"}, {"ultraLaneInfo", "destAreaId", "destAreaId"}};
		for (String[] a : areas) {
			if (scan.path(a[2]).isTextual() && !order.path(a[0]).isObject()) order.putObject(a[0]);
			if (scan.path(a[2]).isTextual()) ((ObjectNode) order.get(a[0])).put(a[1], scan.get(a[2]).getTextValue());
		}
		laneNames(order);
	}

	/** Publishes, retained, the user's receiving, sending and signing lists to <logonName>@<account>/<list>. */
	private static void publishLists(String logonName) throws IOException {
		String owner = null;
		for (JsonNode u : seed.get("users")) {
			if (u.get("logonName").getTextValue().equals(logonName)) owner = logonName + "@" + u.get("account").getTextValue();
		}
		if (owner == null) return;
		for (String[] l : LISTS) {
			ArrayNode a = M.createArrayNode();
			for (ObjectNode r : orders.values()) {
				if (r.path("courier").asText().equals(logonName) && r.get("state").getTextValue().equals(l[1])) a.add(r.get("order"));
			}
			broker.internalPublish(MqttMessageBuilders.publish().topicName(owner + "/" + l[0]).retained(true)
					.qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(M.writeValueAsBytes(a))).build(), "backend");
		}
	}

	private static JsonNode laneNames(JsonNode order) {
		for (String lane : new String[] {"laneInfo", "ultraLaneInfo"}) {
			if (!order.path(lane).isObject()) continue;
			ObjectNode l = (ObjectNode) order.get(lane);
			for (JsonNode loc : seed.get("locations")) {
				for (String end : new String[] {"origin", "dest"}) {
					if (loc.get("locationId").equals(l.get(end + "AreaId"))) l.put(end + "AreaName", loc.get("locationName"));
				}
			}
		}
		return order;
	}

	/** Fields of b over a copy of a, objects merged field by field. */
	private static JsonNode merge(JsonNode a, JsonNode b) {
		if (a == null || !a.isObject() || !b.isObject()) return b;
		ObjectNode m = (ObjectNode) copy(a);
		java.util.Iterator<String> it = b.getFieldNames();
		while (it.hasNext()) {
			String f = it.next();
			m.put(f, merge(m.get(f), b.get(f)));
		}
		return m;
	}

	private static JsonNode copy(JsonNode n) {
		try {
			return M.readTree(n.toString());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A posted body: JSON, or (an offline resend) a JSON string holding the JSON. */
	private static JsonNode body(String s) throws IOException {
		JsonNode n = M.readTree(s);
		return n.isTextual() ? M.readTree(n.getTextValue()) : n;
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
		return new String(b.toByteArray(), "UTF-8");
	}
}
