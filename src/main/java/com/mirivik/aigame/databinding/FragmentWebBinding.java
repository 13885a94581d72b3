/*
 * Binds a web fragment layout. mapBindings fills a 5-slot array from the root: slot 0 is the root
 * LinearLayout and slots 1 to 4 are the toolbar space, web frame, WebView and progress bar, found
 * by id. Construction clears the layout tag, tags the root with this binding and marks it dirty.
 * executeBindings only resets that flag under the instance lock.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mirivik.aigame.R;

public class FragmentWebBinding extends FragmentWebBaseBinding {

  private static final IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds;
  private final LinearLayout root;
  private long dirtyFlags = -1L;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar_root, 1);
    viewsWithIds.put(R.id.web_root, 2);
    viewsWithIds.put(R.id.web_view, 3);
    viewsWithIds.put(R.id.progress_bar, 4);
  }

  public FragmentWebBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private FragmentWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the base constructor, so slot 4 is passed first and slot 3 last.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.Space) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (android.webkit.WebView) bindings[3]
        );
    this.root = (android.widget.LinearLayout) bindings[0];
    // Clears the data-binding tag on the root so the view keeps no stale marker.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {

    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
