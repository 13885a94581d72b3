/*
 * Inflation-time binding for a web page layout rooted in a FrameLayout with four tagged children:
 * a web view, an empty-state layout, a progress bar and a message text. All four go to the
 * superclass, and the root is kept here. A lock-guarded dirty flag is raised by invalidateAll and
 * cleared by executeBindings, which binds no values.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;

public class WebPageBinding extends WebViewBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final FrameLayout rootFrame;

  private long dirtyFlags = -1;
  public WebPageBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and web_scroller, web_empty, web_progress and web_message_text at
    // 1 to 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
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
    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order follows the superclass parameters: the empty-state layout (2), the message text (4),
    // the progress bar (3) and the WebView (1). The view in slot 1 must inflate as a WebView, or
    // this cast throws ClassCastException.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ProgressBar) bindings[3]
        , (android.webkit.WebView) bindings[1]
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
        sViewsWithIds.put(R.id.web_scroller, 1);
        sViewsWithIds.put(R.id.web_empty, 2);
        sViewsWithIds.put(R.id.web_progress, 3);
        sViewsWithIds.put(R.id.web_message_text, 4);
    }
}
