package com.mirivik.aigame.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.RecyclerTitleBinding;
import com.mirivik.aigame.databinding.ToolbarRecyclerBinding;
import com.mirivik.aigame.module.login.model.CountryCodeContentItem;
import com.mirivik.aigame.module.login.model.CountryCodeModel;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Country code picker. The sections come from res/raw/country_code.json; a tap returns the chosen
 * country to the caller as the parcelable extra "countrysEntity" (request code 10001).
 */
public class CountryCodeActivity extends BaseActivity<ToolbarRecyclerBinding> implements CountrySelectListener {

    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CountryCodeActivity.class), 10001);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    protected void initViews() {
        initToolbar(binding.toolbar);
        getSupportActionBar().setTitle(R.string.country_code_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(CountryCodeModel.class, new SectionBinder());
        adapter.setItems(loadCountries());
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
    }

    private List<CountryCodeModel> loadCountries() {
        try (InputStream in = getResources().openRawResource(R.raw.country_code)) {
            return JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), CountryCodeModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    @Override
    public void onCountrySelected(CountryCodeModel.CountrysEntity entity) {
        setResult(RESULT_OK, new Intent().putExtra("countrysEntity", entity));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One section: its title over a list of its countries.
     */
    private class SectionBinder extends BindingItemViewBinder<CountryCodeModel, RecyclerTitleBinding> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_country_code;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void onBindViewHolder(@NonNull BindingViewHolder<RecyclerTitleBinding> holder, @NonNull CountryCodeModel item) {
            super.onBindViewHolder(holder, item);
            holder.getBinding().titleText.setText(item.getTitle());
            MultiTypeAdapter countries = new MultiTypeAdapter(item.getCountrys());
            countries.register(CountryCodeModel.CountrysEntity.class, new CountryBinder());
            holder.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(CountryCodeActivity.this));
            holder.getBinding().recyclerView.setAdapter(countries);
        }
    }

    private class CountryBinder extends ItemViewBinder<CountryCodeModel.CountrysEntity, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(new CountryCodeContentItem(parent.getContext())) { };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull CountryCodeModel.CountrysEntity item) {
            ((CountryCodeContentItem) holder.itemView).bind(item);
            holder.itemView.setOnClickListener(v -> onCountrySelected(item));
        }
    }
}
