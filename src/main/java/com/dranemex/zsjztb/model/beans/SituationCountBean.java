/*
 * Holds one decoded page of rows, shaped like NoSituationCountBean but with status held as a
 * String and every DataBean field held as a String. Both the outer class and DataBean implement
 * Serializable, so the whole page, including its rows, can be serialized together.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class SituationCountBean implements Serializable{

    /**
     * A String here, unlike the int status of NoSituationCountBean, so it must be compared with
     * equals and may be null when never set.
     */
    private String status;
    private String message;
    /**
     * Stays an int flag even though status is a String; it reads 0 when never set.
     */
    private int isLastPage;

    /**
     * Null until set; an empty list and a missing list are distinct states.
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
     * One row; every field is a String, so values that look numeric are kept as text, any
     * arithmetic needs parsing first, and fields never set stay null.
     */
    public static class DataBean implements Serializable{
        private String xmZhuangTai;
        private String biaoDuanGuid;
        private String zbFangShi;
        private String zhongBiaoRen;
        private String biaoDuanMingCheng;
        /**
         * Held as text, so a value such as "3" must be parsed before counting or comparing, and
         * parsing fails on null or non-digit text.
         */
        private String touBiaoRenShu;
        private String zhongBiaoJinE;
        private String zbxmType;
        private String danWeiMingCheng;

        public String getZhongBiaoJinE() {
            return zhongBiaoJinE;
        }

        public void setZhongBiaoJinE(String zhongBiaoJinE) {
            this.zhongBiaoJinE = zhongBiaoJinE;
        }

        public String getTouBiaoRenShu() {
            return touBiaoRenShu;
        }

        public void setTouBiaoRenShu(String touBiaoRenShu) {
            this.touBiaoRenShu = touBiaoRenShu;
        }

        public String getDanWeiMingCheng() {
            return danWeiMingCheng;
        }

        public void setDanWeiMingCheng(String danWeiMingCheng) {
            this.danWeiMingCheng = danWeiMingCheng;
        }

        public String getZbxmType() {
            return zbxmType;
        }

        public void setZbxmType(String zbxmType) {
            this.zbxmType = zbxmType;
        }

        public String getZbFangShi() {
            return zbFangShi;
        }

        public void setZbFangShi(String zbFangShi) {
            this.zbFangShi = zbFangShi;
        }

        public String getBiaoDuanMingCheng() {
            return biaoDuanMingCheng;
        }

        public void setBiaoDuanMingCheng(String biaoDuanMingCheng) {
            this.biaoDuanMingCheng = biaoDuanMingCheng;
        }

        public String getZhongBiaoRen() {
            return zhongBiaoRen;
        }

        public void setZhongBiaoRen(String zhongBiaoRen) {
            this.zhongBiaoRen = zhongBiaoRen;
        }

        public String getBiaoDuanGuid() {
            return biaoDuanGuid;
        }

        public void setBiaoDuanGuid(String biaoDuanGuid) {
            this.biaoDuanGuid = biaoDuanGuid;
        }

        public String getXmZhuangTai() {
            return xmZhuangTai;
        }

        public void setXmZhuangTai(String xmZhuangTai) {
            this.xmZhuangTai = xmZhuangTai;
        }
    }
}
