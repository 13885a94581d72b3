/*
 * A FrameLayout that inflates the cloud title row layout into itself as soon as it is constructed.
 * attachToRoot is true, and the binding returned by the inflate call is discarded.
 */
package com.mirivik.aigame.module.cloudphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;

public class CloudTitleItem extends FrameLayout {

    public CloudTitleItem(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(layoutInflater, R.layout.item_cloud_title, this, true);
    }
}
