// Stand-in for the app's backend (account API + GraphQL + device registration), which is not
// reachable here. Serves on 127.0.0.1, over the one AccountStore:
//   POST /api/v1   the account API: a flat JSON object of strings (or a form) with "action", answered
//                  {"response":200,...} or {"response":<code>,"error":<text>}; 503 = session expired
//   POST /graphql  Apollo's {"operationName","variables","query"}, answered {"data":{..}} or {"errors":[..]}
//   PUT  .../rest/{customer_id}/apps/{package_name}/devices   device registration (JSON body)
// WireGuard clients get fresh keys, a tunnel address and their region's endpoint (regions.json "wireguard");
// configinfo answers an IKEv2 configuration (regions.json "ikev2_regions") or an OpenVPN / WISE one.
// Its content (regions, legal texts, FAQ) comes from regions.json, legal.json and faq.json beside it.
package com.galteza.vpn.server;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.openssl.jcajce.JcaPEMWriter;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

public class BackendServer {

    /** Products the billing catalog sells, with the months each one pays for. */
    private static final Map<String, Integer> PRODUCT_MONTHS = Map.of("com.galteza.vpn.1month", 1, "com.galteza.vpn.1year", 12);
    private static final Pattern DEVICE_PATH = Pattern.compile(".*/rest/([^/]+)/apps/([^/]+)/devices/?");

    private interface Route {
        JsonElement answer(HttpExchange exchange, String body) throws Exception;
    }

