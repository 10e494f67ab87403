/*
 * Holds one page of rows with the same outer shape as BiddingAllBean: an int page flag, a string
 * status, a message and a DataBean list. Its rows share guid, xinXiLaiYuan, ggZhuangTai and
 * faBuTime with that class, but they add businessGuid, ggType and ggTitle and lack ggMingCheng, so
 * the two row types are not interchangeable. All members only store and return values, and both
 * levels implement Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class CollectBiddingBean implements Serializable{

    /**
     * Reads 0 when never set, the same as an explicit 0.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * guid and businessGuid are two separate string fields with no link enforced here, so
         * setting one never changes the other.
         */
        private String guid;
        private String xinXiLaiYuan;
        private String ggZhuangTai;
        private String businessGuid;
        private String ggType;
        private String ggTitle;
        /**
         * Kept as a String, so any ordering by this value is a text comparison unless the caller
         * parses it first.
         */
        private String faBuTime;

        public String getFaBuTime() {
            return faBuTime;
        }

        public void setFaBuTime(String faBuTime) {
            this.faBuTime = faBuTime;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getXinXiLaiYuan() {
            return xinXiLaiYuan;
        }

        public void setXinXiLaiYuan(String xinXiLaiYuan) {
            this.xinXiLaiYuan = xinXiLaiYuan;
        }

        public String getGgZhuangTai() {
            return ggZhuangTai;
        }

        public void setGgZhuangTai(String ggZhuangTai) {
            this.ggZhuangTai = ggZhuangTai;
        }

        public String getBusinessGuid() {
            return businessGuid;
        }

        public void setBusinessGuid(String businessGuid) {
            this.businessGuid = businessGuid;
        }

        public String getGgType() {
            return ggType;
        }

        public void setGgType(String ggType) {
            this.ggType = ggType;
        }

        public String getGgTitle() {
            return ggTitle;
        }

        public void setGgTitle(String ggTitle) {
            this.ggTitle = ggTitle;
        }
    }
}
