/*
 * A Serializable paged wrapper: an int page flag, a message, an int status and a list of DataBean
 * rows. Each row has a guid, a name, two int type codes, a long time value and its own int status.
 * The wrapper and the row class both implement Serializable, which Java serialization needs for
 * every object in the graph, because the rows in the list are written along with the wrapper. Each
 * accessor only reads or writes one field.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class NoBiddingAllBean implements Serializable {

    private int isLastPage;
    private String message;
    /**
     * The wrapper status is an int that reads 0 when never set; the row class has its own separate
     * status field.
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

    /**
     * Serializable so that rows inside the data list can be written out with the wrapper; it is
     * static, so rows carry no hidden outer reference.
     */
    public static class DataBean implements Serializable {
        private String guid;
        private String xiangMuName;
        private int gongGaoType;
        private int caiGouType;
        /**
         * Held in a long, so values beyond the int range of about 2.1 billion are stored without
         * overflow.
         */
        private long gongGaoTime;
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
