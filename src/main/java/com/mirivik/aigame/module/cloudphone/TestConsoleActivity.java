/*
 * Test screen that toggles a view between a full 1080x1920 size and a smaller size with the same
 * aspect ratio. Each accepted click on the share button runs a 500 ms scale animation around the
 * view's center toward the other size, then replaces the animation with real layout dimensions.
 * rotationState records which size the view is at and flips on each accepted click.
 */
package com.mirivik.aigame.module.cloudphone;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.mirivik.aigame.R;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.databinding.ButtonBarBaseBinding;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;

public class TestConsoleActivity extends BaseActivity<ButtonBarBaseBinding> implements View.OnClickListener {

    public static final String TAG = TestConsoleActivity.class.getSimpleName();

    /**
     * 0 means full size, the int default at start; 1 means scaled down. animateRotation reads it
     * before onClick flips it.
     */
    private int rotationState;

    /**
     * Fixed full-size dimensions in pixels, not read from the device.
     */
    int screenWidth = 1080;
    int screenHeight = 1920;
    int scaledWidth = 0;
    int scaledHeight = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity_console;
    }

    @Override
    protected void initViews() {
        binding.btnShare.setOnClickListener(this);

        // Height leaves 48 dp at top and bottom and width keeps the 1080:1920 ratio. At 3x density
        // 48 dp is 144 px, so scaledHeight = 1920 - 288 = 1632 and scaledWidth = 1080 * 1632 /
        // 1920 = 918; the int product is formed before the float division.
        scaledHeight = screenHeight - DeviceUtils.dpToPx(48) * 2;
        scaledWidth = (int) (screenWidth * scaledHeight / (screenHeight * 1.0f));


    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard reports as rapid are ignored and do not flip the state.
        if (ClickGuard.isRapidClick(v)) {
            return;
        }
        if (v.getId() == R.id.btn_share) {
            animateRotation(rotationState);
            if (rotationState == 0) {
                rotationState = 1;
            } else if (rotationState == 1) {
                rotationState = 0;
            }
        }
    }

    /**
     * The parameter shadows the field of the same name; values other than 0 and 1 do nothing.
     */
    public void animateRotation(int rotationState) {

        if (rotationState == 0) {
            // Shrink factor, e.g. 918 / 1080 = 0.85; both axes use it because the two sizes share
            // one ratio.
            float scale = (scaledWidth * 1.0f) / screenWidth;
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            // setFillAfter holds the shrunken look until onAnimationEnd; clearing the animation
            // there before setting real layout params keeps the scale from being applied on top of
            // the new size.
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        binding.viewScreen.clearAnimation();
                        ViewGroup.LayoutParams layoutParams = binding.viewScreen.getLayoutParams();
                        layoutParams.width = scaledWidth;
                        layoutParams.height = scaledHeight;
                        binding.viewScreen.setLayoutParams(layoutParams);
                        binding.viewScreen.requestLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.viewScreen.startAnimation(scaleAnimation);

        } else if (rotationState == 1) {

            // Inverse factor, e.g. 1080 / 918 ≈ 1.18, which brings the view back to full size.
            float scale = (screenWidth * 1.0f) / scaledWidth;
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setInterpolator(new LinearInterpolator());
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        binding.viewScreen.clearAnimation();
                        ViewGroup.LayoutParams layoutParams = binding.viewScreen.getLayoutParams();
                        // Restores the fixed 1080x1920 size once the grow animation ends.
                        layoutParams.width = screenWidth;
                        layoutParams.height = screenHeight;
                        binding.viewScreen.setLayoutParams(layoutParams);
                        binding.viewScreen.requestLayout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            binding.viewScreen.startAnimation(scaleAnimation);


        }
    }
}
