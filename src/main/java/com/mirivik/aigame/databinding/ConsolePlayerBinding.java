/*
 * Binds the console screen and keeps the player's height in step with
 * DeviceUtils.getFrameHeight(). The screen is a FrameLayout root holding a player view, a cover
 * layout, a script container and a title. The constructor maps five slots, passes them to
 * ConsoleViewBinding, clears the tags and calls invalidateAll. The rebind this requests runs
 * executeBindings, which applies the height while bit 0 is dirty. The height is read only at bind
 * time, so a later change in frame height takes effect only after invalidateAll is called again.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;
import com.zenralix.pscplayer.PSCPlayerView;
import com.mirivik.aigame.module.console.ConsoleCoverLayout;
import com.mirivik.aigame.module.guide.ScriptLayoutContainer;
import com.mirivik.aigame.recycler.BindingAdapters;
import com.mirivik.aigame.utility.DeviceUtils;

public class ConsolePlayerBinding extends ConsoleViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // Slots 2 to 4 come by id; the root and the player in slot 1 are found through their tags,
        // which the constructor clears.
        ids.put(R.id.cover_layout, 2);
        sViewsWithIds.put(R.id.script_container, 3);
        sViewsWithIds.put(R.id.console_title, 4);
    }

    public ConsolePlayerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((1 & dirtyFlags) != 0) {
            BindingAdapters.setHeight(this.playerView, DeviceUtils.getFrameHeight());
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ConsolePlayerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow ConsoleViewBinding's parameter order: cover slot 2, title 4, root 0,
        // script container 3, player 1.
        super(bindingComponent, view, 0, (ConsoleCoverLayout) bindings[2], (TextView) bindings[4], (FrameLayout) bindings[0], (ScriptLayoutContainer) bindings[3], (PSCPlayerView) bindings[1]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        this.playerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
