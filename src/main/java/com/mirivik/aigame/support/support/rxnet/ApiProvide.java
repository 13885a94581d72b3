/*
 * Builds one RxJava Observable per backend operation, each wrapping a request bean filled from the
 * caller's arguments. All methods except requestApis call ApiRequestHelper.flatMapApi with an
 * operation name string. They also pass it a lambda that takes the baseUrl supplied for that name,
 * builds a fresh request bean and returns the matching call on ApiClient.getApi(). Each bean gets
 * client and device info from ApiRequestHelper, and most also get an identity block built from the
 * caller's token and userId. requestApis is the one call whose URL is the fixed
 * RxApi.BASE_API_LIST_URL constant. The class holds no fields, so calls share no state and need no
 * particular order here.
 */
package com.mirivik.aigame.support.support.rxnet;

import android.text.TextUtils;
import android.util.Base64;

import com.mirivik.aigame.jpush.InstanceAppResourceResponse;
import com.mirivik.aigame.jpush.PushRegistrationRequest;
import com.mirivik.aigame.jpush.PushRegistrationResponse;
import com.mirivik.aigame.module.cloudphone.BindPhoneRequest;
import com.mirivik.aigame.module.cloudphone.BindPhoneResponse;
import com.mirivik.aigame.module.cloudphone.EditVmNameRequest;
import com.mirivik.aigame.module.cloudphone.model.AppConfigRequest;
import com.mirivik.aigame.module.cloudphone.model.AppConfigResponse;
import com.mirivik.aigame.module.cloudphone.model.InstanceStocksRequest;
import com.mirivik.aigame.module.cloudphone.model.InstanceStocksResponse;
import com.mirivik.aigame.module.cloudphone.model.PaymentCodeRequest;
import com.mirivik.aigame.module.cloudphone.model.PaymentCodeResponse;
import com.mirivik.aigame.module.cloudphone.model.RequestCreatePlaceHolderInstance;
import com.mirivik.aigame.module.cloudphone.model.RequestGetAccessToken;
import com.mirivik.aigame.module.cloudphone.model.RequestGetScreenshot;
import com.mirivik.aigame.module.cloudphone.model.RequestInputKeyCode;
import com.mirivik.aigame.module.cloudphone.model.RequestInstanceCreate;
import com.mirivik.aigame.module.cloudphone.model.RequestInstanceDelete;
import com.mirivik.aigame.module.cloudphone.model.RequestInstanceInfo;
import com.mirivik.aigame.module.cloudphone.model.RequestInstanceList;
import com.mirivik.aigame.module.cloudphone.model.RequestInstanceStart;
import com.mirivik.aigame.module.cloudphone.model.RequestInstanceStop;
import com.mirivik.aigame.module.cloudphone.model.RequestMqttToken;
import com.mirivik.aigame.module.cloudphone.model.RequestOps;
import com.mirivik.aigame.module.cloudphone.model.RequestProduct;
import com.mirivik.aigame.module.cloudphone.model.RequestScriptCommonReturns;
import com.mirivik.aigame.module.cloudphone.model.RequestScriptDNFReturns;
import com.mirivik.aigame.module.cloudphone.model.RequestScriptReturns;
import com.mirivik.aigame.module.cloudphone.model.RequestUpdateVersion;
import com.mirivik.aigame.module.cloudphone.model.ResponeInputKeyCode;
import com.mirivik.aigame.module.cloudphone.model.ResponseCreatePlaceHolderInstance;
import com.mirivik.aigame.module.cloudphone.model.ResponseDNFReturns;
import com.mirivik.aigame.module.cloudphone.model.ResponseGetAccessToken;
import com.mirivik.aigame.module.cloudphone.model.ResponseGetScreenshot;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceCreate;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceDelete;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceGuideDone;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceInfo;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceStart;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceStop;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceVisible;
import com.mirivik.aigame.module.cloudphone.model.ResponseMqttToken;
import com.mirivik.aigame.module.cloudphone.model.ResponseOps;
import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.module.cloudphone.model.ResponseScriptBSReturns;
import com.mirivik.aigame.module.cloudphone.model.ResponseScriptReturns;
import com.mirivik.aigame.module.cloudphone.model.ResponseUpdateVersion;
import com.mirivik.aigame.module.invite.bean.InviteFriendResponse;
import com.mirivik.aigame.module.invite.bean.MainInfoRequest;
import com.mirivik.aigame.module.invite.bean.MainInfoResponse;
import com.mirivik.aigame.module.invite.bean.PayCodeListRequest;
import com.mirivik.aigame.module.invite.bean.PayCodeListResponse;
import com.mirivik.aigame.module.invite.bean.UserInfoRequest;
import com.mirivik.aigame.module.login.model.RequestAccountInfo;
import com.mirivik.aigame.module.login.model.RequestPhoneVerifyCode;
import com.mirivik.aigame.module.login.model.RequestSignInWithQQ;
import com.mirivik.aigame.module.login.model.RequestSignInWithWechat;
import com.mirivik.aigame.module.login.model.RequestSignWithPhone;
import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.module.login.model.ResponsePhoneVerifyCode;
import com.mirivik.aigame.module.login.model.ResponseSignWithPhone;
import com.mirivik.aigame.module.market.model.RequestAppInfo;
import com.mirivik.aigame.module.market.model.RequestAppList;
import com.mirivik.aigame.module.market.model.ResponseAppInfo;
import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.module.market.model.ResponseBanner;
import com.mirivik.aigame.module.me.model.RequestUserInfo;
import com.mirivik.aigame.module.me.model.ResponseUserInfo;
import com.mirivik.aigame.module.pay.model.RequestCreateOrder;
import com.mirivik.aigame.module.pay.model.RequestCreateOrderN;
import com.mirivik.aigame.module.pay.model.RequestQueryOrder;
import com.mirivik.aigame.module.pay.model.ResponseAlipayCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseAlipayQueryOrder;
import com.mirivik.aigame.module.pay.model.ResponseBalanceCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseFreeCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrder;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrderForQR;
import com.mirivik.aigame.module.pay.model.ResponseWechatCreateOrderN;
import com.mirivik.aigame.module.pay.model.ResponseWechatQueryOrder;
import com.mirivik.aigame.module.script.model.RequestAppChannels;
import com.mirivik.aigame.module.script.model.RequestAppScriptInfo;
import com.mirivik.aigame.module.script.model.RequestAppScriptList;
import com.mirivik.aigame.module.script.model.RequestScriptSettings;
import com.mirivik.aigame.module.script.model.RequestStartScript;
import com.mirivik.aigame.module.script.model.RequestStartScriptN;
import com.mirivik.aigame.module.script.model.RequestStatScript;
import com.mirivik.aigame.module.script.model.RequestStopScript;
import com.mirivik.aigame.module.script.model.ResponseAppChannels;
import com.mirivik.aigame.module.script.model.ResponseAppScriptInfo;
import com.mirivik.aigame.module.script.model.ResponseAppScriptList;
import com.mirivik.aigame.module.script.model.ResponseScriptSettings;
import com.mirivik.aigame.module.script.model.ResponseStartScript;
import com.mirivik.aigame.module.script.model.ResponseStatScript;
import com.mirivik.aigame.module.script.model.ResponseStopScript;
import com.mirivik.aigame.push.PushRequest;
import com.mirivik.aigame.push.PushTokenResponse;
import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.support.support.rxnet.model.ResponseApiList;
import com.mirivik.aigame.upload.bean.UploadFilResponse;
import com.mirivik.aigame.upload.bean.UploadRequest;
import com.mirivik.aigame.utility.EscapeProguard;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

/**
 * Holds only static methods and no fields. A new request bean is built inside each lambda every
 * time it runs, so no bean is shared between two calls. Parameter order differs between methods:
 * some take (userId, token), others (token, userId), and the compiler will not catch a swapped
 * token if both neighbours are Strings.
 */
public class ApiProvide implements EscapeProguard{

    /**
     * Observable.just("") emits one dummy value whose only job is to trigger flatMap; the lambda
     * ignores it. The request bean is therefore built only when that value is emitted after
     * subscription, not when this method returns. Each new subscription builds a new bean and
     * makes a new call. Unlike every other method here, the URL is the constant
     * RxApi.BASE_API_LIST_URL and not a baseUrl supplied by flatMapApi.
     */
    public static Observable<ResponseApiList> requestApis() {
        return Observable.just("").flatMap((Function<String, ObservableSource<? extends ResponseApiList>>) s -> {
            RxApi api = ApiClient.getApi();
            RequestApiList requestApiList = new RequestApiList();
            // This helper fills the same client and device info that the other methods set through
            // separate setClientInfo and setDeviceInfo calls.
            ApiRequestHelper.withClientAndDeviceInfo(requestApiList);
            // flatMap flattens the Observable returned by the RxApi call, so subscribers receive
            // the ResponseApiList itself and not a nested Observable.
            return api.requestApiList(RxApi.BASE_API_LIST_URL, requestApiList);
        });
    }

