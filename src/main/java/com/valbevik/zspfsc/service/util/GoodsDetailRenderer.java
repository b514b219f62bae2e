/*
 * Appends goods detail entries to a container in list order. Each entry adds an image view when it
 * has a file URL, then a text view with its HTML-rendered content when it has text. Entries with
 * neither add nothing. The container is not cleared first, so calling render twice appends the
 * content twice.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsTextImg;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 商品详情图文渲染器：将 List<BeGoodsTextImg> 拆分为交替的 ImageView 和 TextView 并添加到指定容器中。
 */
public class GoodsDetailRenderer {

    /**
     * Returns without touching the container for a null or empty list.
     */
    public static void render(Context context, List<BeGoodsTextImg> beGoodsTextImgs, LinearLayout vewe_img_title) {
        if (beGoodsTextImgs == null || beGoodsTextImgs.size() <= 0) {
            return;
        }
        // Layout parameters for TextView (reuse) to avoid recreating each iteration
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every TextView; setMargins takes raw pixels, not dp.
        textParams.setMargins(25, 5, 15, 0);
        for (BeGoodsTextImg beImages : beGoodsTextImgs) {
            // image part
            if (!StringUtils.isEmpty(beImages.fileUrl)) {
                // Each image gets its own params. The width matches the parent, and
                // adjustViewBounds lets the height follow the picture.
                LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                ImageView contentIv = new ImageView(context);
                contentIv.setLayoutParams(imgParams);
                contentIv.setAdjustViewBounds(true);
                contentIv.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.loadImage(context, beImages.fileUrl, contentIv, R.drawable.ico_default_image);
                vewe_img_title.addView(contentIv);
            }
            // text part
            if (!StringUtils.isEmpty(beImages.content)) {
                TextView textView = new TextView(context);
                textView.setLayoutParams(textParams);
                // Content is treated as HTML, so tags in it become styled text.
                textView.setText(Html.fromHtml(beImages.content));
                textView.setTextSize(15.0f);
                textView.setTextColor(context.getResources().getColor(R.color.col_6c));
                vewe_img_title.addView(textView);
            }
        }
    }
}