    private final AccountStore store = new AccountStore();
    private final JsonObject regions = resource("regions.json").getAsJsonObject();
    private final JsonObject legal = resource("legal.json").getAsJsonObject();
    private final JsonArray faq = resource("faq.json").getAsJsonArray();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, String> wireGuardServerKeys = new HashMap<>();
    private final List<JsonObject> wireGuardIssued = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "backend-server");
        thread.setDaemon(true);
        return thread;
    });

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        server.createContext("/api/v1", exchange -> serve(exchange, (ex, body) -> accountApi(params(body))));
        server.createContext("/graphql", exchange -> serve(exchange, (ex, body) -> graphql(JsonParser.parseString(body).getAsJsonObject())));
        server.createContext("/", exchange -> serve(exchange, this::device));
        server.setExecutor(executor);
        server.start();
    }

    /** A loopback address of this machine; another one (127.0.0.2, ...) lets two runs share port 80. */
    static final String HOST = System.getProperty("server.host", "127.0.0.1");

    /** Starts a server on 127.0.0.1 (or the server.host property); port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL, e.g. http://127.0.0.1:40123; the account API is at url()/api/v1, GraphQL at url()/graphql. */
    public String url() {
        return "http://" + HOST + ":" + port();
    }

    /** For tests: the accounts, tokens and devices behind both APIs. */
    public AccountStore store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- account API ----

    private JsonObject accountApi(Map<String, String> p) throws GeneralSecurityException {
        String action = p.getOrDefault("action", "");
        switch (action) {
            case "login_v2": {
                AccountStore.Account account = store.authenticate(p.get("login"), p.get("password"));
                return account == null ? error(302, "Wrong email or password") : session(account, store.issueTokens(account));
            }
            case "refresh_token_login": {
                String[] tokens = store.refresh(p.get("login"), p.get("refresh_token"));
                return tokens == null ? error(503, "Session expired") : session(store.account(p.get("login")), tokens);
            }
            case "recoveryaccountpasswordmailsend": {
                AccountStore.Account account = store.account(p.get("login"));
                if (account == null) {
                    return error(504, "Invalid username");
                }
                synchronized (store) {
                    account.recoveryMails++;
                }
                return ok();
            }
            case "changeaccountpassword":
            case "account_status_v2_full":
            case "vpn_regions":
            case "apppurchase":
            case "wireguard_client_config":
            case "configinfo":
                break;
            default:
                return error(501, "Unknown action " + action);
        }
        AccountStore.Account account = store.byAccessToken(p.get("access_token"));
        if (account == null) {
            return error(503, "Session expired");
        }
        JsonObject answer = ok();
        switch (action) {
            case "changeaccountpassword":
                synchronized (store) {
                    if (!account.password.equals(p.get("password"))) {
                        return error(302, "Wrong password");
                    }
                    if (p.getOrDefault("newpassword", "").isEmpty()) {
                        return error(502, "New password is empty");
                    }
                    account.password = p.get("newpassword");
                }
                return answer;
            case "account_status_v2_full": {
                JsonObject data = new JsonObject();
                data.addProperty("seconds_left", account.secondsLeft());
                data.add("available_protocols", regions.get("protocols"));
                answer.add("data", data);
                return answer;
            }
            case "vpn_regions":
                answer.addProperty("flags_cdn_url", url() + "/flags/large/");
                for (String list : new String[]{"servers", "personal_servers", "stream_servers", "optimal_servers"}) {
                    answer.add(list, regions.get(list));
                }
                return answer;
            case "wireguard_client_config":
                return wireGuardConfig(account, p.get("hostname"));
            case "configinfo":
                return regions.getAsJsonArray("ikev2_regions").contains(new JsonPrimitive(p.getOrDefault("region", "")))
                        ? ikev2Config(account, p.get("region")) : openVpnConfig(account, p.getOrDefault("region", ""), p.getOrDefault("protocol", ""));
            default: // apppurchase
                JsonObject receipt = object(p.get("receipt"));
                String data = str(receipt, "INAPP_PURCHASE_DATA");
                String signature = str(receipt, "INAPP_DATA_SIGNATURE");
                JsonObject purchase = object(data);
                Integer months = PRODUCT_MONTHS.get(str(purchase, "productId"));
                String token = str(purchase, "purchaseToken");
                if (months == null || token.isEmpty() || signature.isEmpty() || !signedByBilling(data, signature)
                        || !store.recordPurchase(account, token, months)) {
                    return error(343, "Invalid purchase");
                }
                return answer;
        }
    }

    /**
     * A new client of the region's WireGuard server: fresh keys, the next tunnel address, the region's endpoint;
     * an account with no paid or trial time left is refused.
     */
    private synchronized JsonObject wireGuardConfig(AccountStore.Account account, String region) {
        if (account.secondsLeft() == 0) {
            return error(323, "No paid or trial time left");
        }
        JsonObject endpoint = regions.getAsJsonObject("wireguard").getAsJsonObject(region == null ? "" : region);
        if (endpoint == null) {
            return error(502, "Unknown region " + region);
        }
        JsonObject config = new JsonObject();
        config.addProperty("internal_ip", "10.7.0." + (2 + wireGuardIssued.size() % 250) + "/32");
        config.addProperty("hostname", str(endpoint, "address"));
        config.addProperty("port", str(endpoint, "port"));
        config.addProperty("dns_server", "10.7.0.1");
        config.addProperty("private_key", randomKey());
        config.addProperty("server_public_key", wireGuardServerKeys.computeIfAbsent(region, r -> randomKey()));
        config.addProperty("psk", randomKey());
        wireGuardIssued.add(config);
        JsonObject answer = ok();
        answer.add("wireguard_config", config);
        return answer;
    }

    /** For tests: the WireGuard configurations handed out, oldest first. */
    public synchronized List<JsonObject> wireGuardIssued() {
        return new ArrayList<>(wireGuardIssued);
    }

    /** For tests: the public key the region's WireGuard server hands its clients. */
    public synchronized void setWireGuardServerKey(String region, String base64) {
        wireGuardServerKeys.put(region, base64);
    }

    private static String randomKey() {
        byte[] key = new byte[32];
        RANDOM.nextBytes(key);
        return Base64.getEncoder().encodeToString(key);
    }

    /**
     * configinfo for a region listed in regions.json "ikev2_regions": the server's address and identity,
     * and a CA with a user certificate for the account that ends with its paid or trial time, made for this
     * answer, and the user's key, in PEM.
     */
    private JsonObject ikev2Config(AccountStore.Account account, String region) throws GeneralSecurityException {
        JsonObject answer = ok();
        answer.addProperty("protocol", "ikev2");
        JsonArray hosts = new JsonArray();
        hosts.add(HOST);
        answer.add("hosts", hosts);
        answer.addProperty("local_id", account.email);
        answer.addProperty("remote_id", region + ".vpn.test");
        credentials(answer, region, account.email, Math.max(account.paidUntil, account.trialUntil));
        return answer;
    }

    /**
     * configinfo for the other regions of the lists: an OpenVPN configuration with this server's address,
     * the port of the transport asked for ("...-udp" or "...-tcp", regions.json "openvpn_ports") and a
     * client certificate that ends with the account's paid or trial time; WISE gets a scramble key, and in
     * regions.json "wise2" the settings of the Wise2 tunnel to this server too.
     */
    private JsonObject openVpnConfig(AccountStore.Account account, String region, String protocol) throws GeneralSecurityException {
        JsonObject server = null;
        for (String list : new String[]{"servers", "stream_servers"}) {
            for (JsonElement entry : regions.getAsJsonArray(list)) {
                server = region.equals(str(entry.getAsJsonObject(), "region")) ? entry.getAsJsonObject() : server;
            }
        }
        if (server == null) {
            return error(501, "No configuration for " + region);
        }
        JsonObject ports = regions.getAsJsonObject("openvpn_ports");
        String transport = protocol.endsWith("tcp") ? "tcp" : "udp";
        JsonObject config = new JsonObject();
        credentials(config, region, account.email, Math.max(account.paidUntil, account.trialUntil));
        JsonArray addresses = new JsonArray();
        JsonObject address = new JsonObject();
        address.addProperty("ip", HOST);
        addresses.add(address);
        config.add("addresses", addresses);
        JsonArray endpoints = new JsonArray();
        JsonObject endpoint = new JsonObject();
        endpoint.add("port", ports.get(transport));
        endpoint.addProperty("proto", transport);
        endpoints.add(endpoint);
        config.add("endpoints", endpoints);
        config.addProperty("hostname", region + ".vpn.test");
        config.addProperty("region_full", str(server, "name"));
        config.addProperty("region_description", str(server, "description"));
        JsonObject answer = ok();
        answer.add("config", config);
        if (protocol.contains("wise")) {
            config.addProperty("scramble_key", randomKey());
            JsonObject wise2Regions = regions.getAsJsonObject("wise2");
            if (wise2Regions.getAsJsonArray("regions").contains(new JsonPrimitive(region))) {
                JsonObject network = wise2Regions.getAsJsonObject("network").deepCopy();
                JsonArray interfaces = new JsonArray();
                for (String type : ports.keySet()) {
                    JsonObject tunnel = new JsonObject();
                    tunnel.addProperty("intype", type);
                    tunnel.addProperty("outtype", type);
                    tunnel.addProperty("remote_address", HOST);
                    tunnel.add("remote_port", ports.get(type));
                    interfaces.add(tunnel);
                }
                network.add("interfaces", interfaces);
                JsonObject wise2 = new JsonObject();
                wise2.add("network", network);
                JsonObject cryptobox = new JsonObject();
                cryptobox.addProperty("public_key", randomKey());
                wise2.add("cryptobox", cryptobox);
                answer.add("wise2_config", wise2);
            }
        }
        return answer;
    }

    /** A CA of the region, made for this answer, and a user certificate it signs, valid until notAfter, with its key; in PEM. */
    private static void credentials(JsonObject into, String region, String email, long notAfter) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair caKey = generator.generateKeyPair();
        KeyPair userKey = generator.generateKeyPair();
        X500Name ca = new X500Name("CN=" + region + " CA");
        long now = System.currentTimeMillis();
        try {
            into.addProperty("ca", pem(certificate(ca, ca, caKey.getPublic(), caKey, now + 86400000L)));
            into.addProperty("cert", pem(certificate(ca, new X500Name("CN=" + email), userKey.getPublic(), caKey, notAfter)));
            into.addProperty("key", pem(userKey.getPrivate()));
        } catch (IOException | OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
    }

    private static X509Certificate certificate(X500Name issuer, X500Name subject, PublicKey key, KeyPair signer, long notAfter)
            throws GeneralSecurityException, OperatorCreationException {
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(issuer,
                BigInteger.valueOf(now), new Date(Math.min(now, notAfter) - 60000), new Date(notAfter), subject, key)
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(signer.getPrivate())));
    }

    private static String pem(Object object) throws IOException {
        StringWriter text = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(text)) {
            writer.writeObject(object);
        }
        return text.toString();
    }

    private static JsonObject session(AccountStore.Account account, String[] tokens) {
        JsonObject answer = ok();
        answer.addProperty("username", account.email);
        answer.addProperty("access_token", tokens[0]);
        answer.addProperty("refresh_token", tokens[1]);
        answer.addProperty("is_guest", false);
        return answer;
    }

    /** Checks the SHA1withRSA signature with the key the billing stand-in signs purchases with. */
    private static boolean signedByBilling(String data, String signature) throws GeneralSecurityException {
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(BillingClient.getSigningPublicKey()))));
        verifier.update(data.getBytes(StandardCharsets.UTF_8));
        try {
            return verifier.verify(Base64.getDecoder().decode(signature));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("response", 200);
        return answer;
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("response", code);
        answer.addProperty("error", message);
        return answer;
    }

    // ---- GraphQL ----

    private JsonObject graphql(JsonObject request) {
        String operation = str(request, "operationName");
        JsonObject v = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject data = new JsonObject();
        if (legal.has(operation)) {
            JsonObject text = new JsonObject();
            text.addProperty("__typename", operation.substring(3));
            text.add("html", legal.get(operation));
            data.add(operation, text);
            return result(data);
        }
        if (operation.equals("getFaq")) {
            JsonArray items = new JsonArray();
            for (JsonElement item : faq) {
                JsonObject entry = item.getAsJsonObject().deepCopy();
                entry.addProperty("__typename", "Faq");
                items.add(entry);
            }
            data.add(operation, items);
            return result(data);
        }
        if (operation.equals("signUp")) {
            if (store.account(str(v, "email")) != null) {
                return graphqlError("A user with this email already exists.");
            }
            AccountStore.Account account = store.createAccount(str(v, "email"), str(v, "password"));
            if (account == null) {
                return graphqlError("Email and password are required.");
            }
            synchronized (store) {
                account.marketing = v.has("marketing") && v.get("marketing").getAsBoolean();
                account.deviceId = str(v, "deviceId");
                account.locale = str(v, "locale");
                account.appsFlyerId = str(v, "appsFlyerId");
                account.marketingId = str(v, "marketingId");
            }
            if (v.has("trial") && v.get("trial").getAsBoolean()) {
                store.startTrial(account);
            }
            data.addProperty(operation, account.customerId);
            return result(data);
        }
        AccountStore.Account account = store.authenticate(str(v, "email"), str(v, "password"));
        if (account == null) {
            return graphqlError("Wrong email or password.");
        }
        synchronized (store) {
            switch (operation) {
                case "isUserVip":
                    data.addProperty(operation, account.isVip());
                    break;
                case "userTrialStatus": {
                    JsonObject status = new JsonObject();
                    status.addProperty("__typename", "TrialStatus");
                    status.addProperty("isOnTrial", account.isOnTrial());
                    status.addProperty("hasUsedTrial", account.trialUntil != 0);
                    data.add(operation, status);
                    break;
                }
                case "mobileSubscription":
                    account.plan = str(v, "type");
                    account.currency = str(v, "currency");
                    account.amount = str(v, "amount");
                    data.addProperty(operation, account.isVip() ? "active" : "pending");
                    break;
                case "syncPseudonymousMarketingData":
                    account.appsFlyerId = str(v, "appsFlyerId");
                    account.marketingId = str(v, "marketingId");
                    data.addProperty(operation, true);
                    break;
                default:
                    return graphqlError("Unknown operation " + operation);
            }
        }
        return result(data);
    }

    private static JsonObject result(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject graphqlError(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("errors", errors);
        return answer;
    }

    // ---- device registration ----

    private JsonElement device(HttpExchange exchange, String body) {
        Matcher path = DEVICE_PATH.matcher(exchange.getRequestURI().getPath());
        if (!exchange.getRequestMethod().equals("PUT") || !path.matches()) {
            return null;
        }
        Map<String, Object> device = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
            device.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : field.getValue().toString());
        }
        device.put("package_name", path.group(2));
        device.put("token", exchange.getRequestHeaders().getFirst("X-Carma-Authentication-Token"));
        store.addDevice(path.group(1), device);
        JsonObject answer = new JsonObject();
        answer.addProperty("customer_id", path.group(1));
        answer.addProperty("package_name", path.group(2));
        answer.addProperty("devices", store.devices(path.group(1)).size());
        return answer;
    }

    // ---- plumbing ----

    private void serve(HttpExchange exchange, Route route) throws IOException {
        try {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            int status = 200;
            JsonElement answer;
            try {
                answer = route.answer(exchange, body);
                if (answer == null) {
                    status = 404;
                    answer = error(404, "Not found: " + exchange.getRequestURI());
                }
            } catch (Exception e) {
                status = 400;
                answer = error(502, "Bad request: " + e);
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /** The account API's parameters: a flat JSON object (BODY mode) or a form (PARAMS mode). */
    private static Map<String, String> params(String body) {
        Map<String, String> params = new HashMap<>();
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                params.put(field.getKey(), field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : null);
            }
        } else {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** The JSON object in text, or null when text is no JSON object. */
    private static JsonObject object(String text) {
        try {
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A string member, or "" when absent or not a string. */
    private static String str(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static JsonElement resource(String name) {
        InputStream in = BackendServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path beside BackendServer");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
