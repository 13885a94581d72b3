/*
 * Request body holding one code string in addition to whatever RequestApiList itself declares.
 */
package com.mirivik.aigame.module.login.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;

public class RequestSignInWithWechat extends RequestApiList {
    String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
