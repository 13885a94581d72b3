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

import okhttp3.c0;

import retrofit2.z.a_2;
import retrofit2.z.l;
import retrofit2.z.u;

/**
 * Every call takes the address to hit as its first argument instead of a fixed path. One signature
 * then serves whatever address the caller passes, such as one from ApiRequestHelper.getApiUrl.
 * That lookup returns an empty string for an unknown name, so the caller should check before
 * calling.
 */
public interface RxApi {

    /**
     * Interface fields are implicitly static and final, so this copies GlobalState.baseUrl once,
     * when RxApi is first initialised. Assigning a new value to GlobalState.baseUrl later changes
     * neither BASE_URL nor BASE_API_LIST_URL.
     */
    String BASE_URL = GlobalState.baseUrl;
    /**
     * Plain concatenation with no separator added. A base of "x/" and a path of "list" give
     * "x/list", but "x" and "list" give "xlist", so one of the two values must carry the slash.
     */
    String BASE_API_LIST_URL= BASE_URL+GlobalState.apiListPath;

    /**
     * opType sits in the first position under the same annotation that every other method uses for
     * its address argument.
     */
    @l
    io.reactivex.l<ResponsePhoneVerifyCode> requestPhoneVerifyCode(@u String opType, @a_2 RequestPhoneVerifyCode request);

    //注册或登录
    @l
    io.reactivex.l<ResponseSignWithPhone> requestSignWithPhone(@u String signWithQQ, @a_2 RequestSignWithPhone request);

    // 拿到每个业务对应的URL
    @l
    io.reactivex.l<ResponseApiList> requestApiList(@u String apiListUrl, @a_2 RequestApiList request);

    /**
     * QQ and WeChat sign-in read their reply into ResponseSignWithPhone, the same type as phone
     * sign-in. A field added to that class appears for all three login paths.
     */
    @l
    io.reactivex.l<ResponseSignWithPhone> requestSignWithQQ(@u String signWithQQ, @a_2 RequestSignInWithQQ request);
    @l
    io.reactivex.l<ResponseSignWithPhone> requestSignWithWechat(@u String signWithWechat, @a_2 RequestSignInWithWechat request);

    /**
     * 获取Banner
     */
    @l
    io.reactivex.l<ResponseBanner> requestBanner(@u String bannerUrl,@a_2 RequestApiList request);
    /**
     * 获取用户信息
     */
    @l
    io.reactivex.l<ResponseUserInfo> requestUserInfo(@u String userInfoUrl, @a_2 RequestUserInfo requestUserInfo);
    /**
     * 获取云机列表
     */
    @l
    io.reactivex.l<ResponseInstanceList> requestInstanceList(@u String instanceListUrl, @a_2 RequestInstanceList requestInstanceList);
    /**
     * 获取账户信息
     */
    @l
    io.reactivex.l<ResponseAccountInfo> requestAccountInfo(@u String accountInfoUrl, @a_2 RequestAccountInfo requestAccountInfo);
    /**
     * 创建一个预创建的云机
     */
    @l
    io.reactivex.l<ResponseCreatePlaceHolderInstance> requestCreatePlaceHoder(@u String createPlaceHolderInstanceUrl, @a_2 RequestCreatePlaceHolderInstance requestCreatePlaceHolderInstance);

    /**
     * 获取云机信息
     */
    @l
    io.reactivex.l<ResponseInstanceInfo> requestInstanceInfo(@u String getInstanceInfoUrl, @a_2 RequestInstanceInfo request);

    /**
     * Sends the same RequestInstanceInfo body as requestInstanceInfo but reads a different
     * response type. Changing RequestInstanceInfo affects this call, requestInstanceInfo and
     * getInstanceAppResouce together.
     */
    @l
    io.reactivex.l<ResponseInstanceVisible> requestInstanceVisible(@u String getInstanceInfoUrl, @a_2 RequestInstanceInfo request);

    /**
     * Sends a RequestProduct body, the same type used by requestProduct and
     * requestScriptSettingList.
     */
    @l
    io.reactivex.l<ResponseInstanceGuideDone> setInstanceGuideDone(@u String setInstanceGuideDoneUrl, @a_2 RequestProduct request);

