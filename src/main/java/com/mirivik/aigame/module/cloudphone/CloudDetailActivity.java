/*
 * Shows the detail screen for one cloud phone. It is opened with a script to create a phone from,
 * with an instance object, or with an instance id that it resolves by fetching the user's instance
 * list. While the held instance is RUNNING, a timer pulls screenshots every 20 seconds and caches
 * them, the instance's app resources are parsed into a list panel, and taps request an access
 * token and then open the console. For a new or stopped phone, the pay flow builds balance and
 * license options from the cached account info and starts the instance through the API. It then
 * polls the instance's visibility and reports the outcome through a callback. A collapsible card
 * panel, driven by two shared animator sets, exposes the stop, delete, device-info and game-switch
 * actions, and many response handlers finish the activity on errcode 401, 402 or 403.
 */
package com.mirivik.aigame.module.cloudphone;

import static com.mirivik.aigame.rx.RxSchedulers.subscribeAsync;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.mirivik.aigame.R;
import com.mirivik.aigame.analytics.Analytics;
import com.mirivik.aigame.base.BaseActivity;
import com.mirivik.aigame.adapter.BindingItemViewBinder;
import com.mirivik.aigame.adapter.BindingViewHolder;
import com.mirivik.aigame.databinding.ConfigDialogBinding;
import com.mirivik.aigame.databinding.ItemPayMethodBinding;
import com.mirivik.aigame.databinding.ItemStringBinding;
import com.mirivik.aigame.databinding.MainLayoutBinding;
import com.mirivik.aigame.databinding.RecyclerButtonBinding;
import com.mirivik.aigame.databinding.TextPanelBinding;
import com.mirivik.aigame.databinding.TwoTextBinding;
import com.mirivik.aigame.jpush.InstanceAppResourceResponse;
import com.mirivik.aigame.module.cloudphone.bean.VMInstance;
import com.mirivik.aigame.module.console.ConsoleActivity;
import com.mirivik.aigame.module.cloudphone.model.PayMethodBean;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceList;
import com.mirivik.aigame.module.cloudphone.model.ResponseInstanceStart;
import com.mirivik.aigame.module.login.model.ResponseAccountInfo;
import com.mirivik.aigame.module.market.model.ResponseAppList;
import com.mirivik.aigame.module.pay.RechargeActivity;
import com.mirivik.aigame.module.script.model.ResponseAppChannels;
import com.mirivik.aigame.module.script.model.ResponseAppScriptList;
import com.mirivik.aigame.support.support.rxnet.ApiProvide;
import com.mirivik.aigame.user.AccountManager;
import com.mirivik.aigame.user.UserInfo;
import com.mirivik.aigame.user.UserManager;
import com.mirivik.aigame.utility.AppPrefs;
import com.mirivik.aigame.utility.ClickGuard;
import com.mirivik.aigame.utility.CommonUtils;
import com.mirivik.aigame.utility.DeviceUtils;
import com.mirivik.aigame.utility.UIHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import me.drakeet.multitype.MultiTypeAdapter;

import me.drakeet.support.toast.ToastCompat;
import org.json.JSONArray;
import org.json.JSONObject;

public class CloudDetailActivity extends BaseActivity<MainLayoutBinding> {

  static final String TAG = CloudDetailActivity.class.getSimpleName();
  /**
   * Set only when the activity is started with a "script" extra; together with selectedApp it puts
   * the action button into create-new-phone mode.
   */
  ResponseAppScriptList.ScriptsBean script;
  /**
   * The phone currently shown, or null in create mode. The VM list observer replaces it with the
   * fresher bean that has the same id, and onActivityResult clears it when another game is picked.
   */
  ResponseInstanceList.InstancesBean instance;
  /**
   * Plays the fade-in of secondRow; after bindAnimatorTargets first runs, it also plays
   * expandAlpha and expandTranslation on valueText. The set duration of 300 ms applies to all of
   * these children.
   */
  private AnimatorSet showAnimatorSet = new AnimatorSet().setDuration(300);
  private AnimatorSet hideAnimatorSet = new AnimatorSet().setDuration(300);
  /**
   * Whether the card panel is open; expandPanel and collapsePanel check it first, so repeated
   * calls in the same direction do nothing.
   */
  private boolean panelExpanded = false;
  /**
   * The two translation animators carry no property; their update listeners resize valueText's
   * width to the animated value, so they work only after setupAnimators' pre-draw callback has
   * added those listeners.
   */
  private ObjectAnimator expandTranslation = new ObjectAnimator();
  private ObjectAnimator expandAlpha = new ObjectAnimator();
  private ObjectAnimator collapseTranslation = new ObjectAnimator();
  private ObjectAnimator collapseAlpha = new ObjectAnimator();
  CloudPhoneViewModel viewModel;
  UserInfo userInfo;
  private int appId;
  private String pkgName;
  private int channelId;

  // 应用ID -> 应用icon名称
  private HashMap<Integer, String> appIcons;

  /**
   * Repeating screenshot task; startScreenshotTimer replaces it and stopScreenshotTimer cancels it
   * and sets it to null.
   */
  private Timer screenshotTimer;
  /**
   * Guards bindAnimatorTargets so the four animators are added to the sets, and given layer
   * listeners, only once.
   */
  private boolean animatorsBound;
  /**
   * Counts screenshot ticks that ran while resumed; each third tick also refreshes the VM list.
   */
  private int screenshotCount;

