/*
 * Fragment counterpart of the activity base. onCreateView inflates getBindLayout into
 * mDataBinding, calls init and returns the binding's root. A loading dialog is created on first
 * use against the host activity and released in onDestroyView, so its lifetime follows the
 * fragment's view rather than the fragment itself.
 */
package com.mirivik.aigame.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.utility.EscapeProguard;
import com.mirivik.aigame.utility.LoadingDialog;

public abstract class BaseFragment<T extends ViewDataBinding> extends
        com.trello.rxlifecycle3.components.support.RxFragment implements EscapeProguard {

    protected T mDataBinding;
    private LoadingDialog mDialog;

    /**
     * Skips showing when the fragment is detached (no activity) or the host is already finishing.
     */
    private void showProgressInner(boolean enable) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null == mDialog) {
            mDialog = new LoadingDialog(getActivity());
        }
        mDialog.show(enable);
    }

    /**
     * Finishes the host at most once and does nothing when the fragment is detached.
     */
    protected void finishActivity() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void hideProgress() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false keeps the root out of the container, because the fragment manager attaches
        // the returned view itself. init runs only after mDataBinding is assigned.
        mDataBinding = DataBindingUtil.inflate(inflater, getBindLayout(), container, false);
        init();
        return mDataBinding.getRoot();
    }

    protected abstract int getBindLayout();

    protected abstract void init();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The dialog is released with the view and nulled, so a re-created view builds a fresh
        // dialog.
        if (mDialog != null) {
            mDialog.release();
            mDialog = null;
        }
        super.onDestroyView();
    }

    public void showProgress() {
        showProgressInner(true);
    }

    public void showProgressSticky() {
        showProgressInner(false);
    }


}