    /**
     * Sets phoneNumber and code on the bean exactly as given; nothing here trims, validates or
     * null-checks them. No identity block is attached, unlike the calls further down that take a
     * token and userId. The response type ResponseSignWithPhone is shared with the WeChat and QQ
     * sign-in methods.
     */
    public static Observable<ResponseSignWithPhone> requestSignWithPhone(String phoneNumber, String code)
    {
        // The string is the operation name handed to flatMapApi. The lambda's baseUrl is whatever
        // flatMapApi supplies for it, and it is passed on unchanged as the first argument of the
        // RxApi method. The same pattern holds in every method below.
        return ApiRequestHelper.flatMapApi("SigninPhone", baseUrl -> {
            RequestSignWithPhone requestSignWithPhone = new RequestSignWithPhone();
            requestSignWithPhone.setPhoneNumber(phoneNumber);
            requestSignWithPhone.setCode(code);
            // Client and device info are read inside the lambda, so they reflect their values when
            // the lambda runs and not when requestSignWithPhone was called.
            requestSignWithPhone.setClientInfo(ApiRequestHelper.getClientInfo());
            requestSignWithPhone.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestSignWithPhone(baseUrl, requestSignWithPhone);
        });
    }

    /**
     * Shares the "VerificationCode" name, the RxApi method and the request type with
     * requestPhoneBindCode. The only field that differs is the type string, "signin" here and
     * "bind" there.
     */
    public static Observable<ResponsePhoneVerifyCode> requestPhoneVerifyCode(String phoneNumber)
    {
        return ApiRequestHelper.flatMapApi("VerificationCode", baseUrl -> {
            RequestPhoneVerifyCode requestPhoneVerifyCode = new RequestPhoneVerifyCode();
            requestPhoneVerifyCode.setPhoneNumber(phoneNumber);
            // This literal is the single difference from requestPhoneBindCode. Changing it changes
            // which of the two flows the request represents, while the URL and RxApi method stay
            // the same.
            requestPhoneVerifyCode.setType("signin");
            requestPhoneVerifyCode.setClientInfo(ApiRequestHelper.getClientInfo());
            requestPhoneVerifyCode.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestPhoneVerifyCode(baseUrl, requestPhoneVerifyCode);
        });
    }

    /**
     * Identical to requestPhoneVerifyCode apart from the type literal "bind". Both return
     * ResponsePhoneVerifyCode, so callers cannot tell the two apart from the response type alone.
     */
    public static Observable<ResponsePhoneVerifyCode> requestPhoneBindCode(String phoneNumber)
    {
        return ApiRequestHelper.flatMapApi("VerificationCode", baseUrl -> {
            RequestPhoneVerifyCode requestPhoneVerifyCode = new RequestPhoneVerifyCode();
            requestPhoneVerifyCode.setPhoneNumber(phoneNumber);
            requestPhoneVerifyCode.setType("bind");
            requestPhoneVerifyCode.setClientInfo(ApiRequestHelper.getClientInfo());
            requestPhoneVerifyCode.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestPhoneVerifyCode(baseUrl, requestPhoneVerifyCode);
        });
    }

    /**
     * Sends only the code plus client and device info, with no identity block. It returns the same
     * ResponseSignWithPhone type as phone sign-in, so one response handler can serve both flows.
     */
    public static Observable<ResponseSignWithPhone> requestSignWithWechat(String code) {
        return ApiRequestHelper.flatMapApi("SigninWechat", baseUrl -> {
            RequestSignInWithWechat requestSignInWithWechat = new RequestSignInWithWechat();
            requestSignInWithWechat.setCode(code);
            requestSignInWithWechat.setClientInfo(ApiRequestHelper.getClientInfo());
            requestSignInWithWechat.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestSignWithWechat(baseUrl, requestSignInWithWechat);
        });
    }

    /**
     * Builds the same bean as requestSignWithQQ2 and calls the same RxApi method,
     * requestSignWithQQ. The only difference is the name given to flatMapApi: "SigninQQNew" here
     * and "SigninQQ2" there. Any difference in behaviour therefore comes from the baseUrl each
     * name yields. Note the parameter order (accessToken, openid, appid) differs from the setter
     * order, which has no effect.
     */
    public static Observable<ResponseSignWithPhone> requestSignWithQQ(String accessToken, String openid, String appid) {
        return ApiRequestHelper.flatMapApi("SigninQQNew", baseUrl -> {
            RequestSignInWithQQ requestSignInWithQQ = new RequestSignInWithQQ();
            requestSignInWithQQ.setAppid(appid);
            requestSignInWithQQ.setAccessToken(accessToken);
            requestSignInWithQQ.setOpenid(openid);
            requestSignInWithQQ.setClientInfo(ApiRequestHelper.getClientInfo());
            requestSignInWithQQ.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestSignWithQQ(baseUrl, requestSignInWithQQ);
        });
    }

    /**
     * Body and RxApi call are identical to requestSignWithQQ; only the flatMapApi name "SigninQQ2"
     * differs. A change to the QQ bean must be made in both methods to keep them in step.
     */
    public static Observable<ResponseSignWithPhone> requestSignWithQQ2(String accessToken, String openid, String appid) {
        return ApiRequestHelper.flatMapApi("SigninQQ2", baseUrl -> {
            RequestSignInWithQQ requestSignInWithQQ = new RequestSignInWithQQ();
            requestSignInWithQQ.setAppid(appid);
            requestSignInWithQQ.setAccessToken(accessToken);
            requestSignInWithQQ.setOpenid(openid);
            requestSignInWithQQ.setClientInfo(ApiRequestHelper.getClientInfo());
            requestSignInWithQQ.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestSignWithQQ(baseUrl, requestSignInWithQQ);
        });
    }

    /**
     * Takes (token, userId) in that order, the reverse of requestAccountInfo. Phone number and
     * code sit at the top level of the bean, while token and userId go into a nested
     * IdentityInfoBean.
     */
    public static Observable<BindPhoneResponse> bindPhone(String token, int userId
            , String phoneNumber, String code) {
        return ApiRequestHelper.flatMapApi("BindPhone", baseUrl -> {
            BindPhoneRequest request = new BindPhoneRequest();
            request.setPhoneNumber(phoneNumber);
            request.setCode(code);

            // Each request class has its own nested IdentityInfoBean type, so the identity block
            // is rebuilt per request type and cannot be reused across different request classes.
            BindPhoneRequest.IdentityInfoBean identityInfoBean = new BindPhoneRequest.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            request.setIdentityInfo(identityInfoBean);
            request.setClientInfo(ApiRequestHelper.getClientInfo());
            request.setDeviceInfo(ApiRequestHelper.getDeviceInfo());

            // requestBindPhone returns BindPhoneResponse, and requestEditVMName below declares the
            // same response type.
            return ApiClient.getApi().requestBindPhone(baseUrl, request);
        });
    }

    /**
     * Takes (userId, token), the opposite of bindPhone's order. The identity block is the only
     * payload besides client and device info.
     */
    public static Observable<ResponseAccountInfo> requestAccountInfo(int userId, String token)
    {
        return ApiRequestHelper.flatMapApi("AccountInfo", baseUrl -> {
            RequestAccountInfo requestAccountInfo = new RequestAccountInfo();
            RequestAccountInfo.IdentityInfoBean identityInfo = new RequestAccountInfo.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestAccountInfo.setIdentityInfo(identityInfo);
            requestAccountInfo.setClientInfo(ApiRequestHelper.getClientInfo());
            requestAccountInfo.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAccountInfo(baseUrl, requestAccountInfo);
        });
    }

    /**
     * Unlike most methods, the identity values and the identityInfo field are assigned directly
     * instead of through setters, so RequestUserInfo exposes those members as fields. Client and
     * device info still go through setters.
     */
    public static Observable<ResponseUserInfo> requestUserInfo(int userId, String token)
    {
        return ApiRequestHelper.flatMapApi("UserInfo", baseUrl -> {
            RequestUserInfo requestUserInfo = new RequestUserInfo();
            RequestUserInfo.IdentityInfoBean identityInfo = new RequestUserInfo.IdentityInfoBean();
            identityInfo.token = token;
            identityInfo.userId = userId;
            requestUserInfo.identityInfo = identityInfo;
            requestUserInfo.setClientInfo(ApiRequestHelper.getClientInfo());
            requestUserInfo.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestUserInfo(baseUrl, requestUserInfo);
        });
    }

