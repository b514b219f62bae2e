package com.huantansheng.easyphotos.models.album.entity;

/** Stand-in for EasyPhotos (not served): one chosen image, as the file the picker copied it to. Own code, not the vendor's. */
public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
