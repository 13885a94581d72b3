/*
 * Click listener that dismisses the dialog it was built with, and does nothing when that dialog is
 * null.
 */
package com.mirivik.aigame.module.me

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DismissClickListener(private val dialog: AlertDialog?) : View.OnClickListener {

    override fun onClick(v: View) {
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}
