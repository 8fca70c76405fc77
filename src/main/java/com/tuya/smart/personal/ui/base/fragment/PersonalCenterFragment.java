package com.tuya.smart.personal.ui.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.base.adapter.PersonalMenuAdapter;
import com.tuya.smart.personal.ui.base.contract.PersonCenterControllerContract;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.MessageStatusEvent;
import unnamed.PersonCenterPresenter;

/**
 * "我的"tab：头部昵称和头像，下面是菜单
 */
public class PersonalCenterFragment extends BaseFragment implements PersonCenterControllerContract.View {

    private PersonCenterControllerContract.Presenter mPresenter;
    private PersonalMenuAdapter mAdapter;
    private TextView mNickName;
    private ImageView mHeadPic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.personal_fragment_center, container, false);
        mNickName = view.findViewById(R.id.tv_nick_name);
        mHeadPic = view.findViewById(R.id.iv_head_pic);
        ListView listView = view.findViewById(R.id.lv_personal_menu);
        mAdapter = new PersonalMenuAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mPresenter.onMenuItemClick(position);
            }
        });
        View.OnClickListener openInfo = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openPersonalInfo();
            }
        };
        mNickName.setOnClickListener(openInfo);
        mHeadPic.setOnClickListener(openInfo);
        view.findViewById(R.id.iv_personal_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.openSettings();
            }
        });
        new PersonCenterPresenter(getActivity(), this);
        mPresenter.loadMenus();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        User user = TuyaHomeSdk.getUserInstance().getUser();
        setNickName(user == null ? "" : user.getNickName());
        updateHeadPic();
        TuyaSdk.getEventBus().post(new MessageStatusEvent());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void setPresenter(PersonCenterControllerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void updateViewWithAdapter(ArrayList<MenuBean> menuList) {
        mAdapter.setData(menuList);
    }

    @Override
    public void setNickName(String nickName) {
        mNickName.setText(nickName);
    }

    @Override
    public void updateHeadPic() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        mHeadPic.setContentDescription(user == null ? null : user.getHeadPic());
    }
}