    //生成占位实例
    public static Observable<ResponseCreatePlaceHolderInstance> requestCreatePlaceHolder(String token, int userId, int appId)
    {
        // appId is set after client and device info. The order of setter calls does not matter,
        // because the bean is only read once it is passed to the RxApi call at the end of the
        // lambda. The RxApi method name requestCreatePlaceHoder is used as it stands.
        return ApiRequestHelper.flatMapApi("CreatePlaceholderInstance", baseUrl -> {
            RequestCreatePlaceHolderInstance requestCreatePlaceHolderInstance = new RequestCreatePlaceHolderInstance();
            RequestCreatePlaceHolderInstance.IdentityInfoBean identityInfo = new RequestCreatePlaceHolderInstance.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestCreatePlaceHolderInstance.setIdentityInfo(identityInfo);
            requestCreatePlaceHolderInstance.setClientInfo(ApiRequestHelper.getClientInfo());
            requestCreatePlaceHolderInstance.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            requestCreatePlaceHolderInstance.setAppId(appId);
            return ApiClient.getApi().requestCreatePlaceHoder(baseUrl, requestCreatePlaceHolderInstance);
        });
    }
    /**
     * Forwards tag and category unchanged, including null or empty values. It attaches no identity
     * block, so it needs no token or userId.
     */
    public static Observable<ResponseAppList> requestAppList(String tag, String category) {
        return ApiRequestHelper.flatMapApi("AppList", baseUrl -> {
            RequestAppList requestAppList = new RequestAppList();
            requestAppList.setTag(tag);
            requestAppList.setCategory(category);
            requestAppList.setClientInfo(ApiRequestHelper.getClientInfo());
            requestAppList.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAppList(baseUrl, requestAppList);
        });
    }

    /**
     * Reuses RequestApiList as the body and carries only client and device info. It is resolved
     * through flatMapApi ("Banner"), unlike requestApis, which uses the same bean type against a
     * fixed URL.
     */
    public static Observable<ResponseBanner> requestBanner()
    {
        return ApiRequestHelper.flatMapApi("Banner", baseUrl -> {
            RequestApiList requestApiList = new RequestApiList();
            requestApiList.setClientInfo(ApiRequestHelper.getClientInfo());
            requestApiList.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestBanner(baseUrl, requestApiList);
        });
    }

    /**
     * appId is the only payload field. There is no identity block, so the call depends only on
     * appId plus client and device info.
     */
    public static Observable<ResponseAppInfo> requestAppInfo(int appId)
    {
        return ApiRequestHelper.flatMapApi("AppInfo", baseUrl -> {
            RequestAppInfo requestAppInfo = new RequestAppInfo();
            requestAppInfo.setAppId(appId);
            requestAppInfo.setClientInfo(ApiRequestHelper.getClientInfo());
            requestAppInfo.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAppInfo(baseUrl, requestAppInfo);
        });
    }

    /**
     * The identity block is the only payload besides client and device info. Parameter order is
     * (userId, token).
     */
    public static Observable<ResponseInstanceList> requestInstanceList(int userId, String token)
    {
        return ApiRequestHelper.flatMapApi("InstanceList", baseUrl -> {
            RequestInstanceList requestInstanceList = new RequestInstanceList();
            RequestInstanceList.IdentityInfoBean identityInfo = new RequestInstanceList.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestInstanceList.setIdentityInfo(identityInfo);
            requestInstanceList.setClientInfo(ApiRequestHelper.getClientInfo());
            requestInstanceList.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceList(baseUrl, requestInstanceList);
        });
    }

    /**
     * payType is always set. licenseId is attached only when payType is exactly "license"; for any
     * other payType the licenseId argument is ignored and the bean keeps whatever default it has.
     * Example: payType "license" and licenseId "L1" set both fields, while payType "balance" and
     * licenseId "L1" set only payType. Parameter order here is (…, appChannelId, payType,
     * licenseId), which differs from requestInstanceStart.
     */
    public static Observable<ResponseInstanceCreate> requestInstanceCreate(int appId, int userId
            , String token, String packageName, int appChannelId, String payType, String licenseId)
    {
        return ApiRequestHelper.flatMapApi("InstanceCreate", baseUrl -> {
            RequestInstanceCreate createRequest = new RequestInstanceCreate();
            createRequest.setPackageName(packageName);
            createRequest.setAppChannelId(appChannelId);
            createRequest.setAppId(appId);
            RequestInstanceCreate.IdentityInfoBean identityInfo = new RequestInstanceCreate.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            //设置licenseId 或者付费方式
            createRequest.setPayType(payType);
            // Calling equals on the literal makes a null payType take the false branch instead of
            // throwing. The comparison is case-sensitive, so "License" does not attach the
            // licenseId.
            if ("license".equals(payType)) {
                createRequest.setLicenseId(licenseId);
            }
            createRequest.setIdentityInfo(identityInfo);
            createRequest.setClientInfo(ApiRequestHelper.getClientInfo());
            createRequest.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceCreate(baseUrl, createRequest);
        });
    }

    /**
     * instanceId is a long here, as in most instance calls. A few methods below take it as an int
     * instead.
     */
    public static Observable<ResponseInstanceDelete> requestInstanceDelete(int userId, String token, long instanceId) {
        return ApiRequestHelper.flatMapApi("InstanceDelete", baseUrl -> {
            RequestInstanceDelete request = new RequestInstanceDelete();
            request.setInstanceId(instanceId);
            RequestInstanceDelete.IdentityInfoBean identityInfo = new RequestInstanceDelete.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            request.setIdentityInfo(identityInfo);
            request.setClientInfo(ApiRequestHelper.getClientInfo());
            request.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceDelete(baseUrl, request);
        });
    }

    /**
     * Applies the same licenseId rule as requestInstanceCreate, but its parameters run (…,
     * instanceId, payType, appChannelId, licenseId). A caller moving between the two methods must
     * reorder the arguments; packageName and licenseId are both Strings, so a swap would still
     * compile.
     */
    public static Observable<ResponseInstanceStart> requestInstanceStart(int appId, int userId
            , String token, String packageName, long instanceId, String payType, int appChannelId, String licenseId)
    {
        return ApiRequestHelper.flatMapApi("InstanceStart", baseUrl -> {
            RequestInstanceStart createRequest = new RequestInstanceStart();
            createRequest.setPackageName(packageName);
            createRequest.setInstanceId(instanceId);
            createRequest.setAppChannelId(appChannelId);
            //设置licenseId 或者付费方式
            if ("license".equals(payType)) {
                createRequest.setLicenseId(licenseId);
            }
            createRequest.setAppId(appId);
            createRequest.setPayType(payType);
            RequestInstanceStart.IdentityInfoBean identityInfo = new RequestInstanceStart.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            createRequest.setIdentityInfo(identityInfo);
            createRequest.setClientInfo(ApiRequestHelper.getClientInfo());
            createRequest.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceStart(baseUrl, createRequest);
        });
    }

    /**
     * Sends the instanceId and identity only. The same RequestInstanceStop bean shape is also used
     * by requestInstanceRestart.
     */
    public static Observable<ResponseInstanceStop> requestInstanceStop(int userId, String token, long instanceId) {
        return ApiRequestHelper.flatMapApi("InstanceStop", baseUrl -> {
            RequestInstanceStop requestInstanceStop = new RequestInstanceStop();
            requestInstanceStop.setInstanceId(instanceId);
            RequestInstanceStop.IdentityInfoBean identityInfo = new RequestInstanceStop.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestInstanceStop.setIdentityInfo(identityInfo);
            requestInstanceStop.setClientInfo(ApiRequestHelper.getClientInfo());
            requestInstanceStop.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceStop(baseUrl, requestInstanceStop);
        });
    }

