package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement of the app's backend server, which can't be had here (not part of the app). A small
 * HTTP server on 127.0.0.1 under /tongtong that answers the paths ServerAgent calls, the way NetUtil
 * sends them: a POST whose form field "paramstr" holds the request's JSON, or the multipart head
 * upload. Its state lives in memory in {@link #data}, loaded at start from a JSON data file
 * (stubs/server/data.json, or one a test or a try gives) with the keys provinces, companies,
 * couriers, traces and optionally users, orders, coupons and grooms. Every reply is
 * {"respcode","respmsg","data"}: 100000 done, 100001 refused with the reason.
 */
public class Backend {
	public static final String OK = "100000";
	public static final String REFUSED = "100001";

	public final JSONObject data;
	private final Map<String, byte[]> heads = new HashMap<String, byte[]>();
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private int nextOrderId = 1000;

	public Backend(int port, File dataFile) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
		for (String key : new String[] { "users", "orders", "coupons", "grooms" }) {
			if (!data.has(key)) {
				data.put(key, key.equals("users") ? new JSONObject() : new JSONArray());
			}
		}
		for (JSONObject order : list(data.getJSONArray("orders"))) {
			nextOrderId = Math.max(nextOrderId, Integer.parseInt(order.getString("orderid")) + 1);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/tongtong", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath().substring("/tongtong".length());
		byte[] body = readAll(exchange.getRequestBody());
		if (exchange.getRequestMethod().equals("GET")) {
			byte[] image = heads.get(path);
			send(exchange, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
			return;
		}
		if (path.equals("/servlet/uploadServlet")) {
			JSONObject reply = upload(exchange.getRequestURI().getQuery(),
					exchange.getRequestHeaders().getFirst("Content-Type"), body);
			send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
			return;
		}
		JSONObject param = new JSONObject();
		for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
			if (pair.startsWith("paramstr=")) {
				param = new JSONObject(URLDecoder.decode(pair.substring(9), "UTF-8"));
			}
		}
		JSONObject reply = answer(path, param);
		send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	private JSONObject answer(String path, JSONObject p) throws Exception {
		switch (path) {
		case "/user/userLogin.do": {
			String mobile = p.optString("mobile");
			if (mobile.isEmpty()) {
				return refuse("手机号码不能为空");
			}
			JSONObject users = data.getJSONObject("users");
			if (!users.has(mobile)) {
				users.put(mobile, new JSONObject().put("mobile", mobile).put("usernick", "").put("name", "")
						.put("headurl", ""));
			}
			return done("登录成功", users.getJSONObject(mobile));
		}
		case "/user/updateUser.do": {
			JSONObject user = data.getJSONObject("users").optJSONObject(p.optString("mobile"));
			if (user == null) {
				return refuse("用户不存在");
			}
			return done("修改成功", user.put("usernick", p.optString("usernick")));
		}
		case "/user/selectOneUser.do": {
			for (JSONObject courier : list(data.getJSONArray("couriers"))) {
				if (courier.getString("mobile").equals(p.optString("mobile"))) {
					return done("查询成功", courier);
				}
			}
			return refuse("快递员不存在");
		}
		case "/user/getUserCouponList.do": {
			JSONArray rows = new JSONArray();
			for (JSONObject coupon : list(data.getJSONArray("coupons"))) {
				if (coupon.getString("mobile").equals(p.optString("mobile"))) {
					rows.put(new JSONObject().put("money", coupon.get("money")).put("status", coupon.get("status")));
				}
			}
			return done("查询成功", rows);
		}
		case "/user/olduserGroom.do": {
			String groom = p.optString("groommobile");
			for (JSONObject invite : list(data.getJSONArray("grooms"))) {
				if (invite.getString("groommobile").equals(groom)) {
					return refuse("该号码已被邀请");
				}
			}
			data.getJSONArray("grooms").put(new JSONObject().put("groommobile", groom)
					.put("usermobile", p.optString("usermobile")));
			return done("邀请成功", "");
		}
		case "/user/getProvice.do":
			return done("查询成功", names(data.getJSONArray("provinces")));
		case "/user/getCity.do":
		case "/user/getDistrict.do": {
			String children = path.equals("/user/getCity.do") ? "cities" : "districts";
			List<JSONObject> parents = list(data.getJSONArray("provinces"));
			if (children.equals("districts")) {
				List<JSONObject> cities = new ArrayList<JSONObject>();
				for (JSONObject province : parents) {
					cities.addAll(list(province.getJSONArray("cities")));
				}
				parents = cities;
			}
			for (JSONObject parent : parents) {
				if (parent.getString("commonid").equals(p.optString("id"))) {
					return done("查询成功", names(parent.getJSONArray(children)));
				}
			}
			return refuse("地区不存在");
		}
		case "/order/getExpressCompany.do":
			return done("查询成功", data.getJSONArray("companies"));
		case "/order/addOrder.do":
			return addOrder(p);
		case "/order/getUserOrderList.do": {
			JSONObject query = p.getJSONObject("data");
			String states = query.optInt("type") == 1 ? ",1,10,2," : query.optInt("type") == 2 ? ",3,6," : ",0,4,5,";
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject order : list(data.getJSONArray("orders"))) {
				if (order.getString("mobile").equals(query.optString("mobile"))
						&& inStates(order, states)) {
					mine.add(order);
				}
			}
			Collections.reverse(mine);
			int size = p.optInt("pagesize", 10);
			int from = Math.max(p.optInt("pagenum", 1) - 1, 0) * size;
			JSONArray rows = new JSONArray();
			for (int i = from; i < mine.size() && i < from + size; i++) {
				rows.put(mine.get(i));
			}
			return done("查询成功", new JSONObject().put("rows", rows).put("total", mine.size()));
		}
		case "/order/getOrderExpressCode.do": {
			JSONObject order = order(p.optString("orderid"));
			return order == null ? refuse("订单不存在") : done("查询成功", order.optJSONArray("parcels") == null
					? new JSONArray() : order.getJSONArray("parcels"));
		}
		case "/order/cancelOrder.do": {
			JSONObject order = order(p.optString("orderid"));
			if (order == null || !order.getString("ordercode").equals(p.optString("ordercode"))) {
				return refuse("订单不存在");
			}
			if (!inStates(order, ",1,10,2,")) {
				return refuse("订单已揽收，不能取消");
			}
			order.put("orderstate", "0");
			return done("订单已取消", "");
		}
		case "/order/getPayInfo.do":
			return payInfo(p);
		case "/order/evaluateKuser.do": {
			JSONObject order = order(p.optString("orderid"));
			if (order == null || !order.getString("orderstate").equals("4")) {
				return refuse("该订单不能评价");
			}
			order.put("grade", p.optString("code")).put("orderstate", "5");
			return done("评价成功", "");
		}
		case "/order/getOrderTracesByJson.do": {
			JSONObject company = data.getJSONObject("traces").optJSONObject(p.optString("shipperCode"));
			JSONArray steps = company == null ? null : company.optJSONArray(p.optString("logisticCode"));
			if (steps == null || steps.length() == 0) {
				return refuse("暂无物流信息");
			}
			List<JSONObject> sorted = list(steps);
			Collections.sort(sorted, (a, b) -> b.optString("AcceptTime").compareTo(a.optString("AcceptTime")));
			return done("查询成功", new JSONArray(sorted));
		}
		default:
			return refuse("unknown path " + path);
		}
	}

	private JSONObject addOrder(JSONObject p) throws JSONException {
		JSONObject post = p.optJSONObject("torderpostbean");
		if (post == null || post.optString("sendaddress").trim().isEmpty()
				|| post.optString("acceptaddress").trim().isEmpty()) {
			return refuse("请选择寄件地址和收件地址");
		}
		String id = String.valueOf(nextOrderId++);
		Date now = new Date();
		JSONObject order = new JSONObject().put("orderid", id)
				.put("ordercode", "TT" + new SimpleDateFormat("yyyyMMdd").format(now) + id)
				.put("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now))
				.put("mobile", p.optString("mobile")).put("money", p.optString("money"))
				.put("price", p.optString("money")).put("couponmoney", "").put("kmobile", "")
				.put("remark", p.optString("remark")).put("lat", p.optString("lat")).put("lng", p.optString("lng"))
				.put("sendaddress", post.getString("sendaddress")).put("acceptaddress", post.getString("acceptaddress"))
				.put("sendcity", post.optString("sendcity")).put("sendname", post.optString("sendname"))
				.put("orderstate", "1").put("parcels", new JSONArray());
		data.getJSONArray("orders").put(order);
		return done("下单成功，请等待快递员上门取件", order);
	}

	private JSONObject payInfo(JSONObject p) throws Exception {
		JSONObject order = order(p.getJSONObject("data").optString("orderid"));
		if (order == null || !inStates(order, ",3,6,")) {
			return refuse("该订单不需要支付");
		}
		String price = order.getString("price");
		String payinfo;
		if (p.optInt("type") == 1) {
			payinfo = "partner=\"tongtong\"&out_trade_no=\"" + order.getString("ordercode")
					+ "\"&subject=\"通通快递运费\"&total_fee=\"" + price + "\"";
		} else if (p.optInt("type") == 2) {
			TreeMap<String, String> fields = new TreeMap<String, String>();
			fields.put("appid", "tongtong");
			fields.put("mch_id", "tongtong-mch");
			fields.put("prepay_id", "wx" + order.getString("ordercode"));
			fields.put("package", "Sign=WXPay");
			fields.put("nonce_str", Long.toHexString(random.nextLong()));
			fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
			StringBuilder signed = new StringBuilder();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
			}
			byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder sign = new StringBuilder();
			for (byte b : md5) {
				sign.append(String.format("%02X", b));
			}
			fields.put("sign", sign.toString());
			payinfo = new JSONObject(fields).toString();
		} else {
			return refuse("不支持的支付方式");
		}
		return done("获取支付信息成功", new JSONObject().put("payinfo", payinfo));
	}

	private JSONObject upload(String query, String contentType, byte[] body) throws JSONException {
		String mobile = query == null ? "" : query.substring(query.indexOf("mobile=") + 7);
		JSONObject user = data.getJSONObject("users").optJSONObject(mobile);
		int boundaryAt = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (user == null || boundaryAt < 0) {
			return refuse("upload refused: unknown user");
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = "--" + contentType.substring(boundaryAt + 9);
		int part = text.indexOf("name=\"file1\"");
		int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part) + 4;
		int end = start < 4 ? -1 : text.indexOf("\r\n" + boundary, start);
		if (end < 0) {
			return refuse("upload refused: no file1 part");
		}
		String headurl = "/head/" + mobile + ".png";
		heads.put(headurl, text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1));
		user.put("headurl", headurl);
		return done("头像已上传", headurl);
	}

	/** Whether the order's state is one of states, a list such as ",3,6,". */
	private static boolean inStates(JSONObject order, String states) throws JSONException {
		return states.contains("," + order.getString("orderstate") + ",");
	}

	public JSONObject order(String orderid) throws JSONException {
		for (JSONObject order : list(data.getJSONArray("orders"))) {
			if (order.getString("orderid").equals(orderid)) {
				return order;
			}
		}
		return null;
	}

	private static JSONArray names(JSONArray places) throws JSONException {
		JSONArray result = new JSONArray();
		for (JSONObject place : list(places)) {
			result.put(new JSONObject().put("commonid", place.get("commonid")).put("commonstr", place.get("commonstr")));
		}
		return result;
	}

	private static List<JSONObject> list(JSONArray array) throws JSONException {
		List<JSONObject> result = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			result.add(array.getJSONObject(i));
		}
		return result;
	}

	private static JSONObject done(String msg, Object value) throws JSONException {
		return new JSONObject().put("respcode", OK).put("respmsg", msg).put("data", value);
	}

	private static JSONObject refuse(String msg) throws JSONException {
		return new JSONObject().put("respcode", REFUSED).put("respmsg", msg).put("data", "");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
