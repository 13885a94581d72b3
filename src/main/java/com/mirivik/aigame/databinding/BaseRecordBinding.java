package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a record list with its empty text.
 */
public abstract class BaseRecordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout last30daysRecord;
    @NonNull
    public final RecyclerView viewPlaceHolder;
    @NonNull
    public final TextView noContent;
    @NonNull
    public final View rightBckground;

    protected BaseRecordBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout last30daysRecord
        , RecyclerView viewPlaceHolder
        , TextView noContent
        , View rightBckground) {
        super(bindingComponent, root, localFieldCount);
        this.last30daysRecord = last30daysRecord;
        this.viewPlaceHolder = viewPlaceHolder;
        this.noContent = noContent;
        this.rightBckground = rightBckground;
    }
}
