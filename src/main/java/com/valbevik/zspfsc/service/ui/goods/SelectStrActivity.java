/*
 * Single-choice picker over a string-array resource. onCreate loads the array whose resource id
 * arrives in the _message extra, marks the entry matching the passed selection, and shows the
 * list. Choosing an item returns that string under _object.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valbevik.zspfsc.service.ui.goods.adapter.ColorSelectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectStrActivity extends SelectBeanActivity {
    protected ColorSelectAdapter stringAdapter;
    protected List<String> stringList;

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent();
        intent.putExtra("_object", stringAdapter.getItem(position));
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must pass a string-array resource id. A missing extra yields 0, and
        // getStringArray then throws Resources.NotFoundException.
        messageRes = (getIntent().getIntExtra("_message", 0));
        String[] arr = getResources().getStringArray(messageRes);
        if (arr != null) {
            // Arrays.asList gives a fixed-size list backed by the array, so entries cannot be
            // added to or removed from stringList.
            stringList = Arrays.asList(arr);
        } else {
            stringList = new ArrayList<>();
        }
        stringAdapter = new ColorSelectAdapter(context, stringList);
        stringAdapter.setSelectedValue(ids);
        listView.setAdapter(stringAdapter);
    }
}
