/*
 * Renders each goods item as a card with its name, its picture and a grid of price and stock
 * figures, and opens a details screen when a card is tapped. convert fills the card on every bind
 * and creates a new TabGradAdapter and GridLayoutManager each time. Navigation is a separate step:
 * the owner has to call bindItemClick, as FirstClassifyAdapter does.
 */
package com.valbevik.zspfsc.service.ui.library;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.bean.LibraryValueBean;
import com.valbevik.zspfsc.service.bean.TabGradBean;
import com.valbevik.zspfsc.service.ui.statistics.adapter.TabGradAdapter;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.image.ImageLoader;
import com.valbevik.zspfsc.service.widget.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LibraryGoodsAdapter extends BaseRecyclerAdapter<LibraryValueBean> {

    /**
     * Column count for each card's figure grid. It is fixed at construction and read on every
     * bind.
     */
    public int spanCount;

    public LibraryGoodsAdapter(Context context, List<LibraryValueBean> list, int spanCount) {
        super(context, list, R.layout.item_statistics_goods);
        this.spanCount = spanCount;
    }

    @Override
    public void convert(RecyclerViewHolder holder, LibraryValueBean item, int position) {
        TextView tvClassifyName = holder.findTextView(R.id.tv_classifyName);
        ImageView img = holder.findImageView(R.id.img);

        tvClassifyName.setText(item.getName());
        // Loads picUrl into the image view, with ico_default_image as the fallback drawable.
        ImageLoader.loadImage(context, item.picUrl, img, R.drawable.ico_default_image);
        // Six label/value pairs in a fixed order: cost, stock, retail price, retail gross margin,
        // wholesale price and wholesale gross margin. The three amounts go through
        // MoneyFormat.formatYuan, while stock and the two margin descriptions are shown as given.
        // With spanCount 2 they would lay out as three rows of two.
        List<TabGradBean> data = new ArrayList<>();
        data.add(new TabGradBean("成本:", MoneyFormat.formatYuan(item.goodsPurchaseAmount)));
        data.add(new TabGradBean("数量:", item.stock));
        data.add(new TabGradBean("零售:", MoneyFormat.formatYuan(item.goodsShoppingAmount)));
        data.add(new TabGradBean("零售毛利率:", item.goodsShoppingRateDes));
        data.add(new TabGradBean("批发:", MoneyFormat.formatYuan(item.goodsVipAmount)));
        data.add(new TabGradBean("批发毛利率:", item.goodsVipRateDes));

        TabGradAdapter oneAdapter = new TabGradAdapter(context, data);
        // The cast requires the layout's recycler view to be a NoTouchRecyclerView, or convert
        // throws ClassCastException.
        NoTouchRecyclerView recyclerView = (NoTouchRecyclerView) holder.findView(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setAdapter(oneAdapter);
        // Nested scrolling is off, so the figure grid moves with the surrounding list and does not
        // scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Installs a listener that looks up the tapped bean by adapter position and puts the whole
     * object into a Bundle under "_object". It then starts LibraryGoodsValueDetailsActivity with
     * flags 0, and the detail screen has to read that same key. putSerializable only compiles
     * because LibraryValueBean is Serializable.
     */
    public void bindItemClick() {
        setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View v, int position) {
                LibraryValueBean bean = getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("_object", bean);
                ActivityNavigator.getInstance().startActivityWithFlags(context, LibraryGoodsValueDetailsActivity.class, bundle, 0);
            }
        });
    }
}
