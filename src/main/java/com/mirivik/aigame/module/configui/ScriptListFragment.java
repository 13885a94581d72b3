package com.mirivik.aigame.module.configui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.databinding.BaseProgressRecyclerBinding;
import com.mirivik.aigame.databinding.ItemLoginBinding;
import com.mirivik.aigame.module.configui.bean.ScriptItem;
import com.mirivik.aigame.module.script.model.ResponseAppScriptList;
import com.mirivik.aigame.module.script.model.ResponseStatScript;
import com.mirivik.aigame.recycler.RecyclerHelper;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.ClickGuard;

import me.drakeet.support.toast.ToastCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;
import okhttp3.OkHttpClient;

/**
 * Lists an app's scripts, labels the one running on the instance, and keeps at most one item
 * checked. The checked item is held in scriptItem.
 */
public class ScriptListFragment extends BaseFragment<BaseProgressRecyclerBinding> {
    public final static String TAG = ScriptListFragment.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    private int appId;
    private MultiTypeAdapter multiTypeAdapter;
    private ArrayList<ScriptItem> arrayList;
    private UserInfo userInfo;
    /**
     * Zero means nothing is running. The stat callback also passes 0 to the activity in that case.
     */
    private int runningScriptId = 0;
    private int instanceId;
    public ScriptItem scriptItem;
    private OkHttpClient okHttpClient;

    public ScriptListFragment() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    /**
     * The arguments carry appId and instanceId. appId stays 0 when its key is absent.
     */
    public static ScriptListFragment newInstance(Bundle bundle) {
        ScriptListFragment configFragment = new ScriptListFragment();
        configFragment.setArguments(bundle);
        return configFragment;
    }

