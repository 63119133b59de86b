/*
 * Maps integer course-type and order-status codes to display strings from Android string
 * resources. Each of the three static maps is filled by its own init method the first time its
 * getter finds it empty. Later calls read the cached strings, so they reflect the resources as
 * resolved through the first Context passed. Any code without an entry yields null.
 */
package com.selrolor.type;

import android.content.Context;

import com.selrolor.R;

import java.util.HashMap;
import java.util.Map;

public class CourseType {
    /**
     * Course type code to label; codes 2 and 23 share the same string resource, as do codes 5 and
     * 6.
     */
    private static final Map<Integer,String> courseTypeMap = new HashMap<>();
    private static final Map<Integer,String> orderTypeMap = new HashMap<>();
    /**
     * Order status code to title; it has no entry for 1, so getTypeTitle(1, ...) returns null
     * while getOrderTypeName(1, ...) returns a string.
     */
    private static final Map<Integer,String> orderTitleMap = new HashMap<>();

    /**
     * The Context is only read while the map is still empty; after that, any Context passed in,
     * even a different one, is ignored.
     */
    public static String getTypeName(int couseType, Context context){
        if (courseTypeMap.size() == 0)
            initCourseTypes(context);
        return courseTypeMap.get(couseType);
    }


    public static String getTypeTitle(int key, Context context){
        if (orderTitleMap.size() == 0)
            initOrderTitle(context);
        return orderTitleMap.get(key);
    }

    /**
     * Uses the same keys as initOrderTypes except 1: 2 through 6, 8, 9, 97 and 98.
     */
    private static void initOrderTitle(Context context) {
        orderTitleMap.put(2,context.getString(R.string.wait_buyer_pay));
        orderTitleMap.put(3,context.getString(R.string.wait_saller_send));
        orderTitleMap.put(4,context.getString(R.string.wait_buyer_recieve));
        orderTitleMap.put(5,context.getString(R.string.wait_buyer_commit));
        orderTitleMap.put(6,context.getString(R.string.order_complicate));
        orderTitleMap.put(8,context.getString(R.string.order_cancle));
        orderTitleMap.put(9,context.getString(R.string.order_closed));
        orderTitleMap.put(97,context.getString(R.string.order_wait_review));
        orderTitleMap.put(98,context.getString(R.string.order_wait_account));
    }


    public static String getOrderTypeName(int key, Context context){
        if (orderTypeMap.size() == 0)
            initOrderTypes(context);
        return orderTypeMap.get(key);
    }

    private static void initOrderTypes(Context context) {
        orderTypeMap.put(1,context.getString(R.string.waite_comfirm));
        orderTypeMap.put(2,context.getString(R.string.waite_pay));
        orderTypeMap.put(3,context.getString(R.string.waite_send));
        orderTypeMap.put(4,context.getString(R.string.waite_recieve));
        orderTypeMap.put(5,context.getString(R.string.waite_commit));
        orderTypeMap.put(6,context.getString(R.string.order_complicated));
        orderTypeMap.put(8,context.getString(R.string.order_cancled));
        orderTypeMap.put(9,context.getString(R.string.order_has_closed));
        orderTypeMap.put(97,context.getString(R.string.order_waite_review));
        orderTypeMap.put(98,context.getString(R.string.waite_account));
    }


    private static void initCourseTypes(Context context) {
        courseTypeMap.put(1,context.getString(R.string.audio_title));
        courseTypeMap.put(2,context.getString(R.string.vedio_title));
        courseTypeMap.put(3,context.getString(R.string.article_title));
        courseTypeMap.put(5,context.getString(R.string.av_live_title));
        courseTypeMap.put(21,context.getString(R.string.bundle_title));
        courseTypeMap.put(23,context.getString(R.string.vedio_title));
        courseTypeMap.put(6,context.getString(R.string.av_live_title));
    }
}
