/*
 * Process-wide singleton that lets any code finish activities without holding references to them.
 * Activities added with addActivity are finished all together by finishAllActivity or one at a
 * time by removeActivity. Activities added by class are finished by removeActivityByClass and
 * looked up by getActivity and isActivityExist.
 */
package com.selrolor.app;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Stack;

/**
 * @description: 管理activity的容器
 */

public class ActivityContainers {
    /**
     * Two separate registries: a stack filled by addActivity and a class-keyed map filled by
     * addActivityByClass. Each remove or finish method touches only one of them.
     */
    private static ActivityContainers instance = new ActivityContainers();
    private static Stack<Activity> activityStack = new Stack<Activity>();
    public static HashMap<Class<?>, Activity> activities =
            new LinkedHashMap<Class<?>, Activity>();

    private ActivityContainers() {
    }

    /**
     * 单一实例
     */
    public static ActivityContainers getInstance() {
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        // Stack.add does not check for duplicates, so adding the same activity twice puts it on
        // the stack twice.
        activityStack.add(activity);
    }

    /**
     * 按类名登记Activity
     */
    public void addActivityByClass(Activity activity, Class<?> cls) {
        // A second activity of the same class replaces the first in the map without finishing it.
        activities.put(cls, activity);
    }

    /**
     * 删除Activity
     */
    public void removeActivity(AppCompatActivity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    /**
     * 删除指定类名的Activity
     */
    public void removeActivityByClass(Class<?> cls) {
        Iterator<Map.Entry<Class<?>, Activity>> iterator = activities
                .entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Class<?>, Activity> entry = iterator.next();
            // Class keys are compared by identity, and iterator.remove keeps the map consistent
            // during the loop.
            if (entry.getKey() == cls) {
                entry.getValue().finish();
                iterator.remove();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        int size = activityStack.size();
        // Finishes from the bottom of the stack up and skips null slots.
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public <T extends Activity> boolean isActivityExist(Class<T> clz) {
        T t = getActivity(clz);
        // Reads only the class map. It is false when the class was never registered or its
        // activity is finishing or destroyed.
        return t == null ? false
                : (!t.isFinishing() && !t.isDestroyed());
    }

    public <T extends Activity> T getActivity(Class<T> clazz) {
        return (T) this.activities.get(clazz);
    }
}