    /**
     * 开启云机
     */
    @l
    io.reactivex.l<ResponseInstanceStart> requestInstanceStart(@u String startInstanceUrl, @a_2 RequestInstanceStart requestInstanceStart);
    /**
     * 关闭云机
     */
    @l
    io.reactivex.l<ResponseInstanceStop> requestInstanceStop(@u String stopInstanceUrl, @a_2 RequestInstanceStop requestInstanceStop);
    /**
     * 重启云机
     */
    @l
    io.reactivex.l<ResponseInstanceStop> requestInstanceRestart(@u String restartInstanceUrl, @a_2 RequestInstanceStop requestInstanceStop);
    /**
     * 创建云机
     */
    @l
    io.reactivex.l<ResponseInstanceCreate> requestInstanceCreate(@u String createInstanceUrl, @a_2 RequestInstanceCreate requestInstanceCreate);

    /**
     * 删除云机
     */
    @l
    io.reactivex.l<ResponseInstanceDelete> requestInstanceDelete(@u String deleteInstanceUrl, @a_2 RequestInstanceDelete requestInstanceDelete);
    /**
     * 查看支持的操作系统及其版本
     */
    @l
    io.reactivex.l<ResponseOps> requestOps(@u String getOpsUrl, @a_2 RequestOps requestOps);
    /**
     * 查看支持的云机规格列表
     */
    @l
    io.reactivex.l<ResponseProduct> requestProduct(@u String getProductUrl, @a_2 RequestProduct requestProdect);

    /**
     * Despite its name, this reads ResponseAppList, the type requestAppList returns, and sends the
     * RequestProduct body of requestProduct.
     */
    @l
    io.reactivex.l<ResponseAppList> requestScriptSettingList(@u String getProductUrl, @a_2 RequestProduct requestProdect);
    /**
     * 应用列表
     */
    @l
    io.reactivex.l<ResponseAppList> requestAppList(@u String requestAppList, @a_2 RequestAppList requestRAppList);

    /**
     * 应用详情
     */
    @l
    io.reactivex.l<ResponseAppInfo> requestAppInfo(@u String appInfoUrl, @a_2 RequestAppInfo requestAppInfo);
    /**
     * 创建支付宝APP支付订单
     */
    @l
    io.reactivex.l<ResponseAlipayCreateOrder> requestAlipayCreateOrder(@u String appCreateOrder, @a_2 RequestCreateOrder request);

    /**
     * 查询支付宝APP支付结果
     */
    @l
    io.reactivex.l<ResponseAlipayQueryOrder> requestAlipayQueryOrder(@u String appQueryOrder, @a_2 RequestQueryOrder request);

    /**
     * 创建余额支付
     */
    @l
    io.reactivex.l<ResponseBalanceCreateOrder> requestBalanceCreateOrder(@u String balanceOrder, @a_2 RequestCreateOrder request);
    /**
     * Sends the newer RequestCreateOrderN but reads the same ResponseAlipayCreateOrder as
     * requestAlipayCreateOrder. Most N variants here pair the new request type with the old
     * response type; requestWechatCreateOrderNN is the exception.
     */
    @l
    io.reactivex.l<ResponseAlipayCreateOrder> requestAlipayCreateOrderN(@u String balanceOrder, @a_2 RequestCreateOrderN request);

    /**
     * Sends RequestCreateOrderN and reads the same ResponseBalanceCreateOrder as
     * requestBalanceCreateOrder.
     */
    @l
    io.reactivex.l<ResponseBalanceCreateOrder> requestBalanceCreateOrderN(@u String balanceOrder, @a_2 RequestCreateOrderN request);
    /**
     * 创建免费订单
     */
    @l
    io.reactivex.l<ResponseFreeCreateOrder> requestCreateFreeOrder(@u String freeOrder, @a_2 RequestCreateOrder request);

    /**
     * 创建微信APP支付订单
     */
    @l
    io.reactivex.l<ResponseWechatCreateOrder> requestWechatCreateOrder(@u String appCreateOrder, @a_2 RequestCreateOrder request);

