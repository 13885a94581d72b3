/*
 * Loader for the app list. One request fetches the list, and on a SUCCESS reply its apps become
 * the resource data.
 */
package com.mirivik.aigame.module.cloudphone;

import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.resource.BaseResourceLoader;
import com.mirivik.aigame.support.support.resource.Resource;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;

import java.util.List;

import io.reactivex.disposables.Disposable;

public class AppListResource extends BaseResourceLoader<List<ResponseAppList.AppsBean>> {
    @Override
    public Disposable load(int showProgress) {
        return RxSchedulers.subscribeAsync(ApiProvide.requestAppList("all", "all"),
                    list -> {
                        // A null reply publishes the error "null", and any other errmsg publishes
                        // "error". Both keep the current data, so a failed reload leaves the list
                        // already shown in place.
                        if (list != null) {
                            if ("SUCCESS".equals(list.getErrmsg())) {
                                deliverResult(Resource.success(list.getApps()), showProgress);
                            } else {
                                updateResource(Resource.error("error", getCurrentData()));
                            }
                        } else {
                            updateResource(Resource.error("null", getCurrentData()));
                        }
                    });
    }
}
