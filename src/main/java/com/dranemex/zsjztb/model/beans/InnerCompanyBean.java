/*
 * Holds a reply made of a status text, a message and a list of entries, each pairing danWeiKey
 * with danWeiShortName, through plain getters and setters. Only the nested entry type is
 * Serializable, so a single entry can go through Java serialization while the reply as a whole
 * cannot.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 二级单位 (招投标)
 */
public class InnerCompanyBean {

    /**
     * Kept as a String here, unlike the int status of NoInnerCompanyBean.
     */
    private String status;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String danWeiKey;
        private String danWeiShortName;

        public String getDanWeiKey() {
            return danWeiKey;
        }

        public void setDanWeiKey(String danWeiKey) {
            this.danWeiKey = danWeiKey;
        }

        public String getDanWeiShortName() {
            return danWeiShortName;
        }

        public void setDanWeiShortName(String danWeiShortName) {
            this.danWeiShortName = danWeiShortName;
        }

    }
}