    @Override
    protected void init() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("appId")) {
                appId = args.getInt("appId");
            }
        }
        // Bundle.getInt returns 0 when the key is absent.
        instanceId = args.getInt("instanceId");
        arrayList = new ArrayList<>();
        userInfo = UserManager.getInstance().getUserInfo();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataBinding.recyclerView.setLayoutManager(layoutManager);
        // This empty list is replaced below by arrayList, which the list request fills.
        multiTypeAdapter = new MultiTypeAdapter(new ArrayList<>(), 1);
        multiTypeAdapter.register(ScriptItem.class, new ScriptItemBinder());
        mDataBinding.recyclerView.addItemDecoration(RecyclerHelper.createDivider(getContext(), false, true));
        mDataBinding.recyclerView.setAdapter(multiTypeAdapter);
        mDataBinding.progressBar.setVisibility(View.VISIBLE);
        // Each response refreshes the adapter on its own, and rows recompute their running label
        // on bind. So the result is the same whichever request returns first.
        RxSchedulers.subscribeAsync(ApiProvide.requestAppScriptList(appId, userInfo.getUserId(), userInfo.getToken()),
                responseAppScriptList -> {
                    mDataBinding.progressBar.setVisibility(View.GONE);
                    // An empty script list leaves the view empty with no message.
                    List<ResponseAppScriptList.ScriptsBean> scriptsBeans = responseAppScriptList.getScripts();
                    for (int i = 0; i < scriptsBeans.size(); i++) {
                        ResponseAppScriptList.ScriptsBean scriptsBean = scriptsBeans.get(i);
                        // The server's gid is stored as the item's uuid. Every item starts
                        // unchecked.
                        ScriptItem scriptItem = new ScriptItem(scriptsBean.getScriptId(), scriptsBean.getName(), scriptsBean.getSettingsLayoutUrl(),
                                scriptsBean.getDescription(), false, scriptsBean.getGid());
                        arrayList.add(scriptItem);
                    }
                    multiTypeAdapter.notifyDataSetChanged();
                }, throwable -> {
                    mDataBinding.progressBar.setVisibility(View.GONE);
                    ToastCompat.makeText(getContext(), R.string.get_data_error, Toast.LENGTH_LONG).show();
                    throwable.printStackTrace();
                });
        // The adapter shares arrayList, so items added in the callback appear after
        // notifyDataSetChanged without another setItems.
        multiTypeAdapter.setItems(arrayList);
        RxSchedulers.subscribeAsync(ApiProvide.requestStatScript(userInfo.getUserId(), userInfo.getToken(), instanceId),
                statScriptResp -> {
                    // A null response and a missing script both count as nothing running.
                    if (statScriptResp != null) {
                        ResponseStatScript.ScriptBean scriptBean = statScriptResp.getScript();
                        if (scriptBean != null) {
                            // The host must be one of these two activities. Any other host fails
                            // the cast in the else branch.
                            if (getActivity() instanceof ScriptConfigActivity) {
                                ((ScriptConfigActivity) getActivity()).updateRunningState(scriptBean.getScriptId());
                            } else {
                                ((LandScriptConfigActivity) getActivity()).updateRunningState(scriptBean.getScriptId());

                            }
                            // The id is stored before the refresh so checkIsRunScript can label
                            // and preselect the running row.
                            runningScriptId = scriptBean.getScriptId();
                            multiTypeAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    if (getActivity() instanceof ScriptConfigActivity) {
                        ((ScriptConfigActivity) getActivity()).updateRunningState(0);
                    } else {
                        ((LandScriptConfigActivity) getActivity()).updateRunningState(0);

                    }
                });
    }

    /**
     * This moves only the running label. The checked item stays, because checkIsRunScript
     * preselects only while scriptItem is null.
     */
    public void setRunningScriptId(int runningScriptId) {
        this.runningScriptId = runningScriptId;
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getBindLayout() {
        return R.layout.fragment_script_list;
    }

    /**
     * Binds one row: running label, check box state, and tap to select.
     */
    private class ScriptItemBinder extends BindingItemViewBinder<ScriptItem, ItemLoginBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_script_item_layout;
        }

        @Override
        protected int getVariableId() {
            return 4;
        }

        @Override
        protected void bindItem(BindingViewHolder<ItemLoginBinding> holder, ScriptItem item) {
            super.bindItem(holder, item);
            String message = "item:" + item.toString();
            // This must run before the check box is set, so a preselection made here shows in the
            // same bind.
            checkIsRunScript(holder, item);
            // The box is repainted from the item's flag because a recycled view still shows the
            // previous row's state.
            holder.getBinding().checkBox.setChecked(item.isChecked());
            holder.itemView.setOnClickListener(v -> {
                // Rapid repeat taps are dropped before any selection state changes.
                if (ClickGuard.isRapidClick(v)) {
                    return;
                }
                // Unchecking the previous item keeps the selection single.
                if (scriptItem != null) {
                    scriptItem.setChecked(false);
                }
                scriptItem = item;
                scriptItem.setChecked(true);
                multiTypeAdapter.notifyDataSetChanged();
                // This uses getContext, not getActivity. A host of any other type still gets the
                // selection but no config load.
                if (getContext() instanceof ScriptConfigActivity) {
                    ((ScriptConfigActivity) getContext()).loadConfigUrl(item.getScriptId(), item.getScript_url());
                } else if (getContext() instanceof LandScriptConfigActivity) {
                    ((LandScriptConfigActivity) getContext()).loadConfigUrl(item.getScriptId(), item.getScript_url());
                }
            });
        }

        /**
         * Labels the running row. If nothing is selected yet, that row also becomes the selection.
         */
        private void checkIsRunScript(BindingViewHolder<ItemLoginBinding> holder, ScriptItem item) {
            if (item.getScriptId() == runningScriptId) {
                holder.getBinding().statusText.setText(R.string.running);
                if (scriptItem == null) {
                    scriptItem = item;
                    item.setChecked(true);
                }
            } else {
                holder.getBinding().statusText.setText("");
            }
        }
    }
}
