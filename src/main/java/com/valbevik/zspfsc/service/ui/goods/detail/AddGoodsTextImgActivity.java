/*
 * Edits a goods description as an ordered list of image and text rows held in textImgList, which
 * GoodsTextImgAdapter shows in the recycler view. Every handler changes that list first and then
 * notifies the adapter. onCreate splits any entries passed in under "_object" into separate image
 * and text rows. The add-text button appends an empty text row, and the add-picture button opens a
 * picker whose photos are uploaded and then appended as image rows. The issue button returns the
 * whole list under "_object" with RESULT_OK and closes the screen.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.presenter.ImageUploadPresenter;
import com.valbevik.zspfsc.service.refresh.EmptyRecyclerView;
import com.valbevik.zspfsc.service.ui.goods.adapter.GoodsTextImgAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsTextImg;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.photo.PhotoPicker;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddGoodsTextImgActivity extends FxActivity {

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    ImageUploadPresenter uploader;

    public final int requestCode = 1001;
    private GoodsTextImgAdapter adapter;
    /**
     * Holds the raw list received from the caller; it is only read in onCreate to build
     * textImgList.
     */
    private List<BeGoodsTextImg> extraItems = new ArrayList<>();
    private List<BeGoodsTextImg> textImgList = new ArrayList<>();

    /**
     * Picker callback; a cancel leaves the list unchanged.
     */
    SelectCallback photoCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> arrayList, boolean original) {
            if (arrayList != null) {
                // Only the local file paths of the chosen photos go to the uploader.
                ArrayList<String> filePaths = new ArrayList<>();
                for (Photo p : arrayList) {
                    filePaths.add(p.path);
                }
                // A new uploader replaces the field on every pick, and rows are added only when
                // its callback fires after the upload, in the order of the list it delivers.
                uploader = new ImageUploadPresenter(AddGoodsTextImgActivity.this, new ImageUploadPresenter.UploadCallback() {
                    @Override
                    public void onUploaded(ArrayList<BeUploadImg> imgs) {
                        for (BeUploadImg img : imgs) {
                            // Image rows carry the uploaded id and URL, "0" as the third value and
                            // empty content.
                            textImgList.add(new BeGoodsTextImg(img.getId(), img.getFileUrl(), "0", ""));
                            // Notifying at the current last index after each add keeps the adapter
                            // in step while rows are appended one at a time.
                            adapter.notifyItemInserted(textImgList.size() - 1);
                        }
                    }
                });
                uploader.setCompressOptions(true, context);
                uploader.uploadAll(filePaths);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_goods_text_img);
    }

    @OnClick({R.id.tv_addText, R.id.tv_addPic, R.id.tv_issue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addText:
                // Text rows use "1" as the third value and start with an empty id, URL and
                // content.
                textImgList.add(new BeGoodsTextImg("", "", "1", ""));
                adapter.notifyItemInserted(textImgList.size() - 1);
                break;
            case R.id.tv_addPic:
                PhotoPicker.start(activity, 9, photoCallback);
                break;
            case R.id.tv_issue:
                Intent intent = new Intent();
                // The cast holds because the field is created as an ArrayList and never
                // reassigned.
                intent.putExtra("_object", (Serializable) textImgList);
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("商品详情");

        // Unchecked cast; an absent extra yields null, which the check below treats like an empty
        // list.
        extraItems = (List<BeGoodsTextImg>) getIntent().getSerializableExtra("_object");
        if (extraItems != null && extraItems.size() > 0) {
            for (BeGoodsTextImg textImg : extraItems) {
                // An incoming item with both a URL and content becomes two rows, image first and
                // then text, and an item with neither adds nothing. For example, items A(url,
                // text) and B(url only) give the rows A-image, A-text, B-image.
                if (!StringUtils.isEmpty(textImg.getFileUrl())) {
                    textImgList.add(new BeGoodsTextImg(textImg.getPicId(), textImg.getFileUrl(), "0", ""));
                }
                if (!StringUtils.isEmpty(textImg.getContent())) {
                    textImgList.add(new BeGoodsTextImg("", "", "1", textImg.getContent()));
                }
            }
        }

        // The adapter is built after the initial rows so it shows them at once, and it must exist
        // before any click or upload callback touches it.
        adapter = new GoodsTextImgAdapter(context, textImgList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.img_delete:
                        textImgList.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Every row after the removed one has moved up by one, so that range is
                        // rebound. For example, with 5 rows and position 1 removed, the size
                        // becomes 4 and positions 1 to 3 are refreshed.
                        adapter.notifyItemRangeChanged(position, textImgList.size() - position);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
