/*
 * A serializable settings entry holding a drawable name, a title, a target class name, a
 * permission code and a show-on-home flag. The target class is kept as its name string and turned
 * back into a Class only when asked for. The drawable name is resolved to a resource id against a
 * Context at bind time. Equality and hashing use only logo, title and class name, so two entries
 * differing only in p_code or isShow count as the same item in lists and sets.
 */
package com.valbevik.zspfsc.service.ui.main.bean;

import android.content.Context;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.io.Serializable;

/**
 * 设置项
 */
public class BeSetting extends FxBaseHolder implements Serializable {

    /**
     * A drawable resource name, not an id; getLogo resolves it.
     */
    public String logo = null;
    public String title = "";
    /**
     * Fully qualified class name, or null when there is no target screen.
     */
    public String classs = null;
    public String p_code; //  权限编码

    public boolean isShow; // 是否展示在首页 默认不展示


    public BeSetting() {
    }

    /**
     * @param : logo 图标名 R.drawable.home_address  title 标题  classs ：点击跳转界面 +++ p_code 权限编码
     */
    public BeSetting(String logo, String title, Class classs, String p_code) {
        this.p_code = p_code;
        this.logo = logo;
        this.title = title;
        // A null class leaves classs null, and getMineClass then returns null.
        if (classs != null) {
            this.classs = classs.getName();
        }
    }

    /**
     * @param : logo 图标名 R.drawable.home_address  title 标题  classs ：点击跳转界面 +++ isShow 是否展示在首页
     */
    public BeSetting(String logo, String title, Class classs, boolean isShow, String p_code) {
        this.p_code = p_code;
        this.isShow = isShow;
        this.logo = logo;
        this.title = title;
        if (classs != null) {
            this.classs = classs.getName();
        }
    }


    public String getStrLogo() {
        return logo;
    }

    public String getP_code() {
        return p_code;
    }

    /**
     * Looks the name up among the app package's drawables; getIdentifier returns 0 when no such
     * drawable exists. For example, logo "home_address" yields the id of R.drawable.home_address.
     * An empty or null logo returns the R.color.white id instead.
     */
    public int getLogo(Context context) {
        int logoId = R.color.white;
        if (!StringUtils.isEmpty(logo)) {
            logoId = context.getResources().getIdentifier(logo, "drawable", context.getPackageName());
        }
        return logoId;
    }

    /**
     * Returns null both when no class name is stored and when the class cannot be loaded; in the
     * second case the exception is only printed. Callers must check for null.
     */
    public Class getMineClass() {
        if (!StringUtils.isEmpty(classs)) {
            try {
                return Class.forName(classs);
            } catch (ClassNotFoundException ce) {
                ce.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeSetting beSetting = (BeSetting) o;

        // Null-safe comparison of the same three fields that hashCode uses, so equal objects
        // always hash equal.
        if (logo != null ? !logo.equals(beSetting.logo) : beSetting.logo != null) return false;
        if (title != null ? !title.equals(beSetting.title) : beSetting.title != null)
            return false;
        return classs != null ? classs.equals(beSetting.classs) : beSetting.classs == null;
    }

    @Override
    public int hashCode() {
        // Combines logo, title and classs with the usual multiplier of 31, a null field
        // contributing 0.
        int result = logo != null ? logo.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (classs != null ? classs.hashCode() : 0);
        return result;
    }

    public void setP_code(String p_code) {
        this.p_code = p_code;
    }
}
