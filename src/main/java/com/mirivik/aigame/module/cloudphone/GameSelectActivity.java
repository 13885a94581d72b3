/*
 * Shows a four-column grid of apps, loaded through AppListViewModel, in a window smaller than the
 * screen. The picked app is returned to the caller with result code 2. Tapping an app asks the
 * server for its channels. With more than one channel, ChooseChannelActivity is opened. With zero
 * or one channel, the app goes straight back in a "GameItem" extra. A result arriving with request
 * code 1 and result code 2 is relayed to this activity's caller with the same extras before
 * finishing. Callers should launch it through start(), which uses request code 1.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.recycler.RecyclerHelper;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.databinding.GameSelectBinding;
import com.mirivik.aigame.databinding.ImageTextBinding2;
import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.support.support.resource.Resource;
import com.mirivik.aigame.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameSelectActivity extends BaseActivity<GameSelectBinding> {

    /**
     * Supplies the app list as a LiveData of Resource. Only SUCCESS emissions are used.
     */
    AppListViewModel viewModel;
    MultiTypeAdapter adapter;
    GridLayoutManager layoutManager;
    /**
     * The list handed to the adapter. It is filled in place by the observer rather than replaced.
     */
    List<ResponseAppList.AppsBean> appList;

    public void setActionBarTitle(String title) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void initViews() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Shrinks the window by 80dp in width and 150dp in height. On a 1080 px wide screen where
        // 80dp is 240 px, the window is 840 px wide.
        layoutParams.width = DeviceUtils.getScreenWidth() - DeviceUtils.dpToPx(80);
        layoutParams.height = DeviceUtils.getScreenHeight() - DeviceUtils.dpToPx(150);
        getWindow().setAttributes(layoutParams);
        setSupportActionBar(binding.toolbar);
        setActionBarTitle("游戏");
        adapter = new MultiTypeAdapter();
        // The span count of 4 must match the 4 passed to the grid decoration below so spacing
        // lines up with the columns.
        layoutManager = new GridLayoutManager(this, 4);
        adapter.register(ResponseAppList.AppsBean.class, new AppItemViewBinder());
        binding.recyclerView.addItemDecoration(RecyclerHelper.createGridDecoration(4, DeviceUtils.dpToPx(5), true));
        binding.recyclerView.setLayoutManager(layoutManager);
        appList = new ArrayList<>();
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(appList);
        viewModel = ViewModelProviders.of(this).get(AppListViewModel.class);
        viewModel.getAppListResource().observe(this, r -> {
            // Each successful emission is appended to what is already in the list; nothing is
            // cleared before adding.
            if (r.status == Resource.Status.SUCCESS) {
                // Assumes r.data is non-null on SUCCESS, since addAll throws on a null collection.
                appList.addAll(r.data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_game;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1, result code 2 and non-null data is relayed. Anything
        // else, such as the user backing out of channel selection, leaves this screen open.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            String pkgName = data.getStringExtra("pkgName");
            // Missing channelId defaults to 0. pkgName and GameItem come through as null if
            // absent.
            int channelId = data.getIntExtra("channelId",0);
            ResponseAppList.AppsBean gameItem = (ResponseAppList.AppsBean) data.getSerializableExtra("GameItem");
            Intent intent = new Intent();
            intent.putExtra("GameItem", gameItem);
            intent.putExtra("pkgName", pkgName);
            intent.putExtra("channelId",channelId);
            // Result code 2 is what callers test for. This path carries pkgName and channelId,
            // while the direct path in selectGame sends only GameItem.
            setResult(2, intent);
            finish();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Must be given an Activity because the result comes back through startActivityForResult with
     * request code 1.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, GameSelectActivity.class);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Only a success callback is passed. A null response or null channel list does nothing, so the
     * tap has no visible effect.
     */
    private void selectGame(ResponseAppList.AppsBean bean) {
        RxSchedulers.subscribeAsync(
                ApiProvide.requestAppChannels(bean.getAppId()),
                r -> {
                    if (r != null) {
                        if (r.getChannels() != null) {
                            // Only more than one channel needs a choice. An empty list and a
                            // single channel both fall through to the default path below.
                            if (r.getChannels().size() > 1) {
                                //需要选择渠道
                                ChooseChannelActivity.startWithApp(this, r.getChannels(), bean);
                            } else {
                                //默认渠道
                                Intent intent = new Intent();
                                intent.putExtra("GameItem", bean);
                                setResult(2, intent);
                                // The category click is logged only when the game is returned
                                // directly, not when the choice goes through channel selection.
                                Analytics.logGameCategoryClick(String.valueOf(bean.getAppId()));
                                finish();
                            }

                        }
                    }
                }
        );
    }

    /**
     * An inner (non-static) class, so each bound row can call the activity's selectGame.
     */
    public class AppItemViewBinder extends BindingItemViewBinder<ResponseAppList.AppsBean, ImageTextBinding2> {

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_game_info;
        }

        @Override
        protected void bindItem(BindingViewHolder<ImageTextBinding2> holder, ResponseAppList.AppsBean item) {
            super.bindItem(holder, item);
            // Glide loads the icon into the row's image view using the row's own context.
            Glide.with(holder.itemView.getContext()).load(item.getIcon()).into(holder.getBinding().imageIcon);
            holder.getBinding().textName.setText(item.getName());
            // The click listener is set on every bind, so a recycled row always selects the item
            // it currently shows.
            holder.itemView.setOnClickListener(v -> {
                selectGame(item);
            });
        }
    }
}
