// Stand-in for the pimsdk IM client library: keepalive settings. The stand-in connection sends no pings, so they are accepted and unused.
package com.github.sunnysuperman.pimsdk.keepalive;

public class DefaultKeepAlivePolicy {

    public static class DefaultKeepAlivePolicyOptions {
        public DefaultKeepAlivePolicyOptions setReadTimeout(int readTimeoutMillis) {
            return this;
        }
    }
}
