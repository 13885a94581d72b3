/*
 * List row for one country entry: the constructor inflates the row layout into this frame, and
 * bind writes the entry's name into textThree and its number into textOne.
 */
package com.mirivik.aigame.module.login.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.ThreeTextBinding;

public class CountryCodeContentItem extends FrameLayout {
    public final ThreeTextBinding binding;

    public CountryCodeContentItem(Context context) {
        super(context);
        // Passing this with attach set to true makes the inflated layout a child of this frame;
        // callers reach its views through binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_country_code_content, this, true);
    }

    public void bind(CountryCodeModel.CountrysEntity countrysEntity) {
        binding.textThree.setText(countrysEntity.getName());
        binding.textOne.setText(countrysEntity.getNumber());
    }

}
