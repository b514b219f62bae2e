/*
 * Shows a shop's certification record, made up of one business-licence photo and a grid of album
 * photos, and lets the user replace the photos, upload them and submit the set for review.
 * onCreate builds the presenter and a three-column grid backed by imageList, then calls loadData.
 * The presenter answers through showResult and showListResult with a biz code: 1 is the record, 2
 * is a licence upload, 4 reloads the record and 10 is album uploads. pickSource holds the audit
 * status, and status 3 locks editing. imageList is shared with the adapter and keeps
 * addPlaceholder as its last entry, so every change to the list goes through refreshImageGrid.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.base.PhotoActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.presenter.AuthenticationRequest;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthAlbum;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthentication;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.util.photo.PhotoPicker;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:商店认证
 *
 */
public class CertificationV2Activity extends PhotoActivity implements TitleBar.TitleBarClickListener {
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.tv_add_business)
    TextView tv_add_business;
    @BindView(R.id.img_business)
    ImageView imgBusiness;
    @BindView(R.id.status_msg)
    TextView statusMsg;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.mTitleBar)
    public TitleBar titleBar;

    /**
     * 图片选择模式：选择营业执照
     */
    private final int pickModeOne = 1;
    /**
     * 图片选择模式：选择商户相册
     */
    private final int pickModeTwo = 2;
    /**
     * 最多可选图片数量
     */
    private int maxImageCount = 9;
    /**
     * 上传获取的图片id集合
     */
    private List<BeUploadImg> imageList = new ArrayList<>();
    /**
     * 加号图，放在图片尾部
     */
    private BeUploadImg addPlaceholder = new BeUploadImg();
    /**
     * 用于展示、上传的图片列表适配器
     */
    private SelectPhotoAdapter imageAdapter;
    /**
     * 当前选中的操作类型
     */
    private int pickTarget;
    /**
     * 当前商户的营业执照照片对象
     */
    private BeAuthAlbum businessAuth;

    /**
     * Maps the audit status in pickSource onto the text, colour and icon of statusMsg. The submit
     * button is made visible first so that only status 3 hides it. Any other status value leaves
     * statusMsg as it was.
     */
    private void refreshStatusView() {
        //0待认证，1审核成功，2审核失败，3审核中
        titleBar.getRightText().setVisibility(View.VISIBLE);
        switch (pickSource) {
            case 1:
                statusMsg.setText("审核成功");
                statusMsg.setTextColor(getResources().getColor(R.color.fx_app_bg));
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_ceet_success, 0, 0, 0);
                break;
            case 2:
                statusMsg.setText("审核失败");
                statusMsg.setTextColor(getResources().getColor(R.color.fx_text_cert_red));
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_cert_error, 0, 0, 0);
                break;
            case 3:
                titleBar.getRightText().setVisibility(View.GONE);
                statusMsg.setText("审核中");
                statusMsg.setTextColor(getResources().getColor(R.color.fx_yellow));
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_cert_pro, 0, 0, 0);
                break;
            case 0:
                statusMsg.setText("待认证");
                statusMsg.setTextColor(getResources().getColor(R.color.col_33));
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_cert_no, 0, 0, 0);
        }
    }

    private void scrollToBottom() {
        // 跳转到底部
        scroll.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        // A licence photo URL is required before submitting; the album may be empty, in which case
        // an empty list is submitted.
        if (businessAuth == null || StringUtils.isEmpty(businessAuth.getPhotoUrl())) {
            ToastUtil.showShort(context, "请上传营业执照后进行提交");
            return;
        }
        new HintDialog(context) {
            @Override
            public void onButtonTwoClick(int biz) {
                super.onButtonTwoClick(biz);
                List<BeAuthAlbum> list = new ArrayList<>();
                // The plus tile must not be submitted. It is removed from a copy, so the grid's
                // list keeps it.
                List<BeUploadImg> submitImages = new ArrayList<>(imageList);
                submitImages.remove(addPlaceholder);
                for (BeUploadImg img : submitImages) {
                    // Album photos are sent as type "5", the same type showAuthentication reads
                    // back as album entries; the licence travels separately as businessAuth.
                    list.add(new BeAuthAlbum("5", img.getId(), img.getFileUrl()));
                }
                presenter.submitAuthAlbum(businessAuth, list);
            }
        }.setTitleAndMessageText("温馨提示", "是否将当前证件信息提交，提交审核前将不可编辑").show();
    }

    SelectCallback pickCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> list, boolean selectedOriginal) {
            // An empty selection starts no upload.
            if (list.size() == 0) {
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            for (Photo p : list) {
                paths.add(p.path);
            }
            // The mode passed to uploadImages is the pick mode minus one: 0 for the licence and 1
            // for the album.
            if (pickTarget == pickModeOne) {
                presenter.uploadImages(context, paths, pickModeOne - 1);
            } else if (pickTarget == pickModeTwo) {
                presenter.uploadImages(context, paths, pickModeTwo - 1);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    AuthenticationRequest presenter;

    /**
     * The plus tile is removed first so it is never duplicated and always ends up last. For
     * example, 8 photos plus the tile make 9 entries, while 9 photos get no tile. Under review
     * (status 3), no tile is shown and the delete buttons are hidden.
     */
    public void refreshImageGrid() {
        imageList.remove(addPlaceholder);
        if (imageList.size() < maxImageCount && pickSource != 3) {
            imageList.add(addPlaceholder);
        }
        imageAdapter.setShowDelete(pickSource != 3);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the album from the server list. Type "1" becomes the licence, type "5" becomes a
     * grid photo, and other types are dropped. businessAuth is only replaced when a type-1 entry
     * exists, so an earlier licence stays if none comes back.
     */
    public void showAuthentication(List<BeAuthAlbum> list) {
        imageList.clear();
        for (BeAuthAlbum img : list) {
            if ("1".equals(img.getPicType())) {
                businessAuth = img;
            } else if ("5".equals(img.getPicType())) {
                imageList.add(new BeUploadImg(img.getPicId(), img.getPhotoUrl()));
            }
        }
        refreshImageGrid();
        // Scrolls to the last item, which is the plus tile whenever it is shown.
        recycler.scrollToPosition(imageAdapter.getItemCount() - 1);
        refreshBusinessImage();
    }

    /**
     * The add hint stays visible until the licence has a URL; once it does, the hint hides and the
     * photo is loaded into imgBusiness.
     */
    public void refreshBusinessImage() {
        if (businessAuth == null || StringUtils.isEmpty(businessAuth.getPhotoUrl())) {
            tv_add_business.setVisibility(View.VISIBLE);
        } else {
            tv_add_business.setVisibility(View.GONE);
            ImageLoader.loadImage(context, businessAuth.getPhotoUrl(), imgBusiness, R.drawable.ico_default_image);
        }
    }

    @Override
    public void loadData() {
        presenter.loadAuthentication();
    }

    @Override
    public void showResult(int biz, Object obj) {
        super.showResult(biz, obj);
        if (biz == 1) {
            // 认证信息
            BeAuthentication dataInfo = (BeAuthentication) obj;
            // The status is stored before showAuthentication runs, because refreshImageGrid reads
            // pickSource to decide whether to show the tile and the delete buttons.
            pickSource = NumberParser.toInt(dataInfo.getAuditStatus());
            refreshStatusView();
            showAuthentication(dataInfo.getAlbum());
        } else if (biz == 2) {
            // 营业执照图片上传结果
            tv_add_business.setVisibility(View.GONE);
            BeUploadImg image = (BeUploadImg) obj;
            // The first licence upload creates a type-"1" entry. Later uploads keep the existing
            // object and swap only its id and URL.
            if (businessAuth == null) {
                businessAuth = new BeAuthAlbum("1", image.getId(), image.getFileUrl());
            } else {
                businessAuth.setPhotoUrl(image.getFileUrl());
                businessAuth.setPicId(image.getId());
            }
            refreshBusinessImage();
        } else if (biz == 4) {
            loadData();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_certification_v2);
    }

    @OnClick({R.id.img_business, R.id.tv_add_business})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_business:
            case R.id.tv_add_business:
                //选择营业执照
                if (pickSource == 3) {
                    return;
                }
                pickTarget = pickModeOne;
                // The licence picker allows one photo.
                PhotoPicker.start(activity, 1, pickCallback);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AuthenticationRequest(this);
        titleBar.enableBackButton(activity);
        titleBar.setRight("提交");
        titleBar.setTitleBarClick(this);
        // The adapter holds imageList itself, so edits to the list show up after
        // notifyDataSetChanged.
        imageAdapter = new SelectPhotoAdapter(context, imageList);
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        recycler.setAdapter(imageAdapter);
        // Nested scrolling is turned off so the grid scrolls with the outer ScrollView instead of
        // on its own.
        recycler.setNestedScrollingEnabled(false);
        imageAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                if (view.getId() == R.id.vDelete) {
                    //删除图片-------------------------
                    imageList.remove(position);
                    refreshImageGrid();
                } else {
                    //明细图片(加号：选择图)-------------
                    if (StringUtils.isEmpty(imageList.get(position).getFileUrl())) {
                        pickTarget = pickModeTwo;
                        // imageList still includes the tile, so the free slots are maxImageCount
                        // minus size plus 1. With 4 photos and the tile (5 entries), that is 9 - 5
                        // + 1 = 5.
                        PhotoPicker.start(activity,
                                maxImageCount - imageList.size() + 1,
                                pickCallback);
                    } else {
                        //图片浏览
                        ArrayList<String> olds = new ArrayList<>();
                        for (BeUploadImg item : imageList) {
                            if (!StringUtils.isEmpty(item.getFileUrl())) {
                                olds.add(item.getFileUrl());
                            }
                        }
                        ActivityNavigator.getInstance().openPhotoBrowser(context, olds, position, 2);
                    }
                }
            }
        });
        // Loading starts only after the title bar, grid and adapter are ready for the callbacks.
        loadData();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showListResult(int biz, List list, int totalInfo) {
        super.showListResult(biz, list, totalInfo);
        if (biz == 10) {
            // 相册图片上传结果
            scroll.post(() -> scrollToBottom());
            if (list.size() == 0) {
                return;
            }
            for (Object img : list) {
                // New uploads are appended after the tile; refreshImageGrid then moves the tile
                // back to the end.
                imageList.add((BeUploadImg) img);
            }
            refreshImageGrid();
            recycler.scrollToPosition(imageAdapter.getItemCount() - 1);
        }
    }

}
