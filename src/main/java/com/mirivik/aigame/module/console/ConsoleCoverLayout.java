/*
 * Implements a full-screen overlay on the console screen that switches between an expanded control
 * area and a single draggable floating button. The expanded state shows the bottom control view
 * (mControlView) and a top bar (mLayoutB). Tapping the button slides both into place, and the
 * control view's "next" action slides them away again, with 200 ms animations. Dragging the button
 * keeps it on screen, snaps it to the nearest edge on release and saves its margins in
 * AppPreferences, and updateFloatPosition reads them back after first layout. Status pushed
 * through updateShrinkStatus sets the button icon and the status label, and is kept so the control
 * view can be refreshed when it reopens. Taps are forwarded to the hosting ConsoleActivity, and
 * each one refreshes IdleTimer's last-active time.
 */
package com.mirivik.aigame.module.console;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.mirivik.aigame.R;
import com.mirivik.aigame.databinding.BottomControlBinding2;
import com.mirivik.aigame.databinding.HelpDialogBinding;
import com.mirivik.aigame.module.guide.BottomFloatingControlView;
import com.mirivik.aigame.prefs.AppPreferences;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.DeviceUtils;

import java.util.Timer;

public class ConsoleCoverLayout extends FrameLayout {
    public static final String TAG = ConsoleCoverLayout.class.getSimpleName();
    /**
     * Set by initViews, which every constructor calls; all child views are reached through this
     * binding.
     */
    BottomControlBinding2 binding = null;
    private Timer hideTimer = null;
    private PopupWindow popupWindow;
    /**
     * Read only when a drag ends: in portrait, snapping to the top or bottom edge also pulls the
     * button to the nearer side.
     */
    private boolean landscape;
    /**
     * Last description given to updateShrinkStatus, passed back to the control view when the
     * floating button is tapped.
     */
    private String statusText;
    /**
     * Last status code from updateShrinkStatus; it stays 0 until the first update arrives.
     */
    private int scriptStatus;
    /**
     * Most recent menu from showMoreMenu, kept so dismissPopup can close it.
     */
    private ShowMorePopupWindow morePopupWindow;
    /**
     * Moves the floating button by editing its margins during a drag, snaps it to an edge on
     * release, and decides whether the release still counts as a click.
     */
    private View.OnTouchListener floatTouchListener = new View.OnTouchListener() {
        private float lastY;
        private float lastX;
        // Recomputed on every ACTION_DOWN as screen size minus button size, so the whole button
        // stays on screen even if the screen size has changed since the last drag.
        public int maxLeftMargin = -1;
        public int maxTopMargin = -1;
        private float downX;
        private float downY;
        //小悬浮窗布局参数
        private ViewGroup.MarginLayoutParams layoutParams;

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    maxLeftMargin = DeviceUtils.getScreenWidth() - binding.mAvatar.getWidth();
                    maxTopMargin = DeviceUtils.getScreenHeight() - binding.mAvatar.getHeight();
                    downX = e.getRawX();
                    downY = e.getRawY();
                    lastX = downX;
                    lastY = downY;
                    // The same params object is changed in place during MOVE and UP and reapplied,
                    // so this must run before any movement is handled.
                    layoutParams = (ViewGroup.MarginLayoutParams) binding.mAvatar.getLayoutParams();

                    // A touch brings the button back to full opacity before the drag begins.
                    resetAlpha();
                    IdleTimer.getInstance().refreshActiveTime();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 记录移动后的手指位置
                    float currentX = e.getRawX();
                    float currentY = e.getRawY();
                    // 计算手指的移动距离
                    float dX = currentX - lastX;
                    float dY = currentY - lastY;

                    //计算小悬浮窗移动的距离
                    layoutParams.leftMargin += dX;
                    layoutParams.topMargin += dY;
                    // Clamp example: with maxLeftMargin 930 (1080 px screen, 150 px button), a
                    // left margin that reaches 960 is set back to 930, and a negative margin
                    // becomes 0.
                    if (layoutParams.leftMargin >= maxLeftMargin) {
                        layoutParams.leftMargin = maxLeftMargin;
                    } else if (layoutParams.leftMargin <= 0) {
                        layoutParams.leftMargin = 0;
                    }
                    if (layoutParams.topMargin >= maxTopMargin) {
                        layoutParams.topMargin = maxTopMargin;
                    } else if (layoutParams.topMargin <= 0) {
                        layoutParams.topMargin = 0;
                    }
                    //更新小悬浮窗的布局
                    binding.mAvatar.setLayoutParams(layoutParams);

                    lastX = currentX;
                    lastY = currentY;
                    break;
                case MotionEvent.ACTION_UP:

                    // Snap example on a 1080x2340 screen with a 150x150 button at margins (700,
                    // 100): the center is (775, 175), giving left 775, right 305, top 175 and
                    // bottom 2165 as distances to each edge.
                    int centerX = layoutParams.leftMargin + layoutParams.width / 2;
                    int centerY = layoutParams.topMargin + layoutParams.height / 2;
                    int top = 0 + centerY;
                    int bottom = DeviceUtils.getScreenHeight() - centerY;
                    int left = 0 + centerX;
                    int right = DeviceUtils.getScreenWidth() - centerX;
                    // The smallest distance picks the edge, checked in the order left, right, top,
                    // bottom, so ties go to the earlier one. In the example top wins, so topMargin
                    // becomes 0.
                    int absLeft = Math.min(Math.min(Math.min(left, right), top), bottom);
                    if (absLeft == left) {
                        layoutParams.leftMargin = 0;
                    } else if (absLeft == right) {
                        layoutParams.leftMargin = maxLeftMargin;
                    } else if (absLeft == top) {
                        layoutParams.topMargin = 0;
                        // In the example, portrait mode and left > right move leftMargin to
                        // maxLeftMargin (930), which parks the button in the top-right corner.
                        if (!landscape) {
                            if(left>right) {
                                layoutParams.leftMargin = maxLeftMargin;
                            } else {
                                layoutParams.leftMargin = 0;
                            }
                        }
                    } else if (absLeft == bottom) {
                        layoutParams.topMargin = maxTopMargin;
                        if (!landscape) {
                            if(left>right) {
                                layoutParams.leftMargin = maxLeftMargin;
                            } else {
                                layoutParams.leftMargin = 0;
                            }
                        }
                    }
                    binding.mAvatar.setLayoutParams(layoutParams);
                    //保存小悬浮窗的最新位置
                    AppPreferences.getInstance().putInt("floating_x", layoutParams.leftMargin);
                    AppPreferences.getInstance().putInt("floating_y", layoutParams.topMargin);

                    IdleTimer.getInstance().refreshActiveTime();

                    // 判断是否点击。通过比较手指移动的距离是否是静态大小的
                    float newX = e.getRawX();
                    float newY = e.getRawY();
                    // If the finger moved more than 50 px on either axis, returning true consumes
                    // the UP so the click listener does not fire. A smaller movement returns false
                    // and is handled as a tap.
                    return (Math.abs(newX - downX) <= 50 && Math.abs(newY - downY) <= 50) ? false : true;
                default:
                    break;
            }
            return false;
        }
    };


    /**
     * Initialization
     */
    public ConsoleCoverLayout(Context context) {
        super(context);
        initViews(context);
    }


    /**
     * The only caller is the touch listener's ACTION_DOWN.
     */
    private void resetAlpha() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        binding.mAvatar.setAlpha(1f);
    }


    /**
     * Collapses the expanded controls back to the floating button: tells the activity to resize
     * the video, slides the control view 50 dp down and the top bar 48 dp up, and fades the button
     * in over 200 ms. Any exception, including a failed cast of the context to ConsoleActivity, is
     * only printed.
     */
    public void showFloatingControls() {
        try {
            ((ConsoleActivity) getContext()).animateVideoSize(1);

            AnimatorSet set = new AnimatorSet();
            binding.mControlView.setVisibility(View.VISIBLE);
            binding.mLayoutB.setVisibility(VISIBLE);
            binding.mAvatar.setVisibility(View.VISIBLE);
            ObjectAnimator mControlAlpha = ObjectAnimator.ofFloat(binding.mControlView, "alpha",
                    1f, 1f);
            ObjectAnimator mControlTrans = ObjectAnimator.ofFloat(binding.mControlView,
                    "translationY", 0f, DeviceUtils.dpToPx(50));
            ObjectAnimator mBottoAlpha = ObjectAnimator.ofFloat(binding.mLayoutB, "alpha",
                    1f, 1f);
            ObjectAnimator mBottoTrans = ObjectAnimator.ofFloat(binding.mLayoutB, "translationY", 0,
                    -DeviceUtils.dpToPx(48));

            // This animator runs for the set's full duration, so its end marks the end of the
            // collapse; both panels are hidden only then so the slide stays visible.
            mControlAlpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.mControlView.setVisibility(View.GONE);
                    binding.mLayoutB.setVisibility(View.GONE);

                    binding.mAvatar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            set.playTogether(ObjectAnimator.ofFloat(binding.mAvatar, "alpha",
                    0f, 1f), mControlAlpha, mControlTrans, mBottoAlpha, mBottoTrans);
            set.setDuration(200);
            set.setInterpolator(new LinearInterpolator());
            set.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows mLayoutC and hides mLayoutA; resetPanels applies the same pair along with its other
     * resets.
     */
    public void showPanel() {
        binding.mLayoutC.setVisibility(View.VISIBLE);
        binding.mLayoutA.setVisibility(View.GONE);
    }

    public int getCurrentScriptStatus() {
        return scriptStatus;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setImageRotation(int rotation) {}

    /**
     * set whole view is app run in landscape or portrait
     *
     * @param landscape
     */
    public void setLandScape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setScreenLockImage(int state) {}

    /**
     * Forwarded as is to the control view.
     */
    public void setSettingsDesc(String setting) {
        binding.mControlView.setSettingsDesc(setting);
    }

    /**
     * Inflates the overlay into this layout and wires every listener; the starting state has the
     * control view and top bar visible and the floating button hidden.
     */
    private void initViews(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.m_console_cover_layout, this,
                true);
        binding.mAvatar.setVisibility(View.GONE);
        binding.mControlView.setVisibility(View.VISIBLE);
        binding.mLayoutB.setVisibility(VISIBLE);

        // Expands the controls, reversing showFloatingControls: the control view rises from 50 dp
        // below, the top bar drops from 48 dp above, and the button fades out.
        binding.mAvatar.setOnClickListener(v -> {
            if(ClickGuard.isRapidClick(v))return;
            IdleTimer.getInstance().refreshActiveTime();
            try {
                ((ConsoleActivity) getContext()).animateVideoSize(0);
                binding.mControlView.setVisibility(View.VISIBLE);
                // Reapplies the last status pushed by updateShrinkStatus, because the control view
                // is shown again here.
                binding.mControlView.applyMode(scriptStatus, statusText);
                binding.mLayoutB.setVisibility(VISIBLE);

                AnimatorSet set = new AnimatorSet();
                ObjectAnimator mControlAlpha = ObjectAnimator.ofFloat(binding.mControlView, "alpha"
                        , 1f, 1f);
                ObjectAnimator mControlTrans = ObjectAnimator.ofFloat(binding.mControlView,
                        "translationY", DeviceUtils.dpToPx(50), 0f);
                ObjectAnimator mBottoAlpha = ObjectAnimator.ofFloat(binding.mLayoutB, "alpha", 1f, 1f);
                ObjectAnimator mBottoTrans = ObjectAnimator.ofFloat(binding.mLayoutB, "translationY", -DeviceUtils.dpToPx(48), 0);
                mControlAlpha.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The button is hidden as soon as the set starts rather than when the fade
                        // finishes.
                        binding.mAvatar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }


                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                set.playTogether(ObjectAnimator.ofFloat(binding.mAvatar, "alpha", 1f, 0f),
                        mControlAlpha, mControlTrans, mBottoAlpha, mBottoTrans);
                set.setInterpolator(new LinearInterpolator());
                set.setDuration(200);
                set.start();

            } catch (Exception e) {
                e.printStackTrace();
            }
            IdleTimer.getInstance().refreshActiveTime();
        });
        // One listener is shared by mImage, mLayoutC and mLayoutA, and it dispatches on view id. A
        // click from a view whose id matches none of the cases only refreshes the idle time.
        View.OnClickListener listener = (v -> {
            if(ClickGuard.isRapidClick(v))return;
            IdleTimer.getInstance().refreshActiveTime();
            switch (v.getId()) {
                case R.id.control_ios_unbind_avatar:
                    ((ConsoleActivity) getContext()).onExitRequested();
                    break;
                case R.id.control_control_seize:
                    showDialog(context);
                    break;
                case R.id.bce_notice:
                    try {
                        showMoreMenu(v);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
        binding.mImage.setOnClickListener(listener);
        // mAvatar的触摸监听，以及初始化
        binding.mAvatar.setOnTouchListener(floatTouchListener);
        // Deferred until after layout so updateFloatPosition reads real root width and height
        // instead of 0.
        binding.mAvatar.post(new Runnable() {
            @Override
            public void run() {
                //被加载完成后，再设置初始位置
                try {
                    updateFloatPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.mLayoutC.setOnClickListener(listener);


        binding.mLayoutA.setOnClickListener(listener);

        // Dims mLayoutA while pressed and restores it on release; returning false lets the click
        // listener still receive the tap.
        binding.mLayoutA.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.mLayoutA.setAlpha(0.3f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.mLayoutA.setAlpha(1.0F);
                }
                return false;
            }
        });

        // 添加运行模式的点击监听
        binding.mControlView.setControlClick(new BottomFloatingControlView.ControlListener() {
            @Override
            public void onModeClicked(int selectedMode) {
                IdleTimer.getInstance().refreshActiveTime();
                ((ConsoleActivity) getContext()).updateViewForStatus(selectedMode);
            }

            @Override
            public void onReplayClicked() {
                IdleTimer.getInstance().refreshActiveTime();
                ((ConsoleActivity) getContext()).sendMultitaskKey();
            }

            @Override
            public void onNextClicked() {
                IdleTimer.getInstance().refreshActiveTime();
                showFloatingControls();
            }

            @Override
            public void onEditClicked() {
                IdleTimer.getInstance().refreshActiveTime();
                ((ConsoleActivity) getContext()).sendHomeKey();

            }

            @Override
            public void onSaveClicked() {
                IdleTimer.getInstance().refreshActiveTime();
                ((ConsoleActivity) getContext()).sendBackKey();
            }

            @Override
            public void onFinishClicked() {
                IdleTimer.getInstance().refreshActiveTime();
                ((ConsoleActivity) getContext()).onLockedScreenTap();
            }
        });
    }

    /**
     * 更新悬浮按钮的位置：
     * 按上次保存的值
     * 否则为默认值
     */
    public void updateFloatPosition() {
        int height = binding.getRoot().getHeight();
        int width = binding.getRoot().getWidth();
        //手机屏幕(cpoy)高度
        int realHeight = (int) ((((double) width) / 9) * 16);//强制维持16:9计算
        // -1 for either key means no drag has been saved yet; both values must exist for the saved
        // position to be used.
        int xMargin = AppPreferences.getInstance().getInt("floating_x", -1);
        int yMargin = AppPreferences.getInstance().getInt("floating_y", -1);

        // Positive only when the root is taller than a 16:9 area of the same width; otherwise the
        // default position gets no extra offset.
        int topMargin = (height - realHeight) / 2;
        if (topMargin > 0) {
            topMargin += DeviceUtils.dpToPx(24);//24为底边距
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.mAvatar.getLayoutParams();
        if (yMargin == -1 || xMargin == -1) {
            params.topMargin = topMargin + realHeight - DeviceUtils.dpToPx(140);//140为距离底部的距离
            params.leftMargin = width - DeviceUtils.dpToPx(57);
        } else {
            // Saved margins are screen-based values from an earlier drag and are used unchanged.
            params.topMargin = yMargin;
            params.leftMargin = xMargin;
        }



        binding.mAvatar.setLayoutParams(params);
    }


    /**
     * Initialization
     */
    public ConsoleCoverLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Initialization
     */
    public ConsoleCoverLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Opens the "more" menu just below the anchor: a new popup is built on every call, replacing
     * the stored reference.
     */
    public void showMoreMenu(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        morePopupWindow = new ShowMorePopupWindow(getContext(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopupWindow.setBackgroundColor(0);

        morePopupWindow.setPopupGravity(Gravity.BOTTOM);
        // Slide values are fractions of the popup's own height, so it enters from one full height
        // above and leaves the same way.
        morePopupWindow.setShowAnimation(createSlideAnimation(0f, 0, -1f, 0));
        morePopupWindow.setDismissAnimation(createSlideAnimation(0f, 0, 0, -1f));
        // Placed at the anchor's on-screen x and 50 dp below its top.
        morePopupWindow.showPopupWindow(location[0], location[1] + DeviceUtils.dpToPx(50));
    }

    /**
     * Initialization
     */
    public ConsoleCoverLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Reset all panels
     */
    public void resetPanels() {
        binding.mDivider.setVisibility(View.GONE);
        binding.mLabel.setVisibility(View.GONE);

        binding.mControlView.setVisibility(VISIBLE);
        binding.mControlView.showStartState();

        binding.mLayoutC.setVisibility(View.VISIBLE);
        binding.mLayoutA.setVisibility(View.GONE);
    }

    /**
     * Arguments are fractions of the animated view's own size, because all four use
     * RELATIVE_TO_SELF; the result runs 500 ms and decelerates.
     */
    private Animation createSlideAnimation(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500); // 设置动画持续时间
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Shows the help dialog at 90% of the shorter screen side, for example 972 px on a 1080x2340
     * screen. The width is set after show().
     */
    public void showDialog(Context context) {
        HelpDialogBinding bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_qq_custom_service_page, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.AppAlertDialogTheme).setCancelable(true).setView(bind.getRoot()).create();
        dialog.show();

        Window window = dialog.getWindow();
        if (dialog != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int minWH = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
            params.width = (int) (minWH * 0.9);
            window.setAttributes(params);
        }
    }

    public void hideFloatButton(int status) {
        binding.mAvatar.setVisibility(View.GONE);
    }

    /**
     * Stores the status and description for later reopening, picks the button icon, updates the
     * control view and sets the status label.
     */
    public void updateShrinkStatus(int status, String desc) {
        scriptStatus = status;
        statusText = desc;

        // 102 uses the working icon, 101 and -1 use the stop icon, and 103 uses the pause icon;
        // any other code leaves the current icon in place.
        if (status == 102) {
            binding.mAvatar.setImageResource(R.drawable.btn_center_working);
        } else if (status == 101){
            binding.mAvatar.setImageResource(R.drawable.btn_center_stop);
        }else if (status == 103){
            binding.mAvatar.setImageResource(R.drawable.btn_center_pause);
        } else if (status == -1){
            binding.mAvatar.setImageResource(R.drawable.btn_center_stop);
        }
        binding.mControlView.applyMode(scriptStatus, desc);
        // Codes 102 and 103 use the first label and divider style, and every other code uses the
        // second.
        updateStandbyText(status == 102 || status == 103);
    }


    public void updateStandbyText(boolean hangingUp) {
        if (hangingUp) {
            binding.mLabel.setText("挂机中");
            binding.mDivider.setBackgroundResource(R.drawable.bg_shape_status_work_n);
        } else {
            binding.mLabel.setText("未挂机");
            binding.mDivider.setBackgroundResource(R.drawable.bg_shape_status_wait_n);
        }
    }

    /**
     * Each popup is dismissed and cleared only if it is still showing; one that is already closed
     * keeps its reference.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (morePopupWindow != null && morePopupWindow.isShowing()) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }
    }

}