    /**
     * Reuses RequestInstanceStop as the body and ResponseInstanceStop as the result. Only the name
     * "InstanceRestart" and the RxApi method requestInstanceRestart differ from
     * requestInstanceStop. Any change to RequestInstanceStop therefore affects both calls.
     */
    public static Observable<ResponseInstanceStop> requestInstanceRestart(int userId, String token, long instanceId) {
        return ApiRequestHelper.flatMapApi("InstanceRestart", baseUrl -> {
            RequestInstanceStop requestInstanceStop = new RequestInstanceStop();
            requestInstanceStop.setInstanceId(instanceId);
            RequestInstanceStop.IdentityInfoBean identityInfo = new RequestInstanceStop.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestInstanceStop.setIdentityInfo(identityInfo);
            requestInstanceStop.setClientInfo(ApiRequestHelper.getClientInfo());
            requestInstanceStop.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceRestart(baseUrl, requestInstanceStop);
        });
    }

    /**
     * RequestInstanceInfo built here is also the body for requestInstanceVisible and
     * getInstanceAppResouce, so its shape is shared by three operations.
     */
    public static Observable<ResponseInstanceInfo> requestInstanceInfo(int userId, String token, long instanceId)
    {
        return ApiRequestHelper.flatMapApi("InstanceInfo", baseUrl -> {
            RequestInstanceInfo requestInstanceInfo = new RequestInstanceInfo();
            requestInstanceInfo.setInstanceId(instanceId);
            RequestInstanceInfo.IdentityInfoBean identityInfo = new RequestInstanceInfo.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestInstanceInfo.setIdentityInfo(identityInfo);
            requestInstanceInfo.setClientInfo(ApiRequestHelper.getClientInfo());
            requestInstanceInfo.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceInfo(baseUrl, requestInstanceInfo);
        });
    }

    /**
     * Same RequestInstanceInfo body as requestInstanceInfo. Only the flatMapApi name, the RxApi
     * method and the response type ResponseInstanceVisible differ.
     */
    public static Observable<ResponseInstanceVisible> requestInstanceVisible(int userId, String token, long instanceId)
    {
        return ApiRequestHelper.flatMapApi("InstanceVisible", baseUrl -> {
            RequestInstanceInfo requestInstanceInfo = new RequestInstanceInfo();
            requestInstanceInfo.setInstanceId(instanceId);
            RequestInstanceInfo.IdentityInfoBean identityInfo = new RequestInstanceInfo.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestInstanceInfo.setIdentityInfo(identityInfo);
            requestInstanceInfo.setClientInfo(ApiRequestHelper.getClientInfo());
            requestInstanceInfo.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInstanceVisible(baseUrl, requestInstanceInfo);
        });
    }

    /**
     * keyCode is forwarded as the raw int, with no range check or mapping. The response type is
     * spelled ResponeInputKeyCode as declared.
     */
    public static Observable<ResponeInputKeyCode> requestInputKeyCode(int userId, String token, long instanceId, int keyCode) {
        return ApiRequestHelper.flatMapApi("InputKeyCode", baseUrl -> {
            RequestInputKeyCode requestInputKeyCode = new RequestInputKeyCode();
            requestInputKeyCode.setInstanceId(instanceId);
            requestInputKeyCode.setKeyCode(keyCode);
            RequestInputKeyCode.IdentityInfoBean identityInfo = new RequestInputKeyCode.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestInputKeyCode.setIdentityInfo(identityInfo);
            requestInputKeyCode.setClientInfo(ApiRequestHelper.getClientInfo());
            requestInputKeyCode.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestInputKeyCode(baseUrl, requestInputKeyCode);
        });
    }

    /**
     * Takes (token, userId). It sends only identity plus client and device info, with no version
     * field supplied by the caller.
     */
    public static Observable<ResponseUpdateVersion> requestUpdateVersion(String token, int userId) {
        return ApiRequestHelper.flatMapApi("UpdateVersion", baseUrl -> {
            RequestUpdateVersion requestUpdateVersion = new RequestUpdateVersion();
            RequestUpdateVersion.IdentityInfoBean identityInfo = new RequestUpdateVersion.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestUpdateVersion.setIdentityInfo(identityInfo);
            requestUpdateVersion.setClientInfo(ApiRequestHelper.getClientInfo());
            requestUpdateVersion.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestUpdateVersion(baseUrl, requestUpdateVersion);
        });
    }

    /**
     * Uses the name "EditDeviceName" and the RxApi method editVMName, and declares
     * BindPhoneResponse as its result type, the same type bindPhone returns. name is forwarded
     * without trimming or length checks.
     */
    public static Observable<BindPhoneResponse> requestEditVMName(String token, int userId, long instanceId, String name) {
        return ApiRequestHelper.flatMapApi("EditDeviceName", baseUrl -> {
            EditVmNameRequest requestEditVNName = new EditVmNameRequest();
            requestEditVNName.setInstanceId(instanceId);
            requestEditVNName.setName(name);
            EditVmNameRequest.IdentityInfoBean identityInfo = new EditVmNameRequest.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestEditVNName.setIdentityInfo(identityInfo);
            requestEditVNName.setClientInfo(ApiRequestHelper.getClientInfo());
            requestEditVNName.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().editVMName(baseUrl, requestEditVNName);
        });
    }

    /**
     * appId sits at the top level of the bean and identity is nested. Parameter order is (appId,
     * userId, token).
     */
    public static Observable<ResponseAppScriptList> requestAppScriptList(int appId, int userId, String token)
    {
        return ApiRequestHelper.flatMapApi("AppScriptList", baseUrl -> {
            RequestAppScriptList requestAppScriptList = new RequestAppScriptList();
            requestAppScriptList.setAppId(appId);
            RequestAppScriptList.IdentityInfoBean identityInfo = new RequestAppScriptList.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestAppScriptList.setIdentityInfo(identityInfo);
            requestAppScriptList.setClientInfo(ApiRequestHelper.getClientInfo());
            requestAppScriptList.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAppScriptList(baseUrl, requestAppScriptList);
        });
    }

    /**
     * scriptId is an int here, matching requestScriptSettings and requestStartScript.
     */
    public static Observable<ResponseAppScriptInfo> requestAppScriptInfo(int scriptId, int userId, String token) {
        return ApiRequestHelper.flatMapApi("AppScriptInfo", baseUrl -> {
            RequestAppScriptInfo requestAppScriptInfo = new RequestAppScriptInfo();
            requestAppScriptInfo.setScriptId(scriptId);
            RequestAppScriptInfo.IdentityInfoBean identityInfo = new RequestAppScriptInfo.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestAppScriptInfo.setIdentityInfo(identityInfo);
            requestAppScriptInfo.setClientInfo(ApiRequestHelper.getClientInfo());
            requestAppScriptInfo.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAppScriptInfo(baseUrl, requestAppScriptInfo);
        });
    }

    /**
     * Like requestAppInfo, it sends appId without any identity block.
     */
    public static Observable<ResponseAppChannels> requestAppChannels(int appId)
    {
        return ApiRequestHelper.flatMapApi("AppChannels", baseUrl -> {
            RequestAppChannels requestAppChannels = new RequestAppChannels();
            requestAppChannels.setAppId(appId);
            requestAppChannels.setClientInfo(ApiRequestHelper.getClientInfo());
            requestAppChannels.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAppChannels(baseUrl, requestAppChannels);
        });
    }

    /**
     * Builds a RequestProduct, the same bean used by requestProduct and setInstanceGuideDone, and
     * declares ResponseAppList as its result. It passes a long instanceId to setInstanceId, while
     * the other two pass an int, so that setter accepts a long argument.
     */
    public static Observable<ResponseAppList> requestScriptSettingsList(String token, int userId, long instanceId)
    {
        return ApiRequestHelper.flatMapApi("AppScriptSettingList", baseUrl -> {
            RequestProduct requestProduct = new RequestProduct();
            RequestProduct.IdentityInfoBean identityInfo = new RequestProduct.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestProduct.setIdentityInfo(identityInfo);
            requestProduct.setClientInfo(ApiRequestHelper.getClientInfo());
            requestProduct.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            requestProduct.setInstanceId(instanceId);
            return ApiClient.getApi().requestScriptSettingList(baseUrl, requestProduct);
        });
    }

    /**
     * The local named requestProduct is a MainInfoRequest, not a RequestProduct. Only identity,
     * client and device info are sent.
     */
    public static Observable<MainInfoResponse> requestMainInfo(String token, int userId)
    {
        return ApiRequestHelper.flatMapApi("MainInfo", baseUrl -> {
            MainInfoRequest requestProduct = new MainInfoRequest();
            MainInfoRequest.IdentityInfoBean identityInfo = new MainInfoRequest.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestProduct.setIdentityInfo(identityInfo);
            requestProduct.setClientInfo(ApiRequestHelper.getClientInfo());
            requestProduct.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestMainInfo(baseUrl, requestProduct);
        });
    }

