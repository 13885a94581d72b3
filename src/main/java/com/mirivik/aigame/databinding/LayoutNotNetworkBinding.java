package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the network-error state: the retry button.
 */
public abstract class LayoutNotNetworkBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;

    protected LayoutNotNetworkBinding(Object bindingComponent, View root, int localFieldCount
        , Button retryButton) {
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
    }
}
