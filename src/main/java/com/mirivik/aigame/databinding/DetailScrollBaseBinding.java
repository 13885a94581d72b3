package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a scrolling panel of titled values with a notice text and a divider.
 */
public abstract class DetailScrollBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView hyldText9;
    @NonNull
    public final TextView hyldText4;
    @NonNull
    public final TextView hyldText7;
    @NonNull
    public final TextView hyldText5;
    @NonNull
    public final TextView hyldText10;
    @NonNull
    public final TextView hyldText11;
    @NonNull
    public final TextView hyldText8;
    @NonNull
    public final TextView hyldText6;
    @NonNull
    public final TextView hyldText3;
    @NonNull
    public final TextView timeTitle;
    @NonNull
    public final TextView hyldText12;
    @NonNull
    public final TextView hyldText13;
    @NonNull
    public final View timeDivider;

    protected DetailScrollBaseBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout timeLayout
        , TextView noticeText
        , TextView hyldText9
        , TextView hyldText4
        , TextView hyldText7
        , TextView hyldText5
        , TextView hyldText10
        , TextView hyldText11
        , TextView hyldText8
        , TextView hyldText6
        , TextView hyldText3
        , TextView timeTitle
        , TextView hyldText12
        , TextView hyldText13
        , View timeDivider) {
        super(bindingComponent, root, localFieldCount);
        this.timeLayout = timeLayout;
        this.noticeText = noticeText;
        this.hyldText9 = hyldText9;
        this.hyldText4 = hyldText4;
        this.hyldText7 = hyldText7;
        this.hyldText5 = hyldText5;
        this.hyldText10 = hyldText10;
        this.hyldText11 = hyldText11;
        this.hyldText8 = hyldText8;
        this.hyldText6 = hyldText6;
        this.hyldText3 = hyldText3;
        this.timeTitle = timeTitle;
        this.hyldText12 = hyldText12;
        this.hyldText13 = hyldText13;
        this.timeDivider = timeDivider;
    }
}
