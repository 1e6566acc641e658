/*
 * Stand-in for the app's server (the real one can't be had): serves the /FastFans1/ paths the app
 * calls, answering from the request and state kept in memory for the run (nothing is saved).
 * JDK only. Run: java stubs/server/fansserver/FansServer.java <port>   (binds 127.0.0.1)
 * In tests: HttpServer s = fansserver.FansServer.start(port); ... s.stop(0);
 */
package fansserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * One instance answers every request under PREFIX and keeps all data in its own fields for the
 * life of the process. The answers use a JSON envelope: code 0 means success, and any other code
 * is an error number chosen by answer.
 */
public class FansServer implements HttpHandler {

    /**
     * handle cuts this from the request path to get the endpoint name, and picUrl puts it back
     * when building image links.
     */
    private static final String PREFIX = "/FastFans1/";
    // Area index 0 means any area; fans have an area index 1..34 into this list.
    static final List<String> PROVINCES = Arrays.asList("不限", "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林",
            "黑龙江", "上海", "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "海南",
            "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃", "青海", "宁夏", "新疆", "台湾", "香港", "澳门");
    // Articles: id, title, price, text.
    private static final String[][] ARTICLES = {
            {"1", "新手加粉指南", "0", "每天签到，累积5天送50个加粉名额；绑定手机号后即可加粉。"},
            {"2", "微信群运营入门", "0", "群名要清楚，群规要简单，新成员进群先欢迎。"},
            {"3", "一周涨粉500的方法", "3", "固定时间发布内容，互粉后及时回复，坚持一周。"},
            {"4", "朋友圈变现实战", "5", "先做信任再做推荐，每天朋友圈不超过三条广告。"}};
    // VIP levels: id, name, desc, price.
    private static final String[][] VIPS = {
            {"1", "VIP", "每天加粉100人", "28"},
            {"2", "超级VIP", "每天加粉300人", "50"},
            {"3", "至尊VIP", "每天加粉不限", "98"}};

    /**
     * One User exists per imei and is made by startup. given holds every fansId that addFans has
     * already returned to this user, so no fan is handed to the same user twice.
     */
    static class User {
        String userId, imei, tel, gender, lastSignDay;
        int signDays;
        final Set<Integer> given = new HashSet<Integer>();
    }

    /**
     * A card is one posted QR code from submitCode. sex and over100 keep -1 when the form omits
     * them, and such a card then matches only screening calls that also leave that filter at -1.
     */
    static class Card {
        int id, codeType, sex = -1, over100 = -1;
        String picName, vxin, tel, title, desc, province, city, showStatus, imei, groupType, subTime;
    }

    /**
     * usersById and usersByImei hold the same User objects. startup writes both, and every other
     * endpoint looks users up by userId only.
     */
    private final Map<String, User> usersById = new HashMap<String, User>();
    private final Map<String, User> usersByImei = new HashMap<String, User>();
    private final List<Card> cards = new ArrayList<Card>();
    /**
     * Keys are picture names without the "pic/" and ".jpg" parts. Card pictures use the card id
     * ("1", "2", ...), and head pictures use "h" plus a number, so the two kinds never share a
     * key.
     */
    private final Map<String, byte[]> pics = new HashMap<String, byte[]>();
    private final Map<String, String> headByImei = new HashMap<String, String>();
    private final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> feedbacks = new ArrayList<Map<String, String>>();
    /**
     * Each row is one fan that addFans can hand out. poolTel holds that fan's phone number at the
     * same index.
     */
    private final int[][] pool = new int[2000][3]; // fansId, gender (1 man, 0 woman), area 1..34
    private final String[] poolTel = new String[2000];
    /**
     * User ids start at 1001. nextOrder only grows and becomes the last four digits of each order
     * number.
     */
    private int nextUserId = 1001, nextOrder = 1;

    /**
     * The fixed seed gives the same pool on every run, with fansIds 50001 to 52000. area is 1 +
     * nextInt(34), so it lies in 1..34 and never takes the value 0, which filters use for "any".
     * Each phone number is "1", one digit from the string, and nine zero-padded digits, 11
     * characters in all.
     */
    FansServer() {
        Random r = new Random(20170101L);
        for (int i = 0; i < pool.length; i++) {
            pool[i][0] = 50001 + i;
            pool[i][1] = r.nextInt(2);
            pool[i][2] = 1 + r.nextInt(PROVINCES.size() - 1);
            poolTel[i] = "1" + "3456789".charAt(r.nextInt(7)) + String.format("%09d", r.nextInt(1000000000));
        }
    }

