/*
 * Base class for the packet types, holding the public string fields a and t and a set of string
 * constants prefixed A_TYPE_. Subclasses such as JoinedPacket and MutePacket add their own payload
 * fields on top.
 */
package com.selrolor.bean.packet;

public class SocketPacket {

    /**
     * Compare these constants with equals, not ==, because a packet whose strings come from parsed
     * text holds different String instances.
     */
    public static final String A_TYPE_GIFT = "gift";
    public static final String A_TYPE_GIFT_ACK = "gift_ack";
    public static final String A_TYPE_JOIN = "join";
    public static final String A_TYPE_JOIN_ACK = "join_ack";
    public static final String A_TYPE_JOINED = "joined";
    public static final String A_TYPE_QUIT = "quit";
    public static final String A_TYPE_SAY = "say";
    public static final String A_TYPE_G = "g";
    public static final String A_TYPE_S = "s";
    public static final String A_TYPE_RESUME = "resume";
    public static final String A_TYPE_R = "r";
    public static final String A_TYPE_START = "start";
    public static final String A_TYPE_END = "end";
    public static final String A_TYPE_SUSPEND = "suspend";
    public static final String A_TYPE_MUTE = "mute";
    public static final String A_TYPE_ERROR = "error";

    /**
     * Both fields are public and also have accessors; direct access and the getters and setters
     * read and write the same storage.
     */
    public String a;
    public String t;


    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
