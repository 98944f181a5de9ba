/*
 * Stands in for the app's backend (the "/en/userapp/" API, reached by the app under two host
 * names) and for the Google Maps web APIs it calls (place autocomplete, geocode, directions).
 * Listens on loopback only, keeps its state in memory, seeded from stubs/backend/seed.json on the
 * class path. Card charges stand in for a payment processor and are declined unless test code
 * calls setChargesPaid(true). The provider's side (the provider app) is the public methods after
 * the endpoints; only tests and the start command call them.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import stubs.backend.HttpIo.Req;

public class BackendServer {

    private static final String API = "/en/userapp/";
    private static final String MAPS = "/maps/api/";
    private static final String UPLOADS = "/uploads/";
    private static final String CHAT_PHOTOS = "chat_image/photo/";
    private static final double NEWS_RADIUS_KM = 50;
    /** Endpoints that answer without a session: the ones used before login, and the payment processor. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("login", "validate_social_login",
            "register", "resendOtp", "otpVerification", "forgot_password", "resetPassword", "charges"));

    private static volatile boolean chargesPaid;
    private static volatile String failing;
    private static volatile int failingCode;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;
    private MapsApi maps;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // token -> user id
    private final List<Address> addresses = new ArrayList<>();
    private final Map<String, String> categories = new LinkedHashMap<>(); // id -> name
    private final Map<String, Sub> subs = new LinkedHashMap<>();
    private final Map<String, Vendor> vendors = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<WalletTx> walletTxs = new ArrayList<>();
    private final List<Card> cards = new ArrayList<>();
    private final Map<String, Charge> charges = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> sentOtps = new HashMap<>(); // e-mail or mobile -> last OTP
    private final Map<String, Integer> counters = new HashMap<>();
    private Seed seed;
    private String lastBookingId;

    static final class User {
        String id, firstName, lastName, email, password, mobile, countryCode, currencyName = "USD", currencySymbol = "$";
        String loginType = "normal", otp, resetOtp, pendingMobile;
        boolean verified;
        double wallet;
    }

    private static final class Address {
        String id, userId, text, instruction = "", nick = "";
        double lat, lng;
        boolean isDefault;
    }

    private static final class Sub {
        String id, categoryId, name;
    }

    private static final class Vendor {
        String id, firstName, lastName, email, phone, address, status, summary, experience, otherServices;
        double lat, lng, curLat, curLng, price;
        boolean online;
        List<String> subs;
        List<Integer> slots; // start hours of one-hour daily slots; time_id = index + 1
        List<String[]> reviews; // user name, stars, feedback, date[, booking id]
    }

    private static final class Booking {
        String id, userId, vendorId, categoryId, subId, date, timeId, time, address, payType, code;
        String status = "pending", extraStatus = "", extraMessage = "", startTime = "0000-00-00 00:00:00";
        int hour;
        double lat, lng, price, fee, total, extra;
        boolean going, reached, started, rated;
        final List<String[]> logs = new ArrayList<>(); // description, date
        WalletTx tx;
    }

    private static final class Msg {
        String id, userId, vendorId, bookingId, sender, text, image, created;
    }

    private static final class Notice {
        String id, userId, title, text, bookingId, type;
        long at;
    }

    private static final class WalletTx {
        String userId, description, type, created, extra = "", extraStatus = "";
        double amount;
    }

    private static final class Card {
        String id, userId, number, expMonth, expYear, holder;
    }

    private static final class Charge {
        String id;
        boolean paid, used;
    }

    /** The shape of seed.json. */
    private static final class Seed {
        List<Map<String, Object>> categories; // id, name, subs: [[id, name]]
        List<Vendor> vendors;
        List<String[]> news; // id, vendor id, sub-category id, caption
        List<String[]> faq; // question, answer
        List<MapsApi.Place> places;
        User account;
        Address address;
    }

    /** A request that cannot be served; answered as {"status":"fail","message":...}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    // ---------------------------------------------------------------- life cycle

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        BackendServer server = new BackendServer();
        try {
            server.loadSeed();
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in", e);
        }
        server.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.pool);
        server.http.createContext(API, server::serveApi);
        server.http.createContext(MAPS, server::serveMaps);
        server.http.createContext(UPLOADS, server::serveUpload);
        server.baseUrl = "http://127.0.0.1:" + server.port() + "/";
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        new CountDownLatch(1).await();
    }

    /** The payment processor's answer to later charges: declined unless set to paid (tests only). */
    public static void setChargesPaid(boolean paid) {
        chargesPaid = paid;
    }

    /**
     * Makes the named endpoint (or Maps path) answer {"status":"fail"} with the given HTTP code (200
     * for a refusal, 500 for a server error) until it is called with null (tests only).
     */
    public static void setFailing(String name, int code) {
        failing = name;
        failingCode = code;
    }

    // ---------------------------------------------------------------- HTTP

    private BackendServer() {
        routes.put("login", this::login);
        routes.put("validate_social_login", this::socialLogin);
        routes.put("register", this::register);
        routes.put("resendOtp", this::resendOtp);
        routes.put("otpVerification", this::otpVerification);
        routes.put("forgot_password", this::forgotPassword);
        routes.put("resetPassword", this::resetPassword);
        routes.put("change_password", this::changePassword);
        routes.put("sendOtp", this::sendMobileOtp);
        routes.put("profile_update", this::profileUpdate);
        routes.put("user_logout", this::logout);
        routes.put("add_user_address", this::addAddress);
        routes.put("get_user_address", this::getAddresses);
        routes.put("delete_user_address", this::deleteAddress);
        routes.put("set_default_address", this::setDefaultAddress);
        routes.put("get_all_category", r -> ok("Categories", categoryRows(false)));
        routes.put("get_all_category_with_sub", r -> ok("Categories", categoryRows(true)));
        routes.put("get_sub_child_category", this::subCategories);
        routes.put("get_nearest_vendor", r -> nearest(r, "list"));
        routes.put("get_nearest_vendor_filter", r -> nearest(r, "dashboard"));
        routes.put("get_nearest_vendor_filter1", r -> nearest(r, "dialog"));
        routes.put("get_vendor_info", this::vendorInfo);
        routes.put("get_vendor_rating_list", this::vendorReviews);
        routes.put("get_vendor_timeslots", this::timeSlots);
        routes.put("get_vendor_location", this::vendorLocation);
        routes.put("get_vendor_news", this::vendorNews);
        routes.put("booking", this::book);
        routes.put("booking_reject", r -> cancel(r, true));
        routes.put("booking_cancle", r -> cancel(r, false));
        routes.put("getBookingHistorys", this::pendingAndConfirmed);
        routes.put("getBookingHistory", this::history);
        routes.put("job_details", this::jobDetails);
        routes.put("additional_amount_status", this::additionalAmountStatus);
        routes.put("qrcode", this::qrCode);
        routes.put("get_chat", this::getChat);
        routes.put("send_msg", this::sendMessage);
        routes.put("getAllNotification", this::notifications);
        routes.put("setReadNotification", this::clearNotifications);
        routes.put("setOneReadNotification", this::removeNotification);
        routes.put("getListForRating", this::ratingList);
        routes.put("rattingVendor", this::rate);
        routes.put("faq", this::faq);
        routes.put("current_wallet_balance", r -> ok("Wallet balance", m("current_balance", f2(me(r).wallet))));
        routes.put("add_wallet_money", this::addWalletMoney);
        routes.put("wallet_history", this::walletHistory);
        routes.put("get_card_list", this::cardList);
        routes.put("add_user_card", this::addCard);
        routes.put("charges", this::charge);
    }

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            Req r = HttpIo.read(ex);
            String name = r.path.substring(API.length()).replaceAll("/+$", "");
            Function<Req, Object> route = routes.get(name);
            if (route == null) {
                sendJson(ex, 404, fail("Unknown endpoint " + name));
                return;
            }
            if (name.equals(failing)) {
                sendJson(ex, failingCode, fail("The service is not available"));
                return;
            }
            Object answer;
            synchronized (this) {
                if (!OPEN.contains(name)) {
                    String userId = r.token == null ? null : sessions.get(r.token.trim());
                    r.session = userId == null ? null : users.get(userId);
                    if (r.session == null) {
                        // The app treats HTTP 201 as "logged out".
                        sendJson(ex, 201, fail("Your session has ended, please log in again"));
                        return;
                    }
                }
                try {
                    answer = route.apply(r);
                } catch (Fail f) {
                    answer = fail(f.getMessage());
                }
            }
            sendJson(ex, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, fail("Server error: " + e));
        }
    }

    private void serveMaps(HttpExchange ex) throws IOException {
        Req r = HttpIo.read(ex);
        String name = r.path.substring(MAPS.length());
        if (name.equals(failing)) {
            sendJson(ex, failingCode, m("status", "UNKNOWN_ERROR"));
            return;
        }
        // No API key is read, so every request is answered as if it were allowed, whereas Google's
        // Maps web services answer REQUEST_DENIED when the key is missing or not valid.
        Object answer = null;
        synchronized (this) {
            if (name.equals("place/autocomplete/json")) {
                answer = maps.autocomplete(r.s("input"));
            } else if (name.equals("geocode/json")) {
                answer = maps.geocode(r.s("address"));
            } else if (name.equals("directions/json")) {
                answer = maps.directions(r.s("origin"), r.s("destination"));
            }
        }
        sendJson(ex, answer == null ? 404 : 200, answer == null ? m("status", "NOT_FOUND") : answer);
    }

    private void serveUpload(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(UPLOADS.length());
        byte[] body;
        synchronized (this) {
            body = uploads.get(name);
            if (body == null && name.matches("qrcode/\\w+\\.png")) {
                Booking b = bookings.get(name.substring("qrcode/".length(), name.length() - ".png".length()));
                body = b == null ? null : Images.codeGrid(b.code);
            } else if (body == null && name.matches("category_icons/\\d+\\.png")) {
                body = Images.placeholder(Integer.parseInt(name.replaceAll("\\D", "")) - 1);
            } else if (body == null && name.endsWith(".png") && !name.startsWith(CHAT_PHOTOS)) {
                body = Images.placeholder(name.hashCode()); // provider photos, sub-category icons, news, documents
            }
        }
        if (body == null) {
            HttpIo.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String n = name.toLowerCase(Locale.ROOT);
            HttpIo.send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg", body);
        }
    }

    private void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        HttpIo.send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- accounts

    private Object login(Req r) {
        User u = byEmail(r.s("email"));
        check(u != null && u.password != null && u.password.equals(r.s("password")), "Invalid e-mail or password");
        return ok("Login successful", newSession(u));
    }

    private Object socialLogin(Req r) {
        User u = need(byEmail(r.s("email")), "User not registered");
        if (r.has("login_type")) {
            u.loginType = r.s("login_type");
        }
        return ok("Login successful", newSession(u));
    }

    private Object register(Req r) {
        String mobile = first(r, "mobile", "phone", "phone_number");
        boolean social = r.has("login_type") && !r.s("login_type").equalsIgnoreCase("normal");
        check(r.s("email").contains("@") && !mobile.isEmpty() && r.has("first_name"),
                "First name, e-mail and mobile number are required");
        check(social || r.s("password").length() >= 6, "The password needs at least 6 characters");
        check(byEmail(r.s("email")) == null, "This e-mail is already registered");
        check(byMobile(mobile) == null, "This mobile number is already registered");
        User u = new User();
        u.id = next("user");
        u.firstName = r.s("first_name");
        u.lastName = r.s("last_name");
        u.email = r.s("email");
        u.password = r.has("password") ? r.s("password") : null;
        u.mobile = mobile;
        u.countryCode = r.has("country_code") ? r.s("country_code").replace("+", "") : "91";
        u.loginType = social ? r.s("login_type") : "normal";
        u.otp = sendOtp(mobile);
        users.put(u.id, u);
        Map<String, Object> data = newSession(u);
        data.put("otp", u.otp);
        return ok("Registered, please verify your mobile number", data);
    }

    private Object resendOtp(Req r) {
        User u = need(byMobile(r.s("mobile")), "Mobile number not registered");
        u.otp = sendOtp(u.mobile);
        return ok("OTP sent to your mobile number", u.otp);
    }

    private Object otpVerification(Req r) {
        User u = users.get(r.s("user_id"));
        check(u != null && u.otp != null && u.otp.equals(r.s("otp")), "Invalid OTP");
        u.otp = null;
        u.verified = true;
        return ok("Mobile number verified", null);
    }

    private Object forgotPassword(Req r) {
        User u = need(byEmail(r.s("email")), "E-mail not registered");
        u.resetOtp = sendOtp(u.email);
        return ok("An OTP has been sent to your e-mail", null);
    }

    /** Fields email (optional: without it the OTP alone must name one account), otp, password. */
    private Object resetPassword(Req r) {
        User u = r.has("email") ? byEmail(r.s("email")) : null;
        if (!r.has("email")) {
            List<User> matches = new ArrayList<>();
            users.values().stream().filter(each -> r.s("otp").equals(each.resetOtp)).forEach(matches::add);
            u = matches.size() == 1 ? matches.get(0) : null;
        }
        check(u != null && u.resetOtp != null && u.resetOtp.equals(r.s("otp")), "Invalid OTP");
        check(r.s("password").length() >= 6, "The password needs at least 6 characters");
        u.password = r.s("password");
        u.resetOtp = null;
        return ok("Your password has been reset", null);
    }

    private Object changePassword(Req r) {
        User u = need(r.has("email") ? byEmail(r.s("email")) : r.session, "User not found");
        check(u.password != null && u.password.equals(r.s("old_password")), "The old password is wrong");
        check(r.s("new_password").length() >= 6, "The password needs at least 6 characters");
        u.password = r.s("new_password");
        return ok("Password changed", null);
    }

    /** sendOtp: an OTP for a change of mobile number, which profile_update then accepts. */
    private Object sendMobileOtp(Req r) {
        User u = me(r);
        String phone = r.s("phone_number");
        check(!phone.isEmpty(), "Mobile number is required");
        check(byMobile(phone) == null || byMobile(phone) == u, "This mobile number is already registered");
        u.pendingMobile = phone;
        return ok("OTP sent to your mobile number", m("otp", sendOtp(phone)));
    }

    private Object profileUpdate(Req r) {
        User u = me(r);
        String phone = r.s("phone");
        if (!phone.isEmpty() && !phone.equals(u.mobile)) {
            check(phone.equals(u.pendingMobile), "Please verify the new mobile number with an OTP first");
            check(r.s("otp").equals(sentOtps.get(phone)), "Invalid OTP");
            u.mobile = phone;
            u.pendingMobile = null;
        }
        u.firstName = r.has("first_name") ? r.s("first_name") : u.firstName;
        u.lastName = r.has("last_name") ? r.s("last_name") : u.lastName;
        u.countryCode = r.has("country_code") ? r.s("country_code").replace("+", "") : u.countryCode;
        u.currencyName = r.has("currency_name") ? r.s("currency_name") : u.currencyName;
        u.currencySymbol = r.has("currency_symbol") ? r.s("currency_symbol") : u.currencySymbol;
        return ok("Profile updated", profile(u));
    }

    /** Ends the session of the request's token. */
    private Object logout(Req r) {
        sessions.remove(r.token.trim());
        return ok("Logged out", null);
    }

    private Map<String, Object> newSession(User u) {
        String token = hex();
        sessions.put(token, u.id);
        Map<String, Object> data = profile(u);
        data.put("token", token);
        return data;
    }

    private static Map<String, Object> profile(User u) {
        return m("user_id", u.id, "first_name", u.firstName, "last_name", u.lastName, "email", u.email,
                "mobile", u.mobile, "country_code", u.countryCode, "currency_name", u.currencyName,
                "currency_symbol", u.currencySymbol, "login_type", u.loginType, "is_verified", u.verified ? "1" : "0");
    }

    /** Makes and "sends" a 4-digit OTP: kept for lastOtp and profile_update, and printed, standing in for SMS / e-mail. */
    private String sendOtp(String to) {
        String otp = String.format(Locale.US, "%04d", random.nextInt(10000));
        sentOtps.put(to, otp);
        System.out.println("[backend stand-in] OTP for " + to + ": " + otp);
        return otp;
    }

    // ---------------------------------------------------------------- addresses

    private Object addAddress(Req r) {
        User u = me(r);
        check(r.has("user_address"), "Address is required");
        Address a = new Address();
        a.id = next("address");
        a.userId = u.id;
        a.text = r.s("user_address");
        a.instruction = r.s("instruction");
        a.nick = r.s("address_nick_name");
        a.lat = num(r.s("latitude"), 0);
        a.lng = num(r.s("longitude"), 0);
        a.isDefault = addressesOf(u.id).isEmpty();
        addresses.add(a);
        return ok("Address added", address(a));
    }

    /** An empty list is a "fail": the booking screen then offers to add an address. */
    private Object getAddresses(Req r) {
        List<Object> data = new ArrayList<>();
        addressesOf(me(r).id).forEach(a -> data.add(address(a)));
        Map<String, Object> out = data.isEmpty() ? fail("No address found") : ok("Addresses", null);
        out.put("data", data);
        return out;
    }

    private Object deleteAddress(Req r) {
        User u = me(r);
        Address a = need(addressOf(u.id, r.s("address_id")), "Address not found");
        addresses.remove(a);
        List<Address> left = addressesOf(u.id);
        if (a.isDefault && !left.isEmpty()) {
            left.get(0).isDefault = true;
        }
        return ok("Address deleted", null);
    }

    private Object setDefaultAddress(Req r) {
        User u = me(r);
        Address a = need(addressOf(u.id, r.s("address_id")), "Address not found");
        addressesOf(u.id).forEach(each -> each.isDefault = each == a);
        return ok("Default address set", null);
    }

    private List<Address> addressesOf(String userId) {
        List<Address> list = new ArrayList<>();
        addresses.stream().filter(a -> a.userId.equals(userId)).forEach(list::add);
        return list;
    }

    private Address addressOf(String userId, String id) {
        return addressesOf(userId).stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    private static Map<String, Object> address(Address a) {
        return m("address_id", a.id, "user_id", a.userId, "user_address", a.text, "instruction", a.instruction,
                "address_nick_name", a.nick, "latitude", String.valueOf(a.lat), "longitude", String.valueOf(a.lng),
                "is_default", a.isDefault ? "1" : "0");
    }

    // ---------------------------------------------------------------- categories

    /** Category icons are bare file names under uploads/category_icons/. */
    private List<Object> categoryRows(boolean withSubs) {
        List<Object> data = new ArrayList<>();
        categories.forEach((id, name) -> {
            Map<String, Object> row = m("id", id, "category", name, "category_icon", id + ".png");
            if (withSubs) {
                row.put("sub_category", subRows(id));
            }
            data.add(row);
        });
        return data;
    }

    private Object subCategories(Req r) {
        List<Object> rows = subRows(r.s("category_id"));
        check(!rows.isEmpty(), "Sub-categories not found");
        return ok("Sub-categories", m("sub_category", rows));
    }

    private List<Object> subRows(String categoryId) {
        List<Object> rows = new ArrayList<>();
        subs.values().stream().filter(s -> s.categoryId.equals(categoryId)).forEach(s -> rows.add(m("id", s.id,
                "category_id", s.categoryId, "sub_category", s.name,
                "category_icon", baseUrl + "uploads/category_icons/sub_" + s.id + ".png")));
        return rows;
    }

    // ---------------------------------------------------------------- providers

    /**
     * kind "list" (get_nearest_vendor), "dashboard" (get_nearest_vendor_filter: sub_category is one
     * string there) or "dialog" (get_nearest_vendor_filter1: price, distance and rating ranges, sort).
     */
    private Object nearest(Req r, String kind) {
        double[] at = need(point(r), "Location not found");
        String category = idOrEmpty(r.s("category_id"));
        String sub = idOrEmpty(r.s("sub_category_id"));
        boolean dialog = kind.equals("dialog");
        List<Vendor> found = new ArrayList<>();
        for (Vendor v : vendors.values()) {
            double d = distance(at, v);
            boolean match = matchesFilter(v, r.s("filter"))
                    && (category.isEmpty() || categoriesOf(v).contains(category))
                    && (sub.isEmpty() || v.subs.contains(sub));
            boolean inRanges = !dialog || (v.price >= num(r.s("price_from"), 0)
                    && v.price <= num(r.s("price_to"), Double.MAX_VALUE) && d >= num(r.s("distance_from"), 0)
                    && d <= num(r.s("distance_to"), Double.MAX_VALUE) && rating(v) >= num(r.s("ratting"), 0));
            if (match && inRanges) {
                found.add(v);
            }
        }
        Comparator<Vendor> byDistance = Comparator.comparingDouble(v -> distance(at, v));
        String sort = r.s("sort_by").toLowerCase(Locale.ROOT);
        found.sort(sort.equals("rating") ? Comparator.comparingDouble(this::rating).reversed().thenComparing(byDistance)
                : sort.equals("price") ? Comparator.comparingDouble((Vendor v) -> v.price).thenComparing(byDistance)
                : byDistance);
        List<Object> data = new ArrayList<>();
        for (Vendor v : found) {
            Map<String, Object> item = vendorItem(v, at, category, sub);
            if (kind.equals("dashboard")) {
                item.put("sub_category", v.subs.stream().map(this::subName).collect(Collectors.joining(", ")));
            }
            data.add(item);
        }
        double max = vendors.values().stream().mapToDouble(v -> v.price).max().orElse(0);
        Map<String, Object> out = ok(data.isEmpty() ? "No providers found" : "Providers found", data);
        out.put("max_price", String.valueOf((int) Math.ceil(max)));
        return out;
    }

    /** The dashboard's filter: all, online, offline, inhouse, pickup. */
    private static boolean matchesFilter(Vendor v, String filter) {
        switch (filter.toLowerCase(Locale.ROOT).replace("-", "").replace(" ", "")) {
            case "online":
                return v.online;
            case "offline":
                return !v.online;
            case "inhouse":
                return v.status.equals("in-house");
            case "pickup":
                return v.status.equals("pickup");
            default:
                return true;
        }
    }

    /**
     * One provider row: "category" is the name of the asked (else first) category, "categories"
     * the list of all of them, "sub_category" the list of its sub-categories.
     */
    private Map<String, Object> vendorItem(Vendor v, double[] at, String category, String sub) {
        String cat = categoriesOf(v).contains(category) ? category : categoriesOf(v).get(0);
        Map<String, Object> item = vendorBasics(v, at);
        item.put("category_id", cat);
        item.put("category", categories.get(cat));
        item.put("categories", categoryList(v));
        item.put("sub_category_id", v.subs.contains(sub) ? sub : firstSub(v, cat));
        item.put("sub_category", vendorSubList(v));
        List<Object> slots = new ArrayList<>();
        for (int i = 0; i < v.slots.size(); i++) {
            slots.add(m("time_id", String.valueOf(i + 1), "time_slot_value", slotText(v.slots.get(i))));
        }
        item.put("time_slots", slots);
        return item;
    }

    private Map<String, Object> vendorBasics(Vendor v, double[] at) {
        return m("id", v.id, "vendor_id", v.id, "firstname", v.firstName, "lastname", v.lastName,
                "email", v.email, "phone_number", v.phone, "vendor_photo", photo(v),
                "distance", at == null ? "0" : f2(distance(at, v)), "price_per_hour", f2(v.price),
                "latitude", String.valueOf(v.lat), "longitude", String.valueOf(v.lng),
                "current_latitude", String.valueOf(v.curLat), "current_longitude", String.valueOf(v.curLng),
                "address_line_1", v.address, "summary", v.summary, "work_experience", v.experience,
                "other_services", v.otherServices, "rating", f1(rating(v)),
                "vendor_onoff", v.online ? "online" : "offline", "vendor_onoff_tr", v.online ? "Online" : "Offline",
                "vendor_status", v.status, "vendor_status_tr", v.status.equals("in-house") ? "In-House" : "Pickup");
    }

    /** Prices per hour: the provider's rate plus a 10 per cent service charge. */
    private Object vendorInfo(Req r) {
        Vendor v = need(vendors.get(r.s("vendor_id")), "Provider not found");
        Map<String, Object> data = vendorBasics(v, null);
        double fee = fee(v.price);
        data.putAll(m("converted_amount", f2(v.price), "provider_fee", f2(v.price), "service_charge", f2(fee),
                "admin_fee", f2(fee), "total_pay", f2(v.price + fee), "paypal_amount", f2(v.price + fee),
                "rating", m("rating", f1(rating(v)), "total_reviews", String.valueOf(v.reviews.size())),
                "category", categoryList(v), "sub_category", vendorSubList(v),
                "vendor_category_document", Arrays.asList(m("cat_doc", baseUrl + "uploads/vendor_docs/" + v.id + "_1.png"),
                        m("cat_doc", baseUrl + "uploads/vendor_docs/" + v.id + "_2.png"))));
        return ok("Provider details", data);
    }

    /** The grades are the percentages of reviews with 5 (Excellent) down to 1 (Poor) stars. */
    private Object vendorReviews(Req r) {
        Vendor v = need(vendors.get(r.s("vendor_id")), "Provider not found");
        int[] grades = new int[6];
        List<Object> list = new ArrayList<>();
        for (String[] review : v.reviews) {
            grades[Math.max(1, Math.min(5, (int) Math.round(num(review[1], 0))))]++;
            list.add(0, m("user_name", review[0], "rating", f1(num(review[1], 0)), "feedback", review[2],
                    "created_date", review[3]));
        }
        int total = Math.max(1, v.reviews.size());
        return ok("Reviews", m("Excellent", grades[5] * 100 / total, "Good", grades[4] * 100 / total,
                "Average", grades[3] * 100 / total, "Below Average", grades[2] * 100 / total,
                "Poor", grades[1] * 100 / total, "average_rating", f1(rating(v)),
                "average_rating_progress", String.valueOf(Math.round(rating(v) * 20)), "rating_list", list));
    }

    /** Free slots of a date (dd-MM-yyyy): booked ones, and with current_time the past ones, drop out. */
    private Object timeSlots(Req r) {
        Vendor v = need(vendors.get(r.s("vendor_id")), "Provider not found");
        String date = r.s("selected_date");
        Date day = need(parse("dd-MM-yyyy", date), "Please choose a date");
        Date now = parse("yyyy-MM-dd HH:mm:ss", r.s("current_time"));
        String today = now == null ? "" : format("dd-MM-yyyy", now);
        int nowHour = now == null ? -1 : Integer.parseInt(format("H", now));
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < v.slots.size(); i++) {
            String timeId = String.valueOf(i + 1);
            boolean past = now != null && (day.before(parse("dd-MM-yyyy", today))
                    || (today.equals(date) && v.slots.get(i) <= nowHour));
            if (!past && slotFree(v.id, date, timeId)) {
                data.add(m("time_id", timeId, "time_slot_value", slotText(v.slots.get(i))));
            }
        }
        return ok(data.isEmpty() ? "No time slots available on this date" : "Time slots", data);
    }

    private boolean slotFree(String vendorId, String date, String timeId) {
        return bookings.values().stream().noneMatch(b -> b.vendorId.equals(vendorId) && b.date.equals(date)
                && b.timeId.equals(timeId) && !b.status.equals("cancelled"));
    }

    private Object vendorLocation(Req r) {
        Vendor v = need(vendors.get(r.s("vendor_id")), "Provider not found");
        return ok("Provider location", Collections.singletonList(m("vendor_id", v.id,
                "current_latitude", String.valueOf(v.curLat), "current_longitude", String.valueOf(v.curLng))));
    }

    private Object vendorNews(Req r) {
        double[] at = need(point(r), "Location not found");
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[] n : seed.news) {
            Vendor v = vendors.get(n[1]);
            Sub s = subs.get(n[2]);
            if (distance(at, v) > NEWS_RADIUS_KM) {
                continue;
            }
            Map<String, Object> item = vendorBasics(v, at);
            item.putAll(m("news_id", n[0], "news_caption", n[3], "news_image", baseUrl + "uploads/news/" + n[0] + ".png",
                    "vendor_name", name(v), "categroy_id", s.categoryId, "category_id", s.categoryId,
                    "category", categories.get(s.categoryId), "sub_category_id", s.id, "sub_category", s.name));
            data.add(item);
        }
        data.sort(Comparator.comparingDouble(item -> num((String) item.get("distance"), 0)));
        return ok(data.isEmpty() ? "No news near you" : "News", data);
    }

    // ---------------------------------------------------------------- bookings

    /**
     * Fields user_id, vendor_id, booking_date (dd-MM-yyyy), time_id, and optionally category_id,
     * sub_category_id, address_id (else the default address; needed unless the provider is
     * in-house), and trans_id (a paid charge; without it the wallet pays).
     */
    private Object book(Req r) {
        User u = me(r);
        Vendor v = need(vendors.get(r.s("vendor_id")), "Provider not found");
        String date = r.s("booking_date");
        String timeId = first(r, "time_id", "time_slot_id");
        int slot = (int) num(timeId, 0) - 1;
        check(parse("dd-MM-yyyy", date) != null && slot >= 0 && slot < v.slots.size(), "Please choose a date and a time slot");
        check(slotFree(v.id, date, timeId), "This time slot is already booked");
        Address a = r.has("address_id") ? addressOf(u.id, r.s("address_id"))
                : addressesOf(u.id).stream().filter(each -> each.isDefault).findFirst().orElse(null);
        check(a != null || v.status.equals("in-house"), "Please add an address");
        Booking b = new Booking();
        b.price = v.price;
        b.fee = fee(v.price);
        b.total = v.price + b.fee;
        boolean byCard = r.has("trans_id") || r.s("payment_type").equalsIgnoreCase("card");
        Charge c = byCard ? charges.get(r.s("trans_id")) : null;
        check(!byCard || (c != null && c.paid && !c.used), "The payment was not completed");
        check(byCard || u.wallet >= b.total - 0.005, "Insufficient wallet balance");
        b.id = next("booking");
        b.userId = u.id;
        b.vendorId = v.id;
        b.categoryId = categoriesOf(v).contains(r.s("category_id")) ? r.s("category_id") : categoriesOf(v).get(0);
        b.subId = v.subs.contains(r.s("sub_category_id")) ? r.s("sub_category_id") : firstSub(v, b.categoryId);
        b.date = date;
        b.timeId = timeId;
        b.hour = v.slots.get(slot);
        b.time = slotText(b.hour);
        boolean inHouse = v.status.equals("in-house"); // the customer goes to the provider
        b.address = inHouse || a == null ? v.address : a.text;
        boolean located = !inHouse && a != null && (a.lat != 0 || a.lng != 0);
        b.lat = located ? a.lat : v.lat;
        b.lng = located ? a.lng : v.lng;
        b.code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        b.payType = byCard ? "card" : "wallet";
        if (byCard) {
            c.used = true;
        } else {
            u.wallet -= b.total;
            b.tx = walletTx(u.id, "debit", b.total, "Booking for this date " + b.date + " (" + b.time + ")");
        }
        bookings.put(b.id, b);
        lastBookingId = b.id;
        log(b, "booking is placed");
        notice(b.userId, "Booking placed", "Your booking with " + name(v) + " on " + b.date
                + " is waiting for confirmation", b.id, "booking");
        return ok("Booking placed", m("booking_id", b.id, "booking_status", b.status, "payment_amount", f2(b.total)));
    }

    /** booking_reject takes back a pending booking; booking_cancle also a confirmed one not yet started. */
    private Object cancel(Req r, boolean pendingOnly) {
        Booking b = need(bookings.get(r.s("booking_id")), "Booking not found");
        check(b.status.equals("pending") || (!pendingOnly && b.status.equals("confirmed") && !b.started),
                "This booking can no longer be cancelled");
        b.status = "cancelled";
        log(b, "booking is cancelled");
        if (b.tx != null) {
            users.get(b.userId).wallet += b.total;
            walletTx(b.userId, "credit", b.total, "Refund for cancelled booking #" + b.id);
        }
        notice(b.userId, "Booking cancelled", "Your booking #" + b.id + " has been cancelled", b.id, "cancelled");
        return ok("Booking cancelled", null);
    }

    /** "confirmed" lists the confirmed bookings and the ones on the job. */
    private Object pendingAndConfirmed(Req r) {
        List<Object> pending = new ArrayList<>();
        List<Object> confirmed = new ArrayList<>();
        for (Booking b : bookingsOf(me(r))) {
            Vendor v = vendors.get(b.vendorId);
            Map<String, Object> item = m("booking_id", b.id, "booking_date", b.date, "booking_time", b.time,
                    "booking_status", b.status, "booking_status_tr", statusText(b.status), "vendor_id", v.id,
                    "vendor_name", name(v), "vendor_phone", v.phone, "category_id", b.categoryId,
                    "service", categories.get(b.categoryId), "sub_service_tr", subName(b.subId));
            if (b.status.equals("pending")) {
                pending.add(item);
            } else if (b.status.equals("confirmed") || b.status.equals("onjob")) {
                confirmed.add(item);
            }
        }
        return ok("Bookings", m("pending", pending, "confirmed", confirmed));
    }

    private Object history(Req r) {
        List<Object> data = new ArrayList<>();
        bookingsOf(me(r)).forEach(b -> data.add(historyItem(b)));
        return ok(data.isEmpty() ? "No services found" : "Booking history", data);
    }

    private Map<String, Object> historyItem(Booking b) {
        Vendor v = vendors.get(b.vendorId);
        return m("booking_id", b.id, "booking_date", b.date, "booking_time", b.time, "booking_status", b.status,
                "booking_status_tr", statusText(b.status), "vendor_id", v.id, "vendor_name", name(v),
                "vendor_phone", v.phone, "vendor_address", v.address, "vendor_photo", photo(v),
                "vendor_status", v.status, "service", categories.get(b.categoryId), "category_id", b.categoryId,
                "sub_service_tr", subName(b.subId), "sub_cat_id", b.subId,
                "payment_amount", f2(paid(b)), "price_per_hour", f2(b.price), "paypal_amount", f2(b.total),
                "total_pay", f2(b.total), "admin_fee", f2(b.fee), "provider_fee", f2(b.price), "service_charge", f2(b.fee),
                "additional_amount", f2(b.extra), "additional_amount_status", b.extraStatus,
                "going_at", b.going ? "1" : "0", "reach_at", b.reached ? "1" : "0",
                "is_started", b.started ? "1" : "0", "is_rated", b.rated ? "1" : "0", "address", b.address);
    }

    /** latitude / longitude: where the job happens (the customer's address, or the in-house provider's). */
    private Object jobDetails(Req r) {
        Booking b = need(bookings.get(r.s("booking_id")), "Booking not found");
        Map<String, Object> item = historyItem(b);
        List<Object> logs = new ArrayList<>();
        b.logs.forEach(entry -> logs.add(m("description", entry[0], "date", entry[1])));
        item.putAll(m("booking_time_slot", b.time, "sub_category_id", b.subId, "latitude", String.valueOf(b.lat),
                "longitude", String.valueOf(b.lng), "track_start_time", format("yyyy-MM-dd", parse("dd-MM-yyyy", b.date))
                        + String.format(Locale.US, " %02d:00", b.hour),
                "start_time", b.startTime, "additional_message", b.extraMessage, "logs", logs));
        return ok("Job details", Collections.singletonList(item));
    }

    /** The customer's answer to askExtraCharge; an accepted charge of a wallet booking is debited too. */
    private Object additionalAmountStatus(Req r) {
        Booking b = need(bookings.get(r.s("booking_id")), "Booking not found");
        String answer = r.s("additional_amount_status").toLowerCase(Locale.ROOT);
        check(b.extraStatus.equals("pending"), "There is no additional charge to answer");
        check(answer.equals("accept") || answer.equals("reject"), "Please accept or reject the additional charge");
        User u = users.get(b.userId);
        boolean debit = answer.equals("accept") && b.tx != null;
        check(!debit || u.wallet >= b.extra - 0.005, "Insufficient wallet balance");
        b.extraStatus = answer;
        if (b.tx != null) {
            u.wallet -= debit ? b.extra : 0;
            b.tx.amount += debit ? b.extra : 0;
            b.tx.extra = f2(b.extra);
            b.tx.extraStatus = answer;
        }
        return ok(answer.equals("accept") ? "Additional charge accepted" : "Additional charge rejected", null);
    }

    private Object qrCode(Req r) {
        Booking b = need(bookings.get(r.s("booking_id")), "Booking not found");
        return ok("QR code", m("booking_id", b.id, "qrcode", baseUrl + "uploads/qrcode/" + b.id + ".png",
                "manual_code", b.code));
    }

    /** Newest first. */
    private List<Booking> bookingsOf(User u) {
        List<Booking> list = new ArrayList<>();
        bookings.values().stream().filter(b -> b.userId.equals(u.id)).forEach(b -> list.add(0, b));
        return list;
    }

    private static double paid(Booking b) {
        return b.total + (b.extraStatus.equals("accept") ? b.extra : 0);
    }

    // ---------------------------------------------------------------- chat

    /** booking_id "0" is the chat not tied to a booking; with message_id only newer messages come. */
    private Object getChat(Req r) {
        String booking = r.has("booking_id") ? r.s("booking_id") : "0";
        check(booking.equals("0") || bookings.containsKey(booking), "job not found");
        User u = me(r);
        long after = (long) num(r.s("message_id"), 0);
        List<Object> data = new ArrayList<>();
        for (Msg msg : messages) {
            if (msg.userId.equals(u.id) && msg.vendorId.equals(r.s("vendor_id")) && msg.bookingId.equals(booking)
                    && Long.parseLong(msg.id) > after) {
                data.add(m("id", msg.id, "user_id", msg.userId, "vendor_id", msg.vendorId, "booking_id", msg.bookingId,
                        "isSender", msg.sender, "is_sender", msg.sender, "message", msg.text, "image", msg.image,
                        "created_at", msg.created));
            }
        }
        return ok("Chat", data);
    }

    /** Form fields, or multipart with a file part: a photo becomes a message of its own with text "". */
    private Object sendMessage(Req r) {
        String booking = r.has("booking_id") ? r.s("booking_id") : "0";
        check(booking.equals("0") || bookings.containsKey(booking), "job not found");
        User u = me(r);
        check(vendors.containsKey(r.s("vendor_id")), "Provider not found");
        check(r.file != null || r.has("message"), "Please type a message");
        String sender = r.has("isSender") ? r.s("isSender") : "user";
        if (r.file != null) {
            Msg photo = message(u.id, r.s("vendor_id"), booking, sender, "");
            String fileName = r.fileName == null ? "" : r.fileName;
            photo.image = "chat_" + photo.id + (fileName.matches(".*\\.[A-Za-z0-9]{1,5}")
                    ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT)
                    : String.valueOf(r.fileType).contains("png") ? ".png" : ".jpg");
            uploads.put(CHAT_PHOTOS + photo.image, r.file);
        }
        if (r.has("message")) {
            message(u.id, r.s("vendor_id"), booking, sender, r.fields.get("message"));
        }
        return ok("Message sent", null);
    }

    private Msg message(String userId, String vendorId, String bookingId, String sender, String text) {
        Msg msg = new Msg();
        msg.id = next("message");
        msg.userId = userId;
        msg.vendorId = vendorId;
        msg.bookingId = bookingId;
        msg.sender = sender;
        msg.text = text;
        msg.created = now();
        messages.add(msg);
        return msg;
    }

    // ---------------------------------------------------------------- notifications, ratings, FAQ

    private Object notifications(Req r) {
        User u = me(r);
        List<Object> data = new ArrayList<>();
        notices.stream().filter(n -> n.userId.equals(u.id)).forEach(n -> data.add(0, m("id", n.id, "title", n.title,
                "description", n.text, "ago", ago(n.at), "booking_id", n.bookingId, "type", n.type)));
        return ok(data.isEmpty() ? "No notifications" : "Notifications", data);
    }

    private Object clearNotifications(Req r) {
        User u = me(r);
        notices.removeIf(n -> n.userId.equals(u.id));
        return ok("Notifications cleared", null);
    }

    private Object removeNotification(Req r) {
        User u = me(r);
        check(notices.removeIf(n -> n.userId.equals(u.id) && n.id.equals(r.s("noti_id"))), "Notification not found");
        return ok("Notification removed", null);
    }

    /** The finished services; is_rated 1 once rated (b_rating is then the stars given). */
    private Object ratingList(Req r) {
        double[] at = point(r);
        List<Object> data = new ArrayList<>();
        for (Booking b : bookingsOf(me(r))) {
            if (b.status.equals("finished")) {
                Vendor v = vendors.get(b.vendorId);
                Map<String, Object> item = vendorBasics(v, at);
                double given = v.reviews.stream().filter(x -> x.length > 4 && x[4].equals(b.id))
                        .mapToDouble(x -> num(x[1], 0)).findFirst().orElse(0);
                item.putAll(m("booking_id", b.id, "user_id", b.userId, "vendor_name", name(v),
                        "category_name", categories.get(b.categoryId), "payment_amount", f2(paid(b)),
                        "created_date", b.date, "is_rated", b.rated ? 1 : 0, "b_rating", f1(given),
                        "average_rating", f1(rating(v))));
                data.add(item);
            }
        }
        return ok(data.isEmpty() ? "No finished services" : "Services to rate", data);
    }

    private Object rate(Req r) {
        Booking b = need(bookings.get(r.s("booking_id")), "Booking not found");
        double stars = num(r.s("rating"), 0);
        check(b.status.equals("finished"), "Only finished services can be rated");
        check(!b.rated, "You have already rated this service");
        check(stars >= 1 && stars <= 5, "Please give a rating from 1 to 5");
        User u = users.get(b.userId);
        b.rated = true;
        vendors.get(b.vendorId).reviews.add(new String[]{(u.firstName + " " + u.lastName).trim(), f1(stars),
                r.s("feedback"), now(), b.id});
        return ok("Thank you for your feedback", null);
    }

    private Object faq(Req r) {
        List<Object> data = new ArrayList<>();
        seed.faq.forEach(qa -> data.add(m("question", qa[0], "answer", qa[1])));
        return ok("FAQ", data);
    }

    // ---------------------------------------------------------------- wallet, cards, charges

    /** Fields user_id, amount, trans_id (a paid charge, used once), trans_token. */
    private Object addWalletMoney(Req r) {
        User u = me(r);
        double amount = num(r.s("amount"), 0);
        Charge c = charges.get(r.s("trans_id"));
        check(amount > 0, "Please enter an amount");
        check(c != null && c.paid && !c.used, "The payment was not completed");
        c.used = true;
        u.wallet += amount;
        walletTx(u.id, "credit", amount, "Money added to wallet");
        return ok("Money added to your wallet", m("current_balance", f2(u.wallet)));
    }

    private Object walletHistory(Req r) {
        User u = me(r);
        List<Object> data = new ArrayList<>();
        walletTxs.stream().filter(t -> t.userId.equals(u.id)).forEach(t -> data.add(0, m("description", t.description,
                "trans_type", t.type, "amount", f2(t.amount), "created_at", t.created,
                "additional_amount", t.extra, "additional_amount_status", t.extraStatus)));
        return ok(data.isEmpty() ? "No transactions" : "Wallet history", data);
    }

    private WalletTx walletTx(String userId, String type, double amount, String description) {
        WalletTx t = new WalletTx();
        t.userId = userId;
        t.type = type;
        t.amount = amount;
        t.description = description;
        t.created = now();
        walletTxs.add(t);
        return t;
    }

    private Object cardList(Req r) {
        User u = me(r);
        List<Object> data = new ArrayList<>();
        cards.stream().filter(c -> c.userId.equals(u.id)).forEach(c -> data.add(card(c)));
        return ok(data.isEmpty() ? "No saved cards" : "Saved cards", data);
    }

    /** Fields user_id, card_number, exp_month, exp_year, card_holder; only the last 4 digits are kept. */
    private Object addCard(Req r) {
        User u = me(r);
        String number = r.s("card_number").replaceAll("[\\s-]", "");
        int month = (int) num(r.s("exp_month"), 0);
        check(number.matches("\\d{12,19}") && month >= 1 && month <= 12 && r.s("exp_year").matches("\\d{2,4}"),
                "Please enter valid card details");
        Card c = new Card();
        c.id = next("card");
        c.userId = u.id;
        c.number = "XXXX XXXX XXXX " + number.substring(number.length() - 4);
        c.expMonth = String.format(Locale.US, "%02d", month);
        c.expYear = r.s("exp_year");
        c.holder = first(r, "card_holder", "name");
        cards.add(c);
        return ok("Card added", card(c));
    }

    private static Map<String, Object> card(Card c) {
        return m("id", c.id, "card_number", c.number, "exp_month", c.expMonth, "exp_year", c.expYear,
                "card_holder", c.holder);
    }

    /**
     * Stands in for the payment processor: declined unless setChargesPaid(true) was called. The
     * charge's id ("id", also in "data") is the trans_id that booking and add_wallet_money take.
     */
    private Object charge(Req r) {
        Charge c = new Charge();
        c.id = "ch_" + hex().substring(0, 24);
        c.paid = chargesPaid && num(r.s("amount"), 0) > 0;
        charges.put(c.id, c);
        String currency = r.has("currency") ? r.s("currency") : "usd";
        Map<String, Object> data = m("id", c.id, "object", "charge", "amount", r.s("amount"), "currency", currency,
                "paid", c.paid, "status", c.paid ? "succeeded" : "failed",
                "failure_code", c.paid ? null : "card_declined", "failure_message", c.paid ? null : "Your card was declined.");
        Map<String, Object> out = c.paid ? ok("Payment successful", data) : fail("Your card was declined.");
        out.putAll(m("data", data, "id", c.id, "paid", c.paid));
        return out;
    }

    // ---------------------------------------------------------------- the provider's side

    /** The provider accepts a pending booking. */
    public synchronized void confirmBooking(String bookingId) {
        Booking b = booking(bookingId, "pending");
        b.status = "confirmed";
        event(b, "booking is confirmed", "Booking confirmed", " confirmed your booking #" + b.id, "confirmed");
    }

    /** The provider sets off towards the customer. */
    public synchronized void goBooking(String bookingId) {
        Booking b = booking(bookingId, "confirmed");
        b.going = true;
        event(b, "provider is on the way", "Provider on the way", " is on the way", "going_notification");
    }

    /** The provider arrives. */
    public synchronized void reachBooking(String bookingId) {
        Booking b = booking(bookingId, "confirmed");
        b.reached = true;
        event(b, "provider has reached", "Provider arrived", " has reached", "reachat_notification");
    }

    /** The provider starts the job. */
    public synchronized void startBooking(String bookingId) {
        Booking b = booking(bookingId, "confirmed");
        b.status = "onjob";
        b.started = true;
        b.startTime = now();
        event(b, "service is started", "Service started", " has started your service #" + b.id, "is_started");
    }

    /** The provider finishes the job; the customer can then rate it. */
    public synchronized void finishBooking(String bookingId) {
        Booking b = booking(bookingId, "onjob");
        b.status = "finished";
        event(b, "service is finished", "Service finished", " has finished your service, please rate it", "completed");
    }

    /** The provider asks for an extra amount during the job; the customer accepts or rejects it. */
    public synchronized void askExtraCharge(String bookingId, double amount, String message) {
        Booking b = booking(bookingId, "onjob");
        b.extra = amount;
        b.extraStatus = "pending";
        b.extraMessage = message == null ? "" : message;
        notice(b.userId, "Additional charge", name(vendors.get(b.vendorId)) + " asks for an additional " + f2(amount)
                + (b.extraMessage.isEmpty() ? "" : ": " + b.extraMessage), b.id, "qrcode");
    }

    /** The provider's device reports a new position. */
    public synchronized void moveProvider(String vendorId, double lat, double lng) {
        Vendor v = vendors.get(vendorId);
        if (v == null) {
            throw new IllegalArgumentException("no provider " + vendorId);
        }
        v.curLat = lat;
        v.curLng = lng;
    }

    /** The provider writes in the chat of a booking; returns the message id. */
    public synchronized String providerReply(String bookingId, String text) {
        Booking b = booking(bookingId, null);
        return providerReply(b.userId, b.vendorId, b.id, text);
    }

    /** The provider writes in the chat not tied to a booking (booking id "0"); returns the message id. */
    public synchronized String providerReply(String userId, String vendorId, String text) {
        if (!users.containsKey(userId) || !vendors.containsKey(vendorId)) {
            throw new IllegalArgumentException("no user " + userId + " or provider " + vendorId);
        }
        return providerReply(userId, vendorId, "0", text);
    }

    /** The id of the newest booking, or null (tests only). */
    public synchronized String lastBookingId() {
        return lastBookingId;
    }

    /** The last OTP "sent" to this e-mail or mobile number, or null (tests only: the inbox). */
    public synchronized String lastOtp(String to) {
        return sentOtps.get(to);
    }

    private String providerReply(String userId, String vendorId, String bookingId, String text) {
        Msg msg = message(userId, vendorId, bookingId, "vendor", text);
        notice(userId, "New message", name(vendors.get(vendorId)) + ": " + text, bookingId, "chat");
        return msg.id;
    }

    private Booking booking(String id, String status) {
        Booking b = bookings.get(id);
        if (b == null || (status != null && !b.status.equals(status))) {
            throw new IllegalStateException(b == null ? "no booking " + id : "booking " + id + " is " + b.status + ", not " + status);
        }
        return b;
    }

    /** A step of the job: its log line (the job screen's steps) and a notification. */
    private void event(Booking b, String logLine, String title, String text, String type) {
        log(b, logLine);
        notice(b.userId, title, name(vendors.get(b.vendorId)) + text, b.id, type);
    }

    private void log(Booking b, String description) {
        b.logs.add(new String[]{description, now()});
    }

    private void notice(String userId, String title, String text, String bookingId, String type) {
        Notice n = new Notice();
        n.id = next("notice");
        n.userId = userId;
        n.title = title;
        n.text = text;
        n.bookingId = bookingId;
        n.type = type;
        n.at = System.currentTimeMillis();
        notices.add(n);
    }

    // ---------------------------------------------------------------- seed

    @SuppressWarnings("unchecked")
    private void loadSeed() throws IOException {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("stubs/backend/seed.json")) {
            if (in == null) {
                throw new IOException("stubs/backend/seed.json is not on the class path");
            }
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (Map<String, Object> c : seed.categories) {
            categories.put((String) c.get("id"), (String) c.get("name"));
            for (List<String> pair : (List<List<String>>) c.get("subs")) {
                Sub s = new Sub();
                s.id = pair.get(0);
                s.name = pair.get(1);
                s.categoryId = (String) c.get("id");
                subs.put(s.id, s);
            }
        }
        for (Vendor v : seed.vendors) {
            v.curLat = v.lat;
            v.curLng = v.lng;
            vendors.put(v.id, v);
        }
        maps = new MapsApi(seed.places);
        User u = seed.account;
        u.id = next("user");
        users.put(u.id, u);
        walletTx(u.id, "credit", u.wallet, "Money added to wallet");
        Address a = seed.address;
        a.id = next("address");
        a.userId = u.id;
        a.isDefault = true;
        addresses.add(a);
    }

    // ---------------------------------------------------------------- helpers

    /** The account named by user_id (trusted as the app sends it), else the session's account. */
    private User me(Req r) {
        return need(r.has("user_id") ? users.get(r.s("user_id")) : r.session, "User not found");
    }

    private static <T> T need(T value, String failMessage) {
        check(value != null, failMessage);
        return value;
    }

    private static void check(boolean condition, String failMessage) {
        if (!condition) {
            throw new Fail(failMessage);
        }
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    private User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile.trim())).findFirst().orElse(null);
    }

    private List<String> categoriesOf(Vendor v) {
        List<String> list = new ArrayList<>();
        v.subs.stream().map(s -> subs.get(s).categoryId).filter(c -> !list.contains(c)).forEach(list::add);
        return list;
    }

    private String firstSub(Vendor v, String categoryId) {
        return v.subs.stream().filter(s -> subs.get(s).categoryId.equals(categoryId)).findFirst().orElse(null);
    }

    private List<Object> categoryList(Vendor v) {
        List<Object> list = new ArrayList<>();
        categoriesOf(v).forEach(c -> list.add(m("category_id", c, "category", categories.get(c))));
        return list;
    }

    private List<Object> vendorSubList(Vendor v) {
        List<Object> list = new ArrayList<>();
        v.subs.stream().map(subs::get).forEach(s -> list.add(m("sub_category_id", s.id, "category_id", s.categoryId,
                "sub_category", s.name)));
        return list;
    }

    private String subName(String id) {
        return id == null || !subs.containsKey(id) ? "" : subs.get(id).name;
    }

    private double rating(Vendor v) {
        return v.reviews.stream().mapToDouble(x -> num(x[1], 0)).average().orElse(0);
    }

    private String photo(Vendor v) {
        return baseUrl + "uploads/vendor_photo/" + v.id + ".png";
    }

    private static String name(Vendor v) {
        return v.firstName + " " + v.lastName;
    }

    private static double fee(double price) {
        return Math.round(price * 10) / 100.0;
    }

    /** pending, confirmed, onjob, finished, cancelled as shown to the user. */
    private static String statusText(String status) {
        return status.equals("onjob") ? "On job" : Character.toUpperCase(status.charAt(0)) + status.substring(1);
    }

    private static String slotText(int hour) {
        return clock(hour) + " - " + clock(hour + 1);
    }

    private static String clock(int hour) {
        return String.format(Locale.US, "%02d:00 %s", hour % 12 == 0 ? 12 : hour % 12, hour % 24 < 12 ? "AM" : "PM");
    }

    private static double[] point(Req r) {
        double lat = num(r.s("latitude"), Double.NaN);
        double lng = num(r.s("longitude"), Double.NaN);
        return Double.isNaN(lat) || Double.isNaN(lng) ? null : new double[]{lat, lng};
    }

    private static double distance(double[] at, Vendor v) {
        return km(at[0], at[1], v.curLat, v.curLng);
    }

    private static String idOrEmpty(String id) {
        return id.equals("0") || id.equalsIgnoreCase("null") ? "" : id;
    }

    private static String first(Req r, String... keys) {
        return Arrays.stream(keys).filter(r::has).map(r::s).findFirst().orElse("");
    }

    private static String ago(long at) {
        long minutes = (System.currentTimeMillis() - at) / 60000;
        long value = minutes < 60 ? minutes : minutes < 1440 ? minutes / 60 : minutes / 1440;
        String unit = minutes < 60 ? "minute" : minutes < 1440 ? "hour" : "day";
        return minutes < 1 ? "just now" : value + " " + unit + (value == 1 ? "" : "s") + " ago";
    }

    private String next(String kind) {
        int n = counters.getOrDefault(kind, 0) + 1;
        counters.put(kind, n);
        return String.valueOf(n);
    }

    private static String hex() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String pattern, String text) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        try {
            return text == null || text.isEmpty() ? null : f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static double num(String s, double fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String f1(double v) {
        return String.format(Locale.US, "%.1f", v);
    }

    private static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** An ordered JSON object from key, value pairs. */
    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> out = m("status", "success", "message", message);
        if (data != null) {
            out.put("data", data);
        }
        return out;
    }

    private static Map<String, Object> fail(String message) {
        return m("status", "fail", "message", message);
    }
}
