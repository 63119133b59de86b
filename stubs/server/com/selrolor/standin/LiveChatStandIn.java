// Stand-in for the live-room chat server the app's Java-WebSocket client (Draft_17) talks to.
package com.selrolor.standin;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import static com.selrolor.standin.StandIn.obj;
import static com.selrolor.standin.StandIn.parse;
import static com.selrolor.standin.StandIn.str;

/**
 * Frames are {a, p}. A connection opens with ?username=u.&lt;userId&gt;_&lt;mediaId&gt;/android&amp;password=&lt;session id&gt;;
 * {"a":"join","p":{"room":liveId}} puts it in that live's room and is answered join_ack.
 * The backend broadcasts chat, mute, unmute and suspend to a room through {@link #announce}; it sends no
 * "joined", "r" (reward) or "resume" frames.
 */
public class LiveChatStandIn extends WebSocketServer {

    private final Function<String, String> userOfSession;
    private final Map<WebSocket, String> rooms = new ConcurrentHashMap<>();

    /** userOfSession gives the user id of a session id, or null. */
    public LiveChatStandIn(int port, Function<String, String> userOfSession) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.userOfSession = userOfSession;
    }

    @Override
    public void stop() {
        try {
            super.stop(1000);
        } catch (InterruptedException ignored) {
        }
    }

    /** Sends the frame to every connection in the live's room. */
    public void announce(String liveId, JsonObject frame) {
        for (Map.Entry<WebSocket, String> e : rooms.entrySet())
            if (e.getValue().equals(liveId))
                e.getKey().send(frame.toString());
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String username = "", password = "";
        for (String kv : URI.create(handshake.getResourceDescriptor()).getQuery().split("&")) {
            if (kv.startsWith("username="))
                username = kv.substring(9);
            else if (kv.startsWith("password="))
                password = kv.substring(9);
        }
        String userId = username.substring(username.indexOf('.') + 1, username.indexOf('_'));
        if (!userId.equals(userOfSession.apply(password)))
            conn.close(CloseFrame.POLICY_VALIDATION, "Session invalid");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject frame = parse(message);
        if (str(frame, "a").equals("join")) {
            String room = str(frame.getAsJsonObject("p"), "room");
            rooms.put(conn, room);
            conn.send(obj("a", "join_ack", "p", obj("room", room)).toString());
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        rooms.remove(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn != null)
            rooms.remove(conn);
    }

    @Override
    public void onStart() {
        System.out.println("[stand-in] live chat on " + getAddress());
    }
}
