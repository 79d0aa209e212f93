// Stand-in for the app's backend, the exchange-rate API and the release API: one HTTP server on 127.0.0.1
// with in-memory state. Accounts start unpaid; only markPaid (a test's or the host's call) makes one paid.
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public final class BackendServer {
    static final long TOKEN_LIFETIME_MS = 3_600_000L;
    static final long GB = 1L << 30;

    static final class Account {
        final String id;
        String plan = "FREE_TRIAL";
        String planName;
        String name;
        String email;
        Long telegramId;
        Long expiresAt;
        int deviceLimit = 1;
        long usedBytes;
        // The panel holding the account's panel user.
        long panelId;
        // A free trial's traffic (bytes) and connection time (seconds; null: none).
        long trafficLimit = 10 * GB;
        Long timeLimit;

        Account(String id) {
            this.id = id;
        }
    }

    static final class Token {
        final String accountId;
        long expiresAt;
        boolean revoked;
        String deviceId;

        Token(String accountId, long expiresAt) {
            this.accountId = accountId;
            this.expiresAt = expiresAt;
        }
    }

    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, Token> tokens = new ConcurrentHashMap<>();
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    // Logins waiting for approval, by token or TV pair code: the bot (approve) or a paid phone (pair/confirm)
    // approves one; the approved login carries the new device's session.
    final Map<String, Map<String, Object>> logins = new ConcurrentHashMap<>();
    // Devices signed in to accounts, by id; a device's sessions end when it is revoked.
    final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    // Plans as the app reads them: traffic limit (GB), device limit, durations with prices.
    public final List<Map<String, Object>> plans = new CopyOnWriteArrayList<>();
    public final Map<Long, List<Map<String, Object>>> panelUsers = new ConcurrentHashMap<>();
    public final List<Map<String, Object>> panelNodes = new CopyOnWriteArrayList<>();
    // The VLESS servers the app connects to, as rows of its servers table.
    public final List<Map<String, Object>> servers = new CopyOnWriteArrayList<>();
    // Units of each currency per dollar.
    public final Map<String, Double> perDollar = new ConcurrentHashMap<>(Map.of("USD", 1.0, "RUB", 92.5, "EUR", 0.92));
    public volatile String latestRelease = "v1.0.0";
    // The lowest app version code still served; the account's answer carries it.
    public volatile long minVersion;
    // Routes the network in between blocks: a blocked subscription route answers 403.
    public volatile boolean primaryBlocked;
    final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    // The latest release's package; none published: the release lists no asset.
    public volatile byte[] releasePackage;

    public BackendServer() {
        plans.add(plan(50, 3, duration(30, "199", "2.5", "150"), duration(90, "499", "6", "400")));
        plans.add(plan(0, 5, duration(7, "79", "1", "60"), duration(30, "299", "3.5", "250"), duration(365, "2490", "29", "2000")));
        addNode("127.0.0.11", "NL", false, true);
        addNode("127.0.0.12", "DE", false, true);
        addNode("127.0.0.13", "FI", true, true);
        addServer("nl-1", "Amsterdam", "127.0.0.11", "NL", true);
        addServer("de-1", "Frankfurt", "127.0.0.12", "DE", true);
        addServer("fi-1", "Helsinki", "127.0.0.13", "FI", false);
    }

    public void addServer(String id, String name, String address, String country, boolean online) {
        servers.add(map("id", id, "name", name, "address", address, "port", 443, "uuid", UUID.nameUUIDFromBytes(id.getBytes()).toString(),
                "flow", "xtls-rprx-vision", "security", "reality", "sni", "www.example.com", "fingerprint", "chrome", "publicKey", "pk-" + id,
                "shortId", "", "network", "tcp", "path", "", "mode", "", "spx", "/", "country", country, "isOnline", online));
    }

    static Map<String, Object> duration(int days, String rub, String usd, String stars) {
        List<Map<String, Object>> prices = List.of(
                Map.of("currency", "RUB", "amount", rub), Map.of("currency", "USD", "amount", usd), Map.of("currency", "XTR", "amount", stars));
        return Map.of("days", days, "prices", prices, "botPaymentUrl", "https://t.me/dordebex_bot?start=pay_" + days);
    }

    @SafeVarargs
    static Map<String, Object> plan(long trafficGb, int devices, Map<String, Object>... durations) {
        return Map.of("trafficLimit", trafficGb, "deviceLimit", devices, "durations", List.of(durations));
    }

    public void addNode(String address, String countryCode, boolean disabled, boolean connected) {
        panelNodes.add(map("address", address, "countryCode", countryCode, "isDisabled", disabled, "isConnected", connected));
    }

    public void addPanelUser(long panelId, long id, String username, String email, String status, long createdAt, long usedTraffic) {
        panelUsers.computeIfAbsent(panelId, k -> new CopyOnWriteArrayList<>()).add(map(
                "id", id, "username", username, "email", email, "status", status, "createdAt", createdAt, "usedTraffic", usedTraffic));
    }

    /** The payment arrived: the account is on the Standard plan (3 devices) for 30 days. */
    public void markPaid(String accountId) {
        markPaid(accountId, System.currentTimeMillis() + 30 * 86_400_000L);
    }

    public void markPaid(String accountId, long until) {
        Account account = accounts.get(accountId);
        account.plan = "PAID";
        account.planName = "Standard";
        account.deviceLimit = 3;
        account.expiresAt = until;
    }

    /** The bot approves the newest pending bot login for this Telegram user; returns the account, or null. */
    public String approvePending(long telegramId) {
        return logins.values().stream().filter(l -> "telegram".equals(l.get("kind")) && l.get("session") == null)
                .max((a, b) -> Long.compare((Long) a.get("created"), (Long) b.get("created")))
                .map(l -> approve(l, accounts.values().stream().filter(a -> Long.valueOf(telegramId).equals(a.telegramId)).findFirst()
                        .orElseGet(() -> { Account a = newAccount(); a.telegramId = telegramId; return a; }))).orElse(null);
    }

    public void expireLogins() {
        logins.values().forEach(l -> l.put("expiresAt", 0L));
    }

    private String approve(Map<String, Object> login, Account account) {
        String deviceId = UUID.randomUUID().toString();
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> device = map("deviceId", deviceId, "deviceName", login.get("deviceName"), "deviceModel", login.get("deviceModel"),
                "platform", login.get("platform"), "lastSeenAt", now, "linkedAt", now);
        device.put("accountId", account.id);
        devices.put(deviceId, device);
        Map<String, Object> session = session(account.id);
        tokens.get(session.get("token")).deviceId = deviceId;
        login.put("session", session);
        return account.id;
    }

    // A login for the bot (kind telegram, by token) or a TV's pair code, with the device it signs in.
    private Map<String, Object> login(HttpExchange ex, String kind, String key, long lifetimeMs) throws IOException {
        Map<String, Object> login = gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), Map.class);
        login.put("kind", kind);
        login.put("created", System.nanoTime());
        login.put("expiresAt", System.currentTimeMillis() + lifetimeMs);
        logins.put(key, login);
        return login;
    }

    public void expireTokens() {
        tokens.values().forEach(t -> t.expiresAt = 0);
    }

    /** Revokes the account's current tokens (a forced re-login): they answer 403 until refreshed. */
    public void revoke(String accountId) {
        tokens.values().stream().filter(t -> t.accountId.equals(accountId)).forEach(t -> t.revoked = true);
    }

    public int hits(String route) {
        return hits.getOrDefault(route, 0);
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String[] parts = path.substring(1).split("/");
        hits.merge(path.replaceAll("/[^/]*$", ""), 1, Integer::sum);
        try {
            if (path.equals("/api/v1/session")) {
                send(ex, 200, session(newAccount().id));
            } else if (path.equals("/api/v1/session/refresh")) {
                JsonObject body = gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                String accountId = body == null ? null : refreshTokens.remove(body.get("refreshToken").getAsString());
                hits.merge("refresh", 1, Integer::sum);
                if (accountId == null) send(ex, 401, Map.of("error", "unknown refresh token"));
                else send(ex, 200, session(accountId));
            } else if (path.equals("/generate_204")) {
                // The connectivity probe's target (dordebex.probe.urls).
                ex.sendResponseHeaders(204, -1);
                ex.close();
            } else if (path.equals("/api/v1/auth/telegram")) {
                String token = UUID.randomUUID().toString();
                login(ex, "telegram", token, 600_000L);
                send(ex, 200, Map.of("token", token, "url", "https://t.me/dordebex_bot?start=login_" + token));
            } else if (path.equals("/api/v1/pair")) {
                String code = UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase();
                login(ex, "pair", code, 300_000L);
                send(ex, 200, Map.of("code", code, "expiresIn", 300));
            } else if (parts.length == 4 && parts[2].equals("auth")) {
                Map<String, Object> login = logins.get(parts[3]);
                if (login == null) send(ex, 404, Map.of("error", "unknown login"));
                else if (login.get("session") != null) send(ex, 200, Map.of("status", "APPROVED", "session", login.get("session")));
                else send(ex, 200, Map.of("status", (Long) login.get("expiresAt") < System.currentTimeMillis() ? "EXPIRED" : "PENDING"));
            } else if (path.startsWith("/v6/latest/")) {
                // An unknown currency code unboxes null, throws, and so answers 500 through
                // handle's catch; the public exchange-rate API instead answers with result "error"
                // for an unsupported code.
                double base = perDollar.get(parts[2]);
                Map<String, Double> rates = new LinkedHashMap<>();
                perDollar.forEach((currency, units) -> rates.put(currency, units / base));
                // Rates here cover only the currencies in perDollar, USD, RUB and EUR unless a
                // caller adds more, and carry no update-time fields, where the public
                // exchange-rate API lists many more currencies along with its update times.
                send(ex, 200, Map.of("result", "success", "base_code", parts[2], "rates", rates));
            } else if (path.startsWith("/repos/") && path.endsWith("/releases/latest")) {
                // The package's address sits under this server's /repos/ API path, unlike GitHub,
                // which serves a release asset from the repository's web path
                // releases/download/<tag>/<name> rather than through the API.
                String download = "http://127.0.0.1:" + server.getAddress().getPort() + path.replace("latest", "download/" + latestRelease + "/app.apk");
                // Each asset carries only browser_download_url, while GitHub's release API also
                // gives every asset its name, size and content_type.
                send(ex, 200, map("tag_name", latestRelease, "html_url", "https://github.com/" + parts[1] + "/" + parts[2] + "/releases/tag/" + latestRelease,
                        "assets", releasePackage == null ? List.of() : List.of(Map.of("browser_download_url", download))));
            } else if (path.startsWith("/repos/") && path.endsWith("/releases/download/" + latestRelease + "/app.apk")) {
                byte[] bytes = releasePackage;
                ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                if (bytes != null) ex.getResponseBody().write(bytes);
                ex.close();
            } else if (path.equals("/api/v1/ping")) {
                send(ex, 200, Map.of("time", System.currentTimeMillis()));
            } else if (path.equals("/api/v1/speedtest/download")) {
                // The speed test's download: the bytes=N query's count of zero bytes, streamed.
                String query = ex.getRequestURI().getQuery();
                long size = Long.parseLong(query == null ? "0" : query.replaceAll(".*bytes=(\\d+).*", "$1"));
                ex.sendResponseHeaders(200, size == 0 ? -1 : size);
                byte[] chunk = new byte[65536];
                for (long left = size; left > 0; left -= chunk.length) ex.getResponseBody().write(chunk, 0, (int) Math.min(left, chunk.length));
                ex.close();
            } else if (parts.length == 4 && (parts[2].equals("sub") || parts[2].equals("sub-fallback"))) {
                subscription(ex, parts[3], parts[2].equals("sub"));
            } else {
                signedIn(ex, path, parts);
            }
        } catch (RuntimeException e) {
            send(ex, 500, Map.of("error", String.valueOf(e)));
        }
    }

    // Calls that need a valid session token: 401 without one or with an expired one, 403 when revoked.
    private void signedIn(HttpExchange ex, String path, String[] parts) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Token token = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
        if (token == null || token.expiresAt < System.currentTimeMillis()) {
            send(ex, 401, Map.of("error", "unauthorized"));
            return;
        }
        if (token.revoked) {
            send(ex, 403, Map.of("error", "session revoked"));
            return;
        }
        Account account = accounts.get(token.accountId);
        Map<String, Object> device = token.deviceId == null ? null : devices.get(token.deviceId);
        if (device != null) device.put("lastSeenAt", System.currentTimeMillis() / 1000);
        if (path.equals("/api/v1/account")) {
            Map<String, Object> body = account(account);
            body.put("minVersion", minVersion);
            send(ex, 200, body);
        } else if (path.equals("/api/v1/plans")) {
            send(ex, 200, Map.of("success", true, "data", Map.of("plans", plans)));
        } else if (path.equals("/api/v1/servers")) {
            send(ex, 200, servers);
        } else if (path.equals("/api/v1/panel/nodes")) {
            send(ex, 200, Map.of("response", panelNodes));
        } else if (path.equals("/api/v1/devices")) {
            List<Map<String, Object>> own = devices.values().stream().filter(d -> account.id.equals(d.get("accountId")))
                    .sorted((a, b) -> Long.compare((Long) a.get("linkedAt"), (Long) b.get("linkedAt"))).collect(Collectors.toList());
            send(ex, 200, map("devices", own, "currentDeviceId", token.deviceId, "deviceLimit", account.deviceLimit));
        } else if (parts.length == 4 && parts[2].equals("devices") && ex.getRequestMethod().equals("DELETE")) {
            Map<String, Object> gone = devices.get(parts[3]);
            if (gone == null || !account.id.equals(gone.get("accountId"))) {
                send(ex, 200, map("success", false, "message", "Unknown device"));
                return;
            }
            devices.remove(parts[3]);
            tokens.values().stream().filter(t -> parts[3].equals(t.deviceId)).forEach(t -> t.revoked = true);
            send(ex, 200, Map.of("success", true));
        } else if (path.equals("/api/v1/pair/confirm")) {
            String code = gson.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).get("code").getAsString();
            Map<String, Object> login = logins.get(code.toUpperCase());
            long count = devices.values().stream().filter(d -> account.id.equals(d.get("accountId"))).count();
            String refusal = !"PAID".equals(plan(account)) && !"ADMIN".equals(plan(account)) ? "A paid plan is needed"
                    : login == null || !"pair".equals(login.get("kind")) || login.get("session") != null || (Long) login.get("expiresAt") < System.currentTimeMillis() ? "Unknown or expired code"
                    : account.deviceLimit != 0 && count >= account.deviceLimit ? "The device limit is reached" : null;
            if (refusal == null) approve(login, account);
            send(ex, 200, map("success", refusal == null, "message", refusal));
        } else if (parts.length == 5 && parts[2].equals("panels") && parts[4].equals("users")) {
            send(ex, 200, Map.of("response", panelUsers.getOrDefault(Long.parseLong(parts[3]), List.of())));
        } else {
            send(ex, 404, Map.of("error", "not found"));
        }
    }

    // The account's profile: one line per usable node, with its traffic in the Subscription-Userinfo header.
    private void subscription(HttpExchange ex, String tokenText, boolean primary) throws IOException {
        Token token = tokens.get(tokenText);
        if (primary && primaryBlocked) {
            send(ex, 403, Map.of("error", "blocked"));
            return;
        }
        if (token == null || token.revoked || token.expiresAt < System.currentTimeMillis()) {
            send(ex, 401, Map.of("error", "unauthorized"));
            return;
        }
        Account account = accounts.get(token.accountId);
        long total = "FREE_TRIAL".equals(account.plan) ? account.trafficLimit : 0;
        ex.getResponseHeaders().add("Subscription-Userinfo", "upload=0; download=" + account.usedBytes + "; total=" + total);
        String profile = panelNodes.stream()
                .filter(n -> !(Boolean) n.get("isDisabled"))
                .map(n -> "node " + n.get("address") + " " + n.get("countryCode"))
                .collect(Collectors.joining("\n"));
        byte[] bytes = profile.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Account newAccount() {
        Account account = new Account(UUID.randomUUID().toString());
        account.name = "user" + (accounts.size() + 1);
        account.panelId = accounts.size() + 1;
        addPanelUser(account.panelId, 1, account.name, null, "active", System.currentTimeMillis() / 1000, 0);
        accounts.put(account.id, account);
        return account;
    }

    private Map<String, Object> session(String accountId) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, new Token(accountId, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        refreshTokens.put(refresh, accountId);
        return Map.of("token", token, "refreshToken", refresh, "accountId", accountId);
    }

    private static Map<String, Object> account(Account a) {
        return map("accountId", a.id, "status", "AUTHENTICATED", "plan", plan(a), "planName", a.planName, "name", a.name, "email", a.email,
                "telegramId", a.telegramId, "expiresAt", a.expiresAt, "trafficLimit", "FREE_TRIAL".equals(a.plan) ? a.trafficLimit : 0L, "timeLimit", a.timeLimit,
                "deviceLimit", a.deviceLimit, "panelId", a.panelId);
    }

    // A paid plan past its end reads as expired.
    private static String plan(Account a) {
        return "PAID".equals(a.plan) && a.expiresAt != null && a.expiresAt < System.currentTimeMillis() ? "EXPIRED" : a.plan;
    }

    // Map.of without its ban on null values.
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
