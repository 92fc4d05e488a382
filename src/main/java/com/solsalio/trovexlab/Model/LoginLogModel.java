/*
 * Records one login event as six text values: address, time, and operating system and browser
 * names with their versions. The constructor sets all six together, and each getter and setter
 * then reads or replaces one of them.
 */
package com.solsalio.trovexlab.Model;

public class LoginLogModel {
    /**
     * LOGIN_AT is a String, so no date parsing or time-zone handling happens here, and it is
     * returned exactly as stored.
     */
    String IP, LOGIN_AT, OS_NAME, OS_VERSION, BROWSER_NAME, BROWSER_VERSION;

    /**
     * The parameter names match the field names, which is why every assignment needs the "this."
     * prefix.
     */
    public LoginLogModel(String IP, String LOGIN_AT, String OS_NAME, String OS_VERSION, String BROWSER_NAME, String BROWSER_VERSION) {
        this.IP = IP;
        this.LOGIN_AT = LOGIN_AT;
        this.OS_NAME = OS_NAME;
        this.OS_VERSION = OS_VERSION;
        this.BROWSER_NAME = BROWSER_NAME;
        this.BROWSER_VERSION = BROWSER_VERSION;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getLOGIN_AT() {
        return LOGIN_AT;
    }

    public void setLOGIN_AT(String LOGIN_AT) {
        this.LOGIN_AT = LOGIN_AT;
    }

    public String getOS_NAME() {
        return OS_NAME;
    }

    public void setOS_NAME(String OS_NAME) {
        this.OS_NAME = OS_NAME;
    }

    public String getOS_VERSION() {
        return OS_VERSION;
    }

    public void setOS_VERSION(String OS_VERSION) {
        this.OS_VERSION = OS_VERSION;
    }

    public String getBROWSER_NAME() {
        return BROWSER_NAME;
    }

    public void setBROWSER_NAME(String BROWSER_NAME) {
        this.BROWSER_NAME = BROWSER_NAME;
    }

    public String getBROWSER_VERSION() {
        return BROWSER_VERSION;
    }

    public void setBROWSER_VERSION(String BROWSER_VERSION) {
        this.BROWSER_VERSION = BROWSER_VERSION;
    }
}
