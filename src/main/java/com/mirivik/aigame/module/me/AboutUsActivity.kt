/*
 * Shows the About Us screen. The toolbar is padded below the status bar, and the status bar is
 * made translucent and overlaid with the branding background. The screen has a fixed version label
 * and two rows that open the privacy policy and EULA addresses returned by
 * ApiRequestHelper.getApiUrl. Other screens open it through the companion start function, passing
 * any Context.
 */
package com.mirivik.aigame.module.me

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.mirivik.aigame.R
import com.mirivik.aigame.base.BaseActivity
import com.mirivik.aigame.base.StatusBarCover
import com.mirivik.aigame.databinding.ActivityAboutUsBinding
import com.mirivik.aigame.support.support.rxnet.ApiRequestHelper
import com.mirivik.aigame.utility.DeviceUtils
import com.mirivik.aigame.utility.UIHelper

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    private var mStatusBarHelper: StatusBarCover? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    /**
     * Re-read from resources on every access rather than cached.
     */
    private val brandingBg: Drawable
        get() = resources.getDrawable(R.drawable.branding_bg)

    override fun initViews() {
        DeviceUtils.applyStatusBarPadding(mRootBinding!!.appBar)
        mRootBinding!!.toolbar.setTbTitle("关于我们")
        // Translucent status bar, covered by the branding background
        val window = getWindow()
        val decorView = window.decorView
        decorView.systemUiVisibility = 0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        mStatusBarHelper = StatusBarCover(this)
        val bgDrawable = brandingBg

        mStatusBarHelper!!.setVisible(true).setBackground(bgDrawable)

        mRootBinding!!.versionCode.setText("版本号:A2_64.0.4319")

        // Each row resolves its URL by key at click time, not when the screen is built.
        mRootBinding!!.privacyPolicy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UIHelper.openUrl(this@AboutUsActivity, ApiRequestHelper.getApiUrl("PrivacyPolicy"))
            }
        })

        mRootBinding!!.eula.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UIHelper.openUrl(this@AboutUsActivity, ApiRequestHelper.getApiUrl("EULA"))
            }
        })
    }

    /**
     * Returns true for every item, so only the home arrow does anything and any other menu item is
     * consumed without action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, AboutUsActivity::class.java))
        }
    }
}
