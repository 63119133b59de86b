/*
 * Extends the base socket packet with two public fields, p and f, each also reachable through a
 * getter and setter that act on the same field.
 */
package com.selrolor.bean.packet;

public class JoinedPacket extends SocketPacket {
    public PUser p;
    public SUser f;

    public PUser getP() {
        return p;
    }

    public void setP(PUser p) {
        this.p = p;
    }

    public SUser getF() {
        return f;
    }

    public void setF(SUser f) {
        this.f = f;
    }
}
