/*
 * Wraps one page of a list response: an int page flag, status and message strings, and a list of
 * DataBean rows, each row a bag of String fields. Data enters only through setters and leaves
 * through getters, and no method filters, copies or validates anything. getData hands back the
 * very list object that was set, so a change a caller makes to it is seen by every later reader of
 * the same bean.
 */
package com.dranemex.zsjztb.model.beans;

import java.util.List;

public class MessageListBean {


    /**
     * Stored as an int rather than a boolean. The class gives no meaning to particular values, so
     * callers decide how to read it; it is 0 when unset.
     */
    private int isLastPage;
    private String status;
    private String message;
    /**
     * Null until setData is called, and setData also accepts null, so readers need a null check
     * before iterating.
     */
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
     * Static nested class, so rows can be built without an outer MessageListBean instance. Every
     * field is a String, amounts included, so any arithmetic needs parsing by the caller.
     */
    public static class DataBean {

        private String biaoDuanMingCheng;
        private String tijiaoDanWen;
        private String shenQingDanHao;
        private String xiangMuMingCheng;
        private String bianGengBiaoTi;
        private String feiYongType;
        private String tbrDanWei;
        private String jiaoNaDanWei;
        /**
         * Both amount fields are Strings, so no number format is enforced, and an empty or
         * non-numeric value is stored as given.
         */
        private String feiYongJinE;
        private String jinE;

        public String getJinE() {
            return jinE;
        }

        public String getTijiaoDanWen() {
            return tijiaoDanWen;
        }

        public void setJinE(String jinE) {
            this.jinE = jinE;
        }

        public void setTijiaoDanWen(String tijiaoDanWen) {
            this.tijiaoDanWen = tijiaoDanWen;
        }

        public String getShenQingDanHao() {
            return shenQingDanHao;
        }

        public void setShenQingDanHao(String shenQingDanHao) {
            this.shenQingDanHao = shenQingDanHao;
        }

        public String getXiangMuMingCheng() {
            return xiangMuMingCheng;
        }

        public String getBianGengBiaoTi() {
            return bianGengBiaoTi;
        }

        public String getFeiYongType() {
            return feiYongType;
        }

        public String getTbrDanWei() {
            return tbrDanWei;
        }

        public String getJiaoNaDanWei() {
            return jiaoNaDanWei;
        }

        public String getFeiYongJinE() {
            return feiYongJinE;
        }

        public void setXiangMuMingCheng(String xiangMuMingCheng) {
            this.xiangMuMingCheng = xiangMuMingCheng;
        }

        public void setBianGengBiaoTi(String bianGengBiaoTi) {
            this.bianGengBiaoTi = bianGengBiaoTi;
        }

        public void setFeiYongType(String feiYongType) {
            this.feiYongType = feiYongType;
        }

        public void setTbrDanWei(String tbrDanWei) {
            this.tbrDanWei = tbrDanWei;
        }

        public void setJiaoNaDanWei(String jiaoNaDanWei) {
            this.jiaoNaDanWei = jiaoNaDanWei;
        }

        public void setFeiYongJinE(String feiYongJinE) {
            this.feiYongJinE = feiYongJinE;
        }

        /**
         * Declared after the accessors but behaves like the fields above: null until set and read
         * back unchanged.
         */
        private String tiJiaoRen;
        private String tiJiaoTime;

        public String getTiJiaoRen() {
            return tiJiaoRen;
        }

        public void setTiJiaoRen(String tiJiaoRen) {
            this.tiJiaoRen = tiJiaoRen;
        }

        public String getBiaoDuanMingCheng() {
            return biaoDuanMingCheng;
        }

        public void setBiaoDuanMingCheng(String biaoDuanMingCheng) {
            this.biaoDuanMingCheng = biaoDuanMingCheng;
        }

        public String getTiJiaoTime() {
            return tiJiaoTime;
        }

        public void setTiJiaoTime(String tiJiaoTime) {
            this.tiJiaoTime = tiJiaoTime;
        }
    }
}
