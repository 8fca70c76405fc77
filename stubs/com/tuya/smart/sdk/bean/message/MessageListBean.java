// Stand-in for the vendor SDK's MessageListBean: one page of messages and the total count.
package com.tuya.smart.sdk.bean.message;

import java.util.ArrayList;
import java.util.List;

public class MessageListBean {
    private int totalCount;
    private List<MessageBean> datas = new ArrayList<MessageBean>();

    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public List<MessageBean> getDatas() { return datas; }
    public void setDatas(List<MessageBean> datas) { this.datas = datas; }
}
