/*
 * Carries a paged list response shaped as a three-level tree: the page wrapper, its DataBean rows,
 * and each row's list of WarnMapListBean entries. Rows mix String fields with one double amount.
 * Every method is a one-field getter or setter, so the tree is filled top-down by whoever builds
 * it and read back as stored. Lists are held by reference at both levels: getData and
 * getWarnMapList return the same list objects that were set, and either may be null when never
 * set.
 */
package com.dranemex.zsjztb.model.beans;

import java.util.List;

public class MessageListTwoBean {

    /**
     * Int page flag that is 0 when unset; no value is given a meaning in this class.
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





    /**
     * Row fields are fully independent: setting one never fills another, even where names overlap,
     * such as tijiaoTime beside time, or warnMess here and inside WarnMapListBean.
     */
    public static class DataBean {

        private String biaoDuanMingCheng;
        private String tijiaoDanWen;
        private String shiXiang;
        private String xmJingLi;
        private String time;
        private String title;
        private String tiJiaoRen;
        private String guid;
        /**
         * The row's only numeric field is a double defaulting to 0.0. As binary floating point it
         * cannot hold every decimal amount exactly (0.1 is stored as the nearest double), while
         * jinE stays a String, so the two amounts are read and formatted differently.
         */
        private double yingJiaoJinE;
        private String danWeiName;
        private String bdName;
        private String feiYongType;
        private String hfjzTime;
        /**
         * A single string per row, separate from the per-entry warnMess values inside warnMapList;
         * nothing here keeps the two in step.
         */
        private String warnMess;
        private String tijiaoTime;
        private String jinE;
        /**
         * Null until set, so check before iterating; the list passed to the setter is stored as
         * is, not copied.
         */
        private List<WarnMapListBean> warnMapList;

        public String getHfjzTime() {
            return hfjzTime;
        }

        public void setHfjzTime(String hfjzTime) {
            this.hfjzTime = hfjzTime;
        }

        public String getWarnMess() {
            return warnMess;
        }

        public void setWarnMess(String warnMess) {
            this.warnMess = warnMess;
        }

        public String getShiXiang() {
            return shiXiang;
        }

        public void setShiXiang(String shiXiang) {
            this.shiXiang = shiXiang;
        }

        public String getBiaoDuanMingCheng() {
            return biaoDuanMingCheng;
        }

        public void setBiaoDuanMingCheng(String biaoDuanMingCheng) {
            this.biaoDuanMingCheng = biaoDuanMingCheng;
        }

        public String getTijiaoDanWen() {
            return tijiaoDanWen;
        }

        public void setTijiaoDanWen(String tijiaoDanWen) {
            this.tijiaoDanWen = tijiaoDanWen;
        }

        public String getJinE() {
            return jinE;
        }

        public void setJinE(String jinE) {
            this.jinE = jinE;
        }

        public String getTijiaoTime() {
            return tijiaoTime;
        }

        public void setTijiaoTime(String tijiaoTime) {
            this.tijiaoTime = tijiaoTime;
        }

        public String getTiJiaoRen() {
            return tiJiaoRen;
        }

        public void setTiJiaoRen(String tiJiaoRen) {
            this.tiJiaoRen = tiJiaoRen;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getXmJingLi() {
            return xmJingLi;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setXmJingLi(String xmJingLi) {
            this.xmJingLi = xmJingLi;
        }

        public String getGuid() {
            return guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public double getYingJiaoJinE() {
            return yingJiaoJinE;
        }

        public void setYingJiaoJinE(double yingJiaoJinE) {
            this.yingJiaoJinE = yingJiaoJinE;
        }

        public String getDanWeiName() {
            return danWeiName;
        }

        public void setDanWeiName(String danWeiName) {
            this.danWeiName = danWeiName;
        }

        public String getBdName() {
            return bdName;
        }

        public void setBdName(String bdName) {
            this.bdName = bdName;
        }

        public String getFeiYongType() {
            return feiYongType;
        }

        public void setFeiYongType(String feiYongType) {
            this.feiYongType = feiYongType;
        }


        /**
         * Returns the stored list reference, so adding to or removing from it directly changes
         * this row's content.
         */
        public List<WarnMapListBean> getWarnMapList() {
            return warnMapList;
        }

        public void setWarnMapList(List<WarnMapListBean> warnMapList) {
            this.warnMapList = warnMapList;
        }

        /**
         * Static nested class two levels down; its instances stand alone and hold no reference
         * back to the row that lists them.
         */
        public static class WarnMapListBean {
            /**
             * guid : e09c03f8f6694b709b0ab8e83bd4d368
             * warnMess : 发标
             * shiXiangMess : 工程实施
             * warnCiShu : 10
             */

            private String guid;
            private String warnMess;
            private String shiXiangMess;
            /**
             * The entry's only int field: 0 when the setter is never called, with no lower or
             * upper bound checked.
             */
            private int warnCiShu;

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getWarnMess() {
                return warnMess;
            }

            public void setWarnMess(String warnMess) {
                this.warnMess = warnMess;
            }

            public String getShiXiangMess() {
                return shiXiangMess;
            }

            public void setShiXiangMess(String shiXiangMess) {
                this.shiXiangMess = shiXiangMess;
            }

            public int getWarnCiShu() {
                return warnCiShu;
            }

            public void setWarnCiShu(int warnCiShu) {
                this.warnCiShu = warnCiShu;
            }
        }
    }
}
