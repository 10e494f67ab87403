/*
 * Builds the signed parameter map for a paged query of project notices. The map holds the page
 * number, a fixed page size of 12, a timestamp, an optional unit key, a type filter and a time
 * filter, and an optional name filter. Only the first element of each filter list is read. The
 * whole map is then signed, and the signature is stored under "signstr".
 */
package com.dranemex.zsjztb.model.netrequest;

import android.text.TextUtils;

import com.dranemex.zsjztb.model.beans.InnerCompanyBean;
import com.dranemex.zsjztb.utils.DateUtil;
import com.dranemex.zsjztb.utils.MD5Utils;
import com.dranemex.zsjztb.utils.SortKeyUtils;

import java.util.HashMap;
import java.util.List;

public class BiddingPublicRequest {
    //项目公告
    public static HashMap netRequest(InnerCompanyBean.DataBean danWeiBean,
                                     List<Integer> type, List<Integer> time, int pageNum, String projectName) {
        HashMap params = new HashMap();
        params.put("pageNo", String.valueOf(pageNum));
        params.put("pageSize", "12");
        params.put("timestamp", DateUtil.getDateToString(DateUtil.getCurTimeLong()));
        // With no unit bean, danWeiKey is left out of the map rather than sent empty.
        if (danWeiBean != null) {
            params.put("danWeiKey", danWeiBean.getDanWeiKey());
        }

        // The type list must hold at least one non-null element. Values 1 to 3 are each sent as
        // one less, so 3 sends zbxmType "2"; any other value leaves zbxmType out.
        if (type.get(0) == 1) {
            params.put("zbxmType", "0");
        } else  if (type.get(0) == 2) {
            params.put("zbxmType", "1");
        }else  if (type.get(0) == 3) {
            params.put("zbxmType", "2");
        }

        // Time values 1 to 4 are sent unchanged as shaiXuanTime; any other value, such as 0, sends
        // no time filter.
        if (time.get(0) == 1) {
            params.put("shaiXuanTime", "1");
        } else  if (time.get(0) == 2) {
            params.put("shaiXuanTime", "2");
        }else  if (time.get(0) == 3) {
            params.put("shaiXuanTime", "3");
        }else  if (time.get(0) == 4) {
            params.put("shaiXuanTime", "4");
        }

        if (!TextUtils.isEmpty(projectName)) {
            params.put("ggName", projectName);
        }

        //签名：排序后的参数串加密钥再做MD5
        String sortStr = SortKeyUtils.getSign(params);
        String sign = MD5Utils.MD5(sortStr +
                "YOUR_BIDDING_SIGN_KEY");
        params.put("signstr", sign);

        return params;
    }

}
