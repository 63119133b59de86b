// Stand-in for the pimsdk IM client library: a client's settings, and the hooks (subclass overrides) through which it builds the login and hands over what arrives.
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.keepalive.DefaultKeepAlivePolicyFactory;
import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public abstract class PimClientOptions {
    private String serverHost;
    private int serverPort;
    private boolean ssl;
    private SSLSocketFactory sslSocketFactory;
    private String username;
    private String password;
    private boolean sendTimeoutCheck;
    private int sendTimeoutSeconds = 20;
    private boolean compressEnabled;
    private int connectTimeoutSeconds = 30;
    private PimLogger logger;

    /** An incoming Message or MessageAck, on the client's reader thread. For a Message, true sends an ack back. */
    protected abstract boolean onPacket(Packet packet);

    /** Messages sent with waitAck that got no ack within the send timeout. */
    protected abstract void onSendMessageTimeout(List<Message> timeoutMessages);

    protected abstract void onDisconnected(DisconnectInfo disconnectInfo);

    protected abstract byte[] makeLoginRequest();

    protected abstract LoginResponse parseLoginResponse(byte[] body);

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    String getServerHost() {
        return serverHost;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    int getServerPort() {
        return serverPort;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }

    boolean isSsl() {
        return ssl;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    /** No extra login options are set in this stand-in. */
    public Map<String, Object> getLoginOptions() {
        return null;
    }

    public void setSendTimeoutCheck(boolean sendTimeoutCheck) {
        this.sendTimeoutCheck = sendTimeoutCheck;
    }

    boolean isSendTimeoutCheck() {
        return sendTimeoutCheck;
    }

    public void setSendTimeoutSeconds(int sendTimeoutSeconds) {
        this.sendTimeoutSeconds = sendTimeoutSeconds;
    }

    int getSendTimeoutSeconds() {
        return sendTimeoutSeconds;
    }

    /** The stand-in server acks every message, so this is accepted and unused. */
    public void setSendReceipt(boolean sendReceipt) {
    }

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    public boolean isCompressEnabled() {
        return compressEnabled;
    }

    public void setConnectTimeoutSeconds(int connectTimeoutSeconds) {
        this.connectTimeoutSeconds = connectTimeoutSeconds;
    }

    int getConnectTimeoutSeconds() {
        return connectTimeoutSeconds;
    }

    public void setLogger(PimLogger logger) {
        this.logger = logger;
    }

    PimLogger getLogger() {
        return logger;
    }

    /** The stand-in connection sends no pings, so the policy is accepted and unused. */
    public void setKeepAlivePolicyFactory(DefaultKeepAlivePolicyFactory factory) {
    }
}
