// Stand-in for the IM server the app's pimsdk connection talks to, in the framing of the pimsdk replacement (stubs/java PimClient).
package com.selrolor.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.selrolor.standin.StandIn.obj;
import static com.selrolor.standin.StandIn.parse;
import static com.selrolor.standin.StandIn.str;

/**
 * Logs a user in when the password is a session id of the user named "u.&lt;userId&gt;_&lt;mediaId&gt;/android",
 * acks every message, relays chat to the addressee when connected, and delivers each user's notices once connected.
 */
public class ImStandIn {

    private static class Conn {
        final Socket socket;
        final Writer out;
        String userId;
        String username;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        void send(JsonObject packet) {
            try {
                synchronized (out) {
                    out.write(packet + "\n");
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final int port;
    private final Function<String, String> userOfSession;
    private final Map<String, Conn> online = new HashMap<>();
    private final Map<String, List<JsonObject>> notices = new HashMap<>();
    private ServerSocket server;
    private int lastId;

    /** userOfSession gives the user id of a session id, or null; seeded holds {userId, type, snapshot, payload} notices, or is null. */
    public ImStandIn(int port, Function<String, String> userOfSession, JsonArray seeded) {
        this.port = port;
        this.userOfSession = userOfSession;
        if (seeded != null)
            for (JsonElement e : seeded) {
                JsonObject n = e.getAsJsonObject();
                queueNotice(str(n, "userId"), str(n, "type"), str(n, "snapshot"), n.getAsJsonObject("payload"));
            }
    }

    public ImStandIn start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress("127.0.0.1", port));
        new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    new Thread(() -> serve(s)).start();
                }
            } catch (IOException stopped) {
            }
        }, "im-stand-in").start();
        System.out.println("[stand-in] IM on 127.0.0.1:" + port);
        return this;
    }

    public synchronized void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : online.values())
            c.close();
        online.clear();
    }

    /** A notice {alert:1, type, snapshot, payload} for the user, sent now when connected, else at their next login. */
    public synchronized void queueNotice(String userId, String type, String snapshot, JsonObject payload) {
        notices.computeIfAbsent(userId, k -> new ArrayList<>()).add(obj("alert", 1, "type", type, "snapshot", snapshot, "payload", payload));
        deliver(userId);
    }

    private void serve(Socket socket) {
        Conn c = null;
        try {
            c = new Conn(socket);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject p = parse(line);
                if (str(p, "t").equals("login"))
                    login(c, parse(str(p, "body")));
                else if (str(p, "t").equals("msg") && c.userId != null)
                    relay(c, p);
            }
        } catch (IOException closed) {
        }
        synchronized (this) {
            if (c != null && c.userId != null)
                online.remove(c.userId, c);
        }
    }

    private void login(Conn c, JsonObject auth) {
        String u = str(auth, "u");
        String userId = userOf(u);
        boolean ok = userId.equals(userOfSession.apply(str(auth, "p")));
        c.send(obj("t", "login_ack", "body", obj("err", ok ? 0 : 1).toString()));
        if (!ok) {
            c.close();
            return;
        }
        c.userId = userId;
        c.username = u;
        synchronized (this) {
            online.put(userId, c);
            deliver(userId);
        }
    }

    /** The app sends the payload as a JSON string; the addressee gets it as an object, as an alert, from the sender's login name. */
    private void relay(Conn from, JsonObject p) {
        String msgId = String.valueOf(nextId());
        from.send(obj("t", "ack", "seq", p.get("seq"), "msgId", msgId));
        JsonObject content = parse(str(p, "content"));
        if (content.get("payload").isJsonPrimitive())
            content.add("payload", parse(content.get("payload").getAsString()));
        content.addProperty("alert", 1);
        Conn to;
        synchronized (this) {
            to = online.get(userOf(str(p, "to")));
        }
        if (to != null)
            to.send(msg(str(p, "seq"), msgId, from.username, to.username, content));
    }

    private synchronized void deliver(String userId) {
        Conn c = online.get(userId);
        if (c == null || !notices.containsKey(userId))
            return;
        for (JsonObject n : notices.remove(userId)) {
            String id = String.valueOf(nextId());
            c.send(msg(id, id, "system", c.username, n));
        }
    }

    private static JsonObject msg(String seq, String msgId, String from, String to, JsonObject content) {
        return obj("t", "msg", "seq", seq, "msgId", msgId, "from", from, "to", to, "time", System.currentTimeMillis(), "content", content.toString());
    }

    /** "u.42_1/android" gives "42". */
    private static String userOf(String username) {
        return username.substring(username.indexOf('.') + 1, username.indexOf('_'));
    }

    private synchronized int nextId() {
        return ++lastId;
    }
}
