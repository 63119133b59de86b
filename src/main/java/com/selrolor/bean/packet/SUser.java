package com.selrolor.bean.packet;

/**
 * Declares another empty type in the packet package, with no members.
 */
public class SUser {
}
