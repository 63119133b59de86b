/*
 * Looks up the drawable resource id for a tab's selected or unselected icon by the tab's name.
 * Names come from the string array all_tab_name, and icons come from the fixed list built by
 * getTabIcons. Entries are paired by position, so the array order must match the list order. Each
 * map is filled on its first lookup while empty, and an unknown name returns null.
 */
package com.selrolor.type;

import android.content.Context;

import com.selrolor.R;
import com.selrolor.bean.ui.TabarResBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabBarSetting {
    /**
     * Tab name to selected icon id; if a name appears twice in the array, the later position wins.
     */
    private static final Map<String, Integer> tabSelectResMap = new HashMap<>();
    private static final Map<String, Integer> tabUnSelectResMap = new HashMap<>();
    public static Integer getSelectedRes(String key, Context context){
        if (tabSelectResMap.size() == 0)
            initTabBarSelect(context);
        return tabSelectResMap.get(key);
    }

    public static Integer getUnSelectedRes(String key, Context context){
        if (tabUnSelectResMap.size() == 0)
            initTabBarUnSelect(context);
        return tabUnSelectResMap.get(key);
    }

    /**
     * Walks the icon list rather than the name array, so the array needs at least as many names as
     * the list has entries (16), or tabbarNames[i] throws ArrayIndexOutOfBoundsException. Names
     * beyond the sixteenth get no entry.
     */
    private static void initTabBarUnSelect(Context context) {
        List<TabarResBean> resBeanList = getTabIcons();
        String[] tabbarNames = context.getResources().getStringArray(R.array.all_tab_name);
        for (int i = 0; i < resBeanList.size(); i++) {
            tabUnSelectResMap.put(tabbarNames[i], resBeanList.get(i).getUnSelectRes());
        }
    }

    /**
     * Builds a new list on each call; position i holds the icon pair for the name at index i of
     * all_tab_name, e.g. index 0 pairs with the tabbar_home resources.
     */
    private static List<TabarResBean> getTabIcons(){
        List<TabarResBean> tabarResBeanList = new ArrayList<>();
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_home, R.mipmap.tabbar_home_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_trainer, R.mipmap.tabbar_trainer_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tab_course_tab_un_selected, R.mipmap.tab_course_tab_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_article, R.mipmap.tabbar_article_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_community, R.mipmap.tabbar_community_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_message,R.mipmap.tabbar_message_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_vedio_live,R.mipmap.tabbar_vedio_live_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_course,R.mipmap.tabbar_course_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_my_course, R.mipmap.tabbar_my_course_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_activity, R.mipmap.tabbar_activity_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_mine, R.mipmap.tabbar_mine_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_quotes, R.mipmap.tabbar_quotes_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_audio, R.mipmap.tabbar_audio_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_quotes, R.mipmap.tabbar_quotes_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_vedio, R.mipmap.tabbar_vedio_selected));
        tabarResBeanList.add(new TabarResBean(R.mipmap.tabbar_qa_list, R.mipmap.tabbar_qa_list_selected));
        return tabarResBeanList;
    }

    /**
     * Same pairing as initTabBarUnSelect, but stores the bean's selected resource.
     */
    private static void initTabBarSelect(Context context) {
        List<TabarResBean> resBeanList = getTabIcons();
        String[] tabbarNames = context.getResources().getStringArray(R.array.all_tab_name);
        for (int i = 0; i < resBeanList.size(); i++) {
            tabSelectResMap.put(tabbarNames[i], resBeanList.get(i).getSeletctRes());
        }
    }
}
