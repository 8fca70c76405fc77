/*
 * Turns third-party integration records into titled service sections and, separately, finds the
 * first group-3 record. buildServiceList sorts records into two buckets by numeric group: 2 for
 * recommended, 1 for third-party, and all others dropped. It converts each bucket to service items
 * and keeps only non-empty sections, so the result holds zero, one or two sections. Each item gets
 * a URL, optionally extended with client, app, home and language parameters, a discount flag and,
 * for four known tags, an analytics event name.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.bean.ServiceBean;
import com.tuya.smart.personal.base.bean.SingleServiceBean;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;
import com.tuya.smart.personal.base.model.MoreServiceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoreServiceModelImpl implements MoreServiceModel {
    @Override
    public List<ServiceBean> buildServiceList(Context context, ArrayList<ThirdIntegrationBean> allIntegrationBeans) {
        List<List<ThirdIntegrationBean>> integrationBeansList = groupIntegrations(allIntegrationBeans);

        List<ServiceBean> result = new ArrayList<>();
        for (int i = 0; i < integrationBeansList.size(); i++) {
            ServiceBean serviceBean = new ServiceBean();
            // Titles come from the bucket index. Since groupIntegrations always returns exactly
            // two buckets, every section gets one of the two titles.
            if (i == 0) {
                serviceBean.setTitle(ServiceLocator.getAppContext().getString(R.string.more_service_recommand_service));
            } else if (i == 1) {
                serviceBean.setTitle(ServiceLocator.getAppContext().getString(R.string.more_service_thirdparty_service));
            }

            List<ThirdIntegrationBean> integrationBeans = integrationBeansList.get(i);
            List<SingleServiceBean> singleServiceBeans = buildServiceItems(integrationBeans);
            // If the recommended bucket is empty, only the third-party section is returned, and it
            // keeps its third-party title.
            if (singleServiceBeans.size() > 0) {
                serviceBean.setList(singleServiceBeans);
                result.add(serviceBean);
            }
        }
        return result;
    }

    private List<SingleServiceBean> buildServiceItems(List<ThirdIntegrationBean> integrationBeans) {
        // homeId stays 0 when no family service is registered. It is looked up once per bucket.
        long homeId = 0;
        List<SingleServiceBean> resultList = new ArrayList<>();
        AbsFamilyService absFamilyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        if (absFamilyService != null) {
            homeId = absFamilyService.getCurrentHomeId();
        }
        for (int i = 0; i < integrationBeans.size(); i++) {
            ThirdIntegrationBean integrationBean = integrationBeans.get(i);
            SingleServiceBean singleServiceBean = new SingleServiceBean();
            singleServiceBean.setTag(integrationBean.getNameKey());
            singleServiceBean.setTitle(getBeanRemark(integrationBean));
            singleServiceBean.setIcon(integrationBean.getIconV2());
            Uri.Builder uriBuilder = Uri.parse(integrationBean.getUrl()).buildUpon();
            // When isIsNeedDeal is true, clientId, appId, homeId and lang are appended in that
            // order after any query already in the URL. A URL with query a=1 thus ends
            // a=1&clientId=…&appId=…&homeId=…&lang=….
            if (integrationBean.isIsNeedDeal()) {
                uriBuilder.appendQueryParameter("clientId", AppConfig.clientId).appendQueryParameter("appId",
                        String.valueOf(ServiceLocator.getAppContext().getResources().getInteger(R.integer.appId)));
                uriBuilder.appendQueryParameter("homeId", String.valueOf(homeId));
                uriBuilder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
            }
            singleServiceBean.setUrl(uriBuilder.build().toString());
            // Only an iconShow of exactly "0" turns the discount flag off. Null or any other value
            // turns it on.
            if (TextUtils.equals(integrationBean.getIconShow(),"0")) {
                singleServiceBean.setDiscounts(false);
            } else {
                //iconShow 不为 "0" 时显示
                singleServiceBean.setDiscounts(true);
            }
            resultList.add(singleServiceBean);

            //数据埋点：按 tag 设置埋点名称
            if (TextUtils.equals(singleServiceBean.getTag(), "personal_push_call_service")) {
                singleServiceBean.setEventName("4tsDNeVZ7lGTJU4J9j8rU");
            } else if (TextUtils.equals(singleServiceBean.getTag(), "personal_ipc_service_order_list")) {
                singleServiceBean.setEventName("4ovkyonGokhLGe4OWY8zg");
            } else if (TextUtils.equals(singleServiceBean.getTag(), "personal_ipc_service_cloud_storage")) {
                singleServiceBean.setEventName("40AcdtBQlxFOM6wJpT1u7");
            } else if (TextUtils.equals(singleServiceBean.getTag(), "personal_ipc_service_body_detection")) {
                singleServiceBean.setEventName("43GL3P4fhAgjKrYjqM3Nz");
            }
        }
        return resultList;
    }

    private String getBeanRemark(ThirdIntegrationBean integrationBean) {
        return integrationBean.getRemark();
    }

    /**
     * 将引入的第三方应用分为两组：推荐服务和其他集成
     *
     * @param allIntegrationBeans 需要分类的第三方服务集合
     */
    private List<List<ThirdIntegrationBean>> groupIntegrations(List<ThirdIntegrationBean> allIntegrationBeans) {
        List<List<ThirdIntegrationBean>> integrationBeansList = new ArrayList<>();
        integrationBeansList.add(new ArrayList<ThirdIntegrationBean>());
        integrationBeansList.add(new ArrayList<ThirdIntegrationBean>());
        ThirdIntegrationBean thirdIntegrationBean;
        int group;
        for (int i = 0; i < allIntegrationBeans.size(); i++) {
            thirdIntegrationBean = allIntegrationBeans.get(i);
            // The group string is parsed as an int, so a non-numeric or null group throws
            // NumberFormatException. Group 3, or any other value, lands in neither bucket.
            group = Integer.parseInt(thirdIntegrationBean.getGroup());
            if (2 == group) {
                integrationBeansList.get(0).add(thirdIntegrationBean);
            } else if (1 == group) {
                integrationBeansList.get(1).add(thirdIntegrationBean);
            }
        }
        return integrationBeansList;
    }

    /**
     * 返回 group 为 "3" 的第一个服务
     *
     * @return 找到的服务对象，没有时为 null
     */
    @Override
    public ThirdIntegrationBean findGroupThreeIntegration(List<ThirdIntegrationBean> integrationBeans) {
        ThirdIntegrationBean integrationBean;
        // A null list or no match returns null. The group is compared as a string, so only the
        // exact text "3" matches.
        if (null != integrationBeans) {
            for (int i = 0; i < integrationBeans.size(); i++) {
                integrationBean = integrationBeans.get(i);
                if ("3".equals(integrationBean.getGroup())) {
                    return integrationBean;
                }
            }
        }
        return null;
    }
}
