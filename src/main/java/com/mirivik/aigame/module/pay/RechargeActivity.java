/*
 * Shows purchasable SKUs in two two-column grids and hands the chosen SKU to PayOrderActivity.
 * SKUs whose type is "hour" go in one grid and all other types go in the other. initViews builds
 * both grids, then loads the product list asynchronously; the response callback splits the list,
 * picks a starting selection and calls refreshPrice. selectedSku is shared state: the response
 * callback, each cell's click listener and the purchase button all read or replace it, and each
 * cell draws its highlighted or plain style from it when bound. The purchase listener and
 * refreshPrice both read selectedSku, so they depend on a successful load having set it.
 */
package com.mirivik.aigame.module.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ScrollContentBinding;
import com.mirivik.aigame.databinding.SkuItemBinding;
import com.mirivik.aigame.module.cloudphone.TimeFormatUtils;
import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.rx.RxSchedulers;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.widgets.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RechargeActivity extends BaseActivity<ScrollContentBinding> {
    /**
     * Filled only by the product response callback, which appends to these lists; they start empty
     * in initRecyclerViews and are the same list objects later handed to the adapters.
     */
    private List<ResponseProduct.SkuListBean> dayProducts;
    private List<ResponseProduct.SkuListBean> hourProducts;
    /**
     * Starts null. A load sets it to the SKU flagged as default-select, or else to the first SKU
     * in the response. Each cell click replaces it.
     */
    private ResponseProduct.SkuListBean selectedSku;
    private MultiTypeAdapter dayAdapter;
    private MultiTypeAdapter hourAdapter;

    private GridLayoutManager dayLayoutManager;
    private GridLayoutManager hourLayoutManager;

    /**
     * Starts the screen with no extras; nothing in this activity reads the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        String message = "RechargeActivity:" + intent.toUri(0);
        context.startActivity(intent);
    }

    /**
     * Must run before the product request returns, because the response callback writes into the
     * lists and adapters created here.
     */
    private void initRecyclerViews() {
        dayAdapter = new MultiTypeAdapter();
        hourAdapter = new MultiTypeAdapter();
        // Each adapter gets its own SkuAdapter instance. Both bind cells the same way and both
        // read the shared selectedSku.
        dayAdapter.register(ResponseProduct.SkuListBean.class, new SkuAdapter());
        hourAdapter.register(ResponseProduct.SkuListBean.class, new SkuAdapter());
        dayLayoutManager = new GridLayoutManager(this, 2);
        hourLayoutManager = new GridLayoutManager(this, 2);

        // listView shows the non-hour SKUs through dayAdapter, and recyclerView shows the hour
        // SKUs through hourAdapter. Both use 5 dp spacing; only the last decoration argument
        // differs.
        binding.listView.setLayoutManager(dayLayoutManager);
        binding.listView.addItemDecoration(GridSpacingItemDecoration.create(2, DeviceUtils.dpToPx(5), false));

        binding.recyclerView.setLayoutManager(hourLayoutManager);
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration.create(2, DeviceUtils.dpToPx(5), true));

        dayProducts = new ArrayList<>();
        hourProducts = new ArrayList<>();

        binding.recyclerView.setAdapter(hourAdapter);
        binding.listView.setAdapter(dayAdapter);
    }

    @Override
    protected void initViews() {
        DeviceUtils.applyStatusBarPadding(binding.appBar);
        initToolbar(binding.toolbar);
        setActionBarTitle(getString(2131624257));
        initRecyclerViews();
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // The progress indicator is hidden on both the success and the error path.
        showProgress();
        RxSchedulers.subscribeAsync(ApiProvide.requestProduct(userInfo.getToken(), userInfo.getUserId(), -1), responseProduct -> {
            hideProgress();
            binding.scrollView.setVisibility(View.VISIBLE);
            // Codes 401, 402 and 403 close the screen. finish() does not leave the lambda, so the
            // checks below still run, but none of these codes equals 0, so the list branch is
            // skipped.
            if (null != responseProduct && (responseProduct.getErrcode() == 402 || responseProduct.getErrcode() == 401 || responseProduct.getErrcode() == 403)) {
                finish();
            }
            // A list is accepted only when errcode is 0 and errmsg is exactly "SUCCESS".
            if (responseProduct.getErrcode() == 0 && "SUCCESS".equals(responseProduct.getErrmsg())) {
                List<ResponseProduct.SkuListBean> skuListBeans = responseProduct.getSkuList();
                for (int i = 0; i < skuListBeans.size(); i++) {
                    ResponseProduct.SkuListBean skuListBean = skuListBeans.get(i);
                    // Only the exact type "hour" goes to the hour grid. "day", any other value and
                    // a null type all fall to the other grid.
                    if ("hour".equals(skuListBean.getType())) {
                        hourProducts.add(skuListBean);
                    } else {
                        dayProducts.add(skuListBean);
                    }
                    // The loop keeps overwriting, so if several SKUs are flagged, the last flagged
                    // one wins.
                    if (skuListBean.isDefaultSelect()) {
                        selectedSku = skuListBean;
                    }
                }
                // With no hour SKUs, the title and card views are hidden.
                if (null != hourProducts && hourProducts.size() == 0) {
                    binding.titleView.setVisibility(View.GONE);
                    binding.cardView.setVisibility(View.GONE);
                }
                // Fallback selection is the first SKU in server order, which may sit in either
                // grid. An empty list leaves selectedSku null, so refreshPrice is skipped below.
                if (null == selectedSku && !skuListBeans.isEmpty()) {
                    selectedSku = skuListBeans.get(0);
                }
                // notifyDataSetChanged rebinds every cell, so each one redraws its highlight
                // against the new selectedSku.
                dayAdapter.setItems(dayProducts);
                dayAdapter.notifyDataSetChanged();
                hourAdapter.setItems(hourProducts);
                hourAdapter.notifyDataSetChanged();
                if (null != selectedSku) {
                    refreshPrice();
                }
            }
        }, error -> {
            // On failure only the progress indicator is hidden. scrollView is not made visible and
            // both lists stay empty.
            error.printStackTrace();
            hideProgress();
        });
        // The purchase button needs a passing network check and a non-null selectedSku. It logs
        // the SKU and passes it to PayOrderActivity together with the value 1.
        binding.subtitleView.setOnClickListener(view -> {
            if (AppPrefs.checkNetwork()) {
                Analytics.logPurchaseClick(selectedSku.getSkuId(), selectedSku.getType(), selectedSku.getPrice());
                PayOrderActivity.start(this, selectedSku, 1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 2131427399;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Fills the summary views from selectedSku, which must be non-null. For type "hour" only the
     * price line is set, so emptyView and hintView keep whatever an earlier selection wrote there.
     * "day" shows the title and the day count. Any other type is passed to TimeFormatUtils to get
     * a label and a month count, which are shown along with the day count.
     */
    public void refreshPrice() {
        if(!"hour".equals(selectedSku.getType())){
            if("day".equals(selectedSku.getType())){
                binding.emptyView.setText(
                        getString(2131624015, selectedSku.getTitle())
                );
                binding.hintView.setText(
                        getString(2131624341,selectedSku.getDays())
                );
            }else {
                binding.emptyView.setText(
                        getString(2131624015,
                                TimeFormatUtils.labelForPeriod(selectedSku.getType())
                        )
                );
                binding.hintView.setText(
                        getString(2131624340,
                                TimeFormatUtils.periodToMonths(selectedSku.getType()),
                                selectedSku.getDays())
                );
            }
        }
        // The price is divided by 100 as a double. For example, 1990 prints as "￥:19.9" and 2000
        // prints as "￥:20.0".
        double price = selectedSku.getPrice();
        binding.detailView.setText("￥:" + price/100);
    }

    /**
     * Also turns on the up arrow, which onOptionsItemSelected turns into finish(). If there is no
     * support action bar, nothing happens.
     */
    public void setActionBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    /**
     * Binds one SKU cell. As an inner class, it reads and writes the activity's selectedSku and
     * both adapters.
     */
    public class SkuAdapter extends BindingItemViewBinder<ResponseProduct.SkuListBean, SkuItemBinding> {

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected int getLayoutId() {
            return 2131427518;
        }

        @Override
        protected void bindItem(BindingViewHolder<SkuItemBinding> holder, ResponseProduct.SkuListBean item) {
            super.bindItem(holder, item);
            if ("hour".equals(item.getType())) {
                double price = item.getPrice();
                holder.getBinding().priceView.setText("￥:" + price/100);

            } else if("day".equals(item.getType())){
                holder.getBinding().titleView.setText(item.getTitle());
                double price = item.getPrice();
                holder.getBinding().priceView.setText("￥:" + price/100);
                holder.getBinding().dailyPriceView.setText(getString(2131624222, item.getPrice() * 0.01f / item.getDays()));
            }else {
                holder.getBinding().titleView.setText(TimeFormatUtils.labelForPeriod(item.getType()));
                double price = item.getPrice();
                holder.getBinding().priceView.setText("￥:" + price/100);
                holder.getBinding().dailyPriceView.setText(getString(2131624222, item.getPrice() * 0.01f / item.getDays()));
            }
            // INVISIBLE rather than GONE keeps the description's space in the cell layout when
            // there is no text.
            if (!TextUtils.isEmpty(item.getDescription())) {
                holder.getBinding().descriptionView.setVisibility(View.VISIBLE);
                holder.getBinding().descriptionView.setText(item.getDescription());
            } else {
                holder.getBinding().descriptionView.setVisibility(View.INVISIBLE);
            }
            // Each cell compares its skuId with the shared selection on every bind. The selected
            // and plain states swap background resources between containerView and backgroundView.
            if(item.getSkuId() == selectedSku.getSkuId()) {
                holder.getBinding().containerView.setBackgroundResource(2131165611);
                holder.getBinding().backgroundView.setBackgroundResource(2131165836);
                holder.getBinding().selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.getBinding().containerView.setBackgroundResource(2131165836);
                holder.getBinding().backgroundView.setBackgroundResource(2131165471);
                holder.getBinding().selectedIcon.setVisibility(View.GONE);
            }
            // A click makes this SKU the selection, updates the summary and rebinds both grids.
            // This clears the old highlight even when it was in the other grid.
            holder.itemView.setOnClickListener(view -> {
                selectedSku = item;
                refreshPrice();
                dayAdapter.notifyDataSetChanged();
                hourAdapter.notifyDataSetChanged();
            });
        }
    }
}
