/*
 * A Message whose content is a JSON object with "type" and "payload" keys. The constructor builds
 * that map and serialises it into the content string. The getters reuse the map, or parse it from
 * the content string the first time they are called on an instance whose map is still null.
 */
package com.selrolor.message;

import com.github.sunnysuperman.commons.utils.FormatUtil;
import com.github.sunnysuperman.commons.utils.JSONUtil;
import com.github.sunnysuperman.pimsdk.packet.Message;

import java.util.HashMap;
import java.util.Map;

/**
 * im自定义消息包
 */
public class JSONMessage extends Message {

    private Map<String, Object> contentAsMap;

    public JSONMessage(String contentType, Object contentPayload) {
        Map<String, Object> contentAsMap = new HashMap<>(2);
        contentAsMap.put("type", contentType);
        contentAsMap.put("payload", contentPayload);
        this.contentAsMap = contentAsMap;
        setContentString(JSONUtil.toJSONString(contentAsMap));
    }

    /**
     * Parsed once and cached; it stays null when the content is not a JSON object, and then both
     * getters below throw "Bad content".
     */
    public Map<String, Object> getContentAsMap() {
        if (contentAsMap == null) {
            contentAsMap = JSONUtil.parseJSONObject(getContentAsString());
        }
        return contentAsMap;
    }

    /**
     * Returns the "type" entry converted to a string with FormatUtil.parseString.
     */
    public String getContentType() {
        Map<String, Object> map = getContentAsMap();
        if (map == null) {
            throw new RuntimeException("Bad content");
        }
        return FormatUtil.parseString(map.get("type"));
    }

    public Object getContentPayload() {
        Map<String, Object> map = getContentAsMap();
        if (map == null) {
            throw new RuntimeException("Bad content");
        }
        return map.get("payload");
    }
    public String getContentJsonStr() {
        return getContentAsString();
    }
}