    /**
     * Differs from requestWechatCreateOrderN only in the response type. This one reads
     * ResponseWechatCreateOrderN and the other reads ResponseWechatCreateOrder, both from a
     * RequestCreateOrderN body. Choose the one whose type matches the reply the address sends.
     */
    @l
    io.reactivex.l<ResponseWechatCreateOrderN> requestWechatCreateOrderNN(@u String appCreateOrder, @a_2 RequestCreateOrderN request);

    /**
     * Same RequestCreateOrderN body as requestWechatCreateOrderNN, but reads the older
     * ResponseWechatCreateOrder type.
     */
    @l
    io.reactivex.l<ResponseWechatCreateOrder> requestWechatCreateOrderN(@u String appCreateOrder, @a_2 RequestCreateOrderN request);
    /**
     * 创建微信支付二维码
     */
    @l
    io.reactivex.l<ResponseWechatCreateOrderForQR> requestWechatCreateOrderForQR(@u String appCreateOrder, @a_2 RequestCreateOrder request);
    /**
     * QR variant that sends RequestCreateOrderN and reads the same response type as
     * requestWechatCreateOrderForQR.
     */
    @l
    io.reactivex.l<ResponseWechatCreateOrderForQR> requestWechatCreateOrderForQRN(@u String appCreateOrder, @a_2 RequestCreateOrderN request);
    /**
     * 查询微信APP支付结果
     */
    @l
    io.reactivex.l<ResponseWechatQueryOrder> requestWechatQueryOrder(@u String queryOrder, @a_2 RequestQueryOrder request);

    /**
     * 获取应用分组
     */
    @l
    io.reactivex.l<ResponseAppChannels> requestAppChannels(@u String appChannels, @a_2 RequestAppChannels request);

    /***
     * 获取应用脚本列表
     */
    @l
    io.reactivex.l<ResponseAppScriptList> requestAppScriptList(@u String appScriptList, @a_2 RequestAppScriptList request);

    /**
     * 获取应用脚本详情
     */
    @l
    io.reactivex.l<ResponseAppScriptInfo> requestAppScriptInfo(@u String appScriptInfo, @a_2 RequestAppScriptInfo request);

    /**
     * 「取消」收藏应用脚本详情
     */
    @l
    io.reactivex.l<ResponseAppScriptCancelLike> requestAppScriptCancelLike(@u String appScriptCancelUrl, @a_2 RequestAppScriptCancelLike request);
    /**
     *「收藏」应用脚本详情
     */
    @l
    io.reactivex.l<ResponseAppScriptLike> requestAppScriptLike(@u String appScriptLikeUrl, @a_2 RequestAppScriptLike request);

    /**
     * 云机执行云机脚本
     */
    @l
    io.reactivex.l<ResponseStartScript> requestStartScript(@u String startScript, @a_2 RequestStartScript request);
    /**
     * Sends RequestStartScriptN and reads the same ResponseStartScript as requestStartScript.
     */
    @l
    io.reactivex.l<ResponseStartScript> requestStartScriptN(@u String startScript, @a_2 RequestStartScriptN request);
    /**
     * 云机停止执行云机脚本
     */
    @l
    io.reactivex.l<ResponseStopScript> requestStopScript(@u String stopScript, @a_2 RequestStopScript request);

    /**
     * 拉取脚本返回数据
     */
    @l
    io.reactivex.l<ResponseScriptReturns> requestScriptReturns(@u String scriptReturns, @a_2 RequestScriptReturns request);
    /**
     * Sends the same RequestScriptReturns body as requestScriptReturns and differs only in reading
     * the reply as ResponseScriptBSReturns.
     */
    @l
    io.reactivex.l<ResponseScriptBSReturns> requestBSScriptReturns(@u String bsscriptReturns, @a_2 RequestScriptReturns request);

    /**
     * Unlike its neighbours, this returns c0 instead of a model class of this app. The reply is
     * not read into fields here, so the caller handles its content.
     */
    @l
    io.reactivex.l<c0> requestCommonScriptReturns(@u String scriptReturns, @a_2 RequestScriptCommonReturns request);

