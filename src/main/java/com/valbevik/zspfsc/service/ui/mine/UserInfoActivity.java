/*
 * Shows the signed-in user's profile, lets the user edit the nickname and replace the avatar, and
 * submits the result. Stored user data fills the views and seeds ProfileApi, and a text watcher
 * passes nickname edits on to the presenter. A picked photo is decoded, rotated if it came from
 * the camera, saved to a file and uploaded. The presenter reports back through showResult: an
 * upload result stores the image id that the toolbar submit sends, and a save result closes the
 * screen.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.base.PhotoActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.presenter.ProfileApi;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.image.BitmapDecoder;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.io.File;

public class UserInfoActivity extends PhotoActivity {

    /**
     * Tapping this image opens the photo dialog.
     */
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.mine_icon)
    RelativeLayout mineIcon;

    @BindView(R.id.tv_name)
    EditText tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_user)
    TextView tvUser;

    /**
     * Null until an avatar upload succeeds, so a submit that only changes the nickname passes null
     * to saveProfile.
     */
    private String imageId;
    private File imageFile;
    ProfileApi presenter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_userinfo);
    }

    @OnClick({R.id.iv_icon})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_icon) {
            photoDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any image is picked.
        cropEnabled = false;
        showLeftButton();
        setTitleText("个人信息");
        presenter = new ProfileApi(this);
        // The result of getUser is dereferenced directly, so this screen needs a user in the
        // session.
        BeUser beUser = UserSession.getInstance().getUser();
        tvName.setText(beUser.getNickName());
        tvPhone.setText(beUser.getTelphone());
        tvUser.setText(beUser.getUserName());
        // Seeds the presenter with the stored avatar and nickname, so it starts from those values
        // rather than from empty ones.
        presenter.setAvatarUrl(beUser.getAvator());
        presenter.setNickname(beUser.getNickName());
        ImageLoader.loadImage(context,beUser.getAvator(),ivIcon,R.drawable.ico_wd_tx);

        // Every edit overwrites the presenter's nickname, so the presenter always holds the
        // field's current text.
        tvName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                presenter.setNickname(editable.toString());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Renames the right-hand button of the shared menu for this screen.
        menu.findItem(R.id.right_btn).setTitle("提交");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onToolbarItemClick(MenuItem item) {
        super.onToolbarItemClick(item);
        // Any toolbar item that reaches here triggers a save, using whatever imageId the last
        // successful upload set.
        presenter.saveProfile(imageId);
    }

    @Override
    public void handleImageUri(Uri uri) {
        Bitmap bitmap = BitmapDecoder.decodeUri(uri, context);
        if (bitmap != null) {
            // Photos taken with the camera are rotated by their EXIF orientation first
            if (pickSource == 1) {
                // The angle comes from photoFile's EXIF data, because a decoded Bitmap keeps no
                // orientation tag.
                int degree = PhotoActivity.readExifRotation(photoFile.getAbsolutePath());
                bitmap = PhotoActivity.rotateBitmap(degree, bitmap);
            }
            // The upload is sent from a saved file copy; the returned id arrives later through
            // showResult with type 2.
            imageFile = saveBitmapToFile(bitmap);
            presenter.uploadAvatar(imageFile);
        } else {
            ToastUtil.showShort(context, "图片获取失败");
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showResult(int type, Object result) {
        super.showResult(type, result);
        // Type 1 means the save finished: the result is shown as a toast and the screen closes.
        if (type == 1) {
            ToastUtil.showShortObject(context, result);
            finishActivity();
        } else if (type == 2) {
            if (result != null) {
                BeUploadImg uploadImg = (BeUploadImg) result;
                imageId = uploadImg.getId();
                presenter.setAvatarUrl(uploadImg.getFileUrl());
                ImageLoader.loadImage(context,uploadImg.getFileUrl(),ivIcon,R.drawable.ico_wd_tx);
            }else {
                ToastUtil.showShortRes(context, R.string.fx_printer_error);
            }
        }
    }
}
