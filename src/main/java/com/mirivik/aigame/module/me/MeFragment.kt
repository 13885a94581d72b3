/*
 * Shows the account page of the app and drives the account actions started from it. init wires the
 * logout, update-check, decoder, about, coupon and avatar long-press handlers, then sets a red dot
 * from the stored version code and refreshes that dot from a background version request. onResume
 * re-reads the user from UserManager and switches between a logged-in header (avatar, name, logout
 * enabled) and a logged-out one (default icon, login prompt, logout disabled). Logout goes through
 * a confirmation dialog into exitLogin, which tears down MQTT, stored session values and the user,
 * account and cloud-phone managers before LoginActivity opens.
 */
package com.mirivik.aigame.module.me

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.mirivik.aigame.R
import com.mirivik.aigame.analytics.Analytics
import com.mirivik.aigame.analytics.ThinkingEvents
import com.mirivik.aigame.base.BaseFragment
import com.mirivik.aigame.base.GlobalState
import com.mirivik.aigame.databinding.FragmentMeBinding
import com.mirivik.aigame.databinding.GameLayoutBinding
import com.mirivik.aigame.module.cloudphone.CloudPhoneManager
import com.mirivik.aigame.module.cloudphone.CloudPhoneViewModel
import com.mirivik.aigame.module.cloudphone.MqttSessionState
import com.mirivik.aigame.module.cloudphone.RefreshManager
import com.mirivik.aigame.module.cloudphone.model.ResponseUpdateVersion
import com.mirivik.aigame.module.home.MainActivity
import com.mirivik.aigame.module.login.LoginActivity
import com.mirivik.aigame.module.upgrade.UpgradeIntentService
import com.mirivik.aigame.mqtt.MqttPscClient
import com.mirivik.aigame.prefs.AppPreferences
import com.mirivik.aigame.rx.RxSchedulers
import com.mirivik.aigame.support.support.rxnet.ApiListCache
import com.mirivik.aigame.support.support.rxnet.ApiProvide
import com.mirivik.aigame.user.AccountManager
import com.mirivik.aigame.user.UserManager
import com.mirivik.aigame.user.UserInfo
import com.mirivik.aigame.utility.AppPrefs
import com.mirivik.aigame.utility.ClickGuard
import com.mirivik.aigame.utility.DeviceUtils
import com.mirivik.aigame.utility.UIHelper
import io.reactivex.functions.Consumer
import me.drakeet.support.toast.ToastCompat

class MeFragment : BaseFragment<FragmentMeBinding>() {
    /**
     * Set in init; exitLogin clears its VM list data, and a null value there only prints a stack
     * trace because that call sits in a try.
     */
    private var vmInstanceViewModel: CloudPhoneViewModel? = null

    /**
     * Null means no logged-in user; init() and onResume() refresh it from UserManager.
     */
    var userInfo: UserInfo? = null

    companion object {

        private val TAG = MeFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(args: Bundle?): MeFragment {
            val instance = MeFragment()
            instance.arguments = args
            return instance
        }
    }

    /**
     * Sets both enabled and clickable on the logout button; onResume passes false when there is no
     * user and true otherwise.
     */
    public fun clickEnable(enable:Boolean){
        mDataBinding!!.exitLogin.isEnabled = enable
        mDataBinding!!.exitLogin.isClickable = enable
    }


    override fun getBindLayout(): Int {
        return R.layout.fragment_me
    }


