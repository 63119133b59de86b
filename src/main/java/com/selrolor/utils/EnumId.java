/*
 * Holds string key names for live, user and bundle IDs.
 */
package com.selrolor.utils;

public class EnumId
{
    public static final String KEY_LIVE_ID = "liveId";

    public static final String KEY_USER_ID = "userId";

    public static final String KEY_Bundle_ID = "bundleId";
}
