/*
 * Concrete binding for the main content screen: a FrameLayout root whose RelativeLayout and
 * LinearLayout children host six included layouts alongside many plain views. The static block
 * tells mapBindings which slot each include and each id lands in. The public constructor fills a
 * 46-slot array, and the private one hands the slots to FragmentDetailBinding in its parameter
 * order. This binding has no variables of its own, so its passes, pending checks and invalidation
 * pass through to the six included bindings.
 */
package com.mirivik.aigame.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mirivik.aigame.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainContentBinding extends FragmentDetailBinding {

    /**
     * 46 matches the slot count given to mapBindings. Each setIncludes call names a parent slot,
     * the layouts it includes and the slots their bindings take.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(46);
    private static final SparseIntArray viewsIdMap;

    static {
        // Slot 0, the root FrameLayout, includes item_close_phone_renew, whose binding lands in
        // slot 8.
        includedLayouts.setIncludes(0, new String[]{"item_close_phone_renew"}, new int[]{8}, new int[]{R.layout.item_close_phone_renew});
        // Slot 1, the RelativeLayout, includes item_layout_noscript_layout, whose binding lands in
        // slot 7.
        includedLayouts.setIncludes(1, new String[]{"item_layout_noscript_layout"}, new int[]{7}, new int[]{R.layout.item_layout_noscript_layout});
        // Slot 2, the LinearLayout passed on as rowOne, includes four layouts. Their bindings take
        // slots 3, 4, 5 and 6 in the order listed: coc, hyld, dnf, else.
        includedLayouts.setIncludes(2, new String[]{"item_layout_coc_time", "item_layout_hyld_time", "item_layout_dnf_time",
                "item_layout_else_time"}, new int[]{3, 4, 5, 6},
                new int[]{R.layout.item_layout_coc_time, R.layout.item_layout_hyld_time, R.layout.item_layout_dnf_time,
                        R.layout.item_layout_else_time});
        // Plain views take slots 9 to 45. Slots 0 to 8 are held by the three include parents and
        // the six include bindings.
        viewsIdMap = new SparseIntArray();
        viewsIdMap.put(R.id.image_one, 9);
        viewsIdMap.put(R.id.round_image, 10);
        viewsIdMap.put(R.id.image_three, 11);
        viewsIdMap.put(R.id.image_two, 12);
        viewsIdMap.put(R.id.image_four, 13);
        viewsIdMap.put(R.id.layout_four, 14);
        viewsIdMap.put(R.id.layout_one, 15);
        viewsIdMap.put(R.id.title_one, 16);
        viewsIdMap.put(R.id.text_one, 17);
        viewsIdMap.put(R.id.title_two, 18);
        viewsIdMap.put(R.id.title_three, 19);
        viewsIdMap.put(R.id.title_four, 20);
        viewsIdMap.put(R.id.phone_memory, 21);
        viewsIdMap.put(R.id.title_five, 22);
        viewsIdMap.put(R.id.use_memory, 23);
        viewsIdMap.put(R.id.title_six, 24);
        viewsIdMap.put(R.id.system_memory, 25);
        viewsIdMap.put(R.id.hyld_layout, 26);
        viewsIdMap.put(R.id.real_android, 27);
        viewsIdMap.put(R.id.title_eight, 28);
        viewsIdMap.put(R.id.text_nine, 29);
        viewsIdMap.put(R.id.min_info, 30);
        viewsIdMap.put(R.id.title_nine, 31);
        viewsIdMap.put(R.id.min_dynamic, 32);
        viewsIdMap.put(R.id.title_ten, 33);
        viewsIdMap.put(R.id.ram_sign, 34);
        viewsIdMap.put(R.id.title_eleven, 35);
        viewsIdMap.put(R.id.ram_dynamic, 36);
        viewsIdMap.put(R.id.screen_size, 37);
        viewsIdMap.put(R.id.title_twelve, 38);
        viewsIdMap.put(R.id.phone_root, 39);
        viewsIdMap.put(R.id.title_thirteen, 40);
        viewsIdMap.put(R.id.http_cache, 41);
        viewsIdMap.put(R.id.hyld_state, 42);
        viewsIdMap.put(R.id.rom_prompt, 43);
        viewsIdMap.put(R.id.add_icon, 44);
        viewsIdMap.put(R.id.relative_two, 45);
    }

    private final RelativeLayout rootRelative;
    private final FrameLayout rootFrame;
    private long dirtyFlags = -1L;

    public MainContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings inflates the six included bindings into slots 3 to 8 as it walks the tree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, includedLayouts, viewsIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Nothing of this binding's own needs setting. A pass therefore clears its flag and then
        // runs each included binding's pending pass, because as contained children they do not
        // schedule their own.
        ViewDataBinding.executeBindingsOn(this.cocTime);
        ViewDataBinding.executeBindingsOn(this.elseTime);
        ViewDataBinding.executeBindingsOn(this.hyldTime);
        ViewDataBinding.executeBindingsOn(this.dnfTime);
        ViewDataBinding.executeBindingsOn(this.noscriptLayout);
        ViewDataBinding.executeBindingsOn(this.closePhoneRenew);
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flag is read under the lock, and the children are checked afterwards outside it.
        // A pending pass in any one included binding is enough to return true.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.cocTime.hasPendingBindings()) {
            return true;
        }
        if (this.elseTime.hasPendingBindings()) {
            return true;
        }
        if (this.hyldTime.hasPendingBindings()) {
            return true;
        }
        if (this.dnfTime.hasPendingBindings()) {
            return true;
        }
        if (this.noscriptLayout.hasPendingBindings()) {
            return true;
        }
        if (this.closePhoneRenew.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding as pending.
            this.dirtyFlags = 0x40L;
        }
        // The included bindings are invalidated as well, so the next pass rebinds them too. These
        // calls dereference all six, so each include must have been inflated.
        this.cocTime.invalidateAll();
        this.elseTime.invalidateAll();
        this.hyldTime.invalidateAll();
        this.dnfTime.invalidateAll();
        this.noscriptLayout.invalidateAll();
        this.closePhoneRenew.invalidateAll();
        requestRebind();
    }

    private MainContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentDetailBinding's order, not slot order. closePhoneRenew takes
        // slot 8 and noscriptLayout slot 7. cocTime takes slot 3, hyldTime slot 5, dnfTime slot 6,
        // elseTime slot 4, and rowOne slot 2. Each cast ties a slot to a type, and a mismatch
        // throws ClassCastException here.
        super(bindingComponent, root, 6, (CloseRenewItemBinding) bindings[8], (RelativeLayout) bindings[10], (ItemNoscriptBinding) bindings[7], (ImageView) bindings[44],
                (CircleImageView) bindings[33], (ImageView) bindings[35], (ImageView) bindings[13], (RoundedImageView) bindings[11],
                (ImageView) bindings[37], (ImageView) bindings[42], (ItemCocTimeBinding) bindings[3], (BaseScrollDetailBinding) bindings[5], (BaseRecordBinding) bindings[6], (DetailScrollBaseBinding) bindings[4],
                (LinearLayout) bindings[2], (LinearLayout) bindings[43], (LinearLayout) bindings[17], (LinearLayout) bindings[14],
                (LinearLayout) bindings[9], (LinearLayout) bindings[21], (LinearLayout) bindings[23], (LinearLayout) bindings[25],
                (LinearLayout) bindings[20], (LinearLayout) bindings[41], (LinearLayout) bindings[38], (LottieAnimationView) bindings[30],
                (RelativeLayout) bindings[12], (RelativeLayout) bindings[45], (RelativeLayout) bindings[32], (TextView) bindings[26],
                (TextView) bindings[15], (TextView) bindings[29], (TextView) bindings[16], (TextView) bindings[28], (TextView) bindings[31],
                (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[40], (TextView) bindings[27], (TextView) bindings[18],
                (TextView) bindings[19], (TextView) bindings[36], (TextView) bindings[34], (View) bindings[39]);
        // initialize components
        this.rowOne.setTag(null);
        // Slot 0 is the root FrameLayout that parents the close-phone-renew include. Its lookup
        // tag is cleared next.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Slot 1 is the RelativeLayout that parents the noscript include. It is kept in this class
        // only.
        this.rootRelative = (RelativeLayout) bindings[1];
        this.rootRelative.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Called last, once every field and included binding is assigned, because invalidateAll
        // uses all six included bindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes are ignored, so they never request a rebind from here.
        return false;
    }
}
