// Stand-in for the pimsdk IM client library: the server's ack of a message this client sent.
package com.github.sunnysuperman.pimsdk.packet;

import com.github.sunnysuperman.pimsdk.Packet;

public class MessageAck extends Packet {
    private final String sequenceID;
    private final String msgID;

    public MessageAck(String sequenceID, String msgID) {
        this.sequenceID = sequenceID;
        this.msgID = msgID;
    }

    public String getSequenceID() {
        return sequenceID;
    }

    /** The id the server gave the message. */
    public String getMsgID() {
        return msgID;
    }
}
