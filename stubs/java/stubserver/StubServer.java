/* Stand-in for the app's own backend, which can't be had: a small working server on this machine that
 * does the real work of every endpoint the app calls, on state kept in memory. OTPs are printed on its
 * console in place of SMS. Its data files (coins, banks, texts, banners) sit in stubs/data. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final SecureRandom RANDOM = new SecureRandom();

    final HttpServer http;
    final Path dataDir;
    final JsonObject content;
    final Market market;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    final Map<String, byte[]> storage = new HashMap<>();

    /** Starts on the given port (0 picks a free one), serving the data files of dataDir. */
    public StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        content = JsonParser.parseString(Files.readString(dataDir.resolve("content.json"))).getAsJsonObject();
        market = new Market(content.getAsJsonArray("coins"), content.getAsJsonObject("rates"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-in backend on http://127.0.0.1:" + server.port() + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The OTP last sent to this mobile number and not yet used. */
    public synchronized String otp(String mobile) {
        return otps.get(mobile);
    }

    static class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Map<String, Object> status(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    static Reply success(String message) {
        return ok(status("success", message));
    }

    static Reply error(String message) {
        return ok(status("error", message));
    }

    /** A request: its path, query, JSON or multipart fields, uploaded file and caller. */
    class Request {
        final HttpExchange exchange;
        final Map<String, String> fields = new HashMap<>();
        String fileName;
        byte[] file;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    }
                }
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), this);
            } else if (body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    json.getAsJsonObject().entrySet().forEach(e -> fields.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString()));
                }
            }
        }

        String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }

        double number(String name) {
            try {
                return Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }

        User caller() {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            return auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("storage/")) {
                byte[] file = file(path);
                reply = file == null ? new Reply(404, status("error", "Not found")) : new Reply(200, file);
            } else {
                Request request = new Request(exchange);
                synchronized (this) {
                    reply = route(path, request);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, status("error", String.valueOf(e.getMessage())));
        }
        boolean file = reply.body instanceof byte[];
        byte[] bytes = file ? (byte[]) reply.body : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file ? "image/png" : "application/json");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    byte[] file(String path) throws IOException {
        if (storage.containsKey(path)) {
            return storage.get(path);
        }
        Path file = dataDir.resolve(path).normalize();
        return file.startsWith(dataDir.resolve("storage")) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    Reply route(String path, Request r) {
        switch (path) {
            case "registration": return Accounts.register(this, r);
            case "find-referral-details-by-code": return Accounts.referral(this, r);
            case "login": return Accounts.login(this, r);
            case "verify-login": return Accounts.verifyLogin(this, r);
            case "forget-password": return Accounts.forgetPassword(this, r);
            case "validate-user-otp": return Accounts.validateOtp(this, r);
            case "update-user-password": return Accounts.resetPassword(this, r);
            case "update-user-profile": return Accounts.updateProfile(this, r);
            case "get-app-config": return ok(Map.of("status", "success", "appConfig", content.get("appConfig")));
            case "get-static-content": return staticContent(r);
            case "banner-list": return ok(Map.of("status", "success", "data", content.get("banners")));
            case "data/v2/histoday": return market.history(r, 1440);
            case "data/v2/histohour": return market.history(r, 60);
            case "data/v2/histominute": return market.history(r, 1);
            case "update-user-kyc-one": return Kyc.upload(this, r, "storage/user-photo/", "KYCUserPhoto");
            case "update-user-kyc-two": return Kyc.upload(this, r, "storage/user-address-proof/", "KYCAddressProofFront");
            case "update-user-kyc-three": return Kyc.upload(this, r, "storage/user-address-proof/", "KYCAddressProofBack");
            case "update-user-kyc-four": return Kyc.upload(this, r, "storage/user-id-proof/", "KYCIDProofFront");
            case "update-user-kyc-five": return Kyc.upload(this, r, "storage/user-id-proof/", "KYCIDProofBack");
            case "update-user-kyc-six": return Kyc.details(this, r);
            case "user-update-bank-details": return Kyc.updateBank(this, r);
            default:
        }
        User user = r.caller();
        if (user == null) {
            return new Reply(401, status("error", "Unauthenticated."));
        }
        switch (path) {
            case "get-profile": return ok(user.profile(market));
            case "user-change-password": return Accounts.changePassword(user, r);
            case "get-user-login-log": return ok(Map.of("status", "success", "data", user.loginLog));
            case "coin-price-list": return market.priceList(r.get("currency_type"));
            case "get-user-details": return ok(user.kyc);
            case "get-bank-list": return Kyc.bankList(this, r.get("bank_type"));
            case "get-user-bank-details": return ok(user.bank == null ? Kyc.noBank() : user.bank);
            case "get-company-bank-buid": return ok(Map.of("status", "success", "bank_list", content.get("companyBanks")));
            case "get-user-fund-ledger": return ok(user.ledger);
            case "user-fund-request": return Funds.deposit(user, r);
            case "user-withdraw-request-send": return Funds.withdraw(user, r);
            case "trade-buy-request": return Funds.buy(this, user, r);
            case "trade-sell-request": return Funds.sell(this, user, r);
            case "get-user-buy-coin-list": return Funds.holdings(this, user);
            case "get-user-buy-coin-info": return Funds.trades(user, r);
            default: return new Reply(404, status("error", "No such endpoint: " + path));
        }
    }

    Reply staticContent(Request r) {
        JsonElement page = content.getAsJsonObject("staticContent").get(r.get("content_type"));
        if (page == null) {
            return error("No such content");
        }
        Map<String, Object> m = new LinkedHashMap<>(status("success", ""));
        m.put("title", page.getAsJsonObject().get("title").getAsString());
        m.put("content", page.getAsJsonObject().get("content").getAsString());
        return ok(m);
    }

    /** Makes a six-digit OTP for the number and "sends" it by printing it. */
    void sendOtp(String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        otps.put(mobile, code);
        System.out.println("SMS to " + mobile + ": your OTP is " + code);
    }

    boolean takeOtp(String mobile, String code) {
        if (!code.isEmpty() && code.equals(otps.get(mobile))) {
            otps.remove(mobile);
            return true;
        }
        return false;
    }

    /** The systems a User-Agent may name, the more specific first: an Android agent names Linux too. */
    static final String[] OS_NAMES = {"Android", "iPhone OS", "Windows NT", "Mac OS X", "Linux"};

    /** The first of OS_NAMES that the agent names and its version, "Unknown" for what it does not name. */
    static String[] os(String agent) {
        for (String name : OS_NAMES) {
            Matcher m = Pattern.compile(name + "[ /]?([0-9][0-9._]*)?").matcher(agent);
            if (m.find()) {
                return new String[]{name, m.group(1) == null ? "Unknown" : m.group(1).replace('_', '.')};
            }
        }
        return new String[]{"Unknown", "Unknown"};
    }

    /** Issues a token for the user and logs the sign-in with the caller's address and agent. */
    Reply issueToken(User user, Request r) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        String agent = String.valueOf(r.exchange.getRequestHeaders().getFirst("User-Agent"));
        String[] browser = agent.split("[/ ]");
        String[] os = os(agent);
        Map<String, String> log = new LinkedHashMap<>();
        log.put("IP", r.exchange.getRemoteAddress().getAddress().getHostAddress());
        log.put("LOGIN_AT", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        log.put("OS_NAME", os[0]);
        log.put("OS_VERSION", os[1]);
        log.put("BROWSER_NAME", browser[0]);
        log.put("BROWSER_VERSION", browser.length > 1 ? browser[1] : "");
        user.loginLog.add(0, log);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("token_type", "bearer");
        return new Reply(201, m);
    }

    User userById(String regId) {
        return users.values().stream().filter(u -> String.valueOf(u.regId).equals(regId)).findFirst().orElse(null);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
    }

    /** One account and everything the server keeps for it. */
    static class User {
        int regId;
        String name, email, mobile, password, memberCode, referrer;
        boolean loginConfirmed;
        double balance;
        String kycStatus = "PENDING", bankStatus = "PENDING";
        final Map<String, String> kyc = new LinkedHashMap<>();
        Map<String, String> bank;
        final List<Map<String, String>> loginLog = new ArrayList<>();
        final List<Map<String, Object>> ledger = new ArrayList<>();
        final List<Map<String, Object>> trades = new ArrayList<>();
        final Map<String, double[]> holdings = new LinkedHashMap<>();
        int teamCount;

        User() {
            for (String k : new String[]{"KYCUserPhoto", "KYCAddressProofType", "KYCAddressProofNumber", "KYCAddressProofFront",
                    "KYCAddressProofBack", "KYCIDProofType", "KYCIDProofNumber", "KYCIDProofFront", "KYCIDProofBack",
                    "KYCPanCardNumber", "KYCAddress", "KYCStatus", "KYCRemark"}) {
                kyc.put(k, null);
            }
            kyc.put("KYCStatus", kycStatus);
        }

        Map<String, Object> profile(Market market) {
            double coins = 0;
            for (Map.Entry<String, double[]> e : holdings.entrySet()) {
                coins += e.getValue()[0] * market.price(e.getKey());
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("RegId", String.valueOf(regId));
            m.put("MemberName", name);
            m.put("MemberEmail", email);
            m.put("MemberCode", memberCode);
            m.put("MemberContactNo", mobile);
            m.put("COIN_BAL", Funds.money(coins));
            m.put("RECHARGE_BAL", Funds.money(balance));
            m.put("KYCStatus", kycStatus);
            m.put("BankStatus", bankStatus);
            m.put("TeamCount", String.valueOf(teamCount));
            return m;
        }
    }

    /** Prices from the coins file at the stand-in's rates, and a per-minute price series per coin. */
    static class Market {
        final JsonObject rates;
        final Map<String, JsonObject> coins = new LinkedHashMap<>();
        final Map<String, double[]> series = new HashMap<>();
        final long start;
        static final int MINUTES = 60 * 1440;

        Market(com.google.gson.JsonArray list, JsonObject rates) {
            this.rates = rates;
            start = System.currentTimeMillis() / 60000 - MINUTES + 1;
            Random random = new Random(42);
            for (JsonElement e : list) {
                JsonObject coin = e.getAsJsonObject();
                String iso = coin.get("COIN_ISO").getAsString();
                coins.put(iso, coin);
                // A random walk that ends at the listed price.
                double[] walk = new double[MINUTES];
                walk[MINUTES - 1] = coin.get("COIN_PRICE").getAsDouble();
                for (int i = MINUTES - 2; i >= 0; i--) {
                    walk[i] = walk[i + 1] * (1 + random.nextGaussian() * 0.0008);
                }
                series.put(iso, walk);
            }
        }

        /** INR per unit of the currency, or null for an unknown one. */
        Double rate(String currency) {
            if (coins.containsKey(currency) && !rates.has(currency)) {
                return coins.get(currency).get("COIN_PRICE").getAsDouble();
            }
            return rates.has(currency) ? rates.get(currency).getAsDouble() : null;
        }

        double price(String iso) {
            return coins.get(iso).get("COIN_PRICE").getAsDouble();
        }

        Reply priceList(String currency) {
            Double rate = rate(currency);
            if (rate == null) {
                return ok(status("error", "Unknown currency " + currency));
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coin : coins.values()) {
                JsonObject c = coin.deepCopy();
                c.addProperty("COIN_PRICE", round(coin.get("COIN_PRICE").getAsDouble() / rate, 8));
                list.add(c);
            }
            Map<String, Object> m = new LinkedHashMap<>(status("success", ""));
            m.put("currency", currency);
            m.put("currency_symbol", symbol(currency));
            m.put("coinList", list);
            return ok(m);
        }

        String symbol(String currency) {
            return Map.of("INR", "\u20b9", "USD", "$", "USDT", "$", "GBP", "\u00a3").getOrDefault(currency, currency);
        }

        /** The last limit candles of the given width in minutes, aggregated from the minute series. */
        Reply history(Request r, int width) {
            double[] walk = series.get(r.get("fsym"));
            Double rate = rate(r.get("tsym"));
            if (walk == null || rate == null) {
                return ok(Map.of("Response", "Error", "Message", "No market for " + r.get("fsym") + "/" + r.get("tsym")));
            }
            int limit = Math.min((int) Math.max(1, r.number("limit")), MINUTES / width);
            long end = start + MINUTES;
            long first = (end - 1) / width * width - (long) (limit - 1) * width;
            List<Map<String, Object>> candles = new ArrayList<>();
            for (long t = first; t < end; t += width) {
                double open = 0, high = 0, low = Double.MAX_VALUE, close = 0;
                for (long m = Math.max(t, start); m < Math.min(t + width, end); m++) {
                    double p = walk[(int) (m - start)] / rate;
                    if (m == Math.max(t, start)) {
                        open = p;
                    }
                    high = Math.max(high, p);
                    low = Math.min(low, p);
                    close = p;
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("time", t * 60);
                c.put("open", round(open, 8));
                c.put("high", round(high, 8));
                c.put("low", round(low, 8));
                c.put("close", round(close, 8));
                candles.add(c);
            }
            return ok(Map.of("Response", "Success", "Data", Map.of("Data", candles)));
        }

        static double round(double v, int places) {
            return new java.math.BigDecimal(v).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue();
        }
    }
}
