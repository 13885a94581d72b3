/*
 * Binds a screen built around a WebView, as an H5ScriptConfigBinding. The LinearLayout root holds
 * an app bar with toolbar, title and share image; a content frame with the WebView and an included
 * no-network layout; and a tool row of a back image, four icons and a status text. No variables
 * are declared, so the work is keeping the included binding in step: invalidateAll,
 * hasPendingBindings and executeBindings each forward to mNetworkStatus. The constructor maps
 * fifteen slots, passes the root, thirteen other views and the included binding to the base, and
 * ends with invalidateAll.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mirivik.aigame.R;

public class WebViewActivityBindingImpl extends H5ScriptConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 root, 1 content frame, 2 included binding, 3 to 14 views by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The no-network layout is included inside the frame at slot 1, and its binding goes to
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_not_network"},
            new int[] {2},
            new int[] {R.layout.layout_not_network});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.h5_title, 5);
        sViewsWithIds.put(R.id.share_image_layout, 6);
        sViewsWithIds.put(R.id.script, 7);
        sViewsWithIds.put(R.id.h5_tool_row, 8);
        sViewsWithIds.put(R.id.back_image, 9);
        sViewsWithIds.put(R.id.h5_icon_1, 10);
        sViewsWithIds.put(R.id.h5_icon_2, 11);
        sViewsWithIds.put(R.id.h5_icon_3, 12);
        sViewsWithIds.put(R.id.h5_icon_4, 13);
        sViewsWithIds.put(R.id.h5_status_text, 14);
    }

    public WebViewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WebViewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base argument order differs from slot order (the icons go 13, 10, 12, 11), so each cast
        // index must stay paired with its base parameter.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[9]
            , (ImageView) bindings[6]
            , (ImageView) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[8]
            , (LayoutNotNetworkBinding) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (Toolbar) bindings[4]
            , (WebView) bindings[7]
            );
        // The mapping tags on the frame and the root are cleared.
        this.mContentFrame.setTag(null);
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        mNetworkStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending included binding makes this binding pending as well.
        if (mNetworkStatus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the child runs, so a rebind request made during its run is kept.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, within this pass.
        ViewDataBinding.executeBindingsOn(mNetworkStatus);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
