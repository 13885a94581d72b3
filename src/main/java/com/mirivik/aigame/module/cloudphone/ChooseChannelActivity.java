/*
 * Shows a two-column grid of channels for a game, script or app passed in through intent extras,
 * and acts on whichever of those was given when a channel is tapped. A game first fetches its
 * script list, then opens CloudDetailActivity; a script opens it directly; an app returns result
 * code 2 carrying the app, package name and channel id. The three selected* fields are filled in
 * initViews and read by ChannelBinder's click listener. startWithGame and startWithApp build the
 * launching intents; only startWithApp expects a result.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ActivityTopBaseBinding;
import com.mirivik.aigame.databinding.ChannelItemBinding;
import com.mirivik.aigame.module.market.GameItemBean;
import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.module.script.model.ResponseAppChannels;
import com.mirivik.aigame.module.script.model.ResponseAppScriptList;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

import me.drakeet.multitype.MultiTypeAdapter;

public class ChooseChannelActivity extends BaseActivity<ActivityTopBaseBinding> {

    private GridLayoutManager channelLayoutManager;
    private MultiTypeAdapter channelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_channel;
    }

    /**
     * Inner, non-static class, so the click listener can read the activity's selected* fields and
     * call its start and finish methods.
     */
    public class ChannelBinder extends BindingItemViewBinder<ResponseAppChannels.ChannelsBean, ChannelItemBinding> {

        @Override
        protected int getLayoutId() {
            return R.layout.item_channel_item;
        }

        @Override
        protected int getVariableId() {
            // The variable id 0 goes to bindItem, but the name text and click listener are set by
            // hand below.
            return 0;
        }

        @Override
        protected void onBindViewHolder(@NonNull BindingViewHolder<ChannelItemBinding> holder, @NonNull ResponseAppChannels.ChannelsBean channel) {
            // Runs bindItem first, as the base class expects, before filling the views.
            super.onBindViewHolder(holder, channel);

            holder.getBinding().channelName.setText(channel.getChannelName());
            holder.getBinding().channelName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These are three separate checks, not else-ifs, so if more than one extra was
                    // supplied, more than one action runs on a single tap.
                    if (selectedGame != null) {
                        startDetailFromGame(selectedGame, channel.getPackageName(), channel.getChannelId());
                    }
                    if (selectedScript != null) {
                        startDetailFromScript(selectedScript, channel.getPackageName(), channel.getChannelId());
                    }
                    if (selectedApp != null) {
                        Intent intent = new Intent();
                        intent.putExtra("GameItem", selectedApp);
                        intent.putExtra("pkgName", channel.getPackageName());
                        intent.putExtra("channelId", channel.getChannelId());
                        // The caller launched through startWithApp (request code 1) gets code 2
                        // with the keys GameItem, pkgName and channelId.
                        setResult(2, intent);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Each of these three stays null when its extra is absent from the launching intent.
     */
    GameItemBean selectedGame;
    ResponseAppScriptList.ScriptsBean selectedScript;
    ResponseAppList.AppsBean selectedApp;

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            // Shows the up arrow, which onOptionsItemSelected handles with the home id.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void initViews() {
        setSupportActionBar(binding.toolbar);
        selectedGame = (GameItemBean) getIntent().getSerializableExtra("gameItem");
        selectedScript = (ResponseAppScriptList.ScriptsBean) getIntent().getSerializableExtra("scriptBean");
        selectedApp = (ResponseAppList.AppsBean) getIntent().getSerializableExtra("appsBean");
        ArrayList<ResponseAppChannels.ChannelsBean> channels = getIntent().getParcelableArrayListExtra("channels");
        // Later calls override earlier ones, so the app name wins over the gameName extra, which
        // wins over the game's name; for example, with both gameItem and gameName, the title shows
        // gameName.
        if (selectedGame != null) {
            setToolbarTitle(selectedGame.getName());
        }
        if (getIntent().hasExtra("gameName")) {
            String gameName = getIntent().getStringExtra("gameName");
            setToolbarTitle(gameName);
        }
        if (selectedApp != null) {
            setToolbarTitle(selectedApp.getName());
        }
        // The icon map is keyed by app id, and both images load the first channel's icon, so the
        // channels extra must be present and non-empty or get(0) fails.
        channelIconUrls = CloudPhoneManager.getInstance().getGameIcons();
        Glide.with(this).load(channelIconUrls.get(channels.get(0).getAppId())).into(binding.rightImage);
        Glide.with(this).load(channelIconUrls.get(channels.get(0).getAppId())).into(binding.leftImage);
        // 2 grid columns.
        channelLayoutManager = new GridLayoutManager(this, 2);
        channelAdapter = new MultiTypeAdapter();
        channelAdapter.register(ResponseAppChannels.ChannelsBean.class, new ChannelBinder());
        binding.listView.setLayoutManager(channelLayoutManager);
        binding.listView.setAdapter(channelAdapter);
        channelAdapter.setItems(channels);
        // The adapter is already attached, so the list must be told the new items arrived.
        channelAdapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true for every menu item, so none reaches the superclass's handling; only home
        // closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    HashMap<Integer, String> channelIconUrls;

    private void startDetailFromGame(GameItemBean item, String pkgName, int channelId) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Requests the script list for the game's app id with the current user's id and token, so
        // a user must be logged in when a game channel is tapped.
        RxSchedulers.subscribeAsync(ApiProvide.requestAppScriptList(item.getAppId(),
                userInfo.getUserId(), userInfo.getToken()), responseAppScriptList -> {
            // With no scripts, the game is converted to an AppsBean and opened as is; otherwise
            // the first script is used with the game's screen orientation copied onto it. The
            // activity finishes either way.
            if (responseAppScriptList == null || responseAppScriptList.getScripts() == null || responseAppScriptList.getScripts().size() <= 0) {
                CloudDetailActivity.startWithScriptAndPkg(ChooseChannelActivity.this, item.cover2AppsBean(), pkgName, channelId);
                finish();
            } else {
                ResponseAppScriptList.ScriptsBean script = responseAppScriptList.getScripts().get(0);
                script.setScreenOrientation(item.getScreenOrient());
                CloudDetailActivity.startWithScriptAndPkg(ChooseChannelActivity.this, script, pkgName, channelId);
                finish();
            }
        });
    }

    private void startDetailFromScript(ResponseAppScriptList.ScriptsBean script, String pkgName, int channelId) {
        CloudDetailActivity.startWithScriptAndPkg(ChooseChannelActivity.this, script, pkgName, channelId);
        finish();
    }

    /**
     * Plain startActivity, so this launch gets no result even though the app path sets one.
     */
    public static void startWithGame(Activity context, ArrayList<ResponseAppChannels.ChannelsBean> channels, GameItemBean item) {
        Intent intent = new Intent(context, ChooseChannelActivity.class);
        intent.putParcelableArrayListExtra("channels", channels);
        intent.putExtra("gameItem", item);
        context.startActivity(intent);
    }

    public static void startWithApp(Activity context, ArrayList<ResponseAppChannels.ChannelsBean> channels, ResponseAppList.AppsBean appsBean) {
        Intent intent = new Intent(context, ChooseChannelActivity.class);
        intent.putParcelableArrayListExtra("channels", channels);
        intent.putExtra("appsBean", appsBean);
        // Request code 1 marks the launch whose result carries the chosen channel back.
        context.startActivityForResult(intent, 1);
    }
}
