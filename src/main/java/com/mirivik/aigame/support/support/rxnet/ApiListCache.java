/*
 * Keeps the server's list of named API URLs in a singleton. On creation it loads the last good
 * list, stored as JSON in SharedPreferences, and then requests a new one through
 * ApiProvide.requestApis. The reply replaces both the stored and in-memory copies only when it
 * passes saveResponse's check. getResponse serves the in-memory copy and repeats the load and
 * fetch while that copy is null.
 */
package com.mirivik.aigame.support.support.rxnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mirivik.aigame.App;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.model.ResponseApiList;

public class ApiListCache {
    private static ApiListCache instance;
    public static final String prefsName = App.getInstance().getPackageName()+"sp";

    private ResponseApiList cachedResponse ;

    private ApiListCache() {
        init();
    }

    public static ApiListCache getInstance() {
        if (instance == null) {
            synchronized (ApiListCache.class) {
                if (instance == null) {
                    instance = new ApiListCache();
                }
            }
        }
        return instance;
    }

    private void loadCache(){
        SharedPreferences sp = App.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String strcache = sp.getString("sp_control_center_response", "");
        if (!TextUtils.isEmpty(strcache)){
            cachedResponse = JSON.parseObject(strcache, ResponseApiList.class);
        }
    }

    private void init(){
        loadCache();
        fetchApis();
    }

    private void fetchApis(){
        RxSchedulers.subscribeAsync(ApiProvide.requestApis(),authApis ->
                saveResponse(authApis));

    }

    /**
     * Blanks only the stored JSON. cachedResponse keeps its value, so getResponse goes on
     * returning the old list without fetching again.
     */
    public void clearCache(){
        SharedPreferences sp = App.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sp.edit().putString("sp_control_center_response", "").commit();
    }

    /**
     * While the cache is null, each call reruns loadCache and sends a new request. The result can
     * still be null when neither has produced a list yet.
     */
    public ResponseApiList getResponse() {
        if (cachedResponse == null){
            init();
        }
        return cachedResponse;
    }

    private void saveResponse(ResponseApiList response){
        // Only a reply with errcode 0 and at least one API entry is kept. Any other reply leaves
        // both the saved JSON and cachedResponse as they were.
        if (response.getErrcode() == 0 && response.getApis().size()>0){
            SharedPreferences sp = App.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            sp.edit().putString("sp_control_center_response", JSON.toJSON(response).toString()).commit();
            cachedResponse = response;
        }


    }

}
