/*
 * Turns an EditText into a multi-line, top-aligned field that shows at most four lines, wraps
 * instead of scrolling sideways and takes focus on touch.
 */
package com.selrolor.utils;

import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;

public class EdittextSetting {
	
	
	/*
	 * 
	 * editext多行设置
	 */
    public static void setEdittext(EditText inputContent ){
    	
    	inputContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    	inputContent.setGravity(Gravity.TOP);
    	inputContent.setSingleLine(false);
    	inputContent.setMaxLines(4);
    	inputContent.setHorizontallyScrolling(false);
    	inputContent.setFocusable(true);
		inputContent.setFocusableInTouchMode(true);
    	
    	
    }

}
