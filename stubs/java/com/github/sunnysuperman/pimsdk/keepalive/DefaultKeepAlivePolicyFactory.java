// Stand-in for the pimsdk IM client library: makes the keepalive policy (unused by the stand-in connection, which sends no pings).
package com.github.sunnysuperman.pimsdk.keepalive;

public class DefaultKeepAlivePolicyFactory {
    public DefaultKeepAlivePolicyFactory(DefaultKeepAlivePolicy.DefaultKeepAlivePolicyOptions options) {
    }
}
