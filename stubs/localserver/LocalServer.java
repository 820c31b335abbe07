// Stands in for the servers the app talks to (its REST API, the speed-test service, the country list, the VPN server list, the ad configuration, Firebase's installation and Remote Config services): one local HTTP server on 127.0.0.1.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

/**
 * Start it with {@link #start()}: it listens on a free port of 127.0.0.1 and sets the system properties that
 * the app reads its addresses from (see {@link #PROPERTIES}). Users, login tokens, codes and results live in memory;
 * Firebase installation tokens are signed instead, so that they outlast the server.
 * Every JSON answer carries error_code (0, or the HTTP status of the failure) and message.
 */
public final class LocalServer {
    /** The settings that start() points at this server. */
    public static final String[] PROPERTIES = {
            "speedtest.api.url", "speedtest.config.url", "speedtest.servers.url", "speedtest.countries.url",
            "speedtest.vpn.url", "speedtest.adconfig.url", "speedtest.testdevices.url", "speedtest.geo.url",
            "speedtest.privacy.url", "speedtest.firebase.url"};

    private static final long MAX_DOWNLOAD = 100_000_000L;
    private static final Gson GSON = new Gson();

    /** A speed-test server of the list: every one answers on this server. */
    private static final class TestServer {
        final int id;
        final String name;
        final String country;
        final String cc;
        final double lat;
        final double lon;
        final AtomicLong bytesReceived = new AtomicLong();
        final AtomicLong bytesSent = new AtomicLong();

        TestServer(int id, String name, String country, String cc, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.country = country;
            this.cc = cc;
            this.lat = lat;
            this.lon = lon;
        }
    }

    private static final class User {
        final String id;
        String email;
        String googleEmail;
        String googleId;
        boolean isVerify;
        // true while the user has no password of their own (a default account, made by Google sign-in);
        // the app's account screen then offers to set one instead of changing it
        boolean userDefault;
        String salt;
        String passwordHash;

