/*
 * Contract TagGroup relies on to read, identify and reset the checked state of a tag.
 */
package com.valbevik.zspfsc.service.custom.tag;

public interface TagCheckable {

    boolean isChecked();

    Object getTag();

    int getTagId();

    void setTvClick(boolean status);

}
