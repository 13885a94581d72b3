/*
 * Response holding an error code, an error message and one AccountInfoBean. The bean carries a
 * balance, its expiry time, a free trial flag and a list of LicensesBean entries, each with an id,
 * type, start and expiry times, days to expiry, bind status, bound instance, bind time and title.
 * Every field has a plain getter and setter with no checks, and each level has a toString that
 * prints the level below it. Both nested beans are Serializable, so an AccountInfoBean can be
 * passed whole with its licenses.
 */
package com.mirivik.aigame.module.login.model;

import com.mirivik.aigame.utility.EscapeProguard;

import java.io.Serializable;
import java.util.List;

public class ResponseAccountInfo implements EscapeProguard {

    /**
     * Stored as received; nothing here checks it, so callers decide whether accountInfo may be
     * read.
     */
    private int errcode;
    private String errmsg;
    /**
     * Null unless set; getAccountInfo returns it without any null check.
     */
    private AccountInfoBean accountInfo;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * accountInfo is printed through AccountInfoBean.toString, and a null one prints as null.
     */
    @Override
    public String toString() {
        return "ResponseAccountInfo{" +
                "errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", accountInfo=" + accountInfo +
                '}';
    }

    public static class AccountInfoBean implements Serializable, EscapeProguard {
        /**
         * A fixed id keeps serialized AccountInfoBean data readable after fields are added or
         * removed.
         */
        private static final long serialVersionUID = 4359709211352400081L;

        private int balance;
        /**
         * Like the license times, this is an int with no unit conversion in this class.
         */
        private int balanceExpiryTime;
        private boolean canFreeTrial;
        /**
         * The getter returns and the setter stores this same list reference, so a change through
         * either side is seen by the other.
         */
        private List<LicensesBean> licenses;

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getBalanceExpiryTime() {
            return balanceExpiryTime;
        }

        public void setBalanceExpiryTime(int balanceExpiryTime) {
            this.balanceExpiryTime = balanceExpiryTime;
        }

        public List<LicensesBean> getLicenses() {
            return licenses;
        }

        public void setLicenses(List<LicensesBean> licenses) {
            this.licenses = licenses;
        }

        public boolean isCanFreeTrial() {
            return canFreeTrial;
        }

        public void setCanFreeTrial(boolean canFreeTrial) {
            this.canFreeTrial = canFreeTrial;
        }

        /**
         * licenses prints via List.toString, which calls LicensesBean.toString on each element.
         */
        @Override
        public String toString() {
            return "AccountInfoBean{" +
                    "balance=" + balance +
                    ", balanceExpiryTime=" + balanceExpiryTime +
                    ", canFreeTrial=" + canFreeTrial +
                    ", licenses=" + licenses +
                    '}';
        }

        /**
         * Declares no serialVersionUID, so Java derives one from the class shape and any field
         * change alters it.
         */
        public static class LicensesBean implements Serializable {

            private int licenseID;
            private String licenseType;
            private int startTime;
            private int expiryTime;
            private int expireInDays;
            /**
             * licenseType and bindStatus are free strings; this class accepts any value.
             */
            private String bindStatus;
            private int bindInstance;
            private int bindTime;
            private String title;

            public int getLicenseID() {
                return licenseID;
            }

            public void setLicenseID(int licenseID) {
                this.licenseID = licenseID;
            }

            public String getLicenseType() {
                return licenseType;
            }

            public void setLicenseType(String licenseType) {
                this.licenseType = licenseType;
            }

            public int getStartTime() {
                return startTime;
            }

            public void setStartTime(int startTime) {
                this.startTime = startTime;
            }

            public int getExpiryTime() {
                return expiryTime;
            }

            public void setExpiryTime(int expiryTime) {
                this.expiryTime = expiryTime;
            }

            public int getExpireInDays() {
                return expireInDays;
            }

            public void setExpireInDays(int expireInDays) {
                this.expireInDays = expireInDays;
            }

            public String getBindStatus() {
                return bindStatus;
            }

            public void setBindStatus(String bindStatus) {
                this.bindStatus = bindStatus;
            }

            public int getBindInstance() {
                return bindInstance;
            }

            public void setBindInstance(int bindInstance) {
                this.bindInstance = bindInstance;
            }

            public int getBindTime() {
                return bindTime;
            }

            public void setBindTime(int bindTime) {
                this.bindTime = bindTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "LicensesBean{" +
                        "licenseID=" + licenseID +
                        ", licenseType='" + licenseType + '\'' +
                        ", startTime=" + startTime +
                        ", expiryTime=" + expiryTime +
                        ", expireInDays=" + expireInDays +
                        ", bindStatus='" + bindStatus + '\'' +
                        ", bindInstance=" + bindInstance +
                        ", bindTime=" + bindTime +
                        '}';
            }
        }
    }
}