    /**
     * Sends a UserInfoRequest with appId and identity, under the name "Invitation" and the RxApi
     * method inviation, as spelled in RxApi.
     */
    public static Observable<InviteFriendResponse> requestInviation(String token, int userId,int appId)
    {
        return ApiRequestHelper.flatMapApi("Invitation", baseUrl -> {
            UserInfoRequest requestProduct = new UserInfoRequest();
            requestProduct.setAppId(appId);
            UserInfoRequest.IdentityInfoBean identityInfo = new UserInfoRequest.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestProduct.setIdentityInfo(identityInfo);
            requestProduct.setClientInfo(ApiRequestHelper.getClientInfo());
            requestProduct.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().inviation(baseUrl, requestProduct);
        });
    }

    /**
     * instanceId is an int here, unlike the long used by requestStartScript for the same kind of
     * id. A value above Integer.MAX_VALUE cannot be passed to this method.
     */
    public static Observable<ResponseScriptSettings> requestScriptSettings(int userId, String token,
                                                                  int instanceId, int scriptId) {
        return ApiRequestHelper.flatMapApi("ScriptSettings", baseUrl -> {
            RequestScriptSettings requestScriptSettings = new RequestScriptSettings();
            RequestScriptSettings.IdentityInfoBean identityInfo = new RequestScriptSettings.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestScriptSettings.setIdentityInfo(identityInfo);
            requestScriptSettings.setInstanceId(instanceId);
            requestScriptSettings.setScriptId(scriptId);
            requestScriptSettings.setClientInfo(ApiRequestHelper.getClientInfo());
            requestScriptSettings.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestScriptSettings(baseUrl, requestScriptSettings);
        });
    }

    /**
     * type, limit and next are forwarded unchanged, with no bounds check. A zero or negative limit
     * reaches the bean as is. The local named requestProduct is a PayCodeListRequest.
     */
    public static Observable<PayCodeListResponse> requestPaycodelist(String token, int userId,String type,int limit,int next)
    {
        return ApiRequestHelper.flatMapApi("PayCodeList", baseUrl -> {
            PayCodeListRequest requestProduct = new PayCodeListRequest();
            PayCodeListRequest.IdentityInfoBean identityInfo = new PayCodeListRequest.IdentityInfoBean();
            requestProduct.setType(type);
            requestProduct.setLimit(limit);
            requestProduct.setNext(next);
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestProduct.setIdentityInfo(identityInfo);
            requestProduct.setClientInfo(ApiRequestHelper.getClientInfo());
            requestProduct.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().paycodelist(baseUrl, requestProduct);
        });
    }

    /**
     * Sends type and an int instanceId with identity. The same RequestScriptReturns bean is also
     * the body of requestBSScriptReturns.
     */
    public static Observable<ResponseScriptReturns> requestScriptReturns(String token, int userId, String type,
                                                                int instanceId) {
        return ApiRequestHelper.flatMapApi("ScriptReturns", baseUrl -> {
            RequestScriptReturns requestScriptReturns = new RequestScriptReturns();
            RequestScriptReturns.IdentityInfoBean identityInfo = new RequestScriptReturns.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestScriptReturns.setIdentityInfo(identityInfo);
            requestScriptReturns.setClientInfo(ApiRequestHelper.getClientInfo());
            requestScriptReturns.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            requestScriptReturns.setType(type);
            requestScriptReturns.setInstanceId(instanceId);
            return ApiClient.getApi().requestScriptReturns(baseUrl, requestScriptReturns);
        });
    }

    /**
     * Same bean and fields as requestScriptReturns. The name "BSScriptReturns", the RxApi method
     * and the response type ResponseScriptBSReturns are what differ.
     */
    public static Observable<ResponseScriptBSReturns> requestBSScriptReturns(String token, int userId, String type,
                                                                int instanceId) {
        return ApiRequestHelper.flatMapApi("BSScriptReturns", baseUrl -> {
            RequestScriptReturns requestScriptReturns = new RequestScriptReturns();
            RequestScriptReturns.IdentityInfoBean identityInfo = new RequestScriptReturns.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestScriptReturns.setIdentityInfo(identityInfo);
            requestScriptReturns.setClientInfo(ApiRequestHelper.getClientInfo());
            requestScriptReturns.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            requestScriptReturns.setType(type);
            requestScriptReturns.setInstanceId(instanceId);
            return ApiClient.getApi().requestBSScriptReturns(baseUrl, requestScriptReturns);
        });
    }

    /**
     * Returns the raw OkHttp ResponseBody without mapping it to a model, so the subscriber must
     * read the body itself. Per OkHttp's contract, the body must also be closed after reading.
     */
    public static Observable<ResponseBody> requestCommonReturns(String token, int userId, long instanceId) {
        return ApiRequestHelper.flatMapApi("UnifiedScriptReturns", baseUrl -> {
            RequestScriptCommonReturns requestScriptReturns = new RequestScriptCommonReturns();
            RequestScriptCommonReturns.IdentityInfoBean identityInfo = new RequestScriptCommonReturns.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestScriptReturns.setIdentityInfo(identityInfo);
            requestScriptReturns.setClientInfo(ApiRequestHelper.getClientInfo());
            requestScriptReturns.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            requestScriptReturns.setInstanceId(instanceId);
            return ApiClient.getApi().requestCommonScriptReturns(baseUrl, requestScriptReturns);
        });
    }

    /**
     * Uses the same flatMapApi name "UnifiedScriptReturns" as requestCommonReturns, so both get
     * the baseUrl supplied for that name. This call sends a different bean that also carries type
     * and scriptId, uses a different RxApi method and yields a typed ResponseDNFReturns.
     */
    public static Observable<ResponseDNFReturns> requestDNFReturns(String token, int userId, String type,
                                                                    int instanceId,int scriptId) {
        return ApiRequestHelper.flatMapApi("UnifiedScriptReturns", baseUrl -> {
            RequestScriptDNFReturns requestScriptReturns = new RequestScriptDNFReturns();
            RequestScriptDNFReturns.IdentityInfoBean identityInfo = new RequestScriptDNFReturns.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestScriptReturns.setIdentityInfo(identityInfo);
            requestScriptReturns.setClientInfo(ApiRequestHelper.getClientInfo());
            requestScriptReturns.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            requestScriptReturns.setType(type);
            requestScriptReturns.setInstanceId(instanceId);
            requestScriptReturns.setScriptId(scriptId);
            return ApiClient.getApi().requestDNFScriptReturns(baseUrl, requestScriptReturns);
        });
    }

    /**
     * Sends the registration id and a thirdParty string under "UnifiedPushRegistration".
     * pushRegistration further down uses a different name, bean and RxApi method, and carries no
     * thirdParty field.
     */
    public static Observable<PushTokenResponse> pushTokenRegistion(String token, int userId,
                                                                  String registionId,String thirdParty) {
        return ApiRequestHelper.flatMapApi("UnifiedPushRegistration", baseUrl -> {
            PushRequest requestScriptReturns = new PushRequest();
            PushRequest.IdentityInfoBean identityInfo = new PushRequest.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestScriptReturns.setIdentityInfo(identityInfo);
            requestScriptReturns.setRegistrationId(registionId);
            requestScriptReturns.setThirdParty(thirdParty);
            requestScriptReturns.setClientInfo(ApiRequestHelper.getClientInfo());
            requestScriptReturns.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().sendPushToken(baseUrl, requestScriptReturns);
        });
    }

    /**
     * settings must be non-null, because getBytes is called on it inside the lambda; a null value
     * throws NullPointerException there. The settings string is Base64-encoded and stripped of
     * whitespace before it is stored on the bean. instanceId is a long and scriptId an int.
     */
    public static Observable<ResponseStartScript> requestStartScript(int userId, String token,
                                                            long instanceId, int scriptId, String settings) {
        return ApiRequestHelper.flatMapApi("StartScript", baseUrl -> {
            RequestStartScript requestStartScript = new RequestStartScript();
            requestStartScript.setInstanceId(instanceId);
            requestStartScript.setScriptId(scriptId);
            // getBytes with no charset uses the platform default. Base64.DEFAULT wraps output with
            // line breaks every 76 characters and ends it with one. Example: 100 bytes encode to 4
            // × ceil(100/3) = 136 characters, emitted as a 76-character line, a newline, 60 more
            // characters and a final newline.
            String encodeSetting = Base64.encodeToString(settings.getBytes(), Base64.DEFAULT);
            // The regex pass is skipped only when encoding produced an empty string; otherwise the
            // pattern is compiled anew on every call.
            if (!TextUtils.isEmpty(encodeSetting)) {

                // The character class matches any whitespace and a literal asterisk. Standard
                // Base64 output never contains '*', so in effect this removes the line breaks
                // DEFAULT inserted. In the 100-byte example the result is one 136-character
                // string.
                Pattern p = Pattern.compile("[\\s*\t\n\r]");
                Matcher mat = p.matcher(encodeSetting);
                encodeSetting = mat.replaceAll("");
            }
            // The setting sent is the single-line Base64 text, or the empty string when settings
            // was empty.
            requestStartScript.setSettings(encodeSetting);
            RequestStartScript.IdentityInfoBean identityInfo = new RequestStartScript.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestStartScript.setIdentityInfo(identityInfo);
            requestStartScript.setClientInfo(ApiRequestHelper.getClientInfo());
            requestStartScript.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestStartScript(baseUrl, requestStartScript);
        });
    }

