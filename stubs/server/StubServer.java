// Stand-in server for the outside services the app calls by URL (plain JDK, no dependencies, binds 127.0.0.1 only).
// Run: java stubs/server/StubServer.java <dir>   (stubs/server/stub-server.sh start|stop does it in the background).
// <dir> holds keystore.jks (password changeit, made by stub-server.sh with keytool). Ports: HTTPS -Dhttps.port (443),
// HTTP -Dhttp.port (80) and -Dad.port (8080, the ad config); every port serves every path below. HTTPS host names
// reach it through the hosts file beside this one (-Djdk.net.hosts.file). All JSON is ASCII (non-ASCII characters escaped).
//
// Text translation, Baidu style (form or query params q, from, to, appid, salt, sign = md5(appid+q+salt+secret)):
//   /api/trans/vip/translate -> {"from","to","trans_result":[{"src","dst"}]}, one entry per non-empty line of q;
//                               dst is the line marked with the target language: "[en] 你好".
//   /api/trans/vip/language  -> {"error_code":0,"error_msg":"success","data":{"src":"zh"}} by script: kana->jp,
//                               else the most frequent of Han->zh, Hangul->kor, Cyrillic->ru, Thai->th, Latin->en.
//   errors: {"error_code":N,"error_msg":..}: 54000 missing param, 52003 unknown appid, 54001 bad sign, 54009 undetected.
// Picture translation /api/trans/sdk/picture: multipart image, from, to, appid, salt, cuid, mac, timestamp, sign =
//   md5(md5(appid + md5(image) + salt + cuid + mac + timestamp) + secret). The image goes to tesseract (TSV); answer:
//   {"error_code":"0","error_msg":"success","data":{"content":[{"src":line,"dst":"[to] line","rect":"left top width height"}]}}
//   errors: 54000 missing field, 52003 unknown appid, 54001 bad sign, 69007 not PNG/JPEG, 69005 over 4 MB,
//   69006 a side under 30 or over 4096 px, 69002 timeout, 69003 recognition failed, 69004 no text found.
// Account service /api.php?service=passport.<Name>&application=104&version=1.0 -> {"ret","msg","data"}: ret 200 ok,
//   700 already registered, 4xx refused. In-memory users; the SMS code it "sends" is logged as "SMS code for <mobile>: <code>".
// WeChat token /sns/oauth2/access_token; pay pages /pay/aliv2/wappay/pay.php, /pay/wxh5/dafa.php and
// /pay/aliv2/wappay/periodpay.php (orders are recorded and always stay unpaid); ad config /ytkapplicaton/anCxTranslate.
// The log (stdout) records each request.

import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

/**
 * Answers the app's outside calls on loopback: main loads the TLS key from keystore.jks in the
 * given directory, binds one HTTPS and two HTTP servers that share a thread pool, and routes every
 * path on each of them through handle. handle merges query and url-encoded form fields into one
 * map and picks a handler by path. It then turns the handler's result into a 404 for null, an HTML
 * page for a String, or JSON for anything else, and any exception becomes a 500. Users, SMS codes,
 * orders and spent WeChat codes live only in static concurrent maps, so they are lost when the
 * process stops.
 */
