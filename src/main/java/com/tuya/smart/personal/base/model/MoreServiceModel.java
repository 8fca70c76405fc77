package com.tuya.smart.personal.base.model;

import android.content.Context;

import com.tuya.smart.personal.base.bean.ServiceBean;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import java.util.ArrayList;
import java.util.List;

public interface MoreServiceModel {

    List<ServiceBean> buildServiceList(Context context, ArrayList<ThirdIntegrationBean> allIntegrationBeans);

    ThirdIntegrationBean findGroupThreeIntegration(List<ThirdIntegrationBean> integrationBeans);
}
