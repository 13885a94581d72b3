/*
 * Lists cloud phones in a vertical RecyclerView inside a swipe-refresh layout. init fills mData
 * with fixed placeholders, two title texts each followed by empty payloads, then notifies
 * CloudAdapter. The adapter picks a view type from each entry's class and position, and builds a
 * title row, a plain device row or a shadowed device row. When a user is logged in, init also
 * requests that user's account info.
 */
package com.mirivik.aigame.module.cloudphone;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.base.BaseViewHolder;
import com.mirivik.aigame.base.Payload;
import com.mirivik.aigame.databinding.FragmentRefreshBaseBinding;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.DeviceUtils;

import java.util.ArrayList;

public class CloudPhoneFragment extends BaseFragment<FragmentRefreshBaseBinding> {

    public static final String TAG = CloudPhoneFragment.class.getSimpleName();

    public static CloudPhoneFragment newInstance(Bundle bundle) {
        CloudPhoneFragment fragment = new CloudPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getBindLayout() {
        return R.layout.fragment_cloud_phone;
    }

    @Override
    protected void init() {
        // Pads the footer by the status bar height.
        DeviceUtils.applyStatusBarPadding(mDataBinding.footer);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        mCloudAdapter = new CloudAdapter();
        mDataBinding.recyclerView.setLayoutManager(layoutManager);
        mDataBinding.recyclerView.setItemAnimator(itemAnimator);
        mDataBinding.recyclerView.setAdapter(mCloudAdapter);
        // Resulting layout: index 0 is a title, index 1 a device, index 2 a title and indexes 3 to
        // 8 devices.
        mData.add(Payload.TextPayload.create("无限时云手机"));
        mData.add(Payload.EmptyPayload.create());
        mData.add(Payload.TextPayload.create("计时云手机"));
        mData.add(Payload.EmptyPayload.create());
        mData.add(Payload.EmptyPayload.create());
        mData.add(Payload.EmptyPayload.create());
        mData.add(Payload.EmptyPayload.create());
        mData.add(Payload.EmptyPayload.create());
        mData.add(Payload.EmptyPayload.create());
        // The adapter was attached before mData was filled, so it must be told about the new
        // entries.
        mCloudAdapter.notifyDataSetChanged();
        mDataBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // With no logged-in user, the account request is skipped.
        if (userInfo != null) {
            RxSchedulers.subscribeAsync(ApiProvide.requestAccountInfo(userInfo.getUserId(), userInfo.getToken()), responseAccountInfo -> {
                String text = "response:" + responseAccountInfo.toString();
            });
        }

    }

    private ArrayList<Object> mData = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType; any type other than the two device codes builds
     * a title row.
     */
    private int typeTitle = 0;
    private int typeDevice = 1;
    private int typeDeviceWithShadow = 2;
    private CloudAdapter mCloudAdapter;

    /**
     * A raw adapter whose rows are FrameLayout items wrapped in BaseViewHolder.
     */
    class CloudAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder;
            // Device rows are 76dp high and title rows 44dp, both full width.
            if (viewType == typeDevice) {
                FrameLayout view = new CloudDeviceItem(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(76)));
                holder = new BaseViewHolder(view);

            } else if (viewType == typeDeviceWithShadow) {
                FrameLayout view = new CloudDeviceShadowItem(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(76)));
                holder = new BaseViewHolder(view);
            } else {
                FrameLayout view = new CloudTitleItem(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(44)));
                holder = new BaseViewHolder(view);
            }
            return holder;
        }

        /**
         * Rows show only their inflated layouts; no content from mData is applied here.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }


        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {

            // An EmptyPayload is shadowed when it is last or at index 1; other EmptyPayloads are
            // plain, and everything else is a title. With the current data, index 1 and index 8
            // are shadowed and indexes 3 to 7 are plain.
            if (mData.get(position) instanceof Payload.EmptyPayload) {
                if(position == mData.size() - 1) {
                    return typeDeviceWithShadow;
                } else if(position == 1) {
                    return typeDeviceWithShadow;
                } else {
                    return typeDevice;
                }
            } else {
                return typeTitle;
            }
        }
    }
}
