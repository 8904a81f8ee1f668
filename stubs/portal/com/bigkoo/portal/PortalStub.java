/*
 * Stand-in for the school portal, which can't be had here: a small HTTPS server on 127.0.0.1:443
 * answering the portal's form posts from the data in stubs/portal.json (system property
 * portal.data). Its key is the keystore named by javax.net.ssl.trustStore, which the app's side
 * trusts; stubs/hosts points the portal's host names here. Changes (passwords, clock-ins) are kept
 * in memory only. Anything else is 404.
 */
package com.bigkoo.portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalStub {

    private static HttpsServer server;
    private static JSONObject data;

    /** Starts the server once for this JVM and loads the data file afresh. */
    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("portal.data"))), StandardCharsets.UTF_8));
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", PortalStub::handle);
        server.start();
    }

    /** Stops the server, as when the network is down; start brings it back. */
    public static void stop() {
        server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        Object answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), form);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized Object answer(String path, Map<String, String> form) throws JSONException {
        String username = form.get("username");
        switch (path) {
            case "/appapi/Newslist/newslist":
                return pick(data.getJSONArray("articles"), null, null, "id", "title", "date", "author", "view");
            case "/appapi/Newslist/newscontent":
                return pick(data.getJSONArray("articles"), "id", form.get("id"));
            case "/appapi/Work/Worklist":
                return data.getJSONArray("works");
            case "/appapi/Work/workone":
                return pick(data.getJSONArray("works"), "id", form.get("id"));
            case "/appapi/Login/findstu": {
                JSONObject user = user(form.get("sid"));
                return user == null ? new JSONObject() : new JSONObject().put("name", user.getString("name"));
            }
            case "/appapi/Login/login": {
                JSONObject user = user(username);
                if (user == null || !user.getString("password").equals(form.get("password"))) {
                    return new JSONObject().put("error", "wrong username or password");
                }
                return pick(new JSONArray().put(user), null, null, "username", "user", "state", "name", "course").getJSONObject(0);
            }
            case "/appapi/Login/repass": {
                JSONObject user = user(username);
                if (user == null || !user.getString("password").equals(form.get("oldpass"))) {
                    return new JSONObject().put("ok", false).put("error", "wrong old password");
                }
                user.put("password", form.get("newpass"));
                return new JSONObject().put("ok", true);
            }
            case "/appapi/Kaoqin/kaoqin":
                return pick(data.getJSONArray("kaoqin"), "username", username, "time", "state");
            case "/appapi/Kaoqin/daka": {
                JSONObject record = new JSONObject().put("username", username)
                        .put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).put("state", "已打卡");
                data.getJSONArray("kaoqin").put(record);
                return record;
            }
            default:
                return null;
        }
    }

    private static JSONObject user(String username) throws JSONException {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("username").equals(username)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** The rows whose field key equals value (all rows when key is null), cut to the given fields (all when none). */
    private static JSONArray pick(JSONArray rows, String key, String value, String... fields) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (key != null && !row.getString(key).equals(value)) {
                continue;
            }
            JSONObject out = fields.length == 0 ? row : new JSONObject();
            for (String field : fields) {
                out.put(field, row.get(field));
            }
            result.put(out);
        }
        return result;
    }
}
