package com.tuya.smart.scene.condition.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.view.IPlaceChooseView;
import com.tuya.smart.uispecs.component.contact.ContactItemInterface;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.CityListAdapter;
import unnamed.PlaceChoosePresenter;
import unnamed.ToastUtil2;

/**
 * 城市选择：当前定位城市与本国城市列表
 */
public class PlaceChooseActivity extends BaseActivity implements IPlaceChooseView {

    private PlaceChoosePresenter presenter;
    private TextView currentView;
    private CityListAdapter adapter;
    private final List<PlaceFacadeBean> places = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scene_activity_place_choose);
        currentView = (TextView) findViewById(R.id.tv_place_current);
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.confirmSelected();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_place_list);
        adapter = new CityListAdapter(this, R.layout.scene_item_city);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.choosePlace((PlaceFacadeBean) adapter.getItem(position));
            }
        });
        presenter = new PlaceChoosePresenter(this, this);
        presenter.loadCountry();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil2.showToast(this, msg);
    }

    @Override
    public void showPlaceList(ArrayList<PlaceFacadeBean> list) {
        places.clear();
        places.addAll(list);
        adapter.setContacts(new ArrayList<ContactItemInterface>(list));
    }

    @Override
    public void showCurrentPlace(PlaceFacadeBean place) {
        currentView.setText(place.getCity());
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
