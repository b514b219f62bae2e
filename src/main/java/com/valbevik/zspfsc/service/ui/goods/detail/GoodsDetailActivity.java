/*
 * Lets the user fill in, edit or delete one goods record, including a small photo gallery,
 * category, brand, unit, barcode and the weight, tare and expiration options. Every input widget
 * pushes its value into the shared GoodsEditRequest presenter as it changes, and fillViews does
 * the same when an existing record loads. The Android result callbacks bring back values from
 * sub-screens, keyed by the request codes. Presenter replies come back through showResult (load,
 * delete and request type 4) and showListResult (uploaded images). The galleries list is shared by
 * the adapter, the photo picker callback and the upload result; an empty BeGallery appended at its
 * end acts as the add-photo tile.
 */
package com.valbevik.zspfsc.service.ui.goods.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseScanActivity;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.dialog.CommonDialog;
import com.valbevik.zspfsc.service.presenter.GoodsEditRequest;
import com.valbevik.zspfsc.service.ui.goods.PlatformCatActivity;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.goods.adapter.GalleryAdapter;
import com.valbevik.zspfsc.service.ui.main.ScanActivity;
import com.valbevik.zspfsc.service.ui.shop.bean.BeGallery;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.TextViewHelper;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.util.photo.PhotoPicker;
import com.valbevik.zspfsc.service.contants.ModuleRegistry;
import com.valbevik.zspfsc.service.watcher.NamedTextWatcher;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivity extends BaseScanActivity {
    /**
     * Request codes that onActivityResult matches to tell which sub-screen returned; each value
     * must stay distinct from the others in use.
     */
    private final int requestCodeCat = 1001;
    private final int requestCodeReserved = 1002;
    private final int requestCodeBrand = 1003;
    private final int requestCodeScan = 1004;
    private final int requestCodeUnit = 1006;
    private final int requestCodePlatformCat = 107;//平台分类
    private final int requestCodeContent = 108;//图文编辑
    /**
     * Upper bound on gallery entries. The picker is offered maxPhotoCount - galleries.size() + 1
     * photos because the placeholder tile takes a slot: with 3 allowed and the list [photo,
     * placeholder], the picker gets 3 - 2 + 1 = 2.
     */
    public int maxPhotoCount = 3;
    /**
     * Backing list of galleryAdapter, mutated in place and followed by notifyDataSetChanged. Real
     * photos come first; every path that adds a placeholder appends it at the end.
     */
    private List<BeGallery> galleries = new ArrayList<>();
    private GalleryAdapter galleryAdapter;
    /**
     * Holds the goods being edited; the listeners and fillViews copy field values into it, and
     * submit, delete, load and upload all go through it.
     */
    GoodsEditRequest presenter;
    @BindView(R.id.xcList)
    RecyclerView xcList;
    /**
     * Tells onCreateOptionsMenu to show the delete menu item. It is set both when a load is
     * requested and when it completes, because the menu may be created before or after the load
     * result.
     */
    private boolean hasLoadedGoods;
    private String goodsId;
    /**
     * Read from the "_type" extra with default 1; value 2 hides llFl.
     */
    private int goodsType;
    @BindView(R.id.ll_fl)
    LinearLayout llFl;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_init_money)
    EditText etInitMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_money_vip)
    EditText etMoneyVip;
    @BindView(R.id.tv_cat)
    TextView tvCat;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_spec)
    EditText etSpec;
    @BindView(R.id.tv_platformCat)
    TextView tvPlatformCat;//平台分类
    @BindView(R.id.sp_saleflag)
    TextView spSaleflag;
    @BindView(R.id.cb_saleflag)
    Switch cbSaleflag;
    @BindView(R.id.cb_numflag)
    Switch cbNumflag;
    @BindView(R.id.sp_wxSaleFlag)
    TextView spWxSaleFlag;
    @BindView(R.id.cb_wxSaleFlag)
    Switch cbWxSaleFlag;
    @BindView(R.id.sp_brand)
    TextView spBrand;
    @BindView(R.id.sp_numflag)
    TextView spNumflag;
    @BindView(R.id.et_sn)
    EditText etSn;
    @BindView(R.id.pinyin_code)
    EditText pinyinCode;
    @BindView(R.id.ed_cash_pledge)
    EditText etPledge;
    @BindView(R.id.ll_cash)
    LinearLayout ll_cash;
    @BindView(R.id.tv_addGoodsDetails)
    TextView tvAddGoodsDetails;

    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.cb_tare)
    Switch cb_tare;
    @BindView(R.id.tv_tare)
    TextView tv_tare;
    @BindView(R.id.ll_tare)
    LinearLayout ll_tare;
    @BindView(R.id.et_unit_weight)
    EditText et_unit_weight;
    @BindView(R.id.et_tare)
    EditText et_tare;
    @BindView(R.id.cb_expiration)
    Switch cb_expiration;
    @BindView(R.id.ll_expiration)
    LinearLayout ll_expiration;
    @BindView(R.id.et_expiration)
    EditText et_expiration;

    private BeGoods goods;
    private CommonDialog deleteDialog;
    /**
     * Becomes true only after a successful delete or a request type 4 result, so finishActivity
     * reports RESULT_OK to the caller.
     */
    private boolean dataChanged = false;

    @Override
    protected void initViews() {
        // The layout is set here rather than in onCreate; onCreate uses the bound views straight
        // after super.onCreate returns.
        super.initViews();
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new GoodsEditRequest(this);

        // A non-empty id means an existing record to load; without it the screen creates new
        // goods.
        goodsId = getIntent().getStringExtra("_ids");
        goodsType = getIntent().getIntExtra("_type", 1);
        // A new record starts with only the add tile; for an existing record this placeholder is
        // cleared below and fillViews rebuilds the list from the loaded album.
        galleries.add(new BeGallery());//添加一个占位图

        galleryAdapter = new GalleryAdapter(this, galleries) {
            @Override
            public void onDeleteClick(int position) {
                // The position travels as the dialog's action code so the callback knows which
                // entry to delete. The deletion runs in the negative-button callback.
                CommonDialog commonDialog = new CommonDialog(context) {
                    @Override
                    public void onNegativeClick(int actionCode) {
                        super.onNegativeClick(actionCode);
                        BeGallery beGallery = galleries.get(actionCode);
                        presenter.removeGallery(beGallery);
                        galleries.remove(beGallery);
                        //有图片的时候才添加
                        if (!galleries.isEmpty() && !StringUtils.isEmpty(galleries.get(galleries.size() - 1).getPhotoUrl())) {
                            galleries.add(new BeGallery());
                        }
                        galleryAdapter.notifyDataSetChanged();
                    }
                };
                commonDialog.setActionCode(position);
                commonDialog.setTitleText("是否要删除该图片？");
                commonDialog.show();
            }

            @Override
            public void onPhotoClick(int position) {
                if (position < galleries.size()) {
                    // A tap on the empty tile opens the picker; a tap on a real photo opens the
                    // browser over all non-null URLs at the tapped position.
                    if (StringUtils.isEmpty(galleries.get(position).getPhotoUrl())) {
                        PhotoPicker.start(GoodsDetailActivity.this.activity, maxPhotoCount - galleries.size() + 1, photoCallback);
                    } else {
                        ArrayList<String> images = new ArrayList<>();
                        for (BeGallery item : galleries) {
                            if (item.getPhotoUrl() == null) continue;
                            images.add(item.getPhotoUrl());
                        }
                        ActivityNavigator.getInstance().openPhotoBrowser(context, images, position, 2);
                    }
                } else {
                    // Between photoCallback removing the placeholder and the upload result, and
                    // before a loaded album arrives, the tapped slot is past the list. A click then
                    // restores the placeholder and stops any running upload.
                    galleries.add(new BeGallery());//添加一个占位图
                    presenter.stopUpload();
                    galleryAdapter.notifyDataSetChanged();
                }
            }
        };
        xcList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        xcList.setAdapter(galleryAdapter);
        bindListeners();

        setTitleText("商品详情");
        // The load result arrives in showResult with request type 1. galleries is emptied first so
        // that fillViews does not end up with two placeholders.
        if (!StringUtils.isEmpty(goodsId)) {
            galleries.clear();
            presenter.loadGoods(goodsId);
            hasLoadedGoods = true;
        }
        if (goodsType == 2) {
            llFl.setVisibility(View.GONE);
        }
        // Resets the flag after setup, so only later delete or request type 4 results count as
        // changes.
        dataChanged = false;//数据是否有更改
        // 按模块开关显示押金输入
        if (ModuleRegistry.getInstance().hasModule(ModuleRegistry.getInstance().allModule)) {
            ll_cash.setVisibility(View.VISIBLE);
        } else {
            ll_cash.setVisibility(View.GONE);
        }

        // Hands etSn to the scanning base class as its input field; onScan also writes scanned
        // codes into etSn.
        inputEdit = etSn;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_goods_detail, menu);
        // Kept so showResult can reveal the item if the load finishes after the menu is built.
        rightMenuItem = menu.findItem(R.id.right_btn);
        if (hasLoadedGoods) {
            rightMenuItem.setVisible(true);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down, so later replies are not
        // delivered to it.
        presenter.detachView();
        super.onDestroy();
    }

    private MenuItem rightMenuItem;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key always asks for confirmation; only the dialog's second button leaves,
            // through finishActivity so the result code is still set.
            new HintDialog(context) {
                @Override
                public void onButtonTwoClick(int position) {
                    super.onButtonTwoClick(position);
                    finishActivity();
                }
            }.setTitleAndMessageText("温馨提示", "是否退出当前页面，退出后数据不会保存").show();
            return true;//返回true为不对返回键做处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every toolbar item leads to this delete confirmation. The negative button deletes through
     * the presenter, and request type 3 in showResult then closes the screen.
     */
    @Override
    protected void onToolbarItemClick(MenuItem item) {
        super.onToolbarItemClick(item);
        deleteDialog = new CommonDialog(this) {
            @Override
            public void onPositiveClick(int actionCode) {
                dismiss();
            }

            @Override
            public void onNegativeClick(int actionCode) {
                presenter.deleteGoods(goodsId);
            }
        };
        deleteDialog.setTitle(R.string.fx_dialog_delete);
        deleteDialog.show();
    }

    @Override
    public void finishActivity() {
        // No result is set otherwise, so the caller sees the default cancelled result.
        if (dataChanged) {
            setResult(Activity.RESULT_OK);
        }

        super.finishActivity();
    }

    @Override
    public void showResult(int requestType, Object o) {
        super.showResult(requestType, o);
        // Request type 1 is the goods load. Type 3 follows a delete. Type 4 shows the returned
        // object as a toast. Types 3 and 4 both mark data as changed and close the screen.
        if (requestType == 1) {
            // 商品详情加载
            if (o == null) {
                ToastUtil.showShort(context, "商品数据错误");
                return;
            }
            // The null check covers a load result that arrives before onCreateOptionsMenu has run;
            // that method then shows the item itself from hasLoadedGoods.
            if (rightMenuItem != null) {
                rightMenuItem.setVisible(true);
            }
            hasLoadedGoods = true;
            goods = (BeGoods) o;
            fillViews();
        } else if (requestType == 3) {
            ToastUtil.showShort(context, "删除成功");
            dataChanged = true;
            finishActivity();
        } else if (requestType == 4) {
            ToastUtil.showShortObject(context, o);
            dataChanged = true;
            finishActivity();
        }
    }

    @Override
    public void showListResult(int requestType, List dataList, int pageCount) {
        super.showListResult(requestType, dataList, pageCount);
        if (dataList != null && dataList.size() > 0) {
            for (BeUploadImg item : (List<BeUploadImg>) dataList) {
                BeGallery beGallery = new BeGallery();
                beGallery.setCommit(false);
                beGallery.setPhotoUrl(item.getFileUrl());
                beGallery.setPicId(item.getId());
                galleries.add(beGallery);
                presenter.addGallery(beGallery);
            }

            // photoCallback removed the placeholder before uploading, so it is restored here while
            // there is room. With max 3 and [a], one upload gives [a, b, placeholder]; two uploads
            // give [a, b, c] with no tile.
            if (galleries.size() < maxPhotoCount) {
                galleries.add(new BeGallery());
            }

            galleryAdapter.notifyDataSetChanged();
        } else {
            // An empty or null result still restores the add tile if the list is below the limit.
            if (galleries.size() < maxPhotoCount) {
                galleries.add(new BeGallery());
            }
        }
    }

    private void fillViews() {
        // Ids, flags and the album go straight into the presenter because they are not read back
        // from text fields. bindListeners ran before loadGoods, so the setText and setChecked
        // calls below also fire the watchers that copy values into the presenter.
        presenter.setGalleries(goods.getAlbum());
        presenter.setGoodsId(goods.getId());
        presenter.setCatIds(goods.getCatIds());
        presenter.setBrandId(goods.getBrandId());
        presenter.setWxSaleFlag(goods.getWxSaleFlag());

        galleries.addAll(goods.getAlbum());
        // The add tile is appended only while the album is below the limit: an album of 2 gives
        // [a, b, placeholder], an album of 3 gives no tile.
        if (goods.getAlbum().size() < maxPhotoCount) {
            galleries.add(new BeGallery());
        }
        galleryAdapter.notifyDataSetChanged();

        etName.setText(goods.getGoodsName());
        etInitMoney.setText(String.valueOf(goods.getPurchase()));
        etMoney.setText(goods.getShopPrice());
        etMoneyVip.setText(goods.getVipPrice());
        tvCat.setText(goods.getCategory());
        etUnit.setText(goods.getUnit());
        etSpec.setText(goods.getSpec());
        tvPlatformCat.setText(goods.getPlatfCatName());//平台分类
        // A deposit of exactly "0" leaves the field unset rather than writing 0 into it.
        if (!StringUtils.isEquals("0", goods.getDepositAmount())) {
            etPledge.setText(goods.getDepositAmount());
        }
        // 设置上下架
        if ("1".equals(goods.getSaleFlag())) {
            cbSaleflag.setChecked(true);
        } else {
            cbSaleflag.setChecked(false);
        }
        // 设置微信上下架

        if ("1".equals(goods.getWxSaleFlag())) {
            cbWxSaleFlag.setChecked(true);
        } else {
            cbWxSaleFlag.setChecked(false);
        }
        // 设置秤商品
        if ("1".equals(goods.getNumByDzc())) {
            cbNumflag.setChecked(true);
            ll_weight.setVisibility(View.VISIBLE);
        } else {
            cbNumflag.setChecked(false);
            ll_weight.setVisibility(View.GONE);
        }

        spBrand.setText(goods.getBrandName());

        etSn.setText(goods.getGoodsNumberStr());

        pinyinCode.setText(goods.getFirstLetter());

        presenter.setGoodsType(goods.getGoodsType());
        //设置皮重
        cb_tare.setChecked(StringUtils.isEquals(goods.getSkinFlag(), "1"));
        presenter.setSkinFlag(goods.getSkinFlag()); //皮重标识  0关闭  1开启
        if (StringUtils.isEquals(goods.getSkinFlag(), "1")) {
            ll_tare.setVisibility(View.VISIBLE);
        } else {
            ll_tare.setVisibility(View.GONE);
        }
        et_unit_weight.setText(goods.getEstimatedWeight());
        presenter.setEstimatedWeight(goods.getEstimatedWeight()); //预设重量
        et_tare.setText(goods.getSkinWeight());
        presenter.setSkinWeight(goods.getSkinWeight()); //皮重重量
        //设置有效期
        if (StringUtils.isEquals(goods.getExpirationFlag(), "1")) {
            cb_expiration.setChecked(true);
            ll_expiration.setVisibility(View.VISIBLE);
            et_expiration.setText(goods.getExpirationNumber());
        } else {
            cb_expiration.setChecked(false);
            ll_expiration.setVisibility(View.GONE);
        }


    }

    /**
     * Called with the photos chosen in the picker, which is opened only from a tap on the empty
     * tile. That tile sits at the end of the list, so removing the last entry drops it before the
     * upload starts.
     */
    SelectCallback photoCallback = new SelectCallback() {
        @Override
        public void onResult(ArrayList<Photo> photos, boolean isOriginalPhoto) {
            // An empty selection returns before the placeholder is touched, so the tile stays in
            // place.
            if (photos.size() == 0) return;
            if (galleries.size() > 0){
                galleries.remove(galleries.size() - 1);//移除最后一个占位图
            }
            ArrayList<String> pathList = new ArrayList<>();
            for (Photo item : photos) {
                pathList.add(item.path);
            }
            // Upload results come back through showListResult, which adds the photos and restores
            // the tile.
            presenter.uploadImages(pathList, context);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == requestCodeCat) {
            presenter.setCatIds(data.getStringExtra("_ids"));
            tvCat.setText(data.getStringExtra("_name"));
        } else if (requestCode == requestCodeBrand) {
            presenter.setBrandId(data.getStringExtra("_ids"));
            spBrand.setText(data.getStringExtra("_name"));
        } else if (requestCode == requestCodeUnit) {
            String unit = data.getStringExtra("_object");
            presenter.setUnit(unit);
            etUnit.setText(unit);
            // Moves the cursor to the end of the new text; setting the text also fires the unit
            // watcher, which stores the trimmed value in the presenter again.
            etUnit.setSelection(etUnit.getText().length());
        } else if (requestCode == requestCodeScan) {
            String sn = data.getStringExtra("_str");
            etSn.setText(sn);
            etSn.setSelection(etSn.length());
        } else if (requestCode == requestCodePlatformCat) {//平台分类的返回
            String id1 = data.getStringExtra("id1");
            String id2 = data.getStringExtra("id2");
            String id3 = data.getStringExtra("id3");
            String name1 = data.getStringExtra("name1");
            String name2 = data.getStringExtra("name2");
            String name3 = data.getStringExtra("name3");
            presenter.setCatId(id1, id2, id3);
            // The three level names are joined with hyphens, e.g. "A", "B", "C" shows as "A-B-C";
            // the three ids go to the presenter separately.
            tvPlatformCat.setText(name1 + "-" + name2 + "-" + name3);
        } else if (requestCode == requestCodeContent && data != null) {//图文详情页的返回
            List listSave = (List) data.getSerializableExtra("_object");
            presenter.goods.setGoodsAppContentList(listSave);
            // goods is non-null here because the click that opens this screen creates an empty
            // BeGoods when nothing was loaded.
            goods.setGoodsAppContentList(listSave);
        }
    }

    @Override
    public void onScan(String result) {
        etSn.setText(result);
        etSn.setSelection(etSn.length());
    }

    @Override
    public void onBackPressed() {
        // Stops any upload in progress before the default back handling.
        presenter.stopUpload();//取消上传
        super.onBackPressed();
    }

    private void onNumFlagChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            spNumflag.setText("商品称重");
            // Weight is stored as the strings "1" or "0". While it is on, submit also requires the
            // unit-weight field, which this switch shows or hides.
            presenter.setNumByDzc("1");
            ll_weight.setVisibility(View.VISIBLE);
        } else {
            presenter.setNumByDzc("0");
            spNumflag.setText("");
            ll_weight.setVisibility(View.GONE);

        }
    }

    private void onSaleFlagChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            spSaleflag.setText("上架");
            // Sale flag: "1" for on shelf, "0" for off shelf, with the label following the switch.
            presenter.setSaleFlag("1");
        } else {
            presenter.setSaleFlag("0");
            spSaleflag.setText("下架");
        }
    }

    private void onWxSaleFlagChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            spWxSaleFlag.setText("微信上架");
            presenter.setWxSaleFlag("1");//1表示上架
        } else {
            presenter.setWxSaleFlag("0");
            spWxSaleFlag.setText("微信下架");
        }
    }

    private void onExpirationChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // While it is on, the expiration field is shown and must be filled before submit.
            presenter.setExpirationFlag("1");
            ll_expiration.setVisibility(View.VISIBLE);
        } else {
            presenter.setExpirationFlag("0");
            ll_expiration.setVisibility(View.GONE);

        }
    }

    public void bindListeners() {
        // Each switch delegates to a handler that updates its label, the presenter flag and any
        // dependent row.
        cbNumflag.setOnCheckedChangeListener((buttonView, isChecked) -> onNumFlagChanged(buttonView, isChecked));
        cbSaleflag.setOnCheckedChangeListener((buttonView, isChecked) -> onSaleFlagChanged(buttonView, isChecked));
        cbWxSaleFlag.setOnCheckedChangeListener((buttonView, isChecked) -> onWxSaleFlagChanged(buttonView, isChecked));
        cb_expiration.setOnCheckedChangeListener((buttonView, isChecked) -> onExpirationChanged(buttonView, isChecked));
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Name, unit, barcode, spec, pinyin code, deposit, weights and expiration are
                // trimmed before storage; the three prices are read raw from their fields.
                presenter.setGoodsName(s.toString().trim());
            }
        });

        etMoney.addTextChangedListener(new NamedTextWatcher(etMoney) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setShopPrice(etMoney.getText().toString());
            }
        });
        etMoneyVip.addTextChangedListener(new NamedTextWatcher(etMoneyVip) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setVipPrice(etMoneyVip.getText().toString());
            }
        });
        etInitMoney.addTextChangedListener(new NamedTextWatcher(etInitMoney) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setPurchasePrice(etInitMoney.getText().toString());
            }
        });
        etUnit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setUnit(s.toString().trim());
            }
        });
        etSn.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setGoodsNumber(s.toString().trim());
            }
        });
        etSpec.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setSpec(s.toString().trim());

            }
        });
        pinyinCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setFirstLetter(s.toString().trim());
            }
        });
        etPledge.addTextChangedListener(new NamedTextWatcher(etPledge) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setDepositAmount(s.toString().trim());
            }
        });
        cb_tare.setOnCheckedChangeListener((buttonView, isChecked) -> onTareChanged(buttonView, isChecked));
        et_unit_weight.addTextChangedListener(new NamedTextWatcher(et_unit_weight) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setEstimatedWeight(s.toString().trim());
            }
        });
        et_tare.addTextChangedListener(new NamedTextWatcher(et_tare) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setSkinWeight(s.toString().trim());
            }
        });
        et_expiration.addTextChangedListener(new NamedTextWatcher(et_expiration) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                presenter.setExpirationNumber(s.toString().trim());
            }
        });
    }

    /**
     * Skin flag "1" shows the tare row and makes the tare weight required at submit; "0" hides the
     * row and clears the label.
     */
    private void onTareChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            tv_tare.setText("设置皮重重量");
            presenter.setSkinFlag("1"); //皮重标识  0关闭  1开启
            ll_tare.setVisibility(View.VISIBLE);
        } else {
            presenter.setSkinFlag("0");
            tv_tare.setText("");
            ll_tare.setVisibility(View.GONE);

        }
    }

    @OnClick({R.id.btn_zxing, R.id.btn_details, R.id.iv_cat, R.id.iv_brand, R.id.iv_unit, R.id.sp_brand, R.id.tv_platformCat, R.id.tv_addGoodsDetails, R.id.tv_cat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cat:
            case R.id.iv_cat:
                // Passes the current category ids so the selector can start from them; the choice
                // returns under requestCodeCat.
                ActivityNavigator.getInstance().openSelectCategory(activity, presenter.getCatIds(), requestCodeCat);
                break;
            case R.id.iv_brand:
            case R.id.sp_brand:
                ActivityNavigator.getInstance().openBrand(activity, requestCodeBrand);
                break;
            case R.id.iv_unit:
                // Offers the fixed unit array, preselecting the loaded unit, or "" for new goods.
                ActivityNavigator.getInstance()
                        .openSelectStr(this,
                                "单位",
                                goods == null ? "" : goods.getUnit(),
                                R.array.unit_array,
                                requestCodeUnit
                        );
                break;
            case R.id.tv_platformCat:// 平台分类
                ActivityNavigator.getInstance().startActivityForResult(this, PlatformCatActivity.class, null, requestCodePlatformCat);
                break;
            case R.id.btn_zxing:
                ActivityNavigator.getInstance().startActivityForResult(this, ScanActivity.class, null, requestCodeScan);
                break;
            case R.id.btn_details:
                // Checks run in order and stop at the first failure: name and price, category ids
                // in the presenter, unit (its hint is used as the message), then weight, tare and
                // expiration only when their switches are on.
                if (!TextViewHelper.validateNotEmpty(context, etName, etMoney)) return;
                if (StringUtils.isEmpty(presenter.goods.getCatIds())) {
                    ToastUtil.showShort(context, "请选择分类");
                    return;
                }
                if (StringUtils.isEmpty(etUnit.getText().toString())) {
                    ToastUtil.showShort(context, etUnit.getHint().toString());
                    return;
                }

                if (cbNumflag.isChecked()) {
                    if (!TextViewHelper.validateNotEmpty(context, et_unit_weight))
                        return;
                }
                if (cb_tare.isChecked()) {
                    if (!TextViewHelper.validateNotEmpty(context, et_tare))
                        return;
                }
                if (cb_expiration.isChecked()) {
                    if (!TextViewHelper.validateNotEmpty(context, et_expiration))
                        return;
                }
                // Reached only after every active check passes.
                presenter.submit();
                break;
            //添加图文详情
            case R.id.tv_addGoodsDetails:
                Bundle bundle = new Bundle();
                // Existing content is sent to the editor. For new goods an empty BeGoods is
                // created, so onActivityResult has an object to store the returned content list
                // in.
                if (goods != null) {
                    bundle.putSerializable("_object", (Serializable) goods.getGoodsAppContentList());
                } else {
                    goods = new BeGoods();
                }
                ActivityNavigator.getInstance().startActivityForResult(activity, AddGoodsTextImgActivity.class, bundle, requestCodeContent);
                break;
        }
    }
}
