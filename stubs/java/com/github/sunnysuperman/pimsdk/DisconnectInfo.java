// Stand-in for the pimsdk IM client library: why a connection ended, and the sent messages that were never acked.
package com.github.sunnysuperman.pimsdk;

import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.List;

public class DisconnectInfo {
    private final int reason;
    private final List<Message> pendingMessages;

    DisconnectInfo(int reason, List<Message> pendingMessages) {
        this.reason = reason;
        this.pendingMessages = pendingMessages;
    }

    /** The reason the server gave in its disconnect packet; 0 when the connection was closed here or lost. */
    public int getReason() {
        return reason;
    }

    public List<Message> getPendingMessages() {
        return pendingMessages;
    }
}
