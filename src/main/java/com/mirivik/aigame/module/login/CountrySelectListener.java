/*
 * Callback that receives the country code entry the user picked.
 */
package com.mirivik.aigame.module.login;

import com.mirivik.aigame.module.login.model.CountryCodeModel;

/**
 * 国家code选择回调
 */
interface CountrySelectListener {
    void onCountrySelected(CountryCodeModel.CountrysEntity entity);
}
