/*
 * Shows the cloud phone tab as one RecyclerView list of up to three sections: a balance time card,
 * the account's licenses and the user's cloud phone instances. Account info from
 * AccountInfoResource and the instance list from CloudPhoneViewModel each update a map keyed by
 * section title string. hashMap2ArrayList then flattens that map into arrayList in a fixed order,
 * each section led by a SingleLabel header, and the MultiTypeAdapter sends each row to one of four
 * binders by its class. A Handler re-requests the instance list on a timer, and deleting a phone
 * goes through a confirm dialog, then the delete request, then another list refresh.
 */
package com.mirivik.aigame.module.cloudphone;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.databinding.ConfigDialogBinding;
import com.mirivik.aigame.databinding.FragmentRefreshBaseBinding;
import com.mirivik.aigame.databinding.StatusCardBinding;
import com.mirivik.aigame.databinding.TextLinearBinding;
import com.mirivik.aigame.databinding.VmListItemBinding;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.cloudphone.model.LabelCountTime;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.cloudphone.model.SingleLabel;
import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.module.pay.RechargeActivity;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.AccountManager;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.UIHelper;

import me.drakeet.support.toast.ToastCompat;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VMPhoneFragment extends BaseFragment<FragmentRefreshBaseBinding> {
    public static final String TAG = VMPhoneFragment.class.getSimpleName();
    private ResponseAccountInfo.AccountInfoBean accountInfoBean;
    private MultiTypeAdapter multiTypeAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Section title string mapped to that section's rows. hashMap2ArrayList only reads back the
     * keys equal to the resource_times, resource_license and my_game_section strings.
     */
    private Map<String, List> hashMap = new HashMap<>();
    /**
     * Flat row list given to the adapter; hashMap2ArrayList clears and refills this same instance
     * rather than replacing it.
     */
    private ArrayList<Object> arrayList;
    private String[] bk_colors = {"#0093EE", "#F39113", "#6C1FF7"};
    private CloudPhoneViewModel vmInstanceViewModel;
    /**
     * Null until a list response carries data, and set back to null when a response has none;
     * LicenseBinder searches it for a license's bound phone.
     */
    private List<ResponseInstanceList.InstancesBean> instancesBeanList;
    private HashMap<Integer, String> avatarHash;
    private UserInfo userInfo;
    /**
     * Written by setUserVisibleHint and read by the polling handler, so the list is only polled
     * while this tab is shown.
     */
    private boolean isVisibleToUser = false;
    /**
     * Each message refreshes the instance list when allowed, then posts the next message, which
     * keeps a polling chain going until onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When the tab is hidden or the host activity is not resumed, this tick skips the
            // refresh but still schedules the next one.
            if (vmInstanceViewModel != null && isVisibleToUser
                    && ((MainActivity) getActivity()).isResumed) {
                String tag = TAG;
                vmInstanceViewModel.getVmListResource().refresh();
            }
            // onDestroy sets handler to null, so a message handled after that ends the chain
            // instead of posting again.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 120 * 1000);
            }
        }
    };

    public static VMPhoneFragment newInstance(Bundle args) {
        VMPhoneFragment fragment = new VMPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending poll messages are dropped before the field is cleared, so no further tick runs
        // after destruction.
        handler.removeMessages(1);
        handler = null;
    }

    @Override
    protected int getBindLayout() {
        return R.layout.fragment_cloud_phone;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    protected void init() {
        DeviceUtils.applyStatusBarPadding(mDataBinding.footer);
        mDataBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.dim_light_gray);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        avatarHash = CloudPhoneManager.getInstance().getGameIcons();
        mDataBinding.recyclerView.setLayoutManager(layoutManager);
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(SingleLabel.class, new SectionHeaderBinder());
        multiTypeAdapter.register(ResponseAccountInfo.AccountInfoBean.LicensesBean.class, new LicenseBinder());
        multiTypeAdapter.register(ResponseInstanceList.InstancesBean.class, new InstanceBinder());

        multiTypeAdapter.register(LabelCountTime.class, new TimeCardBinder());

        mDataBinding.recyclerView.setAdapter(multiTypeAdapter);

        arrayList = new ArrayList<>();

        userInfo = UserManager.getInstance().getUserInfo();

        AccountInfoResource.getInstance().observe(this, resource -> {
            ResponseAccountInfo responseAccountInfo = resource.data;
            if (responseAccountInfo != null) {
                String msg = "account info:" + responseAccountInfo.toString();
            }

            // Only a response whose errmsg is "SUCCESS" is applied; any other response leaves the
            // list as it was.
            if (responseAccountInfo != null && "SUCCESS".equals(responseAccountInfo.getErrmsg())) {
                accountInfoBean = responseAccountInfo.getAccountInfo();
                // The license key is removed first because updateTimeCard only adds it when
                // licenses exist, so a license section from an earlier response would otherwise
                // stay on screen.
                if (accountInfoBean.getLicenses() == null || accountInfoBean.getLicenses().size() == 0) {
                    hashMap.remove(getString(R.string.resource_license));
                }
                updateTimeCard();
                // updateTimeCard always stores the time entry, so a map size of 1 means neither
                // licenses nor phones are listed. With a balance of 0 as well, the empty text is
                // shown.
                if (hashMap.size() == 1 && accountInfoBean != null && accountInfoBean.getBalance() == 0) {
                    mDataBinding.emptyText.setVisibility(View.VISIBLE);
                } else {
                    mDataBinding.emptyText.setVisibility(View.GONE);
                }
            }
        });

        // Cached account info lets the time card draw at once, before AccountInfoResource delivers
        // anything.
        accountInfoBean = AccountManager.getInstance().getAccountInfo();

        if (accountInfoBean != null) {
            updateTimeCard();
        }

        vmInstanceViewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);
        vmInstanceViewModel.getVmListResource().observe(this, requestResource -> {
            // Licenses are matched against this field when they are bound. The
            // notifyDataSetChanged below rebinds the license cards against the new list.
            // The list holds the phones as VMInstance; the cards and licenses read them as
            // instance beans.
            instancesBeanList = null;
            if (requestResource != null && requestResource.data != null) {
                instancesBeanList = new ArrayList<>();
                for (VMInstance vm : requestResource.data) {
                    instancesBeanList.add(VMInstance.vmObject2Instance(vm));
                }
            }
            if (instancesBeanList != null) {
                String msg = "vm instance:" + instancesBeanList.size();
            }

            // A non-empty list stores the phone section. A null or empty list removes it, which
            // also drops its header row.
            if (requestResource != null && requestResource.data != null && requestResource.data.size() > 0) {
                hashMap.put(getString(R.string.my_game_section), instancesBeanList);

                hashMap2ArrayList(hashMap);

                mDataBinding.emptyText.setVisibility(View.GONE);
                multiTypeAdapter.setItems(arrayList);
                multiTypeAdapter.notifyDataSetChanged();
            } else {
                hashMap.remove(getString(R.string.my_game_section));

                hashMap2ArrayList(hashMap);

                multiTypeAdapter.setItems(arrayList);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });

        mDataBinding.headerText.setOnClickListener(v -> {
            if (AppPrefs.checkNetwork()) {
                RechargeActivity.start(getActivity());
                Analytics.logRechargeClick("cloud_phone");
            }
        });

        // The first poll fires after 60 seconds; from then on the handler reschedules itself every
        // 120 seconds.
        handler.sendEmptyMessageDelayed(1, 60000);

        mDataBinding.swipeRefresh.setOnRefreshListener(() ->  {
            AccountInfoResource.getInstance().refresh();
            vmInstanceViewModel.getVmListResource().refresh();
            // The spinner is stopped at once rather than when the two requests finish.
            mDataBinding.swipeRefresh.setRefreshing(false);
        });
    }

    /**
     * Asks for confirmation in a custom dialog, then sends the delete request for instanceId.
     * Analytics records show, cancel, success and failed for the same id.
     */
    private void promptDeleteCloundPhone(final long instanceId) {
        Analytics.logDeletePhone(String.valueOf(instanceId), "show", "my_game");

        ConfigDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.config_dialog, null, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogBinding.getRoot());
        AlertDialog alertDialog = dialogBuilder.create();
        dialogBinding.messageText.setText(R.string.delete_phone_prompt);

        dialogBinding.cancelButton.setOnClickListener(v -> {
            Analytics.logDeletePhone(String.valueOf(instanceId), "cancel", "my_game");
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });

        dialogBinding.confirmButton.setOnClickListener(v -> {
            showProgress();
            // User info is read again here so the request uses the current user id and token.
            userInfo = UserManager.getInstance().getUserInfo();
            RxSchedulers.subscribeAsync(ApiProvide.requestInstanceDelete(userInfo.getUserId(), userInfo.getToken(), instanceId),
                    response -> {
                hideProgress();
                // Only an errmsg of "SUCCESS" counts as deleted. The refresh that follows lets the
                // list observer rebuild the phone section without the removed phone.
                if ("SUCCESS".equals(response.getErrmsg())) {
                    ToastCompat.makeText(getContext(), R.string.successfully_deleted_VM, 1).show();
                    Analytics.logDeletePhone(String.valueOf(instanceId), "success", "my_game");
                    vmInstanceViewModel.getVmListResource().refresh();
                } else {
                    Analytics.logDeletePhone(String.valueOf(instanceId), "failed", "my_game");
                    ToastCompat.makeText(getContext(), R.string.resource_delete_vm_fail, 1).show();
                }
            }, error -> {
                // On a request error, progress is hidden and the failure logged, with no toast.
                hideProgress();
                Analytics.logDeletePhone(String.valueOf(instanceId), "failed", "my_game");
            });
            // The dialog closes as soon as the request is sent, not when it answers; the progress
            // indicator covers the wait.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        UIHelper.setDialogSize(alertDialog);
    }

    /**
     * Rebuilds the time and license sections from accountInfoBean, which the callers set first,
     * then redraws the whole list.
     */
    private void updateTimeCard() {
        LabelCountTime labelCountTime = new LabelCountTime(getString(R.string.resource_times),
                accountInfoBean.getBalance(),false, accountInfoBean.getBalanceExpiryTime());

        List list = new ArrayList<>();
        list.add(labelCountTime);
        // Stored under the label. hashMap2ArrayList shows this card only when that key equals the
        // resource_times string.
        hashMap.put(labelCountTime.getLabel(), list);

        List<ResponseAccountInfo.AccountInfoBean.LicensesBean> licenseList = accountInfoBean.getLicenses();

        if (licenseList != null && licenseList.size() > 0) {
            // Sorts in place, ascending by TimeFormatUtils.periodToMonths of each license type, so
            // a license type with fewer months comes before one with more.
            Collections.sort(licenseList, (bean1 , bean2) -> {
                        return TimeFormatUtils.periodToMonths(bean1.getLicenseType())
                                - TimeFormatUtils.periodToMonths(bean2.getLicenseType());
                    });
            hashMap.put(getString(R.string.resource_license), licenseList);
        }

        hashMap2ArrayList(hashMap);

        multiTypeAdapter.setItems(arrayList);
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * The order is fixed whatever the map's order: times, then licenses, then phones, each section
     * only when its key is present. Example: a map holding the time card and two phones yields
     * [times header, time card, my_game header, phone 1, phone 2].
     */
    public void hashMap2ArrayList(Map hashMap) {
        arrayList.clear();
        if (hashMap.containsKey(getString(R.string.resource_times))) {
            arrayList.add(new SingleLabel(getString(R.string.resource_times)));
            arrayList.addAll((List) hashMap.get(getString(R.string.resource_times)));
        }
        if (hashMap.containsKey(getString(R.string.resource_license))) {
            arrayList.add(new SingleLabel(getString(R.string.resource_license)));
            arrayList.addAll((List) hashMap.get(getString(R.string.resource_license)));
        }

        if (hashMap.containsKey(getString(R.string.my_game_section))) {
            arrayList.add(new SingleLabel((getString(R.string.my_game_section))));
            arrayList.addAll((List) hashMap.get(getString(R.string.my_game_section)));
        }
    }

    /**
     * Binds one phone row: name, id, icon, running state, a delete button and a tap that opens the
     * detail screen.
     */
    public class InstanceBinder extends BindingItemViewBinder<ResponseInstanceList.InstancesBean, VmListItemBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_vm_my_game;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<VmListItemBinding> holder, ResponseInstanceList.InstancesBean item) {
            super.bindItem(holder, item);

            holder.getBinding().appNameText.setText(item.getAppName());
            holder.getBinding().instanceIdText.setText(getContext().getString(R.string.my_game_id, item.getInstanceId()));

            // The icon URL is looked up by app id in the map loaded from CloudPhoneManager in
            // init.
            Glide.with(getContext())
                    .load(avatarHash.get(item.getAppId()))
                    .into(holder.getBinding().iconImage);

            // Only the exact state "RUNNING" shows as active; every other state, including null,
            // shows as inactive.
            if ("RUNNING".equals(item.getInstanceState())) {
                holder.getBinding().stateText.setText(getContext().getString(R.string.active));
            } else {
                holder.getBinding().stateText.setText(R.string.inactive);
            }
            holder.getBinding().deleteButton.setOnClickListener(v -> {
                if (AppPrefs.checkNetwork()) {
                    promptDeleteCloundPhone(item.getInstanceId());
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (AppPrefs.checkNetwork()) {
                    Analytics.logVmMyGameClick(String.valueOf(item.getScriptId()), String.valueOf(item.getAppId()),String.valueOf(item.getInstanceId()));
                    CloudDetailActivity.startWithInstance(getContext(), item);
                }
            });
        }
    }

    /**
     * Binds one license card on the same layout as the time card. It shows the period, days left,
     * a colour chosen by license type, and the phone the license is bound to.
     */
    public class LicenseBinder extends BindingItemViewBinder<ResponseAccountInfo.AccountInfoBean.LicensesBean, StatusCardBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_vm_time_card;
        }

        /**
         * The time card hides the subtitle of this shared layout; a license card shows it.
         */
        private void prepareHolder(BindingViewHolder<StatusCardBinding> holder) {
            holder.getBinding().subtitleText.setVisibility(View.VISIBLE);
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<StatusCardBinding> holder, ResponseAccountInfo.AccountInfoBean.LicensesBean item) {
            super.bindItem(holder,item);
            prepareHolder(holder);
            holder.getBinding().titleText.setText(getString(R.string.card_title, item.getTitle(), item.getLicenseID()));
            holder.getBinding().valueText.setTextColor(Color.WHITE);
            holder.getBinding().valueText.setText(getString(R.string.duration_time, TimeFormatUtils.formatDate(item.getStartTime()), TimeFormatUtils.formatDate(item.getExpiryTime())));
            holder.getBinding().footerText.setText(getString(R.string.days_left, item.getExpireInDays()));
            // The background colour is the string that colorForPeriod returns for the license
            // type, parsed with Color.parseColor.
            holder.getBinding().card.setCardBackgroundColor(Color.parseColor(TimeFormatUtils.colorForPeriod(item.getLicenseType())));
            // Find the instance this license is bound to, if any
            ResponseInstanceList.InstancesBean instancesBean = null;
            // instancesBean is set back to null after each phone that does not match. After the
            // loop it therefore holds the first phone whose id equals the license's bind id, or
            // null when none matches or the list is null.
            if (instancesBeanList != null) {
                for (int index = 0; index < instancesBeanList.size(); index++) {
                    instancesBean = instancesBeanList.get(index);
                    if (instancesBean.getInstanceId() == item.getBindInstance()) {
                        break;
                    }
                    instancesBean = null;
                }
            }
            if (instancesBean != null) {
                holder.getBinding().subtitleText.setText(instancesBean.getAppName() + getString(R.string.active));
                // A recycled holder may still carry the listener from the unbound branch, so it is
                // cleared here.
                holder.getBinding().subtitleText.setOnClickListener(null);
            } else {
                holder.getBinding().subtitleText.setText(getString(R.string.not_bound));
                // An unbound license's subtitle is tappable; when the network check passes, it
                // switches MainActivity to tab 0.
                holder.getBinding().subtitleText.setOnClickListener((v) -> {
                    if (AppPrefs.checkNetwork()) {
                        ((MainActivity) getActivity()).switchTab(0);
                    }
                });
            }
        }
    }

    /**
     * Binds the single balance card. It shows the remaining-resource title, the expiry date and a
     * hint built from the card's label.
     */
    public class TimeCardBinder extends BindingItemViewBinder<LabelCountTime, StatusCardBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_vm_time_card;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<StatusCardBinding> holder, LabelCountTime item) {
            super.bindItem(holder, item);
            holder.getBinding().titleText.setText(getContext().getString(R.string.resource_left));
            // A count of 0 shows a placeholder instead of a formatted expiry date.
            if (item.getCount() == 0) {
                holder.getBinding().valueText.setText(getString(R.string.expire_date, "--:--:--"));
            } else {
                holder.getBinding().valueText.setText(getString(R.string.expire_date, TimeFormatUtils.formatDate(item.getTime())));
            }

            holder.getBinding().footerText.setText(getContext().getString(R.string.lucky_hint, item.getLabel()));

            // The subtitle is hidden here; LicenseBinder makes it visible again when the shared
            // layout is reused for a license.
            holder.getBinding().subtitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a section header row from its SingleLabel text.
     */
    public class SectionHeaderBinder extends BindingItemViewBinder<SingleLabel, TextLinearBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_vm_title_layout;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<TextLinearBinding> holder, SingleLabel item) {
            super.bindItem(holder, item);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.getBinding().titleText.getLayoutParams();
            // The times header, which hashMap2ArrayList always places first, gets a 20 dp top
            // margin and every other header 10 dp. Both branches set the margin because header
            // holders are recycled between sections.
            if (!getResources().getString(R.string.resource_times).equals(item.getLabel())) {
                layoutParams.topMargin = DeviceUtils.dpToPx(10);
            } else {
                layoutParams.topMargin = DeviceUtils.dpToPx(20);
            }
            holder.getBinding().titleText.setLayoutParams(layoutParams);
            holder.getBinding().titleText.setText(item.getLabel());
        }
    }
}
