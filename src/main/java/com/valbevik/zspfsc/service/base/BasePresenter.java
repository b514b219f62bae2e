/*
 * Base for presenters that call the course API: it holds the screen, an API client built by
 * CourseApiFactory and request parameters. Each Observable passed to subscribe2 runs on the io
 * scheduler and delivers on the Android main thread, and its subscription is kept so detach can
 * drop the view and cancel every request together.
 */
package com.valbevik.zspfsc.service.base;

import com.valbevik.zspfsc.service.api.CourseApi;
import com.valbevik.zspfsc.service.api.CourseApiFactory;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.Repository;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter {
    public BaseView view;

    protected CourseApi repository;

    private CompositeSubscription detachView;

    public Repository params;

    public String token;

    public String appKey;

    public BasePresenter(BaseView view) {
        this.view = view;
        this.repository = CourseApiFactory.createCourseApi();
        params = new Repository();
        // token and appKey are read from the user session once, here, so a later session change is
        // not seen by this presenter.
        token = UserSession.getInstance().getUserId();
        appKey = UserSession.getInstance().getShopId2();
    }

    public BasePresenter(BaseView view, Repository params) {
        this.view = view;
        this.repository = CourseApiFactory.createCourseApi();
        // This form does not read the session, so token and appKey stay null.
        this.params = params;
    }

    public void subscribe2(Observable observable, Subscriber subscriber) {
        // The composite is created lazily on the first subscription.
        if (detachView == null) {
            detachView = new CompositeSubscription();
        }
        detachView.add(observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    public void detach() {
        view = null;
        if (detachView != null && detachView.hasSubscriptions()) {
            // Once it has been unsubscribed, a CompositeSubscription cancels anything added later
            // at once, so a subscribe2 after detach runs nothing.
            detachView.unsubscribe();
        }
    }
}
