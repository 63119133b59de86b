// Stand-in for the pimsdk IM client library: a packet the client delivers to PimClientOptions.onPacket.
package com.github.sunnysuperman.pimsdk;

public abstract class Packet {
}
