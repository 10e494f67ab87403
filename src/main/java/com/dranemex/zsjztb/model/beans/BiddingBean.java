/*
 * Holds a response with an int total, an int status, a message and a list of DataBean rows. Unlike
 * BiddingAllBean, status here is an int and there is no page flag. Each row mixes string ids, int
 * codes, two boolean flags and a long time value. Every member only stores and returns what it was
 * given, and both levels implement Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class BiddingBean implements Serializable{

    /**
     * Stays 0 until set, and nothing here ties it to the size of data.
     */
    private int total;
    private int status;
    private String message;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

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

    public static class DataBean implements Serializable{

        /**
         * Each row carries its own int status, separate from the outer one; both default to 0.
         */
        private int status;
        private String bdBH;
        private String bdName;
        private String ggGuid;
        private String bdGuid;
        private int yiChangLeiXing;
        /**
         * Stored as a long, whereas the similarly named faBuTime in BiddingAllBean.DataBean is a
         * String, so values cannot be copied between the two row types without conversion.
         */
        private long fabuTime;
        /**
         * Boolean fields default to false, so a row that never had hasGg or hasYqh set reads as
         * false rather than as unknown.
         */
        private boolean hasGg;
        private int zsFangShi;
        private String zbJinDuGuid;
        private boolean hasYqh;
        private int zbFangShi;

        public int getZbFangShi() {
            return zbFangShi;
        }

        public void setZbFangShi(int zbFangShi) {
            this.zbFangShi = zbFangShi;
        }

        /**
         * The getter uses the is-prefix form for a boolean, so bean introspection sees the
         * property as hasYqh.
         */
        public boolean isHasYqh() {
            return hasYqh;
        }

        public void setHasYqh(boolean hasYqh) {
            this.hasYqh = hasYqh;
        }

        public String getZbJinDuGuid() {
            return zbJinDuGuid;
        }

        public void setZbJinDuGuid(String zbJinDuGuid) {
            this.zbJinDuGuid = zbJinDuGuid;
        }

        public int getZsFangShi() {
            return zsFangShi;
        }

        public void setZsFangShi(int zsFangShi) {
            this.zsFangShi = zsFangShi;
        }

        public boolean isHasGg() {
            return hasGg;
        }

        public void setHasGg(boolean hasGg) {
            this.hasGg = hasGg;
        }

        public long getFabuTime() {
            return fabuTime;
        }

        public void setFabuTime(long fabuTime) {
            this.fabuTime = fabuTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBdBH() {
            return bdBH;
        }

        public void setBdBH(String bdBH) {
            this.bdBH = bdBH;
        }

        public String getBdName() {
            return bdName;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public String getGgGuid() {
            return ggGuid;
        }

        public void setGgGuid(String ggGuid) {
            this.ggGuid = ggGuid;
        }

        public String getBdGuid() {
            return bdGuid;
        }

        public void setBdGuid(String bdGuid) {
            this.bdGuid = bdGuid;
        }

        public int getYiChangLeiXing() {
            return yiChangLeiXing;
        }

        public void setYiChangLeiXing(int yiChangLeiXing) {
            this.yiChangLeiXing = yiChangLeiXing;
        }
    }
}
