/*
 * Holds the app's string constants: CA certificate passwords, relative API paths and complete
 * https addresses. The relative paths have no leading slash, which suits a base URL ending in a
 * slash, such as BIDDING_BASE_URL. NOBIDDING_NOTICE is the only path that begins with a slash.
 * NOBIDDING_SCAN_BASE_URL is the only base address without a trailing one, so joining either with
 * another piece needs care over the separator. Every entry is a public static final String set
 * from a literal, so Java copies the value into each class that reads it, and a change only takes
 * effect once those classes are rebuilt.
 */
package com.dranemex.zsjztb.application;

/**
 * 常量
 */


public class Constant {
    /**
     * CA密码
     */
    public static final String PASSWORD = "<CA_PASSWORD>";
    /**
     * A second CA password, held apart from PASSWORD so the two values can differ. Like every
     * constant here, it is copied into the classes that read it, so editing it needs those callers
     * recompiled.
     */
    public static final String NOBIDDINGPASSWORD = "<NOBIDDING_CA_PASSWORD>";
    /**
     * 证书登录
     */
    public static final String CERT_LOGIN = "m/api/ca/validateCaLogin";
    /**
     * 登陆接口
     */
    public static final String LOGIN = "m/api/login";
    /**
     * 退出登陆接口
     */
    public static final String LOGINOUT = "m/api/logout";
    /**
     * 询价采购项目数量
     */
    public static final String NOBIDDING_PROJECTCOUNT = "xunjia-api/app/countXiangMu.do";
    /**
     * 询价项目列表
     */
    public static final String NOBIDDING_PROJECTSITUATION = "xunjia-api/app/queryXiangMuGuides.do";
    /**
     * 统计项目情况（询价采购人）
     */
    public static final String NOBIDDING_MYLIST_SITUATION = "xunjia-api/app/getCGRXiangMuXiangQing.do";
    /**
     * 统计项目情况（供应商）
     */
    public static final String NOBIDDING_MYLIST_SITUATION_TOUBIAOREN = "xunjia-api/app/getGYSXiangMuXiangQing.do";
    /**
     * 收藏列表接口
     */
    public static final String COLLECT_NOBIDDING = "xunjia-api/app/getShouCangPage.do";
    /**
     * 收藏列表接口
     */
    public static final String COLLECT_BIDDING = "m/api/getMyCollectionList";
    /**
     * 二级单位接口
     */
    public static final String NOBIDDING_ERJI = "xunjia-api/app/getErJiDanWeiList.do";
    /**
     * 采购公告
     */
    public static final String NOBIDDING_CAIGOUGG = "xunjia-api/app/getCaiGouGongGaoPage.do";
    /**
     * 变更公告
     */
    public static final String NOBIDDING_GENGZHENGGG = "xunjia-api/app/getBianGengGongGaoPage.do";
    /**
     * 结果公示
     */
    public static final String NOBIDDING_JIEGUOGS = "xunjia-api/app/getJieGuoGongGaoPage.do";
    /**
     * 通知书接口
     */
    public static final String NOBIDDING_NOTICE = "/xunjia-api/web/getTongZhiInfo.do";
    /**
     * 询价二维码扫一扫域名
     */
    public static final String NOBIDDING_SCAN_BASE_URL = "https://common.bidding.example";
    /**
     * 询价域名
     */
    public static final String NOBIDDING_BASE_URL = "https://common.bidding.example/xunjia-app/";
    /**
     * WebView项目统计
     */
    public static final String BIDDING_PROJECTALL_URL = "https://api.bidding.example/m-html/xmhz.html";
    /**
     * 招投标域名
     */
    public static final String BIDDING_BASE_URL = "https://api.bidding.example/";
    /**
     * 招投标WebView域名
     */
    public static final String BIDDING_SITUATION_URL = "https://api.bidding.example/m-html/";
    /**
     * 询价WebView域名
     */
    public static final String NOBIDDING_SITUATION_URL = "https://common.bidding.example/xunjia-app/gonggaoxinxi/";
    /**
     * CA证书下载管理平台
     */
    public static final String DOWNLOADCERT = "https://common.bidding.example/capt/caapi/api/cert/AppCertIssue";
    /**
     * CA证书下载管理平台查询
     */
    public static final String ORDERLIST = "https://common.bidding.example/capt/caapi/api/cert/GetAppOrderList";
    /**
     * 业务(推送)消息接口
     */
    public static final String BIDDING_MESSAGE_LIST = "m/api/getMessagePageList4Zb";
    /**
     * 提醒消息接口
     */
    public static final String MESSAGE_LIST = "m/api/xiaoXiTiXingListlForFW";
    /**
     * 监管消息
     */
    public static final String SUPERVISE_MESSAGE_LIST = "m/api/getMessagePageList4Jg";
    /**
     * 业务(推送)消息接口（询价）
     */
    public static final String NOBIDDING_MESSAGE_LIST = "m/api/getMessagePageList4Tb";
    /**
     * 提醒消息数量接口
     */
    public static final String BIDDING_MESSAGE_COUNT = "m/api/xiaoXiTiXingCountForFW";
    /**
     * 业务消息数量接口
     */
    public static final String NOBIDDING_MESSAGE_COUNT = "m/api/getMessageCount";
    /**
     * 项目统计数量接口
     */
    public static final String BIDDING_PROJECTCOUNT = "m/api/xiangMuTongJiCount";
    /**
     * 项目统计列表接口
     */
    public static final String BIDDING_PROJECTSITUATION = "m/api/xiangMuTongJiList";
    /**
     * 统计项目情况
     */
    public static final String BIDDING_MYLIST_SITUATION = "m/api/getZbJinDuDetail";
    /**
     * 项目列表接口
     */
    public static final String BIDDING_MYLIST = "m/api/queryZbJinDuList";
    /**
     * 流标公示
     */
    public static final String BIDDING_LIUBIAOGS = "m/api/getLiuBiaoGgPage";
    /**
     * 招标公告
     */
    public static final String BIDDING_ZHAOBIAOGG = "m/api/getZbggPage";
    /**
     * 澄清更改公告
     */
    public static final String BIDDING_GENGZHENGGG = "m/api/getGgbgPage";
    /**
     * 候选人公示
     */
    public static final String BIDDING_HOUXAUNRENGS = "m/api/getZbhxrgsPage";
    /**
     * 定标结果公示
     */
    public static final String BIDDING_DINGBIAOJIEGUOGS = "m/api/getDbjggsPage";
    /**
     * 中标结果公示
     */
    public static final String BIDDING_ZHONGBIAOGS = "m/api/getZhongBiaoGgPage";
    /**
     * 资格预审公告
     */
    public static final String BIDDING_ZIGEYUS = "m/api/getZgysggPage";
    /**
     * 通知书查验
     */
    public static final String BIDDING_TONGZHISHUCY = "m/api/zbtzsChaYan";
    /**
     * 二级单位接口
     */
    public static final String BIDDING_ERJI = "m/api/getErJiDanWeiList";
}