    /**
     * Binds to loopback only, and a backlog of 0 lets the system pick the default. The returned
     * server lets a test stop it.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, new FansServer());
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        // Port 9000 is used when no argument is given.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9000;
        start(port);
        System.out.println("FansServer listening on " + port);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // The context is registered for PREFIX, so the path starts with it. For example,
            // "/FastFans1/sign" yields "sign".
            String name = ex.getRequestURI().getPath().substring(PREFIX.length());
            if (name.startsWith("pic/") && name.endsWith(".jpg")) {
                // "pic/12.jpg" becomes key "12" by dropping the 4-character "pic/" and the
                // 4-character ".jpg".
                byte[] pic = pics.get(name.substring(4, name.length() - 4));
                if (pic == null) {
                    send(ex, 404, "application/json; charset=utf-8", json(err(404, "图片不存在")).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/jpeg", pic);
                }
                return;
            }
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            // Body fields are added after query fields, so a key sent in both places takes the
            // body value.
            p.putAll(form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            Map<String, Object> answer = answer(name, p, ex);
            // Only the unknown-endpoint error becomes HTTP 404. All other errors go out with
            // status 200 and a nonzero code in the JSON.
            int status = Integer.valueOf(404).equals(answer.get("code")) ? 404 : 200;
            send(ex, status, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // Runtime failures, such as a bad percent escape in form or an unparsable number,
            // become a 500 carrying the exception text. IOException passes through to the server.
            send(ex, 500, "application/json; charset=utf-8", json(err(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> answer(String name, Map<String, String> p, HttpExchange ex) {
        // u is null when userId is missing or unknown. Most endpoints check this and answer error
        // 2.
        User u = usersById.get(p.get("userId"));
        if ("startup".equals(name)) {
            String imei = str(p, "imei");
            // Calling again with the same imei returns the same userId instead of making a new
            // user.
            u = usersByImei.get(imei);
            if (u == null) {
                u = new User();
                u.userId = String.valueOf(nextUserId++);
                u.imei = imei;
                usersById.put(u.userId, u);
                usersByImei.put(imei, u);
            }
            // map drops null values, so "tel" is left out of the reply until bind has stored a
            // number.
            return ok("成功", map("userId", u.userId, "tel", u.tel, "isVip", false, "vipId", "0", "isSuccess", true));
        } else if ("bind".equals(name)) {
            if (str(p, "tel").isEmpty()) return err(1, "手机号不能为空");
            if (u == null) return err(2, "用户不存在");
            u.tel = p.get("tel");
            u.gender = p.get("gender");
            return ok("绑定成功", map("tel", u.tel, "isSuccess", true));
        } else if ("sign".equals(name)) {
            if (u == null) return err(2, "用户不存在");
            // Uses the server's default time zone. A second call on the same day leaves signDays
            // unchanged and only changes the message.
            String today = LocalDate.now().toString();
            boolean first = !today.equals(u.lastSignDay);
            if (first) {
                u.lastSignDay = today;
                u.signDays++;
            }
            // signDays counts every day signed, and nothing resets it after a day is missed.
            return ok(first ? "签到成功!" : "今日已签到", map("isSuccess", true, "sign", u.signDays));
        } else if ("getArticleList".equals(name)) {
            List<Object> list = new ArrayList<Object>();
            for (String[] a : ARTICLES) {
                list.add(map("id", Integer.parseInt(a[0]), "title", a[1], "price", a[2]));
            }
            return ok("成功", map("list", list));
        } else if ("getArticleDetials".equals(name)) {
            String[] a = find(ARTICLES, p.get("id"));
            if (a == null) return err(3, "文章不存在");
            // Only a paid order could make a priced article readable, and nothing here takes payment.
            if (!"0".equals(a[2])) return err(4, "请先购买该文章");
            return ok("成功", map("article", a[3]));
        } else if ("getVIPList".equals(name)) {
            List<Object> list = new ArrayList<Object>();
            for (String[] v : VIPS) {
                // Here id stays a string and price becomes a number. The article list does the
                // opposite for those two fields.
                list.add(map("id", v[0], "name", v[1], "desc", v[2], "price", Integer.parseInt(v[3])));
            }
            return ok("成功", map("list", list));
        } else if ("addFans".equals(name)) {
            if (u == null) return err(2, "用户不存在");
            // A missing or non-numeric area gives 0, meaning any area, and a missing or
            // non-numeric gender gives -1, meaning either gender.
            int area = num(p, "area", 0), gender = num(p, "gender", -1);
            List<Object> list = new ArrayList<Object>();
            // Returns at most 25 fans per call, scanning the pool in order. given.add is checked
            // last, so only fans that match the filters are recorded. It returns false for a fan
            // already given, so a repeat call with the same filters continues past earlier results
            // and finally gets an empty list.
            for (int i = 0; i < pool.length && list.size() < 25; i++) {
                int[] f = pool[i];
                if ((area == 0 || f[2] == area) && (gender == -1 || f[1] == gender) && u.given.add(f[0])) {
                    // id is the running count of fans given to this user. The first call gives ids
                    // 1 to 25, and the next gives 26 to 50.
                    list.add(map("id", u.given.size(), "fansId", f[0], "tel", poolTel[i]));
                }
            }
            return ok("成功", map("list", list));
        } else if ("getAppOrdersNumber".equals(name) || "getAppArticleOrdersNumber".equals(name)) {
            if (u == null) return err(2, "用户不存在");
            String subject;
            int total;
            // VIP orders read the vipId parameter, and article orders read articleIdS.
            if ("getAppOrdersNumber".equals(name)) {
                String[] v = find(VIPS, p.get("vipId"));
                if (v == null) return err(5, "VIP等级不存在");
                subject = v[1];
                total = Integer.parseInt(v[3]);
            } else {
                String[] a = find(ARTICLES, p.get("articleIdS"));
                if (a == null) return err(3, "文章不存在");
                subject = a[1];
                total = Integer.parseInt(a[2]);
            }
            int payType = num(p, "payType", 0);
            // Only payType 2 and 3 are accepted. A missing payType becomes 0 and is refused.
            if (payType != 2 && payType != 3) return err(6, "不支持的支付方式");
            // The order number is a 14-digit local timestamp followed by the counter padded to
            // four digits, so the seventh order ends in "0007".
            String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
            orders.add(stringMap("orderNo", no, "userId", u.userId, "subject", subject, "total", String.valueOf(total),
                    "payType", String.valueOf(payType), "paid", "false"));
            // payType 2 returns a query string of order number, amount and subject. payType 3
            // returns the parameter map built below.
            if (payType == 2) {
                return ok("成功", map("orderId", "out_trade_no=" + no + "&total_amount=" + total + "&subject=" + subject));
            }
            // The nonce is the first 16 hex characters of an MD5 of the order number, and the
            // timestamp is in whole seconds.
            String nonce = md5(no + "nonce").substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
            Map<String, Object> wx = map("appid", "wxfa" + md5("app").substring(0, 14), "partnerid", "1900000109",
                    "prepayid", "wx" + no, "package", "Sign=WXPay", "noncestr", nonce, "timestamp", ts);
            // The signature is the uppercase MD5 of the map's JSON taken before "sign" is added.
            // The LinkedHashMap keeps insertion order, so the same fields always give the same
            // JSON text.
            wx.put("sign", md5(json(wx)).toUpperCase());
            return ok("成功", map("orderId", wx));
        } else if ("submitCode".equals(name)) {
            // The QRcode field carries the image as Base64 text.
            if (str(p, "QRcode").isEmpty()) return err(7, "二维码不能为空");
            if (str(p, "title").isEmpty()) return err(8, "标题不能为空");
            byte[] pic = decode(p.get("QRcode"));
            if (pic == null) return err(9, "图片格式错误");
            Card c = new Card();
            // Cards are only ever appended, so ids run 1, 2, 3 and so on, and each picture is
            // stored under its card's id.
            c.id = cards.size() + 1;
            c.picName = String.valueOf(c.id);
            pics.put(c.picName, pic);
            // A missing codeType defaults to 1, the same default screening uses.
            c.codeType = num(p, "codeType", 1);
            c.sex = num(p, "sex", -1);
            c.over100 = num(p, "over100", -1);
            c.vxin = p.get("vxin");
            c.tel = p.get("tel");
            c.title = p.get("title");
            c.desc = p.get("desc");
            c.groupType = p.get("groupType");
            c.province = p.get("province");
            c.city = p.get("city");
            c.showStatus = p.get("showStatus");
            c.imei = p.get("imei");
            c.subTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            cards.add(c);
            return ok("发布成功", map("msg", "发布成功"));
        } else if ("screening".equals(name)) {
            // A filter left at -1 means any value. codeType must always match exactly.
            int sex = num(p, "sex", -1), over100 = num(p, "over100", -1), type = num(p, "codeType", 1);
            // pageNum and pageSize below 1 are raised to 1.
            int page = Math.max(1, num(p, "pageNum", 1)), size = Math.max(1, num(p, "pageSize", 16));
            List<Card> match = new ArrayList<Card>();
            // Walks backwards so that the newest cards come first.
            for (int i = cards.size() - 1; i >= 0; i--) {
                Card c = cards.get(i);
                if (c.codeType == type && (sex == -1 || c.sex == sex) && (over100 == -1 || c.over100 == over100)) {
                    match.add(c);
                }
            }
            List<Object> arr = new ArrayList<Object>();
            // Page 2 with size 16 covers match indices 16 to 31, cut short at the end of the list.
            // A page past the end gives an empty codeArr.
            for (int i = (page - 1) * size; i < Math.min(match.size(), page * size); i++) {
                Card c = match.get(i);
                arr.add(map("id", c.id, "picURL", picUrl(ex, c.picName), "title", c.title, "desc", c.desc,
                        "subTime", c.subTime, "vipLevel", 0)); // nothing here takes payment, so no user is VIP
            }
            // totalPageNums rounds up: 33 matches at size 16 give (33 + 15) / 16 = 3, and no
            // matches give 0.
            return ok("成功", map("PageNum", page, "totalPageNums", (match.size() + size - 1) / size, "codeArr", arr));
        } else if ("showDetails".equals(name)) {
            Card c = card(p.get("id"));
            if (c == null) return err(10, "信息不存在");
            return ok("成功", map("picUrl", picUrl(ex, c.picName), "vxin", c.vxin, "sex", c.sex, "province", c.province,
                    "city", c.city, "desc", c.desc));
        } else if ("report".equals(name)) {
            // The card is found by the codeId parameter. The whole parameter map is then kept as
            // the report.
            if (card(p.get("codeId")) == null) return err(10, "信息不存在");
            reports.add(p);
            return ok("举报成功", map("string", "举报成功"));
        } else if ("feedback".equals(name)) {
            if (str(p, "content").isEmpty()) return err(11, "反馈内容不能为空");
            feedbacks.add(p);
            return ok("反馈成功", map("msg", "反馈成功"));
        } else if ("submitHead".equals(name)) {
            // The head picture also comes in the QRcode field. An empty or undecodable value gives
            // error 9.
            byte[] pic = str(p, "QRcode").isEmpty() ? null : decode(p.get("QRcode"));
            if (pic == null) return err(9, "图片格式错误");
            String picName = "h" + (headByImei.size() + 1);
            pics.put(picName, pic);
            headByImei.put(str(p, "imei"), picName);
            return ok("上传成功", map("string", "上传成功"));
        }
        return err(404, "接口不存在: " + name);
    }

    /**
     * Compares the id as text, so a null or non-numeric id finds nothing.
     */
    private Card card(String id) {
        for (Card c : cards) {
            if (String.valueOf(c.id).equals(id)) return c;
        }
        return null;
    }

