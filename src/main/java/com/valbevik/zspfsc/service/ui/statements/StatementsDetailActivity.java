/*
 * Shows one customer's statement for a date range: a paged list of summary rows with order totals,
 * plus two tabs of fragments for the same customer and range. onCreate reads the range and the
 * customer from the intent, wires up the list and the pager, then calls loadData, which asks
 * StatementPresenter for the summary. The presenter answers through showResult for summary pages
 * and through showListResult for lists. The clients list is shared by the adapter, the row click
 * handler and the print path, so positions, selection flags and totals all refer to the same
 * objects.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.StatementPresenter;
import com.valbevik.zspfsc.service.ui.statements.adapter.StatementsCustomerAdapter;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.ui.statements.bean.BeSunStsClient;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.ShareUtils;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class StatementsDetailActivity extends FxActivity {

    @BindView(R.id.goods_listview)
    ListView goodsListview;
    @BindView(R.id.month_Tv)
    TextView monthTv;
    @BindView(R.id.buttonView)
    FrameLayout buttonView;
    @BindView(R.id.tv_order_size)
    TextView tv_order_size;
    @BindView(R.id.tv_order_amount)
    TextView tv_order_amount;

    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tool_right1)
    TextView toolRight1;
    @BindView(R.id.tv_sel_println)
    TextView tvSelPrintln;

    @BindView(R.id.tab)
    public TabLayout tab;

    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    private StatementsCustomerAdapter adapter;
    public String startTime;
    public String endTime;
    private BeStsClient stsClient;
    private StatementPresenter presenter;
    @BindView(R.id.ll)
    public LinearLayout ll;
    List<Fragment> stringList = new ArrayList<>();
    List<String> tabList = new ArrayList<>();

    // ===========  打印相关
    private boolean selectMode;
    /**
     * Number of rows whose sel flag is true; the row click toggle keeps it in step, and
     * finishActivity resets it, so the print button can test it without scanning the list.
     */
    private int selectedCount;
    /**
     * Backing list handed to the adapter; page 1 replaces its contents and later pages append, so
     * a list position indexes straight into it.
     */
    private List<BeStsClient> clients = new ArrayList<>();
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position maps directly to clients because the adapter was built over this same
            // list instance.
            BeStsClient stsClient = clients.get(position);
            if (adapter.selectMode) {
                stsClient.setSel(!stsClient.isSel());
                if (stsClient.isSel()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                adapter.notifyDataSetChanged();
            } else {
                // Copies the screen customer's company id, user id and type onto the row before
                // opening the order list, so that list is filtered to this customer and to the
                // chosen row.
                stsClient.setCustomerCompanyId(StatementsDetailActivity.this.stsClient.getCustomerCompanyId());
                stsClient.setCustomerUserId(StatementsDetailActivity.this.stsClient.getCustomerUserId());
                stsClient.setCustomerType(StatementsDetailActivity.this.stsClient.getCustomerType());
                ActivityNavigator.getInstance().openOrderListForClient(activity, stsClient);
            }
        }
    };

    @OnClick({R.id.tool_right, R.id.tool_right1, R.id.tv_sel_println})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                showSharePrompt();
                break;
            case R.id.tool_right1:
                openActivityWithBundle(StatementsDetailPrintActivity.class, intentExtras);
                break;
            case R.id.tv_sel_println:
                // The counter is checked first so that nothing is built or sent when no row is
                // marked.
                if (selectedCount <= 0) {
                    ToastUtil.showShort(context, "请选择要打印哪天的详单");
                    return;
                }
                // Joins the order ids of every selected row with commas, adding a comma only once
                // the builder already holds text; for example, rows with ids 11 and 15 give
                // "11,15".
                StringBuilder builder = new StringBuilder();
                for (BeStsClient client : clients) {
                    if (client.isSel()) {
                        if (builder.length() != 0) {
                            builder.append(",");
                        }
                        builder.append(client.getOrderIds());
                    }
                }
                String pIds = builder.toString();
                // Stops here when the selected rows contribute no text, so the presenter is never
                // asked to load an empty id list.
                if (StringUtils.isEmpty(pIds)) {
                    ToastUtil.showShort(context, "数据错误，无法打印");
                    return;
                }
                presenter.loadPrinterOrders(pIds);
                break;
            default:
                break;
        }
    }

    private void showSharePrompt() {
        // Only the confirming second button shares; it sends the current shop id, the date range
        // and this customer's identity and name.
        new HintDialog(context) {
            @Override
            public void onButtonTwoClick(int tag) {
                super.onButtonTwoClick(tag);
                String shopId2 = UserSession.getInstance().getShopId2();
                ShareUtils.shareAccountCustomer(context, shopId2, startTime, endTime, stsClient.getCustomerCompanyId(), stsClient.getCustomerUserId(),
                        stsClient.getCustomerType(), stsClient.getCustomerName());
            }
        }.setTitleAndMessageText("温馨提示", "即将跳转至微信，发送当前页面账单信息").show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new StatementPresenter(this);
        // intentExtras comes from the base activity; these two strings pass unchanged to the
        // presenter, the header, both fragments and the share call.
        startTime = intentExtras.getString("_startTime");
        endTime = intentExtras.getString("_endTime");

        // The "_object" extra must hold a BeStsClient, because its name, ids and type are read
        // here and by every later request.
        stsClient = (BeStsClient) getIntent().getSerializableExtra("_object");
        setTitleText(stsClient.getCustomerName());
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_share_white, 0, 0, 0);
        toolRight.setVisibility(View.VISIBLE);
        toolRight1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_goods_dy, 0, 0, 0);
        toolRight1.setVisibility(View.VISIBLE);

        monthTv.setText(startTime + " ～ " + endTime);

        setupRefresh();
        // The adapter gets editMode set before it is attached, so the first rows are already drawn
        // in that mode.
        adapter = new StatementsCustomerAdapter(context, clients);
        adapter.editMode = true;
        goodsListview.setAdapter(adapter);
        goodsListview.setOnItemClickListener(itemClickListener);
        // page comes from the base activity, so this first call loads whatever page it currently
        // holds.
        showLoading();
        loadData();

        tab.setTabMode(TabLayout.MODE_FIXED);
        List<Fragment> stringList = new ArrayList<>();
        List<String> tabList = new ArrayList<>();
        tabList.add("按时间统计");
        // Both tab fragments get the same range and customer, so the two tabs show the same
        // statement grouped in different ways.
        stringList.add(new ClientReconciliationFragment(startTime, endTime, stsClient));
        tabList.add("按单品统计");
        stringList.add(new ClientReconciliationGoodsListFragment(startTime, endTime, stsClient));
        setupViewPager(stringList, tabList);
    }

    /**
     * Keeps both lists and builds a pager adapter that reads them by position, so tabList needs at
     * least as many entries as stringList, or getPageTitle goes out of range.
     */
    public void setupViewPager(final List<Fragment> stringList, final List<String> tabList) {
        this.stringList = stringList;
        this.tabList = tabList;
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return stringList.get(position);
            }


            @Override
            public int getCount() {
                return stringList.size();
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return tabList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are kept alive; nothing is destroyed here
            }
        });
        // Runs after the adapter is set, so the tabs are created from getPageTitle for each page.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base teardown, so later replies do not reach a
        // destroyed screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_statements_detail);
    }

    @Override
    public void loadData() {
        // Passes the current page along with the customer's identity, so refresh and load-more
        // share this one entry point.
        presenter.loadClientSummary(startTime, endTime, page, stsClient.getCustomerUserId(),
                stsClient.getCustomerType(), stsClient.getCustomerCompanyId());
    }

    @Override
    public void showResult(int requestCode, Object result) {
        super.showResult(requestCode, result);
        BeSunStsClient beStsClient = (BeSunStsClient) result;
        // The refresh state is settled from isLastPage before the list changes, so load-more stops
        // after the last page.
        finishRefresh(beStsClient.isLastPage);
        // Page 1 replaces the rows and later pages append; for example, 20 rows plus a page-2
        // reply of 10 give 30.
        if (page == 1) {
            clients.clear();
        }
        if (beStsClient.list != null && beStsClient.list.size() > 0) {
            clients.addAll(beStsClient.list);
        }
        adapter.notifyDataSetChanged();

        // The totals bar hides when the order count parses to 0; otherwise it shows the amount and
        // count from this reply.
        if (NumberParser.toInt(beStsClient.getOrderCount()) == 0) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            tv_order_amount.setText("总金额：¥" + beStsClient.getOrderAmount());
            tv_order_size.setText("总单数：" + beStsClient.getOrderCount());
        }
    }

    @Override
    public void finishActivity() {
        // Back first leaves select mode, clearing every mark and zeroing the counter; only a back
        // press outside select mode closes the screen.
        if (selectMode) {
            if (selectedCount != 0) {
                for (BeStsClient client : clients) {
                    client.setSel(false);
                }
                selectedCount = 0;
            }
            selectMode = false;
            adapter.selectMode = selectMode;
            adapter.notifyDataSetChanged();
            tvSelPrintln.setVisibility(View.GONE);
        } else {
            super.finishActivity();
        }
    }

    @Override
    public void showError(int requestCode, String errorMessage) {
        super.showError(requestCode, errorMessage);
        // Any error ends the refresh indicator, so a failed load does not leave the list spinning.
        finishRefresh(1);
    }

    @Override
    public void showListResult(int requestCode, List result, int totalPages) {
        super.showListResult(requestCode, result, totalPages);
        // Only replies with the presenter's INT_2 code change clients; page 1 replaces the rows,
        // and a null result shows an error toast instead.
        if (requestCode == presenter.params.INT_2) {
            if (result != null) {
                if (page == 1) {
                    clients.clear();
                }
                if (result != null && result.size() > 0) {
                    List<BeStsClient> cList = (List<BeStsClient>) result;
                    clients.addAll(cList);
                }
            } else {
                ToastUtil.showShort(context, "数据错误，无法打印");
            }
        }
    }
}
