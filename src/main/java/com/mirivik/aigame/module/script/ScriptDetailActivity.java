/*
 * Shows the scripts available for one game and lets the user open cloud phone creation for a
 * chosen script. It can be launched three ways: with a GameItemBean under "gameItemBean", with an
 * AppBean under "appInfo", or with a bare int under "appId". initViews takes the title, appId and
 * header image from whichever extra it finds, attaches a MultiTypeAdapter that renders ScriptsBean
 * rows through ScriptItemBinder, and then calls loadScripts. loadScripts fetches the list for
 * appId and the signed-in user and refills the shared scripts list in place. On the appId path,
 * the title and image arrive asynchronously, and loadScripts runs a second time once the app info
 * request succeeds.
 */
package com.mirivik.aigame.module.script;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ScriptDetailBinding2;
import com.mirivik.aigame.databinding.ScriptItemBaseBinding;
import com.mirivik.aigame.module.cloudphone.CloudPhoneManager;
import com.mirivik.aigame.module.cloudphone.CreateNewCloudPhoneActivity;
import com.mirivik.aigame.module.cloudphone.TimeFormatUtils;
import com.mirivik.aigame.module.market.GameItemBean;
import com.mirivik.aigame.module.market.model.ResponseAppInfo;
import com.mirivik.aigame.module.script.model.ResponseAppScriptList;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ScriptDetailActivity extends BaseActivity<ScriptDetailBinding2> {
    private static final String TAG = ScriptDetailActivity.class.getSimpleName();

    /**
     * Set from the launch extra in initViews; on the appId path the server's appId replaces it
     * before the second loadScripts call.
     */
    private int appId;
    /**
     * Icon URLs keyed by appId, used only as the fallback header image when the bean has no
     * images.
     */
    private HashMap<Integer, String> appIconMap;
    /**
     * Assigned only on the gameItemBean and appInfo paths; the appId path sets the title directly
     * from the fetched bean.
     */
    private String gameName;

    /**
     * Built in initViews before the first loadScripts call, so the response callback always finds
     * an adapter.
     */
    private MultiTypeAdapter adapter;


    /**
     * Uses the "appInfo" key, which initViews checks second; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context such as the application start this screen.
     */
    public static void startFromAppBean(Context context, ResponseAppInfo.AppBean bean) {
        Intent intent = new Intent(context, ScriptDetailActivity.class);
        intent.putExtra("appInfo", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses the "gameItemBean" key, which initViews checks first, so this extra wins if an intent
     * carries both.
     */
    public static void startFromGameItem(Context context, GameItemBean item) {
        Intent intent = new Intent(context, ScriptDetailActivity.class);
        intent.putExtra("gameItemBean", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Inner rather than static so that its click handlers can pass ScriptDetailActivity.this as
     * the context for the next screen.
     */
    private class ScriptItemBinder extends BindingItemViewBinder<ResponseAppScriptList.ScriptsBean, ScriptItemBaseBinding> {

        /**
         * Each group holds four ints with 0 at both ends and the same colour repeated in the two
         * middle slots; one group is handed to the tag view per tag.
         */
        int[] redTagColors = new int[]{0, Color.parseColor("#FFFFA2A2"), Color.parseColor("#FFFFA2A2"), 0};
        int[] yellowTagColors = new int[]{0, Color.parseColor("#FFFFD45B"), Color.parseColor("#FFFFD45B"), 0};
        int[] blueTagColors = new int[]{0, Color.parseColor("#FF80D6FF"), Color.parseColor("#FF80D6FF"), 0};
        int[] purpleTagColors = new int[]{0, Color.parseColor("#FFB980FF"), Color.parseColor("#FFB980FF"), 0};
        /**
         * Groups are cycled in this order (red, yellow, blue, purple) by tag index.
         */
        int[][] tagColorGroups = new int[][]{redTagColors, yellowTagColors, blueTagColors, purpleTagColors};

        // item layout resource id
        @Override
        protected int getLayoutId() {
            return R.layout.item_script_item;
        }

        // data binding variable id
        @Override
        protected int getVariableId() {
            return 1;
        }

        @Override
        protected void bindItem(BindingViewHolder<ScriptItemBaseBinding> holder, ResponseAppScriptList.ScriptsBean data) {
            // Runs the base binding first, then fills the image, time and tag views directly.
            super.bindItem(holder, data);
            Glide.with(holder.itemView.getContext())
                    .load(data.getIcon())
                    .into(holder.getBinding().mScriptIcon);
            Glide.with(holder.itemView.getContext())
                    .load(data.getAuthorAvatarUrl())
                    .into(holder.getBinding().mAuthorAvatar);
            // Despite the view's name, it shows the script's update time formatted by
            // TimeFormatUtils.timeAgo.
            holder.getBinding().mHotValue.setText(TimeFormatUtils.timeAgo(data.getUpdateTime()));

            List<int[]> colorsList = new ArrayList<>();

            if (data.getTags() != null) {
                // Picks a colour group by index modulo 4; with six tags, indices 0 to 5 get red,
                // yellow, blue, purple, red, yellow.
                for (int i = 0; i < data.getTags().size(); i++) {
                    colorsList.add(tagColorGroups[i % tagColorGroups.length]);
                }
                // An empty tag list still takes this branch and shows the view with no tags.
                holder.getBinding().mAppTagsCafe.setVisibility(View.VISIBLE);
                holder.getBinding().mAppTagsCafe.setTags(data.getTags(), colorsList);
            } else {
                // A null tag list hides the view with INVISIBLE, so the view still keeps its space
                // in the row layout.
                holder.getBinding().mAppTagsCafe.setVisibility(View.INVISIBLE);
            }

            // Ignores rapid repeat taps and proceeds only when AppPrefs.checkNetwork passes; it
            // then logs the script id as a string and opens CreateNewCloudPhoneActivity with the
            // bean converted by cover2GameItemBean.
            holder.itemView.setOnClickListener(v -> {
                if (ClickGuard.isRapidClick(v)) return;
                if (AppPrefs.checkNetwork()) {
                    Analytics.logGameScriptClick(String.valueOf(data.getScriptId()));
                    CreateNewCloudPhoneActivity.start(ScriptDetailActivity.this, data.cover2GameItemBean());
                }

            });

            // The create button runs exactly the same steps as tapping the row, so a change to one
            // handler should be made in both.
            holder.getBinding().mCreateButton.setOnClickListener(v -> {
                if (ClickGuard.isRapidClick(v)) return;
                if (AppPrefs.checkNetwork()) {
                    Analytics.logGameScriptClick(String.valueOf(data.getScriptId()));
                    CreateNewCloudPhoneActivity.start(ScriptDetailActivity.this, data.cover2GameItemBean());
                }

            });
        }
    }


    /**
     * The adapter is given this same list object each time; loadScripts clears and refills it in
     * place rather than replacing it.
     */
    private List<Object> scripts = new ArrayList<>();

    // activity layout resource id
    @Override
    protected int getLayoutId() {
        return R.layout.activity_script_detail;
    }

    /**
     * Shows progress, requests scripts for the current appId, and hides progress on both success
     * and error; an error leaves the existing rows untouched.
     */
    private void loadScripts() {
        showProgress();
        // Reads the user id and token from the current UserInfo, so a user must be present before
        // this runs.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        RxSchedulers.subscribeAsync(ApiProvide.requestAppScriptList(appId, userInfo.getUserId(), userInfo.getToken()), responseAppScriptList -> {
            hideProgress();
            String log = "VM:" + responseAppScriptList.toString();
            if (responseAppScriptList != null) {

                // Error codes 401, 402 and 403 close the screen; finish() does not return, so the
                // lines below still refill the list.
                if (responseAppScriptList.getErrcode() == 402 || responseAppScriptList.getErrcode() == 401 || responseAppScriptList.getErrcode() == 403) {
                    finish();
                }
            }
            // Clears before adding so that repeated loads, such as the two on the appId path, do
            // not duplicate rows.
            scripts.clear();
            scripts.addAll(responseAppScriptList.getScripts());
            adapter.setItems(scripts);
            // A full notifyDataSetChanged redraws every row, since no diff is computed.
            adapter.notifyDataSetChanged();
        }, error -> hideProgress());
    }

    /**
     * Shows the up arrow without the home icon; the up press is handled in onOptionsItemSelected.
     * If there is no support action bar this does nothing, so it must run after initToolbar.
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void initViews() {
        // Fetched before the branches because every branch may fall back to these icons.
        appIconMap = CloudPhoneManager.getInstance().getGameIcons();
        initToolbar(binding.mToolbar);
        if (getIntent().hasExtra("gameItemBean")) {
            GameItemBean gameItemBean = (GameItemBean) getIntent().getSerializableExtra("gameItemBean");
            gameName = gameItemBean.getName();
            setActionBarTitle(gameName);
            appId = gameItemBean.getAppId();
            gameItemBean.getScreenOrient();

            // The first image goes into mImageView; with no images, the icon for appId goes into a
            // different view, mRoundImageView.
            if (gameItemBean.getImages() != null && gameItemBean.getImages().size() >= 1) {
                Glide.with(this)
                        .load(gameItemBean.getImages().get(0))
                        .into(binding.mImageView);
            } else {
                Glide.with(this)
                        .load(appIconMap.get(appId))
                        .into(binding.mRoundImageView);
            }
        } else if (getIntent().hasExtra("appInfo")) {
            ResponseAppInfo.AppBean appBean = (ResponseAppInfo.AppBean) getIntent().getSerializableExtra("appInfo");
            gameName = appBean.getName();
            setActionBarTitle(gameName);
            appId = appBean.getAppId();
            appBean.getScreenOrientation();

            if (appBean.getImages() != null && appBean.getImages().size() >= 1) {
                Glide.with(this)
                        .load(appBean.getImages().get(0))
                        .into(binding.mImageView);
            } else {
                Glide.with(this)
                        .load(appIconMap.get(appId))
                        .into(binding.mRoundImageView);
            }

        } else if (getIntent().hasExtra("appId")) {
            // Defaults to 0 when the extra is absent, although hasExtra has already confirmed it
            // is there.
            appId = getIntent().getIntExtra("appId", 0);
            RxSchedulers.subscribeAsync(ApiProvide.requestAppInfo(appId), appInfoResponse -> {
                // Only errcode 0 together with errmsg "SUCCESS" is accepted; any other response
                // leaves the title and image unset, and no second load is made.
                if (appInfoResponse != null && appInfoResponse.getErrcode() == 0 && "SUCCESS".equals(appInfoResponse.getErrmsg())) {

                    ResponseAppInfo.AppBean appBean = appInfoResponse.getApp();

                    setActionBarTitle(appBean.getName());
                    // Replaces appId with the server's value so that the following loadScripts
                    // request uses it.
                    appId = appBean.getAppId();
                    appBean.getScreenOrientation();
                    if (appBean.getImages() != null && appBean.getImages().size() >= 1) {
                        Glide.with(this)
                                .load(appBean.getImages().get(0))
                                .into(binding.mImageView);
                    } else {
                        Glide.with(this)
                                .load(appIconMap.get(appId))
                                .into(binding.mRoundImageView);
                    }

                    loadScripts();
                }

            });
        }

        // Vertical layout, not reversed, so the list runs from top to bottom in response order.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerScript.setLayoutManager(manager);

        adapter = new MultiTypeAdapter();
        adapter.register(ResponseAppScriptList.ScriptsBean.class, new ScriptItemBinder());

        binding.recyclerScript.setAdapter(adapter);

        // Attaches the empty list first, so the recycler has items to show before any response
        // arrives.
        adapter.setItems(scripts);
        adapter.notifyDataSetChanged();

        // This first load uses whatever appId the matching branch set; on the appId path it is the
        // raw extra.
        loadScripts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in setActionBarTitle, and pressing it closes the
        // screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so every menu selection counts as handled here.
        return true;
    }

}
