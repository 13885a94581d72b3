package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a scrolling panel: a title, eight key/value rows, a notice text and a divider.
 */
public abstract class BaseScrollDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final LinearLayout eighthValue;
    @NonNull
    public final TextView firstKey;
    @NonNull
    public final TextView firstValue;
    @NonNull
    public final TextView secondKey;
    @NonNull
    public final TextView thirdValue;
    @NonNull
    public final TextView fourthValue;
    @NonNull
    public final TextView fifthKey;
    @NonNull
    public final TextView thirdKey;
    @NonNull
    public final TextView fourthKey;
    @NonNull
    public final TextView secondValue;
    @NonNull
    public final TextView firstCell;
    @NonNull
    public final TextView sixthKey;
    @NonNull
    public final TextView seventhKey;
    @NonNull
    public final TextView seventhValue;
    @NonNull
    public final TextView fifthValue;
    @NonNull
    public final TextView sixthValue;
    @NonNull
    public final TextView eighthKey;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView timeTitle;
    @NonNull
    public final View timeDivider;

    protected BaseScrollDetailBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout timeLayout
        , LinearLayout eighthValue
        , TextView firstKey
        , TextView firstValue
        , TextView secondKey
        , TextView thirdValue
        , TextView fourthValue
        , TextView fifthKey
        , TextView thirdKey
        , TextView fourthKey
        , TextView secondValue
        , TextView firstCell
        , TextView sixthKey
        , TextView seventhKey
        , TextView seventhValue
        , TextView fifthValue
        , TextView sixthValue
        , TextView eighthKey
        , TextView noticeText
        , TextView timeTitle
        , View timeDivider) {
        super(bindingComponent, root, localFieldCount);
        this.timeLayout = timeLayout;
        this.eighthValue = eighthValue;
        this.firstKey = firstKey;
        this.firstValue = firstValue;
        this.secondKey = secondKey;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthKey = fifthKey;
        this.thirdKey = thirdKey;
        this.fourthKey = fourthKey;
        this.secondValue = secondValue;
        this.firstCell = firstCell;
        this.sixthKey = sixthKey;
        this.seventhKey = seventhKey;
        this.seventhValue = seventhValue;
        this.fifthValue = fifthValue;
        this.sixthValue = sixthValue;
        this.eighthKey = eighthKey;
        this.noticeText = noticeText;
        this.timeTitle = timeTitle;
        this.timeDivider = timeDivider;
    }
}
