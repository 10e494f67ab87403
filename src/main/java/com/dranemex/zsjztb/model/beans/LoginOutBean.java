/*
 * Holds a reply made of an int status and a message, with plain getters and setters and nothing
 * derived.
 */
package com.dranemex.zsjztb.model.beans;

/**
 * 退出登录
 */
public class LoginOutBean {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
