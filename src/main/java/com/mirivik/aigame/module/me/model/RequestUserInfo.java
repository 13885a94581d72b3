package com.mirivik.aigame.module.me.model;

import com.mirivik.aigame.support.support.rxnet.model.RequestApiList;
import com.mirivik.aigame.utility.EscapeProguard;

/**
 * Body of "UserInfo". Its fields are assigned directly.
 */
public class RequestUserInfo extends RequestApiList {
    public IdentityInfoBean identityInfo;

    /**
     * The session; also handed to H5 pages.
     */
    public static class IdentityInfoBean implements EscapeProguard {
        public String token;
        public int userId;
    }
}
