/*
 * Switches whether an EditText brings up the soft keyboard when it gains focus. On SDK 10 and
 * below the input type is set to TYPE_NULL; newer versions call setShowSoftInputOnFocus and
 * setSoftInputShownOnFocus on the field by reflection, passing true to show or false to hide, and
 * swallow any failure.
 */
package com.valbevik.zspfsc.service.util;

import android.os.Build;
import android.text.InputType;
import android.widget.EditText;

import java.lang.reflect.Method;

/**
 * 切换键盘显示
 */

public class SoftInputUtils {

    //获取焦点时弹出软键盘
    public static void showSoftInputOnFocus(EditText cursor) {

        int sdk = Build.VERSION.SDK_INT;
        if (sdk <= 10) {

            cursor.setInputType(InputType.TYPE_NULL);

        } else {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                Method setSoftInputShownOnFocus;

                // Both calls share one try in order, so if the second method is absent the first
                // has already been applied and the NoSuchMethodException is swallowed.
                setShowSoftInputOnFocus = cls.getMethod(
                        "setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(cursor, new Object[]{Boolean.valueOf(true)});

                setSoftInputShownOnFocus = cls.getMethod(
                        "setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(cursor, new Object[]{Boolean.valueOf(true)});
            } catch (Exception e) {

            }
        }
    }

    //获取焦点时不弹出软键盘
    public static void hideSoftInputOnFocus(EditText cursor) {

        int sdk = Build.VERSION.SDK_INT;
        if (sdk <= 10) {
            // TYPE_NULL keeps the field from opening a keyboard for text input.
            cursor.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                Method setSoftInputShownOnFocus;

                // getMethod finds public methods only, inherited ones included; the same lookup
                // order as in showSoftInputOnFocus applies.
                setShowSoftInputOnFocus = cls.getMethod(
                        "setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(cursor, new Object[]{Boolean.valueOf(false)});

                setSoftInputShownOnFocus = cls.getMethod(
                        "setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(cursor, new Object[]{Boolean.valueOf(false)});
            } catch (Exception e) {
            }
        }
    }
}
