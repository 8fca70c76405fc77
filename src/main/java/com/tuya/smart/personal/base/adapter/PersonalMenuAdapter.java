package com.tuya.smart.personal.base.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心各页的菜单列表：标题、副标题、红点，分隔行留空
 */
public class PersonalMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuBean> items = new ArrayList<>();

    public PersonalMenuAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MenuBean> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.personal_menu_item, null);
        }
        MenuBean bean = getItem(position);
        TextView title = convertView.findViewById(R.id.tv_menu_title);
        TextView subTitle = convertView.findViewById(R.id.tv_menu_subtitle);
        View redDot = convertView.findViewById(R.id.v_menu_red_dot);
        title.setText(bean.isDivider() ? "" : bean.getTitle());
        subTitle.setText(bean.isDivider() || TextUtils.isEmpty(bean.getSubTitle()) ? "" : bean.getSubTitle());
        redDot.setVisibility(bean.isNeedShowRedDot() ? View.VISIBLE : View.GONE);
        convertView.setContentDescription(bean.getItemContentDesc());
        convertView.setEnabled(!bean.isDisable());
        return convertView;
    }
}
