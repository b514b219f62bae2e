/*
 * Shows one certificate slot in a form: it inflates its layout, reads a starred flag and a type
 * code from XML attributes to set the title and sample image, then shows an upload prompt, an
 * uploaded photo or a placeholder according to the bound record's audit status. bindAuth must run
 * before any click, setPicture or refreshStatus call, since all of them use the activity and auth
 * fields it sets. setPicture uploads a chosen file and writes the returned URL and id back into
 * that same record, which refreshStatus later re-reads to reset visibility.
 */
package com.valbevik.zspfsc.service.custom.certification;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.presenter.ImageUploadPresenter;
import com.valbevik.zspfsc.service.ui.shop.CertificationActivity;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthAlbum;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class CertView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private CertificationActivity activity;
    private int certType;
    private boolean starred;
    //    部分控件
    private View certLayout;
    private ImageView certImg;
    private TextView promptText;
    private View unifiedView;
    private View defLayout;
    private View testLayout;
    public BeAuthAlbum auth;
    private TextView nameText;
    private ImageView instanceImg;
    private View instanceLayout;
    //    是否可点击
    private boolean pickable = false;

    public CertView(Context context) {
        super(context);
    }

    public CertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflating with this as the root attaches the children directly to this view; the three click
     * listeners set here all route to onClick.
     */
    public void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_certitfction_view, this);
        nameText = view.findViewById(R.id.cert_name);
        certLayout = view.findViewById(R.id.cert_layout);
        unifiedView = view.findViewById(R.id.unFied);
        certImg = view.findViewById(R.id.cert_img);
        promptText = view.findViewById(R.id.prompt_tv);
        instanceImg = view.findViewById(R.id.instance_img);
        instanceLayout = view.findViewById(R.id.instance_layout);
        defLayout = view.findViewById(R.id.def_layout);
        testLayout = view.findViewById(R.id.test_layout);
        certLayout.setOnClickListener(this);
        certImg.setOnClickListener(this);
        instanceLayout.setOnClickListener(this);
        // Attributes are read by index, 0 as the starred flag (default false) and 1 as the type
        // code (default 0), so this relies on the order of the CertView styleable; recycle must
        // come after the last read.
        TypedArray ta = this.context.obtainStyledAttributes(attrs, R.styleable.CertView);
        starred = ta.getBoolean(0, false);
        certType = ta.getInt(1, 0);
        ta.recycle();
        // Two prompt lines are formatted into the html_newline resource and then parsed as HTML,
        // so the resource decides how they are joined.
        String newLine = this.context.getString(R.string.html_newline, "建议上传扫描件或者清晰的图片", "(仅支持JPEG/PNG格式.不超过2M)");
        promptText.setText(Html.fromHtml(newLine));

        // Types 1 to 4 each set a title and a sample image; any other value, including the default
        // 0, keeps whatever the layout defines.
        switch (certType) {
            case 1:
                nameText.setText("营业执照");
                instanceImg.setImageResource(R.drawable.ico_cert_yyzz);
                break;
            case 2:
                nameText.setText("税务证");
                instanceImg.setImageResource(R.drawable.ico_cert_swdjz);
                break;
            case 3:
                nameText.setText("组织机构代码证");
                instanceImg.setImageResource(R.drawable.ico_cert_ddz);
                break;
            case 4:
                nameText.setText("安全生产证");
                instanceImg.setImageResource(R.drawable.ico_cert_xkz);
                break;
        }


        // The star is added around the title the switch has just set, so this must stay after the
        // switch.
        if (starred) {
            nameText.setText(Html.fromHtml(CertView.this.context.getString(R.string.html_cert_text, "*", nameText.getText())));
        }
    }

    /**
     * Every call first resets to the upload layout; each known status then overrides it, while an
     * unknown status keeps the reset and leaves pickable as it was.
     */
    public void bindAuth(CertificationActivity activity, BeAuthAlbum auth) {
        this.activity = activity;
        this.auth = auth;
        testLayout.setVisibility(View.VISIBLE);
        defLayout.setVisibility(View.GONE);
        certLayout.setVisibility(View.VISIBLE);
        // Status "3" is read-only: the photo is shown if there is a URL, otherwise the placeholder
        // layout.
        if ("3".equals(auth.getAuditStatus())) {
            pickable = false;
            testLayout.setVisibility(View.GONE);
            certImg.setVisibility(View.VISIBLE);
            unifiedView.setVisibility(View.GONE);
            certLayout.setVisibility(View.GONE);
            if (StringUtils.isEmpty(auth.getPhotoUrl()))
                defLayout.setVisibility(View.VISIBLE);
            else
                ImageLoader.loadImage(activity, auth.getPhotoUrl(), certImg, R.drawable.ico_default_big);

        } else if ("1".equals(auth.getAuditStatus())) {
//          通过
            pickable = false;
            // Status "1" matches "3" except that a missing URL hides this whole view.
            testLayout.setVisibility(View.GONE);
            certImg.setVisibility(View.VISIBLE);
            unifiedView.setVisibility(View.GONE);
            certLayout.setVisibility(View.GONE);
            if (StringUtils.isEmpty(auth.getPhotoUrl())) {
                setVisibility(View.GONE);
            } else
                ImageLoader.loadImage(activity, auth.getPhotoUrl(), certImg, R.drawable.ico_default_big);
        } else if ("2".equals(auth.getAuditStatus())) {
//          未通过
            pickable = false;
            // Status "2" shows the photo plus unifiedView, and certLayout stays visible from the
            // reset, so a new picture can be chosen.
            testLayout.setVisibility(View.GONE);
            certImg.setVisibility(View.VISIBLE);
            unifiedView.setVisibility(View.VISIBLE);
            if (auth.getPhotoUrl() == null || "".equals(auth.getPhotoUrl())) {
                defLayout.setVisibility(View.VISIBLE);
            } else
                ImageLoader.loadImage(activity, auth.getPhotoUrl(), certImg, R.drawable.ico_default_big);
        } else if ("0".equals(auth.getAuditStatus())) {
//          未上传
            pickable = true;
            // Status "0" is the only case that sets pickable, so only then does tapping certImg
            // also open the picker.
            testLayout.setVisibility(View.VISIBLE);
            certImg.setVisibility(View.GONE);
            unifiedView.setVisibility(View.GONE);
        }
    }

    /**
     * 状态刷新
     */
    public void refreshStatus(BeAuthAlbum auth) {
        // pickable is left untouched here, and the image load uses the activity stored by
        // bindAuth.
        this.auth = auth;
        if ("1".equals(auth.getAuditStatus()) || "3".equals(auth.getAuditStatus())) {
//          刷新审核中或审核已通过状态
            testLayout.setVisibility(View.GONE);
            defLayout.setVisibility(View.GONE);
            certLayout.setVisibility(View.GONE);
            certImg.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(activity, auth.getPhotoUrl(), certImg, R.drawable.ico_default_big);
        } else if ("1".equals(auth.getAuditStatus()) || "0".equals(auth.getAuditStatus())) {
//          未上传
            testLayout.setVisibility(View.GONE);
        } else {
//          未通过+刷新
            defLayout.setVisibility(View.GONE);
            // Any other status, null included, goes back to the upload layout with the prompt
            // shown and the photo hidden.
            testLayout.setVisibility(View.VISIBLE);
            certLayout.setVisibility(View.VISIBLE);
            promptText.setVisibility(View.VISIBLE);
            certImg.setVisibility(View.GONE);
            unifiedView.setVisibility(View.GONE);
        }
    }


    public void setPicture(File path) {
        // A null path or one that is not a regular file returns before the loading indicator is
        // shown.
        if (path == null || !path.isFile()) return;
        activity.showLoading();
        final ImageUploadPresenter uploader = new ImageUploadPresenter(activity, new ImageUploadPresenter.UploadCallback() {
            @Override
            public void onUploaded(ArrayList<BeUploadImg> result) {
                // Only the first result is used; an empty list leaves auth and every view
                // unchanged.
                if (result.size() > 0) {
                    BeUploadImg best = result.get(0);
                    // These setters change the record passed to bindAuth, so anything else holding
                    // it sees the new URL and picture id.
                    auth.setPhotoUrl(best.getFileUrl());
                    auth.setPicId(best.getId());
                    certLayout.setVisibility(View.GONE);
                    certImg.setVisibility(View.VISIBLE);
                    promptText.setVisibility(View.GONE);
                    ImageLoader.loadImage(activity, best.getFileUrl(), certImg, R.drawable.ico_default_big);
                    ToastUtil.showShortRes(activity, R.string.fx_upload_secceed);
                }
            }
        });
        // The upload is started with the file's path string, and its result comes back through the
        // callback above.
        uploader.uploadSingle(path.getPath());
    }

    @Override
    public void onClick(View v) {
        // cert_layout always opens the picker, while cert_img opens it only when pickable was set
        // by bindAuth.
        switch (v.getId()) {
            case R.id.cert_layout:
                activity.chooseCertPicture(this);
                break;
            case R.id.instance_layout:
                // The photo browser opens on a one-item list holding the record's sample image
                // URL, starting at index 0.
                ArrayList<String> list = new ArrayList<>();
                list.add(auth.getInstansUrl());
                ActivityNavigator.getInstance().openPhotoBrowser(activity, list, 0, 1);
                break;
            case R.id.cert_img:
                if (pickable)
                    activity.chooseCertPicture(this);
                break;
        }
    }
}
