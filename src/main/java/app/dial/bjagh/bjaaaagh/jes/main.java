/*
 * Holds a flat set of string values in one serializable object, each read and written only through
 * its own getter and setter pair. No method derives, checks or combines values, so callers may
 * fill fields with setters and read them back with getters in any order. A field that was never
 * set reads as null.
 */
package app.dial.bjagh.bjaaaagh.jes;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization, and every field
 * is a String, which is itself serializable, so the whole object can be written without extra
 * handling.
 */
public class main implements Serializable {
    private String inter;
    public String getInter() {
        return inter;
    }

    /**
     * Stores the argument as given with no validation, so a null or empty string is kept and later
     * returned unchanged by the getter, as with every other setter here.
     */
    public void setInter(String inter) {
        this.inter = inter;
    }

    public String getBnr() {
        return bnr;
    }

    public void setBnr(String bnr) {
        this.bnr = bnr;
    }

    /**
     * Fields declared after the accessors that use them are still visible to those accessors,
     * because Java resolves fields at class scope regardless of declaration order.
     */
    private String bnr;
    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    private String appid;

    public String getPrivacyurl() {
        return privacyurl;
    }

    public void setPrivacyurl(String privacyurl) {
        this.privacyurl = privacyurl;
    }

    private String privacyurl;

    public String getStrp() {
        return strp;
    }

    /**
     * Stores its argument in strp despite the differing parameter name, so getStrp returns exactly
     * this value.
     */
    public void setStrp(String str) {
        this.strp = str;
    }

    private String strp;

    public String getUnityappid() {
        return unityappid;
    }

    public void setUnityappid(String unityappid) {
        this.unityappid = unityappid;
    }

    public String getUnityinterid() {
        return unityinterid;
    }

    public void setUnityinterid(String unityinterid) {
        this.unityinterid = unityinterid;
    }

    private String unityappid;
    private String unityinterid;

    private String fkbimg;

    public String getFkbimg() {
        return fkbimg;
    }

    public void setFkbimg(String fkbimg) {
        this.fkbimg = fkbimg;
    }

    private String fkinimg;

    public String getFkinimg() {
        return fkinimg;
    }

    public void setFkinimg(String fkinimg) {
        this.fkinimg = fkinimg;
    }

    private String fkblin;

    public String getFkblin() {
        return fkblin;
    }

    public void setFkblin(String fkblin) {
        this.fkblin = fkblin;
    }

    private String fkinlin;

    public String getFkinlin() {
        return fkinlin;
    }

    public void setFkinlin(String fkinlin) {
        this.fkinlin = fkinlin;
    }

    private String fkadd;

    public String getFkadd() {
        return fkadd;
    }

    public void setFkadd(String fkadd) {
        this.fkadd = fkadd;
    }

    private String fkpolicyimg;

    public String getFkpolicyimg() {
        return fkpolicyimg;
    }

    public void setFkpolicyimg(String fkpolicyimg) {
        this.fkpolicyimg = fkpolicyimg;
    }

    private String flpolicylinl;

    public String getFlpolicylinl() {
        return flpolicylinl;
    }

    public void setFlpolicylinl(String flpolicylinl) {
        this.flpolicylinl = flpolicylinl;
    }

    /**
     * Like each other field, this stays null until setNext is called.
     */
    private String next;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
