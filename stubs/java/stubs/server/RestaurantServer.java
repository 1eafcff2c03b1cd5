/*
 * Stand-in for the restaurant's backend (every .php route of RestaurantService, LoginSignUpService
 * and GalleryService) and for Google's distance-matrix web API, written for this project.
 *
 * HTTP on 127.0.0.1:8088 serves the .php routes and GET /images/<name>; HTTPS on 127.0.0.1:443
 * serves GET /maps/api/distancematrix/json. Replies are computed from the request and from the
 * state kept while it runs (users, addresses, orders, reviews), seeded from stubs/data/seed.json.
 * Paths are relative to the working directory (the project root).
 *
 *   RestaurantServer --prepare   makes target/stubs/server.p12 and target/stubs/truststore.jks
 *                                (each if missing) and exits
 *   RestaurantServer             does the same, then serves both ports until killed
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each HTTP request goes through handle, which checks the method the route expects and turns the
 * query or JSON body into one object. Holding the instance lock, it passes that object to route,
 * whose handlers read the shared lists and id counters, and for sign-ups, profiles, addresses,
 * orders and reviews change them. HTTPS requests go to handleDistance, which reads only its query.
 * Unlike the public distance matrix API, which measures travel along roads and reports durations,
 * handleDistance gives the straight great-circle distance between coordinate pairs and no
 * duration.
 */
public class RestaurantServer {

    static final Path STORE_DIR = Paths.get("target", "stubs");
    static final Path KEY_STORE = STORE_DIR.resolve("server.p12");
    static final Path TRUST_STORE = STORE_DIR.resolve("truststore.jks");
    static final Path SEED = Paths.get("stubs", "data", "seed.json");
    static final Path IMAGES = Paths.get("stubs", "data", "images");
    static final String PASSWORD = "changeit";
    static final String ALIAS = "maps.googleapis.com";
    static final String IMAGE_URL = "http://localhost:8088/images/";
    static final int HTTP_PORT = 8088, HTTPS_PORT = 443;

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<JsonObject> branches = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    private int lastUserId, lastAddressId, lastOrderId = 1000, lastReviewId;