  /**
   * The pay option checked in the start dialog; PayMethodBinder moves the check, and the start
   * request reads its pay method and license.
   */
  private PayMethodBean selectedPayMethod;
  private MultiTypeAdapter payMethodAdapter;
  /**
   * Bean copies of the latest VM list from the view model; showPayDialog scans them for an
   * existing BALANCE-billed phone, so it stays null until the list first arrives.
   */
  private List<ResponseInstanceList.InstancesBean> instances;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_cloud_detail;
  }

  /**
   * Order matters here: the view model and userInfo must exist before the intent branches run,
   * because the instanceId branch and refreshInstanceView use userInfo, and the list observer at
   * the end uses viewModel.
   */
  @Override
  protected void initViews() {
    DeviceUtils.applyStatusBarPadding(binding.appBar);
    initToolbar(binding.toolbar);
    setActionBarTitle(getString(R.string.cloud_phone));

    appIcons = CloudPhoneManager.getInstance().getGameIcons();
    adjustCardLayout(binding.cardView);

    viewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel.class);
    AccountInfoResource.getInstance().refresh();

    userInfo = UserManager.getInstance().getUserInfo();

    Intent intent = getIntent();

    // The extras are checked in order script, instance, instanceId, so an intent with both script
    // and instance is treated as create mode.
    if (intent.getExtras() != null && intent.getExtras().containsKey("script")) {
      script = (ResponseAppScriptList.ScriptsBean) intent.getSerializableExtra("script");

      binding.statusText.setText(script.getName());
      binding.footerText.setVisibility(View.GONE);
      binding.titleText.setText(R.string.stopped);
      appId = script.getAppId();
      binding.logoImage.setVisibility(View.VISIBLE);
      Glide.with(this)
          .load(appIcons.get(appId))
          .into(binding.logoImage);
    } else if (intent.getExtras() != null && intent.getExtras().containsKey("instance")) {
      instance = (ResponseInstanceList.InstancesBean) intent.getSerializableExtra("instance");
      refreshInstanceView();
    }
    else if (intent.getExtras() != null && intent.getExtras().containsKey("instanceId")) {
      // A missing instanceId reads as 0. The instance is resolved from a fresh instance list; if
      // no entry has this id, nothing is bound and the screen stays on its layout defaults.
      long instanceId = intent.getLongExtra("instanceId", 0);

      // With no network, and on a null or non-"SUCCESS" list response, the activity finishes
      // instead of showing an empty detail.
      if (AppPrefs.checkNetwork()) {
        showProgress();
        subscribeAsync(ApiProvide.requestInstanceList(this.userInfo.getUserId(), this.userInfo.getToken()),
                response -> {
                  hideProgress();
                  if (response != null) {
                    if ("SUCCESS".equals(response.getErrmsg())) {
                      List<ResponseInstanceList.InstancesBean> instances =
                              response.getInstances();
                      ResponseInstanceList.InstancesBean findInstance = null;
                      for (int i = 0; i < instances.size(); i++) {
                        if (instances.get(i).getInstanceId() == instanceId) {
                          findInstance = instances.get(i);
                          break;
                        }
                      }
                      if (findInstance != null) {
                        instance = findInstance;
                        refreshInstanceView();
                      }

                    } else {
                      finish();
                    }
                  } else {
                    finish();
                  }
                });
      } else {
        finish();
      }
    }
    // pkgName and channelId given here are used when creating a phone; if pkgName stays empty,
    // showStartDialog falls back to the app's first channel.
    if (getIntent().hasExtra("pkgName")) {
      pkgName = getIntent().getStringExtra("pkgName");
    }
    if (getIntent().hasExtra("channelId")) {
      channelId = getIntent().getIntExtra("channelId", 0);
    }

    // Read before setupAnimators, which forces valueText VISIBLE with alpha 0 so that it can be
    // measured; reading it afterwards would always report an expanded panel.
    panelExpanded = binding.cardContainer.valueText.getVisibility() == View.VISIBLE;
    binding.cardContainer.secondRow.setAlpha(0f);
    bindClickListeners();
    setupAnimators();

    // Runs on every VM list update. It rebuilds the instances field from the VM objects, then
    // swaps the shown instance for the bean with the same id, so state and run time come from the
    // latest list.
    viewModel.getVmListResource().observe(this, resource -> {
      if (resource.data == null) {
        return;
      }

      instances = new ArrayList<>();
      for (VMInstance vm : resource.data) {
        instances.add(VMInstance.vmObject2Instance(vm));
      }
      // Only a RUNNING match updates the views here: the footer shows the phone number and the
      // title the run time divided by 60, e.g. 5400 becomes 90; a stopped match changes only the
      // field.
      if (instance != null) {
        try {
          for (int i = 0; i < instances.size(); i++) {
            ResponseInstanceList.InstancesBean instanceBean =
                    instances.get(i);
            if (instance.getInstanceId() == instanceBean.getInstanceId()) {
              instance = instanceBean;

              if (binding != null
                  && binding.titleText != null) {

                if ("RUNNING".equals(instance.getInstanceState())) {
                  binding.footerText.setVisibility(View.VISIBLE);
                  binding.logoImage.setVisibility(View.GONE);
                  binding.footerText.setText(getString(R.string.cloud_no, instance.getInstanceId()));
                  binding.titleText.setText(getString(R.string.start_time, instanceBean.getScriptRunTime() / 60));
                }
              }
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Binds the held instance's name, number and state. A RUNNING phone shows its cached screenshot,
   * then starts the screenshot timer and loads its app resources; any other state just shows the
   * stopped title.
   */
  private void refreshInstanceView() {
    binding.statusText.setText(instance.getAppName());
    binding.footerText.setText(getString(R.string.cloud_no, instance.getInstanceId()));
    appId = instance.getAppId();
    final String instanceState = instance.getInstanceState();
    String logMessage = "initInstancePhone:" + instanceState;
    if ("RUNNING".equals(instanceState)) {
      binding.titleText.setText(getString(R.string.start_time, instance.getScriptRunTime() / 60));

      // Shows the screenshot cached by an earlier timer tick right away, before the first new
      // screenshot arrives about 10 ms after the timer starts.
      Bitmap bitmap = CommonUtils.loadBitmap(instance.getInstanceId());

      if (bitmap != null) {
        Glide.with(this)
                .load(bitmap)
                .into(binding.closeIcon);
      }
      startScreenshotTimer();
      loadInstanceResources(instance.getInstanceId());
    } else {
      binding.titleText.setText(R.string.stopped);
    }

    // Refreshes the account info in the background so showPayDialog later reads current balance
    // and licenses; errcode 401, 402 or 403 finishes the activity, and only a "SUCCESS" response
    // is saved.
    if (userInfo != null) {
      subscribeAsync(
              ApiProvide.requestAccountInfo(userInfo.getUserId(), userInfo.getToken()),
              response -> {
                String responseMessage = "VM:" + response.toString();

                if (response != null) {
                  if (response.getErrcode() == 402 || response.getErrcode() == 401
                          || response.getErrcode() == 403) {
                    finish();
                  }
                }

                if (response != null && "SUCCESS".equals(response.getErrmsg())) {
                  AccountManager.getInstance().saveAccountInfo(response.getAccountInfo());
                }
              }, error -> {
                error.printStackTrace();
              });
    }
  }

  /**
   * Asks for confirmation before stopping the held instance; cancel and confirm both dismiss the
   * dialog and log their choice.
   */
  private void showStopDialog() {

    ConfigDialogBinding configDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.config_dialog, null, false);
    AlertDialog.Builder builder =
        new AlertDialog.Builder(this, R.style.ConfigDialogTheme);
    builder.setCancelable(true);
    builder.setView(configDialogBinding.getRoot());

    final AlertDialog dialog = builder.create();
    dialog.setCancelable(true);
    configDialogBinding.messageText.setText(getString(R.string.stop_tip));
    configDialogBinding.cancelButton.setOnClickListener(view -> {

      if (dialog != null) {
        dialog.dismiss();
      }

      Analytics.logCloudPhoneDetail("close", String.valueOf(instance.getInstanceId()), "cancel");
    });
    configDialogBinding.confirmButton.setOnClickListener(view -> {

      if (dialog != null) {
        dialog.dismiss();
      }

      // The panel is closed before the stop request so its close button, which only appears for
      // RUNNING phones, is hidden again.
      if (panelExpanded) {
        collapsePanel();
      }
      Analytics.logCloudPhoneDetail("close", String.valueOf(instance.getInstanceId()), "sure");

      subscribeAsync(
              ApiProvide.requestInstanceStop(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
              response -> {
                if (response != null) {
                  if (response.getErrcode() == 402 || response.getErrcode() == 401
                          || response.getErrcode() == 403) {
                    finish();
                  }
                }

                // Any delivered response reaches these steps: account and VM list are refreshed,
                // the local state becomes STOPPED, screenshots stop and the preview shows the plus
                // drawable.
                AccountInfoResource.getInstance().refresh();
                ToastCompat.makeText(this, getString(R.string.stop_success), Toast.LENGTH_LONG).show();
                viewModel.getVmListResource().refresh();
                instance.setInstanceState("STOPPED");
                binding.titleText.setText(R.string.stopped);
                stopScreenshotTimer();
                Glide.with(this)
                        .load(R.drawable.plus)
                        .into(binding.closeIcon);
              }, error -> {
                ToastCompat.makeText(this, getString(R.string.stop_failed), Toast.LENGTH_LONG)
                        .show();
              });
    });

    dialog.show();
    UIHelper.setDialogSize(dialog);
  }

  /**
   * Confirms and deletes the held instance. Callers make sure instance is non-null, since the
   * analytics call above already reads its id.
   */
  private void showDeleteDialog() {
    Analytics.logDeletePhone(String.valueOf(instance.getInstanceId()), "show", "phone");
    ConfigDialogBinding configDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.config_dialog, null, false);
    AlertDialog.Builder builder =
        new AlertDialog.Builder(this, R.style.ConfigDialogTheme);
    builder.setCancelable(true);
    builder.setView(configDialogBinding.getRoot());

    final AlertDialog dialog = builder.create();
    configDialogBinding.messageText.setText(getString(R.string.delete_phone_tip));
    configDialogBinding.cancelButton.setOnClickListener(view -> {
      Analytics.logDeletePhone(String.valueOf(instance.getInstanceId()), "cancel", "phone");
      if (dialog != null) {
        dialog.dismiss();
      }

    });
    // The progress indicator is shown and the dialog dismissed right after the request is issued,
    // so the dialog is gone before the response arrives.
    configDialogBinding.confirmButton.setOnClickListener(view -> {
      showProgress();
      subscribeAsync(
              ApiProvide.requestInstanceDelete(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
              response -> {
                hideProgress();

                if (response != null) {
                  if (response.getErrcode() == 402 || response.getErrcode() == 401
                          || response.getErrcode() == 403) {
                    finish();
                  }
                }

                // On "SUCCESS" the cached screenshot is deleted, the VM list refreshed and the
                // screen closed; any other errmsg shows the failure toast and keeps the screen
                // open.
                if ("SUCCESS".equals(response.getErrmsg())) {
                  CommonUtils.deleteBitmap(instance.getInstanceId());
                  Analytics.logDeletePhone(String.valueOf(instance.getInstanceId()), "success", "phone");
                  ToastCompat.makeText(this, getString(R.string.delete_phone_success), Toast.LENGTH_LONG).show();
                  viewModel.getVmListResource().refresh();
                  finish();
                } else {
                  Analytics.logDeletePhone(String.valueOf(instance.getInstanceId()), "failed", "phone");
                  ToastCompat.makeText(this, getString(R.string.delete_phone_failed), Toast.LENGTH_LONG).show();
                }
              }, error -> {
                hideProgress();
                Analytics.logDeletePhone(String.valueOf(instance.getInstanceId()), "failed", "phone");
              });

      if (dialog != null) {
        dialog.dismiss();
      }
    });

    dialog.show();
    UIHelper.setDialogSize(dialog);
  }

  /**
   * Shown when the account has nothing usable to pay with; confirm opens RechargeActivity and logs
   * the shortfall reason.
   */
  private void showRechargeDialog() {
    ConfigDialogBinding configDialogBinding =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.config_dialog, null, false);
    AlertDialog.Builder builder =
        new AlertDialog.Builder(this, R.style.ConfigDialogTheme);
    builder.setCancelable(true);
    builder.setView(configDialogBinding.getRoot());

    final AlertDialog dialog = builder.create();
    dialog.setCancelable(true);
    configDialogBinding.messageText.setText(getString(R.string.recharge_now));
    configDialogBinding.cancelButton.setOnClickListener(view -> {

      if (dialog != null) {
        dialog.dismiss();
      }
    });
    configDialogBinding.confirmButton.setOnClickListener(view -> {
      if (dialog != null) {
        dialog.dismiss();
      }

      RechargeActivity.start(this);
      Analytics.logRechargeClick("vm_time_not_enough");
    });
    dialog.show();
    UIHelper.setDialogSize(dialog);
  }

  /**
   * Reverses expandPanel: the title button gets the start drawable, the row buttons are hidden and
   * made unclickable, and valueText shrinks from its measured width back to translationStart while
   * fading from 1 to 0.
   */
  private void collapsePanel() {
    if (panelExpanded) {
      binding.cardContainer.titleText.setBackgroundResource(R.drawable.start_button);
      binding.cardContainer.secondRow.setAlpha(0);
      binding.divider.setClickable(false);

      // Reset on every collapse because the pre-draw callback may have set translationEnd after
      // the previous run.
      collapseTranslation.setFloatValues(translationEnd, translationStart);

      hideAnimatorSet.setDuration(300);

      binding.cardContainer.valueText.setAlpha(1f);
      bindAnimatorTargets(binding.cardContainer.valueText);
      panelExpanded = false;
      hideAnimatorSet.start();
      // Cancelling the show set keeps a half-finished expand from fighting the collapse.
      showAnimatorSet.cancel();
      setPanelClickable(false);
    }
  }

  /**
   * Opens the panel: the row buttons become clickable, the close button shows only for a RUNNING
   * instance, and tapping the divider collapses the panel again.
   */
  private void expandPanel() {
    if (!panelExpanded) {
      setPanelClickable(true);
      binding.cardContainer.titleText.setBackgroundResource(R.drawable.stop_button);
      binding.cardContainer.secondRow.setAlpha(1f);

      if (instance != null
              && "RUNNING".equals(instance.getInstanceState())) {
        binding.cardContainer.closeIcon.setVisibility(View.VISIBLE);
      } else {
        binding.cardContainer.closeIcon.setVisibility(View.INVISIBLE);
      }

      binding.divider.setOnClickListener(view -> {
        collapsePanel();
      });

      // valueText grows from translationStart (0) to its measured width; until the pre-draw
      // callback has run both ends are 0, so there is no visible growth.
      expandTranslation.setFloatValues(translationStart, translationEnd);

      // Starting from alpha 0 lets expandAlpha fade it in from invisible; VISIBLE is needed
      // because collapse only fades it out.
      binding.cardContainer.valueText.setAlpha(0f);
      binding.cardContainer.valueText.setVisibility(View.VISIBLE);

      bindAnimatorTargets(binding.cardContainer.valueText);

      panelExpanded = true;
      // Cancelling the hide set stops a running collapse before the expand starts.
      hideAnimatorSet.cancel();
      showAnimatorSet.start();
    }
  }

  /**
   * Static and shared by every instance of the activity; the translation and alpha animators pick
   * from these in setupAnimators.
   */
  private static Interpolator overshootInterpolator = new OvershootInterpolator();
  private static Interpolator decelerateInterpolator3 = new DecelerateInterpolator(3);
  private static Interpolator decelerateInterpolator = new DecelerateInterpolator();

  /**
   * Sizes the card in a pre-draw callback because the card's height is only known once it has been
   * laid out.
   */
  private void adjustCardLayout(final CardView cardView) {
    UIHelper.onViewPreDrawCallback(cardView, () -> {
        int cardTop = DeviceUtils.dpToPx(40);
        int cardVertical = DeviceUtils.dpToPx(10);
        int cardBottom = DeviceUtils.dpToPx(30);
        // The inner height excludes the 40 dp top and 30 dp bottom padding applied below.
        cardHeight = cardView.getHeight() - cardTop - cardBottom;
        // Width keeps a 720:1280 portrait ratio. Multiplying before dividing keeps integer
        // precision: an inner height of 640 px gives 640 * 720 / 1280 = 360 px.
        cardInnerWidth =  cardHeight * 720 / 1280;

        cardView.setContentPadding(cardVertical, cardTop, cardVertical, cardBottom);

        // Adds the 10 dp left and right padding; at a density of 1, 360 + 2 * 10 gives a card 380
        // px wide with no side margins.
        int cardWidth = cardInnerWidth + cardVertical * 2;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        marginLayoutParams.width = cardWidth;
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = 0;
        cardView.setLayoutParams(marginLayoutParams);
        cardView.requestLayout();
    });
  }

  private int cardHeight;
  private int cardInnerWidth;
  /**
   * Builds the fade animators for secondRow and configures the valueText animators. The expand and
   * collapse ranges come from valueText's measured width, so they are set in a pre-draw callback.
   */
  private void setupAnimators() {
    final Interpolator interpolator = new OvershootInterpolator();

    ObjectAnimator fadeOutAlphaAni = ObjectAnimator.ofFloat(binding.cardContainer.secondRow,
        "alpha", 1f, 0f);

    ObjectAnimator fadeInAlphaAni = ObjectAnimator.ofFloat(binding.cardContainer.secondRow,
        "alpha", 0f, 1f);
    fadeOutAlphaAni.setInterpolator(interpolator);
    fadeInAlphaAni.setInterpolator(interpolator);

    // Each play() adds an animator that runs together with the set's others; bindAnimatorTargets
    // later adds the valueText animators in the same way.
    showAnimatorSet.play(fadeInAlphaAni);
    hideAnimatorSet.play(fadeOutAlphaAni);

    expandTranslation.setInterpolator(overshootInterpolator);
    expandAlpha.setInterpolator(decelerateInterpolator);

    collapseTranslation.setInterpolator(decelerateInterpolator3);
    collapseAlpha.setInterpolator(decelerateInterpolator3);

    collapseAlpha.setProperty(View.ALPHA);
    collapseAlpha.setFloatValues(1f, 0f);

    expandAlpha.setProperty(View.ALPHA);
    expandAlpha.setFloatValues(0f, 1f);

    // valueText must be VISIBLE to get a width, and alpha 0 keeps it unseen while it is measured.
    binding.cardContainer.valueText.setAlpha(0f);
    binding.cardContainer.valueText.setVisibility(View.VISIBLE);

      UIHelper.onViewPreDrawCallback(binding.cardContainer.valueText, () -> {
          // The full width becomes the expanded size, e.g. a measured 240 px makes expand animate
          // the width 0 to 240 and collapse 240 to 0.
          translationEnd = binding.cardContainer.valueText.getWidth();

          expandTranslation.setFloatValues(translationStart, translationEnd);
          collapseTranslation.setFloatValues(translationEnd, translationStart);

          // The listeners are added inside the callback; a second pre-draw callback would add a
          // second pair of listeners to the same animators.
          collapseTranslation.addUpdateListener(animation -> {
              float value = (float) animation.getAnimatedValue();
              setViewWidth(binding.cardContainer.valueText, (int) value);
          });

          expandTranslation.addUpdateListener(animation -> {
                  float value = (float) animation.getAnimatedValue();
                  setViewWidth(binding.cardContainer.valueText, (int) value);
              });
      });

    // The panel starts closed, so its row buttons begin unclickable even though their views exist.
    setPanelClickable(false);
  }
  /**
   * Start and end widths for the translation animators; translationEnd stays 0 until valueText has
   * been measured.
   */
  float translationStart = 0.0f;
  float translationEnd = 0.0f;

  /**
   * Changes only the layout width and asks for a new layout; the view's layout params must already
   * exist.
   */
  private void setViewWidth(View view, int width) {
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    lp.width = width;
    view.requestLayout();
  }

  /**
   * Wires the main action button and the preview image; both ignore rapid repeat taps and do
   * nothing without network.
   */
  private void bindClickListeners() {

    binding.actionButton.setOnClickListener(view -> {

      if (ClickGuard.isRapidClick(view)) {
        return;
      }

      if (!AppPrefs.checkNetwork()) {
        return;
      }

      // Create mode wins: a script or a picked game means a new phone, so the pay dialog is shown
      // with isUseExistingInstance false.
      if (script != null || selectedApp != null) {
        showPayDialog(false);

        Analytics.logCloudPhoneDetail("create", "");
      } else if (instance != null) {
        // A running phone gets an access token and then the console; a stopped one goes to the pay
        // dialog to restart the same instance.
        if ("RUNNING"
            .equals(instance.getInstanceState())) {
          subscribeAsync(
              ApiProvide.requestGetAccessToken(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
              response -> {
                if (response != null) {
                  if(response.getErrcode() == 402 || response.getErrcode() == 401
                          || response.getErrcode() == 403) {
                    finish();
                  }
                }

                ConsoleActivity.start(this, VMInstance.instance2VMObject(instance));
              });
        } else {
          showPayDialog(true);

          Analytics.logCloudPhoneDetail("start",
              String.valueOf(instance.getInstanceId()));
        }
      }
    });

    // The preview image only opens the console for a RUNNING instance; in every other state a tap
    // does nothing.
    binding.closeIcon.setOnClickListener(view -> {

      if (ClickGuard.isRapidClick(view)) {
        return;
      }

      if (!AppPrefs.checkNetwork()) {
        return;
      }

      if (instance != null
          && "RUNNING".equals(instance.getInstanceState())) {
        subscribeAsync(
            ApiProvide.requestGetAccessToken(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
            response -> {
              if (response != null) {
                if (response.getErrcode() == 402 || response.getErrcode() == 401
                        || response.getErrcode() == 403) {
                  finish();
                }
              }

              ConsoleActivity.start(this, VMInstance.instance2VMObject(instance));
            });
      }
    });

    bindPanelClicks();
  }

  /**
   * Package-private so it can be restarted after a successful start; it first calls
   * stopScreenshotTimer, so at most one screenshot timer is referenced at a time.
   */
  void startScreenshotTimer() {

    stopScreenshotTimer();

    screenshotTimer = new Timer();
    // First run after 10 ms, then every 20 000 ms; the task runs on the Timer's own thread and
    // hands the request off to subscribeAsync.
    screenshotTimer.schedule(new TimerTask() {
      @Override
      public void run() {

        // While paused, ticks do nothing and do not count, so the list refresh below follows
        // resumed ticks only.
        if (!resumed) {
          return;
        }

        screenshotCount++;

        if (null != userInfo) {
          if (instance != null) {
            subscribeAsync(
                ApiProvide.requestGetScreenshot(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
                response -> {

                  if (response != null) {
                    if (response.getErrcode() == 402
                            || response.getErrcode() == 401
                            || response.getErrcode() == 403) {
                      finish();
                    }
                  }

                  try {

                    // The screenshot arrives as Base64 text; it is decoded to bytes, then to a
                    // Bitmap, and cached under the instance id before it is shown. Decoding errors
                    // land in the catch and only print a trace.
                    String screenshot = response.getScreenshot();

                    final byte[] decodedBytes =
                        Base64.decode(screenshot, Base64.DEFAULT);
                    final Bitmap screenshotBitmap =
                        BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

                    CommonUtils.saveBitmap(instance.getInstanceId(), screenshotBitmap);
                    // The bitmap goes unrotated into the card preview when that image is visible;
                    // otherwise it is rotated by -90 degrees into the resource panel's logo.
                    if (binding.closeIcon != null
                        && binding.closeIcon.getVisibility() == View.VISIBLE) {
                      Glide.with(CloudDetailActivity.this)
                          .load(screenshotBitmap)
                          .into(binding.closeIcon);
                    } else if (binding.resourcePanel != null) {
                      Matrix matrix = new Matrix();
                      matrix.setRotate(-90);
                      Bitmap bmpRotate = Bitmap.createBitmap(screenshotBitmap, 0, 0, screenshotBitmap.getWidth(),
                              screenshotBitmap.getHeight(), matrix, true);
                      Glide.with(CloudDetailActivity.this)
                              .load(bmpRotate)
                              .into(binding.resourcePanel.logoImage);
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                });

            // With 20-second ticks, every third counted tick (3, 6, 9, ...) refreshes the VM list,
            // about once a minute while resumed.
            if(screenshotCount % 3 == 0) {
              viewModel.getVmListResource().refresh();
            }
          }
        }
      }
    }, 10, 20 * 1000);
  }

  /**
   * Safe to call when no timer exists; the field is nulled so a later start creates a new Timer,
   * since a cancelled Timer cannot schedule again.
   */
  private void stopScreenshotTimer() {
    try {
      if (screenshotTimer != null) {
        screenshotTimer.cancel();
      }
      screenshotTimer = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Also turns on the up arrow; its press is handled in onOptionsItemSelected.
   */
  public void setActionBarTitle(String title) {

    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setTitle(title);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(false);
    }
  }

  /**
   * Points all four valueText animators at the given view on each call, while the set membership
   * and layer listeners are added only on the first call.
   */
  public void bindAnimatorTargets(View view) {

    collapseAlpha.setTarget(view);
    collapseTranslation.setTarget(view);
    expandAlpha.setTarget(view);
    expandTranslation.setTarget(view);

    if (!animatorsBound) {

      addLayerTypeListener(expandTranslation, view);
      addLayerTypeListener(collapseTranslation, view);

      hideAnimatorSet.play(collapseAlpha);
      hideAnimatorSet.play(collapseTranslation);

      showAnimatorSet.play(expandAlpha);
      showAnimatorSet.play(expandTranslation);

      animatorsBound = true;
    }
  }

  /**
   * Renders the view in a hardware layer only while the animator runs and clears it at the end;
   * the parameter is named after one animator but is given both translation animators.
   */
  private void addLayerTypeListener(Animator expandTranslation, final View view) {

    expandTranslation.addListener(new AnimatorListenerAdapter() {

      @Override
      public void onAnimationStart(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
      }
    });
  }

  /**
   * Home finishes the screen; every item, home or not, is reported as handled by returning true.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == android.R.id.home) {
      finish();
    }

    return true;
  }

  /**
   * Opens the screen in create mode for a script. The new-task flag lets callers start it from a
   * non-activity context.
   */
  public static void startWithScript(final Context ctx,
      ResponseAppScriptList.ScriptsBean bean) {

    Intent intent = new Intent(ctx, CloudDetailActivity.class);
    intent.putExtra("script", bean);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ctx.startActivity(intent);
  }

  /**
   * resultCode 2 carries a picked game in "GameItem" with its package and channel. Handling it
   * switches the screen into create mode for that game.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 2) {
      selectedApp =
          (ResponseAppList.AppsBean) data.getSerializableExtra("GameItem");
      pkgName = data.getStringExtra("pkgName");
      channelId = data.getIntExtra("channelId", 0);
      if (panelExpanded) {
        collapsePanel();
      }
      String logMessage = "onActivityResult:" + resultCode + " " + selectedApp;

      binding.statusText.setText(selectedApp.getName());
      binding.footerText.setVisibility(View.GONE);
      binding.titleText.setText(R.string.stopped);

      pkgName = data.getStringExtra("pkgName");
      appId = selectedApp.getAppId();
      Glide.with(this)
              .load(appIcons.get(appId))
              .into(binding.logoImage);
      binding.logoImage.setVisibility(View.VISIBLE);
      Glide.with(this)
              .load(R.drawable.plus)
              .into(binding.closeIcon);
      // Dropping the instance and its screenshot timer makes the action button create a new phone
      // instead of acting on the old one.
      instance = null;
      stopScreenshotTimer();
    }
  }

  /**
   * Toggles the four row buttons together; expandPanel enables them and collapsePanel and
   * setupAnimators disable them.
   */
  private void setPanelClickable(boolean clickable){
    binding.cardContainer.deleteButton.setClickable(clickable);
    binding.cardContainer.closeIcon.setClickable(clickable);
    binding.cardContainer.deviceButton.setClickable(clickable);
    binding.cardContainer.multiOpenButton.setClickable(clickable);
  }

  /**
   * Set in onResume and cleared in onPause; the screenshot task reads it from the timer thread to
   * skip ticks while the screen is not in front.
   */
  private boolean resumed = false;
  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed = false;
  }

  /**
   * Cancels screenshot polling when the screen goes away; pollInstanceVisible timers stop
   * themselves through isFinishing instead.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    stopScreenshotTimer();
  }

  /**
   * Wires the panel's title toggle and its four row buttons; all skip rapid repeat taps, and every
   * row button also requires network.
   */
  public void bindPanelClicks() {

    binding.cardContainer.titleText.setOnClickListener(view -> {

      if (ClickGuard.isRapidClick(view)) {
        return;
      }

      if (panelExpanded) {
        collapsePanel();
      } else {
        expandPanel();
      }
    });

    binding.cardContainer.multiOpenButton.setOnClickListener(view -> {

      if (ClickGuard.isRapidClick(view)) {
        return;
      }

      if (!AppPrefs.checkNetwork()) {
        return;
      }

      if (instance != null) {
        Analytics.logCloudPhoneDetail("duo_kai", String.valueOf(instance.getInstanceId()));
      }

      // Opens the game picker; a pick comes back through onActivityResult with resultCode 2.
      GameSelectActivity.start(this);
    });

    binding.cardContainer.deviceButton.setOnClickListener(view -> {

      if (ClickGuard.isRapidClick(view)) {
        return;
      }

      if (!AppPrefs.checkNetwork()) {
        return;
      }

      if (instance != null) {
        Analytics.logCloudPhoneDetail("device", String.valueOf(instance.getInstanceId()));
      }

      showLicenseDialog();
    });

    binding.cardContainer.deleteButton.setOnClickListener(view -> {

      if (ClickGuard.isRapidClick(view)) {
        return;
      }

      if (!AppPrefs.checkNetwork()) {
        return;
      }

      // Delete needs an existing phone, so in create mode it only shows a toast.
      if (instance == null) {
        ToastCompat.makeText(this, R.string.need_create_instance, Toast.LENGTH_LONG).show();
        return;
      }

      Analytics.logCloudPhoneDetail("delete", String.valueOf(instance.getInstanceId()));
      showDeleteDialog();
    });

    binding.cardContainer.closeIcon.setOnClickListener(view -> {

      if (ClickGuard.isRapidClick(view)) {
        return;
      }

      if (!AppPrefs.checkNetwork()) {
        return;
      }

      Analytics.logCloudPhoneDetail("close", String.valueOf(instance.getInstanceId()), "show");

      showStopDialog();
    });
  }

  /**
   * Shows the device-info dialog: the first row describes the held instance, while in create mode
   * only the second row is shown.
   */
  public void showLicenseDialog() {
    TextPanelBinding textPanelBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_device_detail, null, false);
    AlertDialog.Builder builder = new AlertDialog.Builder(CloudDetailActivity.this, R.style.ThemeOverlay_AppCompat_Dialog);
    builder.setCancelable(true);

    builder.setView(textPanelBinding.getRoot());
    AlertDialog dialog = builder.create();

    if (instance != null) {
      textPanelBinding.secondRow.setVisibility(View.GONE);
      textPanelBinding.firstRow.setVisibility(View.VISIBLE);

      String billingMethod = "";
      // Billing "LICENSE" or "BALANCE" gets a label; any other value leaves the label empty.
      if ("LICENSE".equals(instance.getBillingMethod())) {
        billingMethod = getString(R.string.used_by_license);
      } else if ("BALANCE".equals(instance.getBillingMethod())) {
        billingMethod = getString(R.string.used_by_balance);
      }
      textPanelBinding.subtitleText.setText(billingMethod);
      textPanelBinding.titleText.setText(instance.getAppName());
      textPanelBinding.labelText.setText(instance.getScriptName());

      String status = "RUNNING".equals(instance.getInstanceState()) ? getString(R.string.used)
              : getString(R.string.stopped);
      textPanelBinding.unitText.setText(status);
      textPanelBinding.valueText.setText("" + instance.getInstanceId());
      // Run time divided by 60 is shown with a minutes suffix, e.g. 150 becomes "2分钟" through
      // integer division.
      textPanelBinding.hintText.setText(instance.getScriptRunTime() / 60 + "分钟");

      // A start or stop time of 0 is treated as unset and shown as an empty string instead of a
      // formatted date.
      textPanelBinding.footerText.setText(instance.getStartTime() != 0 ? TimeFormatUtils.formatDateTime(instance.getStartTime())
              : "");
      textPanelBinding.actionText.setText(instance.getStopTime() != 0 ? TimeFormatUtils.formatDateTime(instance.getStopTime()) : "");
    } else {
      textPanelBinding.secondRow.setVisibility(View.VISIBLE);
      textPanelBinding.firstRow.setVisibility(View.GONE);
    }

    textPanelBinding.iconImage.setOnClickListener(v -> {
      dialog.dismiss();
    });

    dialog.show();

    // Resized after show(), once the window exists: width is 0.9 of the shorter screen side, e.g.
    // 1080 x 1920 gives 972 px.
    if (dialog != null) {
      Window dialogWindow = dialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();

      double widthRatio = 0.9;
      double minSide = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
      lp.width = (int) (minSide * widthRatio);
      dialogWindow.setAttributes(lp);
    }
  }

  /**
   * Like startWithScript, but it also passes the package and channel that a new phone should use.
   */
  public static void startWithScriptAndPkg(final Context ctx,
      ResponseAppScriptList.ScriptsBean bean, String pkgName, int channelId) {
    Intent intent = new Intent(ctx, CloudDetailActivity.class);
    intent.putExtra("script", bean);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("pkgName", pkgName);
    intent.putExtra("channelId", channelId);
    ctx.startActivity(intent);
  }

  public static void startWithInstance(final Context ctx,
      ResponseInstanceList.InstancesBean bean) {

    Intent intent = new Intent(ctx, CloudDetailActivity.class);
    intent.putExtra("instance", bean);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ctx.startActivity(intent);
  }

  /**
   * The game picked in onActivityResult; like script, a non-null value puts the action button into
   * create mode.
   */
  ResponseAppList.AppsBean selectedApp;

  /**
   * Binds one pay option row and keeps a single selection: a tap unchecks the previous option,
   * checks this one, stores it and redraws the list.
   */
  private class PayMethodBinder
      extends BindingItemViewBinder<PayMethodBean, ItemPayMethodBinding> {

    @Override
    protected int getLayoutId() {
      return R.layout.dialog_payment_item;
    }

    @Override
    protected int getVariableId() {
      return 3;
    }

    @Override
    protected void bindItem(
        BindingViewHolder<ItemPayMethodBinding> holder,
        PayMethodBean item) {
      super.bindItem(holder, item);

      // A non-empty license marks a license option, shown with title, license and days; otherwise
      // the balance text with its hours is shown.
      if(!TextUtils.isEmpty(item.getLicense())){
        holder.getBinding().payMethodText.setText(getString(R.string.can_be_used_by_time_and_count,
                item.getTitle(), item.getLicense(), item.getDays()));
      } else {
        holder.getBinding().payMethodText.setText(getString(R.string.can_be_used_by_hours,
                item.getTitle(), item.getHours()));
      }

      holder.itemView.setOnClickListener(v -> {
        if (selectedPayMethod != null) {
          selectedPayMethod.setChecked(false);
        }
        item.setChecked(true);
        selectedPayMethod = item;
        payMethodAdapter.notifyDataSetChanged();
      });
    }
  }

  /**
   * Builds the pay options from cached account info and opens the start dialog, falling back to
   * recharge when the list is empty.
   */
  private void showPayDialog(boolean isUseExistingInstance) {
    //加载可用余额
    ResponseAccountInfo.AccountInfoBean accountInfo = AccountManager.getInstance().getAccountInfo();

    // Because && binds tighter than ||, recharge is shown when there is no account info, or when
    // the balance is not positive and there are no licenses.
    if (accountInfo == null || accountInfo.getBalance() <= 0
            && (accountInfo.getLicenses() == null || accountInfo.getLicenses().isEmpty())) {
      //显示充值
      showRechargeDialog();
    } else {
      final ArrayList<PayMethodBean> payMethods = new ArrayList<>();

      //可用余额
      boolean hasBalanceInstance = false;
      // Only a balance of exactly 1 is checked against existing phones: if any listed phone
      // already bills by BALANCE, the balance option is left out.
      if (accountInfo.getBalance() == 1) {
        if (instances != null) {
          for (int i = 0; i < instances.size(); i++) {
            ResponseInstanceList.InstancesBean bean = instances.get(i);
            if ("BALANCE".equals(bean.getBillingMethod())) {
              hasBalanceInstance = true;
              break;
            }
          }
        }
      }

      // Expiry times are compared with the current time in seconds, so a balance is offered only
      // while it has not expired.
      if (accountInfo.getBalance() > 0
              && accountInfo.getBalanceExpiryTime() > System.currentTimeMillis() / 1000
              && !hasBalanceInstance) {
        PayMethodBean payMethodBean = new PayMethodBean(getString(R.string.balance),
                false, "balance", "");
        payMethodBean.setHours("" + accountInfo.getBalance());
        payMethods.add(payMethodBean);
      }

      List<ResponseAccountInfo.AccountInfoBean.LicensesBean> licenses =
              accountInfo.getLicenses();
      // Sorts the account's license list in place, shortest period first, so options appear in
      // ascending period length.
      Collections.sort(licenses, (t1, t2) -> {
        int months1 = TimeFormatUtils.periodToMonths(t1.getLicenseType());
        int months2= TimeFormatUtils.periodToMonths(t2.getLicenseType());

        return months1 - months2;
      });

      for (int i = 0; i < licenses.size(); i ++) {
        ResponseAccountInfo.AccountInfoBean.LicensesBean licensesBean =
                licenses.get(i);
        // Licenses with bind status "BIND" are skipped, as are expired ones below; the rest become
        // options that carry their license id as a string.
        if ("BIND".equals(licensesBean.getBindStatus())) {
          continue;
        }

        if (licensesBean.getExpiryTime() > System.currentTimeMillis() / 1000) {
          // The period label is preferred; an empty label falls back to the license's own title.
          String payMenthodTitle = TimeFormatUtils.labelForPeriod(licensesBean.getLicenseType());
          if(TextUtils.isEmpty(payMenthodTitle)){
            payMenthodTitle = licensesBean.getTitle();
          }
          PayMethodBean payMethodBean =
                  new PayMethodBean(payMenthodTitle, false,
                          "license", licensesBean.getLicenseID() + "");
          payMethodBean.setDays("" + licensesBean.getExpireInDays());

          payMethods.add(payMethodBean);
        }
      }

      String logMessage = "cloud size:" + payMethods.size();

      if (payMethods.size() > 0) {
        showStartDialog(this, payMethods, appId, isUseExistingInstance);
      } else {
        showRechargeDialog();
      }
    }
  }

  /**
   * The first option is preselected, so the button always has a selectedPayMethod; callers pass a
   * non-empty list.
   */
  private void showStartDialog(Context ctx, final ArrayList<PayMethodBean> payMethods,
      final int appId, final boolean isUseExistingInstance) {

      RecyclerButtonBinding recyclerButtonBinding =
              DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.dialog_payment_method, null, false);
      AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.ThemeOverlay_AppCompat_Dialog);
      builder.setCancelable(true);
      builder.setView(recyclerButtonBinding.getRoot());

      final AlertDialog dialog = builder.create();

      recyclerButtonBinding.mIcon.setOnClickListener(v -> {
      dialog.dismiss();
    });

    payMethods.get(0).setChecked(true);
    selectedPayMethod = payMethods.get(0);
    LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false);
    recyclerButtonBinding.mRecycler.setLayoutManager(layoutManager);

    payMethodAdapter = new MultiTypeAdapter();
    payMethodAdapter.register(PayMethodBean.class, new PayMethodBinder());
    recyclerButtonBinding.mRecycler.setAdapter(payMethodAdapter);

    payMethodAdapter.setItems(payMethods);

    recyclerButtonBinding.mButton.setOnClickListener(v -> {
      // New phone: the app's channels are fetched first and then chained into the start request,
      // which uses instance id 0.
      if(!isUseExistingInstance) {
        subscribeAsync(
                ApiProvide.requestAppChannels(appId).flatMap((io.reactivex.functions.Function<ResponseAppChannels, Observable<ResponseInstanceStart>>) response -> {
                  List<ResponseAppChannels.ChannelsBean> channels = response.getChannels();
                  // An empty pkgName falls back to the first channel's package and id; a pkgName
                  // given by the intent or the picker is kept with its channelId.
                  if (TextUtils.isEmpty(pkgName)) {
                    pkgName = channels.get(0).getPackageName();
                    channelId = channels.get(0).getChannelId();
                  }

                  return ApiProvide.requestInstanceStart(appId, userInfo.getUserId(),
                          userInfo.getToken(), pkgName, 0l, selectedPayMethod.getPayMethod(),
                          channelId, selectedPayMethod.getLicense());
                }),
                response -> {
                  if (response != null) {
                    if (response.getErrcode() == 402 || response.getErrcode() == 401
                            || response.getErrcode() == 403) {
                      finish();
                    }
                  }

                  // Success needs errcode 0 and errmsg "SUCCESS"; the new instance id is then
                  // polled until the phone is visible, with a progress indicator showing
                  // meanwhile.
                  if (response != null && response.getErrcode() == 0
                          && "SUCCESS".equals(response.getErrmsg())) {
                    ResponseInstanceStart.InstanceBean instanceResult = response.getInstance();
                    showProgress();
                    final int instanceId = instanceResult.getInstanceId();
                    pollInstanceVisible(instanceId,
                            new InstanceReadyCallback(CloudDetailActivity.this, instanceId));
                  } else {
                    ToastCompat.makeText(this,
                            R.string.created_failed, Toast.LENGTH_LONG).show();
                  }
                });
      } else {
        // Restart: the existing instance's app, package, id and channel are sent with the chosen
        // pay method.
        subscribeAsync(
                ApiProvide.requestInstanceStart(instance.getAppId(), userInfo.getUserId(),
                        userInfo.getToken(), instance.getPackageName(), instance.getInstanceId(),
                        selectedPayMethod.getPayMethod(), instance.getAppChannelId(), selectedPayMethod.getLicense()),
                response -> {
                  if (response != null) {
                    if (response.getErrcode() == 402
                            || response.getErrcode() == 401
                            || response.getErrcode() == 403) {
                      finish();
                    }
                  }

                  if (response != null && response.getErrcode() == 0
                          && "SUCCESS".equals(response.getErrmsg())) {
                    // The local state becomes RUNNING before polling so the screenshot timer and
                    // later taps treat the phone as running; the sticky progress stays up while
                    // polling.
                    viewModel.getVmListResource().refresh();
                    instance.setInstanceState("RUNNING");
                    startScreenshotTimer();
                    showProgressSticky();
                    pollInstanceVisible(instance.getInstanceId(), new AccessTokenCallback(CloudDetailActivity.this));
                  } else {
                    ToastCompat.makeText(this,
                            R.string.start_cloud_phone_failed, Toast.LENGTH_LONG).show();
                  }
                });
      }
      // Both branches dismiss the dialog right after the request is issued, without waiting for
      // the response.
      dialog.dismiss();
    });

    dialog.show();
    if (dialog != null) {
      Window dialogWindow = dialog.getWindow();
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();

      double widthRatio = 0.9;
      double minSide = Math.min(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight());
      lp.width = (int) (minSide * widthRatio);
      dialogWindow.setAttributes(lp);
    }
  }

  /**
   * 每秒轮询实例是否可见，最多30次，结果通过回调通知
   */
  public void pollInstanceVisible(final long instanceId,
      final VMActionCallback callback) {

    // Counts finished polls; it is atomic and final so the response and error lambdas can share
    // and update it.
    final AtomicInteger pollIndex = new AtomicInteger(0);
    // Held in a one-element array so the lambdas can cancel the timer and null the slot.
    final Timer[] timer = new Timer[] { new Timer() };

    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {

        // Once the activity is finishing, the tick cancels the timer instead of polling.
        if (isFinishing()) {
          if (timer[0] != null) {
            timer[0].cancel();
            timer[0] = null;
          }
        } else {
          subscribeAsync(
              ApiProvide.requestInstanceVisible(userInfo.getUserId(), userInfo.getToken(), instanceId),
              response -> {
                // The count moves per received response, not per tick, so slow responses stretch
                // the total wait beyond 30 seconds.
                pollIndex.getAndIncrement();
                String requestMessage = "request instance visable:" + pollIndex.get();
                if (response != null) {
                  String responseMessage = "response:" + response.toString();
                }
                // A visible phone triggers onSuccess and stops the timer.
                if (response != null && response.isVisible()) {
                  callback.onSuccess();
                  if (timer[0] != null) {
                    timer[0].cancel();
                    timer[0] = null;
                  }
                }

                // Responses and errors both count toward the limit; at the 30th, onFailure runs
                // and the timer stops.
                if (pollIndex.get() >= 30) {
                  callback.onFailure();
                  if (timer[0] != null) {
                    timer[0].cancel();
                    timer[0] = null;
                  }
                }
              }, error -> {
                pollIndex.getAndIncrement();
                if (pollIndex.get() >= 30) {
                  callback.onFailure();
                  if (timer[0] != null) {
                    timer[0].cancel();
                    timer[0] = null;
                  }
                }
                error.printStackTrace();
              });
        }
      }
    };

    // The first poll comes 5000 ms after the call and each later one 1000 ms apart.
    timer[0].schedule(timerTask, 5000, 1000);
  }

  /**
   * One key and value pair from a resource's content array, shown by ExtraItemBinder.
   */
  public class ExtraEntry {
    public String key;
    public Object value;

    public ExtraEntry(String key, Object value) {
      this.key = key;
      this.value = value;
    }

    public String getKey() {
      return key;
    }

    public Object getValue() {
      return value;
    }
  }

  /**
   * 云手机应用信息
   */
  private void loadInstanceResources(final long instanceId) {

    // Without a user there are no credentials, so resources are not loaded.
    if (userInfo == null){
      return;
    }

    showProgress();

    subscribeAsync(
            ApiProvide.getInstanceAppResouce(userInfo.getUserId(), userInfo.getToken(), instanceId),
            response -> {
              hideProgress();
              String responseMessage = "requestEarningReportWork：" + response.getErrcode() + " " + response.getErrmsg() + " " + response.getResources();
              // Only errcode 0 with at least one resource replaces the card with the resource
              // panel.
              if (response != null && response.getErrcode() == 0) {
                  List<InstanceAppResourceResponse.ResourcesBean> apps =
                                  response.getResources();
                  if (apps != null && apps.size() > 0) {
                    String sizeMessage = "requestEarningReportWork:" + apps.size();
                      binding.cardView.setVisibility(View.GONE);
                      binding.resourcePanel.getRoot().setVisibility(View.VISIBLE);

                    // The cached screenshot is shown rotated by -90 degrees in the panel logo, as
                    // the timer does when the card preview is hidden.
                    Bitmap bitmap = CommonUtils.loadBitmap(instance.getInstanceId());
                    if (bitmap != null) {
                      Matrix matrix = new Matrix();
                      matrix.setRotate(-90);
                      Bitmap bmpRotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                              bitmap.getHeight(), matrix, true);
                      Glide.with(CloudDetailActivity.this)
                              .load(bmpRotate)
                              .into(binding.resourcePanel.logoImage);
                    }

                      // Builds a mixed list of titles and entries for the adapter, in the order
                      // the JSON gives them.
                      List<Object> extraList = new ArrayList<>();
                      final String resource = apps.get(0).getResource();
                      // Only the first resource is read. Its "resource" string is JSON whose
                      // "data" field is a JSON string holding an "extra" array, so it is parsed
                      // twice.
                      JSONObject jsonObject = new JSONObject(resource);
                      String data = jsonObject.getString("data");
                      jsonObject = new JSONObject(data);
                      JSONArray extraArray = jsonObject.getJSONArray("extra");

                      // Each extra adds its title, if any, then one entry per content item. For
                      // example {"title":"A","content":[{"key":"k","value":5}]} yields "A"
                      // followed by an entry for k with value 5.
                      for(int i = 0; i < extraArray.length(); i ++) {
                          JSONObject extra = extraArray.getJSONObject(i);

                          if(extra.has("title")) {
                              extraList.add(extra.getString("title"));
                          }

                          if(extra.has("content")) {

                              JSONArray contentArray = extra.getJSONArray("content");

                              for(int j = 0; j < contentArray.length(); j ++) {
                                  final JSONObject content = contentArray.getJSONObject(j);
                                  // A missing key becomes an empty string and a missing value
                                  // null, so an entry is still added for every content item.
                                  String key = "";
                                  Object value = null;

                                  if(content.has("key")) {
                                      key = content.getString("key");
                                  }

                                  if(content.has("value")) {
                                      value = content.get("value");
                                  }

                                  extraList.add(new ExtraEntry(key, value));
                              }
                          }
                      }

                      // Strings map to the title layout and ExtraEntry to the key and value
                      // layout.
                      MultiTypeAdapter adapter = new MultiTypeAdapter();
                      adapter.register(ExtraEntry.class, new ExtraItemBinder());
                      adapter.register(String.class, new StringItemBinder());

                      LinearLayoutManager layoutManager = new LinearLayoutManager(
                              CloudDetailActivity.this);
                      layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

                      binding.resourcePanel.recyclerView.setLayoutManager(layoutManager);

                      binding.resourcePanel.recyclerView.setAdapter(adapter);
                      adapter.setItems(extraList);
                      adapter.notifyDataSetChanged();

                      // The panel's row opens the console for a RUNNING phone (case-insensitive)
                      // or offers a restart for a STOPPED one; any other state does nothing.
                      binding.resourcePanel.secondRow.setOnClickListener(v -> {
                        if (instance != null && "RUNNING"
                                .equalsIgnoreCase(instance.getInstanceState())) {
                          subscribeAsync(
                                  ApiProvide.requestGetAccessToken(userInfo.getUserId(), userInfo.getToken(), instance.getInstanceId()),
                                  response1 -> {
                                    ConsoleActivity.start(this, VMInstance.instance2VMObject(instance));
                                  });
                        } else if (instance != null && "STOPPED"
                                .equals(instance.getInstanceState())) {
                          showPayDialog(true);

                          Analytics.logCloudPhoneDetail("start",
                                  String.valueOf(instance.getInstanceId()));
                        }
                      });
                  }
              }
            }, error -> {
                hideProgress();
            });
  }

  /**
   * Binds an ExtraEntry as a key text and a value text.
   */
  public class ExtraItemBinder
          extends BindingItemViewBinder<ExtraEntry, TwoTextBinding> {

      @Override
      protected int getLayoutId() {
          return R.layout.item_resource_earning;
      }

      @Override
      protected int getVariableId() {
          return 0;
      }

      @Override
      protected void bindItem(
              BindingViewHolder<TwoTextBinding> holder,
              ExtraEntry item) {
          super.bindItem(holder, item);

          holder.getBinding().keyText.setText(item.getKey());
          final Object value = item.getValue();
          // Only String and Number values are written to the value text; null or other JSON types,
          // such as nested objects, leave it unset.
          if(value instanceof String) {
              holder.getBinding().valueText.setText((String) item.getValue());
          } else if(value instanceof Number) {
              holder.getBinding().valueText.setText(""  + (Number) item.getValue());
          }

      }
  }

  /**
   * Binds a resource section title string.
   */
  public class StringItemBinder
          extends BindingItemViewBinder<String, ItemStringBinding> {

      @Override
      protected int getLayoutId() {
          return R.layout.item_resource_title;
      }

      @Override
      protected int getVariableId() {
          return 0;
      }

      @Override
      protected void bindItem(
              BindingViewHolder<ItemStringBinding> holder,
              String item) {
          super.bindItem(holder, item);


          holder.getBinding().titleText.setText(item);
      }
  }

}
