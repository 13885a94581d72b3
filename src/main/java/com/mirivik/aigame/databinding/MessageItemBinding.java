/*
 * Binds one message row. setMessage stores the message, raises flag bit 0x1 and requests a rebind,
 * and invalidateAll raises bit 0x2. executeBindings takes and clears the flags under the lock.
 * When either bit is set, it reads the body, the first and last markers and the formatted push
 * time, writes the text into the two text views and sets the container's top and bottom padding
 * from dimension resources.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;
import com.mirivik.aigame.module.message.MessageItemAdapter;
import com.mirivik.aigame.module.message.VMMessage;

public class MessageItemBinding extends TextPairBinding2  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
  private final LinearLayout container;

  private long dirtyFlags = -1;
  public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0 and two text views at 1 and 2. Because sViewsWithIds is null, all
    // three are found by their tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 2 is handled. Its value is cast to VMMessage, so a value of another type
      // under that id throws ClassCastException. Any other id returns false.
      if (2 == variableId) {
        setMessage((com.mirivik.aigame.module.message.VMMessage) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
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
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]);
    // Clears the tags that mapBindings used to locate the title, root and subtitle views.
    this.mTitleView.setTag(null);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.mSubtitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A setMessage that arrives during this pass
    // therefore sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    com.mirivik.aigame.module.message.VMMessage message = mMessage;
    java.lang.String messageBody = null;
    boolean messageFirst = false;
    boolean messageLast = false;
    java.lang.String messageFormatPushTime = null;
    int messageFirstDimension = 0;
    int messageLastDimension = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null message the defaults stay: a null body and both markers false. That gives
        // top padding message_gap and bottom padding message_no_gap.
        if (message != null) {
            // read message.body
            messageBody = message.getBody();
            // read message.first
            messageFirst = message.isFirst();
            // read message.last
            messageLast = message.isLast();
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(messageFirst) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(messageLast) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


            // read MessageItemAdapter.formatPushTime(message)
            messageFormatPushTime = MessageItemAdapter.formatPushTime(message);
        // dimensions depend on whether the message is the first or the last one
        messageFirstDimension = ((int) (messageFirst ? container.getResources().getDimension(R.dimen.message_first_top) : container.getResources().getDimension(R.dimen.message_gap)));
        // Example: a message that is first but not last gets message_first_top above and
        // message_no_gap below. A message that is last but not first gets message_gap on both
        // sides. The int cast truncates the float pixel size that getDimension returns.
        messageLastDimension = ((int) (messageLast ? container.getResources().getDimension(R.dimen.message_gap) : container.getResources().getDimension(R.dimen.message_no_gap)));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // All four view writes run whenever bit 0x1 or 0x2 is set, so an invalidateAll rewrites
        // the texts and padding even when the message is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, messageBody);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.container, messageFirstDimension);
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.container, messageLastDimension);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, messageFormatPushTime);
    }
  }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
	public void setMessage(VMMessage message) {
		this.mMessage = message;
synchronized(this) {
	    dirtyFlags |= 0x1L;
}
		// Notifies observers of property id 2, the same id setVariable accepts, before requesting
		// the rebind that runs executeBindings.
		notifyPropertyChanged(2);
		super.requestRebind();
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
