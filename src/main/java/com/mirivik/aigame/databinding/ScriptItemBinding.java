package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.mirivik.aigame.R;
import com.mirivik.aigame.module.script.TagsView;

/**
 * Binding for layout/item_script_item: one script of a game; variable 1 is the script, whose name and description it shows.
 */
public class ScriptItemBinding extends ScriptItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.script_icon, 1);
        sViewsWithIds.put(R.id.author_avatar, 4);
        sViewsWithIds.put(R.id.hot_value, 5);
        sViewsWithIds.put(R.id.app_tags_cafe, 6);
        sViewsWithIds.put(R.id.create_button, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private com.mirivik.aigame.module.script.model.ResponseAppScriptList.ScriptsBean mScript;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScriptItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ScriptItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TagsView) bindings[6]
            , (Button) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setScript((com.mirivik.aigame.module.script.model.ResponseAppScriptList.ScriptsBean) variable);
            return true;
        }
        return false;
    }

    public void setScript(@Nullable com.mirivik.aigame.module.script.model.ResponseAppScriptList.ScriptsBean script) {
        this.mScript = script;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mScript != null ? mScript.getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mScript != null ? mScript.getDescription() : null);
        }
    }
}
