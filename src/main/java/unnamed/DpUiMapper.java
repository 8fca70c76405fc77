/*
 * Turns a panel of data-point models into dialog pager pages. For each model it finds the device's
 * parsed schema, picks the matching data-point bean and wraps it in a typed item (enum, number or
 * bool). It appends that item to the caller's item list and a page describing the right control
 * (single choice, seek bar, countdown or switch) to the page list. Items and pages are appended
 * together, so their positions stay aligned.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.commonbiz.bean.IBoolDpParseBean;
import com.tuya.smart.commonbiz.bean.IClientParseBean;
import com.tuya.smart.commonbiz.bean.IDpParseBean;
import com.tuya.smart.commonbiz.bean.IEnumDpParseBean;
import com.tuya.smart.commonbiz.bean.INumDpParseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.util.ArrayList;
import java.util.List;

public final class DpUiMapper {

    public static List<ContentViewPagerBean> buildContentViewPagers(ClientParseRepository schema,
                                                                    DpPanel panel,
                                                                    List<DpItem> dpItemList) {
        List<ContentViewPagerBean> retList = new ArrayList<>();

        // Models are processed in panel order, so page i matches model i as long as every model
        // has a supported type.
        for (int i = 0, l = panel.getModels().size(); i < l; i++) {
            addDpItemToPager(schema, dpItemList, retList, panel.getModels().get(i));
        }
        return retList;
    }

    /**
     * Appends to both dpItemList and retList and returns retList. Exactly one item and one page
     * are added per enum, value or bool point, so a presenter can use a page position as an index
     * into dpItemList when both lists started aligned.
     */
    public static List<ContentViewPagerBean> addDpItemToPager(ClientParseRepository schema,
                                                              List<DpItem> dpItemList,
                                                              List<ContentViewPagerBean> retList,
                                                              DpModel model) {
        // The schema is looked up by device id, and the model's dpId must exist in it:
        // findDpParseBean returns null for an unknown id, and getType on that null would throw.
        IClientParseBean clientBean = schema.getClientParseBean(model.getDevId());
        IDpParseBean bean = findDpParseBean(clientBean, model.getDpId());

        ContentViewPagerBean contentViewPagerBean = new ContentViewPagerBean();
        // The icon font is copied only when the model has a non-empty icon.
        if(!TextUtils.isEmpty(model.getIcon())){
            contentViewPagerBean.setIconFont(model.getIconFont());
        }

        switch (bean.getType()) {
            case "enum":
                IEnumDpParseBean enumBean = (IEnumDpParseBean) bean;
                // The item is built with the model's device id as its first constructor argument.
                EnumDpItem enumDpItem = new EnumDpItem(model.getDevId(), enumBean);
                dpItemList.add(enumDpItem);

                contentViewPagerBean.setTitle(enumDpItem.getName());
                // 设置内容区
                setEnumContent(contentViewPagerBean, enumDpItem);
                retList.add(contentViewPagerBean);
                break;
            case "value":
                INumDpParseBean numBean = (INumDpParseBean) bean;
                NumDpItem numDpItem = new NumDpItem(model.getDevId(), numBean);
                dpItemList.add(numDpItem);

                contentViewPagerBean.setTitle(numDpItem.getName());

                // Show type picks the control: "percent" gives a seek bar of type 2, "percent1"
                // type 3, "countdown" a plain countdown, "countdown1" an hours-minutes countdown,
                // and anything else a seek bar of type 0.
                switch (numBean.getShowType()) {
                    case "percent":
                        setSeekBarContent(contentViewPagerBean, numDpItem, 2);
                        break;
                    case "percent1":
                        setSeekBarContent(contentViewPagerBean, numDpItem, 3);
                        break;
                    case "countdown":
                        setCountDownContent(contentViewPagerBean, numDpItem, false);
                        break;
                    case "countdown1":
                        setCountDownContent(contentViewPagerBean, numDpItem, true);
                        break;
                    default:
                        setSeekBarContent(contentViewPagerBean, numDpItem, 0);
                }
                retList.add(contentViewPagerBean);
                break;
            case "bool":
                IBoolDpParseBean boolBean = (IBoolDpParseBean) bean;
                BoolDpItem boolDpItem = new BoolDpItem(model.getDevId(), boolBean);
                dpItemList.add(boolDpItem);

                contentViewPagerBean.setTitle(boolDpItem.getName());
                setBoolContent(contentViewPagerBean, boolDpItem);
                retList.add(contentViewPagerBean);
                break;
        }
        return retList;
    }


    /**
     * 设置枚举内容区
     */
    private static void setEnumContent(ContentViewPagerBean contentViewPagerBean, EnumDpItem enumDpItem) {
        ContentTypeSingleChooseBean singleChooseBean = new ContentTypeSingleChooseBean();
        singleChooseBean.setItems(enumDpItem.getDisplayNames());
        // The choice index is -1 when the current value is not in the bean's range list.
        singleChooseBean.setChooseItem(enumDpItem.getCurIndex());
        contentViewPagerBean.setContentTypeViewBean(singleChooseBean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SINGLECHOOSE);
    }


    /**
     * 设置布尔内容区
     */
    private static void setBoolContent(ContentViewPagerBean contentViewPagerBean, BoolDpItem boolDpItem) {
        ContentTypeSwitchBean switchBean = new ContentTypeSwitchBean();
        // The switch starts from isChecked, and its labels come from at most the first two boolean
        // pairs.
        switchBean.setChooseStatus(boolDpItem.isChecked());

        switchBean.setSwitchStatus(boolDpItem.getBoolDpMap());
        contentViewPagerBean.setContentTypeViewBean(switchBean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SWITCH);
    }

    /**
     * 设置滑条内容区
     */
    private static void setSeekBarContent(ContentViewPagerBean contentViewPagerBean, NumDpItem numDpItem, int type) {
        ContentTypeSeekBarBean seekBarBean = new ContentTypeSeekBarBean();
        // The seek bar copies the item's cached current value and the bean's range settings as
        // they are, without rescaling.
        seekBarBean.setCurrent(numDpItem.getCurValue());
        seekBarBean.setMax(numDpItem.getMax());
        seekBarBean.setMin(numDpItem.getMin());
        seekBarBean.setScale(numDpItem.getScale());
        seekBarBean.setStep(numDpItem.getStep());
        seekBarBean.setUnit(numDpItem.getUnit());
        seekBarBean.setType(type);

        contentViewPagerBean.setContentTypeViewBean(seekBarBean);
        contentViewPagerBean.setContentType(ContentTypeEnum.TYPE_SEEKBAR);
    }

    private static void setCountDownContent(ContentViewPagerBean contentViewPagerBean, NumDpItem numDpItem, boolean isHm) {
        ContentTypeCountDownBean countDownBean = new ContentTypeCountDownBean();
        countDownBean.setMaxTime(numDpItem.getMax());
        int current = numDpItem.getCurValue();
        // A positive current value means a countdown is running. For example, 300 starts counting
        // from 300, while 0 or a negative value shows it stopped.
        if(current > 0){
            countDownBean.setIsCounting(true);
        }else{
            countDownBean.setIsCounting(false);
        }
        countDownBean.setTime(current);
        countDownBean.setNeedStartCounting(true);
        contentViewPagerBean.setContentTypeViewBean(countDownBean);
        contentViewPagerBean.setContentType(isHm ? ContentTypeEnum.TYPE_COUNT_DOWN_HM : ContentTypeEnum.TYPE_COUNT_DOWN);
    }

    /**
     * 根据dpId查找DpParseBean
     */
    public static IDpParseBean findDpParseBean(IClientParseBean clientBean, String dpId) {
        // Linear search that returns the first bean whose dpId matches, or null. A null dpId
        // throws NullPointerException.
        for (IDpParseBean bean : clientBean.getDpParseBeanList()) {
            if (dpId.equals(bean.getDpId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * "12" gives 12. "abc", null or an out-of-range number prints the stack trace and gives
     * defaultValue, since every exception is caught.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        int ret = defaultValue;
        try {
            ret = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
