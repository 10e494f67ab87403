/*
 * Holds one page of rows like CollectBiddingBean, but status is an int and the rows are built
 * mostly from numeric codes. Each DataBean has guid and xiangMuName strings, int caiGouType,
 * gongGaoType and status fields, and a long gongGaoTime. Everything only stores and returns what
 * was set, and both levels implement Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class CollectNoBiddingBean implements Serializable{

    private int isLastPage;
    private String message;
    /**
     * This is an int here but a String in CollectBiddingBean, so code that checks status on both
     * types has to compare them differently.
     */
    private int status;
    private List<DataBean> data;

    public int getIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(int isLastPage) {
        this.isLastPage = isLastPage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String guid;
        private String xiangMuName;
        private int caiGouType;
        private int gongGaoType;
        /**
         * This is a long, unlike the String time fields of the CollectBiddingBean rows, and it is
         * 0 until set.
         */
        private long gongGaoTime;
        /**
         * The row status is separate from the outer status, and both start at 0.
         */
        private int status;

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getXiangMuName() {
            return xiangMuName;
        }

        public void setXiangMuName(String xiangMuName) {
            this.xiangMuName = xiangMuName;
        }

        public int getCaiGouType() {
            return caiGouType;
        }

        public void setCaiGouType(int caiGouType) {
            this.caiGouType = caiGouType;
        }

        public int getGongGaoType() {
            return gongGaoType;
        }

        public void setGongGaoType(int gongGaoType) {
            this.gongGaoType = gongGaoType;
        }

        public long getGongGaoTime() {
            return gongGaoTime;
        }

        public void setGongGaoTime(long gongGaoTime) {
            this.gongGaoTime = gongGaoTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
