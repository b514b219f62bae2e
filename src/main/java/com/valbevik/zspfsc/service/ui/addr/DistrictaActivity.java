/*
 * Final step of the address picker. It lists the districts of the city held in the incoming
 * BeAddress, and returns that address under "_object" with RESULT_OK as soon as a district is
 * tapped. If the loaded list is null or empty, the district id and name are set to empty strings
 * and the address is returned at once, so a city without districts still completes the chain.
 * Either way exitAllowed is cleared before finishing.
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
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 区县页面
 */
public class DistrictaActivity extends FxPresenterActivity<CityApi> {
    @BindView(R.id.listview)
    ListView listView;
    private List<BeCity> cities = new ArrayList<>();
    private CitySelectAdapter adapter;
    private String selectedId;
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
        showLeftButton();
        address = (BeAddress) getIntent().getSerializableExtra("_object");
        setTitleText(address.getProvinceName());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeCity city = cities.get(position);
                // District fields are rewritten only when StringUtils.isEquals reports that the
                // tapped id differs from the current one; the address is returned in both cases.
                if (!StringUtils.isEquals(city.getId(), address.getDistrictId())) {
                    address.setDistrictId(city.getId());
                    address.setDistrictName(city.getKeyName());
                }
                Intent intent = new Intent();
                intent.putExtra("_object", address);
                setResult(Activity.RESULT_OK, intent);
                exitAllowed = false;
                finishActivity();
            }
        });
        selectedId = address.getDistrictId();
        adapter = new CitySelectAdapter(this, cities);
        // The current district id is the selection; an empty string is passed as the second value.
        adapter.setSelectedCity(selectedId, "");
        listView.setAdapter(adapter);
        loadData();
        presenter = new CityApi(this);
        // The city id chosen on the previous screen is the key for this load.
        presenter.loadCities(address.getCityId());
    }

    @Override
    protected boolean needExitAnimation() {
        return exitAllowed;
    }


    @Override
    public void showListResult(int requestCode, List list, int next) {
        super.showListResult(requestCode, list, next);

        // Example: a city whose load yields an empty list returns the address with district id and
        // name set to "" instead of showing an empty screen.
        if (list == null || list.size() < 1) {//无区域时
            Intent intent = new Intent();
            address.setDistrictId("");
            address.setDistrictName("");
            intent.putExtra("_object", address);
            setResult(Activity.RESULT_OK, intent);
            exitAllowed = false;
            finishActivity();
        } else {
            cities.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
