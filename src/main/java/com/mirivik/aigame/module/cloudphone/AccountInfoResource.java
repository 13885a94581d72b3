/*
 * Lazily created singleton loader that fetches the signed-in user's account info from the server.
 * It stores the info in AccountManager and publishes it as the BaseResourceLoader resource. Any
 * failure publishes an error resource that keeps the data already held.
 */
package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.resource.BaseResourceLoader;
import com.mirivik.aigame.support.support.resource.Resource;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.AccountManager;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import io.reactivex.disposables.Disposable;

public class AccountInfoResource extends BaseResourceLoader<ResponseAccountInfo> {

    private static AccountInfoResource instance;

    /**
     * Double-checked locking, so concurrent first calls end up sharing one instance.
     */
    public static AccountInfoResource getInstance() {
        if (instance == null) {
            synchronized (AccountInfoResource.class) {
                if (instance == null) {
                    instance = new AccountInfoResource();
                }
            }
        }
        return instance;
    }

    @Override
    public Disposable load(int showProgress) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            Disposable bbb = RxSchedulers.subscribeAsync(ApiProvide.requestAccountInfo(userInfo.getUserId(), userInfo.getToken()),
                    info -> {
                        // Only an errmsg of exactly "SUCCESS" counts as success. The account info
                        // is saved first, so AccountManager already holds the new values when the
                        // result is delivered.
                        if (info != null && "SUCCESS".equals(info.getErrmsg())) {
                            AccountManager.getInstance().saveAccountInfo(info.getAccountInfo());
                            deliverResult(Resource.success(info), showProgress);
                        } else {
                            updateResource(Resource.error("error", getCurrentData()));
                        }
                    },
                    e -> {
                        e.printStackTrace();
                        updateResource(Resource.error("error", getCurrentData()));
                    });
            return bbb;
        }
        return null;
    }
}
