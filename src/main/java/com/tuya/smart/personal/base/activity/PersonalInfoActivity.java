package com.tuya.smart.personal.base.activity;

import unnamed.BaseActivity;

/**
 * 个人信息页（"我的"页头部打开）。
 * TODO: 实现 IPersonalInfoView，创建 PersonalInfoPresenter，注册路由 personal_info（issue 5 第 2 项，未完成）
 */
public class PersonalInfoActivity extends BaseActivity {
}
