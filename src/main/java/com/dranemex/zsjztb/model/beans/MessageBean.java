/*
 * Holds a message string, a status string and a flat set of int counters, each reached only
 * through its own getter and setter pair. No method computes, checks or links values: every
 * accessor reads or writes exactly one field, so whoever calls the setters fully decides the
 * content. The counters are primitives, so one that was never set reads back as 0, which cannot be
 * told apart from an explicit zero.
 */
package com.dranemex.zsjztb.model.beans;

public class MessageBean {


    /**
     * Null until setMessage is called; the getter returns whatever was stored, null included.
     */
    private String message;
    /**
     * The four fields ending in size are counters like the Num fields further down. No code in
     * this class relates them to each other or to any other counter.
     */
    private int bzjsize;
    private int bzjycsize;
    private int bzjtksqsize;
    private int wzzhtksqsize;
    /**
     * Kept as a String, not a number, so callers must compare it with equals rather than ==, and
     * must guard against null when it was never set.
     */
    private String status;
    /**
     * No range check on any counter: negative values and any other int are stored exactly as
     * given.
     */
    private int fuWuFeiNum;
    //招标文件费
    private int zbWenJianFeiNum;
    //资格预审文件费
    private int zgysWenJianFeiNum;
    //平台服务费
    private int pingTaiFuWuFeiNum;
    //发票管理
    private int faPiaoGuanLiNum;
    //招标结果通知书
    private int zbjgTongZhiShuNum;
    /**
     * Setting one counter never touches another, so any total across them must be summed by the
     * caller; for example, setting 3 here and 2 on dingBiaoJieGuoNum still leaves every other
     * counter at 0.
     */
    private int zbJieGuoNum;
    //定标结果
    private int dingBiaoJieGuoNum;
    private int zbHouXuanRenNum;
    //招标控制价
    private int zbKongZhiJiaNum;
    private int dyJiYaoNum;
    //招标清单
    private int zbQingDanNum;
    //招标文件 变更
    private int zbwjBianGengBuYiNum;
    //招标文件
    private int zbWenJianNum;
    /**
     * These three counters follow the same pattern as the rest: one private int, one getter, one
     * setter, and 0 until set.
     */
    private int zgscJieGuoNum;
    private int yswjBianGengBuYiNum;
    private int zgysWenJianNum;

    /**
     * Declared apart from the other counters but handled in the same way; its placement has no
     * effect on behaviour.
     */
    private int zbGongGaoNum;

    private int huiYiYuYueNum;

    /**
     * A plain read with no side effect, so the getters may be called any number of times and in
     * any order relative to the setters.
     */
    public int getHuiYiYuYueNum() {
        return huiYiYuYueNum;
    }

    public void setHuiYiYuYueNum(int huiYiYuYueNum) {
        this.huiYiYuYueNum = huiYiYuYueNum;
    }

    public int getZbGongGaoNum() {
        return zbGongGaoNum;
    }

    public void setZbGongGaoNum(int zbGongGaoNum) {
        this.zbGongGaoNum = zbGongGaoNum;
    }

    public int getZgysWenJianNum() {
        return zgysWenJianNum;
    }

    public void setZgysWenJianNum(int zgysWenJianNum) {
        this.zgysWenJianNum = zgysWenJianNum;
    }

    public int getYswjBianGengBuYiNum() {
        return yswjBianGengBuYiNum;
    }

    public void setYswjBianGengBuYiNum(int yswjBianGengBuYiNum) {
        this.yswjBianGengBuYiNum = yswjBianGengBuYiNum;
    }

    public int getZgscJieGuoNum() {
        return zgscJieGuoNum;
    }

    public void setZgscJieGuoNum(int zgscJieGuoNum) {
        this.zgscJieGuoNum = zgscJieGuoNum;
    }

    public int getZbWenJianNum() {
        return zbWenJianNum;
    }

    public void setZbWenJianNum(int zbWenJianNum) {
        this.zbWenJianNum = zbWenJianNum;
    }

    public int getZbwjBianGengBuYiNum() {
        return zbwjBianGengBuYiNum;
    }

