/*
 * Names the kinds of content that can be shared; the label given to each constant is not stored in
 * any field.
 */
package com.selrolor.type;

public enum ShareType  {
    BUNDLE("专栏"),
    COURSE("单品课程"),
    TRIANER("老师"),
    PRESENT("赠送"),
    COMMUNITY("社群"),
    WXPAY("微信支付"),
    MEMUPDATE("会员升级"),
    GRADEUPDATE("代理商升级"),
    LIVE("老师直播"),
    LIVELIVE("直播详情"),
    QUESTIONDETAIL("学问详情"),
    MYQUESTION("我的问答"),
    QUESTIONHOME("问答专区"),
    ACTIVITY("活动");

    ShareType(String bundle) {

    }
}
