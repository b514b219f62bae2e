/*
 * A bottom shopping-cart bar that shows the goods count and total price, and expands into a list
 * of cart goods over a dimmed background. It reads and edits goods through the ShoppingCart
 * singleton and shows them with a CartAdapter, which calls back into updateSummary and collapse as
 * rows change. Expanding and collapsing each run several animations. The canExpand and canCollapse
 * flags block the opposite action until the detail panel's slide finishes. expandedHeight is
 * measured on expand and reused on collapse to move the icon back. All clicks go through one
 * debounced listener that dispatches on the view id.
 */
package com.valbevik.zspfsc.service.custom.cart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.animation.ViewAnimations;
import com.valbevik.zspfsc.service.contants.ShoppingCart;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.cart.adapter.CartAdapter;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.ui.login.LoginActivity;
import com.valbevik.zspfsc.service.ui.shopping.listener.OnShoppingActionListener;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.DebouncedClickListener;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.ToastUtil;

public class ShopCartView extends RelativeLayout implements OnShoppingActionListener {
    private TextView sumView, countView;
    private LinearLayout cartIcon;

    /**
     * Pixel distance the total text moves left on expand and right on collapse.
     */
    private int iconSize;

    private int bottomMargin;

    private View backgroundView, detailView;
    private ListView listView;
    private Button continueButton;
    private CartAdapter cartAdapter;

    private ShoppingCart cartManager;

    /**
     * Drives the icon toggle; set at the start of expand and cleared inside collapse.
     */
    private boolean expanded = false;
    /**
     * Computed in expand; collapse moves the icon down by this same amount so it returns to its
     * starting spot.
     */
    private int expandedHeight;
    private int maxCount = 5;
    private int animDuration = 450;

    /**
     * canCollapse stays false until the slide-in ends, and canExpand stays false from the start of
     * collapse until the slide-out ends, so taps made during a slide are ignored. The panel starts
     * closed, so only expand is allowed at first.
     */
    private boolean canCollapse = false;
    private boolean canExpand = true;