    public static void main(String[] args) throws Exception {
        prepare();
        if (args.length > 0 && "--prepare".equals(args[0])) {
            return;
        }
        RestaurantServer server = new RestaurantServer(SEED);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, HTTP_PORT), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", server::handleDistance);
        https.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https.start();
        System.out.println("RestaurantServer ready: http://127.0.0.1:" + HTTP_PORT + "/ and https://127.0.0.1:" + HTTPS_PORT + "/");
    }

    // ---------------------------------------------------------------- TLS stores

    /** Makes the key store (with keytool) and a trust store holding its certificate, each if missing. */
    static void prepare() throws Exception {
        Files.createDirectories(STORE_DIR);
        if (!Files.exists(KEY_STORE)) {
            String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=maps.googleapis.com",
                    "-ext", "SAN=dns:maps.googleapis.com", "-storetype", "PKCS12",
                    "-keystore", KEY_STORE.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("keytool failed with exit code " + p.exitValue());
            }
            Files.deleteIfExists(TRUST_STORE); // a new certificate needs a new trust store
        }
        if (!Files.exists(TRUST_STORE)) {
            KeyStore trust = KeyStore.getInstance("JKS");
            trust.load(null, null);
            trust.setCertificateEntry(ALIAS, keyStore().getCertificate(ALIAS));
            try (OutputStream out = Files.newOutputStream(TRUST_STORE)) {
                trust.store(out, PASSWORD.toCharArray());
            }
        }
    }

    static KeyStore keyStore() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEY_STORE)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        return ks;
    }

    static SSLContext sslContext() throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(), PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    // ---------------------------------------------------------------- state

    RestaurantServer(Path seedFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        load("branches", branches);
        lastUserId = load("users", users);
        lastAddressId = load("addresses", addresses);
        lastReviewId = load("reviews", reviews);
        for (JsonObject a : addresses) {
            a.addProperty("user_address", userAddress(a));
        }
    }

    /** Copies a seed list into the state and returns its highest id. */
    int load(String section, List<JsonObject> into) {
        int max = 0;
        for (JsonElement e : seed.getAsJsonArray(section)) {
            into.add(e.getAsJsonObject());
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        }
        return max;
    }

    /** The first object whose keys equal (ignoring case) the values given in pairs, or null. */
    static JsonObject find(Iterable<? extends JsonElement> list, String... keyValues) {
        outer:
        for (JsonElement e : list) {
            for (int i = 0; i < keyValues.length; i += 2) {
                if (!e.isJsonObject() || !str(e.getAsJsonObject(), keyValues[i]).equalsIgnoreCase(keyValues[i + 1])) {
                    continue outer;
                }
            }
            return e.getAsJsonObject();
        }
        return null;
    }

    /** The objects whose key equals value, in stored order or newest first. */
    static JsonArray select(List<JsonObject> list, String key, String value, boolean newestFirst) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject o = list.get(newestFirst ? list.size() - 1 - i : i);
            if (str(o, key).equals(value)) out.add(o);
        }
        return out;
    }

    JsonObject user(String id) {
        return find(users, "id", id);
    }

    JsonObject branch(String id) {
        return find(branches, "id", id);
    }

    /** A per-branch list of the seed ("categories", "sliders", "gallery", "coupons", "delivery_bands"). */
    JsonArray ofBranch(String section, String branchId) {
        JsonArray list = seed.getAsJsonObject(section).getAsJsonArray(branchId);
        return list == null ? new JsonArray() : list;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                serveImage(ex, path.substring("/images/".length()));
                return;
            }
            String route = path.substring(1);
            if (!route.endsWith(".php")) {
                send(ex, 404, fail("No such route: " + route));
                return;
            }
            boolean get = "getBranch.php".equals(route) || "fetch_address.php".equals(route);
            if (!ex.getRequestMethod().equals(get ? "GET" : "POST")) {
                send(ex, 405, fail("Use " + (get ? "GET" : "POST") + " for " + route));
                return;
            }
            JsonElement req = new JsonObject();
            if (get) {
                for (Map.Entry<String, String> q : query(ex).entrySet()) {
                    req.getAsJsonObject().addProperty(q.getKey(), q.getValue());
                }
            } else {
                try {
                    req = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    req = null;
                }
            }
            if (req == null || !req.isJsonObject()) {
                send(ex, 400, fail("The request body must be a JSON object"));
                return;
            }
            synchronized (this) { // one request at a time touches the state
                JsonObject reply = route(route, req.getAsJsonObject());
                send(ex, reply == null ? 404 : 200, reply == null ? fail("No such route: " + route) : reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, fail("Server error: " + e));
        }
    }

    void send(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    void serveImage(HttpExchange ex, String name) throws IOException {
        Path file = IMAGES.resolve(name);
        if (!name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*") || !Files.isRegularFile(file)) {
            send(ex, 404, fail("No such image: " + name));
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
        }
    }

    static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** The value of key as trimmed text; "" when missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    /** The value of key as a number; NaN when missing or not a number. */
    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** An object from key/value pairs; values are Strings, Numbers, Booleans or JsonElements. */
    static JsonObject json(Object... keyValues) {
        return put(new JsonObject(), keyValues);
    }

    static JsonObject put(JsonObject o, Object... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v != null) o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonObject ok(String message, Object... more) {
        return put(json("royalhouse", true, "message", message), more);
    }

    static JsonObject fail(String message, Object... more) {
        return put(json("royalhouse", false, "message", message), more);
    }

    /** The reply that InvalidTokenIntercepter reads as an invalid session. */
    static JsonObject invalidSession() {
        return json("royalhouse", "-1", "message", "Your session is no longer valid, please sign in again");
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String userAddress(JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{str(a, "address"), str(a, "landmark"), str(a, "location")}) {
            if (!part.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(part);
        }
        return sb.toString();
    }

    /** "lat,lng" as two degrees, or null when it is not a valid coordinate pair. */
    static double[] latLng(String text) {
        String[] p = text.split(",");
        try {
            double[] d = {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
            return p.length == 2 && Math.abs(d[0]) <= 90 && Math.abs(d[1]) <= 180 ? d : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres (haversine, mean earth radius). */
    static double metres(double[] a, double[] b) {
        double h = Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static JsonObject publicUser(JsonObject u) {
        return json("id", str(u, "id"), "name", str(u, "name"), "email", str(u, "email"), "mobile_number", str(u, "mobile_number"));
    }

    // ---------------------------------------------------------------- routes

    JsonObject route(String route, JsonObject q) {
        switch (route) {
            case "login.php": return login(q);
            case "signup.php": return signUp(q);
            case "forgot_password.php": return forgotPassword(q);
            case "update_profile.php": return updateProfile(q);
            case "update_password.php": return updatePassword(q);
            case "getBranch.php": return ok("Branches found", "data", seed.getAsJsonArray("branches"));
            case "getcategorydata.php": return branchList(q, "categories", "data");
            case "getSlider.php": return branchList(q, "sliders", "data");
            case "getImage.php": return branchList(q, "gallery", "data");
            case "getDistanceDetail.php": return branchList(q, "delivery_bands", "data");
            case "getCoupan.php": return branchList(q, "coupons", "offer_list");
            case "getReview.php": return branchList(q, "reviews", "review_list");
            case "add_address.php": return manageAddress(q);
            case "fetch_address.php": return fetchAddress(q);
            case "apply_coupon.php": return applyCoupon(q);
            case "add_order.php": return addOrder(q);
            case "order_history.php": return orderHistory(q);
            case "add_review.php": return addReview(q);
            default: return null;
        }
    }

    JsonObject login(JsonObject q) {
        JsonObject u = find(users, "email", str(q, "email"));
        if (u == null || !str(u, "password").equals(str(q, "password"))) {
            return fail("Invalid email or password");
        }
        return ok("Signed in successfully", "data", publicUser(u));
    }

    JsonObject signUp(JsonObject q) {
        String name = str(q, "name"), email = str(q, "email"), password = str(q, "password");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return fail("Name, email and password are required");
        }
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid email address");
        if (find(users, "email", email) != null) return fail("This email is already registered");
        JsonObject u = json("id", String.valueOf(++lastUserId), "name", name, "email", email,
                "mobile_number", str(q, "phone_number"), "password", password);
        users.add(u);
        return ok("Registered successfully, please sign in", "data", publicUser(u));
    }

    JsonObject forgotPassword(JsonObject q) {
        JsonObject u = find(users, "email", str(q, "email"));
        if (u == null) return fail("No account is registered with this email");
        return ok("Password reset instructions have been sent to " + str(u, "email"));
    }

    JsonObject updateProfile(JsonObject q) {
        JsonObject u = user(str(q, "user_id"));
        if (u == null) return invalidSession();
        if (str(q, "name").isEmpty()) return fail("Name is required");
        u.addProperty("name", str(q, "name"));
        return ok("Profile updated successfully", "data", publicUser(u));
    }

    JsonObject updatePassword(JsonObject q) {
        JsonObject u = user(str(q, "user_id"));
        if (u == null) return invalidSession();
        if (!str(u, "password").equals(str(q, "current_password"))) return fail("Current password is incorrect");
        if (str(q, "new_password").isEmpty()) return fail("New password is required");
        u.addProperty("password", str(q, "new_password"));
        return ok("Password changed successfully");
    }

    /** The lists a branch_id names: catalogue, images, delivery bands, live offers, reviews (in stored order, oldest first). */
    JsonObject branchList(JsonObject q, String section, String key) {
        String branchId = str(q, "branch_id");
        if (branch(branchId) == null) return fail("Unknown branch", key, new JsonArray());
        JsonArray list = "reviews".equals(section) ? select(reviews, "branch_id", branchId, false)
                : "coupons".equals(section) ? liveOffers(branchId) : ofBranch(section, branchId);
        JsonObject r = ok(list.size() == 0 ? "Nothing found" : "Found " + list.size(), key, list);
        if (section.equals("categories") || section.equals("sliders") || section.equals("gallery")) {
            r.addProperty("image_url", IMAGE_URL);
        }
        return r;
    }

    /** The branch's coupons that have not expired, as offers with a description made from their rule. */
    JsonArray liveOffers(String branchId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : ofBranch("coupons", branchId)) {
            JsonObject c = e.getAsJsonObject();
            double min = num(c, "min_cart_total"), value = num(c, "value");
            String off = "percent".equals(str(c, "rule")) ? (int) value + "% off" : "Flat " + money(value) + " off";
            if (!expired(c)) list.add(json("id", str(c, "id"), "offer_name", str(c, "name"), "offer_code", str(c, "code"),
                    "description", off + (min > 0 ? " on orders of " + money(min) + " or more" : " on any order"),
                    "coupan_validity", str(c, "valid_till")));
        }
        return list;
    }

    JsonObject manageAddress(JsonObject q) {
        String userId = str(q, "user_id"), mode = str(q, "mode").toLowerCase(Locale.US);
        if (user(userId) == null) return invalidSession();
        JsonObject a = find(addresses, "id", str(q, "id"), "user_id", userId);
        boolean add = "add".equals(mode);
        if (!add && !"edit".equals(mode) && !"delete".equals(mode)) return fail("Unknown mode: " + mode);
        if (!add && a == null) return fail("Address not found");
        if ("delete".equals(mode)) {
            addresses.remove(a);
            return ok("Address deleted successfully");
        }
        if (str(q, "address").isEmpty() || latLng(str(q, "latlong")) == null) {
            return fail("Please choose the location on the map");
        }
        if (add) {
            a = json("id", String.valueOf(++lastAddressId), "user_id", userId);
            addresses.add(a);
        }
        a.addProperty("address_name", str(q, "address_name").isEmpty() ? "Other" : str(q, "address_name"));
        a.addProperty("location", str(q, "address"));
        a.addProperty("address", str(q, "apartment_name"));
        a.addProperty("landmark", str(q, "house_no"));
        a.addProperty("latlong", str(q, "latlong"));
        a.addProperty("user_address", userAddress(a));
        return ok(add ? "Address added successfully" : "Address updated successfully", "data", a);
    }

    JsonObject fetchAddress(JsonObject q) {
        if (user(str(q, "id")) == null) return invalidSession();
        JsonArray list = select(addresses, "user_id", str(q, "id"), false);
        return ok(list.size() == 0 ? "No saved addresses" : "Addresses found", "data", list);
    }

    /** The catalogue item with this id in the branch, or null. */
    JsonObject item(String branchId, String itemId) {
        for (JsonElement c : ofBranch("categories", branchId)) {
            JsonObject item = find(arr(c.getAsJsonObject(), "items"), "id", itemId);
            if (item != null) return item;
        }
        return null;
    }

    /** The catalogue variant a cart line chose, or null. */
    static JsonObject variantOf(JsonObject item, JsonObject line) {
        JsonElement v = line.get("variant");
        return item == null || v == null || !v.isJsonObject() ? null
                : find(arr(item, "variant_details"), "id", str(v.getAsJsonObject(), "variant_id"));
    }

    /** The catalogue option (customisation detail) a cart line's customization names, or null. */
    static JsonObject optionOf(JsonObject item, JsonElement customization) {
        for (JsonElement group : arr(item, "customisation_detail")) {
            JsonObject d = find(arr(group.getAsJsonObject(), "detail"), "id", str(customization.getAsJsonObject(), "customization_id"));
            if (d != null) return d;
        }
        return null;
    }

    /**
     * A cart line's total priced from the catalogue: (variant or item price + chosen options) x
     * quantity. A line whose item, variant or option the catalogue does not hold keeps the
     * item_price it was sent with.
     */
    double linePrice(String branchId, JsonObject line) {
        double sent = Double.isNaN(num(line, "item_price")) ? 0 : num(line, "item_price");
        JsonObject item = item(branchId, str(line, "item_id")), variant = variantOf(item, line);
        if (item == null || ("true".equals(str(item, "has_variants")) && variant == null)) return sent;
        double unit = num(variant != null ? variant : item, "price");
        for (JsonElement c : arr(line, "customization")) {
            JsonObject option = optionOf(item, c);
            if (option == null) return sent;
            unit += num(option, "price");
        }
        return round2(unit * num(line, "quantity"));
    }

    /** The cart lines sent (cart.cart_items) that have a quantity. */
    static JsonArray cartLines(JsonObject q) {
        JsonArray lines = new JsonArray();
        JsonElement cart = q.get("cart");
        for (JsonElement e : cart != null && cart.isJsonObject() ? arr(cart.getAsJsonObject(), "cart_items") : new JsonArray()) {
            if (e.isJsonObject() && num(e.getAsJsonObject(), "quantity") > 0) lines.add(e);
        }
        return lines;
    }

    double cartTotal(String branchId, JsonArray lines) {
        double total = 0;
        for (JsonElement line : lines) {
            total += linePrice(branchId, line.getAsJsonObject());
        }
        return round2(total);
    }

    static boolean expired(JsonObject coupon) {
        return LocalDate.parse(str(coupon, "valid_till")).isBefore(LocalDate.now());
    }

    JsonObject applyCoupon(JsonObject q) {
        String branchId = str(q, "branch_id");
        if (branch(branchId) == null) return fail("Unknown branch");
        JsonObject coupon = find(ofBranch("coupons", branchId), "code", str(q, "coupon"));
        if (coupon == null) return fail("Invalid coupon code");
        if (expired(coupon)) return fail("This coupon has expired");
        JsonArray lines = cartLines(q);
        if (lines.size() == 0) return fail("Your cart is empty");
        double total = cartTotal(branchId, lines), min = num(coupon, "min_cart_total"), value = num(coupon, "value");
        if (total < min) {
            return fail("This coupon needs a cart total of at least " + money(min) + "; your cart is " + money(total));
        }
        double discount = round2("percent".equals(str(coupon, "rule")) ? total * value / 100 : Math.min(value, total));
        return ok("Coupon applied, you save " + money(discount),
                "data", json("discount", discount, "coupon", str(coupon, "code"), "cart_total", total));
    }

    JsonObject addOrder(JsonObject q) {
        String userId = str(q, "user_id");
        if (!"0".equals(userId) && user(userId) == null) return invalidSession(); // "0" is a guest
        String branchId = str(q, "branch").isEmpty() ? str(q, "branch_id") : str(q, "branch");
        JsonObject branch = branch(branchId);
        if (branch == null) return fail("Unknown branch");
        JsonArray lines = cartLines(q);
        if (lines.size() == 0) return fail("Your cart is empty");
        if (str(q, "name").isEmpty() || str(q, "phone").isEmpty()) return fail("Name and phone number are required");
        if (str(q, "address").isEmpty()) return fail("Delivery address is required");
        JsonArray cart = new JsonArray();
        double sentLines = 0, subTotal = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject(), item = item(branchId, str(line, "item_id"));
            double price = linePrice(branchId, line);
            subTotal += price;
            JsonArray options = new JsonArray();
            for (JsonElement c : arr(line, "customization")) {
                JsonObject option = item == null ? null : optionOf(item, c);
                options.add(json("id", str(c.getAsJsonObject(), "customization_id"), "name", option != null
                        ? str(option, "name") : str(c.getAsJsonObject(), "customization_name"), "price", option != null ? str(option, "price") : null));
            }
            cart.add(json("item_id", str(line, "item_id"), "name", item != null ? str(item, "name") : str(line, "item_name"),
                    "price", money(price), "quantity", String.valueOf((int) num(line, "quantity")),
                    "variant", variantOf(item, line), "custumisation", options));
            sentLines += num(line, "item_price");
        }
        // The server reprices the lines from its catalogue and adds the branch tax. What the app's
        // cart_total holds beyond its own lines plus tax (the delivery charge minus the coupon
        // discount, which depend on what only the app knows) is carried over.
        subTotal = round2(subTotal);
        double taxRate = num(branch, "tax") / 100, sentTotal = num(q, "cart_total");
        double extras = sentTotal > 0 && !Double.isNaN(sentLines) ? sentTotal - sentLines * (1 + taxRate) : 0;
        JsonObject order = json("order_id", String.valueOf(++lastOrderId), "user_id", userId, "branch_id", branchId,
                "sub_total", money(subTotal), "tax", money(subTotal * taxRate),
                "order_total", money(Math.max(0, subTotal * (1 + taxRate) + extras)),
                "order_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()),
                "order_status", "pending", "cart", cart);
        for (String k : new String[]{"name", "phone", "email", "address", "house_no", "order_notes",
                "payment_type", "payment_status", "order_from", "transaction_id"}) {
            order.addProperty(k, str(q, k));
        }
        orders.add(order);
        return ok("Your order has been placed successfully",
                "data", json("order_id", str(order, "order_id"), "order_total", str(order, "order_total")));
    }

    JsonObject orderHistory(JsonObject q) {
        if (user(str(q, "user_id")) == null) return invalidSession();
        JsonArray list = select(orders, "user_id", str(q, "user_id"), true);
        return ok(list.size() == 0 ? "No past orders" : "Orders found", "data", list);
    }

    JsonObject addReview(JsonObject q) {
        JsonObject u = user(str(q, "user_id"));
        if (u == null) return invalidSession();
        String branchId = str(q, "branch_id");
        if (branch(branchId) == null) return fail("Unknown branch");
        double rating = num(q, "rating");
        if (!(rating >= 1 && rating <= 5)) return fail("Please give a rating from 1 to 5");
        if (str(q, "review").isEmpty()) return fail("Please write the review");
        reviews.add(json("id", String.valueOf(++lastReviewId), "branch_id", branchId, "user_id", str(u, "id"),
                "name", str(u, "name"), "rating", String.valueOf(rating), "review", str(q, "review")));
        return ok("Thank you for your review");
    }

    // ---------------------------------------------------------------- distance matrix (HTTPS)

    void handleDistance(HttpExchange ex) throws IOException {
        // No API key is read or checked here, whereas the public distance matrix service turns
        // down a request without a valid key.
        if (!"/maps/api/distancematrix/json".equals(ex.getRequestURI().getPath())) {
            send(ex, 404, json("status", "NOT_FOUND"));
            return;
        }
        Map<String, String> q = query(ex);
        String origins = q.get("origins"), destinations = q.get("destinations");
        if (origins == null || destinations == null || origins.isEmpty() || destinations.isEmpty()) {
            send(ex, 200, json("rows", new JsonArray(), "status", "INVALID_REQUEST",
                    "error_message", "origins and destinations are required"));
            return;
        }
        boolean imperial = "imperial".equals(q.get("units"));
        JsonArray originList = new JsonArray(), destinationList = new JsonArray(), rows = new JsonArray();
        for (String d : destinations.split("\\|")) {
            destinationList.add(d);
        }
        for (String o : origins.split("\\|")) {
            originList.add(o);
            JsonArray elements = new JsonArray();
            for (String d : destinations.split("\\|")) {
                // Only "lat,lng" text counts as a place here. The public service also geocodes
                // place names and addresses; this stub answers those with an element status of
                // NOT_FOUND.
                double[] from = latLng(o), to = latLng(d);
                if (from == null || to == null) {
                    elements.add(json("status", "NOT_FOUND"));
                    continue;
                }
                // The value is the straight great-circle distance in metres, and any travel mode
                // in the query is ignored. The public service gives the distance along the route
                // for the chosen mode. In both, value stays in metres under imperial units and
                // only the text changes.
                long m = Math.round(metres(from, to));
                String text = imperial ? String.format(Locale.US, "%.1f mi", m / 1609.344)
                        : m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0);
                // Elements carry only distance, while the public service also returns a duration
                // for each OK element.
                elements.add(json("distance", json("text", text, "value", m), "status", "OK"));
            }
            rows.add(json("elements", elements));
        }
        // The address lists echo the input strings, where the public service returns the addresses
        // it resolved them to.
        send(ex, 200, json("destination_addresses", destinationList, "origin_addresses", originList,
                "rows", rows, "status", "OK"));
    }
}
