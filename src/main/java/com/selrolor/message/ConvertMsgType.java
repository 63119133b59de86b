/*
 * Maps string codes to MsgSendType and MsgSendRecieveType constants through two static lookup
 * tables. Each getter fills its table on first use, when the table is still empty, with keys made
 * from each constant's getTypeValue() turned into a string. It then returns the matching constant,
 * or null for a code that was not registered.
 */
package com.selrolor.message;

import com.selrolor.type.MsgSendRecieveType;
import com.selrolor.type.MsgSendType;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息类型转化
 */

public class ConvertMsgType {
    /**
     * Keys are built as "" + getTypeValue(), so callers must pass the code in that same string
     * form.
     */
    private static final Map<String, MsgSendType> sendStatusMap = new HashMap<>();
    private static final Map<String, MsgSendRecieveType> whoSendTypeMap = new HashMap<>();


    /**
     * Only the four registered send states resolve; any other string, including null, returns
     * null.
     */
    public static MsgSendType getSendStatusMap(String typeStr) {
        if (sendStatusMap.size() == 0) {
            initSendStatusMap();
        }
        return sendStatusMap.get(typeStr);
    }

    private static void initSendStatusMap() {
        sendStatusMap.put("" + MsgSendType.UPLOADDING.getTypeValue(), MsgSendType.UPLOADDING);
        sendStatusMap.put("" + MsgSendType.UPLOADFAILED.getTypeValue(), MsgSendType.UPLOADFAILED);
        sendStatusMap.put("" + MsgSendType.IMFAILED.getTypeValue(), MsgSendType.IMFAILED);
        sendStatusMap.put("" + MsgSendType.UPLOADSUCCESS.getTypeValue(), MsgSendType.UPLOADSUCCESS);
    }


    /**
     * Resolves the sender or receiver kind from its string code; an unknown code returns null.
     */
    public static MsgSendRecieveType getWhoseType(String typeStr) {
        if (whoSendTypeMap.size() == 0) {
            initWhoSendMap();
        }
        return whoSendTypeMap.get(typeStr);
    }

    private static void initWhoSendMap() {
        whoSendTypeMap.put("" + MsgSendRecieveType.USERSEND.getTypeValue(), MsgSendRecieveType.USERSEND);
        whoSendTypeMap.put("" + MsgSendRecieveType.USERRECIEVE.getTypeValue(), MsgSendRecieveType.USERRECIEVE);
        whoSendTypeMap.put("" + MsgSendRecieveType.USERPICSEND.getTypeValue(), MsgSendRecieveType.USERPICSEND);
        whoSendTypeMap.put("" + MsgSendRecieveType.USEPICRRECIEVE.getTypeValue(), MsgSendRecieveType.USEPICRRECIEVE);
    }


}
