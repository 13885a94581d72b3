/*
 * Opens a screen for adding a new cloud phone for one game, passed in as a serializable "item"
 * extra by start(). initViews sets up the toolbar and shows the game name. It sizes the preview
 * card to a 720:1280 frame that fits the card's height. The add button logs an analytics event and
 * opens XProductActivity.
 */
package com.mirivik.aigame.module.cloudphone;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.ThinkingEvents;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.CloudPhoneCreateBinding;
import com.mirivik.aigame.module.market.GameItemBean;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.UIHelper;

public class CreateNewCloudPhoneActivity extends BaseActivity<CloudPhoneCreateBinding> {
    public static final String TAG = CreateNewCloudPhoneActivity.class.getSimpleName();
    private GameItemBean gameItem;
    /**
     * Pixel size of the inner preview frame. Both are written only from the card layout callback,
     * so they stay 0 until it has run.
     */
    private int cardWidth;
    private int cardHeight;

    public static void start(Context context, GameItemBean item) {
        Intent intent = new Intent(context, CreateNewCloudPhoneActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    /**
     * 根据CardView的高度减去上下内边距，得到手机展示框的高度
     * 展示框的宽高比例按照手机展示比例定为720/1280
     * 据此计算Card的宽度
     */
    private void applyCardLayout(CardView card) {
        // Measuring happens inside the callback passed to UIHelper.onViewPreDrawCallback rather
        // than right away, so card.getHeight() reads the height the card has when that callback
        // runs.
        UIHelper.onViewPreDrawCallback(card, () -> {
            int cardViewHeight = card.getHeight();
            int marginTop = DeviceUtils.dpToPx(40);
            int marginLeft = DeviceUtils.dpToPx(10);
            int marginRight = DeviceUtils.dpToPx(10);
            int marginBottom = DeviceUtils.dpToPx(30);
            // Example, if dpToPx gives 120 for 40dp and 90 for 30dp: a 800 px card leaves 800 -
            // 120 - 90 = 590 px of frame height.
            int borderHeight = cardViewHeight - marginTop - marginBottom;
            // Multiplying before dividing keeps precision in integer math, since 720 / 1280 alone
            // would be 0. For 590 px this gives 424800 / 1280 = 331 px.
            int borderWidth = 720 * borderHeight / 1280;

            cardHeight = borderHeight;
            cardWidth = borderWidth;

            card.setContentPadding(marginLeft, marginTop, marginRight, marginBottom);
            // This local shadows the field. The card is the frame width plus twice the left
            // padding, which matches because both side paddings are 10dp. Continuing the example,
            // 331 + 2 * 30 = 391 px.
            int cardWidth = borderWidth + marginLeft * 2;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            layoutParams.width = cardWidth;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            card.setLayoutParams(layoutParams);
            card.requestLayout();
        });
    }

    @Override
    protected void initViews() {
        DeviceUtils.applyStatusBarPadding(binding.spacer);

        setSupportActionBar(binding.toolbar);
        setActionBarTitle(getString(R.string.create_a_new_phone));
        UserManager.getInstance().getUserInfo();
        applyCardLayout(binding.content.cardView);
        // Requires the "item" extra that start() puts in. Without it gameItem is null and the next
        // two lines throw.
        gameItem = (GameItemBean) getIntent().getSerializableExtra("item");
        String config = gameItem.toString();
        binding.content.gameName.setText(gameItem.name);
        binding.content.addButton.setOnClickListener(v -> {
            ThinkingEvents.trackAddDevice("add_new_button");
            XProductActivity.start3(this, 0, "new", null);
        });
        CloudPhoneViewModel viewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new_cloud;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returns true for every menu item, so all options events are consumed here. Only the home
        // (up) button has an effect, which is closing the screen.
        return true;
    }

    public void setActionBarTitle(String title) {
        ActionBar supportActionBar = getSupportActionBar();
        // With no action bar installed the title is silently not set. Otherwise the up arrow is
        // shown and the home icon is hidden.
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(false);
        }
    }
}
