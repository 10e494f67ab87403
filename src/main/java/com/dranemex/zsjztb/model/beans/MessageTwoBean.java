/*
 * Holds a status string, a message string and a flat group of int counters, each with its own
 * getter and setter and no logic between them. Counters start at 0 and accept any int, negatives
 * included. None is derived from another, so any sum or comparison across them is left to callers.
 */
package com.dranemex.zsjztb.model.beans;

public class MessageTwoBean {


    private int xwcount;
    private int tbyqhsize;
    private int fwfcount;
    private int yycount;
    private int zdcqcount;
    private String message;
    private String status;
    private int gbcount;
    private int ycyjcount;

    public int getTbyqhsize() {
        return tbyqhsize;
    }

    public void setTbyqhsize(int tbyqhsize) {
        this.tbyqhsize = tbyqhsize;
    }

    /**
     * These three counters are declared after a method but are ordinary fields with no
     * initialisers, so their position changes nothing.
     */
    private int bzjycsize;
    //保证金退款数量
    private int bzjtksqsize;
    private int wzzhtksqsize;

    public int getYcyjcount() {
        return ycyjcount;
    }

    public int getBzjycsize() {
        return bzjycsize;
    }

    public int getBzjtksqsize() {
        return bzjtksqsize;
    }

    public int getWzzhtksqsize() {
        return wzzhtksqsize;
    }

    public void setYcyjcount(int ycyjcount) {
        this.ycyjcount = ycyjcount;
    }

    public void setBzjycsize(int bzjycsize) {
        this.bzjycsize = bzjycsize;
    }

    public void setBzjtksqsize(int bzjtksqsize) {
        this.bzjtksqsize = bzjtksqsize;
    }

    public void setWzzhtksqsize(int wzzhtksqsize) {
        this.wzzhtksqsize = wzzhtksqsize;
    }

    public int getZdcqcount() {
        return zdcqcount;
    }

    public void setZdcqcount(int zdcqcount) {
        this.zdcqcount = zdcqcount;
    }

    public int getGbcount() {
        return gbcount;
    }

    public void setGbcount(int gbcount) {
        this.gbcount = gbcount;
    }

    public int getXwcount() {
        return xwcount;
    }

    public void setXwcount(int xwcount) {
        this.xwcount = xwcount;
    }

    public int getYycount() {
        return yycount;
    }

    public void setYycount(int yycount) {
        this.yycount = yycount;
    }

    public int getFwfcount() {
        return fwfcount;
    }

    public void setFwfcount(int fwfcount) {
        this.fwfcount = fwfcount;
    }

    /**
     * Null until set, so compare it with equals and put the constant on the left to avoid a
     * NullPointerException.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