    public void setZbwjBianGengBuYiNum(int zbwjBianGengBuYiNum) {
        this.zbwjBianGengBuYiNum = zbwjBianGengBuYiNum;
    }

    public int getZbQingDanNum() {
        return zbQingDanNum;
    }

    public void setZbQingDanNum(int zbQingDanNum) {
        this.zbQingDanNum = zbQingDanNum;
    }

    public int getDyJiYaoNum() {
        return dyJiYaoNum;
    }

    public void setDyJiYaoNum(int dyJiYaoNum) {
        this.dyJiYaoNum = dyJiYaoNum;
    }

    public int getZbKongZhiJiaNum() {
        return zbKongZhiJiaNum;
    }

    public void setZbKongZhiJiaNum(int zbKongZhiJiaNum) {
        this.zbKongZhiJiaNum = zbKongZhiJiaNum;
    }

    public int getZbHouXuanRenNum() {
        return zbHouXuanRenNum;
    }

    public void setZbHouXuanRenNum(int zbHouXuanRenNum) {
        this.zbHouXuanRenNum = zbHouXuanRenNum;
    }

    public int getDingBiaoJieGuoNum() {
        return dingBiaoJieGuoNum;
    }

    public void setDingBiaoJieGuoNum(int dingBiaoJieGuoNum) {
        this.dingBiaoJieGuoNum = dingBiaoJieGuoNum;
    }

    public int getZbJieGuoNum() {
        return zbJieGuoNum;
    }

    public void setZbJieGuoNum(int zbJieGuoNum) {
        this.zbJieGuoNum = zbJieGuoNum;
    }

    public int getZbjgTongZhiShuNum() {
        return zbjgTongZhiShuNum;
    }

    public void setZbjgTongZhiShuNum(int zbjgTongZhiShuNum) {
        this.zbjgTongZhiShuNum = zbjgTongZhiShuNum;
    }

    public int getFaPiaoGuanLiNum() {
        return faPiaoGuanLiNum;
    }

    public void setFaPiaoGuanLiNum(int faPiaoGuanLiNum) {
        this.faPiaoGuanLiNum = faPiaoGuanLiNum;
    }

    public int getPingTaiFuWuFeiNum() {
        return pingTaiFuWuFeiNum;
    }

    public void setPingTaiFuWuFeiNum(int pingTaiFuWuFeiNum) {
        this.pingTaiFuWuFeiNum = pingTaiFuWuFeiNum;
    }

    public int getZgysWenJianFeiNum() {
        return zgysWenJianFeiNum;
    }

    public void setZgysWenJianFeiNum(int zgysWenJianFeiNum) {
        this.zgysWenJianFeiNum = zgysWenJianFeiNum;
    }

    public int getZbWenJianFeiNum() {
        return zbWenJianFeiNum;
    }

    public void setZbWenJianFeiNum(int zbWenJianFeiNum) {
        this.zbWenJianFeiNum = zbWenJianFeiNum;
    }

    public int getFuWuFeiNum() {
        return fuWuFeiNum;
    }

    public void setFuWuFeiNum(int fuWuFeiNum) {
        this.fuWuFeiNum = fuWuFeiNum;
    }

    public int getBzjsize() {
        return bzjsize;
    }

    public void setBzjsize(int bzjsize) {
        this.bzjsize = bzjsize;
    }

    public int getBzjycsize() {
        return bzjycsize;
    }

    public void setBzjycsize(int bzjycsize) {
        this.bzjycsize = bzjycsize;
    }

    public int getBzjtksqsize() {
        return bzjtksqsize;
    }

    public void setBzjtksqsize(int bzjtksqsize) {
        this.bzjtksqsize = bzjtksqsize;
    }

    public int getWzzhtksqsize() {
        return wzzhtksqsize;
    }

    public void setWzzhtksqsize(int wzzhtksqsize) {
        this.wzzhtksqsize = wzzhtksqsize;
    }

    /**
     * Returns the stored status string unchanged. When setStatus was never called it is null, so
     * put the constant first in equals, for example "x".equals(getStatus()).
     */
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
}
