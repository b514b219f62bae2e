/*
 * Edits a shop's profile held in the public BeStoreMana and keeps a separate gallery list.
 * loadStoreInfo shows the server's profile through ShopView, while the setters and toggleGallery
 * change only the local copy. saveStore moves the gallery into the profile, stamps the session
 * shop and user ids and posts it as JSON. uploadImages runs an ImageUploadPresenter whose result
 * is routed by type to ShopView; detachView and cancelUpload also reach that uploader.
 */
package com.valbevik.zspfsc.service.presenter;

import android.content.Context;

import com.valbevik.zspfsc.service.base.BaseEntity;
import com.valbevik.zspfsc.service.base.BaseModel;
import com.valbevik.zspfsc.service.base.BaseRepositoryPresenter;
import com.valbevik.zspfsc.service.base.BaseSubscriber;
import com.valbevik.zspfsc.service.base.BaseView;
import com.valbevik.zspfsc.service.base.BeUploadImg;
import com.valbevik.zspfsc.service.callback.ShopView;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.shop.bean.BeGallery;
import com.valbevik.zspfsc.service.ui.shop.bean.BeStoreMana;
import com.valbevik.zspfsc.service.util.json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StorePresenter extends BaseRepositoryPresenter {
    public BeStoreMana store = new BeStoreMana();
    /**
     * Kept apart from store until saveStore copies it in. loadStoreInfo does not fill it.
     */
    private List<BeGallery> galleries = new ArrayList<>();
    private Context context;
    private ShopView shopView;
    /**
     * Null until the first upload and replaced by each uploadImages call, so cancelUpload and
     * detachView only reach the most recent uploader.
     */
    ImageUploadPresenter uploader;

    public StorePresenter(BaseView view, ShopView v, Context c) {
        super(view);
        this.context = c;
        this.shopView = v;
    }

    @Override
    public void detachView() {
        // The uploader was built on the same view, so it is detached along with this presenter.
        // The check skips it when no upload was ever started.
        if (uploader != null) {
            uploader.detachView();
        }
        super.detachView();
    }

    public void addGallery(BeGallery beGallery) {
        galleries.add(beGallery);
    }

    public String getBusinessContent() {
        return store.getBusinessContent();
    }

    public void loadStoreInfo() {
        view.showLoading();
        subscribe3(repository.getShopInfo(UserSession.getInstance().getShopId2(),
                UserSession.getInstance().getCompanyId2()), new BaseSubscriber<BaseEntity<BeStoreMana>>(view) {
            @Override
            public void onSuccess(BaseEntity<BeStoreMana> value) {
                shopView.showStoreManage(value.entity);
            }
        });
    }

    public void saveStore() {
        view.showLoading();
        // The album list is replaced with the local gallery list and the album field cleared
        // before serializing. The posted JSON therefore carries only galleries collected in this
        // presenter.
        store.setAlbumList(galleries);
        store.setAlbum(null);
        store.setShopId(UserSession.getInstance().getShopId2());
        store.setUpdateUserId(UserSession.getInstance().getUserId());
        final String text = new GsonHelper().toJsonObject(store).toString();
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), text);
        subscribe3(repository.editShopInfo(body), new BaseSubscriber<BaseModel>(view) {
            @Override
            public void onSuccess(BaseModel value) {
                // The server's message after a save is shown through showStoreError.
                shopView.showStoreError(value.msg);
            }
        });
    }

    public void setAddress(String value) {
        store.setAddress(value);
    }

    public void toggleGallery(BeGallery photo) {
        // indexOf relies on BeGallery.equals. A photo already present is removed; otherwise it
        // gets setPhotoId and is appended. Toggling the same photo twice leaves the list as it
        // was.
        int i = galleries.indexOf(photo);
        if (i >= 0) {
            galleries.remove(galleries.indexOf(photo));
        } else {
            photo.setPhotoId();
            galleries.add(photo);
        }
    }

    public void setBackground(String id, String bgUrl) {
        store.setBackgroundId(id);
        store.setBgUrl(bgUrl);
    }

    public void setBusinessContent(String value) {
        store.setBusinessContent(value);
    }

    public void setCompanyName(String value) {
        store.setCompanyName(value);
    }

    public void setContactPerson(String value) {
        store.setContcatPerson(value);
    }

    public void setContactPhone(String value) {
        store.setContcatPhone(value);
    }

    public void setCover(String id, String bgUrl) {
        store.setCoverId(id);
        store.setLogoUrl(bgUrl);
    }


    public void cancelUpload() {
        if (uploader != null) {
            uploader.setCancelled(true);
        }
    }

    public void setLat(double value) {
        // Stored as text, e.g. 30.25 becomes "30.25".
        store.setLat(String.valueOf(value));
    }

    public void setLng(double value) {
        store.setLng(String.valueOf(value));
    }

    public void setLogo(String id, String bgUrl) {
        store.setLogoUrl(id);
        store.setBgUrl(bgUrl);
    }

    public void setShopName(String value) {
        store.setShopName(value);
    }


    public void uploadImages(ArrayList<String> images, final int type) {
        uploader = new ImageUploadPresenter(view, new ImageUploadPresenter.UploadCallback() {
            @Override
            public void onUploaded(ArrayList<BeUploadImg> gallery) {
                // Type 0 gives the first uploaded image to onUploadSuccess and type 1 gives it to
                // onUploadImage. Any other type sends the whole list to showImages. An empty
                // result shows error 0 instead.
                if (gallery.size() > 0) {
                    if (type == 0) {
                        shopView.onUploadSuccess(gallery.get(0));
                    } else if (type == 1) {
                        shopView.onUploadImage(gallery.get(0));
                    } else {
                        shopView.showImages(gallery);
                    }
                } else {
                    view.showError(0, "未知错误");
                }

            }
        });
        // Compression is enabled with the context before uploadAll starts.
        uploader.setCompressOptions(true, context);
        uploader.uploadAll(images);
    }

}
