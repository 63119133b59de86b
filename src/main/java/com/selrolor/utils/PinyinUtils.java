/*
 * Picks an index letter from a pinyin string: the first character uppercased if it is an ASCII
 * letter, otherwise the usual_area_country string resource.
 */
package com.selrolor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selrolor.R;

import java.util.regex.Pattern;

public class PinyinUtils {

    public static String getFirstLetter(String pinyin, Context mContext){
        String firstLetter;
        //判断是否为空
        if (TextUtils.isEmpty(pinyin)){
            firstLetter=mContext.getResources().getString(R.string.usual_area_country);
        }else {
            String first = pinyin.substring(0, 1);
            // Only the first character is tested: "beijing" gives "B", while "1abc" gives the
            // fallback, as does a null or empty input.
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(first).matches()){//进行字母的匹配，如果是字母的话
                //转为大写
                firstLetter=first.toUpperCase();
            }else {//不是字母
                firstLetter=mContext.getResources().getString(R.string.usual_area_country);
            }
        }
        return firstLetter;
    }
}
