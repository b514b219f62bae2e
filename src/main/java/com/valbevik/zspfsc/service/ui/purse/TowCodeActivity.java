/*
 * Shows the shop's payment QR image and the shop name. onCreate asks ShopApi to load shop info,
 * the reply arrives in showResult as a BaseDefault, and onDestroy detaches the presenter.
 */
package com.valbevik.zspfsc.service.ui.purse;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseDefault;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.custom.img.SquareImageView;
import com.valbevik.zspfsc.service.presenter.ShopApi;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

public class TowCodeActivity extends FxActivity {

    @BindView(R.id.code_img)
    SquareImageView codeImg;
    @BindView(R.id.companyName)
    TextView companyNameTv;
    ShopApi qrCodePresenter;

    @Override
    public void showResult(int type, Object object) {
        super.showResult(type, object);
        // A null result leaves the views as they are. The type argument is not checked, and a
        // non-null object must be a BaseDefault or the cast throws.
        if (object != null){
            BaseDefault baseDefault = (BaseDefault)object;
            // payCode is loaded as an image into the square view, with ico_default_big as the
            // default picture.
            ImageLoader.loadImage(context, baseDefault.payCode, codeImg, R.drawable.ico_default_big);
            companyNameTv.setText(baseDefault.shopName);

        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tow_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("扫一扫支付");
        // ShopApi gets this activity as its view, so its answer comes back through showResult.
        qrCodePresenter = new ShopApi(this);
        qrCodePresenter.loadShopInfo();
    }

    @Override
    protected void onDestroy() {
        qrCodePresenter.detachView();
        super.onDestroy();
    }

}
