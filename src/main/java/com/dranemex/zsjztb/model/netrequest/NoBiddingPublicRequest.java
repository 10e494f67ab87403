/*
 * Builds the signed parameter map for a paged query of non-bidding projects. It reads a page
 * number, a unit code taken from an optional bean, the first element of a purchase-type list and a
 * time list, and an optional project name. The map is then signed with its own key string. The
 * steps match BiddingPublicRequest, but the keys differ and the type codes are not in order.
 */
package com.dranemex.zsjztb.model.netrequest;

import android.text.TextUtils;

import com.dranemex.zsjztb.model.beans.NoInnerCompanyBean;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;

import java.util.HashMap;
import java.util.List;

public class NoBiddingPublicRequest {
    //非招标项目查询参数
    public static HashMap netRequest(NoInnerCompanyBean.DataBean danWeiBean,  //单位bean
                                     List<Integer> type, List<Integer> time, int pageNum, String projectName) {

        HashMap params = new HashMap();
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", "12");
        params.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        // Here the unit is identified by erJiGongSiBianMa, not danWeiKey, so the two request
        // builders cannot share a bean type.
        if (danWeiBean != null) {
            params.put("erJiGongSiBianMa", danWeiBean.getErJiGongSiBianMa());
        }

        // The mapping is not sequential: 1 sends "1", 2 sends "3", 3 sends "4", 4 sends "6" and 5
        // sends "2". For example, picking the fifth type sends caiGouType "2". Other values omit
        // the key, and an empty list throws.
        if (type.get(0) == 1) {
            params.put("caiGouType", "1");
        } else  if (type.get(0) == 2) {
            params.put("caiGouType", "3");
        }else  if (type.get(0) == 3) {
            params.put("caiGouType", "4");
        }else  if (type.get(0) == 4) {
            params.put("caiGouType", "6");
        }else  if (type.get(0) == 5) {
            params.put("caiGouType", "2");
        }

        // Time values 1 to 4 pass through unchanged under shaiXuanTimeType; other values send no
        // time filter.
        if (time.get(0) == 1) {
            params.put("shaiXuanTimeType", "1");
        } else  if (time.get(0) == 2) {
            params.put("shaiXuanTimeType", "2");
        }else  if (time.get(0) == 3) {
            params.put("shaiXuanTimeType", "3");
        }else  if (time.get(0) == 4) {
            params.put("shaiXuanTimeType", "4");
        }

        if (!TextUtils.isEmpty(projectName)) {
            params.put("xiangMuName", projectName);
        }

        //签名：排序后的参数串加密钥再做MD5
        String sortStr = SortKeyUtils.getSign(params);
        String sign = MD5Utils.MD5(sortStr +
                "YOUR_NO_BIDDING_SIGN_KEY");
        params.put("signstr", sign);
        return params;
    }
}
