// Stand-in for the pimsdk IM client library: the address of a sender or receiver.
package com.github.sunnysuperman.pimsdk;

public class ClientID {
    private final String username;

    private ClientID(String username) {
        this.username = username;
    }

    public static ClientID wrap(String username) {
        return new ClientID(username);
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String toString() {
        return username;
    }
}
