/*
 * Holds one decoded page of list data: an int status, a message, an int isLastPage flag and a list
 * of DataBean rows, each reached only through plain getters and setters with no checks. Both the
 * outer class and DataBean implement Serializable, and both are needed, since serializing the
 * outer object also serializes every row in data.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;
import java.util.List;

public class NoSituationCountBean implements Serializable {

    /**
     * Primitive fields such as status and isLastPage read 0 when never set, so an unset value
     * cannot be told apart from a real 0.
     */
    private int status;
    private String message;
    /**
     * Kept as an int rather than a boolean and returned unchanged, so callers compare it against
     * whatever numeric value marks the last page.
     */
    private int isLastPage;

    /**
     * Null until set; callers check before iterating, since an empty page and an absent list are
     * different states here.
     */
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
     * One row of the page; with no constructor, every field starts at its Java default until a
     * setter or deserializer fills it.
     */
    public static class DataBean implements Serializable{
        private String xiangMuGuid;
        private String xiangMuName;
        private String caiGouRenName;
        private int caiGouType;
        private int gongShiType;
        private String chengJiaoGYSName;
        /**
         * Typed as Object, so any value can be stored; callers must check for null and its runtime
         * type before using it as a number or as text.
         */
        private Object chengJiaoJia;
        private int tongZhiType;
        private String erJiGongSi;
        private int baoJiaRenShu;
        private int pingShenFangFa;
        private String caiGouDaiLiName;
        /**
         * The only boolean field; it reads false when never set and is exposed through isDaiLi
         * rather than a get-prefixed getter.
         */
        private boolean daiLi;
        private String xiangMuStatus;

        public String getXiangMuStatus() {
            return xiangMuStatus;
        }

        public void setXiangMuStatus(String xiangMuStatus) {
            this.xiangMuStatus = xiangMuStatus;
        }

        public String getXiangMuGuid() {
            return xiangMuGuid;
        }

        public void setXiangMuGuid(String xiangMuGuid) {
            this.xiangMuGuid = xiangMuGuid;
        }

        public String getXiangMuName() {
            return xiangMuName;
        }

        public void setXiangMuName(String xiangMuName) {
            this.xiangMuName = xiangMuName;
        }

        public String getCaiGouRenName() {
            return caiGouRenName;
        }

        public void setCaiGouRenName(String caiGouRenName) {
            this.caiGouRenName = caiGouRenName;
        }

        public int getCaiGouType() {
            return caiGouType;
        }

        public void setCaiGouType(int caiGouType) {
            this.caiGouType = caiGouType;
        }

        public int getGongShiType() {
            return gongShiType;
        }

        public void setGongShiType(int gongShiType) {
            this.gongShiType = gongShiType;
        }

        public String getChengJiaoGYSName() {
            return chengJiaoGYSName;
        }

        public void setChengJiaoGYSName(String chengJiaoGYSName) {
            this.chengJiaoGYSName = chengJiaoGYSName;
        }

        public Object getChengJiaoJia() {
            return chengJiaoJia;
        }

        public void setChengJiaoJia(Object chengJiaoJia) {
            this.chengJiaoJia = chengJiaoJia;
        }

        public int getTongZhiType() {
            return tongZhiType;
        }

        public void setTongZhiType(int tongZhiType) {
            this.tongZhiType = tongZhiType;
        }

        public String getErJiGongSi() {
            return erJiGongSi;
        }

        public void setErJiGongSi(String erJiGongSi) {
            this.erJiGongSi = erJiGongSi;
        }

        public int getBaoJiaRenShu() {
            return baoJiaRenShu;
        }

        public void setBaoJiaRenShu(int baoJiaRenShu) {
            this.baoJiaRenShu = baoJiaRenShu;
        }

        public int getPingShenFangFa() {
            return pingShenFangFa;
        }

        public void setPingShenFangFa(int pingShenFangFa) {
            this.pingShenFangFa = pingShenFangFa;
        }

        public String getCaiGouDaiLiName() {
            return caiGouDaiLiName;
        }

        public void setCaiGouDaiLiName(String caiGouDaiLiName) {
            this.caiGouDaiLiName = caiGouDaiLiName;
        }

        public boolean isDaiLi() {
            return daiLi;
        }

        public void setDaiLi(boolean daiLi) {
            this.daiLi = daiLi;
        }
    }
}
