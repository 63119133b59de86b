package com.selrolor.local_setting;

/**
 * Answer states, each with a display label and an int code from 0 to 4. AnswerTypeName uses the
 * codes of every state except ALLANSWER as keys for its localized labels.
 */
public enum  QuestionType {
    ALLANSWER("全部",0),
    WAITEANSWER("待回答",1),
    HASANSWERED("已回答",2),
    OUTOFFTIME("已逾期",3),
    REFUSEANSWER("已拒绝",4);

    private QuestionType(String flowContent, int typeValue){
        this.flowContent = flowContent;
        this.typeValue = typeValue;
    }
    private String flowContent;
    private int typeValue;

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
