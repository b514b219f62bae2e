/*
 * Shows the user's sales code and shares it. onCreate sets the title and asks CollectionCodeApi to
 * load the code. showResult stores the share link, title and content and displays the code text.
 * The share button packs those stored values with the launcher icon into a PhotoItem for
 * ShareHelper. onActivityResult forwards results to UMShareAPI, and onDestroy detaches the
 * presenter.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.photo.bean.PhotoItem;
import com.valbevik.zspfsc.service.photo.bean.ShareHelper;
import com.valbevik.zspfsc.service.presenter.CollectionCodeApi;
import com.valbevik.zspfsc.service.ui.mine.bean.BeCollCode;
import com.umeng.socialize.UMShareAPI;

public class SaleCodeActivity extends FxActivity {

    @BindView(R.id.sales_code)
    TextView salesCode;
    CollectionCodeApi presenter;
    /**
     * Starts as an empty string while title and content start as null, so a share made before
     * showResult sends an empty link and null texts.
     */
    private String shareUrl = "";
    private String content;
    private String title;

    @OnClick({R.id.share_btn})
    public void fxClick(View v) {
        if (v.getId() == R.id.share_btn) {
            ShareHelper shareHelper = new ShareHelper();
            PhotoItem photoItem = new PhotoItem();
            photoItem.setSubtitle(shareUrl);
            photoItem.setName(title);
            photoItem.setTitle(content);
            // The share image is the app's launcher icon, decoded from resources on every click,
            // not an image from the result.
            photoItem.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            shareHelper.share(activity, photoItem);
        }
    }

    @Override
    public void showResult(int what, Object obj) {
        super.showResult(what, obj);
        // A null result leaves the earlier values untouched. The cast assumes the presenter only
        // delivers BeCollCode; any other type throws ClassCastException.
        if (obj != null) {
            BeCollCode collcode = (BeCollCode) obj;
            String recCode = collcode.getRecCode();
            shareUrl = collcode.getShartUrl();
            title = collcode.getTitle();
            content = collcode.getContent();
            salesCode.setText(recCode);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_salse_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so that share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_tit_salse_code);
        presenter = new CollectionCodeApi(this);
        presenter.loadCollectionCode();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the superclass tears down the activity; onCreate must
        // have created it.
        presenter.detachView();
        super.onDestroy();
    }
}
