/*
 * Builds and binds one page of the market banner carousel. createView inflates the page layout and
 * keeps its image view, and bindView loads the banner picture into it with Glide and attaches a
 * click handler. On a click, the banner's location string is parsed as JSON: type "activity" logs
 * the click and opens that app's detail screen through openApp, and type "webview" logs it and
 * opens the given URL and title in WebViewActivity. The holder keeps one image field, so bindView
 * relies on createView having run on the same instance first.
 */
package com.mirivik.aigame.module.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.module.home.WebViewActivity;
import com.mirivik.aigame.module.market.model.ResponseBanner;
import com.mirivik.aigame.module.script.ScriptDetailActivity;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickGuard;

import org.json.JSONObject;

public class MarketBannerHolder implements BannerViewHolder<ResponseBanner.BannerBean> {

    /**
     * createView sets this field and bindView dereferences it, so each holder instance serves the
     * one view it created.
     */
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        // Because the view is inflated with a null parent, the layout params declared on the XML
        // root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_market_banner, null);
        bannerImage = view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, ResponseBanner.BannerBean responseBanner) {
        Glide.with(context).load(responseBanner.getImageUrl()).into(bannerImage);
        bannerImage.setOnClickListener(v -> {
            // ClickGuard decides whether this tap came too soon after an earlier one, and such
            // taps are dropped.
            if (ClickGuard.isRapidClick(v)) {
                return;
            }

            String jumpData = responseBanner.getLocation();
            // An empty or null location makes the banner do nothing on tap. So does any type other
            // than "activity" or "webview". If "appId", "url" or "title" is missing for its type,
            // a JSONException is thrown before the analytics call, caught below, and the tap has
            // no visible effect.
            if (!TextUtils.isEmpty(jumpData)) {
                try {
                    JSONObject object = new JSONObject(jumpData);
                    if (object.has("type")) {
                        String jumpType = object.getString("type");
                        if ("activity".equals(jumpType)) {
                            int appId = object.getInt("appId");
                            // App jumps log empty title and url, while web jumps below log appId
                            // 0.
                            Analytics.logBannerClick(jumpType, appId, "", "");
                            openApp(context, appId);
                        } else if ("webview".equals(jumpType)) {
                            String url = object.getString("url");
                            String title = object.getString("title");
                            Analytics.logBannerClick(jumpType, 0, title, url);
                            WebViewActivity.start(context, url, title);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns without any request when no user info is stored. Otherwise the app info is fetched
     * asynchronously, and ScriptDetailActivity opens only for errcode 0 with errmsg "SUCCESS"; any
     * other response is dropped without feedback. The captured context is used once the reply
     * arrives.
     */
    public void openApp(Context context, int appId ) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null){
            return;
        }
        RxSchedulers.subscribeAsync(ApiProvide.requestAppInfo(appId), responseAppInfo1 -> {
            if (responseAppInfo1 != null && responseAppInfo1.getErrcode() == 0 && "SUCCESS".equals(responseAppInfo1.getErrmsg())) {
                ScriptDetailActivity.startFromAppBean(context, responseAppInfo1.getApp());
            }
        });

    }
}
