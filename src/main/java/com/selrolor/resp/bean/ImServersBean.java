/*
 * Read-only host, port and int ssl value; port and ssl default to 0 when unset.
 */
package com.selrolor.resp.bean;

public class ImServersBean {
    private String host;
    private int port;
    private int ssl;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getSsl() {
        return ssl;
    }
}
