/*
 * Binds a script panel that includes four child layouts inside a FrameLayout root and hands all
 * binding work to them. The static block tells mapBindings which slots hold the includes, and the
 * private constructor passes the four child bindings and three views to the base class.
 * invalidateAll, executeBindings and hasPendingBindings each handle this binding's own flag first
 * and then reach all four children.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class ScriptPanelBinding extends ScriptPanelBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;

    static {
        // Slot 0, the root, hosts all four includes, whose bindings land in slots 1–4 in the
        // listed order. Slot 3 (layout_get_script_status_failed) is cast to
        // LoadingOverlayBaseBinding in the constructor.
        includes.setIncludes(0, new String[]{"layout_script_webview", "layout_show_script", "layout_get_script_status_failed", "layout_guide_login"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.layout_script_webview, R.layout.layout_show_script, R.layout.layout_get_script_status_failed, R.layout.layout_guide_login});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.script_content_frame, 5);
        viewsWithIds.put(R.id.script_layout, 6);
    }

    public ScriptPanelBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The children run in slot order, after this binding's own flag is cleared.
        ViewDataBinding.executeBindingsOn(this.scriptWebview);
        ViewDataBinding.executeBindingsOn(this.showScript);
        ViewDataBinding.executeBindingsOn(this.loadingOverlay);
        ViewDataBinding.executeBindingsOn(this.guideLogin);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first dirty child; the lock above covers only this binding's own flag.
        return this.scriptWebview.hasPendingBindings() || this.showScript.hasPendingBindings() || this.loadingOverlay.hasPendingBindings() || this.guideLogin.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 (value 16); any nonzero value counts as pending.
            this.mDirtyFlags = 16L;
        }
        this.scriptWebview.invalidateAll();
        this.showScript.invalidateAll();
        this.loadingOverlay.invalidateAll();
        this.guideLogin.invalidateAll();
        requestRebind();
    }

    private ScriptPanelBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // 4 is the local field count given to ViewDataBinding. The include order in the static
        // table and the casts here must change together, since both refer to slots 1–4.
        super(bindingComponent, view, 4, (FrameLayout) objArr[5], (GuideLoginBinding) objArr[4], (ShowScriptBinding) objArr[2], (LoadingOverlayBaseBinding) objArr[3], (FrameLayout) objArr[0], (LinearLayout) objArr[6], (ScriptWebviewBinding) objArr[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
