/*
 * Declares the Retrofit service for the app's backend, with one method per remote operation. Every
 * method is a POST with no fixed path. The @Url argument supplies the address at call time and is
 * resolved against the Retrofit base URL when relative. The @Body object is serialized by the
 * configured converter. Each method returns an RxJava Observable of the converted reply, except
 * requestCommonScriptReturns, which hands back the raw ResponseBody. Several methods share a
 * request or reply type, so the types alone do not tell calls apart; the URL passed does.
 */
package com.mirivik.aigame.support.support.rxnet;

import com.mirivik.aigame.base.GlobalState;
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
import com.mirivik.aigame.module.script.model.RequestAppScriptCancelLike;
import com.mirivik.aigame.module.script.model.RequestAppScriptInfo;
import com.mirivik.aigame.module.script.model.RequestAppScriptLike;
import com.mirivik.aigame.module.script.model.RequestAppScriptList;
import com.mirivik.aigame.module.script.model.RequestScriptSettings;
import com.mirivik.aigame.module.script.model.RequestStartScript;
import com.mirivik.aigame.module.script.model.RequestStartScriptN;
import com.mirivik.aigame.module.script.model.RequestStatScript;
import com.mirivik.aigame.module.script.model.RequestStopScript;
import com.mirivik.aigame.module.script.model.ResponseAppChannels;
import com.mirivik.aigame.module.script.model.ResponseAppScriptCancelLike;
import com.mirivik.aigame.module.script.model.ResponseAppScriptInfo;
import com.mirivik.aigame.module.script.model.ResponseAppScriptLike;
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

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RxApi {

    /**
     * Interface fields are implicitly static and final, so GlobalState.baseUrl is read once, when
     * RxApi is initialized. A later change to it is not seen here.
     */
    String BASE_URL = GlobalState.baseUrl;
    /**
     * Joined by plain string concatenation, so any slash between the base URL and apiListPath has
     * to come from one of those two values.
     */
    String BASE_API_LIST_URL= BASE_URL+GlobalState.apiListPath;

    @POST
    Observable<ResponsePhoneVerifyCode> requestPhoneVerifyCode(@Url String opType, @Body RequestPhoneVerifyCode request);

    //注册或登录
    @POST
    Observable<ResponseSignWithPhone> requestSignWithPhone(@Url String signWithQQ, @Body RequestSignWithPhone request);

    // 拿到每个业务对应的URL
    @POST
    Observable<ResponseApiList> requestApiList(@Url String apiListUrl, @Body RequestApiList request);

    /**
     * QQ sign-in converts its reply into the same ResponseSignWithPhone as the phone flow, so one
     * result handler fits both. Only the request body type differs.
     */
    @POST
    Observable<ResponseSignWithPhone> requestSignWithQQ(@Url String signWithQQ, @Body RequestSignInWithQQ request);
    /**
     * WeChat sign-in also returns ResponseSignWithPhone. All three sign-in calls share one reply
     * type and differ only in the request body and the URL passed.
     */
    @POST
    Observable<ResponseSignWithPhone> requestSignWithWechat(@Url String signWithWechat, @Body RequestSignInWithWechat request);

    /**
     * 获取Banner
     */
    @POST
    Observable<ResponseBanner> requestBanner(@Url String bannerUrl,@Body RequestApiList request);
    /**
     * 获取用户信息
     */
    @POST
    Observable<ResponseUserInfo> requestUserInfo(@Url String userInfoUrl, @Body RequestUserInfo requestUserInfo);
    /**
     * 获取云机列表
     */
    @POST
    Observable<ResponseInstanceList> requestInstanceList(@Url String instanceListUrl, @Body RequestInstanceList requestInstanceList);
    /**
     * 获取账户信息
     */
    @POST
    Observable<ResponseAccountInfo> requestAccountInfo(@Url String accountInfoUrl, @Body RequestAccountInfo requestAccountInfo);
    /**
     * 创建一个预创建的云机
     */
    @POST
    Observable<ResponseCreatePlaceHolderInstance> requestCreatePlaceHoder(@Url String createPlaceHolderInstanceUrl, @Body RequestCreatePlaceHolderInstance requestCreatePlaceHolderInstance);

    /**
     * 获取云机信息
     */
    @POST
    Observable<ResponseInstanceInfo> requestInstanceInfo(@Url String getInstanceInfoUrl, @Body RequestInstanceInfo request);

    /**
     * Sends the same RequestInstanceInfo body as requestInstanceInfo but reads the reply as
     * ResponseInstanceVisible. The two differ only in the URL passed and the reply type.
     */
    @POST
    Observable<ResponseInstanceVisible> requestInstanceVisible(@Url String getInstanceInfoUrl, @Body RequestInstanceInfo request);

    /**
     * Takes a RequestProduct body, the same type that requestProduct and requestScriptSettingList
     * send, and returns ResponseInstanceGuideDone.
     */
    @POST
    Observable<ResponseInstanceGuideDone> setInstanceGuideDone(@Url String setInstanceGuideDoneUrl, @Body RequestProduct request);

    /**
     * 开启云机
     */
    @POST
    Observable<ResponseInstanceStart> requestInstanceStart(@Url String startInstanceUrl, @Body RequestInstanceStart requestInstanceStart);
    /**
     * 关闭云机
     */
    @POST
    Observable<ResponseInstanceStop> requestInstanceStop(@Url String stopInstanceUrl, @Body RequestInstanceStop requestInstanceStop);
    /**
     * 重启云机
     */
    @POST
    Observable<ResponseInstanceStop> requestInstanceRestart(@Url String restartInstanceUrl, @Body RequestInstanceStop requestInstanceStop);
    /**
     * 创建云机
     */
    @POST
    Observable<ResponseInstanceCreate> requestInstanceCreate(@Url String createInstanceUrl, @Body RequestInstanceCreate requestInstanceCreate);

    /**
     * 删除云机
     */
    @POST
    Observable<ResponseInstanceDelete> requestInstanceDelete(@Url String deleteInstanceUrl, @Body RequestInstanceDelete requestInstanceDelete);
    /**
     * 查看支持的操作系统及其版本
     */
    @POST
    Observable<ResponseOps> requestOps(@Url String getOpsUrl, @Body RequestOps requestOps);
    /**
     * 查看支持的云机规格列表
     */
    @POST
    Observable<ResponseProduct> requestProduct(@Url String getProductUrl, @Body RequestProduct requestProdect);

    /**
     * Reuses RequestProduct as the body but reads the reply as ResponseAppList, the type
     * requestAppList returns. The URL parameter keeps the name getProductUrl.
     */
    @POST
    Observable<ResponseAppList> requestScriptSettingList(@Url String getProductUrl, @Body RequestProduct requestProdect);
    /**
     * 应用列表
     */
    @POST
    Observable<ResponseAppList> requestAppList(@Url String requestAppList, @Body RequestAppList requestRAppList);

    /**
     * 应用详情
     */
    @POST
    Observable<ResponseAppInfo> requestAppInfo(@Url String appInfoUrl, @Body RequestAppInfo requestAppInfo);
    /**
     * 创建支付宝APP支付订单
     */
    @POST
    Observable<ResponseAlipayCreateOrder> requestAlipayCreateOrder(@Url String appCreateOrder, @Body RequestCreateOrder request);

    /**
     * 查询支付宝APP支付结果
     */
    @POST
    Observable<ResponseAlipayQueryOrder> requestAlipayQueryOrder(@Url String appQueryOrder, @Body RequestQueryOrder request);

    /**
     * 创建余额支付
     */
    @POST
    Observable<ResponseBalanceCreateOrder> requestBalanceCreateOrder(@Url String balanceOrder, @Body RequestCreateOrder request);
    /**
     * Returns the same ResponseAlipayCreateOrder as requestAlipayCreateOrder but sends a
     * RequestCreateOrderN body. The URL parameter is named balanceOrder.
     */
    @POST
    Observable<ResponseAlipayCreateOrder> requestAlipayCreateOrderN(@Url String balanceOrder, @Body RequestCreateOrderN request);

    /**
     * Pairs a RequestCreateOrderN body with ResponseBalanceCreateOrder, matching
     * requestBalanceCreateOrder except for the body type.
     */
    @POST
    Observable<ResponseBalanceCreateOrder> requestBalanceCreateOrderN(@Url String balanceOrder, @Body RequestCreateOrderN request);
    /**
     * 创建免费订单
     */
    @POST
    Observable<ResponseFreeCreateOrder> requestCreateFreeOrder(@Url String freeOrder, @Body RequestCreateOrder request);

    /**
     * 创建微信APP支付订单
     */
    @POST
    Observable<ResponseWechatCreateOrder> requestWechatCreateOrder(@Url String appCreateOrder, @Body RequestCreateOrder request);

    /**
     * This is the only method here that returns ResponseWechatCreateOrderN. The similarly named
     * requestWechatCreateOrderN returns ResponseWechatCreateOrder instead, so choose the method by
     * the reply type you need.
     */
    @POST
    Observable<ResponseWechatCreateOrderN> requestWechatCreateOrderNN(@Url String appCreateOrder, @Body RequestCreateOrderN request);

    /**
     * Sends RequestCreateOrderN but parses the reply as ResponseWechatCreateOrder, the same type
     * that requestWechatCreateOrder returns.
     */
    @POST
    Observable<ResponseWechatCreateOrder> requestWechatCreateOrderN(@Url String appCreateOrder, @Body RequestCreateOrderN request);
    /**
     * 创建微信支付二维码
     */
    @POST
    Observable<ResponseWechatCreateOrderForQR> requestWechatCreateOrderForQR(@Url String appCreateOrder, @Body RequestCreateOrder request);
    /**
     * Takes RequestCreateOrderN as the body. Its reply type, ResponseWechatCreateOrderForQR, is
     * shared with requestWechatCreateOrderForQR.
     */
    @POST
    Observable<ResponseWechatCreateOrderForQR> requestWechatCreateOrderForQRN(@Url String appCreateOrder, @Body RequestCreateOrderN request);
    /**
     * 查询微信APP支付结果
     */
    @POST
    Observable<ResponseWechatQueryOrder> requestWechatQueryOrder(@Url String queryOrder, @Body RequestQueryOrder request);

    /**
     * 获取应用分组
     */
    @POST
    Observable<ResponseAppChannels> requestAppChannels(@Url String appChannels, @Body RequestAppChannels request);

    /***
     * 获取应用脚本列表
     */
    @POST
    Observable<ResponseAppScriptList> requestAppScriptList(@Url String appScriptList, @Body RequestAppScriptList request);

    /**
     * 获取应用脚本详情
     */
    @POST
    Observable<ResponseAppScriptInfo> requestAppScriptInfo(@Url String appScriptInfo, @Body RequestAppScriptInfo request);

    /**
     * 「取消」收藏应用脚本详情
     */
    @POST
    Observable<ResponseAppScriptCancelLike> requestAppScriptCancelLike(@Url String appScriptCancelUrl, @Body RequestAppScriptCancelLike request);
    /**
     *「收藏」应用脚本详情
     */
    @POST
    Observable<ResponseAppScriptLike> requestAppScriptLike(@Url String appScriptLikeUrl, @Body RequestAppScriptLike request);

    /**
     * 云机执行云机脚本
     */
    @POST
    Observable<ResponseStartScript> requestStartScript(@Url String startScript, @Body RequestStartScript request);
    /**
     * Takes RequestStartScriptN instead of RequestStartScript and returns the same
     * ResponseStartScript, so result handling is common to both start calls.
     */
    @POST
    Observable<ResponseStartScript> requestStartScriptN(@Url String startScript, @Body RequestStartScriptN request);
    /**
     * 云机停止执行云机脚本
     */
    @POST
    Observable<ResponseStopScript> requestStopScript(@Url String stopScript, @Body RequestStopScript request);

    /**
     * 拉取脚本返回数据
     */
    @POST
    Observable<ResponseScriptReturns> requestScriptReturns(@Url String scriptReturns, @Body RequestScriptReturns request);
    /**
     * Sends the same RequestScriptReturns body as requestScriptReturns; only the reply is read
     * differently, as ResponseScriptBSReturns.
     */
    @POST
    Observable<ResponseScriptBSReturns> requestBSScriptReturns(@Url String bsscriptReturns, @Body RequestScriptReturns request);

    /**
     * Unlike its neighbours, this returns ResponseBody instead of a model class of this app. The reply is
     * not read into fields here, so the caller handles its content.
     */
    @POST
    Observable<ResponseBody> requestCommonScriptReturns(@Url String scriptReturns, @Body RequestScriptCommonReturns request);

    /**
     * 拉取DNF脚本返回数据
     */
    @POST
    Observable<ResponseDNFReturns> requestDNFScriptReturns(@Url String scriptReturns, @Body RequestScriptDNFReturns request);

    /**
     * editVMName takes an EditVmNameRequest body yet returns BindPhoneResponse, the type that
     * requestBindPhone also returns.
     */
    @POST
    Observable<BindPhoneResponse> editVMName(@Url String editVmNameUrl, @Body EditVmNameRequest request);
    /**
     * 获取MQTT token
     */
    @POST
    Observable<ResponseMqttToken> requestMqttToken(@Url String mqttTokenUrl, @Body RequestMqttToken request);

    /**
     * Sends RequestGetAccessToken, a body type that no other method here uses, and emits
     * ResponseGetAccessToken.
     */
    @POST
    Observable<ResponseGetAccessToken> requestGetAccessToken(@Url String getAccessToken, @Body RequestGetAccessToken request);

    /**
     * Emits a ResponseGetScreenshot converted from the reply to a RequestGetScreenshot body.
     */
    @POST
    Observable<ResponseGetScreenshot> requestGetScreenshot(@Url String getScreenshot, @Body RequestGetScreenshot request);

    /**
     * Sends RequestInputKeyCode and emits ResponeInputKeyCode.
     */
    @POST
    Observable<ResponeInputKeyCode> requestInputKeyCode(@Url String inputKeyCode, @Body RequestInputKeyCode request);

    /**
     * 查询云机脚本参数
     */
    @POST
    Observable<ResponseScriptSettings> requestScriptSettings(@Url String scriptSettings, @Body RequestScriptSettings request);

    /**
     * RequestUpdateVersion goes in the body and ResponseUpdateVersion comes back. The URL
     * parameter is named updateUrl.
     */
    @POST
    Observable<ResponseUpdateVersion> requestUpdateVersion(@Url String updateUrl, @Body RequestUpdateVersion request);

    /**
     * This URL parameter is also named updateUrl, but it only sets the address. The body is a
     * PushRequest and the reply a PushTokenResponse.
     */
    @POST
    Observable<PushTokenResponse> sendPushToken(@Url String updateUrl, @Body PushRequest request);

    /**
     * 查询应用脚本统计
     */
    @POST
    Observable<ResponseStatScript> requestStatScript(@Url String statScript, @Body RequestStatScript request);

    /**
     * The upload is sent as a serialized UploadRequest body like every other call here, not as a
     * multipart form. The reply is read as UploadFilResponse.
     */
    @POST
    Observable<UploadFilResponse> requestUpload(@Url String uploadUrl, @Body UploadRequest request);

    //手机号绑定
    @POST
    Observable<BindPhoneResponse> requestBindPhone(@Url String bindPhone, @Body BindPhoneRequest request);
    /**
     * inviation takes a UserInfoRequest body and returns InviteFriendResponse.
     */
    @POST
    Observable<InviteFriendResponse> inviation(@Url String url, @Body UserInfoRequest request);

    /**
     * The URL parameter is named bannerUrl, as in requestBanner, but the body is MainInfoRequest
     * and the reply MainInfoResponse.
     */
    @POST
    Observable<MainInfoResponse> requestMainInfo(@Url String bannerUrl, @Body MainInfoRequest request);

    /**
     * paycodelist sends PayCodeListRequest and emits PayCodeListResponse.
     */
    @POST
    Observable<PayCodeListResponse> paycodelist(@Url String url, @Body PayCodeListRequest request);

    /**
     * Sends PushRegistrationRequest and emits PushRegistrationResponse. sendPushToken is a
     * separate call with its own request and reply types.
     */
    @POST
    Observable<PushRegistrationResponse> pushRegistration(@Url String url, @Body PushRegistrationRequest request);

    /**
     * Sends PaymentCodeRequest and emits PaymentCodeResponse.
     */
    @POST
    Observable<PaymentCodeResponse> paymentCode(@Url String url, @Body PaymentCodeRequest request);

    /**
     * Reuses RequestInstanceInfo and reads the reply as InstanceAppResourceResponse. Three methods
     * share that request type: this one, requestInstanceInfo and requestInstanceVisible.
     */
    @POST
    Observable<InstanceAppResourceResponse> getInstanceAppResouce(@Url String instanceAppResourceUrl, @Body RequestInstanceInfo requestInstanceInfo);

    /**
     * Sends InstanceStocksRequest and emits InstanceStocksResponse.
     */
    @POST
    Observable<InstanceStocksResponse> instanceStocks(@Url String instanceStocksUrl, @Body InstanceStocksRequest request);

    /**
     * Sends AppConfigRequest and emits AppConfigResponse, with the address again taken from the
     * url argument.
     */
    @POST
    Observable<AppConfigResponse>requestAppConfig(@Url String url,@Body AppConfigRequest request);
}
