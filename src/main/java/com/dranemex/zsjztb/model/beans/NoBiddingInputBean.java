/*
 * A Serializable response that holds one DataBean object rather than a list, together with a
 * message string and an int status. The row keeps six String fields and nothing else, so amounts
 * and codes arrive as text and need parsing by any caller that computes with them. No accessor
 * checks its input, and data is null until setData runs, so readers must test for null before
 * reaching into the row.
 */
package com.dranemex.zsjztb.model.beans;

import java.io.Serializable;

public class NoBiddingInputBean implements Serializable {

    /**
     * data : {"baoJianBianHao":"v","baoJianName":"b","caiGouDanWei":"n","caiGouFangShi":"n","zhongXuanDanWei":"n","chengJiaoJinE":"b"}
     * message :
     * status : 0
     */

    private String message;
    /**
     * Int status that is 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int status;
    /**
     * A single object held by reference: getData returns the same instance that was set, so edits
     * made through the getter change this bean.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so a row can be created on its own and is written out together with
     * the wrapper during Java serialization.
     */
    public static class DataBean implements Serializable {
        /**
         * baoJianBianHao : v
         * baoJianName : b
         * caiGouDanWei : n
         * caiGouFangShi : n
         * zhongXuanDanWei : n
         * chengJiaoJinE : b
         */

        private String baoJianBianHao;
        private String baoJianName;
        private String caiGouDanWei;
        private String caiGouFangShi;
        private String zhongXuanDanWei;
        /**
         * Stored as a String with no format check, so an empty value or one with separators is
         * kept unchanged. Converting it to a number is the caller's job, and that conversion may
         * throw NumberFormatException on such input.
         */
        private String chengJiaoJinE;


        public String getBaoJianBianHao() {
            return baoJianBianHao;
        }

        public void setBaoJianBianHao(String baoJianBianHao) {
            this.baoJianBianHao = baoJianBianHao;
        }

        public String getBaoJianName() {
            return baoJianName;
        }

        public void setBaoJianName(String baoJianName) {
            this.baoJianName = baoJianName;
        }

        public String getCaiGouDanWei() {
            return caiGouDanWei;
        }

        public void setCaiGouDanWei(String caiGouDanWei) {
            this.caiGouDanWei = caiGouDanWei;
        }

        public String getCaiGouFangShi() {
            return caiGouFangShi;
        }

        public void setCaiGouFangShi(String caiGouFangShi) {
            this.caiGouFangShi = caiGouFangShi;
        }

        public String getZhongXuanDanWei() {
            return zhongXuanDanWei;
        }

        public void setZhongXuanDanWei(String zhongXuanDanWei) {
            this.zhongXuanDanWei = zhongXuanDanWei;
        }

        public String getChengJiaoJinE() {
            return chengJiaoJinE;
        }

        public void setChengJiaoJinE(String chengJiaoJinE) {
            this.chengJiaoJinE = chengJiaoJinE;
        }
    }
}
