/*
 * Subscriber base that turns a request's result or failure into calls on the view. onNext passes a
 * BaseModel to onSuccess only when its code is 200 and otherwise shows its msg, while other types
 * always reach onSuccess. onError picks a user message from the exception type. Each path then
 * hides loading, and view calls are skipped once view is null.
 */
package com.valbevik.zspfsc.service.base;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 封装： 服务器返回错误的处理
 */
public abstract class BaseSubscriber<M> extends Subscriber<M> {

    public BaseView view;

    /**
     * Stored for subclasses; nothing here reads it.
     */
    public Object tag;

    public abstract void onSuccess(M m);

    public BaseSubscriber(BaseView view, Object tag) {
        this.tag = tag;
        this.view = view;
    }

    public BaseSubscriber(BaseView view) {
        this.view = view;
    }

    public void showErrorMessage(String message) {
        if (view != null) {
            // Errors are always reported with error code 0.
            view.showError(0, message);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onCompleted() {
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        String message = null;
        if (e instanceof HttpException) {
            HttpException httpE = (HttpException) e;
            int code = httpE.code();
            message = httpE.getMessage();
            // Example: a 404 or 502 response gets the fixed try-again-later text, 504 gets the
            // weak-network text, and any other code such as 500 keeps the HttpException message.
            message = code == 502 || code == 404 ? "请求失败，请稍后再试" : (code == 504) ? "网络不给力" : message;
            showErrorMessage(message);
        } else if (e instanceof UnknownHostException) {//网络异常
            message = "无法访问网络，请检查网络链接";
            showErrorMessage(message);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            message = "数据解析失败";
            showErrorMessage(message);
        } else if (e instanceof ConnectException) {
            message = "连接失败";
            showErrorMessage(message);
        } else if (e instanceof SocketTimeoutException) {
            message = "连接超时，请检查网络";
            showErrorMessage(message);
        } else {
            // Any other exception shows its own message, which can be null.
            message = e.getMessage();
            showErrorMessage(message);
        }
        hideLoading();
    }

    @Override
    public void onNext(M m) {
        if (m instanceof BaseModel) {
            BaseModel baseModel = (BaseModel) m;
            // Example: a BaseModel with code 200 reaches onSuccess; code 500 shows its msg and
            // onSuccess is not called.
            if (baseModel.code == 200) {
                onSuccess(m);
            } else {
                showErrorMessage(((BaseModel) m).msg);
            }
        } else {
            onSuccess(m);
        }
        // Loading is hidden after every item, not only on completion.
        if (view != null) {
            view.hideLoading();
        }
    }
}
