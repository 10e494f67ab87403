/*
 * Holds a reply of an int status, a message and a list of entries, each an erJiGongSiBianMa paired
 * with an erJiGongSiShortName, through plain getters and setters; nothing is checked or derived.
 */
package com.dranemex.zsjztb.model.beans;

import java.util.List;

/**
 * 二级单位 (询价)
 */
public class NoInnerCompanyBean {

    /**
     * An int, so it reads 0 when never set, unlike the String status of InnerCompanyBean.
     */
    private int status;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike the entry type of InnerCompanyBean.
     */
    public static class DataBean {
        private String erJiGongSiBianMa;
        private String erJiGongSiShortName;

        public String getErJiGongSiBianMa() {
            return erJiGongSiBianMa;
        }

        public void setErJiGongSiBianMa(String erJiGongSiBianMa) {
            this.erJiGongSiBianMa = erJiGongSiBianMa;
        }

        public String getErJiGongSiShortName() {
            return erJiGongSiShortName;
        }

        public void setErJiGongSiShortName(String erJiGongSiShortName) {
            this.erJiGongSiShortName = erJiGongSiShortName;
        }

    }
}
