/*
 * Base for data-bound screens. onCreate inflates the subclass's layout into binding and then calls
 * initViews, so initViews can already use binding. One LoadingDialog, created on first use, backs
 * showProgress, showProgressSticky and hideProgress. A DisposableManager, also created on first
 * use, collects the Rx subscriptions passed to onStatus or addDisposable. onDestroy clears those
 * subscriptions before the superclass teardown and releases the dialog after it.
 */
package com.mirivik.aigame.base;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.support.support.resource.DisposableManager;
import com.mirivik.aigame.utility.LoadingDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import me.drakeet.support.toast.ToastCompat;

public abstract class BaseActivity<T extends ViewDataBinding> extends RxAppCompatActivity {

    protected T binding;
    private LoadingDialog loadingDialog;

    /**
     * Returns without showing anything while the activity is finishing. Otherwise the dialog is
     * created once and reused, and the flag goes to LoadingDialog.show unchanged: true from
     * showProgress, false from showProgressSticky.
     */
    private void showProgressInner(boolean enable) {
        if (isFinishing()) {
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(enable);
    }

    public void showToast(String msg) {
        ToastCompat.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * The null check is needed because the manager only exists after the first onStatus call.
     */
    public void clearDisposables() {
        if (null != disposables) {
            disposables.clear();
        }
    }

    public void hideProgress() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutRes = getLayoutId();
        // A layout id of 0 or less skips both setContentView and initViews, so binding stays null
        // and the subclass must set up its own content.
        if (layoutRes > 0) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            binding = DataBindingUtil.setContentView(this, layoutRes);
            initViews();
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared before super.onDestroy, so no callback reaches a screen that
        // is being torn down.
        clearDisposables();
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.release();
            // Nulling the field means a later show builds a new dialog instead of reusing the
            // released one.
            loadingDialog = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public void showProgress() {
        showProgressInner(true);
    }

    public void showProgressSticky() {
        showProgressInner(false);
    }

    private DisposableManager disposables;

    /**
     * Creates the manager on the first call, so screens that never subscribe allocate nothing.
     */
    public void onStatus(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new DisposableManager();
        }
        disposables.add(disposable);
    }

    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        onStatus(disposable);
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    /**
     * The Kotlin screens' name for the binding.
     */
    protected T getMRootBinding() {
        return binding;
    }

    /**
     * Makes the layout's toolbar the action bar; screens set its title and up arrow.
     */
    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
