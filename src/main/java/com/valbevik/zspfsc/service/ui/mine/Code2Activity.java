/*
 * Shows the shop's collection code and shares it. onCreate sets up the title and the share button,
 * creates CollectionCodePresenter and asks it to load the code. The presenter answers through
 * showResult, which keeps the BeCollCode and fills in the two images and the names. Tapping the
 * share button turns the kept data into a PhotoItem for ShareHelper. onActivityResult passes
 * results on to UMShareAPI so that share flows started from here can complete.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.photo.bean.PhotoItem;
import com.valbevik.zspfsc.service.photo.bean.ShareHelper;
import com.valbevik.zspfsc.service.presenter.CollectionCodePresenter;
import com.valbevik.zspfsc.service.ui.mine.bean.BeCollCode;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.umeng.socialize.UMShareAPI;

public class Code2Activity extends FxPresenterActivity<CollectionCodePresenter> {

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.store_img)
    ImageView storeImg;
    @BindView(R.id.store_name)
    TextView storeName;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.collcetion_code)
    ImageView collcetionCode;

    /**
     * Null until showResult receives a BeCollCode; onClick refuses to share while it is still
     * null.
     */
    private BeCollCode collCode;

    @Override
    public void showResult(int what, Object obj) {
        super.showResult(what, obj);
        // Null or any other object type shows an error toast and keeps the previous collCode, if
        // there was one.
        if (obj != null && obj instanceof BeCollCode) {
            collCode = (BeCollCode) obj;
            // A failed or missing image URL falls back to the default drawable passed as the last
            // argument.
            ImageLoader.loadImage(context, collCode.getLogoUrl(), storeImg, R.drawable.ico_default_image);
            ImageLoader.loadImage(context, collCode.getCollectUrl(), collcetionCode, R.drawable.ico_default_image);
            storeName.setText(collCode.getShopName());
            // The person name comes from the logged-in user in UserSession, not from the loaded
            // result.
            personName.setText(UserSession.getInstance().getUser().getNickName());
        } else {
            ToastUtil.showShort(context, "数据异常");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_collection_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, a share launched through ShareHelper would not receive the
        // result of the activity it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.tool_right)
    public void onClick(View v) {
        // The binding wires only tool_right to this method, so this check matches every call it
        // receives.
        if (v.getId() == R.id.tool_right) {
            PhotoItem item = new PhotoItem();
            if (collCode != null) {
                // Field mapping for the share: content becomes the title, the share URL the
                // subtitle, the logo URL the image path and the title the name.
                item.setTitle(collCode.getContent());
                item.setSubtitle(collCode.getShartUrl());
                item.setPath(collCode.getLogoUrl());
                item.setName(collCode.getTitle());
                new ShareHelper().share(this, item);
            } else {
                ToastUtil.showShort(context, "数据未获取");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.tit_shop_coll_code);
        presenter = new CollectionCodePresenter(this);
        // toolRight is used right after super.onCreate, so views must already be bound by then.
        // The share button gets its text and is shown.
        toolRight.setText(R.string.fx_tool_share);
        toolRight.setVisibility(View.VISIBLE);
        // Loading starts last, after the share button is set up; the result arrives later through
        // showResult.
        presenter.loadCollectionCode();
    }
}
