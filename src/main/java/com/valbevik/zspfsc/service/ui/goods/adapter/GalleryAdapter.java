package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.ui.shop.bean.BeGallery;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public class GalleryAdapter extends BaseRecyclerAdapter<BeGallery> {

    public GalleryAdapter(Context context, List<BeGallery> galleries) {
        super(context, galleries, R.layout.layout_notice_photo_item);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, BeGallery data, int position) {
        ImageView ivPhoto = (ImageView) holder.findView(R.id.ivPhoto);
        ImageView ivAdd = (ImageView) holder.findView(R.id.ivAdd);
        View vDelete = holder.findView(R.id.vDelete);
        //没有图片时显示添加按钮
        if (StringUtils.isEmpty(data.getPhotoUrl())) {
            ivAdd.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.GONE);
            vDelete.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            vDelete.setVisibility(View.VISIBLE);
            if (data.getPhotoUrl().startsWith("http")) {
                ImageLoader.loadImage(context, data.getPhotoUrl(), ivPhoto, R.drawable.ico_default_image);
            } else {
                ImageLoader.loadImage(context, "file://" + data.getPhotoUrl(), ivPhoto, R.drawable.ico_default_image);
            }
        }
        // The tags are reset on every bind, so each one holds the row's current position even when
        // the view is reused.
        vDelete.setTag(position);
        vDelete.setOnClickListener(clickListener4);
        ivPhoto.setTag(position);
        ivPhoto.setOnClickListener(clickListener4);
        ivAdd.setTag(position);
        ivAdd.setOnClickListener(clickListener4);
    }

    /**
     * Empty here; the click listener calls it with the slot position and then refreshes the list.
     */
    public void onDeleteClick(int index) {
    }

    public void onPhotoClick(int index) {
    }

    /**
     * 按钮点击事件
     */
    View.OnClickListener clickListener4 = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            switch (view.getId()) {
                case R.id.vDelete:
                    //删除图片
                    onDeleteClick(index);
                    // The refresh comes after the hook, so any change the hook makes to the list
                    // shows at once.
                    notifyDataSetChanged();
                    break;
                // Both the photo and the add button land here, so onPhotoClick also receives taps
                // on empty slots.
                default:
                    //图片
                    onPhotoClick(index);
                    break;
            }
        }
    };
}
