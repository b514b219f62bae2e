/*
 * Builds the goods rows for the goods manager screen in one of three forms picked by mode. Mode 1
 * is a stock-entry row with editable quantity and purchase price plus supplier and expiration
 * pickers. Mode 4 is a stock-check row that opens the goods detail screen. Any other mode is a
 * price-edit row. Every edit passes through a text watcher that keeps at most two decimals, stores
 * the text on the BeGoods item and saves it at once with db.saveOrUpdate. Supplier and expiration
 * taps go to the StockChangeListener as action types 1 and 2.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.db.DbException;
import com.valbevik.zspfsc.service.db.DbUtils;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.ui.goods.GoodsManagerActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.detail.StockGoodsDetailActivity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseAdapter {

    private List<BeGoods> goods = new ArrayList<>();
    private DbUtils db;
    private GoodsManagerActivity activity;
    private StockChangeListener listener;
    /**
     * 1 means stock entry, 4 means stock check, and anything else means price editing. The value
     * is also sent as the request code when the detail screen is opened.
     */
    private int mode;

    public GoodsListAdapter(List<BeGoods> goods, DbUtils db, GoodsManagerActivity activity, int mode) {
        this.goods = goods;
        this.db = db;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int i) {
        return goods.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and a new holder is built on every call.
        ViewHolder holder;
        // Only the price-edit layout has these two views. They stay null in mode 1, and only the
        // mode 4 branch and the price-edit branch use them.
        TextView tvGoodPrice = null;
        EditText etNumber = null;
        if (mode == 1) {
            holder = new ViewHolder(activity, R.layout.item_goods_stock_add);
        } else {
            holder = new ViewHolder(activity, R.layout.item_goods_alter_list_item);
            tvGoodPrice = (TextView) holder.getView(R.id.tv_goods_price);
            etNumber = (EditText) holder.getView(R.id.edit_number);

        }

        TextView tvGoodName = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tvGoodSales = (TextView) holder.getView(R.id.tv_goods_sales);
        View stockLy = holder.getView(R.id.in_stock_layout);
        View stockLy1 = holder.getView(R.id.in_stock_layout1);
        final BeGoods temp = goods.get(position);

        tvGoodName.setText(temp.getGoodsName());

        if (mode == 1) {
            TextView stockCalc = (TextView) holder.getView(R.id.stock_calc);
            TextView unit = (TextView) holder.getView(R.id.text2);
            TextView stockPrice = (TextView) holder.getView(R.id.stock_price);
            unit.setText(temp.getUnit());
            stockPrice.setText(Html.fromHtml(activity.getString(R.string.fx_html_stock_price, temp.getPurchase())));
            stockCalc.setText(Html.fromHtml(activity.getString(R.string.fx_html_stock, temp.getStock(), temp.getUnit())));
            final EditText inStockEdit = (EditText) holder.getView(R.id.in_stock);
            final EditText inInitPrice = (EditText) holder.getView(R.id.in_init_price);
            // Text is set before the watchers are attached, so filling the row does not trigger a
            // save.
            inInitPrice.setText(temp.getInitPrice());
            inStockEdit.setText(temp.getEditStock());
            inStockEdit.addTextChangedListener(new EditStockWatcher(temp));
            inInitPrice.addTextChangedListener(new InitPriceWatcher(temp));
            LinearLayout llSupplier = (LinearLayout) holder.getView(R.id.ll_supplier);
            TextView tvSelSupplier = (TextView) holder.getView(R.id.tv_sel_supplier);
            tvSelSupplier.setText(temp.getSupplierName());
            // setStockChangeListener must be called before this tap, because the listener is used
            // without a null check.
            llSupplier.setOnClickListener(v -> onSelectSupplier(position, temp, v));

            //保质期
            LinearLayout llExpiration = (LinearLayout) holder.getView(R.id.ll_expiration);
            llExpiration.setVisibility(View.GONE);
            // The expiration picker shows only when the expiration flag equals "1"; it stays
            // hidden otherwise.
            if (StringUtils.isEquals(temp.getExpirationFlag(), "1")) {
                llExpiration.setVisibility(View.VISIBLE);
                TextView tvExpiration = (TextView) holder.getView(R.id.tv_expiration);
                tvExpiration.setText(temp.getManufactureDate());
                llExpiration.setOnClickListener(v -> onSelectExpiration(position, temp, v));
            } else {
                llExpiration.setVisibility(View.GONE);
            }
        } else if (mode == 4) {
            // Mode 4 uses the price-edit layout but hides the price and its input, and shows the
            // stock input block with a stock-check label instead.
            etNumber.setVisibility(View.GONE);
            stockLy1.setVisibility(View.GONE);
            stockLy.setVisibility(View.VISIBLE);
            tvGoodPrice.setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.text1)).setText(R.string.fx_stock_check);
            ((TextView) holder.getView(R.id.text2)).setText(temp.getUnit());
            TextView stockCalc = (TextView) holder.getView(R.id.stock_calc);
            stockCalc.setVisibility(View.VISIBLE);
            stockCalc.setText(Html.fromHtml(activity.getString(R.string.fx_html_stock, temp.getStock(), temp.getUnit())));
            RelativeLayout rlGoods = (RelativeLayout) holder.getView(R.id.rl_goods);
            // The position stored as the tag lets the shared rowClickListener find the goods item.
            rlGoods.setTag(position);
            rlGoods.setOnClickListener(rowClickListener);
            EditText inStockEdit = (EditText) holder.getView(R.id.in_stock);
            inStockEdit.setText(temp.getEditStock());
            inStockEdit.addTextChangedListener(new EditStockWatcher(temp));
        } else {
            // In price-edit mode the unit is appended to the name, and the price view keeps the
            // goods item as its tag.
            tvGoodName.setText(temp.getGoodsName() + " " + temp.getUnit());
            tvGoodPrice.setText(activity.getString(R.string.fx_goods_price, temp.getShopPrice()));
            tvGoodPrice.setTag(temp);
            if (etNumber.getVisibility() == View.VISIBLE) {
                etNumber.setText(String.valueOf(NumberParser.toDouble(temp.getEditPrice())));//每修改一次就保存一次数据
                etNumber.addTextChangedListener(new EditPriceWatcher(temp));
            }
        }

        tvGoodSales.setText(activity.getString(R.string.fx_text_sales, temp.getSales()));


        ImageView ivGoods = (ImageView) holder.getView(R.id.im_goods);
        ImageLoader.loadImage(activity, temp.getPhotoUrl(), ivGoods, R.drawable.ico_default_image);

        ImageView ivGoodsSale = (ImageView) holder.getView(R.id.im_saleFlag);
        // Sale flag "1" selects the "on sale" icon, and any other value selects the other icon.
        if (StringUtils.isEquals(temp.getSaleFlag(), "1")) {
            ivGoodsSale.setBackgroundResource(R.drawable.ico_seflag_ok);
        } else {
            ivGoodsSale.setBackgroundResource(R.drawable.ico_seflag_no);
        }
        return holder.getConvertView();
    }

    /**
     * 点击库存检查编辑库存
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position tag set in mode 4. The bundle carries the goods fields to
            // StockGoodsDetailActivity, and mode is used as the request code.
            int position = (int) v.getTag();
            BeGoods temp = goods.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("name", temp.getGoodsName());
            bundle.putString("img", temp.getPhotoUrl());
            bundle.putString("stock", temp.getStock());
            bundle.putString("sales", temp.getSales());
            bundle.putString("unit", temp.getUnit());
            bundle.putString("goodsId", temp.getId());
            ActivityNavigator.getInstance().startActivityForResult(activity, StockGoodsDetailActivity.class, bundle, mode);
        }
    };

    /**
     * 新增库存选择供应商
     */
    private void onSelectSupplier(int position, BeGoods bean, View view) {
        // Action type 1 stands for a supplier pick. The position lets the listener update the
        // right row, and the view is not used.
        listener.onStockAction(position, 1, bean);
    }

    /**
     * 新增库存选择保质期
     */
    private void onSelectExpiration(int position, BeGoods bean, View view) {
        // Action type 2 stands for an expiration pick.
        listener.onStockAction(position, 2, bean);
    }

    public void setStockChangeListener(StockChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 监听供应商和保质期
     */
    public interface StockChangeListener {
        /**
         * actionType is 1 for a supplier pick and 2 for an expiration pick, as this adapter sends
         * them.
         */
        void onStockAction(int position, int actionType, BeGoods bean);
    }

    /**
     * 监听edittext
     */
    public class EditStockWatcher extends SimpleTextWatcher {
        private BeGoods bean;

        public EditStockWatcher(BeGoods bean) {
            this.bean = bean;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // Keeps at most two decimals. For "1.234", posDot is 1 and three digits follow it, so
            // index 4 is deleted, leaving "1.23". Changing s here fires the watcher again; that
            // second run finds nothing to trim and only saves.
            int posDot = temp.indexOf(".");

            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            } else if (posDot == 0) {
                s.clear();
                s.append("0.");
            }

            // Every change, including an empty field, is stored on the bean and saved at once. A
            // DbException is only printed, and the edit stays on the bean.
            try {
                bean.setEditStock(s.toString());
                db.saveOrUpdate(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 监听edittext
     */
    public class InitPriceWatcher extends SimpleTextWatcher {
        private BeGoods bean;

        public InitPriceWatcher(BeGoods bean) {
            this.bean = bean;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // Applies the same two-decimal and leading-dot rules as the stock watcher, but stores
            // the text as the purchase price.
            int posDot = temp.indexOf(".");

            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            } else if (posDot == 0) {
                s.clear();
                s.append("0.");
            }

            try {
                bean.setInitPrice(s.toString());
                db.saveOrUpdate(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 监听editext
     */
    public class EditPriceWatcher extends SimpleTextWatcher {

        private BeGoods bean;

        public EditPriceWatcher(BeGoods bean) {
            this.bean = bean;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // Applies the same two-decimal and leading-dot rules, but stores the text as the edit
            // price.
            int posDot = temp.indexOf(".");

            if (posDot > 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            } else if (posDot == 0) {
                s.clear();
                s.append("0.");
            }
            try {
                bean.setEditPrice(s.toString());
                db.saveOrUpdate(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }
}