    /**
     * Shares the "StartScript" name and the ResponseStartScript type with requestStartScript, but
     * builds a RequestStartScriptN with no settings and onlyUpdate set to true, and calls a
     * different RxApi method.
     */
    public static Observable<ResponseStartScript> requestStartScriptN(int userId, String token,
                                                             long instanceId, int scriptId) {
        return ApiRequestHelper.flatMapApi("StartScript", baseUrl -> {
            RequestStartScriptN requestStartScript = new RequestStartScriptN();
            requestStartScript.setInstanceId(instanceId);
            requestStartScript.setScriptId(scriptId);
            // This flag is fixed at true for every call of this method. requestStopScript fixes
            // its own onlyUpdate flag at false.
            requestStartScript.setOnlyUpdate(true);
            RequestStartScriptN.IdentityInfoBean identityInfo = new RequestStartScriptN.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestStartScript.setIdentityInfo(identityInfo);
            requestStartScript.setClientInfo(ApiRequestHelper.getClientInfo());
            requestStartScript.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestStartScriptN(baseUrl, requestStartScript);
        });
    }

    /**
     * onlyUpdate is always false here. Apart from that and the identity block, only instanceId is
     * sent.
     */
    public static Observable<ResponseStopScript> requestStopScript(int userId, String token, long instanceId) {
        return ApiRequestHelper.flatMapApi("StopScript", baseUrl -> {
            RequestStopScript requestStopScript = new RequestStopScript();
            requestStopScript.setInstanceId(instanceId);
            requestStopScript.setOnlyUpdate(false);
            RequestStopScript.IdentityInfoBean identityInfo = new RequestStopScript.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestStopScript.setIdentityInfo(identityInfo);
            requestStopScript.setClientInfo(ApiRequestHelper.getClientInfo());
            requestStopScript.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestStopScript(baseUrl, requestStopScript);
        });
    }

    /**
     * Sends instanceId and identity only. Parameter order is (userId, token, instanceId), like the
     * other script calls.
     */
    public static Observable<ResponseStatScript> requestStatScript(int userId, String token, long instanceId) {
        return ApiRequestHelper.flatMapApi("StatScript", baseUrl -> {
            RequestStatScript requestStatScript= new RequestStatScript();
            requestStatScript.setInstanceId(instanceId);
            RequestStatScript.IdentityInfoBean identityInfo = new RequestStatScript.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestStatScript.setIdentityInfo(identityInfo);
            requestStatScript.setClientInfo(ApiRequestHelper.getClientInfo());
            requestStatScript.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestStatScript(baseUrl, requestStatScript);
        });
    }

    /**
     * The name "GetAccessToken2" is used. clientType is fixed at 7 and withMqtt at false for every
     * call, so callers cannot change either through this method.
     */
    public static Observable<ResponseGetAccessToken> requestGetAccessToken(int userId, String token,
            long instanceId) {
        return ApiRequestHelper.flatMapApi("GetAccessToken2", baseUrl -> {
            RequestGetAccessToken requestGetAccessToken = new RequestGetAccessToken();
            requestGetAccessToken.setInstanceId(instanceId);
            requestGetAccessToken.setClientType(7);
            requestGetAccessToken.setWithMqtt(false);
            RequestGetAccessToken.IdentityInfoBean identityInfo = new RequestGetAccessToken.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestGetAccessToken.setIdentityInfo(identityInfo);
            requestGetAccessToken.setClientInfo(ApiRequestHelper.getClientInfo());
            requestGetAccessToken.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestGetAccessToken(baseUrl, requestGetAccessToken);
        });
    }

    /**
     * Sends instanceId and identity only, and returns ResponseGetScreenshot.
     */
    public static Observable<ResponseGetScreenshot> requestGetScreenshot(int userId, String token,
            long instanceId) {
        return ApiRequestHelper.flatMapApi("GetScreenshot", baseUrl -> {
            RequestGetScreenshot requestGetScreenshot = new RequestGetScreenshot();
            requestGetScreenshot.setInstanceId(instanceId);
            RequestGetScreenshot.IdentityInfoBean identityInfo = new RequestGetScreenshot.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestGetScreenshot.setIdentityInfo(identityInfo);
            requestGetScreenshot.setClientInfo(ApiRequestHelper.getClientInfo());
            requestGetScreenshot.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestGetScreenshot(baseUrl, requestGetScreenshot);
        });
    }

    /**
     * Takes (token, userId, code, ext). ext is handed to setExt as given, not rebuilt field by
     * field as the order-creation methods do.
     */
    public static Observable<PaymentCodeResponse> paymentCode(String token, int userId, String code,
                                                     PaymentCodeRequest.ExtBean ext) {
        return ApiRequestHelper.flatMapApi("PaymentCode", baseUrl -> {
            PaymentCodeRequest requestPaycode = new PaymentCodeRequest();

            PaymentCodeRequest.IdentityInfoBean identityInfo = new PaymentCodeRequest.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestPaycode.setIdentityInfo(identityInfo);
            requestPaycode.setCode(code);
            requestPaycode.setExt(ext);
            requestPaycode.setClientInfo(ApiRequestHelper.getClientInfo());
            requestPaycode.setDeviceInfo(ApiRequestHelper.getDeviceInfo());

            return ApiClient.getApi().paymentCode(baseUrl, requestPaycode);
        });
    }

    /**
     * Reuses RequestInstanceInfo as the body, so it sends the same fields as requestInstanceInfo
     * and requestInstanceVisible under the name "InstanceAppResource". The method name
     * getInstanceAppResouce is kept as spelled, matching the RxApi method.
     */
    public static Observable<InstanceAppResourceResponse> getInstanceAppResouce(int userId, String token,
            long instanceId) {
        return ApiRequestHelper.flatMapApi("InstanceAppResource", baseUrl -> {
            RequestInstanceInfo requestInstanceAppResource = new RequestInstanceInfo();
            requestInstanceAppResource.setInstanceId(instanceId);
            RequestInstanceInfo.IdentityInfoBean identityInfo = new RequestInstanceInfo.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            requestInstanceAppResource.setIdentityInfo(identityInfo);
            requestInstanceAppResource.setClientInfo(ApiRequestHelper.getClientInfo());
            requestInstanceAppResource.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().getInstanceAppResouce(baseUrl, requestInstanceAppResource);
        });
    }

    /**
     * appId and packageName go through the InstanceStocksRequest constructor rather than setters;
     * identity, client and device info are set afterwards. Parameter order puts token before
     * userId.
     */
    public static Observable<InstanceStocksResponse> instanceStocks(int appId, String packageName, String token, int userId) {
        return ApiRequestHelper.flatMapApi("InstanceStocks", baseUrl -> {
            InstanceStocksRequest instanceStoksRequest = new InstanceStocksRequest(appId, packageName);

            InstanceStocksRequest.IdentityInfoBean identityInfo = new InstanceStocksRequest.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            instanceStoksRequest.setIdentityInfo(identityInfo);
            instanceStoksRequest.setClientInfo(ApiRequestHelper.getClientInfo());
            instanceStoksRequest.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().instanceStocks(baseUrl, instanceStoksRequest);
        });
    }

    /**
     * Uses RequestProduct with an int instanceId, the same bean as requestProduct and
     * requestScriptSettingsList, under the name "SetInstanceGuideDone".
     */
    public static Observable<ResponseInstanceGuideDone> setInstanceGuideDone(String token, int userId, int instanceId) {
        return ApiRequestHelper.flatMapApi("SetInstanceGuideDone", baseUrl -> {
            RequestProduct requestProduct = new RequestProduct();
            requestProduct.setInstanceId(instanceId);
            RequestProduct.IdentityInfoBean identityInfoBean = new RequestProduct.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestProduct.setIdentityInfo(identityInfoBean);
            requestProduct.setClientInfo(ApiRequestHelper.getClientInfo());
            requestProduct.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().setInstanceGuideDone(baseUrl, requestProduct);
        });
    }

