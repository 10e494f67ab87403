/*
 * Holds a response with a string status, a message and a single DataBean whose six fields are all
 * Strings, including zhongBiaoJia. Members only store and return values, and both classes
 * implement Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;

public class InputBean implements Serializable{

    private String status;
    private String message;
    /**
     * This is one object rather than a list, and it is null until setData is called.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        // Stores the reference it is given, so a later change to that DataBean is visible through
        // getData.
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String bdName;
        /**
         * Spelled bdBh here, whereas BiddingBean.DataBean uses bdBH, so the getter names differ:
         * getBdBh versus getBdBH.
         */
        private String bdBh;
        private String jianSheDanWei;
        private String zhongBiaoDanWei;
        /**
         * Kept as a String, so this class does no numeric parsing or rounding, and any arithmetic
         * on the value needs an explicit conversion by the caller.
         */
        private String zhongBiaoJia;
        private String zhaoBiaoFangShi;

        public String getZhaoBiaoFangShi() {
            return zhaoBiaoFangShi;
        }

        public void setZhaoBiaoFangShi(String zhaoBiaoFangShi) {
            this.zhaoBiaoFangShi = zhaoBiaoFangShi;
        }

        public String getZhongBiaoJia() {
            return zhongBiaoJia;
        }

        public void setZhongBiaoJia(String zhongBiaoJia) {
            this.zhongBiaoJia = zhongBiaoJia;
        }

        public String getZhongBiaoDanWei() {
            return zhongBiaoDanWei;
        }

        public void setZhongBiaoDanWei(String zhongBiaoDanWei) {
            this.zhongBiaoDanWei = zhongBiaoDanWei;
        }

        public String getJianSheDanWei() {
            return jianSheDanWei;
        }

        public void setJianSheDanWei(String jianSheDanWei) {
            this.jianSheDanWei = jianSheDanWei;
        }

        public String getBdName() {
            return bdName;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public String getBdBh() {
            return bdBh;
        }

        public void setBdBh(String bdBh) {
            this.bdBh = bdBh;
        }
    }
}
