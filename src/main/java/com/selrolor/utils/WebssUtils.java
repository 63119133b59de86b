/*
 * For URLs starting with "wss", gives the WebSocket client a socket from the default SSL socket
 * factory; other URLs keep the client's own socket. A failure to create the socket is only
 * printed.
 */
package com.selrolor.utils;

import org.java_websocket.client.WebSocketClient;

import java.io.IOException;

import javax.net.ssl.SSLSocketFactory;

/**
 * wss 地址的 WebSocket 要用 SSL socket 连接
 */
public class WebssUtils {

    public static void sSUrlFactory(String url, WebSocketClient client) {
        if (url.startsWith("wss")) {
            try {
                client.setSocket(SSLSocketFactory.getDefault().createSocket());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
