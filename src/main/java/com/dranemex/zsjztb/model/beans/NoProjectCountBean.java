/*
 * Holds a reply of an int status, a message and a list of count rows through plain getters and
 * setters. Each row carries a count, two int codes, a daiLi flag and the erJiGongSiBianMa and
 * erJiGongSiJianCheng strings. Only the row type is Serializable, so a row can go through Java
 * serialization but the whole reply cannot.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 项目统计 (询价)
 */
public class NoProjectCountBean {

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

    public static class DataBean implements Serializable {
        /**
         * A String, so totals across rows need parsing first; a row whose count was never set
         * holds null.
         */
        private String count;
        /**
         * This and pingShenFangFa are ints, so they read 0 and daiLi reads false when never set,
         * which cannot be told apart from values actually set to 0 or false.
         */
        private int caiGouType;
        private boolean daiLi;
        private String erJiGongSiBianMa;
        private String erJiGongSiJianCheng;
        private int pingShenFangFa;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getCaiGouType() {
            return caiGouType;
        }

        public void setCaiGouType(int caiGouType) {
            this.caiGouType = caiGouType;
        }

        public boolean isDaiLi() {
            return daiLi;
        }

        public void setDaiLi(boolean daiLi) {
            this.daiLi = daiLi;
        }

        public String getErJiGongSiBianMa() {
            return erJiGongSiBianMa;
        }

        public void setErJiGongSiBianMa(String erJiGongSiBianMa) {
            this.erJiGongSiBianMa = erJiGongSiBianMa;
        }

        public String getErJiGongSiJianCheng() {
            return erJiGongSiJianCheng;
        }

        public void setErJiGongSiJianCheng(String erJiGongSiJianCheng) {
            this.erJiGongSiJianCheng = erJiGongSiJianCheng;
        }

        public int getPingShenFangFa() {
            return pingShenFangFa;
        }

        public void setPingShenFangFa(int pingShenFangFa) {
            this.pingShenFangFa = pingShenFangFa;
        }

    }
}
