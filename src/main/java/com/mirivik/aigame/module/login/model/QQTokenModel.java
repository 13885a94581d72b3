/*
 * Plain holder for a token result: a return code, message, access and pay tokens, open id, two
 * platform strings, expiry values and four cost timings, each read and written through its own
 * getter and setter, plus a toString listing all of them.
 */
package com.mirivik.aigame.module.login.model;

import com.mirivik.aigame.utility.EscapeProguard;

public class QQTokenModel implements EscapeProguard {

    /**
     * Nothing in this class checks ret; callers decide what its values mean.
     */
    private int ret;
    /**
     * The string fields are stored and returned as given and stay null when never set.
     */
    private String access_token;
    private String msg;
    private String pfkey;
    private String pay_token;
    private String openid;
    private String pf;
    /**
     * The cost and expiry values are longs kept as given with no unit conversion here; they
     * default to 0 when never set.
     */
    private long query_authority_cost;
    private long expires_in;
    private long login_cost;
    private long expires_time;
    private long authority_cost;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPfkey() {
        return pfkey;
    }

    public void setPfkey(String pfkey) {
        this.pfkey = pfkey;
    }

    public String getPay_token() {
        return pay_token;
    }

    public void setPay_token(String pay_token) {
        this.pay_token = pay_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public long getQuery_authority_cost() {
        return query_authority_cost;
    }

    public void setQuery_authority_cost(long query_authority_cost) {
        this.query_authority_cost = query_authority_cost;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public long getLogin_cost() {
        return login_cost;
    }

    public void setLogin_cost(long login_cost) {
        this.login_cost = login_cost;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }

    public long getAuthority_cost() {
        return authority_cost;
    }

    public void setAuthority_cost(long authority_cost) {
        this.authority_cost = authority_cost;
    }

    /**
     * Lists all twelve fields in declaration order, string values in single quotes; a null string
     * prints as null.
     */
    @Override
    public String toString() {
        return "QQTokenModel{" +
                "ret=" + ret +
                ", access_token='" + access_token + '\'' +
                ", msg='" + msg + '\'' +
                ", pfkey='" + pfkey + '\'' +
                ", pay_token='" + pay_token + '\'' +
                ", openid='" + openid + '\'' +
                ", pf='" + pf + '\'' +
                ", query_authority_cost=" + query_authority_cost +
                ", expires_in=" + expires_in +
                ", login_cost=" + login_cost +
                ", expires_time=" + expires_time +
                ", authority_cost=" + authority_cost +
                '}';
    }
}
