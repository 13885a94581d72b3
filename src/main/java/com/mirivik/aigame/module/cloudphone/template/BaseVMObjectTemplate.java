/*
 * The constructor inflates the shared card layout, and refresh binds the VM object, adds the
 * subclass's shield once, then sizes the card. Sizing is measured on the first card's pre-draw
 * pass and kept in static fields, so each later card copies that stored size. The measurement also
 * publishes vmContentWidth and vmContentHeight and hands the view pager side margin to the
 * fragment.
 */
package com.mirivik.aigame.module.cloudphone.template;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.HomeItemBaseBinding;
import com.mirivik.aigame.module.cloudphone.bean.VMObject;
import com.mirivik.aigame.module.home.NewCloudPhoneFragment;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.EscapeProguard;
import com.mirivik.aigame.utility.UIHelper;

/**
 * Base for a VM card. Inflates new_vm_item_base once per instance and adds the subclass's shield
 * layout. Card bounds are static, so every template shares one measurement.
 */
public abstract class BaseVMObjectTemplate<T extends VMObject, SVDB extends ViewDataBinding> implements EscapeProguard {
    public static final String TAG = "BaseVMObjectTemplate";
    /**
     * Both stay -1 until the first pre-draw measurement runs.
     */
    public static int vmContentWidth = -1;
    public static int vmContentHeight = -1;
    /**
     * These -1 values feed the check that decides between copying stored bounds and measuring
     * afresh.
     */
    private static int leftPadding = -1;
    private static int topPadding = -1;
    private static int bottomPadding = -1;

    /**
     * Size and side margins captured from the first measured card; null until that measurement
     * finishes.
     */
    private static MarginLayoutParams storedLayoutParams;
    protected HomeItemBaseBinding homeItemBaseBinding = null;
    protected SVDB shieldViewDataBinding = null;
    private NewCloudPhoneFragment xCloudPhoneFragment = null;
    private LayoutInflater layoutInflater = null;

    public BaseVMObjectTemplate(NewCloudPhoneFragment fragment) {

        layoutInflater = LayoutInflater.from(fragment.getContext());
        xCloudPhoneFragment = fragment;
        // Inflated without a parent and not attached, so placing the root in a container is left
        // to whoever holds the binding.
        homeItemBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.new_vm_item_base, null, false);
    }

    private void setCardAndViewPagerBounds(final FrameLayout view){
        // 更新卡片的大小bounds
        if (leftPadding != -1 && topPadding != -1 && storedLayoutParams != null) {
            MarginLayoutParams viewLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            viewLayoutParams.width = storedLayoutParams.width;
            viewLayoutParams.height = storedLayoutParams.height;

            viewLayoutParams.leftMargin = storedLayoutParams.leftMargin;
            viewLayoutParams.rightMargin = storedLayoutParams.rightMargin;

            view.setPadding(leftPadding, topPadding, leftPadding, bottomPadding);
            view.setLayoutParams(viewLayoutParams);
            view.setVisibility(View.VISIBLE);
        } else {
            // An unlaid view reports height 0, so measuring waits for the pre-draw callback, where
            // getHeight gives the real available height.
            UIHelper.onViewPreDrawCallback(view, new Runnable() {
                @Override
                public void run() {
                    int viewHeight = view.getHeight();
                    topPadding = DeviceUtils.dpToPx(20);
                    bottomPadding = DeviceUtils.dpToPx(20);

                    int screenWidth = DeviceUtils.getScreenWidth();

                    int cardWidth = screenWidth - DeviceUtils.dpToPx(20);
                    leftPadding = DeviceUtils.dpToPx(20);
                    vmContentWidth = cardWidth - leftPadding - leftPadding;
                    // Content keeps a 720:1280 portrait ratio; the card height counts topPadding
                    // twice plus bottomPadding, an extra 20 dp gap that the clamped branch
                    // subtracts back.
                    vmContentHeight = vmContentWidth * 1280 / 720;
                    int cardHeight = topPadding + bottomPadding + vmContentHeight + topPadding;

                    // Example with 20 dp = 60 px, a 1080 px screen and a 1500 px tall view:
                    // width-first sizing gives content 900 by 1600 and card height 1780, over
                    // 1500, so the card is clamped to 1500, the content becomes 1320 tall and
                    // 1320*720/1280 = 742 wide after integer truncation, and the card 862 wide.
                    if (cardHeight > viewHeight) {
                        cardHeight = viewHeight;
                        vmContentHeight = cardHeight - topPadding - bottomPadding - DeviceUtils.dpToPx(20);
                        vmContentWidth = vmContentHeight * 720 / 1280;
                        cardWidth = leftPadding + vmContentWidth + leftPadding;
                    }

                    view.setPadding(leftPadding, topPadding, leftPadding, bottomPadding);

                    // Continuing the example, (1080 - 862) / 8 = 27 px goes to the fragment as the
                    // view pager margin.
                    int sideMargin = (screenWidth - cardWidth) / 8;

                    // 更新viewpager左右边距
                    storedLayoutParams = (MarginLayoutParams) view.getLayoutParams();
                    storedLayoutParams.width = cardWidth;
                    storedLayoutParams.height = cardHeight;

                    view.setLayoutParams(storedLayoutParams);
                    if (xCloudPhoneFragment != null) {
                        xCloudPhoneFragment.setViewPagerMargin(sideMargin);
                    }
                    view.requestLayout();
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public HomeItemBaseBinding getVmItemBaseBinding() {
        return homeItemBaseBinding;
    }

    public void refresh(T item) {
        // 2 is the binding variable id of the VM object
        homeItemBaseBinding.setVariable(2, item);
        // Applies the binding now rather than on the next frame, so the views show item before the
        // shield and bounds are handled.
        homeItemBaseBinding.executePendingBindings();

        int shield = getShieldLayoutId();
        // A subclass returning -1 gets no shield, and the card bounds are left untouched.
        if (shield != -1) {
            // The shield binding is created on the first refresh only; later refreshes reuse it
            // and just re-apply bounds.
            if (shieldViewDataBinding == null) {
                shieldViewDataBinding = DataBindingUtil.inflate(layoutInflater, shield, null, false);
                homeItemBaseBinding.shieldContainer.addView(shieldViewDataBinding.getRoot());
            }
            setCardAndViewPagerBounds(homeItemBaseBinding.cardLayout);
        }

    }

    /**
     * 找到对应的shield layout
     */
    public abstract int getShieldLayoutId();
}
