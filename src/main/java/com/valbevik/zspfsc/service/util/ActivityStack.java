/*
 * Keeps a process-wide stack of FxActivity instances so that screens can be finished by class, all
 * at once, or all except the login screen. getInstance creates the single instance lazily without
 * locking. push adds to the top of the stack, and getTopActivity reads from there.
 */
package com.valbevik.zspfsc.service.util;

import android.app.Activity;

import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;

import java.util.Stack;

/**
 * activity堆栈管理（先进后出）
 */
public class ActivityStack {

    private static ActivityStack instance;
    // 维护Activity的List
    private Stack<FxActivity> activities;

    private ActivityStack() {
        if (activities == null) {
            activities = new Stack<>();
        }
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(FxActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 结束指定类的Activity
     */
    public void finishActivityByClass(Class<?> calss) {
        // Does nothing when no instance of that class is on the stack, because finishActivity
        // ignores null.
        finishActivity(findActivity(calss));
    }

    /**
     * 退出所有Activity
     */
    public void finishAll() {
        // Finishes every entry from bottom to top, then empties the stack in one step instead of
        // removing entries inside the loop.
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 结束除登录页外的所有activity
     */
    public void finishAllExceptLogin() {
        // Matches on the exact class name, so only LoginActivity itself survives. Entries are
        // collected first and removed after the loop so indices stay valid while iterating.
        Stack<FxActivity> removeActivities = new Stack<FxActivity>();
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i) && !LoginActivity.class.getName().equals(activities.get(i).getClass().getName())) {
                activities.get(i).finish();
                removeActivities.add(activities.get(i));
            }
        }
        activities.removeAll(removeActivities);
    }

    /**
     * 将Activity从栈中移除
     */
    public void finishActivity(Activity activity) {
        // Removes the activity before finishing it; an activity that is not on the stack is still
        // finished.
        if (activity != null && activities != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 从栈中查找Activity
     */
    public FxActivity findActivity(Class<?> activity) {
        // When several instances of the class are stacked, each match overwrites act, so the one
        // nearest the top is returned.
        FxActivity act = null;
        if (activities != null) {
            for (FxActivity aty : activities) {
                if (aty.getClass().getName().equals(activity.getName())) {
                    act = aty;
                }
            }
        }
        return act;
    }

    /**
     * Returns null when the stack is empty.
     */
    public FxActivity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.lastElement();
        }
        return null;
    }
}
