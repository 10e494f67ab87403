/*
 * Holds one detail record: an int status and message, two int mode values, several String
 * identifiers and names, and an ordered list of HuanJieListBean entries. Unlike the two count
 * beans, neither this class nor its nested class implements Serializable.
 */
package com.dranemex.zsjztb.model.beans;

import java.util.List;

public class ProjectSituationBean {

    private int status;
    private int zsFangShi;
    private int zbFangShi;
    private String bdGuid;
    private String bdBH;
    private String bdName;
    private String gcName;
    private String gcBH;
    private String message;

    /**
     * Null until set; entries keep whatever order the list was filled in, and nothing here sorts
     * or checks them.
     */
    private List<HuanJieListBean> huanJieList;

    public String getGcName() {
        return gcName;
    }

    public void setGcName(String gcName) {
        this.gcName = gcName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getZsFangShi() {
        return zsFangShi;
    }

    public void setZsFangShi(int zsFangShi) {
        this.zsFangShi = zsFangShi;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getZbFangShi() {
        return zbFangShi;
    }

    public void setZbFangShi(int zbFangShi) {
        this.zbFangShi = zbFangShi;
    }

    public String getBdBH() {
        return bdBH;
    }

    public void setBdBH(String bdBH) {
        this.bdBH = bdBH;
    }

    public String getBdName() {
        return bdName;
    }

    public void setBdName(String bdName) {
        this.bdName = bdName;
    }

    public String getGcBH() {
        return gcBH;
    }

    public void setGcBH(String gcBH) {
        this.gcBH = gcBH;
    }

    public String getBdGuid() {
        return bdGuid;
    }

    public void setBdGuid(String bdGuid) {
        this.bdGuid = bdGuid;
    }

    public List<HuanJieListBean> getHuanJieList() {
        return huanJieList;
    }

    public void setHuanJieList(List<HuanJieListBean> huanJieList) {
        this.huanJieList = huanJieList;
    }

    /**
     * One entry of huanJieList: a title, an int status of its own that is separate from the outer
     * status, and a list of strings in nrList.
     */
    public static class HuanJieListBean {
        private String title;
        private int status;
        /**
         * May be null or empty; the setter stores the given list reference as is, so later changes
         * to that list show through the getter.
         */
        private List<String> nrList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getNrList() {
            return nrList;
        }

        public void setNrList(List<String> nrList) {
            this.nrList = nrList;
        }
    }
}
