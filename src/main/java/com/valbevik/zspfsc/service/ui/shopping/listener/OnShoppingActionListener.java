/*
 * Callbacks for adding a row's quantity to the cart and for selection changes.
 */
package com.valbevik.zspfsc.service.ui.shopping.listener;

public interface OnShoppingActionListener {
    public void addToCart(int position,String quantity);
    public void onSelectionChanged(String selectedTitle,int position);
}
