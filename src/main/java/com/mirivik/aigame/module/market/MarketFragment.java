/*
 * Shows the market screen: a pull-to-refresh list whose first row may be a banner carousel and
 * whose other rows are games. init registers two row templates on a MultiTypeAdapter, requests the
 * banner and observes the app list from AppListViewModel. Each successful load rebuilds the shared
 * list, puts the last stored banner back at its head, records every game's icon in the map from
 * CloudPhoneManager and saves that map to preferences under "game_icon_config". The banner request
 * and the app-list load run independently, so either may finish first. Game rows open the script
 * detail or cloud-phone creation screens after a network check and a login check.
 */
package com.mirivik.aigame.module.market;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.databinding.BannerListBinding;
import com.mirivik.aigame.databinding.ItemMarketBinding;
import com.mirivik.aigame.databinding.RefreshListBinding;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.module.cloudphone.AppListViewModel;
import com.mirivik.aigame.module.cloudphone.ChooseChannelActivity;
import com.mirivik.aigame.module.cloudphone.CloudDetailActivity;
import com.mirivik.aigame.module.cloudphone.CloudPhoneManager;
import com.mirivik.aigame.module.cloudphone.CreateNewCloudPhoneActivity;
import com.mirivik.aigame.module.login.LoginActivity;
import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.module.market.model.ResponseBanner;
import com.mirivik.aigame.module.script.ScriptDetailActivity;
import com.mirivik.aigame.module.script.model.ResponseAppScriptList;
import com.mirivik.aigame.recycler.RecyclerHelper;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.resource.Resource;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.MultiTypeAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用商店
 */
public class MarketFragment extends BaseFragment<RefreshListBinding> {
    public static final String TAG = MarketFragment.class.getSimpleName();

    public static MarketFragment newInstance(Bundle bundle) {
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The adapter holds the list field itself, not a copy, so every change to list shows only
     * after a notify call.
     */
    private MultiTypeAdapter mMarketAdapter;

    /**
     * Index 0 holds a ResponseBanner once one has arrived, and every other entry is a
     * GameItemBean.
     */
    private List<Object> list;

    private AppListViewModel gamesViewModel;

    /**
     * Keeps the last non-null banner response, so a later app-list success can put it back after
     * list.clear().
     */
    private ResponseBanner responseBanner;

    /**
     * Maps app id to icon URL. It is taken from CloudPhoneManager in init and written to on each
     * successful load, so init must run before appIconHashMap2Json.
     */
    HashMap<Integer, String> hashMap;

    @Override
    protected int getBindLayout() {
        return R.layout.fragment_market;
    }

    /**
     * Merges the known game icons into the stored icon config.
     */
    private void appIconHashMap2Json() {
        // A missing or unparsable stored value falls back to an empty object. Keys are written as
        // decimal strings and replace existing ones. For example, stored {"7":"old"} with a map of
        // 7→"new" and 9→"b" becomes {"7":"new","9":"b"}. Stored keys absent from the map are kept.
        String data = AppPreferences.getInstance().getString("game_icon_config");
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(data)) {
            try {
                jsonObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Set<Map.Entry<Integer, String>> entrySet = hashMap.entrySet();
        for (Map.Entry<Integer, String> map : entrySet) {
            try {
                jsonObject.put(map.getKey().toString(), map.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AppPreferences.getInstance().putString("game_icon_config", jsonObject.toString());
    }

    @Override
    protected void init() {
        DeviceUtils.applyStatusBarPadding(mDataBinding.contentContainer);
        mDataBinding.listView.setItemAnimator(new DefaultItemAnimator());
        mDataBinding.listView.setLayoutManager(RecyclerHelper.createLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL));
        mDataBinding.refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.refresh_g, R.color.refresh_b);

        // Both templates are registered before the adapter is attached, and setItems hands over
        // the same list object that the observer and requestBanner later change in place.
        mMarketAdapter = new MultiTypeAdapter();

        mMarketAdapter.register(GameItemBean.class, new GameItemTemplate());
        mMarketAdapter.register(ResponseBanner.class, new BannerTemplate());
        mDataBinding.listView.setAdapter(mMarketAdapter);
        list = new ArrayList<>();
        mMarketAdapter.setItems(list);
        hashMap = CloudPhoneManager.getInstance().getGameIcons();

        // The banner is requested before observation starts, but either response may arrive first;
        // the code keeps the banner at index 0 in both orders.
        requestBanner();
        gamesViewModel = ViewModelProviders.of(this).get(AppListViewModel.class);
        gamesViewModel.getAppListResource().observe(this, resource -> {
            String logMessage = "market viewMode status:" + resource.status;
            // LOADING with no rows shows notNetworkLayout and hides loadingLayout. With rows
            // already present, both overlays are hidden so the old content stays visible.
            if (resource.status == Resource.Status.LOADING) {
                if (list == null || list.isEmpty()) {
                    mDataBinding.notNetworkLayout.getRoot().setVisibility(View.VISIBLE);
                    mDataBinding.loadingLayout.getRoot().setVisibility(View.GONE);
                } else {
                    mDataBinding.notNetworkLayout.getRoot().setVisibility(View.GONE);
                    mDataBinding.loadingLayout.getRoot().setVisibility(View.GONE);
                }
            } else if (resource.status == Resource.Status.SUCCESS) {
                mDataBinding.notNetworkLayout.getRoot().setVisibility(View.GONE);
                mDataBinding.loadingLayout.getRoot().setVisibility(View.GONE);
                // The banner is added back before the games so it stays at index 0, and the games
                // follow in server order.
                list.clear();
                if (responseBanner != null) {
                    list.add(responseBanner);
                }
                if (resource.data != null) {
                    for (ResponseAppList.AppsBean appsBean : resource.data) {
                        // getAppId() is passed twice, as the int id and as text for script_des;
                        // for example, 42 becomes "42".
                        GameItemBean gameItemBean = new GameItemBean(appsBean.getName(), appsBean.getDescription(), appsBean.getIcon(), appsBean.getAppId() + "", appsBean.getAppId(), appsBean.getScreenOrientation());
                        gameItemBean.setImages(appsBean.getImages());
                        list.add(gameItemBean);
                        hashMap.put(appsBean.getAppId(), appsBean.getIcon());
                    }
                    // The icon config is saved once per load, and only when the data is non-null.
                    appIconHashMap2Json();
                }
                // All rows are redrawn, because the list was cleared and rebuilt rather than
                // changed item by item.
                mMarketAdapter.setItems(list);
                mMarketAdapter.notifyDataSetChanged();
            } else if (resource.status == Resource.Status.ERROR) {
                // ERROR with no rows shows loadingLayout, which holds retryButton. With rows
                // present, both overlays are hidden and the stale rows remain.
                if (list == null || list.isEmpty()) {
                    mDataBinding.notNetworkLayout.getRoot().setVisibility(View.GONE);
                    mDataBinding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.notNetworkLayout.getRoot().setVisibility(View.GONE);
                    mDataBinding.loadingLayout.getRoot().setVisibility(View.GONE);
                }
            }
        });
        // The spinner is stopped at once instead of after the results arrive; both requests
        // continue in the background.
        mDataBinding.refreshLayout.setOnRefreshListener(() -> {
            requestBanner();
            gamesViewModel.getAppListResource().refresh();
            mDataBinding.refreshLayout.setRefreshing(false);

        });

        mDataBinding.loadingLayout.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reruns the same two requests as pull-to-refresh and leaves the spinner alone.
                requestBanner();
                gamesViewModel.getAppListResource().refresh();
            }
        });
    }


