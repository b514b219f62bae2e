/*
 * Lets the user pick a client for shopping by extending the client list with a header button
 * (tv_quet) for a client with id "-1" and a handler for list rows. The header button and the row
 * handler make the same choice. When the "_type" extra is 1, the chosen BeFriend goes back to the
 * caller as the "_object" extra. Otherwise the "_ids" extra decides whether the ordinary shopping
 * screen or the voice shopping screen opens for that client.
 */
package com.valbevik.zspfsc.service.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.PinnedHeaderListView;
import com.valbevik.zspfsc.service.ui.client.CkClientListActivity;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.util.ActivityNavigator;

public class SelectCkClientActivity extends CkClientListActivity {
    /**
     * Read from the "_type" extra in onCreate, 0 when absent; 1 means the choice is returned as a
     * result instead of opening a screen.
     */
    private int resultMode = 0;
    /**
     * Read from the "_ids" extra; 0 opens ordinary shopping and leaves this screen open, 1 opens
     * voice shopping and closes this screen, and any other value does nothing on selection.
     */
    private int actionMode;
    @BindView(R.id.tv_quet)
    TextView tvQuet;

    @Override
    protected void initViews() {
        // super is not called, so this layout is the only one set; it must contain tv_quet, which
        // the binding looks up as a required view.
        setContentView(R.layout.activity_select_client);
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own clicks first; only tv_quet is handled here.
        super.onClick(v);
        if (v.getId() == R.id.tv_quet) {
            // This client does not come from the list; ShoppingActivity gives id "-1" its own
            // avatar and order type.
            BeFriend friend = new BeFriend();
            friend.setId("-1");
            friend.setName("散客");
            if (resultMode == 1) {
                Intent intent = new Intent();
                intent.putExtra("_object", friend);
                // -1 is Activity.RESULT_OK, which ShoppingActivity checks before reading
                // "_object".
                setResult(-1, intent);
                finishActivity();
            } else {
                if (actionMode == 0) {
                    // In mode 0 this screen stays open, so coming back lands here and onRestart
                    // reloads the list.
                    ActivityNavigator.getInstance().openShopping(activity, friend);
                } else if (actionMode == 1) {
                    ActivityNavigator.getInstance().openVoiceShopping(activity, friend);
                    finishActivity();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitle(R.string.tit_select_client);
        resultMode = getIntent().getIntExtra("_type", 0);
        actionMode = getIntent().getIntExtra("_ids", 0);
        tvQuet.setOnClickListener(this);
        itemClickListener = new PinnedHeaderListView.SectionItemClickListener() {
            @Override
            public void onHeaderItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onChildItemClick(AdapterView<?> adapterView, View view, int i, int i1, long l) {
                // The two indexes from the pinned list pick the row in the adapter; the selection
                // rules below match the tv_quet branch.
                BeFriend friend = adapter.getRowItem(i, i1);
                if (resultMode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("_object", friend);
                    setResult(-1, intent);
                    finishActivity();
                } else {
                    if (actionMode == 0) {
                        ActivityNavigator.getInstance().openShopping(activity, friend);
                    } else if (actionMode == 1) {
                        ActivityNavigator.getInstance().openVoiceShopping(activity, friend);
                        finishActivity();
                    }
                }
            }
        };
        pinListview.setOnItemClickListener(itemClickListener);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the client list each time the screen returns to view, for example after shopping
        // opened in mode 0.
        showLoading();
        loadData();
    }
}
