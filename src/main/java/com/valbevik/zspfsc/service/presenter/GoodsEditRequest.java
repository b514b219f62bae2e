/*
 * Holds an in-progress goods record and its album while the user creates or edits goods, then
 * sends them to the server. Setter calls fill the BeGoods field, and addGallery, setGalleries and
 * removeGallery maintain the album list. uploadImages pushes photos through an
 * ImageUploadPresenter. submit copies the album and session ids into the goods, serialises it to
 * JSON and posts it. Loading and deleting a record are separate requests. Results reach the view
 * through codes: showResult 1 for loaded goods, 3 for a delete and 4 for a save, and
 * showListResult 2 for uploaded images.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.ui.shop.bean.BeGallery;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品编辑、添加
 */
public class GoodsEditRequest extends BaseRepositoryPresenter {
    /**
     * Public and changed in place by every setter; submit sends whatever state it holds at that
     * moment, so fields never set go out with BeGoods defaults.
     */
    public BeGoods goods = new BeGoods();
    /**
     * Album sent on submit. Removed entries that were already committed stay in the list marked
     * with pic id "-1", while uncommitted ones are dropped.
     */
    private List<BeGallery> galleries = new ArrayList<>();
    private ImageUploadPresenter uploader;

    public GoodsEditRequest(BaseView view) {
        super(view);
    }

    public void setVipPrice(String s) {
        goods.setVipPrice(s);
    }

    public void setSkinFlag(String s) {
        goods.setSkinFlag(s);
    }

    public void setSkinWeight(String s) {
        goods.setSkinWeight(s);
    }

    public void setSpec(String s) {
        goods.setSpec(s);
    }

    public void setUnit(String s) {
        goods.setUnit(s);
    }

    public void setWxSaleFlag(String s) {
        goods.setWxSaleFlag(s);
    }

    /**
     * 上传图片
     */
    public void uploadImages(ArrayList<String> photos, Context context) {
        // Each call replaces the previous uploader, which is detached first. Only the most
        // recent one is detached in detachView or reached by stopUpload.
        if (uploader != null) {
            uploader.detachView();
        }
        uploader = new ImageUploadPresenter(view, new ImageUploadPresenter.UploadCallback() {
            @Override
            public void onUploaded(ArrayList<BeUploadImg> successList) {
                // Code 2 marks uploaded images, and the last-page argument is a literal 1 because
                // the whole batch arrives in one call.
                view.showListResult(2, successList,1);
            }
        });
        uploader.setCompressOptions(true, context);
        uploader.uploadAll(photos);
    }

    @Override
    public void detachView() {
        // Only the current uploader is reachable here; this detaches it together with the
        // presenter.
        if (uploader != null) {
            uploader.detachView();
        }
        super.detachView();
    }

    public void addGallery(BeGallery gallery) {
        galleries.add(gallery);
    }

    public void setGalleries(List<BeGallery> list) {
        galleries.clear();
        galleries.addAll(list);
    }

    // 提交商品
    public void submit() {
        view.showLoading();
        // Attaching the album and the session user and shop ids right before serialising makes the
        // posted JSON reflect the latest gallery list and the logged-in shop.
        goods.setAlbum(galleries);

        String userId = UserSession.getInstance().getUserId();
        String shopId = UserSession.getInstance().getShopId2();

        goods.setUserId(userId);
        goods.setShopId(shopId);
        GsonHelper gson = new GsonHelper();
        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"),
                gson.toJson(goods).toString());
        subscribe3(repository.saveGoodsData(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel data) {
                // Code 4 reports a finished save together with the server message.
                view.showResult(4, data.msg);
            }
        });
    }

    public void removeGallery(BeGallery item) {
        // The item must be in the list, otherwise indexOf returns -1 and get throws
        // IndexOutOfBoundsException. Committed pictures stay in the list with pic id "-1", so they
        // are still sent on submit with that marker.
        if (item.isCommit()) {
            galleries.get(galleries.indexOf(item)).setPicId("-1");
        } else {
            galleries.remove(item);
        }
    }

    public void deleteGoods(String goodsId) {
        view.showLoading();
        subscribe3(repository.deleteGoods(goodsId), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel data) {
                // Code 3 reports a finished delete with the server message.
                view.showResult(3, data.msg);
            }
        });
    }

    public String getCatIds() {
        return goods.getCatIds();
    }

    /**
     * 加载一个商品
     */
    public void loadGoods(String parseText) {
        view.showLoading();
        subscribe3(repository.getGoodsEditInfo(parseText), new BaseSubscriber<BaseEntity<BeGoods>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeGoods> data) {
                // The loaded entity goes to the view under code 1 and is not copied into the goods
                // field, so its values must be pushed back through the setters before submit.
                view.showResult(1, data.entity);
            }
        });
    }

    public void setBrandId(String id) {
        goods.setBrandId(id);
    }

    public void setCatIds(String ids) {
        goods.setCatIds(ids);
    }

    public void setDepositAmount(String s) {
        goods.setDepositAmount(s);
    }

    public void setEstimatedWeight(String s) {
        goods.setEstimatedWeight(s);
    }

    public void setExpirationFlag(String s) {
        goods.setExpirationFlag(s);
    }

    public void setExpirationNumber(String s) {
        goods.setExpirationNumber(s);
    }

    public void stopUpload() {
        if (uploader != null) {
            // Only flags the current uploader as cancelled; it stays attached until the next
            // uploadImages call or detachView.
            uploader.setCancelled(true);
        }
    }

    public void setGoodsId(String id) {
        goods.setGoodsId(id);
    }

    public void setGoodsName(String s) {
        goods.setGoodsName(s);
    }

    public void setGoodsNumber(String s) {
        goods.setGoodsNumber(s);
    }

    public void setGoodsType(String s) {
        goods.setGoodsType(s);
    }

    public void setNumByDzc(String s) {
        goods.setNumByDzc(s);
    }

    public void setCatId(String cat1, String cat2, String cat3) {
        goods.setCatId(cat1, cat2, cat3);
    }

    public void setPurchasePrice(String s) {
        goods.setPurchasePrice(s);
    }

    public void setSaleFlag(String s) {
        goods.setSaleFlag(s);
    }

    public void setFirstLetter(String s) {
        goods.setFirstLetter(s);
    }

    public void setShopPrice(String s) {
        goods.setShopPrice(s);
    }

}
