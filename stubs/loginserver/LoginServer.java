package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's login server, which can't be had here: a JDK-only HTTP server on
 * 127.0.0.1 that answers POST .../ag_reg and .../ag_login with {"result":..,"msg":".."} and keeps
 * the accounts it registers while it runs. Run: java stubs/loginserver/LoginServer.java PORT
 */
public class LoginServer {

    private final Map<String, String> mAccounts = new ConcurrentHashMap<>();
    private final HttpServer mServer;

    public LoginServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String username = form.getOrDefault("username", "");
        String password = form.getOrDefault("password", "");
        String answer;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = answer(false, "只接受 POST");
        } else if (path.endsWith("/ag_reg")) {
            if (username.isEmpty() || password.isEmpty()) {
                answer = answer(false, "用户名和密码不能为空");
            } else if (mAccounts.putIfAbsent(username, password) != null) {
                answer = answer(false, "用户名 " + username + " 已被注册");
            } else {
                answer = answer(true, "注册成功");
            }
        } else if (path.endsWith("/ag_login")) {
            String saved = mAccounts.get(username);
            if (saved == null) {
                answer = answer(false, "用户 " + username + " 不存在");
            } else if (!saved.equals(password)) {
                answer = answer(false, "密码错误");
            } else {
                exchange.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID() + "; Path=/; HttpOnly");
                answer = answer(true, "登录成功");
            }
        } else {
            status = 404;
            answer = answer(false, "没有 " + path);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String answer(boolean result, String msg) {
        return "{\"result\":" + result + ",\"msg\":\"" + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8080");
        new LoginServer(port);
        System.out.println("login server stand-in on http://127.0.0.1:" + port + "/Oauth/");
    }
}
