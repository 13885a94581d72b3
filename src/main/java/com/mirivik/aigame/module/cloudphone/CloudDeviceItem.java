/*
 * A FrameLayout that inflates the cloud device row layout into itself on construction.
 * attachToRoot is true, so the layout becomes its child; the returned binding is not kept.
 */
package com.mirivik.aigame.module.cloudphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;

public class CloudDeviceItem extends FrameLayout {

    public CloudDeviceItem(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(layoutInflater, R.layout.item_cloud_device, this, true);
    }
}