    /**
     * Shared by the logout confirmation and switchServerAddress. It stops MQTT and drops its
     * callbacks, resets the stored session keys to false, 0, empty string and 0L, and clears the
     * in-memory MQTT credential and analytics user. It then empties the VM list, user, cloud-phone
     * and account state, and finally asks RefreshManager for a BackTask refresh.
     */
    private fun exitLogin() {
        val mqttPscClient = MqttPscClient.getInstance()
        mqttPscClient?.disconnectMqtt()
        GlobalState.mqttCallbacks.clear()

        AppPreferences.getInstance().putBoolean("show_shard_award", false)
        AppPreferences.getInstance().putInt("show_activity_time", 0)
        AppPreferences.getInstance().putString("mqttToken", "")
        AppPreferences.getInstance().putLong("getMqttTokenTime", 0L)
        MqttSessionState.lastRefreshTime = 0L
        MqttSessionState.mqttCredential = null
        ThinkingEvents.resetUser()
        try {
            vmInstanceViewModel!!.vmListResource.clearData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        UserManager.getInstance().clearUserInfo()
        CloudPhoneManager.getInstance().clearResource()
        AccountManager.getInstance().clearAccountInfo()
        // Wrapped in try like the VM clear, so a failing refresh is only logged and the logout
        // still finishes.
        try {
            RefreshManager.getInstance().refreshCurrentVm(RefreshManager.RefreshSource.BackTask, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cancel uses DismissClickListener; confirm dismisses first, then runs exitLogin, then opens
     * LoginActivity with source "exit".
     */
    private fun promptExistDialog() {
        val binding = DataBindingUtil.inflate<GameLayoutBinding>(
                LayoutInflater.from(context), R.layout.dialog_exist_game_layout, null, false)
        // context!! throws if the fragment is no longer attached when the dialog is built.
        val dialog = AlertDialog.Builder(context!!, R.style.Dialog).setCancelable(true).setView(binding.root).create()
        dialog.setCancelable(true)
        binding.title.text = getString(R.string.confirm_exit_account)
        binding.cancel.setOnClickListener(DismissClickListener(dialog))
        binding.confirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                exitLogin()
                LoginActivity.startWithSource(context, "exit")
            }
        })
        dialog.show()
        UIHelper.setDialogSize(dialog)
    }


    override fun init() {
        DeviceUtils.applyStatusBarPadding(mDataBinding!!.me)
        // The confirmation dialog appears only when AppPrefs.checkNetwork() returns true;
        // otherwise the tap does nothing here.
        mDataBinding!!.exitLogin.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (AppPrefs.checkNetwork()) {
                    promptExistDialog()
                }

            }
        })
        vmInstanceViewModel = ViewModelProviders.of(this).get(CloudPhoneViewModel::class.java)

        // Manual check: rapid repeat taps are dropped by ClickGuard before the network check and
        // request. A success reply (errcode 0 and errmsg "SUCCESS") stores the version code and
        // force flag. For example, versionCode 70 is above 64 and starts UpgradeIntentService.
        // versionCode 64 or lower, or any other reply, shows the version_latest toast.
        mDataBinding!!.llUpdate.setOnClickListener {
            if (!ClickGuard.isRapidClick(it)){
                if (AppPrefs.checkNetwork()){
                    Analytics.logEvent("event_click_update")
                    RxSchedulers.subscribeAsync(ApiProvide.requestUpdateVersion("", 0),
                            Consumer<ResponseUpdateVersion> {
                                if (it.errcode == 0 && "SUCCESS" == it.errmsg) {
                                    val selfUpdate = it.selfUpdate
                                    val updateVersionCode = selfUpdate.versionCode
                                    AppPreferences.getInstance().putInt("update_version_code", updateVersionCode)
                                    AppPreferences.getInstance().putBoolean("update_version_code_force", selfUpdate.isIfForceUpgrade)
                                    if (updateVersionCode > 64) {
                                        UpgradeIntentService.startUpdateCheck(this@MeFragment.activity, true)
                                    } else {
                                        ToastCompat.makeText(context, R.string.version_latest, Toast.LENGTH_LONG).show()
                                    }
                                } else {
                                    ToastCompat.makeText(context, R.string.version_latest, Toast.LENGTH_LONG).show()
                                }
                            })

                }
            }

        }

        // Snapshot read by the long-press handler below; onResume replaces it each time the page
        // resumes.
        userInfo = UserManager.getInstance().userInfo
        // Returning true marks the long-press as consumed, so no click follows it. With no user
        // nothing is shown; otherwise a dialog shows the user's ID.
        mDataBinding!!.userIcon.setOnLongClickListener(View.OnLongClickListener {
            // build-time constants; server switching is offered only when they match
            if ("C0" == "A2") {
                switchServerAddress()
                return@OnLongClickListener true
            }
            if (userInfo == null) {
                return@OnLongClickListener true
            }
            AlertDialog.Builder(activity!!).setMessage("账户的ID：\t\t" + userInfo!!.userId).show()
            true
        })
        val serverAddress = "hwDecoderEnable:" + AppPrefs.getHwEncoder()
        mDataBinding!!.llHWdecoder.setOnClickListener {
            HWDecoderActivity.start(activity!!)
        }
        mDataBinding!!.llAboutus.setOnClickListener {
            AboutUsActivity.start(activity!!)
        }
        // Logged-in users go to MyCouponActivity and others to LoginActivity with source "me". The
        // activity null checks skip both when the fragment is detached.
        mDataBinding!!.llCoupons.setOnClickListener {
            if (UserManager.getInstance().isLoggedIn){
                if (activity != null) {
                    MyCouponActivity.start(activity!!)
                }
            }else{
                if (activity != null) {
                    LoginActivity.startWithSource(activity, "me")
                }
            }

        }
        // Uses the code stored by an earlier reply so the dot is correct before the network
        // answers. The !! cast throws unless the host activity is a MainActivity.
        if (AppPreferences.getInstance().getInt("update_version_code") > 64) {

            mDataBinding!!.viewPoint.visibility = View.VISIBLE

            (this.activity as MainActivity?)!!.showRedDot(true)

        } else {

            mDataBinding!!.viewPoint.visibility = View.GONE

            (this.activity as MainActivity?)!!.showRedDot(false)
        }

        // Runs on every init. Unlike the button, it is skipped when GlobalState.skipVersionCheck
        // is set, stores no force flag and never starts an upgrade. It uses safe calls because the
        // view or activity may be gone when the reply arrives. A non-success reply leaves the dot
        // as the cached value set it.
        RxSchedulers.subscribeAsync(ApiProvide.requestUpdateVersion("", 0),
                Consumer<ResponseUpdateVersion> {

                    if (it != null) {
                        if (it.errcode == 0 && "SUCCESS" == it.errmsg && !GlobalState.skipVersionCheck) {
                            val selfUpdate = it.selfUpdate
                            val updateVersionCode = selfUpdate.versionCode

                            AppPreferences.getInstance().putInt("update_version_code", updateVersionCode)


                            if (updateVersionCode > 64) {

                                mDataBinding?.viewPoint?.visibility = View.VISIBLE

                                (this.activity as MainActivity?)?.showRedDot(true)


                            } else {

                                mDataBinding?.viewPoint?.visibility = View.GONE

                                (this.activity as MainActivity?)?.showRedDot(false)
                            }
                        }
                    }

                })
    }




    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val message = "onHiddenChanged:$hidden"
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * The avatar is loaded through Glide when avatarUrl is non-empty and falls back to
     * me_default_icon otherwise. The name is the username, or the phoneNumber when the username is
     * empty; if both are empty, the earlier text stays.
     */
    override fun onResume() {
        super.onResume()
        userInfo = UserManager.getInstance().userInfo
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo!!.avatarUrl)) {
                mDataBinding!!.userIcon.setImageResource(R.drawable.me_default_icon)
            }
        }
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo!!.avatarUrl)) {
                Glide.with(context!!).load(userInfo!!.avatarUrl).into(mDataBinding!!.userIcon)
            }
        }
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo!!.username)) {
                mDataBinding!!.userName.text = userInfo!!.username
            }
        }
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo!!.username)) {
                if (!TextUtils.isEmpty(userInfo!!.phoneNumber)) {
                    mDataBinding!!.userName.text = userInfo!!.phoneNumber
                }
            }
        }
        // Logged-out state: the avatar and the login text both open LoginActivity with source "me"
        // when the network check passes. The name is hidden in favour of the login prompt.
        if (userInfo == null) {
            mDataBinding!!.userIcon.setImageResource(R.drawable.me_default_icon)
            //设置头像点击事件
            clickEnable(false)
            mDataBinding!!.userIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (AppPrefs.checkNetwork()) {
                        LoginActivity.startWithSource(activity, "me")
                    }
                }
            })
            mDataBinding!!.tvLogin.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (AppPrefs.checkNetwork()) {
                        LoginActivity.startWithSource(activity, "me")
                    }
                }
            })
            mDataBinding!!.userName.visibility = View.GONE
            mDataBinding!!.tvLogin.visibility = View.VISIBLE
        } else {
            // Removing the avatar listener and making it non-clickable undoes the login shortcut
            // set while logged out.
            clickEnable(true)
            mDataBinding!!.tvLogin.visibility = View.GONE
            mDataBinding!!.userIcon.isClickable = false
            mDataBinding!!.userIcon.setOnClickListener(null)
            mDataBinding!!.userName.visibility = View.VISIBLE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }


    /**
     * The dialog states the current server choice and the user ID when known. Confirming flips the
     * stored address, clears the API list cache and runs exitLogin, then ends the process with
     * System.exit(0).
     */
    fun switchServerAddress() {
        val builder = AlertDialog.Builder(activity!!)
        val previousAddress = AppPreferences.getInstance().getString("ServerAddress")
        builder.setMessage("""
                               当前使用：		${(if ("C0" == "A2" && "neiwang" == previousAddress) "内网" else "外网")}
                               ${(if (userInfo != null) "账户的ID：\t\t" + userInfo!!.userId else "")}
                               """.trimIndent())
        builder.setNegativeButton("取消", null)

        builder.setPositiveButton("切换", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {

                // Toggle: a stored "neiwang" becomes an empty string; any other value, null
                // included, becomes "neiwang".
                if ("neiwang" == previousAddress) {
                    AppPreferences.getInstance().putString("ServerAddress", "")
                } else {
                    AppPreferences.getInstance().putString("ServerAddress", "neiwang")
                }
                ApiListCache.getInstance().clearCache()
                exitLogin()
                System.exit(0)
            }
        })
        builder.show()
    }

}
