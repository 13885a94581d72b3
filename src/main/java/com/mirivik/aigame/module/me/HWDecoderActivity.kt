/*
 * Lets the user choose between hardware and software decoding. The saved AppPrefs hw-encoder flag
 * decides which of two radio-style circles is checked when the screen opens. Tapping either row
 * updates the circles and stores the new flag at once. The activity is itself the click listener
 * for both rows and dispatches on view id. The status bar is set up the same way as the About
 * screen, translucent and covered by the branding background.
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
import com.mirivik.aigame.databinding.ActivityHwDecoderBinding
import com.mirivik.aigame.utility.AppPrefs
import com.mirivik.aigame.utility.DeviceUtils

class HWDecoderActivity : BaseActivity<ActivityHwDecoderBinding?>(), View.OnClickListener {
    private var mStatusBarHelper: StatusBarCover? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_decoder_layout
    }

    /**
     * true checks the hardware circle and unchecks the software one, false does the reverse, so
     * exactly one circle is shown as selected after each call.
     */
    private fun showProgressInner(progress: Boolean) {
        mRootBinding!!.ivSoftware.setImageResource(
            if (progress) R.drawable.select_mine_circle_unchecked else R.drawable.select_mine_circle_checked
        )
        mRootBinding!!.ivHardware.setImageResource(if (progress) R.drawable.select_mine_circle_checked else R.drawable.select_mine_circle_unchecked)
    }

    private val brandingBg: Drawable
        get() = resources.getDrawable(R.drawable.branding_bg)

    override fun initViews() {
        DeviceUtils.applyStatusBarPadding(mRootBinding!!.appBar)
        mRootBinding!!.toolbar.setTbTitle("解码方式")
        // The initial state comes straight from the stored preference, so the screen reflects the
        // last saved choice.
        showProgressInner(AppPrefs.getHwEncoder())

        mRootBinding!!.layoutHardware.setOnClickListener(this)
        mRootBinding!!.layoutSoftware.setOnClickListener(this)
        // Translucent status bar, covered by the branding background
        val window = getWindow()
        val decorView = window.decorView
        decorView.systemUiVisibility = 0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        mStatusBarHelper = StatusBarCover(this)
        val bgDrawable = brandingBg

        mStatusBarHelper!!.setVisible(true).setBackground(bgDrawable)
    }

    /**
     * The circles are updated before the preference write; any other view id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_hardware -> {
                showProgressInner(true)
                AppPrefs.setHwEncoder(true)
            }

            R.id.layout_software -> {
                showProgressInner(false)
                AppPrefs.setHwEncoder(false)
            }
        }
    }

    /**
     * Always consumes the event; only the home button finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, HWDecoderActivity::class.java))
        }
    }
}
