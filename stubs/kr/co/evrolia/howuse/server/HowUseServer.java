/*
 * Stand-in for the app's own servers, which can't be had here: the category host, the app-log host
 * (users, notices, wise sayings, goods and points, premium status, e-mail checks, account deletion),
 * the payment/backup/lock-preset host and the time-log host that http/HowUseApi.kt calls. One
 * loopback port serves all four (their paths don't overlap); the system property howuse.api.base
 * points HowUseApi at it. Written from the app's callers: each answer has the shape its parser
 * reads. State lives in memory. Categories, the package table, notices, wise sayings and prices come
 * from server-data.json beside this file. Mail is not sent: it is printed. Play Billing payments are
 * checked through BillingCheck, which knows no paid purchase unless test code sets one.
 *
 * Start: mvn -q exec:java -Dexec.mainClass=kr.co.evrolia.howuse.server.HowUseServer -Dexec.args="8080 600"
 * (port, idle seconds after which it stops by itself, 0 = never; optional third argument: data file).
 */
package kr.co.evrolia.howuse.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class HowUseServer {

    /** The billing side: was this Play purchase token paid for this product? */
    public interface BillingCheck {
        boolean isPaid(String productId, String token);
    }

    /** The message the app's point screens read as "this account is gone" (they wipe local data). */
    static final String UNKNOWN_USER = "a0001";

    private static final class User {
        final long id;
        final Map<String, String> profile = new HashMap<>();
        int point;
        long premiumStart, premiumEnd;
        String premiumType;
        long unlockDay;
        int unlocksUsed;
        final List<Map<String, Object>> payLog = new ArrayList<>();
        final Map<String, String> backups = new LinkedHashMap<>();
        final Map<Integer, Map<String, Object>> locks = new LinkedHashMap<>();
        final Map<String, Long> usage = new HashMap<>();
        String authEmail, authKey;
        boolean authConfirmed;

        User(long id) {
            this.id = id;
        }
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private record Reply(int code, String type, String body) {
    }

    private static final class Req {
        String method, path, host, fileName;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        byte[] body;

        String get(String key) {
            String value = form.get(key);
            return value != null ? value : query.get(key);
        }

        String need(String key) {
            String value = get(key);
            if (value == null || value.isEmpty()) throw new Fail(400, "missing " + key);
            return value;
        }

        long num(String key) {
            return Long.parseLong(need(key).trim());
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private volatile BillingCheck billing = (productId, token) -> false;
    private volatile long lastRequest = System.currentTimeMillis();

    private final Map<Long, User> users = new LinkedHashMap<>();
    /** Parents' confirmations asked before the account is made, under the id the app sends then (0). */
    private final Map<Long, User> unsignedAuth = new HashMap<>();
    private final Set<String> usedTokens = new HashSet<>();
    private long nextUserId = 1;
    private int nextLockId = 1;

    private HowUseServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    /** Starts on the loopback port (0 = any free one) with the data file given. */
    public static HowUseServer start(int port, Path dataFile) throws IOException {
        return new HowUseServer(port, dataFile);
    }

    /** The data file beside this source, as seen from the project root. */
    public static Path defaultData() {
        return Paths.get(System.getProperty("howuse.server.data", "stubs/kr/co/evrolia/howuse/server/server-data.json"));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void setBillingCheck(BillingCheck check) {
        billing = check;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        long idleSeconds = args.length > 1 ? Long.parseLong(args[1]) : 0;
        HowUseServer server = start(port, args.length > 2 ? Paths.get(args[2]) : defaultData());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("HowUse stand-in server at " + server.baseUrl()
                + " (run the app with -Dhowuse.api.base=" + server.baseUrl() + ")");
        while (idleSeconds <= 0 || System.currentTimeMillis() - server.lastRequest < idleSeconds * 1000) {
            Thread.sleep(1000);
        }
        System.out.println("idle for " + idleSeconds + " s, stopping");
        System.exit(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        lastRequest = System.currentTimeMillis();
        Reply reply;
        try {
            Req req = read(exchange);
            synchronized (this) {
                reply = route(req);
            }
        } catch (Fail fail) {
            reply = new Reply(fail.code, "text/plain", fail.getMessage());
        } catch (RuntimeException e) {
            reply = new Reply(400, "text/plain", e.toString());
        }
        byte[] out = reply.body() == null ? new byte[0] : reply.body().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type() + "; charset=utf-8");
        exchange.sendResponseHeaders(reply.code(), out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        }
        exchange.close();
    }

    private static Req read(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod();
        req.path = exchange.getRequestURI().getPath();
        req.host = exchange.getRequestHeaders().getFirst("Host");
        parsePairs(exchange.getRequestURI().getRawQuery(), req.query);
        req.body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(req.body, UTF_8), req.form);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(req, type.substring(type.indexOf("boundary=") + 9));
        }
        return req;
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(Req req, String boundary) {
        for (String part : new String(req.body, ISO_8859_1).split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            req.form.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
            Matcher file = FILE_NAME.matcher(part.substring(0, split));
            if (file.find()) req.fileName = file.group(1);
        }
    }

    private Reply route(Req req) {
        String mode = req.query.getOrDefault("mode", "");
        switch (req.path) {
            // category host
            case "/getCategoryInfo2.php": return json(categories());
            case "/getAPPCategoryIndex2.php": return json(findCategories(req.need("package")));
            // app-log host
            case "/user/v2/how.php": if (mode.equals("join")) return json(join(req)); break;
            case "/user/how_notice_chk.php": return json(notices(req.num("regdate")));
            case "/user/v2/wise_say.php": return new Reply(200, "text/plain", wiseSay(req.get("languageCode")));
            case "/how/goods/":
                if (mode.equals("log")) return json(user(req, "u_idx").payLog);
                if (mode.equals("point")) return json(point(req));
                break;
            case "/how/pay/": if (mode.equals("use")) return json(useGoods(req)); break;
            case "/how/pay/v2/":
                if (mode.equals("premium")) return json(history(user(req, "u_idx")));
                if (mode.equals("charge")) return json(charge(req));
                break;
            case "/user/how.php": if (mode.equals("delete")) return json(deleteUser(req)); break;
            case "/emailauth/emailSend.php": return json(sendEmailAuth(req));
            case "/emailauth/authCheck.php": return json(checkEmailAuth(authUser(req)));
            case "/emailauth/confirm.php": return confirmEmail(req.need("key"));
            case "/password/emailSend.php": return json(sendPassword(req));
            case "/notice", "/notice/new": return noticePage();
            // payment, backup and lock-preset host
            case "/v1/renbeto": return req.fileName != null ? json(storeBackup(req)) : readBackup(req);
            case "/v1/renbeto/list": return json(new ArrayList<>(user(req, "uidx").backups.keySet()));
            case "/v1/renbeto/delete": return json(deleteBackup(req));
            case "/v1/renbeto/lock/list": return lockList(req);
            case "/v1/renbeto/lock":
                return req.method.equals("PUT") ? json(changeLock(req, false)) : new Reply(200, "text/plain", createLock(req));
            case "/v1/renbeto/lock/update": return json(changeLock(req, true));
            case "/v1/renbeto/lock/delete": return json(deleteLock(req));
            case "/v2/renbeto/payment/premium/unlock": return json(unlockPremium(user(req, "u_idx")));
            // time-log host
            case "/v2/timelog.php": return new Reply(200, "text/plain", logTime(req));
            case "/ver_2/compare_user.php": return json(compare(req));
            default:
                if (req.path.startsWith("/v3/renbeto/payment/")) return json(buyPremium(req));
        }
        throw new Fail(404, "no such call: " + req.method + " " + req.path + " mode=" + mode);
    }

    private Reply json(Object value) {
        return new Reply(200, "application/json", gson.toJson(value));
    }

    private static Map<String, Object> status(String status, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("message", message);
        return map;
    }

    private User user(Req req, String key) {
        User user = users.get(req.num(key));
        if (user == null) throw new Fail(404, "unknown user " + req.get(key));
        return user;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    // ---- categories

    private Map<String, Object> categories() {
        JsonArray list = data.getAsJsonArray("categories");
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("cate_cnt", list.size());
        map.put("ver", data.get("category_version").getAsString());
        for (int i = 0; i < list.size(); i++) {
            JsonObject category = list.get(i).getAsJsonObject().deepCopy();
            category.addProperty("id", i + 1);
            map.put(String.valueOf(i + 1), category);
        }
        return map;
    }

    private Map<String, Object> findCategories(String packages) {
        JsonObject table = data.getAsJsonObject("packages");
        List<Map<String, Object>> found = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (String pkg : packages.split(",")) {
            if (pkg.isEmpty()) continue;
            if (table.has(pkg)) {
                Map<String, Object> match = new LinkedHashMap<>();
                match.put("package", pkg);
                match.put("categoryIndex", table.get(pkg).getAsLong());
                found.add(match);
            } else {
                unknown.add(pkg);
            }
        }
        Map<String, Object> map = status("ok", "");
        map.put("findPackageInfoList", found);
        map.put("notFindPackageList", unknown);
        return map;
    }

    // ---- users

    private User findBy(String field, String value) {
        for (User user : users.values()) {
            if (value.equals(user.profile.get(field))) return user;
        }
        return null;
    }

    /** ins and ups alike: an e-mail known here wins, then the device; else a new user. */
    private Map<String, Object> join(Req req) {
        Map<String, String> profile = new HashMap<>(req.form);
        profile.remove("type");
        profile.remove("reinstall");
        String email = profile.getOrDefault("googleID", "");
        boolean hasEmail = email.contains("@");
        User byEmail = hasEmail ? findBy("googleID", email) : null;
        String device = profile.get("deviceId");
        User byDevice = device == null || device.isEmpty() || device.equals("null") ? null : findBy("deviceId", device);
        User user = byEmail != null ? byEmail : byDevice;
        if (user == null) {
            user = new User(nextUserId++);
            users.put(user.id, user);
        }
        // A reply naming an account that another device made is an update of that account.
        int isUpdate = byEmail != null && byEmail != byDevice ? 1 : 0;
        if (!hasEmail) profile.remove("googleID");
        user.profile.putAll(profile);
        Map<String, Object> map = status("ok", "");
        map.put("email", user.profile.getOrDefault("googleID", ""));
        map.put("u_idx", user.id);
        map.put("point", user.point);
        map.put("isUpdate", isUpdate);
        return map;
    }

    private Map<String, Object> deleteUser(Req req) {
        users.remove(user(req, "u_idx").id);
        return status("ok", "");
    }

    // ---- points, goods and premium

    private Map<String, Object> point(Req req) {
        User user = users.get(req.num("u_idx"));
        if (user == null) return status("fail", UNKNOWN_USER);
        Map<String, Object> map = status("ok", "");
        map.put("point", user.point);
        return map;
    }

    private void log(User user, String payType, String logType, Integer goodsIdx, long point) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("pay_type", payType);
        entry.put("log_type", logType);
        entry.put("goods_idx", goodsIdx);
        entry.put("point", point);
        entry.put("regdate", now() / 1000);
        user.payLog.add(0, entry);
    }

    private void spend(User user, int price, Integer goodsIdx) {
        if (user.point < price) throw new Fail(400, "Not enough points: " + user.point + " of " + price);
        user.point -= price;
        log(user, "point", "used", goodsIdx, price);
    }

    private Map<String, Object> useGoods(Req req) {
        User user = user(req, "u_idx");
        int goodsIdx = (int) req.num("goods_idx");
        JsonObject goods = data.getAsJsonObject("goods").getAsJsonObject(String.valueOf(goodsIdx));
        if (goods == null) throw new Fail(400, "unknown goods " + goodsIdx);
        spend(user, goods.get("point").getAsInt(), goodsIdx);
        Map<String, Object> map = status("ok", "");
        map.put("point", user.point);
        map.put("st_date", now() / 1000);
        map.put("ed_date", now() / 1000 + goods.get("seconds").getAsLong());
        return map;
    }

    private JsonObject product(String list, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonElement candidate = element.getAsJsonObject().get(field);
            if (candidate.isJsonArray() ? candidate.getAsJsonArray().contains(gson.toJsonTree(value))
                    : candidate.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A point pack bought through Play Billing: credited once per token, and only when paid. */
    private Map<String, Object> charge(Req req) {
        User user = user(req, "u_idx");
        JsonObject pack = product("point_products", "pd_idx", req.need("pd_idx"));
        if (pack == null) return status("fail", "unknown product " + req.get("pd_idx"));
        String token = req.need("token");
        if (usedTokens.contains(token)) return status("ok", "already credited");
        if (!billing.isPaid(pack.get("sku").getAsString(), token)) return status("fail", "payment not confirmed");
        usedTokens.add(token);
        user.point += pack.get("point").getAsInt();
        log(user, req.get("type"), "charge", null, pack.get("point").getAsInt());
        return status("ok", "");
    }

    /** Premium bought with points, or through Play Billing when a purchase token comes along. */
    private Map<String, Object> buyPremium(Req req) {
        User user = users.get(Long.parseLong(req.path.substring(req.path.lastIndexOf('/') + 1)));
        if (user == null) throw new Fail(404, "unknown user");
        JsonObject body = JsonParser.parseString(new String(req.body, UTF_8)).getAsJsonObject();
        String name = body.has("productName") ? body.get("productName").getAsString() : "";
        String googleName = body.has("productNameInGoogle") ? body.get("productNameInGoogle").getAsString() : "";
        JsonObject product = product("premium_products", "names", googleName);
        if (product == null) product = product("premium_products", "names", name);
        if (product == null) throw new Fail(400, "unknown product " + name);
        String token = body.has("purchaseToken") ? body.get("purchaseToken").getAsString() : "";
        if (!token.isEmpty()) {
            if (usedTokens.contains(token)) return history(user);
            if (!billing.isPaid(googleName, token)) throw new Fail(402, "payment not confirmed");
            usedTokens.add(token);
        } else {
            spend(user, product.get("point").getAsInt(), null);
        }
        long now = now();
        if (user.premiumEnd <= now) user.premiumStart = now;
        user.premiumEnd = Instant.ofEpochMilli(Math.max(now, user.premiumEnd)).atZone(ZoneId.systemDefault())
                .plusMonths(product.get("months").getAsInt()).toInstant().toEpochMilli();
        user.premiumType = name;
        return history(user);
    }

    private int unlocksLeft(User user) {
        if (user.premiumEnd <= now()) return 0;
        if (user.unlockDay != LocalDate.now().toEpochDay()) {
            user.unlockDay = LocalDate.now().toEpochDay();
            user.unlocksUsed = 0;
        }
        return Math.max(0, data.get("premium_daily_unlocks").getAsInt() - user.unlocksUsed);
    }

    /** The app's UnlockHistory: start (recent) and end of the premium period in ms, premium unlocks left today. */
    private Map<String, Object> history(User user) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("recent", user.premiumStart);
        map.put("end", user.premiumEnd);
        map.put("type", user.premiumType);
        map.put("unlockCount", unlocksLeft(user));
        return map;
    }

    private Map<String, Object> unlockPremium(User user) {
        if (unlocksLeft(user) <= 0) throw new Fail(400, "No premium unlock left");
        user.unlocksUsed++;
        return history(user);
    }

    // ---- e-mail

    private void mail(String to, String subject, String text) {
        if (!to.contains("@")) throw new Fail(400, "not an e-mail address: " + to);
        System.out.println("mail to " + to + ": " + subject + "\n  " + text);
    }

    /** The under-aged user's sign-up waits for the parent's confirmation, so it is asked for before the account exists. */
    private User authUser(Req req) {
        long id = req.num("u_idx");
        User user = users.get(id);
        return user != null ? user : unsignedAuth.computeIfAbsent(id, User::new);
    }

    private Map<String, Object> sendEmailAuth(Req req) {
        User user = authUser(req);
        String email = req.need("email");
        String key = UUID.randomUUID().toString();
        mail(email, "Please confirm", "http://" + req.host + "/emailauth/confirm.php?key=" + key);
        user.authEmail = email;
        user.authKey = key;
        user.authConfirmed = false;
        return status("ok", "");
    }

    /** "false" with no message: nothing sent yet; "false" with one: sent, not confirmed. */
    private Map<String, Object> checkEmailAuth(User user) {
        if (user.authConfirmed) return status("ok", "");
        return status("false", user.authKey == null ? "" : "Waiting for confirmation by " + user.authEmail);
    }

    private Reply confirmEmail(String key) {
        List<User> all = new ArrayList<>(users.values());
        all.addAll(unsignedAuth.values());
        for (User user : all) {
            if (key.equals(user.authKey)) {
                user.authConfirmed = true;
                return new Reply(200, "text/html", "<p>" + user.authEmail + " confirmed.</p>");
            }
        }
        throw new Fail(404, "unknown key");
    }

    private Map<String, Object> sendPassword(Req req) {
        mail(req.need("email"), "Password (" + req.get("languageCode") + ")", req.need("password"));
        return status("ok", "");
    }

    // ---- notices and wise sayings

    private Map<String, Object> notices(long since) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement notice : data.getAsJsonArray("notices")) {
            if (notice.getAsJsonObject().get("regdate").getAsLong() > since) list.add(notice);
        }
        Map<String, Object> map = status("ok", "");
        map.put("count", list.size());
        map.put("list", list);
        return map;
    }

    /** The web page that the app's notice screens open (strings link_notice_new, web_url_notice). */
    private Reply noticePage() {
        StringBuilder html = new StringBuilder("<html><body>");
        for (JsonElement element : data.getAsJsonArray("notices")) {
            JsonObject notice = element.getAsJsonObject();
            html.insert(12, "<h3>" + notice.get("title").getAsString() + "</h3><p>" + notice.get("content").getAsString() + "</p>");
        }
        return new Reply(200, "text/html", html.append("</body></html>").toString());
    }

    /** The saying of the day, "text - person", in the language asked for, else in English. */
    private String wiseSay(String language) {
        JsonObject sayings = data.getAsJsonObject("wise_say");
        JsonArray list = sayings.getAsJsonArray(language != null && sayings.has(language) ? language : "en");
        return list.size() == 0 ? "" : list.get((int) (LocalDate.now().toEpochDay() % list.size())).getAsString();
    }

    // ---- backups

    private Map<String, Object> storeBackup(Req req) {
        user(req, "uidx").backups.put(req.fileName, req.need("file"));
        return status("ok", "");
    }

    private Reply readBackup(Req req) {
        String content = user(req, "uidx").backups.get(req.need("filename"));
        if (content == null) throw new Fail(404, "no backup " + req.get("filename"));
        return new Reply(200, "text/plain", content);
    }

    private Map<String, Object> deleteBackup(Req req) {
        if (user(req, "uidx").backups.remove(req.need("filename")) == null) throw new Fail(404, "no backup " + req.get("filename"));
        return status("ok", "");
    }

    // ---- lock presets, in the app's SaveLockInfo shape

    private Reply lockList(Req req) {
        User user = user(req, "uidx");
        String backupId = req.get("backupId");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> lock : user.locks.values()) {
            if (backupId == null || lock.get("ID").toString().equals(backupId)) list.add(lock);
        }
        return list.isEmpty() ? new Reply(204, "text/plain", null) : json(list);
    }

    private String createLock(Req req) {
        User user = user(req, "uidx");
        Map<String, Object> lock = new LinkedHashMap<>();
        lock.put("ID", nextLockId++);
        user.locks.put((Integer) lock.get("ID"), lock);
        fillLock(lock, req);
        return lock.get("ID").toString();
    }

    private static void fillLock(Map<String, Object> lock, Req req) {
        lock.put("ver", Integer.parseInt(req.need("ver")));
        lock.put("localId", req.num("localId"));
        lock.put("name", req.need("name"));
        lock.put("data", req.need("data"));
        lock.put("dateTime", req.num("dateTime"));
    }

    private Map<String, Object> lock(Req req) {
        Map<String, Object> lock = user(req, "uidx").locks.get((int) req.num("backupId"));
        if (lock == null) throw new Fail(404, "no lock preset " + req.get("backupId"));
        return lock;
    }

    /** Update replaces the content; otherwise only the name and date change. */
    private Map<String, Object> changeLock(Req req, boolean update) {
        Map<String, Object> lock = lock(req);
        if (update) {
            fillLock(lock, req);
        } else {
            lock.put("name", req.need("name"));
            lock.put("dateTime", req.num("dateTime"));
        }
        return status("ok", "");
    }

    private Map<String, Object> deleteLock(Req req) {
        lock(req);
        user(req, "uidx").locks.remove((int) req.num("backupId"));
        return status("ok", "");
    }

    // ---- usage and comparison

    /** One user's usage of one day (date, default today), in seconds; a later report of the day replaces it. */
    private String logTime(Req req) {
        User user = user(req, "u_idx");
        String date = req.get("date");
        user.usage.put(date == null || date.isEmpty() ? LocalDate.now().toString() : date, req.num("use_time"));
        return "ok";
    }

    /** Age band as the compare screen draws it from a birth year: 10 for teens, 20 for twenties... */
    private static int ageBand(String birthYear) {
        try {
            return (LocalDate.now().getYear() - Integer.parseInt(birthYear.trim()) + 1) / 10 * 10;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Average daily usage in seconds of the users of the same age band and/or sex: all days (total_time) and today (time). */
    private Map<String, Object> compare(Req req) {
        String year = req.get("year");
        String gender = req.get("gender");
        String today = LocalDate.now().toString();
        long total = 0, days = 0, todayTotal = 0, todayUsers = 0;
        for (User user : users.values()) {
            if (year != null && (ageBand(year) < 0 || ageBand(year) != ageBand(user.profile.getOrDefault("age", "")))) continue;
            if (gender != null && !gender.equals(user.profile.get("sex"))) continue;
            for (Map.Entry<String, Long> day : user.usage.entrySet()) {
                total += day.getValue();
                days++;
                if (day.getKey().equals(today)) {
                    todayTotal += day.getValue();
                    todayUsers++;
                }
            }
        }
        Map<String, Object> map = status("ok", "");
        map.put("time", todayUsers == 0 ? 0 : todayTotal / todayUsers);
        map.put("total_time", days == 0 ? 0 : total / days);
        return map;
    }
}
