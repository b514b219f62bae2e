/*
 * A settings category that is itself a setting and holds its child settings in list.
 */
package com.valbevik.zspfsc.service.ui.main.bean;

import com.valbevik.zspfsc.service.contants.ModuleRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置类别
 */
public class BeSettingType extends BeSetting implements Serializable {

    public List<BeSetting> list;


    /**
     * Takes its permission code from the registry's default module. Unlike the no-argument
     * constructor, it leaves list null.
     */
    public BeSettingType(String logo, String title, Class classs) {
        super(logo, title, classs, ModuleRegistry.getInstance().defaultModule);
    }

    public BeSettingType() {
        list = new ArrayList<>();
    }


}
