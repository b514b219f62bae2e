/*
 * Update info from the server: a display version name, a numeric version, the file size, release
 * notes, the download address and a force flag.
 */
package com.valbevik.zspfsc.service.updata;

import java.io.Serializable;

/**
 * 版本更新信息
 */
public class BeUpdate implements Serializable {
    public String versionCode;//版本名
    public int codeNumber;//版本号
    public String fileSize;
    public String content;//更新内容
    public String downloadUrl;
    public int forceUpdateFlag;//1 强制更新

    public int getCodeNumber() {
        return codeNumber;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the raw int flag rather than a boolean, so callers compare its value.
     */
    public int isForceUpdateFlag() {
        return forceUpdateFlag;
    }
}
