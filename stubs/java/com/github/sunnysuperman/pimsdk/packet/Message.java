// Stand-in for the pimsdk IM client library: a chat message, sent with PimClient.sendMessage or received through onPacket.
package com.github.sunnysuperman.pimsdk.packet;

import com.github.sunnysuperman.pimsdk.ClientID;
import com.github.sunnysuperman.pimsdk.Packet;

import java.util.Date;

public class Message extends Packet {
    private String content;
    private String sequenceID;
    private String msgID;
    private ClientID from;
    private ClientID to;
    private Date time;

    public String getContentAsString() {
        return content;
    }

    public void setContentString(String content) {
        this.content = content;
    }

    /** Chosen by the sender; the ack of this message carries it back. */
    public String getSequenceID() {
        return sequenceID;
    }

    public void setSequenceID(String sequenceID) {
        this.sequenceID = sequenceID;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public ClientID getFrom() {
        return from;
    }

    public void setFrom(ClientID from) {
        this.from = from;
    }

    public ClientID getTo() {
        return to;
    }

    public void setTo(ClientID to) {
        this.to = to;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /** The stand-in framing carries no extra bytes. */
    public byte[] getExtra() {
        return null;
    }
}
