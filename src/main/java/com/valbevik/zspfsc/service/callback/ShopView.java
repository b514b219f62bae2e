/*
 * Callback for shop management that receives store data or error text, image upload notices, and a
 * list of uploaded images.
 */
package com.valbevik.zspfsc.service.callback;

import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;

import java.util.ArrayList;

public interface ShopView {
    void showStoreError(String value);

    void showStoreManage(BeStoreMana value);

    void onUploadImage(BeUploadImg beUploadImg);

    void onUploadSuccess(BeUploadImg value);

    void showImages(ArrayList<BeUploadImg> value);
}