    private void jumpChooseChannel(GameItemBean bean) {
        // With more than one channel, ChooseChannelActivity lets the user pick one. With exactly
        // one or none, it goes straight to jumpCloudDetail. A null response or null channel list
        // does nothing. For example, two channels open the chooser, and one channel opens the
        // cloud detail screen.
        RxSchedulers.subscribeAsync(ApiProvide.requestAppChannels(bean.getAppId()), channels -> {
            if (channels != null && channels.getChannels() != null) {
                if (channels.getChannels().size() > 1) {
                    ChooseChannelActivity.startWithGame(getActivity(), channels.getChannels(), bean);
                } else {
                    jumpCloudDetail(bean);
                }
            }
        });
    }

    /**
     * 进入云机详情
     */
    private void jumpCloudDetail(GameItemBean bean) {
        // A user must be logged in, because userInfo is dereferenced here for the id and token.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        RxSchedulers.subscribeAsync(ApiProvide.requestAppScriptList(bean.getAppId(), userInfo.getUserId(), userInfo.getToken()), responseAppScriptList1 -> {
            String logMessage = "VM:" + responseAppScriptList1.toString();
            // With at least one script, the first one is used and its orientation is replaced by
            // the game's. With none, cover2AppsBean builds a stand-alone bean from the game item.
            if (responseAppScriptList1 != null && responseAppScriptList1.getScripts() != null && responseAppScriptList1.getScripts().size() > 0) {
                ResponseAppScriptList.ScriptsBean scriptsBean = responseAppScriptList1.getScripts().get(0);
                scriptsBean.setScreenOrientation(bean.getScreenOrient());

                CloudDetailActivity.startWithScript(getContext(), scriptsBean);

            } else {
                CloudDetailActivity.startWithScript(getContext(), bean.cover2AppsBean());
            }
        });
    }

    private void requestBanner() {
        // On success, the overlays are hidden and the refresh layout is shown even when the banner
        // payload is null. The stored banner is updated in every non-null case, but when the head
        // is already a banner, the old one stays on screen until the next app-list success
        // rebuilds the list.
        RxSchedulers.subscribeAsync(ApiProvide.requestBanner(), responseBanner1 -> {
            mDataBinding.loadingLayout.getRoot().setVisibility(View.GONE);
            mDataBinding.notNetworkLayout.getRoot().setVisibility(View.GONE);
            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
            String logMessage = "banner " + responseBanner1.toString();
            if (responseBanner1 != null && responseBanner1.getBanner() != null) {
                this.responseBanner = responseBanner1;
                if (list.size() > 0 && list.get(0) instanceof ResponseBanner) {
                    return;
                }
                list.add(0, responseBanner1);
                mMarketAdapter.notifyDataSetChanged();
            }
        }, throwable -> {
            // A failed banner request shows the retry overlay and hides the whole refresh layout,
            // including game rows that were already loaded.
            mDataBinding.loadingLayout.getRoot().setVisibility(View.VISIBLE);
            mDataBinding.notNetworkLayout.getRoot().setVisibility(View.GONE);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            throwable.printStackTrace();
        });
    }

    /**
     * indicators and currentPage belong to the template, not to a holder, so each bindItem clears
     * and rebuilds them for the banner being bound.
     */
    private class BannerTemplate extends BindingItemViewBinder<ResponseBanner, BannerListBinding> {
        /**
         * This is the last page index reported by onPageSelected; it is reset to 0 on each bind.
         */
        private int currentPage = 0;
        private List<ImageView> indicators = new ArrayList<>();

        /**
         * Adds one dot per banner and selects the first. The margins of 4 are raw pixels, because
         * LayoutParams margins are pixel values.
         */
        private void addIndicators(BindingViewHolder<BannerListBinding> holder, ResponseBanner responseBanner){
            for (int i = 0; i < responseBanner.getBanner().size(); i++) {
                ImageView imageView = new ImageView(holder.itemView.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 4;
                layoutParams.rightMargin = 4;
                if (i == 0){
                    imageView.setImageResource(R.drawable.select_indicator);
                }else{
                    imageView.setImageResource(R.drawable.default_indicator);
                }
                indicators.add(imageView);
                holder.getBinding().contentLayout.addView(imageView, layoutParams);
            }

        }

        @Override
        protected void bindItem(BindingViewHolder<BannerListBinding> holder, ResponseBanner responseBanner) {
            super.bindItem(holder, responseBanner);
            // Clearing both the list and the container before adding dots keeps a rebind from
            // duplicating them.
            indicators.clear();
            currentPage = 0;
            holder.getBinding().contentLayout.removeAllViews();
            String logMessage = "BannerItemTemplate " + indicators.size();
            if (responseBanner.getBanner() != null) {
                addIndicators(holder, responseBanner);
                // Each bind passes a new MarketBannerHolder as the page factory, with auto play
                // on.
                holder.getBinding().bannerView.setAutoPlay(true)
                        .setPages(responseBanner.getBanner(), new MarketBannerHolder())
                        .setBannerStyle( 0)
                        .start();
                holder.getBinding().bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int position) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // (x + size) % size keeps the index in range for any non-negative page
                        // number. For example, with 3 banners, position 4 gives 7 % 3 = 1 and
                        // position 0 gives 0. The previous dot is reset before the new one is
                        // highlighted.
                        indicators.get((currentPage + responseBanner.getBanner().size()) % responseBanner.getBanner().size()).setImageResource(com.mirivik.aigame.R.drawable.default_indicator);
                        indicators.get((position + responseBanner.getBanner().size()) % responseBanner.getBanner().size()).setImageResource(com.mirivik.aigame.R.drawable.select_indicator);

                        currentPage = position;
                    }
                });
            }
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_banner;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }
    }

    /**
     * Binds a game's name, description and cover. Tapping the row opens script detail, and
     * runButton opens CreateNewCloudPhoneActivity. Both actions need AppPrefs.checkNetwork() to
     * pass; without a login, they open LoginActivity with source "home" instead.
     */
    private class GameItemTemplate extends BindingItemViewBinder<GameItemBean, ItemMarketBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_market;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<ItemMarketBinding> holder, GameItemBean gameItemBean) {
            super.bindItem(holder, gameItemBean);
            holder.getBinding().nameText.setText(gameItemBean.getName());
            holder.getBinding().descriptionText.setText(gameItemBean.description);
            Glide.with(holder.itemView.getContext()).load(gameItemBean.getCoverUrl()).into(holder.getBinding().coverImage);
            holder.itemView.setOnClickListener(v -> {
                if (AppPrefs.checkNetwork()) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        ScriptDetailActivity.startFromGameItem(getContext(), gameItemBean);
                        Analytics.logGameCategoryClick(String.valueOf(gameItemBean.getAppId()));
                    } else {
                        LoginActivity.startWithSource(getContext(), "home");
                    }
                }
            });
            holder.getBinding().runButton.setOnClickListener(v -> {
                if (AppPrefs.checkNetwork()) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        Analytics.logMarketGameRun(gameItemBean.getAppId());
                        CreateNewCloudPhoneActivity.start(getContext(), gameItemBean);
                    } else {
                        LoginActivity.startWithSource(getContext(), "home");
                    }
                }
            });
        }
    }

}