    /**
     * Sends only registrationId with identity, under "PushRegistration", through a
     * PushRegistrationRequest. Parameter order is (userId, token, registrationId), while
     * pushTokenRegistion takes token first.
     */
    public static Observable<PushRegistrationResponse> pushRegistration(int userId, String token, String registrationId) {
        return ApiRequestHelper.flatMapApi("PushRegistration", baseUrl -> {
            PushRegistrationRequest pushRegistrationRequest = new PushRegistrationRequest();
            pushRegistrationRequest.setRegistrationId(registrationId);
            PushRegistrationRequest.IdentityInfoBean identityInfo = new PushRegistrationRequest.IdentityInfoBean();
            identityInfo.setToken(token);
            identityInfo.setUserId(userId);
            pushRegistrationRequest.setIdentityInfo(identityInfo);
            pushRegistrationRequest.setClientInfo(ApiRequestHelper.getClientInfo());
            pushRegistrationRequest.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().pushRegistration(baseUrl, pushRegistrationRequest);
        });
    }

    /**
     * Sends instanceId and identity under "InstanceOps" and returns ResponseOps.
     */
    public static Observable<ResponseOps> requestOps(int userId, String token, long instanceId) {
        return ApiRequestHelper.flatMapApi("InstanceOps", baseUrl -> {
            RequestOps requestOps = new RequestOps();
            requestOps.setInstanceId(instanceId);
            RequestOps.IdentityInfoBean identityInfoBean = new RequestOps.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestOps.setIdentityInfo(identityInfoBean);
            requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
            requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestOps(baseUrl, requestOps);
        });
    }

    /**
     * Sends an int instanceId through RequestProduct; the local is named requestOps but is a
     * RequestProduct.
     */
    public static Observable<ResponseProduct> requestProduct(String token, int userId, int instanceId) {
        return ApiRequestHelper.flatMapApi("Product", baseUrl -> {
            RequestProduct requestOps = new RequestProduct();
            requestOps.setInstanceId(instanceId);
            RequestProduct.IdentityInfoBean identityInfoBean = new RequestProduct.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestOps.setIdentityInfo(identityInfoBean);
            requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
            requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestProduct(baseUrl, requestOps);
        });
    }

    /**
     * orderId is forwarded unchanged. The same RequestQueryOrder bean is used by
     * requestWechatQueryOrder; only the name and RxApi method differ.
     */
    public static Observable<ResponseAlipayQueryOrder> requestAlipayQueryOrder(String token, int userId, String orderId) {
        return ApiRequestHelper.flatMapApi("AlipayQueryOrder", baseUrl -> {
            RequestQueryOrder requestOps = new RequestQueryOrder();
            requestOps.setOrderId(orderId);
            RequestQueryOrder.IdentityInfoBean identityInfoBean = new RequestQueryOrder.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestOps.setIdentityInfo(identityInfoBean);
            requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
            requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAlipayQueryOrder(baseUrl, requestOps);
        });
    }

    /**
     * Mirrors requestAlipayQueryOrder with the "WechatQueryOrder" name and the
     * requestWechatQueryOrder RxApi call.
     */
    public static Observable<ResponseWechatQueryOrder> requestWechatQueryOrder(String token, int userId, String orderId) {
        return ApiRequestHelper.flatMapApi("WechatQueryOrder", baseUrl -> {
            RequestQueryOrder requestOps = new RequestQueryOrder();
            requestOps.setOrderId(orderId);
            RequestQueryOrder.IdentityInfoBean identityInfoBean = new RequestQueryOrder.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestOps.setIdentityInfo(identityInfoBean);
            requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
            requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestWechatQueryOrder(baseUrl, requestOps);
        });
    }

