/*
 * Carries an album of BeAuthAlbum entries and an audit status string, with the album list created
 * on demand.
 */
package com.valbevik.zspfsc.service.ui.shop.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeAuthentication extends FxBaseHolder implements Serializable{
    private List<BeAuthAlbum> album;
    private String auditStatus;

    public List<BeAuthAlbum> getAlbum() {
        // Creating the list on first read lets callers add to or iterate the album without a null
        // check.
        if (album == null){
            album = new ArrayList<>();
        }
        return album;
    }

    public String getAuditStatus() {
        return auditStatus;
    }
}
