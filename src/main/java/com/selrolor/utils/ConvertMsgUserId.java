/*
 * Returns the text between the first '.' and the first '_' of a username, given directly or as a
 * message sender; "u.42_x" gives "42".
 */
package com.selrolor.utils;

import com.github.sunnysuperman.pimsdk.ClientID;
import com.github.sunnysuperman.pimsdk.packet.Message;

public class ConvertMsgUserId {
    public static String getFromUserId(String userName){
        // With no '.', the start is 0; with no '_', substring throws.
        int satrtIndex = userName.indexOf(".");
        int endIndex = userName.indexOf("_");
        return userName.substring(satrtIndex+1,endIndex);
    }

    public static String getFromUserId(Message ack){
        ClientID clientID = ack.getFrom();
        String userName = clientID.getUsername();
        int satrtIndex = userName.indexOf(".");
        int endIndex = userName.indexOf("_");
        return userName.substring(satrtIndex+1,endIndex);
    }


}