    /**
     * Hides the background only once its fade to 0 has finished, so the fade stays visible.
     */
    private AnimatorListenerAdapter hideListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            backgroundView.setVisibility(View.GONE);
        }
    };

    private AnimatorListenerAdapter showListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            backgroundView.setVisibility(View.VISIBLE);
        }
    };

    public ShopCartView(Context context) {
        super(context);
        initView(context);
    }

    public ShopCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 重新加载购物车
     */
    private void reloadCart() {
        // Resets the cart for the session's user id, then refreshes both the summary and the list.
        cartManager.resetCart(UserSession.getInstance().getUserId());
        updateSummary();
        cartAdapter.notifyDataSetChanged();
    }

    private void initView(Context context) {
        cartManager = ShoppingCart.getInstance(context);

        RelativeLayout.inflate(context, R.layout.view_shopcart, this);
        iconSize = (int) getResources().getDimension(R.dimen.shopcat_im);
        bottomMargin = (int) getResources().getDimension(R.dimen.shopcat_marginBottom);

        cartIcon = (LinearLayout) findViewById(R.id.shopCartImg);
        cartIcon.setOnClickListener(clickListener);

        countView = (TextView) findViewById(R.id.shopCartCount);
        countView.setOnClickListener(clickListener);

        sumView = (TextView) findViewById(R.id.shopCartSumMoney);

        continueButton = (Button) findViewById(R.id.shopCartContinue);
        continueButton.setOnClickListener(clickListener);

        findViewById(R.id.clearAll).setOnClickListener(clickListener);

        backgroundView = findViewById(R.id.shop_bg);
        backgroundView.setOnClickListener(clickListener);

        detailView = findViewById(R.id.shop_detaile);
        listView = (ListView) findViewById(R.id.shopCartList);

        //获取购物列表
        cartAdapter = new CartAdapter(context, cartManager.getStore().getGoodsList());
        cartAdapter.setCartView(this);
        cartAdapter.setCartManager(cartManager);
        listView.setAdapter(cartAdapter);

        // Sets the initial count, total and button state.
        updateSummary();
    }

    private void expand() {
        // Ignored while a collapse slide-out is still running.
        if (!canExpand) {
            return;
        }

        canCollapse = false;
        expanded = true;
        // Refreshes the rows before the panel becomes visible.
        cartAdapter.notifyDataSetChanged();

        detailView.setVisibility(View.VISIBLE);
        backgroundView.setVisibility(View.VISIBLE);

        // Fades the background to 60% opacity over 300 ms.
        backgroundView.animate().alpha(0.6f).setDuration(300).setListener(showListener);

        ViewAnimations.moveBy(sumView, -iconSize, 0, 450);

        // The icon rises by its own measured height plus 230 dp converted to pixels.
        expandedHeight = cartIcon.getMeasuredHeight() + KeyboardUtil.dp2px(getContext(), 230.0f);
        ViewAnimations.moveBy(cartIcon, 0, -expandedHeight, animDuration);

       // canCollapse turns true only when the slide-in ends.
       ViewAnimations.slideInUp(detailView, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                canCollapse = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * 收起购物车
     */
    public void collapse() {
        // Does nothing until the slide-in has finished. Once it runs, it blocks expand until the
        // slide-out ends.
        if (!canCollapse)
            return;

        canExpand = false;

        // removeZeroGoods runs before updateSummary, so the count and total are computed after it.
        cartManager.removeZeroGoods();

        updateSummary();
        expanded = false;
        backgroundView.animate().alpha(0f).setDuration(300).setListener(hideListener);

        // Reverses expand's moves: the total text goes back right by iconSize and the icon back
        // down by expandedHeight.
        ViewAnimations.moveBy(sumView, (iconSize), 0, 450);
        ViewAnimations.moveBy(cartIcon, 0, expandedHeight, animDuration);

        ViewAnimations.slideOutDown(detailView, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Only after the slide-out ends does it broadcast the refresh action, hide the
                // panel and allow expand again.
                getContext().sendBroadcast(new Intent("com.valbevik.zspfsc.service.shopcart.refresh"));
                detailView.setVisibility(View.GONE);
                canExpand = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

    }


    @Override
    public void addToCart(int type, String id) {

    }

    /**
     * A listener set here takes over the continue button entirely, skipping the login check and
     * the order flow.
     */
    public void setShopCartContinue(ContinueListener continueListener) {
        this.continueListener = continueListener;
    }

    ContinueListener continueListener = null;

    public interface ContinueListener {
        void onContinue();
    }
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onSingleClick(View v) {
            super.onClick(v);
            // The count label shares this listener, but its id matches no case, so its clicks do
            // nothing.
            switch (v.getId()) {
                case R.id.clearAll: //清空购物车
                    // Only the negative button resets and collapses the cart; the positive button
                    // just closes the dialog.
                    CommonDialog dialog = new CommonDialog(getContext()) {
                        @Override
                        public void onPositiveClick(int actionCode) {
                            dismiss();
                        }

                        @Override
                        public void onNegativeClick(int actionCode) {
                            reloadCart();
                            collapse();
                            dismiss();
                        }
                    };
                    dialog.setTitleText(getContext().getString(R.string.fx_wipe_car));
                    dialog.show();
                    break;
                case R.id.shop_bg://收起购物车
                    collapse();
                    break;
                case R.id.shopCartImg: //展开购物车
                    // The icon toggles only when the cart has goods; with an empty cart it is
                    // ignored.
                    if (cartManager.getGoodsCount() > 0) {
                        if (expanded) {
                            collapse();
                        } else {
                            expand();
                        }
                    }
                    break;
                case R.id.shopCartContinue: //确认订单
                    // Checks run in order: custom listener, then login, then a non-empty goods
                    // list. Prices are recalculated just before the store is passed to the
                    // confirm-order screen.
                    if (continueListener != null) {
                        continueListener.onContinue();
                        return;
                    }
                    if (!UserSession.getInstance().isLoggedIn()) {
                        ActivityNavigator.getInstance().startActivity(getContext(), LoginActivity.class);
                        return;
                    }
                    if (cartManager.getStore().getGoodsList() != null && cartManager.getStore().getGoodsList().size() > 0) {
                        cartManager.recalcPrice();
                        ActivityNavigator.getInstance().openConfirmOrder(getContext(), cartManager.getStore());
                    } else {
                        ToastUtil.showShort(getContext(), "请选择商品");
                    }
                    break;
            }
        }
    };

    /**
     * 更新统计信息
     */
    public void updateSummary() {
        sumView.setText(cartManager.getTotalPriceText());
        // With a count of zero or less, the total is hidden and the button becomes unclickable
        // with the empty text and plain background. Otherwise both are restored. The count label
        // is refreshed in either case.
        if (cartManager.getGoodsCount() <= 0) {
            sumView.setVisibility(View.INVISIBLE);
            continueButton.setText("购物车是空的");
            continueButton.setClickable(false);
            continueButton.setBackgroundResource(R.drawable.sp_btn_app);
        } else {
            sumView.setVisibility(View.VISIBLE);
            continueButton.setClickable(true);
            continueButton.setText(R.string.fx_continue_btn);
            continueButton.setBackgroundResource(R.drawable.sp_select_btn_red_bg);
        }
        countView.setText(String.valueOf(cartManager.getGoodsCount()));
    }

    @Override
    public void onSelectionChanged(String id, int type) {

    }
}
