/*
 * A voice lexicon entry stored through the app's table annotations. It pairs an old word with a
 * new word and is keyed by id.
 */
package com.valbevik.zspfsc.service.ui.main.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;
import com.valbevik.zspfsc.service.db.annotation.Id;
import com.valbevik.zspfsc.service.db.annotation.Table;

import java.io.Serializable;

/**
 * 语音词库
 */
@Table
public class BeVoiceLexicon extends FxBaseHolder implements Serializable {

    /**
     * Marks id as the primary key for the table annotation layer.
     */
    @Id
    private String id; // 主键
    private String newStr; // 新词
    private String oldStr; // 旧词


    public String getId() {
        return id;
    }

    public String getNewStr() {
        return newStr;
    }

    public String getOldStr() {
        return oldStr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewStr(String newStr) {
        this.newStr = newStr;
    }

    public void setOldStr(String oldStr) {
        this.oldStr = oldStr;
    }
}
