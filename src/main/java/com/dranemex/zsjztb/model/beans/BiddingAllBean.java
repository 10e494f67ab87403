/*
 * Holds one page of results: a status string, a message, an int isLastPage flag and a list of
 * DataBean rows, each row carrying five string fields. Both classes only store and return what is
 * set on them. The outer class and its row class implement Serializable, so a filled instance can
 * be written with Java serialization as long as the list instance assigned to data is itself
 * serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class BiddingAllBean  implements Serializable{

    /**
     * This is an int rather than a boolean, and it reads 0 until set, so an unset instance looks
     * the same as one that was explicitly given 0.
     */
    private int isLastPage;
    private String status;
    private String message;
    private List<DataBean> data;

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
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

    /**
     * Returns the stored list itself, not a copy, and null when nothing was set, so callers that
     * add or remove rows change this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        private String guid;
        private String ggMingCheng;
        private String xinXiLaiYuan;
        private String faBuTime;
        private String ggZhuangTai;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getGgMingCheng() {
            return ggMingCheng;
        }

        public void setGgMingCheng(String ggMingCheng) {
            this.ggMingCheng = ggMingCheng;
        }

        public String getXinXiLaiYuan() {
            return xinXiLaiYuan;
        }

        public void setXinXiLaiYuan(String xinXiLaiYuan) {
            this.xinXiLaiYuan = xinXiLaiYuan;
        }

        public String getFaBuTime() {
            return faBuTime;
        }

        public void setFaBuTime(String faBuTime) {
            this.faBuTime = faBuTime;
        }

        public String getGgZhuangTai() {
            return ggZhuangTai;
        }

        public void setGgZhuangTai(String ggZhuangTai) {
            this.ggZhuangTai = ggZhuangTai;
        }
    }
}
