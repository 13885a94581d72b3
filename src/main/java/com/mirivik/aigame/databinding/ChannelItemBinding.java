package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for one channel row: its name.
 */
public abstract class ChannelItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView channelName;

    protected ChannelItemBinding(Object bindingComponent, View root, int localFieldCount
        , TextView channelName) {
        super(bindingComponent, root, localFieldCount);
        this.channelName = channelName;
    }
}
