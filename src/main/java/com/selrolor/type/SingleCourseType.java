/*
 * Lists course and product kinds, each with a Chinese label and a numeric code. All of these codes
 * except 22 are also keys of the course label map in CourseType.
 */
package com.selrolor.type;

public enum SingleCourseType {
    COURSEVIDEO("视频", 2),          //视频课程
    COURSEAUDIO("音频", 1),          //语音课程
    COURSEPICTEXT("图文",3),          //图文课程
    COURSELIVE("语音直播课程", 5),     //语音直播课程
    SPECAILCLUMN("专栏", 21),         //专栏
    COMMUNITY("社群", 22),            //社群
    PRODUCT("商品", 23),                 //商品
    COURSEVEDIOLIVE("视频直播课程", 6),        //视屏直播课程
    /**
     * PRODUCTLIVE carries 5, the same value as COURSELIVE, so the int alone cannot tell these two
     * apart.
     */
    PRODUCTLIVE("添加商品直播", 5);                //添加商品直播
    private String flowContent;
    private int typeValue;
    SingleCourseType(String flowContent, int value){
        this.flowContent = flowContent;
        typeValue = value;
    }

    public int getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(int typeValue) {
        this.typeValue = typeValue;
    }

    public String getFlowContent() {
        return flowContent;
    }

    public void setFlowContent(String flowContent) {
        this.flowContent = flowContent;
    }
}
