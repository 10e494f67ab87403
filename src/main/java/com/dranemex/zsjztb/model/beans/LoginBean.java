/*
 * Holds a login result: string status, message, userGuid and authcode fields, identity and company
 * strings, a String isHasXiangMuGenZong flag and an int isNotHaveFzcAuth. Getters and setters only
 * store and return these values. Unlike several other beans here, the class does not implement
 * Serializable.
 */
package com.dranemex.zsjztb.model.beans;

public class LoginBean {

    /**
     * 是否有项目进度跟踪
     */
    private String isHasXiangMuGenZong;

    private String status;
    private String message;
    /**
     * userGuid and authcode are stored exactly as given; this class neither checks them nor
     * derives one from the other.
     */
    private String userGuid;
    private String authcode;
    private String xingMing;
    private String idCard;
    private String qiYeDaiMa;
    private String qiYeName;
    /**
     * An int that defaults to 0 when never set.
     */
    private int isNotHaveFzcAuth;

    public String getIsHasXiangMuGenZong() {
        return isHasXiangMuGenZong;
    }

    public void setIsHasXiangMuGenZong(String isHasXiangMuGenZong) {
        this.isHasXiangMuGenZong = isHasXiangMuGenZong;
    }

    public String getXingMing() {
        return xingMing;
    }

    public void setXingMing(String xingMing) {
        this.xingMing = xingMing;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getQiYeDaiMa() {
        return qiYeDaiMa;
    }

    public void setQiYeDaiMa(String qiYeDaiMa) {
        this.qiYeDaiMa = qiYeDaiMa;
    }

    public String getQiYeName() {
        return qiYeName;
    }

    public void setQiYeName(String qiYeName) {
        this.qiYeName = qiYeName;
    }

    public int getIsNotHaveFzcAuth() {
        return isNotHaveFzcAuth;
    }

    public void setIsNotHaveFzcAuth(int isNotHaveFzcAuth) {
        this.isNotHaveFzcAuth = isNotHaveFzcAuth;
    }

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

    public String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }
}
