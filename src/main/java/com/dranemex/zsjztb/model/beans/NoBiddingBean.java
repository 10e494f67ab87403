/*
 * Matches NoBiddingAllBean field for field: a Serializable page of DataBean rows with an int
 * status, a message and an int page flag. The two classes share no code, so a field added to one
 * does not appear in the other. Every accessor stores or returns a single field as given, with no
 * checks, and data stays null until setData is called.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class NoBiddingBean implements Serializable {

    private int isLastPage;
    private String message;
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

    /**
     * Also Serializable; without that, writing the wrapper with an ObjectOutputStream would throw
     * NotSerializableException as soon as the list held a row.
     */
    public static class DataBean implements Serializable {
        private String guid;
        private String xiangMuName;
        private int gongGaoType;
        private int caiGouType;
        /**
         * Copied in and out unchanged: 0 when unset, with no unit or range enforced.
         */
        private long gongGaoTime;
        /**
         * The row status is independent of the wrapper's status, so setting one leaves the other
         * unchanged.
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
