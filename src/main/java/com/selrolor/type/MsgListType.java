/*
 * Describes the kinds of entries in a message list. Each carries a Chinese title, an int value (0
 * for the notice kinds, 1 for chat, 2 for the divider), an optional target class and a type
 * string. The setters change the enum constants themselves, so every user of a constant sees the
 * change.
 */
package com.selrolor.type;

public enum MsgListType {
    SYSTEMTYPE("系统通知", 0,null,""),
    ORDERTYPE("订单消息",0,null, "trade_paid"),
    SPREADTYPE("审核消息",0,null,"promoter_apply"),
    CHATTINGTYPE("聊天消息", 1 ,null,""),
    DIVIDER("分割线",2,null,""),
    ORDERDIVERY("订单已经发货", 0 , null, "trade_deliverystart");
    //状态类型
    private String title;
    //type value
    private int typeValue;
    //跳转页面类
    private Class jumpClass;

    //消息 type
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Class getJumpClass() {
        return jumpClass;
    }

    /**
     * Prefixes a fixed package name to the simple class name. If no such class exists, the stack
     * trace is printed and jumpClass keeps its previous value, which starts as null for every
     * constant.
     */
    public void setJumpClass(String jumpClassStr) {
        Class cls = null;
        try {
             cls = Class.forName("com.cyjx.herowang.ui.activity.message." + jumpClassStr);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        this.jumpClass = cls;
    }

    public void setJumpClass(Class jumpClass) {
        this.jumpClass = jumpClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    MsgListType(String title, int typeValue, Class jumpClass, String type){
        this.title = title;
        this.typeValue = typeValue;
        this.jumpClass = jumpClass;
        this.type = type;
    }
}
