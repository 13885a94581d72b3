package com.mirivik.aigame.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout/earnings_report_layout, the name its including layouts use; no view of it is read.
 */
public abstract class EarningsReportBinding extends ViewDataBinding {

    protected EarningsReportBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
