/*
 * Extends the base socket packet with one public PUser field p, which can be read directly or
 * through getP and setP.
 */
package com.selrolor.bean.packet;

public class MutePacket extends SocketPacket
{
    public PUser p;

    public PUser getP() {
        return p;
    }

    public void setP(PUser p) {
        this.p = p;
    }
}
