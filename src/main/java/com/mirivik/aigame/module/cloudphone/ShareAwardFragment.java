/*
 * Fragment whose view is the fragment_share_award layout; newInstance builds it with a URL and a
 * progress-display flag stored in its argument bundle.
 */
package com.mirivik.aigame.module.cloudphone;

import android.os.Bundle;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseFragment;
import com.mirivik.aigame.databinding.ItemFrameBaseBinding;

public class ShareAwardFragment extends BaseFragment<ItemFrameBaseBinding> {

    public static final String TAG = ShareAwardFragment.class.getSimpleName();

    /**
     * Puts url under "EXTRA_URL" and showProgress under "EXTRA_SHOW_PROGRESS"; any code reading
     * them back from getArguments() must use these exact keys.
     */
    public static ShareAwardFragment newInstance(String url, boolean showProgress) {
        Bundle args = new Bundle();
        args.putString("EXTRA_URL", url);
        args.putBoolean("EXTRA_SHOW_PROGRESS", showProgress);
        ShareAwardFragment fragment = new ShareAwardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBindLayout() {
        return R.layout.fragment_share_award;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