        User(String id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    /** A failed request: its HTTP status is also its error_code. */
    private static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final byte[] noise = new byte[65536];
    private final List<TestServer> testServers = new ArrayList<>();
    private final Map<String, User> usersById = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    // results by idNetwork, in arrival order; the owner is kept beside each
    private final Map<String, JsonObject> results = new LinkedHashMap<>();
    private final Map<String, String> resultOwners = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<String, String> previousProperties = new LinkedHashMap<>();
    private final long startedAt = System.currentTimeMillis();
    private static volatile String lastCode;

    private LocalServer() throws IOException {
        random.nextBytes(noise);
        // the client of the configuration sits at the first server
        testServers.add(new TestServer(1001, "Frankfurt", "Germany", "DE", 50.1109, 8.6821));
        testServers.add(new TestServer(1002, "Mainz", "Germany", "DE", 49.9929, 8.2473));
        testServers.add(new TestServer(1003, "Paris", "France", "FR", 48.8566, 2.3522));
        testServers.add(new TestServer(1004, "Amsterdam", "Netherlands", "NL", 52.3676, 4.9041));
        testServers.add(new TestServer(1005, "London", "United Kingdom", "GB", 51.5072, -0.1276));
        testServers.add(new TestServer(1006, "New York", "United States", "US", 40.7128, -74.0060));
        testServers.add(new TestServer(1007, "Los Angeles", "United States", "US", 34.0522, -118.2437));
        testServers.add(new TestServer(1008, "Tokyo", "Japan", "JP", 35.6762, 139.6503));
        testServers.add(new TestServer(1009, "Seoul", "South Korea", "KR", 37.5665, 126.9780));
        testServers.add(new TestServer(1010, "Hanoi", "Vietnam", "VN", 21.0285, 105.8542));
        testServers.add(new TestServer(1011, "Ho Chi Minh City", "Vietnam", "VN", 10.8231, 106.6297));
        testServers.add(new TestServer(1012, "Singapore", "Singapore", "SG", 1.3521, 103.8198));
        testServers.add(new TestServer(1013, "Mumbai", "India", "IN", 19.0760, 72.8777));
        testServers.add(new TestServer(1014, "Sao Paulo", "Brazil", "BR", -23.5505, -46.6333));
        testServers.add(new TestServer(1015, "Sydney", "Australia", "AU", -33.8688, 151.2093));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on a free port of 127.0.0.1 and points the app's settings at it. */
    public static LocalServer start() throws IOException {
        LocalServer server = new LocalServer();
        server.http.start();
        String base = server.baseUrl();
        server.setProperty("speedtest.api.url", base + "/");
        server.setProperty("speedtest.config.url", base + "/speedtest-config.php");
        server.setProperty("speedtest.servers.url", base + "/speedtest-servers-static.php");
        server.setProperty("speedtest.countries.url", base + "/v3.1/all");
        server.setProperty("speedtest.vpn.url", base + "/api/iphone/");
        server.setProperty("speedtest.adconfig.url", base);
        server.setProperty("speedtest.testdevices.url", base + "/test-mode/devices");
        server.setProperty("speedtest.geo.url", base + "/detail");
        server.setProperty("speedtest.privacy.url", base + "/privacy");
        server.setProperty("speedtest.firebase.url", base);
        return server;
    }

    /** Stops the server and gives the settings back their earlier values. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        for (Map.Entry<String, String> e : previousProperties.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The verification code last made for that email (the server mails nothing), or null. */
    public String verificationCode(String email) {
        return codes.get(email.toLowerCase(Locale.ROOT));
    }

    /** The verification code last sent (as the mail a user reads it from), whichever the email; null before the first. */
    public static String lastCode() {
        return lastCode;
    }

    /** Bytes received by the upload of that speed-test server so far. */
    public long uploadedBytes(int serverId) {
        for (TestServer s : testServers) {
            if (s.id == serverId) {
                return s.bytesReceived.get();
            }
        }
        return 0;
    }

    private void setProperty(String key, String value) {
        previousProperties.put(key, System.getProperty(key));
        System.setProperty(key, value);
    }

    public static void main(String[] args) throws Exception {
        LocalServer server = start();
        for (String p : PROPERTIES) {
            System.out.println("-D" + p + "=" + System.getProperty(p));
        }
        Thread.currentThread().join();
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/speedtest/")) {
                speedTest(ex, path, method);
            } else if (path.equals("/speedtest-config.php")) {
                send(ex, 200, "text/xml", configXml(ex).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/speedtest-servers-static.php")) {
                send(ex, 200, "text/xml", serversXml().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/v3.1/all")) {
                send(ex, 200, "application/json", countries().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/flags/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", flag(path.substring(7, path.length() - 4)));
            } else if (path.equals("/api/iphone/") || path.equals("/api/iphone")) {
                send(ex, 200, "text/plain", vpnServers().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ad-unit-configs")) {
                sendJson(ex, 200, adUnitConfig(query(ex)));
            } else if (path.equals("/init-apps")) {
                sendJson(ex, 200, initApp(query(ex)));
            } else if (path.equals("/test-mode/devices")) {
                // No device is registered for the ad SDK's test mode here.
                JsonObject out = envelope(0, "OK");
                out.add("data", new JsonArray());
                sendJson(ex, 200, out);
            } else if (path.equals("/detail")) {
                // Where the caller is: this machine's own country (a loopback address has none).
                JsonObject out = new JsonObject();
                String country = Locale.getDefault().getCountry();
                out.addProperty("code", country.isEmpty() ? "US" : country);
                sendJson(ex, 200, out);
            } else if (path.startsWith("/v1/projects/")) {
                firebase(ex, path);
            } else if (path.equals("/privacy")) {
                send(ex, 200, "text/html", "<html><body><h1>Privacy Policy</h1><p>Speed-test results stay on this device unless you sign in; signed in, they are kept with your account.</p></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex, path, method);
            }
        } catch (ApiError e) {
            sendJson(ex, e.status, envelope(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 400, envelope(400, "Bad request: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, String method) throws IOException, ApiError {
        String route = method + " " + path;
        switch (route) {
            case "POST /users/register":
                sendJson(ex, 200, register(body(ex)));
                break;
            case "POST /users/login":
                sendJson(ex, 200, login(body(ex)));
                break;
            case "POST /auth/google-login-verify":
                sendJson(ex, 200, googleLogin(body(ex)));
                break;
            case "GET /users/profile": {
                JsonObject out = envelope(0, "OK");
                out.add("data", userJson(caller(ex)));
                sendJson(ex, 200, out);
                break;
            }
            case "POST /users/otp-verify-account":
                sendJson(ex, 200, sendCode(body(ex)));
                break;
            case "POST /users/verify-account":
                sendJson(ex, 200, verify(body(ex)));
                break;
            case "POST /users/change-password":
                sendJson(ex, 200, changePassword(caller(ex), body(ex)));
                break;
            case "POST /users/link-social-google":
                sendJson(ex, 200, linkGoogle(caller(ex), body(ex)));
                break;
            case "POST /users/unlink-social":
                sendJson(ex, 200, unlink(caller(ex), body(ex)));
                break;
            case "POST /speed-tests":
                sendJson(ex, 200, uploadResult(optionalCaller(ex), body(ex)));
                break;
            case "GET /speed-tests":
                sendJson(ex, 200, listResults(caller(ex), query(ex)));
                break;
            case "POST /speed-tests/sync-speed-test-results":
                sendJson(ex, 200, syncResults(caller(ex), body(ex)));
                break;
            case "GET /speedtest-servers":
                sendJson(ex, 200, serversByCountry(query(ex).get("countryCode")));
                break;
            default:
                throw new ApiError(404, "No such endpoint: " + route);
        }
    }

    // ---- REST API ----

    private synchronized JsonObject register(JsonObject in) throws ApiError {
        String email = required(in, "email").trim().toLowerCase(Locale.ROOT);
        String password = required(in, "password");
        if (!email.contains("@")) {
            throw new ApiError(400, "Invalid email");
        }
        if (findByEmail(email) != null) {
            throw new ApiError(409, "Email already registered");
        }
        User user = new User(UUID.randomUUID().toString(), email);
        setPassword(user, password);
        usersById.put(user.id, user);
        newCode(email);
        return session(user, "Registered");
    }

    private synchronized JsonObject login(JsonObject in) throws ApiError {
        String email = required(in, "email").trim().toLowerCase(Locale.ROOT);
        User user = findByEmail(email);
        if (user == null) {
            throw new ApiError(404, "No account for this email");
        }
        if (user.passwordHash == null || !user.passwordHash.equals(hash(user.salt, required(in, "password")))) {
            throw new ApiError(401, "Wrong email or password");
        }
        return session(user, "Logged in");
    }

    /** The token is a Google ID token: its claims name the account (its signature cannot be checked here). */
    private synchronized JsonObject googleLogin(JsonObject in) throws ApiError {
        JsonObject claims = googleClaims(required(in, "token"));
        String sub = claims.get("sub").getAsString();
        String email = claims.has("email") ? claims.get("email").getAsString().toLowerCase(Locale.ROOT) : null;
        User user = null;
        for (User u : usersById.values()) {
            if (sub.equals(u.googleId)) {
                user = u;
            }
        }
        if (user == null && email != null) {
            user = findByEmail(email);
        }
        if (user == null) {
            user = new User(UUID.randomUUID().toString(), email != null ? email : sub + "@google.local");
            user.isVerify = true;
            user.userDefault = true;
            usersById.put(user.id, user);
        }
        if (user.googleId == null) {
            user.googleId = sub;
            user.googleEmail = email;
        }
        return session(user, "Logged in with Google");
    }

    private synchronized JsonObject sendCode(JsonObject in) throws ApiError {
        String email = required(in, "email").trim().toLowerCase(Locale.ROOT);
        if (findByEmail(email) == null) {
            throw new ApiError(404, "No account for this email");
        }
        newCode(email);
        return envelope(0, "Verification code sent");
    }

    private synchronized JsonObject verify(JsonObject in) throws ApiError {
        String email = required(in, "email").trim().toLowerCase(Locale.ROOT);
        User user = findByEmail(email);
        if (user == null) {
            throw new ApiError(404, "No account for this email");
        }
        String code = codes.get(email);
        if (code == null || !code.equals(required(in, "otpCode").trim())) {
            throw new ApiError(400, "Wrong verification code");
        }
        codes.remove(email);
        user.isVerify = true;
        return envelope(0, "Account verified");
    }

    /** A user without a password of their own (Google sign-up) sets one without giving a current one. */
    private synchronized JsonObject changePassword(User user, JsonObject in) throws ApiError {
        String newPassword = required(in, "newPassword");
        if (user.passwordHash != null) {
            JsonElement current = in.get("currentPassword");
            if (current == null || current.isJsonNull() || !user.passwordHash.equals(hash(user.salt, current.getAsString()))) {
                throw new ApiError(401, "Current password is wrong");
            }
        }
        setPassword(user, newPassword);
        return envelope(0, "Password changed");
    }

    private synchronized JsonObject linkGoogle(User user, JsonObject in) throws ApiError {
        JsonObject claims = googleClaims(required(in, "token"));
        String sub = claims.get("sub").getAsString();
        for (User u : usersById.values()) {
            if (u != user && sub.equals(u.googleId)) {
                throw new ApiError(409, "This Google account is linked to another user");
            }
        }
        user.googleId = sub;
        user.googleEmail = claims.has("email") ? claims.get("email").getAsString() : null;
        return envelope(0, "Google account linked");
    }

    private synchronized JsonObject unlink(User user, JsonObject in) throws ApiError {
        if (!"google".equalsIgnoreCase(required(in, "provider"))) {
            throw new ApiError(400, "Unknown provider");
        }
        if (user.googleId == null) {
            throw new ApiError(400, "No Google account is linked");
        }
        if (user.passwordHash == null) {
            throw new ApiError(400, "Set a password before unlinking Google: it is the only way to sign in");
        }
        user.googleId = null;
        user.googleEmail = null;
        return envelope(0, "Google account unlinked");
    }

    /** Anyone may upload; a signed-in caller owns the result. The stored copy gets its idNetwork. */
    private synchronized JsonObject uploadResult(User user, JsonObject result) {
        JsonObject stored = store(user, result);
        JsonObject out = envelope(0, "Result saved");
        out.add("data", stored);
        return out;
    }

    private JsonObject store(User user, JsonObject result) {
        JsonObject stored = result.deepCopy();
        String id = "st" + nextId.getAndIncrement();
        stored.addProperty("idNetwork", id);
        results.put(id, stored);
        if (user != null) {
            resultOwners.put(id, user.id);
        }
        return stored;
    }

    /** The caller's results, newest first; page counts from 1. */
    private synchronized JsonObject listResults(User user, Map<String, String> query) throws ApiError {
        int page = intParam(query, "page", 1);
        int limit = Math.min(100, intParam(query, "limit", 20));
        if (page < 1 || limit < 1) {
            throw new ApiError(400, "page and limit start at 1");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : results.entrySet()) {
            if (user.id.equals(resultOwners.get(e.getKey()))) {
                mine.add(e.getValue());
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject r) -> r.has("timeSave") ? r.get("timeSave").getAsLong() : 0L).reversed());
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(mine.size(), page * limit); i++) {
            pageItems.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("result", pageItems);
        JsonObject out = envelope(0, "OK");
        out.add("data", data);
        return out;
    }

    /** Stores the results the server does not hold yet (by idNetwork, or by time and device). */
    private synchronized JsonObject syncResults(User user, JsonObject in) throws ApiError {
        JsonElement list = in.get("speedTestResults");
        if (list == null || !list.isJsonArray()) {
            throw new ApiError(400, "speedTestResults is missing");
        }
        int added = 0;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            if (!isKnown(user, r)) {
                store(user, r);
                added++;
            }
        }
        return envelope(0, added + " results synced");
    }

    private boolean isKnown(User user, JsonObject r) {
        JsonElement idNetwork = r.get("idNetwork");
        if (idNetwork != null && !idNetwork.isJsonNull()) {
            String id = idNetwork.getAsString();
            if (results.containsKey(id)) {
                if (!resultOwners.containsKey(id)) {
                    // an anonymous upload now gets its owner
                    resultOwners.put(id, user.id);
                }
                return true;
            }
        }
        for (Map.Entry<String, JsonObject> e : results.entrySet()) {
            if (user.id.equals(resultOwners.get(e.getKey()))
                    && String.valueOf(e.getValue().get("timeSave")).equals(String.valueOf(r.get("timeSave")))
                    && String.valueOf(e.getValue().get("device")).equals(String.valueOf(r.get("device")))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject serversByCountry(String countryCode) throws ApiError {
        if (countryCode == null || countryCode.isEmpty()) {
            throw new ApiError(400, "countryCode is missing");
        }
        JsonArray list = new JsonArray();
        for (TestServer s : testServers) {
            if (s.cc.equalsIgnoreCase(countryCode)) {
                JsonObject o = new JsonObject();
                o.addProperty("url", serverUrl(s));
                o.addProperty("lat", s.lat);
                o.addProperty("lon", s.lon);
                o.addProperty("name", s.name);
                o.addProperty("country", s.country);
                o.addProperty("cc", s.cc);
                o.addProperty("sponsor", "Local test server");
                o.addProperty("id", String.valueOf(s.id));
                o.addProperty("host", "127.0.0.1:" + port());
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("result", list);
        JsonObject out = envelope(0, list.size() == 0 ? "No server in " + countryCode : "OK");
        out.add("data", data);
        return out;
    }

    private User caller(HttpExchange ex) throws ApiError {
        User user = optionalCaller(ex);
        if (user == null) {
            throw new ApiError(401, "Sign in first");
        }
        return user;
    }

    private User optionalCaller(HttpExchange ex) throws ApiError {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            return null;
        }
        String token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        String userId = tokens.get(token);
        if (userId == null || !usersById.containsKey(userId)) {
            throw new ApiError(401, "The token is not valid");
        }
        return usersById.get(userId);
    }

    private User findByEmail(String email) {
        for (User u : usersById.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject session(User user, String message) {
        String token = newToken();
        tokens.put(token, user.id);
        JsonObject auth = new JsonObject();
        auth.addProperty("tokenType", "Bearer");
        auth.addProperty("accessToken", token);
        auth.addProperty("iat", System.currentTimeMillis() / 1000);
        JsonObject data = new JsonObject();
        data.add("user", userJson(user));
        data.add("auth", auth);
        JsonObject out = envelope(0, message);
        out.add("data", data);
        return out;
    }

    private static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("email", user.email);
        o.addProperty("googleEmail", user.googleEmail);
        o.addProperty("googleId", user.googleId);
        o.addProperty("isVerify", user.isVerify);
        o.addProperty("userDefault", user.userDefault);
        return o;
    }

    private void setPassword(User user, String password) throws ApiError {
        if (password.isEmpty()) {
            throw new ApiError(400, "The password is empty");
        }
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.salt = Base64.getEncoder().encodeToString(salt);
        user.passwordHash = hash(user.salt, password);
        user.userDefault = false;
    }

    private void newCode(String email) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        codes.put(email, code);
        lastCode = code;
        System.out.println("[local server] verification code for " + email + ": " + code);
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(md.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims (payload) of a JWT; sub is required. */
    private static JsonObject googleClaims(String token) throws ApiError {
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            throw new ApiError(401, "The Google token is not an ID token");
        }
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!claims.has("sub")) {
                throw new ApiError(401, "The Google token names no account");
            }
            if (claims.has("exp") && claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
                throw new ApiError(401, "The Google token has expired");
            }
            return claims;
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new ApiError(401, "The Google token cannot be read");
        }
    }

    // ---- speed test ----

    private String serverUrl(TestServer s) {
        return baseUrl() + "/speedtest/" + s.id + "/upload.php";
    }

    /** The client is the caller's address, placed at the first server of the list. */
    private String configXml(HttpExchange ex) {
        TestServer home = testServers.get(0);
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n"
                + "<client ip=\"" + ip + "\" lat=\"" + home.lat + "\" lon=\"" + home.lon + "\" isp=\"Local loopback\" country=\"" + home.cc + "\"/>\n"
                + "<server-config threadcount=\"4\" ignoreids=\"\" notonmap=\"\" forcepingid=\"\" preferredserverid=\"\"/>\n"
                + "<download testlength=\"10\" initialtest=\"250K\" mintestsize=\"250K\" threadsperurl=\"4\"/>\n"
                + "<upload testlength=\"10\" ratio=\"5\" initialtest=\"0\" mintestsize=\"32K\" threads=\"2\" maxchunksize=\"512K\" maxchunkcount=\"50\" threadsperurl=\"4\"/>\n"
                + "</settings>\n";
    }

    private String serversXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n");
        for (TestServer s : testServers) {
            sb.append("<server url=\"").append(serverUrl(s)).append("\" lat=\"").append(s.lat).append("\" lon=\"").append(s.lon)
                    .append("\" name=\"").append(s.name).append("\" country=\"").append(s.country).append("\" cc=\"").append(s.cc)
                    .append("\" sponsor=\"Local test server\" id=\"").append(s.id).append("\" host=\"127.0.0.1:").append(port())
                    .append("\"/>\n");
        }
        return sb.append("</servers>\n</settings>\n").toString();
    }

    /**
     * /speedtest/{id}/upload.php: GET answers at once (latency), POST counts the bytes it receives;
     * /speedtest/{id}/upload.php/download?size=N sends N bytes.
     */
    private void speedTest(HttpExchange ex, String path, String method) throws IOException, ApiError {
        String[] parts = path.split("/");
        TestServer server = null;
        if (parts.length >= 4 && parts[3].equals("upload.php")) {
            for (TestServer s : testServers) {
                if (String.valueOf(s.id).equals(parts[2])) {
                    server = s;
                }
            }
        }
        if (server == null) {
            throw new ApiError(404, "No such speed-test server");
        }
        if (parts.length == 5 && parts[4].equals("download")) {
            long size = Math.min(MAX_DOWNLOAD, Math.max(0, Long.parseLong(query(ex).getOrDefault("size", "0"))));
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, size == 0 ? -1 : size);
            try (OutputStream out = ex.getResponseBody()) {
                long left = size;
                while (left > 0) {
                    int n = (int) Math.min(noise.length, left);
                    out.write(noise, 0, n);
                    left -= n;
                    server.bytesSent.addAndGet(n);
                }
            } catch (IOException stoppedByClient) {
                // the app stops reading when its test time is up
            }
            return;
        }
        if (parts.length != 4) {
            throw new ApiError(404, "No such speed-test path");
        }
        long received = 0;
        if (method.equals("POST")) {
            byte[] buf = new byte[65536];
            try (InputStream in = ex.getRequestBody()) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    received += n;
                }
            }
            server.bytesReceived.addAndGet(received);
        }
        send(ex, 200, "text/plain", ("size=" + received).getBytes(StandardCharsets.UTF_8));
    }

    // ---- country list, flags, VPN servers ----

    /** Every ISO 3166 country with its English name, its code and a flag image on this server. */
    private String countries() {
        JsonArray list = new JsonArray();
        for (String cc : Locale.getISOCountries()) {
            JsonObject name = new JsonObject();
            name.addProperty("common", new Locale("", cc).getDisplayCountry(Locale.ENGLISH));
            JsonObject flags = new JsonObject();
            flags.addProperty("png", baseUrl() + "/flags/" + cc.toLowerCase(Locale.ROOT) + ".png");
            JsonObject c = new JsonObject();
            c.add("name", name);
            c.add("flags", flags);
            c.addProperty("cca2", cc);
            list.add(c);
        }
        return GSON.toJson(list);
    }

    /** A plain 3-stripe flag, its colours taken from the code, so each country gets its own. */
    private static byte[] flag(String code) throws IOException {
        int h = code.toUpperCase(Locale.ROOT).hashCode() * 0x9E3779B9;
        int[] colors = {0xFF000000 | (h & 0xFFFFFF), 0xFFFFFFFF, 0xFF000000 | (Integer.rotateLeft(h, 13) & 0xFFFFFF)};
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, colors[x / 16]);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * The VPN server list as CSV: a header line, then HostName, IP, Score, Ping, Speed, CountryLong,
     * CountryShort, NumVpnSessions, Uptime, TotalUsers, TotalTraffic, LogType, Operator, Message, the
     * OpenVPN configuration (Base64) and the server details (Base64 of a JSON array of ip and location).
     * The configurations name 127.0.0.1: there is no tunnel here.
     */
    private String vpnServers() {
        StringBuilder sb = new StringBuilder(
                "#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,Uptime,TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64,Details_Base64\n");
        long now = System.currentTimeMillis();
        int port = 1194;
        // no tunnel: no sessions, users or traffic
        for (TestServer s : testServers) {
            String host = "vpn" + s.id;
            String config = "client\ndev tun\nproto udp\nremote 127.0.0.1 " + port + "\nresolv-retry infinite\nnobind\n"
                    + "auth-user-pass\ncipher AES-128-CBC\nverb 3\n";
            JsonArray details = new JsonArray();
            JsonObject d = new JsonObject();
            d.addProperty("ip", "127.0.0.1");
            d.addProperty("location", s.name + ", " + s.country);
            details.add(d);
            // ping grows with the distance from the first server (the client's place)
            long ping = 5 + Math.round(distanceKm(testServers.get(0), s) / 50);
            long speed = Math.max(10_000_000L, 1_000_000_000L - ping * 5_000_000L);
            sb.append(host).append(',').append("127.0.0.1").append(',').append(1_000_000 - ping * 100).append(',')
                    .append(ping).append(',').append(speed).append(',').append(s.country).append(',').append(s.cc).append(',')
                    .append(0).append(',').append(now - startedAt).append(',').append(0)
                    .append(',').append(0).append(',').append("2weeks").append(',')
                    .append("Local").append(',').append("Local VPN server").append(',')
                    .append(Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8))).append(',')
                    .append(Base64.getEncoder().encodeToString(GSON.toJson(details).getBytes(StandardCharsets.UTF_8)))
                    .append('\n');
        }
        return sb.toString();
    }

    private static double distanceKm(TestServer a, TestServer b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---- ad configuration ----

    /** Partners whose SDKs answer no fill here, in the order they are offered. */
    private static final String[] NO_FILL_PARTNERS = {"admob", "pangle", "unity"};

    /**
     * The configuration of one ad unit: the first partner whose configId the request does not skip
     * (skipConfigs[]); when all are skipped, data carries no configId and the app reports no ad.
     * The format comes from the unit's name (native, open, inter, banner, reward).
     */
    private JsonObject adUnitConfig(Map<String, String> query) throws ApiError {
        String unit = query.get("adUnitId");
        if (unit == null || unit.isEmpty()) {
            throw new ApiError(400, "adUnitId is missing");
        }
        String format = adFormat(unit);
        List<String> skipped = new ArrayList<>();
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (e.getKey().startsWith("skipConfigs[]")) {
                skipped.addAll(List.of(e.getValue().split("\u0000")));
            }
        }
        JsonArray frequency = new JsonArray();
        JsonObject config = new JsonObject();
        for (String partner : NO_FILL_PARTNERS) {
            String configId = unit + "-" + partner;
            JsonObject f = new JsonObject();
            f.addProperty("configId", configId);
            f.addProperty("maxImpressionsPerUser", 3);
            f.addProperty("maxImpressionTime", 3600);
            frequency.add(f);
            if (!config.has("configId") && !skipped.contains(configId)) {
                config.addProperty("configId", configId);
                config.addProperty("adFormat", format);
                config.addProperty("partnerId", partner);
                config.addProperty("partnerUnitId", unit);
                config.addProperty("maxImpressionsPerUser", 3);
                config.addProperty("maxImpressionTime", 3600);
                if (format.equals("banner") || format.equals("native")) {
                    config.addProperty("refreshTime", 60);
                }
            }
        }
        JsonObject adUnitConfig = new JsonObject();
        adUnitConfig.addProperty("maxImpressionsPerUser", 10);
        adUnitConfig.addProperty("maxImpressionTime", 86400);
        JsonObject data = new JsonObject();
        data.add("config", config);
        data.add("frequency", frequency);
        data.add("adUnitConfig", adUnitConfig);
        JsonObject out = envelope(0, config.has("configId") ? "OK" : "No ad for " + unit);
        out.add("data", data);
        return out;
    }

    private static String adFormat(String unit) {
        String u = unit.toLowerCase(Locale.ROOT);
        if (u.contains("native")) {
            return "native";
        } else if (u.contains("open") || u.contains("splash")) {
            return "open";
        } else if (u.contains("inter")) {
            return "interstitial";
        } else if (u.contains("banner")) {
            return "banner";
        } else if (u.contains("reward")) {
            return "rewarded";
        }
        return "native";
    }

    private JsonObject initApp(Map<String, String> query) throws ApiError {
        String appId = query.get("appId");
        if (appId == null || appId.isEmpty()) {
            throw new ApiError(400, "appId is missing");
        }
        JsonObject data = new JsonObject();
        data.addProperty("appId", appId);
        JsonArray partners = new JsonArray();
        for (String p : NO_FILL_PARTNERS) {
            partners.add(p);
        }
        data.add("partners", partners);
        JsonObject out = envelope(0, "OK");
        out.add("data", data);
        return out;
    }

    // ---- Firebase installations and Remote Config ----

    // installation tokens are signed with this fixed key, so a later run's server takes a token an earlier run issued
    // (the app keeps its tokens between runs, as a device does)
    private static final byte[] INSTALLATION_KEY = "local-server-installations".getBytes(StandardCharsets.UTF_8);

    private void firebase(HttpExchange ex, String path) throws IOException, ApiError {
        if (path.endsWith("/installations")) {
            // a new installation: the SDK sends its own id, gzipped
            InputStream in = ex.getRequestBody();
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            String fid = required(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject(), "fid");
            JsonObject out = new JsonObject();
            out.addProperty("name", path.substring(4) + "/" + fid);
            out.addProperty("fid", fid);
            out.addProperty("refreshToken", installationToken(fid));
            out.add("authToken", authToken(fid));
            sendJson(ex, 200, out);
        } else if (path.endsWith("/authTokens:generate")) {
            String fid = path.split("/")[5];
            if (!fid.equals(installationFid(bearer(ex, "Authorization")))) {
                throw new ApiError(401, "Unknown installation");
            }
            sendJson(ex, 200, authToken(fid));
        } else if (path.endsWith(":fetch")) {
            if (installationFid(bearer(ex, "X-Goog-Firebase-Installations-Auth")) == null) {
                throw new ApiError(401, "Unknown installation");
            }
            // the values of the app's defaults XML, with ROOT_URL at this server
            JsonObject entries = new JsonObject();
            java.io.File defaults = new java.io.File("src/main/res/xml/remote_config_defaults.xml");
            if (defaults.isFile()) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("<key>([^<]*)</key>\\s*<value>([^<]*)</value>")
                        .matcher(new String(java.nio.file.Files.readAllBytes(defaults.toPath()), StandardCharsets.UTF_8));
                while (m.find()) {
                    entries.addProperty(m.group(1), m.group(2));
                }
            }
            entries.addProperty("ROOT_URL", baseUrl() + "/");
            JsonObject out = new JsonObject();
            out.addProperty("state", "UPDATE");
            out.add("entries", entries);
            out.addProperty("templateVersion", "1");
            sendJson(ex, 200, out);
        } else {
            throw new ApiError(404, "Not found");
        }
    }

    /** A token naming the installation and when it was issued, with their signature. */
    private String installationToken(String fid) {
        String claims = Base64.getUrlEncoder().withoutPadding().encodeToString(
                (fid + "\n" + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        return claims + "." + signature(claims);
    }

    /** The installation a token names when this server's key signed it, else null. */
    private static String installationFid(String token) {
        int dot = token.indexOf('.');
        if (dot < 0 || !MessageDigest.isEqual(signature(token.substring(0, dot)).getBytes(StandardCharsets.UTF_8),
                token.substring(dot + 1).getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        String claims = new String(Base64.getUrlDecoder().decode(token.substring(0, dot)), StandardCharsets.UTF_8);
        return claims.substring(0, claims.indexOf('\n'));
    }

    private static String signature(String claims) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(INSTALLATION_KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(claims.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw);
    }

    private JsonObject authToken(String fid) {
        JsonObject out = new JsonObject();
        out.addProperty("token", installationToken(fid));
        out.addProperty("expiresIn", "604800s");
        return out;
    }

    /** The token of an "FIS_v2 <token>" header, or an empty string. */
    private static String bearer(HttpExchange ex, String header) {
        String v = ex.getRequestHeaders().getFirst(header);
        return v == null ? "" : v.substring(v.indexOf(' ') + 1);
    }

    // ---- HTTP helpers ----

    private static JsonObject envelope(int errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", errorCode);
        o.addProperty("message", message);
        return o;
    }

    private static String required(JsonObject in, String key) throws ApiError {
        JsonElement e = in.get(key);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            throw new ApiError(400, key + " is missing");
        }
        return e.getAsString();
    }

    private static int intParam(Map<String, String> query, String key, int fallback) throws ApiError {
        String v = query.get(key);
        if (v == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, key + " is not a number");
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException, ApiError {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        try {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) {
                throw new ApiError(400, "The body is not a JSON object");
            }
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new ApiError(400, "The body is not JSON");
        }
    }

    /** The query parameters; a repeated key keeps all its values, joined by NUL. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> out = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        if (q == null) {
            return out;
        }
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.merge(k, v, (a, b) -> a + "\u0000" + b);
        }
        return out;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
