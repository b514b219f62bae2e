/*
 * Supplies a ListView of stock-in goods rows, each inside a SwipeLayout whose delete button hands
 * the row position to the subclass's onDeleteClick. Watchers on each row's stock and initial-price
 * fields write every change straight into that row's BeGoods, so the list itself holds the entered
 * values. Supplier and expiration taps reach the ItemActionListener with action codes 1 and 2.
 * getView inflates a new row on every call, registers it with swipeManager and then fills it; all
 * open and close state is delegated to that manager.
 */
package com.valbevik.zspfsc.service.ui.goods.instock.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

public abstract class SwipeGoodsAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Tracks which swipe layouts are open. Each SwipeItemMangerInterface method here forwards to
     * it, and getView registers every new row with it.
     */
    protected com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl swipeManager = new com.daimajia.swipe.implments.SwipeItemAdapterMangerImpl(this);
    private List<BeGoods> goodsList;
    private Context context;

    /**
     * Receives supplier taps as action 1 and expiration taps as action 2, with the row position
     * and bean. It must be set through setActionListener before such a tap arrives.
     */
    public interface ItemActionListener {
        void onItemAction(int position, int action, BeGoods bean);
    }

    private ItemActionListener actionListener;

    public SwipeGoodsAdapter(Context context, List<BeGoods> list) {
        this.goodsList = list;
        this.context = context;
    }

    private void onSupplierClick(int i, BeGoods bean, View v) {
        actionListener.onItemAction(i, 1, bean);
    }

    private void onExpirationClick(int i, BeGoods bean, View v) {
        actionListener.onItemAction(i, 2, bean);
    }

    /**
     * Shared by all rows, it reads the position from the view's tag set in fillItemView. It closes
     * every open row before the subclass acts on that position.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            closeAllItems();// 关闭所有操作条
            onDeleteClick(position);
        }
    };

    /**
     * Subclasses implement this to handle a delete request for the given list position.
     */
    public abstract void onDeleteClick(int position);

    /**
     * Fills the row for position i. Field text is set before the watchers are added, so filling
     * does not write back into the bean. Because getView inflates a new row on each call, each
     * field carries one watcher bound to this row's bean.
     */
    public void fillItemView(int i, View convertView) {
        View del = convertView.findViewById(R.id.swipe_delete);
        del.setOnClickListener(deleteClickListener);
        del.setTag(i);

        BeGoods bean = getItem(i);

        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView tv_sales = (TextView) convertView.findViewById(R.id.tv_goods_sales);
        TextView tv_stock = (TextView) convertView.findViewById(R.id.stock_calc);
        TextView tv_unit = (TextView) convertView.findViewById(R.id.text2);
        TextView price_calc = (TextView) convertView.findViewById(R.id.stock_price);

        tv_unit.setText(bean.getUnit());
        price_calc.setText(Html.fromHtml(context.getString(R.string.fx_html_stock_price, bean.getPurchase())));
        tv_stock.setText(Html.fromHtml(context.getString(R.string.fx_html_stock, bean.getStock(), bean.getUnit())));
        tv_name.setText(bean.getGoodsName());

        EditText edit = (EditText) convertView.findViewById(R.id.in_stock);
        EditText edit_in_init_price = (EditText) convertView.findViewById(R.id.in_init_price);

        // An empty initial price is seeded from the purchase price and stored in the bean, so the
        // field and later reads of the bean agree.
        if (StringUtils.isEmpty(bean.getInitPrice())) {
            bean.setInitPrice(bean.getPurchasePrice());
        }
        edit_in_init_price.setText(bean.getInitPrice());
        edit.setText(bean.getEditStock());
        edit.addTextChangedListener(new StockWatcher(bean));
        edit_in_init_price.addTextChangedListener(new PriceWatcher(bean));
        tv_sales.setText(context.getString(R.string.fx_text_sales, bean.getSales()));
        ImageView goods_img = (ImageView) convertView.findViewById(R.id.im_goods);
        ImageLoader.loadImage(context, bean.getPhotoUrl(), goods_img, R.drawable.ico_default_image);
        ImageView saleFlag = (ImageView) convertView.findViewById(R.id.im_saleFlag);
        // Sale flag 1 shows the ok icon; any other value shows the no icon.
        if (StringUtils.isEquals(bean.getSaleFlag(), "1")) {
            saleFlag.setBackgroundResource(R.drawable.ico_seflag_ok);
        } else {
            saleFlag.setBackgroundResource(R.drawable.ico_seflag_no);
        }

        LinearLayout ll_supplier = convertView.findViewById(R.id.ll_supplier);
        TextView tv_supplier = convertView.findViewById(R.id.tv_sel_supplier);
        tv_supplier.setText(bean.getSupplierName());
        // The lambda captures i and bean, so the tap reports the position and bean this row was
        // filled for.
        ll_supplier.setOnClickListener(v -> onSupplierClick(i, bean, v));


        LinearLayout li_expiration = convertView.findViewById(R.id.ll_expiration);
        li_expiration.setVisibility(View.GONE);
        // The expiration selector appears only when expirationFlag is 1, showing the manufacture
        // date and taking taps. Otherwise it stays hidden with no click handler.
        if (StringUtils.isEquals(bean.getExpirationFlag(), "1")) {
            li_expiration.setVisibility(View.VISIBLE);
            TextView tv_expiration = convertView.findViewById(R.id.tv_expiration);
            tv_expiration.setText(bean.getManufactureDate());
            li_expiration.setOnClickListener(v -> onExpirationClick(i, bean, v));
        } else {
            li_expiration.setVisibility(View.GONE);
        }

    }

    /**
     * Keeps at most two decimals and stores the result as the bean's initial price.
     */
    public class PriceWatcher extends SimpleTextWatcher {
        private BeGoods bean;

        public PriceWatcher(BeGoods bean) {
            this.bean = bean;
        }

        /**
         * Editing s inside afterTextChanged makes Android call it again, so the one-character
         * delete repeats until two decimals remain. For example, 1.23456 becomes 1.2356, then
         * 1.236, then 1.23. A leading dot is replaced by 0., so typing . gives 0., and the nested
         * call finds nothing to change.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int index = temp.indexOf(".");
            if (index > 0) {
                if (temp.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            } else if (index == 0) {
                s.clear();
                s.append("0.");
            }
            bean.setInitPrice(s.toString());
        }
    }

    /**
     * Trims the text the same way as PriceWatcher but stores the result as the bean's edited
     * stock.
     */
    public class StockWatcher extends SimpleTextWatcher {
        private BeGoods bean;

        public StockWatcher(BeGoods bean) {
            this.bean = bean;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            int index = temp.indexOf(".");
            if (index > 0) {
                if (temp.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            } else if (index == 0) {
                s.clear();
                s.append("0.");
            }
            bean.setEditStock(s.toString());
        }
    }

    @Override
    public void openItem(int position) {
        swipeManager.openItem(position);
    }

    /**
     * Inflates a new row and finds its SwipeLayout through getSwipeLayoutResourceId, the same
     * lookup that getView uses.
     */
    public View createItemView(int i, ViewGroup viewGroup) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_ai_stock_goods, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(i));
        swipeLayout.addSwipeListener(new com.daimajia.swipe.SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {

            }
        });
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {

            }
        });
        return v;
    }

    @Override
    public void closeAllItems() {
        swipeManager.closeAllItems();
    }

    @Override
    public void closeItem(int position) {
        swipeManager.closeItem(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is never reused. Its swipe layout is only removed from the manager's
        // shown set, then a fresh row is inflated, registered with the manager for this position
        // and filled.
        if (convertView != null) {
            SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
            if (null != swipeLayout) {
                swipeManager.removeShownLayouts(swipeLayout);
            }
        }
        convertView = createItemView(position, parent);
        swipeManager.initialize(convertView, position);
        fillItemView(position, convertView);

        return convertView;
    }

    @Override
    public boolean isOpen(int position) {
        return swipeManager.isOpen(position);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeManager.getOpenLayouts();
    }

    @Override
    public com.daimajia.swipe.util.Attributes.Mode getMode() {
        return swipeManager.getMode();
    }

    @Override
    public void setMode(com.daimajia.swipe.util.Attributes.Mode mode) {
        swipeManager.setMode(mode);
    }

    @Override
    public void closeAllExcept(SwipeLayout swipeLayout) {
        swipeManager.closeAllExcept(swipeLayout);
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeManager.getOpenItems();
    }

    @Override
    public void removeShownLayouts(SwipeLayout swipeLayout) {
        swipeManager.removeShownLayouts(swipeLayout);
    }

    @Override
    public BeGoods getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position maps to the same R.id.swipe.
        return R.id.swipe;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