    /**
     * Column 0 of each row is its id. A null id matches no row.
     */
    private static String[] find(String[][] rows, String id) {
        for (String[] r : rows) {
            if (r[0].equals(id)) return r;
        }
        return null;
    }

    /**
     * Uses the Host header so the link points at the same address the client used. When that
     * header is missing, it falls back to loopback and the local port.
     */
    private static String picUrl(HttpExchange ex, String picName) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host + PREFIX + "pic/" + picName + ".jpg";
    }

    /**
     * Returns null when the decoder rejects the text. The MIME decoder skips characters outside
     * the Base64 alphabet, such as line breaks.
     */
    private static byte[] decode(String b64) {
        try {
            // A '+' sent unescaped in a form arrives as a space; Base64 text has no spaces of its own.
            return Base64.getMimeDecoder().decode(b64.replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A missing key gives "", and a present value is trimmed.
     */
    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    /**
     * A missing, empty or non-numeric value gives def. " 3 " gives 3 because str trims it first.
     */
    private static int num(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(str(p, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A pair without '=' becomes a key with an empty value, and a later duplicate key replaces the
     * earlier one. URLDecoder turns '+' into a space, which decode undoes for Base64 fields.
     */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /**
     * Takes alternating keys and values. Entries with a null value are dropped, so the JSON leaves
     * those fields out.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * Unlike map, this keeps null values. It is used for the stored order records.
     */
    private static Map<String, String> stringMap(String... kv) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(String msg, Object ret) {
        return map("code", 0, "msg", msg, "ret", ret);
    }

    private static Map<String, Object> err(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        json(sb, o);
        return sb.toString();
    }

    private static void json(StringBuilder sb, Object o) {
        if (o == null || o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            String sep = "{";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                json(sb, String.valueOf(e.getKey()));
                sb.append(':');
                json(sb, e.getValue());
                sep = ",";
            }
            sb.append(sep.equals("{") ? "{}" : "}");
        } else if (o instanceof List) {
            String sep = "[";
            for (Object e : (List<?>) o) {
                sb.append(sep);
                json(sb, e);
                sep = ",";
            }
            sb.append(sep.equals("[") ? "[]" : "]");
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    /**
     * Returns the digest as 32 lowercase hex characters.
     */
    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads until read returns end of stream, so the whole request body is collected.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Sends a fixed content length. In this API a length of 0 would mean chunked output, but
        // the JSON bodies are never empty.
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        // Closing the response stream finishes the exchange.
        out.close();
    }
}
