package com.mirivik.aigame.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mirivik.aigame.widgets.Toolbar;

/**
 * Base for layout/activity_phone_auth, binding a phone number: country, phone and code inputs, the
 * code button and the submit button.
 */
public abstract class PhoneAuthBinding extends ViewDataBinding {
  public final Button btnSubmit;

  public final LinearLayout clRoot;

  public final EditText etPhone;

  public final EditText etVerifyCode;

  public final Toolbar tbTitleBar;

  public final TextView tvCodeText;

  public final TextView tvCountry;

  public final TextView tvCountryCode;

  protected PhoneAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, LinearLayout clRoot, EditText etPhone, EditText etVerifyCode,
      Toolbar tbTitleBar, TextView tvCodeText, TextView tvCountry, TextView tvCountryCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clRoot = clRoot;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.tbTitleBar = tbTitleBar;
    this.tvCodeText = tvCodeText;
    this.tvCountry = tvCountry;
    this.tvCountryCode = tvCountryCode;
  }
}
