/*
 * Binds a layout whose root LinearLayout holds a container FrameLayout, a DisableScrollViewPager
 * and a BottomNavigationView. ViewDataBinding.mapBindings sorts the view tree into slots, and the
 * constructor passes the pager, the navigation view and an included free-prompt binding up to
 * ActivityMainBinding. No variables are declared, so the only binding work is to forward
 * invalidation and execution to the included layout. Construction ends in invalidateAll, which
 * sets dirty bit 0x2 and schedules a rebind. executeBindings then clears the flags and runs the
 * included binding.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mirivik.aigame.R;
import com.mirivik.aigame.base.DisableScrollViewPager;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots in all: 0 root, 1 container, 2 included binding, 3 pager, 4 navigation.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The included layout sits inside the view in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_2hours_free_prompt"},
            new int[] {2},
            new int[] {R.layout.layout_2hours_free_prompt});
        // Views found by id go to fixed slots, so these numbers must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.navigation, 4);
    }
    // views
    @NonNull
    private final LinearLayout mRoot;
    @NonNull
    private final FrameLayout mContainer;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the five-slot array that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FreePromptBinding) bindings[2]
            , (BottomNavigationView) bindings[4]
            , (DisableScrollViewPager) bindings[3]
            );
        this.mRoot = (LinearLayout) bindings[0];
        // The tag used to locate the root during mapping is cleared once the root is captured.
        this.mRoot.setTag(null);
        this.mContainer = (FrameLayout) bindings[1];
        this.mContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags: the all-ones starting value becomes just
                // bit 0x2, which is still nonzero and so still pending.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        freeGetLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (freeGetLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a rebind request made during that run
            // sets them again.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, inside this pass.
        ViewDataBinding.executeBindingsOn(freeGetLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
}
