/*
 * Shows a dialog listing the given SKUs plus one exchange-code row in a RecyclerView, lets the
 * user pick one, and hands the pick to the SkuSelectListener on confirm. The pick lives in two
 * dialog fields, selectedSku and selectedType. Both item binders read them while binding and write
 * them on click, then call notifyDataSetChanged so every row redraws its checked state. The code
 * row also writes exchangeCode as the user types. On confirm, a code selection is validated and
 * copied into the bean's description before the listener is called. onCreate has to run, through
 * show, before any click, because it sets the default selectedSku.
 */
package com.mirivik.aigame.module.cloudphone;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirivik.aigame.R;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.databinding.InputBarBinding;
import com.mirivik.aigame.databinding.SkuItemBinding2;
import com.mirivik.aigame.module.cloudphone.model.ResponseProduct;
import com.mirivik.aigame.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.support.toast.ToastCompat;

public class SkuPurchaseDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = SkuPurchaseDialog.class.getSimpleName();
    private Context context;
    private List<ResponseProduct.SkuListBean> skuList;
    /**
     * The current pick: either a SKU from skuList, or a new bean whose skuId is "payment_code"
     * when the code row is chosen. It stays null until onCreate runs.
     */
    private ResponseProduct.SkuListBean selectedSku;
    private List<Object> items;
    private NewVMPhoneFragment.SkuSelectListener listener;

    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Holds "payment_code" while the code row is chosen, and null or empty for a regular SKU.
     * onClick uses it to choose the validation path.
     */
    private String selectedType;
    /**
     * The last trimmed text of the code field, stored by afterTextChanged. It starts empty, so the
     * confirm check never sees null.
     */
    private String exchangeCode = "";

    /**
     * skuList must hold at least one entry, because onCreate reads index 0 as the default
     * selection.
     */
    public SkuPurchaseDialog(Context context, List<ResponseProduct.SkuListBean> skuList, NewVMPhoneFragment.SkuSelectListener listener) {
        super(context);
        this.context = context;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure) {
            // Without a listener, confirm does nothing and the dialog stays open.
            if (listener != null) {
                if ("payment_code".equals(selectedType)) {
                    // Dashes and outer spaces are dropped before the length check. "ABCD-EFGH-IJ"
                    // becomes "ABCDEFGHIJ", which has 10 characters and passes. "ABC-DEF" becomes
                    // 6 characters and gets the invalid-code toast.
                    exchangeCode = exchangeCode.replace("-", "").trim();
                    if (!TextUtils.isEmpty(exchangeCode) && exchangeCode.length() >= 10) {
                        // The code reaches the listener inside the placeholder bean's description
                        // field.
                        selectedSku.setDescription(exchangeCode);
                        listener.onSkuSelected(selectedSku);
                        // The code path is tracked under a fixed literal label instead of a skuId.
                        ThinkingEvents.trackPurchaseConfirmClick("兑换码", 0, "coc");
                        dismiss();
                    } else {
                        // Empty input gets the resource prompt. Anything shorter than 10
                        // characters after stripping gets the literal message, and the dialog
                        // stays open.
                        if (TextUtils.isEmpty(exchangeCode))
                            ToastCompat.makeText(getContext(), R.string.input_payment_code, Toast.LENGTH_LONG).show();
                        else
                            ToastCompat.makeText(getContext(), "当前的兑换码不合法，请检查输入", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // A regular SKU is tracked by its skuId and passed on unchanged.
                    ThinkingEvents.trackPurchaseConfirmClick(selectedSku.getSkuId(), 0, "coc");
                    listener.onSkuSelected(selectedSku);
                    dismiss();
                }
            }
        } else if (v.getId() == R.id.cancel) {
            ThinkingEvents.getSdk().track("event_purchase_close_click");
            // Dismissing also fires the dismiss listener set in onCreate, so a cancel sends both
            // the click event and the close event.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_sku);
        // Outside touches are ignored, so the dialog closes only through confirm, cancel or a
        // cancel from the back key.
        setCanceledOnTouchOutside(false);

        recyclerView = findViewById(R.id.sku_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // Rows are matched to binders by class: each SkuListBean goes to SkuBinder, and the single
        // String marker goes to PaymentCodeBinder.
        adapter.register(ResponseProduct.SkuListBean.class, new SkuBinder());
        adapter.register(String.class, new PaymentCodeBinder());

        recyclerView.setAdapter(adapter);

        selectedSku = skuList.get(0);

        items = new ArrayList<>();
        items.addAll(skuList);
        // The marker is appended last, so the code row sits below all SKUs. Its value is the same
        // tag that selectedType holds when the row is chosen.
        items.add("payment_code");
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

        findViewById(R.id.sure).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.round_shape);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 80% of the shorter screen side. For example, a 1080x2340 screen gives 864
        // px in either orientation.
        lp.width = (int) (Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight()) * 0.8);
        dialogWindow.setAttributes(lp);

        // Runs on every dismiss path, including confirm and cancel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ThinkingEvents.getSdk().track("event_purchase_dialog_close");
            }
        });
    }

    /**
     * Binds the exchange-code row. It draws the row checked when selectedType is the marker, and
     * it wires the text field so that typing selects this row.
     */
    private class PaymentCodeBinder extends BindingItemViewBinder<String, InputBarBinding> {

        @Override
        protected int getLayoutId() {
            return R.layout.item_payment_code;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<InputBarBinding> holder, String item) {
            super.bindItem(holder, item);
            if ("payment_code".equals(selectedType)) {
                holder.getBinding().ivCheck.setImageResource(R.drawable.checkbox_checked);
                holder.getBinding().container.setBackgroundResource(R.drawable.btn_sure_bg);
            } else {
                holder.getBinding().ivCheck.setImageResource(R.drawable.checkbox_unchecked);
                holder.getBinding().container.setBackgroundColor(SkuPurchaseDialog.this.getContext().getResources().getColor(android.R.color.transparent));
            }
            // 先移除旧的监听，避免复用时重复回调
            if (holder.getBinding().etPaymentCode.getTag() instanceof TextWatcher) {
                holder.getBinding().etPaymentCode.removeTextChangedListener((TextWatcher) holder.getBinding().etPaymentCode.getTag());
            }
            // The watcher is kept in the field's tag so that the next bind of a recycled holder
            // can find it and remove it.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    String log = "beforeTextChanged:" + s + " " + start + " " + count + " " + count;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Inserting one or more characters switches the selection to the code row. The
                    // type check makes this happen once, which stops a redraw on every keystroke.
                    // Deletions, where count is 0, leave the selection as it is.
                    if (count >= 1) {
                        if (!"payment_code".equals(selectedType)) {
                            selectedType = "payment_code";
                            // SkuBinder compares skuIds against this bean, so real SKUs draw
                            // unchecked after the redraw.
                            selectedSku = new ResponseProduct.SkuListBean();
                            selectedSku.setSkuId("payment_code");
                            // Rebinding every row redraws the check marks. On that rebind, this
                            // row's watcher is removed and a new one is added.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Runs on every change, including clearing the field to empty, so confirm
                    // always reads the latest input.
                    exchangeCode = s.toString().trim();
                }
            };

            holder.getBinding().etPaymentCode.addTextChangedListener(textWatcher);
            holder.getBinding().etPaymentCode.setTag(textWatcher);
            holder.getBinding().etPaymentCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String log = "onFocusChange:" + hasFocus;
                }
            });

            // Tapping the row itself selects the code option before anything is typed.
            holder.itemView.setOnClickListener(view -> {
                selectedType = "payment_code";
                selectedSku = new ResponseProduct.SkuListBean();
                selectedSku.setSkuId("payment_code");
                adapter.notifyDataSetChanged();
            });
        }
    }

    private class SkuBinder extends BindingItemViewBinder<ResponseProduct.SkuListBean, SkuItemBinding2> {
        @Override
        protected int getLayoutId() {
            return R.layout.item_choose_product;
        }

        @Override
        protected int getVariableId() {
            return 0;
        }

        @Override
        protected void bindItem(BindingViewHolder<SkuItemBinding2> holder, ResponseProduct.SkuListBean item) {
            super.bindItem(holder, item);
            holder.getBinding().tvTitle.setText(item.getTitle());
            // A price of 0 or less shows the free label instead. Prices are in hundredths: 1990
            // displays as 19.9 followed by the literal suffix.
            if (item.getPrice() > 0) {
                holder.getBinding().tvPrice.setVisibility(View.VISIBLE);
                holder.getBinding().tvFree.setVisibility(View.GONE);
                holder.getBinding().tvPrice.setText((item.getPrice() / 100.0) + "元");
            } else {
                holder.getBinding().tvPrice.setVisibility(View.GONE);
                holder.getBinding().tvFree.setVisibility(View.VISIBLE);
            }
            // Matching is by skuId, not by object identity, so the check works on whichever bean
            // instance is stored as selectedSku.
            if (selectedSku != null && selectedSku.getSkuId().equals(item.getSkuId())) {
                holder.getBinding().ivCheck.setImageResource(R.drawable.checkbox_checked);
                holder.getBinding().container.setBackgroundResource(R.drawable.btn_sure_bg);
            } else {
                holder.getBinding().ivCheck.setImageResource(R.drawable.checkbox_unchecked);
                holder.getBinding().container.setBackgroundColor(SkuPurchaseDialog.this.getContext().getResources().getColor(android.R.color.transparent));
            }

            holder.itemView.setOnClickListener(view -> {
                // Picking a SKU clears selectedType, so onClick takes the plain path even if a
                // code was typed earlier. exchangeCode is kept as it was.
                selectedSku = item;
                selectedType = "";
                adapter.notifyDataSetChanged();
            });
        }
    }

}