    /**
     * ext must be non-null, because getInstance_id is called on it inside the lambda. Both
     * branches use the same "AlipayCreateOrder" name, so both get the same baseUrl. They differ in
     * request type and RxApi method, yet the result type stays ResponseAlipayCreateOrder.
     */
    public static Observable<ResponseAlipayCreateOrder> requestAlipayCreateOrder(
            String token, int userId, String skuId, RequestCreateOrder.ExtBean ext) {
        return ApiRequestHelper.flatMapApi("AlipayCreateOrder", baseUrl -> {
            // A positive instance id selects the RequestCreateOrder form, which carries ext whole.
            // Zero or a negative value selects the N form. Example: instance_id 42 goes to
            // requestAlipayCreateOrder, while 0 goes to requestAlipayCreateOrderN.
            if (ext.getInstance_id() > 0) {
                RequestCreateOrder requestOps = new RequestCreateOrder();
                requestOps.setSkuId(skuId);
                RequestCreateOrder.IdentityInfoBean identityInfoBean = new RequestCreateOrder.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);
                // The caller's ext is attached as passed, including its instance id and any other
                // fields it holds.
                requestOps.setExt(ext);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                return ApiClient.getApi().requestAlipayCreateOrder(baseUrl, requestOps);
            } else {
                // This branch runs when ext's instance id is zero or negative, and builds the N
                // request type, which has its own nested IdentityInfoBean and ExtBean.
                RequestCreateOrderN requestOps = new RequestCreateOrderN();
                requestOps.setSkuId(skuId);
                RequestCreateOrderN.IdentityInfoBean identityInfoBean = new RequestCreateOrderN.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);

                // Only app_channel_id, app_id and package_name are copied into the N form's
                // ExtBean. The instance id and any other ext fields are not sent in this branch.
                RequestCreateOrderN.ExtBean extBean = new RequestCreateOrderN.ExtBean();
                extBean.setApp_channel_id(ext.getApp_channel_id());
                extBean.setApp_id(ext.getApp_id());
                extBean.setPackage_name(ext.getPackage_name());
                requestOps.setExt(extBean);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                // The N request goes to a separate RxApi method, requestAlipayCreateOrderN, under
                // the same baseUrl as the other branch.
                return ApiClient.getApi().requestAlipayCreateOrderN(baseUrl, requestOps);
            }
        });
    }

    /**
     * Same two-branch rule as requestAlipayCreateOrder: a positive ext instance id sends
     * RequestCreateOrder to requestWechatCreateOrder; otherwise the three copied ext fields go in
     * a RequestCreateOrderN to requestWechatCreateOrderN. A null ext throws inside the lambda.
     */
    public static Observable<ResponseWechatCreateOrder> requestWechatCreateOrder(
            String token, int userId, String skuId, RequestCreateOrder.ExtBean ext) {
        return ApiRequestHelper.flatMapApi("WechatCreateOrder", baseUrl -> {
            if (ext.getInstance_id() > 0) {
                RequestCreateOrder requestOps = new RequestCreateOrder();
                requestOps.setSkuId(skuId);
                RequestCreateOrder.IdentityInfoBean identityInfoBean = new RequestCreateOrder.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);

                // The caller's ext is attached unchanged only in this positive-instance-id branch.
                requestOps.setExt(ext);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                return ApiClient.getApi().requestWechatCreateOrder(baseUrl, requestOps);
            } else {
                RequestCreateOrderN requestOps = new RequestCreateOrderN();
                requestOps.setSkuId(skuId);
                RequestCreateOrderN.IdentityInfoBean identityInfoBean = new RequestCreateOrderN.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);

                // Copies the same three ext fields as the Alipay N branch and drops the instance
                // id.
                RequestCreateOrderN.ExtBean extBean = new RequestCreateOrderN.ExtBean();
                extBean.setApp_channel_id(ext.getApp_channel_id());
                extBean.setApp_id(ext.getApp_id());
                extBean.setPackage_name(ext.getPackage_name());
                requestOps.setExt(extBean);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                return ApiClient.getApi().requestWechatCreateOrderN(baseUrl, requestOps);
            }
        });
    }

    /**
     * Always builds the N request, whatever ext's instance id is, so the instance id is never
     * sent. It uses the same "WechatCreateOrder" name as requestWechatCreateOrder but calls
     * requestWechatCreateOrderNN and returns ResponseWechatCreateOrderN.
     */
    public static Observable<ResponseWechatCreateOrderN> requestWechatCreateOrderN(
            String token, int userId, String skuId, RequestCreateOrder.ExtBean ext) {
        return ApiRequestHelper.flatMapApi("WechatCreateOrder", baseUrl -> {
            RequestCreateOrderN requestOps = new RequestCreateOrderN();
            requestOps.setSkuId(skuId);
            RequestCreateOrderN.IdentityInfoBean identityInfoBean = new RequestCreateOrderN.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestOps.setIdentityInfo(identityInfoBean);

            // Only app_channel_id, app_id and package_name are taken from ext; ext must be
            // non-null.
            RequestCreateOrderN.ExtBean extBean = new RequestCreateOrderN.ExtBean();
            extBean.setApp_channel_id(ext.getApp_channel_id());
            extBean.setApp_id(ext.getApp_id());
            extBean.setPackage_name(ext.getPackage_name());
            requestOps.setExt(extBean);
            requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
            requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestWechatCreateOrderNN(baseUrl, requestOps);
        });
    }

    /**
     * Follows the same branch rule on ext's instance id, under the name
     * "WechatCreateOrderForCode". A positive id calls requestWechatCreateOrderForQR; zero or below
     * calls requestWechatCreateOrderForQRN. Both return ResponseWechatCreateOrderForQR.
     */
    public static Observable<ResponseWechatCreateOrderForQR> requestWechatCreateOrderForQR(
            String token, int userId, String skuId, RequestCreateOrder.ExtBean ext) {
        return ApiRequestHelper.flatMapApi("WechatCreateOrderForCode", baseUrl -> {
            if (ext.getInstance_id() > 0) {
                RequestCreateOrder requestOps = new RequestCreateOrder();
                requestOps.setSkuId(skuId);
                RequestCreateOrder.IdentityInfoBean identityInfoBean = new RequestCreateOrder.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);
                requestOps.setExt(ext);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                return ApiClient.getApi().requestWechatCreateOrderForQR(baseUrl, requestOps);
            } else {
                RequestCreateOrderN requestOps = new RequestCreateOrderN();
                requestOps.setSkuId(skuId);
                RequestCreateOrderN.IdentityInfoBean identityInfoBean = new RequestCreateOrderN.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);

                // As in the other N branches, only the three app fields survive and the instance
                // id is not sent.
                RequestCreateOrderN.ExtBean extBean = new RequestCreateOrderN.ExtBean();
                extBean.setApp_channel_id(ext.getApp_channel_id());
                extBean.setApp_id(ext.getApp_id());
                extBean.setPackage_name(ext.getPackage_name());
                requestOps.setExt(extBean);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                return ApiClient.getApi().requestWechatCreateOrderForQRN(baseUrl, requestOps);
            }
        });
    }

    /**
     * Same branch rule again, under "CreateBalanceOrder". A positive instance id sends the full
     * ext to requestBalanceCreateOrder; otherwise three copied fields go to
     * requestBalanceCreateOrderN. Both return ResponseBalanceCreateOrder.
     */
    public static Observable<ResponseBalanceCreateOrder> requestBalanceCreateOrder(
            String token, int userId, String skuId, RequestCreateOrder.ExtBean ext) {
        return ApiRequestHelper.flatMapApi("CreateBalanceOrder", baseUrl -> {
            if (ext.getInstance_id() > 0) {
                RequestCreateOrder requestOps = new RequestCreateOrder();
                requestOps.setSkuId(skuId);
                RequestCreateOrder.IdentityInfoBean identityInfoBean = new RequestCreateOrder.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);
                requestOps.setExt(ext);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                return ApiClient.getApi().requestBalanceCreateOrder(baseUrl, requestOps);
            } else {
                RequestCreateOrderN requestOps = new RequestCreateOrderN();
                requestOps.setSkuId(skuId);
                RequestCreateOrderN.IdentityInfoBean identityInfoBean = new RequestCreateOrderN.IdentityInfoBean();
                identityInfoBean.setToken(token);
                identityInfoBean.setUserId(userId);
                requestOps.setIdentityInfo(identityInfoBean);

                // Copies app_channel_id, app_id and package_name only, matching the other N
                // branches.
                RequestCreateOrderN.ExtBean extBean = new RequestCreateOrderN.ExtBean();
                extBean.setApp_channel_id(ext.getApp_channel_id());
                extBean.setApp_id(ext.getApp_id());
                extBean.setPackage_name(ext.getPackage_name());
                requestOps.setExt(extBean);
                requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
                requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
                return ApiClient.getApi().requestBalanceCreateOrderN(baseUrl, requestOps);
            }
        });
    }

    /**
     * Never branches and always sends a RequestCreateOrder. The instance id comes from the
     * separate instannceId parameter, not from ext. Example: ext with instance id 5 and
     * instannceId 9 sends 9. ext must be non-null because three of its fields are read.
     */
    public static Observable<ResponseFreeCreateOrder> requestCreateFreeOrder(
            String token, int userId, String skuId, int instannceId, RequestCreateOrder.ExtBean ext) {
        return ApiRequestHelper.flatMapApi("CreateFreeOrder", baseUrl -> {
            RequestCreateOrder requestOps = new RequestCreateOrder();
            requestOps.setSkuId(skuId);
            RequestCreateOrder.IdentityInfoBean identityInfoBean = new RequestCreateOrder.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestOps.setIdentityInfo(identityInfoBean);
            // A new ExtBean is built instead of attaching the caller's ext, so only the three
            // copied fields plus the instance id are sent. Other ext fields are dropped.
            RequestCreateOrder.ExtBean extBean = new RequestCreateOrder.ExtBean();
            extBean.setApp_channel_id(ext.getApp_channel_id());
            extBean.setApp_id(ext.getApp_id());
            extBean.setPackage_name(ext.getPackage_name());
            // This overrides any instance id the caller placed in ext. A zero or negative
            // instannceId is still sent as is, since this method has no branch on it.
            extBean.setInstance_id(instannceId);
            requestOps.setExt(extBean);
            requestOps.setClientInfo(ApiRequestHelper.getClientInfo());
            requestOps.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestCreateFreeOrder(baseUrl, requestOps);
        });
    }

    /**
     * Takes no arguments and sends only client and device info under "AppConfig", with no identity
     * block.
     */
    public static Observable<AppConfigResponse> requestAppConfig() {
        return ApiRequestHelper.flatMapApi("AppConfig", baseUrl -> {
            AppConfigRequest appConfigRequest = new AppConfigRequest();
            appConfigRequest.setClientInfo(ApiRequestHelper.getClientInfo());
            appConfigRequest.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestAppConfig(baseUrl, appConfigRequest);
        });
    }

    /**
     * filename, checksum and size are forwarded unchanged. Nothing here computes or checks the
     * checksum, so it must already match the file the caller describes. instanceId is an int here.
     * Only the metadata request is sent here; no file bytes go through this method.
     */
    public static Observable<UploadFilResponse> requestUploadMeta(String token, int userId, int instanceId
            , String filename
            , String checksum, long size) {
        return ApiRequestHelper.flatMapApi("UploadMetadata", baseUrl -> {
            UploadRequest uploadRequest = new UploadRequest();
            UploadRequest.IdentityInfoBean identityInfoBean = new UploadRequest.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            uploadRequest.setInstanceId(instanceId);
            uploadRequest.setIdentityInfo(identityInfoBean);
            uploadRequest.setFilename(filename);
            uploadRequest.setChecksum(checksum);
            uploadRequest.setSize(size);
            uploadRequest.setClientInfo(ApiRequestHelper.getClientInfo());
            uploadRequest.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestUpload(baseUrl, uploadRequest);
        });
    }

    /**
     * Sends identity plus client and device info under "GetMqttToken". Parameter order is (token,
     * userId), like the payment and order methods above.
     */
    public static Observable<ResponseMqttToken> requestMqttToken(String token, int userId) {
        return ApiRequestHelper.flatMapApi("GetMqttToken", baseUrl -> {
            RequestMqttToken requestMqttToken = new RequestMqttToken();
            RequestMqttToken.IdentityInfoBean identityInfoBean = new RequestMqttToken.IdentityInfoBean();
            identityInfoBean.setToken(token);
            identityInfoBean.setUserId(userId);
            requestMqttToken.setIdentityInfo(identityInfoBean);
            requestMqttToken.setClientInfo(ApiRequestHelper.getClientInfo());
            requestMqttToken.setDeviceInfo(ApiRequestHelper.getDeviceInfo());
            return ApiClient.getApi().requestMqttToken(baseUrl, requestMqttToken);
        });
    }
}
