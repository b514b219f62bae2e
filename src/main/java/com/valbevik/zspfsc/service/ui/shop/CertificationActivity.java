/*
 * Shows a merchant's certification state and lets them pick, attach and submit photos for four
 * document types. The AuthenticationRequest presenter loads the state once, on the first resume.
 * Its reply reaches showResult as request 1, which sets certStatus, binds the four CertView cards
 * in showAlbums and switches the screen in refreshStatusView. Tapping a card calls
 * chooseCertPicture, which records the card so handleImageUri can save the picked image to a file
 * and attach it there. The toolbar button submits through a confirm dialog as request 2, and the
 * state is then reloaded.
 */
package com.valbevik.zspfsc.service.ui.shop;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.PhotoActivity;
import com.valbevik.zspfsc.service.custom.certification.CertView;
import com.valbevik.zspfsc.service.dialog.ConfirmDialog;
import com.valbevik.zspfsc.service.presenter.AuthenticationRequest;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthAlbum;
import com.valbevik.zspfsc.service.ui.shop.bean.BeAuthentication;
import com.valbevik.zspfsc.service.util.image.BitmapDecoder;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CertificationActivity extends PhotoActivity {


    @BindView(R.id.status_msg)
    TextView statusMsg;
    @BindView(R.id.cert_yyzz)
    CertView certYyzz;
    @BindView(R.id.cert_swz)
    CertView certSwz;
    @BindView(R.id.cert_dmz)
    CertView certDmz;
    @BindView(R.id.cert_scz)
    CertView certScz;
    @BindView(R.id.layout_null)
    LinearLayout layoutNull;
    @BindView(R.id.cert_layout)
    ScrollView certLayout;
    @BindView(R.id.tool_right)
    TextView right_btn;

    AuthenticationRequest presenter;
    private List<BeAuthAlbum> albums;
    private File picFile;
    /**
     * Starts at 3, so until a load result or error arrives, a toolbar tap falls into the
     * non-submitting branch of onClick.
     */
    private int certStatus = 3;//0：无认证信息1：认证成功2：认证失败3：认证中
    /**
     * Splits the toolbar button into two taps after a failure. refreshStatusView clears this in
     * status 2, so the first tap only rebinds the cards and sets it again, and the next tap opens
     * the submit dialog.
     */
    private boolean canSubmit = true;
    /**
     * Scratch list reused on each confirm to hold the entries that have a photo before they are
     * copied back into albums.
     */
    private List<BeAuthAlbum> emptyAlbums = new ArrayList<>();
    /**
     * Card that the next picked image goes to; it stays null until chooseCertPicture runs.
     */
    private CertView currentCert;
    /**
     * 首次显示时加载认证信息
     */
    private boolean loadPending = true;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_certification);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag first means later resumes, such as returning from the camera or
        // gallery, do not reload and rebind the cards.
        if (loadPending) {
            loadPending = false;
            presenter.loadAuthentication();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        // Created after super.onCreate and before the first onResume, which needs it to start
        // loading.
        presenter = new AuthenticationRequest(this);
        setTitleText("商家认证");
    }

    @Override
    public void handleImageUri(Uri uri) {
        Bitmap bitmap = BitmapDecoder.decodeUri(uri, context);
        if (bitmap == null) {
            ToastUtil.showShort(context, "图片获取失败");
            return;
        }
        Bitmap saveBitmap;
        // Only an uncropped camera shot (pickSource 1) is rotated by photoFile's EXIF degree; any
        // other picture is saved as is.
        if (pickSource == 1) {
            saveBitmap = rotateBitmap(readExifRotation(photoFile.getAbsolutePath()), bitmap);
        } else {
            saveBitmap = bitmap;
        }
        // picFile only ever holds the most recent image; the file is handed to the card chosen in
        // chooseCertPicture.
        picFile = saveBitmapToFile(saveBitmap);
        currentCert.setPicture(picFile);
    }


    @Override
    public void showResult(int requestCode, Object data) {
        super.showResult(requestCode, data);
        // 10：认证信息
        if (requestCode == 1 && data instanceof BeAuthentication) {
            BeAuthentication th = (BeAuthentication) data;
            // The parsed status selects the layout in refreshStatusView; for example, "2" shows
            // the failure text and the re-certify button.
            certStatus = NumberParser.toInt(th.getAuditStatus());//0：无认证信息1：认证成功2：认证失败3：认证中
            // Albums are bound for every status, including 0, where the card layout is then
            // hidden.
            showAlbums(th.getAlbum());
            if ("0".equals(th.getAuditStatus())) {//没有做过任何认证时，状态为0
                certStatus = 0;
                refreshStatusView();
            } else {
                refreshStatusView();
            }
        } else if (requestCode == 2) {// 2：提交结果
            ToastUtil.showShortObject(context, data);
            presenter.loadAuthentication();
        }
    }

    @Override
    public void showError(int requestCode, String error) {
        super.showError(requestCode, error);
        // A failed load counts as having no certification: the empty layout and toolbar button
        // appear, and status 0 lets the button submit.
        if (requestCode == 1) {
            right_btn.setVisibility(View.VISIBLE);
            layoutNull.setVisibility(View.VISIBLE);
            certStatus = 0;
        }
    }

    private void refreshStatusView() {
        // Starts with the cards visible and the empty layout hidden; only status 0 reverses this,
        // and a status outside 0 to 3 keeps it and leaves the status text unchanged.
        layoutNull.setVisibility(View.GONE);
        certLayout.setVisibility(View.VISIBLE);
        switch (certStatus) {
            case 0:
                layoutNull.setVisibility(View.VISIBLE);
                certLayout.setVisibility(View.GONE);
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_cert_no, 0, 0, 0);
                break;
            case 1:
                statusMsg.setText("审核成功");
                statusMsg.setTextColor(getResources().getColor(R.color.fx_app_bg));
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_ceet_success, 0, 0, 0);
                right_btn.setVisibility(View.VISIBLE);
                break;
            case 2:
                statusMsg.setText("审核失败");
                statusMsg.setTextColor(getResources().getColor(R.color.fx_text_cert_red));
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_cert_error, 0, 0, 0);
                right_btn.setVisibility(View.VISIBLE);
                right_btn.setText("重新认证");
                canSubmit = false;
                break;
            case 3:
                statusMsg.setText("审核中");
                statusMsg.setTextColor(getResources().getColor(R.color.fx_yellow));
                statusMsg.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_cert_pro, 0, 0, 0);
                right_btn.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * type
     * "1"这个是营业许可证件
     * "2"税务登记证;
     * "3"店面照片;
     * "4"安全生产许可证
     */
    public void showAlbums(List<BeAuthAlbum> albums) {
        // Null or empty input gets four blank entries, one for each type 1 to 4, so every card is
        // bound. Otherwise the given list becomes the field and is later filtered in place on
        // submit.
        if (albums == null || albums.size() <= 0) {
            this.albums = new ArrayList<>();
            this.albums.add(new BeAuthAlbum("1", "0", ""));
            this.albums.add(new BeAuthAlbum("2", "0", ""));
            this.albums.add(new BeAuthAlbum("3", "0", ""));
            this.albums.add(new BeAuthAlbum("4", "0", ""));
        } else {
            this.albums = albums;
        }
        // Each entry gets its card's sample drawable id, as a string, and is bound to the card for
        // its type. Entries of other types are skipped, and when two share a type the later one is
        // bound last.
        for (BeAuthAlbum info : this.albums) {
            if ("1".equals(info.getPicType())) {
                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_yyzz));
                certYyzz.bindAuth(this, info);
            } else if ("2".equals(info.getPicType())) {
                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_swdjz));
                certSwz.bindAuth(this, info);
            } else if ("3".equals(info.getPicType())) {
                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_dmz));
                certDmz.bindAuth(this, info);
            } else if ("4".equals(info.getPicType())) {
                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_aqscxkz));
                certScz.bindAuth(this, info);
            }
        }
    }

    public void chooseCertPicture(CertView certView) {
        // This must be set before the dialog opens, because handleImageUri writes into this card.
        currentCert = certView;
        photoDialog.show();
    }

    @OnClick({R.id.to_cert, R.id.tool_right})
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts a new certification from the empty state: the cards are shown with blank
            // entries and the toolbar button becomes submit.
            case R.id.to_cert:
                layoutNull.setVisibility(View.GONE);
                certLayout.setVisibility(View.VISIBLE);
                right_btn.setVisibility(View.VISIBLE);
                right_btn.setText("提交");
                showAlbums(null);
                break;
            case R.id.tool_right:
                // Only status 0 or 2 can submit; in any other state the tap just clears canSubmit.
                if (certStatus == 0 || certStatus == 2) {
                    if (canSubmit) {
                        // A photo on the type 1 card is required; an empty-string URL stops the
                        // submission with a toast.
                        if ("".equals(certYyzz.auth.getPhotoUrl())) {
                            ToastUtil.showShort(context, "请上传营业执照");
                            return;
                        }
                        ConfirmDialog dialog = new ConfirmDialog(context) {
                            @Override
                            public void onConfirm(int confirmFlag) {
                                CertificationActivity.this.showLoading();
                                // In status 2 the list is cut down, in place, to entries with a
                                // photo URL; in status 0 all entries are sent. For example, after
                                // a failure with photos on types 1 and 3, only those two entries
                                // are uploaded.
                                if (certStatus != 0) {
                                    emptyAlbums.clear();
                                    for (BeAuthAlbum album : albums) {
                                        if (!StringUtils.isEmpty(album.getPhotoUrl())) {//只提交已上传图片的项
                                            emptyAlbums.add(album);
                                        }
                                    }
                                    albums.clear();
                                    albums.addAll(emptyAlbums);
                                }
                                presenter.uploadAlbums(albums);
                            }

                            @Override
                            public void onCancel(int confirmFlag) {
                                dismiss();
                            }

                        };
                        dialog.setMessageText("确定提交审核信息？提交后不可修改！");
                        dialog.show();
                    } else {
                        // First tap after a failure: every card is refreshed and canSubmit is set,
                        // so the next tap opens the confirm dialog.
                        for (BeAuthAlbum info : albums) {
                            if ("1".equals(info.getPicType())) {
                                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_yyzz));
                                certYyzz.refreshStatus(info);
                            } else if ("2".equals(info.getPicType())) {
                                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_swdjz));
                                certSwz.refreshStatus(info);
                            } else if ("3".equals(info.getPicType())) {
                                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_dmz));
                                certDmz.refreshStatus(info);
                            } else if ("4".equals(info.getPicType())) {
                                info.setInstansUrl(String.valueOf(R.drawable.ico_test_cert_aqscxkz));
                                certScz.refreshStatus(info);
                            }
                        }
                        right_btn.setText("提交");
                        canSubmit = true;
                    }
                } else {
                    canSubmit = false;
                }
                break;

        }
    }

}