public class StubServer {
    static final String APP_ID = System.getProperty("stub.appid", "YOUR_APP_ID");
    static final String SECRET = System.getProperty("stub.secret", "YOUR_SECRET_KEY");
    static final String WX_APP_ID = System.getProperty("stub.wx.appid", "YOUR_WECHAT_APP_ID");
    static final String WX_SECRET = System.getProperty("stub.wx.secret", "YOUR_WECHAT_APP_SECRET");
    static final SecureRandom random = new SecureRandom();
    static final Map<Long, Map<String, Object>> users = new ConcurrentHashMap<>();
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    static final Set<String> usedWxCodes = ConcurrentHashMap.newKeySet();
    static long nextUserId = 10001;

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "target/stub-server");
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        ExecutorService pool = Executors.newCachedThreadPool();
        char[] pass = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(dir, "keystore.jks"), pass), pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("https.port", 443)), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        List<HttpServer> servers = List.of(https,
                HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("http.port", 80)), 0),
                HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("ad.port", 8080)), 0));
        for (HttpServer s : servers) {
            s.createContext("/", StubServer::handle);
            s.setExecutor(pool);
            s.start();
        }
        log("stub server ready on " + servers.stream().map(s -> String.valueOf(s.getAddress().getPort())).collect(Collectors.joining(",")));
    }

    static synchronized void log(String line) {
        System.out.println(LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_TIME) + " " + line);
        System.out.flush();
    }

    static void handle(HttpExchange x) throws IOException {
        try (x) {
            byte[] body = x.getRequestBody().readAllBytes();
            String path = x.getRequestURI().getPath();
            log(x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Host") + x.getRequestURI());
            Map<String, String> p = form(x.getRequestURI().getRawQuery());
            String type = Objects.requireNonNullElse(x.getRequestHeaders().getFirst("Content-Type"), "");
            if (type.startsWith("application/x-www-form-urlencoded")) p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            Object answer = switch (path) {
                case "/api/trans/vip/translate" -> translate(p);
                case "/api/trans/vip/language" -> detect(p);
                case "/api/trans/sdk/picture" -> picture(multipart(body, type));
                case "/api.php" -> account(p);
                case "/sns/oauth2/access_token" -> wechatToken(p);
                case "/pay/aliv2/wappay/pay.php", "/pay/wxh5/dafa.php" -> payPage(p, path);
                case "/pay/aliv2/wappay/periodpay.php" -> periodPay(p);
                case "/ytkapplicaton/anCxTranslate" -> adConfig(p);
                default -> null;
            };
            if (answer == null) {
                send(x, 404, "text/plain", "not found");
            } else if (answer instanceof String html) {
                send(x, 200, "text/html; charset=utf-8", html);
            } else {
                send(x, 200, "application/json; charset=utf-8", json(answer));
            }
        } catch (Exception e) {
            log("error: " + e);
            send(x, 500, "text/plain", String.valueOf(e));
        }
    }

    static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        x.getResponseBody().write(out);
    }

    // ---- text translation and language detection ----

    static Map<String, Object> baiduError(int code, String msg) {
        return obj("error_code", code, "error_msg", msg);
    }

    /** Null when appid, q, salt and sign are present and right, else the error answer. */
    static Map<String, Object> checkSign(Map<String, String> p) {
        if (isBlank(p.get("q")) || isBlank(p.get("salt")) || isBlank(p.get("sign"))) return baiduError(54000, "PARAM_FROM_TO_OR_Q_EMPTY");
        if (!APP_ID.equals(p.get("appid"))) return baiduError(52003, "UNAUTHORIZED USER");
        if (!md5(APP_ID + p.get("q") + p.get("salt") + SECRET).equalsIgnoreCase(p.get("sign"))) return baiduError(54001, "Invalid Sign");
        return null;
    }

    static Object translate(Map<String, String> p) {
        Map<String, Object> error = checkSign(p);
        if (error != null) return error;
        if (isBlank(p.get("from")) || isBlank(p.get("to"))) return baiduError(54000, "PARAM_FROM_TO_OR_Q_EMPTY");
        String from = p.get("from");
        if (from.equals("auto")) from = Objects.requireNonNullElse(script(p.get("q")), "en");
        List<Object> lines = new ArrayList<>();
        for (String line : p.get("q").split("\r?\n")) {
            // The dst field is the source line with only the target tag put in front of it, unlike
            // the real translation service, which returns text translated into the target
            // language. The app therefore shows its own input back, marked, for example "[en] 你好".
            if (!line.isBlank()) lines.add(obj("src", line, "dst", mark(line, p.get("to"))));
        }
        return obj("from", from, "to", p.get("to"), "trans_result", lines);
    }

    static String mark(String line, String to) {
        return "[" + to + "] " + line;
    }

    static Object detect(Map<String, String> p) {
        Map<String, Object> error = checkSign(p);
        if (error != null) return error;
        String lang = script(p.get("q"));
        if (lang == null) return baiduError(54009, "Language detection failed");
        return obj("error_code", 0, "error_msg", "success", "data", obj("src", lang));
    }

    /** The language its script names: kana means Japanese, else the most frequent of the others; null if none. */
    static String script(String text) {
        Map<String, Integer> count = new HashMap<>();
        text.codePoints().forEach(c -> {
            String lang = switch (Character.UnicodeScript.of(c)) {
                case HIRAGANA, KATAKANA -> "jp";
                case HAN -> "zh";
                case HANGUL -> "kor";
                case CYRILLIC -> "ru";
                case THAI -> "th";
                // Every Latin letter counts as "en", so French, German or Spanish text is reported
                // as English here, unlike the real detection service, which tells Latin-script
                // languages apart.
                case LATIN -> "en";
                default -> null;
            };
            if (lang != null) count.merge(lang, 1, Integer::sum);
        });
        if (count.containsKey("jp")) return "jp";
        return count.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
    }

    // ---- picture translation ----

    static Object picture(Map<String, byte[]> parts) throws Exception {
        Map<String, String> p = new HashMap<>();
        parts.forEach((k, v) -> p.put(k, new String(v, StandardCharsets.UTF_8)));
        byte[] image = parts.get("image");
        for (String k : List.of("appid", "salt", "cuid", "mac", "timestamp", "sign", "from", "to")) {
            if (isBlank(p.get(k)) || image == null) return obj("error_code", "54000", "error_msg", "missing " + (image == null ? "image" : k));
        }
        if (!APP_ID.equals(p.get("appid"))) return obj("error_code", "52003", "error_msg", "UNAUTHORIZED USER");
        String inner = md5(p.get("appid") + md5(image) + p.get("salt") + p.get("cuid") + p.get("mac") + p.get("timestamp"));
        if (!md5(inner + SECRET).equalsIgnoreCase(p.get("sign"))) return obj("error_code", "54001", "error_msg", "Invalid Sign");
        Map<String, Object> bad = checkImage(image);
        if (bad != null) return bad;
        Map<String, int[]> lines;
        try {
            lines = ocr(image, p.get("from"));
        } catch (TimeoutException e) {
            return obj("error_code", "69002", "error_msg", "recognition timed out");
        } catch (IOException e) {
            return obj("error_code", "69003", "error_msg", "recognition failed: " + e.getMessage());
        }
        if (lines.isEmpty()) return obj("error_code", "69004", "error_msg", "no text recognized");
        List<Object> content = new ArrayList<>();
        for (Map.Entry<String, int[]> line : lines.entrySet()) {
            int[] r = line.getValue();
            content.add(obj("src", line.getKey(), "dst", mark(line.getKey(), p.get("to")),
                    "rect", r[0] + " " + r[1] + " " + (r[2] - r[0]) + " " + (r[3] - r[1])));
        }
        return obj("error_code", "0", "error_msg", "success", "data", obj("from", p.get("from"), "to", p.get("to"), "content", content));
    }

    /** The service's limits: PNG or JPEG, at most 4 MB, sides from 30 to 4096 px. Null when the image passes. */
    static Map<String, Object> checkImage(byte[] image) throws IOException {
        boolean png = image.length > 4 && image[0] == (byte) 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        boolean jpeg = image.length > 2 && image[0] == (byte) 0xFF && image[1] == (byte) 0xD8;
        if (!png && !jpeg) return obj("error_code", "69007", "error_msg", "image format not supported (png/jpg)");
        if (image.length > 4 * 1024 * 1024) return obj("error_code", "69005", "error_msg", "image larger than 4M");
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new ByteArrayInputStream(image));
        if (img == null) return obj("error_code", "69007", "error_msg", "image unreadable");
        int min = Math.min(img.getWidth(), img.getHeight()), max = Math.max(img.getWidth(), img.getHeight());
        if (min < 30 || max > 4096) return obj("error_code", "69006", "error_msg", "image size out of range (30-4096 px)");
        return null;
    }

    /** Lines tesseract reads in the image, each with its box {left, top, right, bottom}. */
    static Map<String, int[]> ocr(byte[] image, String from) throws Exception {
        Path file = Files.createTempFile("stub-ocr", ".img");
        try {
            Files.write(file, image);
            // Only the English and simplified Chinese tesseract models are asked for, so text in
            // other scripts is read poorly or not at all. The real picture service reads more
            // languages, and it also translates the lines that mark leaves untranslated.
            String langs = "en".equals(from) ? "eng" : "zh".equals(from) ? "chi_sim" : "eng+chi_sim";
            Process proc = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", langs, "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String tsv = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!proc.waitFor(120, TimeUnit.SECONDS)) {
                proc.destroyForcibly();
                throw new TimeoutException();
            }
            if (proc.exitValue() != 0) throw new IOException("tesseract exit " + proc.exitValue());
            Map<String, StringBuilder> text = new LinkedHashMap<>();
            Map<String, int[]> boxes = new HashMap<>();
            for (String row : tsv.split("\n")) {
                String[] c = row.split("\t");
                if (c.length < 12 || !c[0].equals("5") || c[11].isBlank()) continue;
                String key = c[1] + "/" + c[2] + "/" + c[3] + "/" + c[4];
                int l = Integer.parseInt(c[6]), t = Integer.parseInt(c[7]), w = Integer.parseInt(c[8]), h = Integer.parseInt(c[9]);
                StringBuilder sb = text.computeIfAbsent(key, k -> new StringBuilder());
                String word = c[11].strip();
                if (sb.length() > 0 && !(wide(sb.charAt(sb.length() - 1)) && wide(word.charAt(0)))) sb.append(' ');
                sb.append(word);
                int[] b = boxes.computeIfAbsent(key, k -> new int[]{l, t, l + w, t + h});
                b[0] = Math.min(b[0], l); b[1] = Math.min(b[1], t); b[2] = Math.max(b[2], l + w); b[3] = Math.max(b[3], t + h);
            }
            Map<String, int[]> lines = new LinkedHashMap<>();
            text.forEach((k, v) -> lines.put(v.toString(), boxes.get(k)));
            return lines;
        } finally {
            Files.deleteIfExists(file);
        }
    }

    /** CJK characters are written without spaces between them. */
    static boolean wide(char c) {
        Character.UnicodeScript s = Character.UnicodeScript.of(c);
        return s == Character.UnicodeScript.HAN || s == Character.UnicodeScript.HIRAGANA || s == Character.UnicodeScript.KATAKANA
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    // ---- account service ----

    static Map<String, Object> ret(int ret, String msg, Object data) {
        return obj("ret", ret, "msg", msg, "data", data);
    }

    static Object account(Map<String, String> p) {
        String service = Objects.requireNonNullElse(p.get("service"), "");
        String mobile = p.get("mobile"), password = p.get("password"), openid = p.get("openid"), type = p.get("type");
        boolean third = !isBlank(openid) && ("0".equals(type) || "1".equals(type)); // type 0 WeChat, 1 QQ
        Map<String, Object> user;
        switch (service.replaceFirst("^passport\\.", "")) {
            case "SendCode":
                if (mobile == null || !mobile.matches("\\d{11}")) return ret(400, "手机号格式错误", null);
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, code);
                log("SMS code for " + mobile + ": " + code);
                return ret(200, "发送成功", "");
            case "MobileRegister":
            case "ResetPassword":
                if (isBlank(mobile) || isBlank(password)) return ret(400, "参数错误", null);
                user = userByMobile(mobile);
                boolean register = service.endsWith("MobileRegister");
                if (register && user != null) return ret(700, "该手机号已注册", null);
                if (!register && user == null) return ret(404, "该手机号未注册", null);
                if (!codeMatches(mobile, p.get("code"))) return ret(402, "验证码错误", null);
                smsCodes.remove(mobile);
                if (register) user = newUser(mobile, password, null, null);
                else user.put("password", password);
                return ret(200, register ? "注册成功" : "修改成功", user);
            case "MobileLogin":
                user = userByMobile(mobile);
                if (user == null || !Objects.equals(user.get("password"), password)) return ret(401, "手机号或密码错误", null);
                return login(user);
            case "CheckRegistered":
                if (!third) return ret(400, "参数错误", null);
                return ret(200, "success", userByOpenid(openid, type) == null ? "0" : "1");
            case "ThirdRegister":
                if (!third) return ret(400, "参数错误", null);
                if (userByOpenid(openid, type) != null) return ret(700, "该账号已注册", null);
                return ret(200, "注册成功", newUser(null, null, openid, type));
            case "ThirdLogin":
                user = third ? userByOpenid(openid, type) : null;
                return user == null ? ret(404, "账号不存在", null) : login(user);
            case "AlipaySubscription": // the periodic plan: 3 days for 0.01, then 48.00 every 30 days
                return ret(200, "success", obj("period_oshopid", "VIP104", "delay_time", 3 * 86400, "first_price", 0.01,
                        "period", 48.0, "period_aday", 30));
            case "closeContract": // orders here are never paid, so no user ever has a contract to close
                user = users.get(parseLong(p.get("user_id")));
                return user == null ? ret(404, "用户不存在", null) : ret(201, "当前账号未开通自动续费，无需解约", null);
            default:
                return ret(404, "unknown service " + service, null);
        }
    }

    static Map<String, Object> login(Map<String, Object> user) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        user.put("lasttime", now);
        user.put("now", now);
        user.merge("logincount", 1, (a, b) -> (Integer) a + 1);
        return ret(200, "登录成功", user);
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Map<String, Object> userByMobile(String mobile) {
        return users.values().stream().filter(u -> Objects.equals(u.get("mobile"), mobile)).findFirst().orElse(null);
    }

    static Map<String, Object> userByOpenid(String openid, String type) {
        return users.values().stream().filter(u -> Objects.equals(u.get("openid"), openid)
                && String.valueOf(u.get("type")).equals(type)).findFirst().orElse(null);
    }

    static synchronized Map<String, Object> newUser(String mobile, String password, String openid, String type) {
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        long id = nextUserId++;
        Map<String, Object> u = obj("id", id, "mobile", mobile, "password", password, "openid", openid,
                "type", type == null ? 0 : Integer.parseInt(type), "nickname", "user" + id, "vip", 0, "vipexpiretime", "", "logincount", 0,
                "addtime", now, "lasttime", now, "now", now);
        users.put(id, u);
        return u;
    }

    /** A code that must match: made up and "sent" (logged) by the send-code service. */
    static boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    // ---- WeChat token, pay, ad config ----

    static Object wechatToken(Map<String, String> p) {
        String code = p.get("code");
        if (!WX_APP_ID.equals(p.get("appid"))) return obj("errcode", 40013, "errmsg", "invalid appid");
        if (!WX_SECRET.equals(p.get("secret"))) return obj("errcode", 40125, "errmsg", "invalid appsecret");
        if (isBlank(code) || !"authorization_code".equals(p.get("grant_type"))) return obj("errcode", 40029, "errmsg", "invalid code");
        if (!usedWxCodes.add(code)) return obj("errcode", 40163, "errmsg", "code been used");
        // The openid and unionid are hashes of this one-time code, so every new authorization code
        // gives a new identity. With the real service they stay the same for one WeChat user, so a
        // second sign-in here looks like a different, unregistered account.
        return obj("access_token", token(), "expires_in", 7200, "refresh_token", token(), "openid", "o" + md5(p.get("appid") + code).substring(0, 27),
                "scope", "snsapi_userinfo", "unionid", "u" + md5(code).substring(0, 27));
    }

    /** The wap pay page: the order is recorded and shown; nothing here can pay it. */
    static Object payPage(Map<String, String> p, String path) {
        if (isBlank(p.get("trade"))) return "<html><body>missing trade</body></html>";
        Map<String, Object> order = recordOrder(p, path.contains("wx") ? "WX" : "ALI");
        return "<html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h3>订单 " + html(p.get("trade")) + "</h3><p>"
                + html(p.getOrDefault("subject", "")) + " ￥" + html(p.getOrDefault("price", "")) + "</p><p>状态：" + order.get("status") + "（未支付）</p></body></html>";
    }

    /** The periodic-pay order: recorded unpaid; data.str is the order string handed to the Alipay SDK. */
    static Object periodPay(Map<String, String> p) {
        if (isBlank(p.get("trade"))) return obj("code", 400, "msg", "missing trade", "data", obj());
        recordOrder(p, "ALI");
        String str = "app_id=" + APP_ID + "&method=alipay.trade.app.pay&out_trade_no=" + p.get("trade") + "&subject="
                + URLEncoder.encode(p.getOrDefault("subject", ""), StandardCharsets.UTF_8) + "&product_code=CYCLE_PAY_AUTH";
        return obj("code", 200, "msg", "success", "data", obj("str", str));
    }

    static Map<String, Object> recordOrder(Map<String, String> p, String channel) {
        return orders.computeIfAbsent(p.get("trade"), t -> {
            log("order " + t + " (" + channel + ") created, unpaid");
            return obj("trade", t, "channel", channel, "price", p.getOrDefault("price", ""), "status", "WAIT_BUYER_PAY");
        });
    }

    static Object adConfig(Map<String, String> p) {
        String name = p.get("name");
        if (isBlank(name)) return obj("code", 400, "msg", "missing name", "data", null);
        Map<String, Object> slot = obj("status", true, "times", 30, "gdt", 1, "toutiao", 1);
        // Only the start page carries a splash (spread_screen): on other pages AdManager ends the screen after it.
        Map<String, Object> page = obj("banner_screen", slot, "insert_screen", slot, "native_screen", slot);
        Map<String, Object> start = new LinkedHashMap<>(page);
        start.put("spread_screen", slot);
        Map<String, Object> keys = new LinkedHashMap<>();
        for (String k : List.of("kTouTiaoAppKey", "kTouTiaoKaiPing", "kTouTiaoBannerKey", "kTouTiaoChaPingKey", "kTouTiaoSeniorKey",
                "kTouTiaoJiLiKey", "kGDTMobSDKAppKey", "kGDTMobSDKChaPingKey", "kGDTMobSDKKaiPingKey", "kGDTMobSDKBannerKey",
                "kGDTMobSDKNativeKey", "kGDTMobSDKJiLiKey")) {
            keys.put(k, new BigInteger(md5(name + "/" + k), 16).mod(BigInteger.TEN.pow(10)).toString()); // ids of this app's slots
        }
        return obj("code", 200, "msg", "success", "data", obj("advertisement", keys, "start_page", start, "exit_page", page, "setting_page", page));
    }

    // ---- helpers ----

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o instanceof Map<?, ?> m) return m.entrySet().stream().map(e -> json(String.valueOf(e.getKey())) + ":" + json(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
        if (o instanceof Collection<?> c) return c.stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        if (!(o instanceof String s)) return String.valueOf(o);
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || c > 0x7e) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1));
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    static String token() {
        return new BigInteger(130, random).toString(32);
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
