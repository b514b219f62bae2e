/*
 * Base screen for picking one item from a list. It reads a title and the current selection from
 * the intent extras _title and _ids, and it shows the empty-text view when the list has no items.
 * Each item click's position is forwarded to onItemSelected, which subclasses implement.
 * Subclasses set the list's adapter, and the list is available once this onCreate has run.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;

public abstract class SelectBeanActivity extends FxActivity {
    protected ListView listView;
    /**
     * Raw value of the _ids extra, which is null when the caller did not pass it.
     */
    protected String ids;
    protected TextView tvNull;
    protected int messageRes;//选项字符串数组资源

    @Override
    public void initViews() {
        setContentView(R.layout.activity_select_bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText(getIntent().getStringExtra("_title"));
        tvNull = (TextView) findViewCached(R.id.tv_null);
        ids = getIntent().getStringExtra("_ids");
        listView = (ListView) findViewCached(R.id.xlist_view);
        listView.setEmptyView(tvNull);
        // 选中
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
    }

    /**
     * 选中
     *
     * @param position item 位置
     */
    protected abstract void onItemSelected(int position);
}
