package com.tuya.smart.familylist.api;

import android.app.Activity;
import android.content.Context;

import unnamed.MicroService;

/**
 * 家庭切换列表
 */
public abstract class AbsFamilyListService extends MicroService {

    public abstract void showFamilyList(Context context, Activity activity);

    public abstract void onDestroy();
}