    /**
     * 拉取DNF脚本返回数据
     */
    @l
    io.reactivex.l<ResponseDNFReturns> requestDNFScriptReturns(@u String scriptReturns, @a_2 RequestScriptDNFReturns request);

    /**
     * Renaming a VM reads its reply as BindPhoneResponse, the type requestBindPhone also uses.
     * Changing that class affects both calls.
     */
    @l
    io.reactivex.l<BindPhoneResponse> editVMName(@u String editVmNameUrl, @a_2 EditVmNameRequest request);
    /**
     * 获取MQTT token
     */
    @l
    io.reactivex.l<ResponseMqttToken> requestMqttToken(@u String mqttTokenUrl, @a_2 RequestMqttToken request);

    @l
    io.reactivex.l<ResponseGetAccessToken> requestGetAccessToken(@u String getAccessToken, @a_2 RequestGetAccessToken request);

    @l
    io.reactivex.l<ResponseGetScreenshot> requestGetScreenshot(@u String getScreenshot, @a_2 RequestGetScreenshot request);

    @l
    io.reactivex.l<ResponeInputKeyCode> requestInputKeyCode(@u String inputKeyCode, @a_2 RequestInputKeyCode request);

    /**
     * 查询云机脚本参数
     */
    @l
    io.reactivex.l<ResponseScriptSettings> requestScriptSettings(@u String scriptSettings, @a_2 RequestScriptSettings request);

    @l
    io.reactivex.l<ResponseUpdateVersion> requestUpdateVersion(@u String updateUrl, @a_2 RequestUpdateVersion request);

    /**
     * One of two push calls with separate types. This one sends PushRequest and reads
     * PushTokenResponse, while pushRegistration sends PushRegistrationRequest and reads
     * PushRegistrationResponse. Its parameter name repeats requestUpdateVersion's.
     */
    @l
    io.reactivex.l<PushTokenResponse> sendPushToken(@u String updateUrl, @a_2 PushRequest request);

    /**
     * 查询应用脚本统计
     */
    @l
    io.reactivex.l<ResponseStatScript> requestStatScript(@u String statScript, @a_2 RequestStatScript request);

    @l
    io.reactivex.l<UploadFilResponse> requestUpload(@u String uploadUrl, @a_2 UploadRequest request);

    //手机号绑定
    @l
    io.reactivex.l<BindPhoneResponse> requestBindPhone(@u String bindPhone, @a_2 BindPhoneRequest request);
    @l
    io.reactivex.l<InviteFriendResponse> inviation(@u String url, @a_2 UserInfoRequest request);

    /**
     * The parameter is named bannerUrl like requestBanner's, but the body here is MainInfoRequest
     * and not RequestApiList.
     */
    @l
    io.reactivex.l<MainInfoResponse> requestMainInfo(@u String bannerUrl, @a_2 MainInfoRequest request);

    @l
    io.reactivex.l<PayCodeListResponse> paycodelist(@u String url, @a_2 PayCodeListRequest request);

    /**
     * Separate from sendPushToken: different request and response types, and a different address
     * is passed in.
     */
    @l
    io.reactivex.l<PushRegistrationResponse> pushRegistration(@u String url, @a_2 PushRegistrationRequest request);

    @l
    io.reactivex.l<PaymentCodeResponse> paymentCode(@u String url, @a_2 PaymentCodeRequest request);

    /**
     * The third call sending RequestInstanceInfo, after requestInstanceInfo and
     * requestInstanceVisible.
     */
    @l
    io.reactivex.l<InstanceAppResourceResponse> getInstanceAppResouce(@u String instanceAppResourceUrl, @a_2 RequestInstanceInfo requestInstanceInfo);

    @l
    io.reactivex.l<InstanceStocksResponse> instanceStocks(@u String instanceStocksUrl, @a_2 InstanceStocksRequest request);

    @l
    io.reactivex.l<AppConfigResponse>requestAppConfig(@u String url,@a_2 AppConfigRequest request);
}
