package com.tuya.smart.login.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.login.R;
import com.tuya.smart.login.base.bean.CountryData;
import com.tuya.smart.login.base.view.ICountryView;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

import unnamed.CountryListPresenter;
import unnamed.CountrySearchEvent;

/**
 * 选择国家/地区：返回 PHONE_CODE、COUNTRY_NAME
 */
public class CountryListActivity extends Activity implements ICountryView {

    private CountryListPresenter presenter;
    private final List<CountryData> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_country_list);
        ListView listView = (ListView) findViewById(R.id.lv_country);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onCountrySelected(shown.get(position));
            }
        });
        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TuyaSdk.getEventBus().post(new CountrySearchEvent(s.toString()));
            }
        });
        presenter = new CountryListPresenter(this, this, getIntent().getStringExtra("countryCode"));
        presenter.loadCountries();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showCountries(List<CountryData> countries) {
        shown.clear();
        shown.addAll(countries);
        adapter.clear();
        for (CountryData country : shown) {
            adapter.add(country.getCountryName() + " +" + country.getCountryCode());
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
