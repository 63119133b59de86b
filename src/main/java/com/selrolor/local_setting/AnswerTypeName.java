/*
 * Maps the answer-state codes of QuestionType to localized labels, which are read from app
 * resources through the global context. The map is filled on the first lookup.
 */
package com.selrolor.local_setting;

import com.selrolor.MainApplication;
import com.selrolor.R;

import java.util.HashMap;
import java.util.Map;

public class AnswerTypeName {
    private static final Map<Integer,String> mapQAName = new HashMap<>();

    /**
     * A code without an entry gives null, and so does a null state. For example, ALLANSWER's code
     * 0 gives null.
     */
    public static String getAnswerName(Integer state) {
        if(mapQAName.size() == 0){
            initAnswerNames();
        }
        return mapQAName.get(state);
    }

    private static void initAnswerNames(){
        mapQAName.put(QuestionType.WAITEANSWER.getTypeValue(), MainApplication.getmGloableContext().getString(R.string.wait_answer));
        mapQAName.put(QuestionType.HASANSWERED.getTypeValue(), MainApplication.getmGloableContext().getString(R.string.already__answer));
        mapQAName.put(QuestionType.OUTOFFTIME.getTypeValue(), MainApplication.getmGloableContext().getString(R.string.has_answer_outof_time));
        mapQAName.put(QuestionType.REFUSEANSWER.getTypeValue(), MainApplication.getmGloableContext().getString(R.string.has_decline));
    }
}
