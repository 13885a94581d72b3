/*
 * Inflation-time binding for a layout rooted in a FrameLayout with nine tagged children. The
 * public constructor maps them into ten slots, and the private one casts each slot to its widget
 * type and passes all nine to the superclass in the superclass's own order. A lock-guarded dirty
 * flag is raised by invalidateAll, which then requests a rebind, and cleared by executeBindings,
 * which sets nothing on the views.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class GuideBinding extends BottomControlBinding2  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final FrameLayout rootFrame;

  private long dirtyFlags = -1;
  public GuideBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root at 0 and the nine ids from the static block at 1 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }


    @Override
    protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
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
    private GuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order 2, 6, 9, 1, 8, 7, 3, 5, 4, matching the superclass parameters
    // rather than slot numbers. Slot 9 must inflate as a BottomFloatingControlView and slot 8 as a
    // CircleImageView; otherwise these casts throw ClassCastException at construction. Slot 4 is
    // only required to be a View.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (com.mirivik.aigame.module.guide.BottomFloatingControlView) bindings[9]
        , (android.widget.LinearLayout) bindings[1]
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[4]
        );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    // Clears the tag that mapBindings used to find the root.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.control_bce_key, 1);
        sViewsWithIds.put(R.id.bce_notice, 2);
        sViewsWithIds.put(R.id.control_android_trigger, 3);
        sViewsWithIds.put(R.id.bce_chat, 4);
        sViewsWithIds.put(R.id.control_ios_button, 5);
        sViewsWithIds.put(R.id.control_control_seize, 6);
        sViewsWithIds.put(R.id.control_ios_unbind_avatar, 7);
        sViewsWithIds.put(R.id.control_tail_empty, 8);
        sViewsWithIds.put(R.id.control_ios_setting, 9);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
