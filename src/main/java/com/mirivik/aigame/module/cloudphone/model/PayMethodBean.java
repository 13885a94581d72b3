package com.mirivik.aigame.module.cloudphone.model;

import com.mirivik.aigame.utility.EscapeProguard;

/**
 * One way to pay for starting a phone: the account balance ("balance", shown with hours) or a
 * licence ("license", its id in license, shown with days). checked marks the chosen row.
 */
public class PayMethodBean implements EscapeProguard {
    private String title;
    private boolean checked;
    private String payMethod;
    private String license;
    private String days;
    private String hours;

    public PayMethodBean(String title, boolean checked, String payMethod, String license) {
        this.title = title;
        this.checked = checked;
        this.payMethod = payMethod;
        this.license = license;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getLicense() {
        return license;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}
