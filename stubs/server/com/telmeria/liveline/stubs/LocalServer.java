package com.telmeria.liveline.stubs;

import com.google.firebase.database.f;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for the servers the app reads: the realtime database (matches, scoreboards/<matchId>)
 * and the commentary provider (provider/list, provider/<id>/commentary,
 * provider/<id>/mini-commentary). It holds one JSON tree loaded from a file, on the port of the
 * "server" setting in liveline.properties. GET of a path, with or without ".json", answers its
 * subtree (null where there is none); PUT of a path replaces that subtree with the JSON sent.
 */
public class LocalServer implements HttpHandler {

    private final HttpServer server;
    private Object tree;

    private LocalServer(String dataFile) throws Exception {
        tree = new JSONTokener(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).nextValue();
        // the port of the database's address, which the app's stand-in client reads from the settings
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(f.c().a().toString()).getPort()), 0);
        server.createContext("/", this);
        server.start();
    }

    public static LocalServer start(String dataFile) throws Exception {
        return new LocalServer(dataFile);
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("\\.json$", "").replaceAll("^/+|/+$", "");
        String[] keys = path.isEmpty() ? new String[0] : path.split("/+");
        int status = 200;
        String answer;
        try {
            if (exchange.getRequestMethod().equals("PUT")) {
                answer = put(keys, new JSONTokener(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).nextValue());
            } else {
                answer = get(keys);
            }
        } catch (JSONException | RuntimeException e) {
            // Failures answer a bare JSON string with status 400, where the database's REST API
            // answers an object holding an "error" field.
            status = 400;
            answer = JSONObject.quote(e.getMessage());
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String get(String[] keys) {
        Object node = tree;
        for (String key : keys) {
            node = child(node, key);
        }
        return node == null ? "null" : node instanceof String ? JSONObject.quote((String) node) : node.toString();
    }

    /**
     * A null that is sent is kept as a JSON null under its key, so the parent's GET still lists
     * it, where the database deletes the location instead.
     */
    private synchronized String put(String[] keys, Object value) throws JSONException {
        if (keys.length == 0) {
            tree = value;
            return get(keys);
        }
        if (!(tree instanceof JSONObject) && !(tree instanceof JSONArray)) {
            tree = new JSONObject();
        }
        Object node = tree;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = child(node, keys[i]);
            if (!(next instanceof JSONObject) && !(next instanceof JSONArray)) {
                next = new JSONObject();
                set(node, keys[i], next);
            }
            node = next;
        }
        set(node, keys[keys.length - 1], value);
        return get(keys);
    }

    private static Object child(Object node, String key) {
        if (node instanceof JSONObject) {
            return ((JSONObject) node).opt(key);
        }
        if (node instanceof JSONArray && key.matches("\\d+")) {
            return ((JSONArray) node).opt(Integer.parseInt(key));
        }
        return null;
    }

    private static void set(Object node, String key, Object value) throws JSONException {
        if (node instanceof JSONArray) {
            ((JSONArray) node).put(Integer.parseInt(key), value);
        } else {
            ((JSONObject) node).put(key, value);
        }
    }
}
