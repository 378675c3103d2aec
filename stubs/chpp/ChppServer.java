/*
 * Stand-in for the game's CHPP server, for local runs and tests. It is NOT the real server: it
 * signs a user in with a plain OAuth 1.0a flow (no signature checks) and answers the XML files
 * the app asks for at /chppxml.ashx/, computed from a small made-up world (see ChppWorld and
 * world.xml). Point the app at it with the system property chpp.url=url().
 */
package chpp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs a JDK HttpServer on the loopback address with one synchronized handler, so requests are
 * served one at a time. Calls to /chppxml.ashx need an access token issued by this server and are
 * answered by the world. The three OAuth paths move a token through requestTokens: a request token
 * is issued, authorize adds a verifier, and the access step removes it and adds an entry to
 * accessTokens. Tokens are held only in memory and are lost when the server stops.
 */
public final class ChppServer {

    private static final String FORM = "application/x-www-form-urlencoded";
    private static final Pattern HEADER_PARAM = Pattern.compile("([\\w.-]+)=\"([^\"]*)\"");

    private final HttpServer http;
    private final ChppWorld world;
    private final SecureRandom random = new SecureRandom();
    /** Request token -> {secret, callback, verifier (null until authorized)}. */
    private final Map<String, String[]> requestTokens = new HashMap<>();
    /** Access token -> id of the user it belongs to. */
    private final Map<String, String> accessTokens = new HashMap<>();

    private ChppServer(int port) throws IOException {
        world = ChppWorld.load(System.currentTimeMillis());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static ChppServer start(int port) throws IOException {
        return new ChppServer(port);
    }

    /** "http://127.0.0.1:PORT", the value for the app's chpp.url property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8123).url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = params(ex);
            Map<String, String> header = oauthHeader(ex);
            if (path.startsWith("/chppxml.ashx")) {
                String user = accessTokens.get(header.get("oauth_token"));
                if (user == null) {
                    send(ex, 401, "text/plain", "Unauthorized: no issued access token in the OAuth header");
                } else {
                    send(ex, 200, "text/xml; charset=utf-8", world.answer(user, params));
                }
                return;
            }
            params.putAll(header);
            switch (path) {
                case "/oauth/request_token.ashx":
                    requestToken(ex, params);
                    break;
                case "/oauth/authorize.aspx":
                    authorize(ex, params);
                    break;
                case "/oauth/access_token.ashx":
                    accessToken(ex, params);
                    break;
                default:
                    send(ex, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString());
        } finally {
            ex.close();
        }
    }

    private void requestToken(HttpExchange ex, Map<String, String> p) throws IOException {
        if (p.getOrDefault("oauth_consumer_key", "").isEmpty()) {
            send(ex, 401, "text/plain", "oauth_problem=consumer_key_unknown");
            return;
        }
        String token = randomHex();
        String secret = randomHex();
        // A missing oauth_callback is taken as oob here, although OAuth 1.0a requires the consumer
        // to send one on this request.
        requestTokens.put(token, new String[] {secret, p.getOrDefault("oauth_callback", "oob"), null});
        send(ex, 200, FORM, "oauth_token=" + token + "&oauth_token_secret=" + secret
                + "&oauth_callback_confirmed=true");
    }

    /** Answers as the sign-in page does once the user agrees: back to the callback with a verifier. */
    private void authorize(HttpExchange ex, Map<String, String> p) throws IOException {
        String token = p.get("oauth_token");
        String[] request = token == null ? null : requestTokens.get(token);
        if (request == null) {
            send(ex, 401, "text/plain", "oauth_problem=token_rejected");
            return;
        }
        request[2] = randomHex().substring(0, 12);
        if ("oob".equals(request[1])) {
            send(ex, 200, "text/plain", "oauth_verifier=" + request[2]);
            return;
        }
        ex.getResponseHeaders().set("Location", request[1] + (request[1].contains("?") ? "&" : "?")
                + "oauth_token=" + URLEncoder.encode(token, "UTF-8") + "&oauth_verifier=" + request[2]);
        ex.sendResponseHeaders(302, -1);
    }

    private void accessToken(HttpExchange ex, Map<String, String> p) throws IOException {
        String token = p.get("oauth_token");
        String[] request = token == null ? null : requestTokens.get(token);
        if (request == null || request[2] == null || !request[2].equals(p.get("oauth_verifier"))) {
            send(ex, 401, "text/plain", "oauth_problem=token_rejected_or_verifier_invalid");
            return;
        }
        requestTokens.remove(token);
        String access = randomHex();
        String secret = randomHex();
        // Every access token is bound to the world's single signed-in user, whoever authorized it,
        // whereas a provider binds it to the account that signed in.
        accessTokens.put(access, world.signedInUser());
        send(ex, 200, FORM, "oauth_token=" + access + "&oauth_token_secret=" + secret);
    }

    /** Query parameters, plus those of a form body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith(FORM)) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            decodeForm(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decodeForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The oauth_* parameters of an "Authorization: OAuth k="v", ..." header (values percent-encoded). */
    private static Map<String, String> oauthHeader(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.regionMatches(true, 0, "OAuth ", 0, 6)) {
            Matcher m = HEADER_PARAM.matcher(header);
            while (m.find()) {
                p.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
            }
        }
        return p;
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
