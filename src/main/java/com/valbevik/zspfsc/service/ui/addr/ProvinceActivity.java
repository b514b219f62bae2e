/*
 * First step of the address picker. It loads a list using an empty key and, on a tap, records the
 * province in the incoming BeAddress and opens CityActivity with request code 1001. A RESULT_OK
 * answer carrying a BeAddress under "_object" has its province, city and district fields copied
 * into this screen's address. That address is then returned to this screen's own caller the same
 * way. Rows and clicks share the cities list, so a row position indexes it directly.
 */
package com.valbevik.zspfsc.service.ui.addr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxPresenterActivity;
import com.valbevik.zspfsc.service.f.address.CityApi;
import com.valbevik.zspfsc.service.ui.addr.cityselect.CitySelectAdapter;
import com.valbevik.zspfsc.service.ui.addr.bean.BeAddress;
import com.valbevik.zspfsc.service.ui.addr.bean.BeCity;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份选择页面
 */
public class ProvinceActivity extends FxPresenterActivity<CityApi> {
    /**
     * CityApi instance used for this screen's load, kept in its own field rather than the
     * inherited presenter.
     */
    CityApi addressPresenter;
    @BindView(R.id.listview)
    ListView listView;
    private List<BeCity> cities = new ArrayList<>();
    private CitySelectAdapter adapter;
    private BeAddress address;
    private boolean exitAllowed = true;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_city);
        shakeEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tit_province);
        showLeftButton();
        // The BeAddress under "_object" is required: setSelectedCity reads from it below.
        address = (BeAddress) getIntent().getSerializableExtra("_object");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeCity city = cities.get(position);
                address.setProvinceId(city.getId());
                address.setProvinceName(city.getKeyName());
                ActivityNavigator.getInstance().openAddress(ProvinceActivity.this, CityActivity.class, address, 1001);
            }
        });
        adapter = new CitySelectAdapter(this, cities);
        // The current province id and city name are handed to the adapter as the selection.
        adapter.setSelectedCity(address.getProvinceId(), address.getCityName());
        listView.setAdapter(adapter);

        addressPresenter = new CityApi(this);
        // An empty key is used here, whereas CityActivity and DistrictaActivity pass the chosen
        // province or city id.
        addressPresenter.loadCities("");
    }

    @Override
    protected boolean needExitAnimation() {
        return exitAllowed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            BeAddress city = (BeAddress) data.getSerializableExtra("_object");
            if (city != null) {
                address.setCityId(city.getCityId());
                address.setProvinceId(city.getProvinceId());
                address.setDistrictName(city.getDistrictName());
                address.setCityName(city.getCityName());
                address.setProvinceName(city.getProvinceName());
                address.setDistrictId(city.getDistrictId());
                Intent intent = new Intent();
                intent.putExtra("_object", address);
                setResult(Activity.RESULT_OK, intent);
                // Cleared before finishing with the chosen address, so needExitAnimation reports
                // false for this exit.
                exitAllowed = false;
                finishActivity();
            }
        }
    }

    @Override
    public void showListResult(int requestCode, List list, int next) {
        super.showListResult(requestCode, list, next);
        // Clearing first makes a repeated load replace the rows; a null list shows none.
        cities.clear();
        if (list != null)
            cities.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
