// Stand-in for the pimsdk IM client library: one connection to the IM stand-in server, over a plain or TLS socket, in a framing of its own (not the library's):
// one JSON object per line, UTF-8.
//   client -> server  {"t":"login","body":"<text of options.makeLoginRequest()>"}
//   server -> client  {"t":"login_ack","body":"<text handed to options.parseLoginResponse()>"}   error code 0 = logged in
//   both ways         {"t":"msg","seq":"..","msgId":"..","from":"<username>","to":"<username>","time":<epoch ms>,"content":".."}
//   both ways         {"t":"ack","seq":"..","msgId":".."}   the server acks every msg; the client acks those onPacket accepts
//   server -> client  {"t":"disconnect","reason":<int>}   then the server closes the socket
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.commons.utils.FormatUtil;
import com.github.sunnysuperman.commons.utils.JSONUtil;
import com.github.sunnysuperman.pimsdk.packet.Message;
import com.github.sunnysuperman.pimsdk.packet.MessageAck;
import com.github.sunnysuperman.pimsdk.util.PimUtil;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PimClient {
    /** connect() result when the server cannot be reached or closes before answering the login. */
    private static final int ERROR_CONNECT = -1;

    private final PimClientOptions options;
    private final Map<String, Message> pending = new LinkedHashMap<>();
    private Socket socket;
    private Writer writer;
    private Timer timer;
    private volatile boolean connected;

    public PimClient(PimClientOptions options) {
        this.options = options;
    }

    /**
     * Opens the socket and logs in, blocking until the server answers. Returns 0 when logged in
     * (incoming packets then go to onPacket on the client's own reader thread), -1 when the
     * server cannot be reached, else the login error code.
     */
    public synchronized int connect() {
        try {
            socket = options.isSsl() ? options.getSslSocketFactory().createSocket() : new Socket();
            socket.connect(new InetSocketAddress(options.getServerHost(), options.getServerPort()), options.getConnectTimeoutSeconds() * 1000);
            socket.setSoTimeout(options.getConnectTimeoutSeconds() * 1000);
            writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Map<String, Object> login = new HashMap<>();
            login.put("t", "login");
            login.put("body", PimUtil.wrapString(options.makeLoginRequest()));
            write(login);
            String line = reader.readLine();
            if (line == null) {
                throw new EOFException("closed before the login answer");
            }
            String body = FormatUtil.parseString(JSONUtil.parseJSONObject(line).get("body"));
            int error = options.parseLoginResponse(PimUtil.wrapBytes(body)).getErrorCode();
            if (error != 0) {
                socket.close();
                return error;
            }
            socket.setSoTimeout(0);
            connected = true;
            timer = new Timer("pim-send-timeout", true);
            new Thread("pim-reader") {
                @Override
                public void run() {
                    read(reader);
                }
            }.start();
            return 0;
        } catch (IOException e) {
            options.getLogger().error("connect failed", e);
            closeSocket();
            return ERROR_CONNECT;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** Closes the connection; onDisconnected gets reason 0 and the messages still waiting for an ack. */
    public void disconnect() {
        close(0);
    }

    /**
     * With waitAck the message stays pending until the server acks it: without an ack within the
     * send timeout (when the options' check is on) it goes to onSendMessageTimeout, and at a
     * disconnect it is listed in the DisconnectInfo. Throws IllegalStateException when not connected.
     */
    public void sendMessage(final Message message, boolean waitAck) {
        if (!connected) {
            throw new IllegalStateException("not connected");
        }
        if (waitAck) {
            synchronized (pending) {
                pending.put(message.getSequenceID(), message);
            }
            if (options.isSendTimeoutCheck()) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        boolean timedOut;
                        synchronized (pending) {
                            timedOut = pending.remove(message.getSequenceID()) != null;
                        }
                        if (timedOut) {
                            options.onSendMessageTimeout(Collections.singletonList(message));
                        }
                    }
                }, options.getSendTimeoutSeconds() * 1000L);
            }
        }
        Map<String, Object> packet = new HashMap<>();
        packet.put("t", "msg");
        packet.put("seq", message.getSequenceID());
        packet.put("msgId", message.getMsgID());
        packet.put("from", message.getFrom().getUsername());
        packet.put("to", message.getTo().getUsername());
        packet.put("time", message.getTime().getTime());
        packet.put("content", message.getContentAsString());
        try {
            write(packet);
        } catch (IOException e) {
            options.getLogger().error("send failed", e);
            close(0);
        }
    }

    private void read(BufferedReader reader) {
        int reason = 0;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Map<String, Object> packet = JSONUtil.parseJSONObject(line);
                String type = FormatUtil.parseString(packet.get("t"));
                String seq = FormatUtil.parseString(packet.get("seq"));
                String msgId = FormatUtil.parseString(packet.get("msgId"));
                if ("msg".equals(type)) {
                    Message message = new Message();
                    message.setSequenceID(seq);
                    message.setMsgID(msgId);
                    message.setFrom(ClientID.wrap(FormatUtil.parseString(packet.get("from"))));
                    message.setTo(ClientID.wrap(FormatUtil.parseString(packet.get("to"))));
                    message.setTime(new Date(((Number) packet.get("time")).longValue()));
                    message.setContentString(FormatUtil.parseString(packet.get("content")));
                    if (options.onPacket(message)) {
                        Map<String, Object> ack = new HashMap<>();
                        ack.put("t", "ack");
                        ack.put("seq", seq);
                        ack.put("msgId", msgId);
                        write(ack);
                    }
                } else if ("ack".equals(type)) {
                    synchronized (pending) {
                        pending.remove(seq);
                    }
                    options.onPacket(new MessageAck(seq, msgId));
                } else if ("disconnect".equals(type)) {
                    reason = PimUtil.parseIntValue(packet.get("reason"), 0);
                    break;
                }
            }
        } catch (IOException e) {
            if (connected) {
                options.getLogger().error("connection lost", e);
            }
        }
        close(reason);
    }

    private void write(Map<String, Object> packet) throws IOException {
        synchronized (writer) {
            writer.write(JSONUtil.toJSONString(packet) + "\n");
            writer.flush();
        }
    }

    /** Ends the connection once, and tells onDisconnected. */
    private void close(int reason) {
        synchronized (this) {
            if (!connected) {
                return;
            }
            connected = false;
            timer.cancel();
            closeSocket();
        }
        List<Message> unacked;
        synchronized (pending) {
            unacked = new ArrayList<>(pending.values());
            pending.clear();
        }
        options.onDisconnected(new DisconnectInfo(reason, unacked));
    }

    private void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            options.getLogger().error(e);
        }
    }
}
