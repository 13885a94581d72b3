package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the expiry texts of a record.
 */
public abstract class ItemRecordTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView expiredPointNumber;
    @NonNull
    public final TextView expiredEndate;
    @NonNull
    public final TextView expiredPoint;
    @NonNull
    public final TextView expiredDescription;
    @NonNull
    public final TextView endLimitDateNumber;
    @NonNull
    public final TextView endLimitNumber;
    @NonNull
    public final TextView limitEndDate;

    protected ItemRecordTextBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView expiredPointNumber
        , TextView expiredEndate
        , TextView expiredPoint
        , TextView expiredDescription
        , TextView endLimitDateNumber
        , TextView endLimitNumber
        , TextView limitEndDate) {
        super(bindingComponent, root, localFieldCount);
        this.expiredPointNumber = expiredPointNumber;
        this.expiredEndate = expiredEndate;
        this.expiredPoint = expiredPoint;
        this.expiredDescription = expiredDescription;
        this.endLimitDateNumber = endLimitDateNumber;
        this.endLimitNumber = endLimitNumber;
        this.limitEndDate = limitEndDate;
    }
}
