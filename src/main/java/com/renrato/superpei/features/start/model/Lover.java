/*
 * Plain holder pairing a beLovedId with a time; SplashActivity builds these from stored Love rows
 * and sends a list of them under the "lovers" key.
 */
package com.renrato.superpei.features.start.model;

import java.util.Date;

public class Lover {
    private String beLovedId;
    private Date time;

    public Lover(String beLovedId, Date time) {
        this.beLovedId = beLovedId;
        this.time = time;
    }

    public String getBeLovedId() {
        return beLovedId;
    }

    public Date getTime() {
        return time;
    }

    public void setBeLovedId(String beLovedId) {
        this.beLovedId = beLovedId;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
