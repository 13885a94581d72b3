/*
 * Binds a profile card whose root LinearLayout also serves as the superclass's container. The only
 * binding work is sizing. Whenever bit 0x1 is set, executeBindings sets the container's layout
 * height and width from DeviceUtils. invalidateAll sets that bit, so the size is applied on the
 * first pass and again after every invalidation.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;
import com.mirivik.aigame.recycler.BindingAdapters;
import com.mirivik.aigame.utility.DeviceUtils;

public class ProfileBinding2 extends AvatarCardBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

  private long dirtyFlags = -1;
  public ProfileBinding2(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root at 0 and the five ids from the static block at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, and the copy decides whether to
            // resize, so a concurrent invalidateAll is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The sizes are read from DeviceUtils on each pass rather than stored, so every
            // invalidateAll applies whatever those methods return at that moment.
            BindingAdapters.setLayoutHeight(this.mContainer, DeviceUtils.getProfileHeight());
            BindingAdapters.setLayoutWidth(this.mContainer, DeviceUtils.getProfileWidth());
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root (slot 0) is passed as the first view, which is why this class keeps no separate
    // root field. The remaining slots follow the superclass order 3, 1, 2, 5, 4.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root layout, which is
        // located by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_background, 1);
        sViewsWithIds.put(R.id.profile_container, 2);
        sViewsWithIds.put(R.id.profile_arrow, 3);
        sViewsWithIds.put(R.id.profile_avatar, 4);
        sViewsWithIds.put(R.id.profile_name, 5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
