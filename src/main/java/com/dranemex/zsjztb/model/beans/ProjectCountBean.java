/*
 * Holds a reply of a status text, a message, a total in xiangMuZongShu and a list of rows with a
 * title, a count and a name, through plain getters and setters. Unlike NoProjectCountBean, neither
 * the reply nor its rows are Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.util.List;

/**
 * 项目统计 (招投标)
 */
public class ProjectCountBean {

    private String status;
    private String message;
    /**
     * The total is a String, as is each row's count, so comparing the total with the rows' counts
     * needs them parsed to numbers first.
     */
    private String xiangMuZongShu;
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

    public String getXiangMuZongShu() {
        return xiangMuZongShu;
    }

    public void setXiangMuZongShu(String xiangMuZongShu) {
        this.xiangMuZongShu = xiangMuZongShu;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String count;
        private String name;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
