package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for up to six tabs and the config list of a script's settings.
 */
public abstract class AbstractRecyclerListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout tab1;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final LinearLayout tab3;
    @NonNull
    public final LinearLayout tab4;
    @NonNull
    public final LinearLayout tab5;
    @NonNull
    public final LinearLayout tab6;
    @NonNull
    public final TextView title1;
    @NonNull
    public final TextView title2;
    @NonNull
    public final TextView title3;
    @NonNull
    public final TextView title4;
    @NonNull
    public final TextView title5;
    @NonNull
    public final TextView title6;

    protected AbstractRecyclerListBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        , LinearLayout tab1
        , LinearLayout tab2
        , LinearLayout tab3
        , LinearLayout tab4
        , LinearLayout tab5
        , LinearLayout tab6
        , TextView title1
        , TextView title2
        , TextView title3
        , TextView title4
        , TextView title5
        , TextView title6) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.tab5 = tab5;
        this.tab6 = tab6;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
        this.title5 = title5;
        this.title6 = title6;
    }
}
