/*
 * Base for presenters that call the main API service from ApiFactory; it keeps the screen, request
 * parameters and the session's token and appKey. subscribe3 runs each Observable on the io
 * scheduler, delivers on the Android main thread and collects the subscription. detachView clears
 * the view and cancels every collected subscription, so it belongs in the screen's teardown.
 */
package com.valbevik.zspfsc.service.base;

import com.valbevik.zspfsc.service.api.ApiFactory;
import com.valbevik.zspfsc.service.api.ApiService;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.Repository;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseRepositoryPresenter {
    public BaseView view;

    protected ApiService repository;

    public Repository params;

    public String token;

    public String appKey;

    private CompositeSubscription subscriptions;

    public BaseRepositoryPresenter(BaseView view) {
        this.view = view;
        this.repository = ApiFactory.createMainApi();
        this.params = new Repository();
        // Session values are copied once, at construction, so a later login or shop change is not
        // reflected here.
        token = UserSession.getInstance().getUserId();
        appKey = UserSession.getInstance().getShopId2();
    }

    public BaseRepositoryPresenter(BaseView view, int params) {
        this.view = view;
        this.repository = ApiFactory.createMainApi();
        this.params = new Repository();
        token = UserSession.getInstance().getUserId();
        appKey = UserSession.getInstance().getShopId2();
    }

    public BaseRepositoryPresenter(BaseView view, Repository params) {
        this.view = view;
        this.repository = ApiFactory.createMainApi();
        // This form leaves token and appKey null because it does not read the session.
        this.params = params;
    }

    public void subscribe3(Observable observable, Subscriber subscriber) {
        if (subscriptions == null) {
            // The composite is made on first use only.
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }


    public void detachView() {
        view = null;
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            // An unsubscribed CompositeSubscription cancels later additions immediately, so
            // requests started after detachView never run.
            subscriptions.unsubscribe();
        }
    }

}
