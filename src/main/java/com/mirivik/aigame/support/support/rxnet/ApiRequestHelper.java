/*
 * Resolves API names to URLs from the list that ApiListCache holds, and builds the client and
 * device details attached to requests. Lookups scan the list in order and return the first entry
 * whose name matches. They return an empty string when the list is null or has no match.
 * getApiObservable wraps that same result in an Observable so flatMapApi can chain a request on
 * it. withClientAndDeviceInfo fills a RequestApiList with new snapshots copied field by field from
 * ClientInfoCache and DeviceInfoCache.
 */
package com.mirivik.aigame.support.support.rxnet;

import android.text.TextUtils;

import com.mirivik.aigame.support.support.rxnet.model.ClientInfoCache;
import com.mirivik.aigame.support.support.rxnet.model.DeviceInfoCache;
import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.support.support.rxnet.model.ResponseApiList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class ApiRequestHelper {

    /**
     * Looks up name through getApiObservable and hands the result to function via flatMap(...). An
     * unknown name still produces a value, an empty string, so function must handle that case.
     */
    public static<T> Observable<T> flatMapApi(String name, Function<String, Observable<T>> function) {
        return getApiObservable(name).flatMap(function);
    }

    /**
     * Calling getResponse may start ApiListCache's load and fetch when no list is cached yet. If
     * two entries share a name, the earlier one wins. TextUtils.equals lets a null name match only
     * an entry whose name is also null.
     */
    public static String getApiUrl(String name){
        ResponseApiList authApis = ApiListCache.getInstance().getResponse();
        if (authApis != null){
            List<ResponseApiList.ApisEntity> apis = authApis.getApis();
            for (int i = 0; i < apis.size(); i++) {
                if (TextUtils.equals(apis.get(i).getName(), name)){
                    return apis.get(i).getUrl();
                }
            }
        }
        return "";
    }

    /**
     * The list is read and the URL chosen when this method runs, not when the Observable is
     * subscribed. A list saved between those two moments is not seen by the returned Observable.
     */
    public static Observable<String> getApiObservable(String name){
        ResponseApiList authApis = ApiListCache.getInstance().getResponse();
        if (authApis != null){
            List<ResponseApiList.ApisEntity> apis = authApis.getApis();
            for (int i = 0; i < apis.size(); i++) {
                if (TextUtils.equals(apis.get(i).getName(), name)){
                    return Observable.just(apis.get(i).getUrl());
                }
            }
        }
        return Observable.just("");
    }


    /**
     * Builds a new CachedInfo on each call rather than handing out the cache itself. osName is
     * always the literal "android", and getAndroidId is called with true.
     */
    public static DeviceInfoCache.CachedInfo getDeviceInfo(){

        DeviceInfoCache deviceInfoCache = DeviceInfoCache.get();

        DeviceInfoCache.CachedInfo cachedInfo = new DeviceInfoCache.CachedInfo();
        cachedInfo.setAndroidId(deviceInfoCache.getAndroidId(true));
        cachedInfo.setConfigLanguage(deviceInfoCache.getConfigLanguage());
        cachedInfo.setDeviceCountry(deviceInfoCache.getDeviceCountry());
        cachedInfo.setFingerprint(deviceInfoCache.getFingerprint());
        cachedInfo.setImei(deviceInfoCache.getImei());
        cachedInfo.setLocalLanguage(deviceInfoCache.getLocalLanguage());
        cachedInfo.setMac(deviceInfoCache.getMac());
        cachedInfo.setNetCarrier(deviceInfoCache.getNetCarrier());
        cachedInfo.setNetworkType(deviceInfoCache.getNetworkType());
        cachedInfo.setProduct(deviceInfoCache.getProduct());
        cachedInfo.setSdkInt(deviceInfoCache.getSdkInt());
        cachedInfo.setOsVersion(deviceInfoCache.getOsVersion());
        cachedInfo.setOsName("android");

        return cachedInfo;
    }

    /**
     * Returns a new CachedInfo filled from ClientInfoCache on each call, so changes to the
     * returned copy do not reach ClientInfoCache.
     */
    public static ClientInfoCache.CachedInfo getClientInfo(){
        ClientInfoCache clientInfoCache = ClientInfoCache.get();
        ClientInfoCache.CachedInfo cachedInfo = new ClientInfoCache.CachedInfo();
        cachedInfo.setChannel(clientInfoCache.getChannel());
        cachedInfo.setFileMD5(clientInfoCache.getFileMD5());
        cachedInfo.setPkgName(clientInfoCache.getPkgName());
        cachedInfo.setSignatureMD5(clientInfoCache.getSignatureMD5());
        cachedInfo.setVersionCode(clientInfoCache.getVersionCode());
        cachedInfo.setVersionName(clientInfoCache.getVersionName());
        cachedInfo.setClientType(clientInfoCache.getClientType());
        return cachedInfo;
    }

    /**
     * Mutates the given request and returns that same object, so a caller can pass the result
     * straight into a call. Client and device info are set, replacing any values already present.
     */
    public static RequestApiList withClientAndDeviceInfo(RequestApiList requestApiList){
        requestApiList.setClientInfo(getClientInfo());
        requestApiList.setDeviceInfo(getDeviceInfo());
        return requestApiList;
    }
}
