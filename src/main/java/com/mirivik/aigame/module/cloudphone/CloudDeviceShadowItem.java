/*
 * A FrameLayout that inflates the shadowed cloud device row layout as its own child when
 * constructed. attachToRoot is true and the resulting binding is discarded, so callers get only
 * the view.
 */
package com.mirivik.aigame.module.cloudphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;

public class CloudDeviceShadowItem extends FrameLayout {

    public CloudDeviceShadowItem(Context context) {
        super(context);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        DataBindingUtil.inflate(layoutInflater, R.layout.item_cloud_device_shadow, this, true);
    }
}
