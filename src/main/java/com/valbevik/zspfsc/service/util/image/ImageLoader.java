package com.valbevik.zspfsc.service.util.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valbevik.zspfsc.service.util.StringUtils;

/**
 * 加载网络图片，加载中和失败时显示 placeholder
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (StringUtils.isEmpty(url)) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context).load(StringUtils.formatUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Loads path as given (see NumberParser.toImagePath) at no more than width x height pixels,
     * fitted inside the view.
     */
    public static void loadImage(Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(path).override(width, height).fitCenter().into(imageView);
    }
}
