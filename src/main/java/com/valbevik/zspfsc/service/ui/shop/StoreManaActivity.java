/*
 * Edits the store profile: text fields, the logo and background images, and an album of at most
 * maxPhotoCount entries. onCreate builds StorePresenter, registers text watchers that push every
 * edit into it and asks it to load the store; showStoreManage then fills the views. Image taps
 * either preview the image or launch PhotoPicker, and photoCallback hands the picked paths to
 * presenter.uploadImages. onUploadSuccess, onUploadImage and showImages apply upload results to
 * the logo, background and album. The galleries list is shared with GalleryAdapter and holds
 * photos followed by an empty add slot while there is room.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.base.LocationActivity;
import com.valbevik.zspfsc.service.callback.ShopView;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.StorePresenter;
import com.valbevik.zspfsc.service.ui.goods.adapter.GalleryAdapter;
import com.valbevik.zspfsc.service.ui.setting.OpinionActivity;
import com.valbevik.zspfsc.service.ui.shop.bean.BeGallery;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.photo.PhotoPicker;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 门店管理
 *
 */
public class StoreManaActivity extends LocationActivity implements ShopView {
    @BindView(R.id.tv_store_name)
    EditText tvStoreName;
    @BindView(R.id.tv_store_sim)
    EditText tvStoreSim;
    @BindView(R.id.tv_concat)
    EditText tvConcat;
    @BindView(R.id.tv_phone_num)
    EditText tvPhoneNum;
    @BindView(R.id.tv_store_content)
    TextView tvStoreContent;
    @BindView(R.id.tv_markets)
    TextView tv_markets;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.img_index)
    ImageView imgIndex;
    @BindView(R.id.img_dele)
    ImageView imgDele;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_dele_back)
    ImageView imgDeleBack;
    @BindView(R.id.xcList)
    RecyclerView xcList;

    private StorePresenter presenter;
    private GalleryAdapter galleryAdapter;
    /**
     * The first three codes only tell photoCallback, through requestType, which picker flow it
     * serves; opinionRequestCode is the real request code matched in onActivityResult.
     */
    private final int logoRequestCode = 999;
    private final int bgRequestCode = 888;
    private final int galleryRequestCode = 777;
    private final int opinionRequestCode = 1003;
    /**
     * Set just before each PhotoPicker.start call, because all three flows share one photoCallback
     * that has no other way to know which image the pick is for.
     */
    private int requestType;
    /**
     * Caps the album size, counting the trailing empty add slot, which is appended only while the
     * list is below this size.
     */
    private int maxPhotoCount = 4;
    /**
     * Backs GalleryAdapter directly, so every change here needs notifyDataSetChanged to show; an
     * entry with an empty photo URL is the add slot.
     */
    private List<BeGallery> galleries = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_store_mana);
    }

    private void setupViews() {
        // The Boolean tags mark whether an image is set. They start as false because onClick
        // unboxes them, and a missing tag would throw.
        imgBack.setTag(false);
        imgIndex.setTag(false);
        // Each watcher forwards every change to the presenter, including text set from code by
        // showStoreManage and onReceiveLocation, so the presenter's copy tracks the fields.
        tvStoreName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setCompanyName(s.toString());
            }
        });
        tvStoreSim.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setShopName(s.toString());
            }
        });
        tvConcat.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setContactPerson(s.toString());
            }
        });
        tvPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setContactPhone(s.toString());
            }
        });
        address.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.setAddress(s.toString());
            }
        });

        galleryAdapter = new GalleryAdapter(this, galleries) {
            @Override
            public void onDeleteClick(int p) {
                showDeleteDialog(p);
            }

            @Override
            public void onPhotoClick(int p) {
                if (p < galleries.size()) {
                    if (StringUtils.isEmpty(galleries.get(p).getPhotoUrl())) {
                        requestType = galleryRequestCode;
                        // galleries.size() counts the empty add slot, so the + 1 gives back its
                        // place: with 2 photos plus the slot, size is 3, and 4 - 3 + 1 = 2 more
                        // photos may be picked.
                        PhotoPicker.start(StoreManaActivity.this.activity, maxPhotoCount - galleries.size() + 1, photoCallback);
                    } else {
                        // Builds the browser list from the entries that have a non-null URL and
                        // opens it at the tapped position p.
                        ArrayList<String> photos = new ArrayList<>();
                        for (BeGallery gallery : galleries) {
                            if (gallery.getPhotoUrl() != null) {
                                photos.add(gallery.getPhotoUrl());
                            }
                        }
                        ActivityNavigator.getInstance().openPhotoBrowser(context,
                                photos, p, 2);
                    }
                } else  {
                    // A position past the end means no entry backs the tapped slot, as after
                    // photoCallback drops the add slot for an upload. The tap cancels the upload
                    // and puts an empty add slot back.
                    presenter.cancelUpload();
                    galleries.add(new BeGallery());
                    galleryAdapter.notifyDataSetChanged();
                }
            }
        };
        xcList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        xcList.setAdapter(galleryAdapter);
    }

    private void showDeleteDialog(int p) {
        // The code passed to setActionCode below comes back here as whichButton, so the caller
        // chooses what is deleted.
        CommonDialog dialog = new CommonDialog(context) {
            @Override
            public void onNegativeClick(int whichButton) {
                super.onNegativeClick(whichButton);
                // -1 removes the logo, -2 the background, anything else is a gallery position
                if (whichButton == -1) {
                    // Clears the presenter's cover with id "-1" and no URL, then resets the view
                    // to the placeholder icon with a false tag, so the next tap opens the picker.
                    presenter.setCover("-1", null);
                    imgDele.setVisibility(View.GONE);
                    imgIndex.setTag(false);
                    imgIndex.setImageResource(R.drawable.ico_c_album);
                } else if (whichButton == -2) {
                    presenter.setBackground("-1", null);
                    imgDeleBack.setVisibility(View.GONE);
                    imgBack.setTag(false);
                    imgBack.setImageResource(R.drawable.ico_c_album);
                } else {
                    BeGallery gallery = galleries.get(whichButton);
                    presenter.toggleGallery(gallery);
                    galleries.remove(gallery);
                    // Restores the add slot when the list was full. With 4 photos, deleting one
                    // leaves 3 entries whose last has a URL, so an empty entry is appended. If the
                    // last entry is already the empty slot, nothing is added.
                    if (!StringUtils.isEmpty(galleries.get(galleries.size() - 1).getPhotoUrl())) {
                        galleries.add(new BeGallery());
                    }
                    galleryAdapter.notifyDataSetChanged();
                }
            }
        };
        dialog.setActionCode(p);
        dialog.setTitleText("是否要删除该图片？");
        dialog.show();
    }

    @Override
    public void showStoreManage(BeStoreMana mana) {
        // Null data leaves the form and the album untouched.
        if (mana != null) {
            tvStoreName.setText(mana.getCompanyName());
            tvStoreName.setSelection(tvStoreName.getText().length());
            tvStoreSim.setText(mana.getShopName());
            tvConcat.setText(mana.getContcatPerson());
            tvPhoneNum.setText(mana.getContcatPhone());
            tvStoreContent.setText(mana.getBusinessContent());
            address.setText(mana.getAddress());
            tv_markets.setText(mana.getMarketName());
            if (!StringUtils.isEmpty(mana.getLogoUrl())) {
                imgDele.setVisibility(View.VISIBLE);
                imgIndex.setTag(true);
                ImageLoader.loadImage(context, mana.getLogoUrl(), imgIndex, R.drawable.ico_default_image);
            } else {
                imgDele.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(mana.getBgUrl())) {
                imgDeleBack.setVisibility(View.VISIBLE);
                imgBack.setTag(true);
                ImageLoader.loadImage(context, mana.getBgUrl(), imgBack, R.drawable.ico_default_image);
            } else {
                imgDeleBack.setVisibility(View.GONE);
            }
            // tvStoreContent has no text watcher, so the business content and both image URLs go
            // to the presenter explicitly.
            presenter.setBusinessContent(mana.getBusinessContent());
            presenter.setLogo(mana.getLogoUrl(), mana.getBgUrl());
            if (mana.getAlbum() != null) {
                galleries.addAll(mana.getAlbum());
                // Appends the add slot only below the cap: 3 album photos give 4 entries counting
                // the slot, while 4 photos give 4 entries and no slot.
                if (mana.getAlbum().size() < maxPhotoCount) {
                    galleries.add(new BeGallery());
                }
            } else {
                galleries.add(new BeGallery());
            }
            galleryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK. The edited content comes back under the same "_message"
        // key that onClick sends it under.
        if (-1 == resultCode) {
            if (requestCode == opinionRequestCode) {
                String content = data.getStringExtra("_message");
                tvStoreContent.setText(content);
                presenter.setBusinessContent(content);
            }
        }
    }

    @Override
    public void onBackPressed() {
        presenter.cancelUpload();
        super.onBackPressed();
    }

    @OnClick({R.id.img_back, R.id.img_dele_back, R.id.img_index, R.id.img_dele, R.id.tv_store_content, R.id.img_location})
    public void onClick(View view) {
    	switch (view.getId()) {
            case R.id.img_index:
                // A true tag means a logo is set, so the tap previews the presenter's stored logo
                // URL; otherwise it picks a single photo to upload.
                if ((boolean) imgIndex.getTag()) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(presenter.store.getLogoUrl());
                    ActivityNavigator.getInstance().openPhotoBrowser(context, photos, 0, 2);
                } else {
                    requestType = logoRequestCode;
                    PhotoPicker.start(activity, 1, photoCallback);
                }
                break;
            case R.id.img_dele:
                showDeleteDialog(-1);
                break;
            case R.id.img_back:
                if ((boolean) imgBack.getTag()) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(presenter.store.getBgUrl());
                    ActivityNavigator.getInstance().openPhotoBrowser(context, photos, 0, 2);
                } else {
                    requestType = bgRequestCode;
                    PhotoPicker.start(activity, 1, photoCallback);
                }
                break;
            case R.id.img_dele_back:
                showDeleteDialog(-2);
                break;
            case R.id.img_location:
                startLocation();
                break;
            case R.id.tv_store_content:
                Bundle bundle = new Bundle();
                // Sends OpinionActivity type 2 and the current content to edit; the result is read
                // in onActivityResult under opinionRequestCode.
                bundle.putInt("_type", 2);
                bundle.putString("_message", presenter.getBusinessContent());
                ActivityNavigator.getInstance().startActivityForResult(activity, OpinionActivity.class, bundle, opinionRequestCode);
                break;
        }
    }

    SelectCallback photoCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
            // An empty selection uploads nothing and leaves the album as it was.
            if (photos.size() == 0) {
                return;
            }
            ArrayList<String> images = new ArrayList<>();
            for (Photo photo : photos) {
                images.add(photo.path);
            }
            // requestType routes the paths to upload type 0 for the logo, 1 for the background and
            // 2 for the album.
            if (requestType == logoRequestCode) {
                presenter.uploadImages(images, 0);
            } else if (requestType == bgRequestCode) {
                presenter.uploadImages(images, 1);
            } else if (requestType == galleryRequestCode) {
                // drop the trailing "add" placeholder before the new photos are appended
                if (galleries.size() > 0) {
                    galleries.remove(galleries.size() - 1);
                }
                presenter.uploadImages(images, 2);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.fx_my_shop);
        // The presenter must exist before setupViews, because the watchers and the adapter call
        // it. setupViews must run before loadStoreInfo, so galleryAdapter exists when the loaded
        // data is shown.
        presenter = new StorePresenter(this, this, this);
        setupViews();
        presenter.loadStoreInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Relabels the menu's right button as 保存 (save); a tap on any toolbar item ends in
        // presenter.saveStore.
        menu.findItem(R.id.right_btn).setTitle("保存");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        super.onReceiveLocation(location);
        // locationSuccess, latitude and longitude are inherited from LocationActivity and set by
        // the super call.
        if (locationSuccess) {
            // Coordinates are stored only when a street and a street number were resolved. The
            // address text is rebuilt from them, and its watcher passes the result on to the
            // presenter.
            if (location.getStreet() != null && location.getStreetNumber() != null) {
                presenter.setLat(latitude);
                presenter.setLng(longitude);
                address.setText(location.getStreet());
                address.append(location.getStreetNumber());
            } else {
                // With no street and both coordinates still 0, the user is asked to type the
                // address.
                if (latitude == 0 && longitude == 0) {
                    ToastUtil.showShortRes(context, R.string.fx_toast_input_addr);
                }
            }
        } else {
            ToastUtil.showShort(context, "定位失败，请手动输入地址");
        }
    }

    @Override
    public void showStoreError(String error) {
        ToastUtil.showShort(context, error);
        finishActivity();
    }

    @Override
    protected void onToolbarItemClick(MenuItem menuItem) {
        super.onToolbarItemClick(menuItem);
        presenter.saveStore();
    }

    @Override
    public void onUploadSuccess(BeUploadImg uploadImg) {
        if (uploadImg != null) {
            // Records the uploaded logo's id and URL, then puts the logo view in its set state:
            // delete icon shown and tag true.
            presenter.setCover(uploadImg.getId(), uploadImg.getFileUrl());
            imgDele.setVisibility(View.VISIBLE);
            imgIndex.setTag(true);
            ImageLoader.loadImage(context, uploadImg.getFileUrl(), imgIndex, R.drawable.ico_default_image);
        }
    }

    @Override
    public void onUploadImage(BeUploadImg uploadImg) {
        if (uploadImg != null) {
            presenter.setBackground(uploadImg.getId(), uploadImg.getFileUrl());
            imgBack.setTag(true);
            ImageLoader.loadImage(context, uploadImg.getFileUrl(),  imgBack, R.drawable.ico_default_image);
            imgDeleBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showImages(ArrayList<BeUploadImg> uploadImgs) {
        if (uploadImgs != null && uploadImgs.size() > 0) {
            for (BeUploadImg uploadImg : uploadImgs) {
                BeGallery gallery = new BeGallery();
                // Each uploaded photo becomes an uncommitted BeGallery, registered with the
                // presenter and appended after the existing photos.
                gallery.setCommit(false);
                gallery.setPhotoUrl(uploadImg.getFileUrl());
                gallery.setPicId(uploadImg.getId());
                presenter.addGallery(gallery);
                galleries.add(gallery);
            }
            // Restores the add slot that photoCallback removed if room remains: 1 photo plus 2
            // uploads gives 3 entries, which is under 4, so the slot returns.
            if (galleries.size() < maxPhotoCount) {
                galleries.add(new BeGallery());
            }
            galleryAdapter.notifyDataSetChanged();
        } else {
            // With nothing uploaded, the add slot removed in photoCallback is put back.
            if (galleries.size() < maxPhotoCount) {
                galleries.add(new BeGallery());
            }
        }

    }
}
