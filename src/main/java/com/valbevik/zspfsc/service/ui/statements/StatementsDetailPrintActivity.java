/*
 * Shows one customer's statement for a date range and prints it in one of three ways: a summary
 * through ClientStatementPrinter, every order's details through OutboundOrderPrinter, or details
 * for only the rows the user ticks. onCreate reads the range and customer, and loadData requests
 * the summary page by page through StatementPresenter. showResult appends rows to clients, stores
 * orderIds and feeds the summary printer. The print menu and the select-print button call
 * presenter.loadPrinterOrders, and showListResult passes the returned orders to the order printer.
 * printAllDetails and selectedCount are shared by the menu, the row click listener and
 * finishActivity, which leaves selection mode rather than closing while it is on.
 */
package com.valbevik.zspfsc.service.ui.statements;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.presenter.StatementPresenter;
import com.valbevik.zspfsc.service.ui.print.BasePrinterActivity;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterOrder;
import com.valbevik.zspfsc.service.ui.print.receipt.ClientStatementPrinter;
import com.valbevik.zspfsc.service.ui.print.receipt.OutboundOrderPrinter;
import com.valbevik.zspfsc.service.ui.statements.adapter.StatementsCustomerAdapter;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.ui.statements.bean.BeSunStsClient;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 对账单详情
 */
public class StatementsDetailPrintActivity extends BasePrinterActivity {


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
    @BindView(R.id.ll)
    public LinearLayout ll;
    public String startTime;
    public String endTime;
    private List<BeStsClient> clients = new ArrayList<>();
    private StatementPresenter presenter;
    private BeStsClient customer;

    /**
     * Besides showing the select button, this flag decides in showListResult whether returned
     * orders are cached; it is cleared by finishActivity and by the "all details" menu item.
     */
    private boolean printAllDetails;//真，打印指定详单，用于标识是否显示选择按钮
    /**
     * Counted up and down by row taps in selection mode, and reset to 0 on a page-1 reload, on
     * entering selection mode and on leaving it.
     */
    private int selectedCount;//已选择的条目数量

    /**
     * Replaced on every showResult; when empty, the print button skips the menu and prints only
     * the summary.
     */
    private String orderIds;//对账单包括的所有订单ids

    private ClientStatementPrinter detailPrinter;
    private OutboundOrderPrinter orderPrinter;
    private StatementsCustomerAdapter adapter;
    private PopupWindow filterPopup;//筛选的弹出菜单
    /**
     * Filled only from a full-detail load (printAllDetails false), so a printed subset never
     * overwrites this cache.
     */
    private List<BePrinterOrder> printOrders;//订单详细数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        presenter = new StatementPresenter(this);
        startTime = intentExtras.getString("_startTime");
        endTime = intentExtras.getString("_endTime");
        // The customer must be present in the intent, because its name is read on the next line
        // and its ids in every loadData.
        customer = (BeStsClient) getIntent().getSerializableExtra("_object");
        setTitleText(customer.getCustomerName());

        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_goods_dy, 0, 0, 0);
        toolRight.setVisibility(View.VISIBLE);

        monthTv.setText(startTime + " ～ " + endTime);

        setupRefresh();

        adapter = new StatementsCustomerAdapter(context, clients);
        adapter.editMode = true;
        goodsListview.setAdapter(adapter);
        goodsListview.setOnItemClickListener(itemClickListener);

        showLoading();
        loadData();
        initPrintButton(null);

        mRefresh.setVisibility(View.VISIBLE);
        ll.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.tool_right, R.id.tv_sel_println})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                // detailPrinter is created only by the first showResult, so a tap before any
                // result arrives shows the no-data toast.
                if (StringUtils.isEmpty(orderIds)) {//对账单里面没有数据
                    if (detailPrinter != null) {
                        sendPrintData(detailPrinter);
                    } else {
                        ToastUtil.showShort(context, "暂时无数据打印");
                    }
                } else {
                    showFilterMenu();//显示打印菜单
                }
                break;
            case R.id.tv_sel_println:
                if (selectedCount <= 0) {
                    ToastUtil.showShort(context, "请选择要打印哪天的详单");
                    return;
                }
                // Joins each selected row's order-id string with commas, e.g. selected rows
                // holding "12" and "15" give "12,15".
                StringBuilder builder = new StringBuilder();
                for (BeStsClient client : clients) {
                    if (client.isSel()) {
                        if (builder.length() != 0) builder.append(",");
                        builder.append(client.getOrderIds());
                    }
                }
                String ids = builder.toString();
                // ids can still be empty if the selected rows carry empty order ids, even though
                // selectedCount is above 0.
                if (StringUtils.isEmpty(ids)) {
                    ToastUtil.showShort(context, "数据错误，无法打印");
                } else {
                    // The reply reaches showListResult while printAllDetails is still true, so
                    // these orders are printed but not cached.
                    presenter.loadPrinterOrders(ids);
                }

                break;
        }
    }

    /**
     * 显示筛选的菜单
     */
    private void showFilterMenu() {
        // The popup and its single listener are built on first use; later calls only show it again
        // under toolRight.
        if (filterPopup == null) {
            View view = View.inflate(this, R.layout.pop_menu_shaixuan, null);
            filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            filterPopup.setBackgroundDrawable(new ColorDrawable());
            filterPopup.setOutsideTouchable(false);
            filterPopup.setFocusable(true);

            CheckedTextView ctvNotDy = view.findViewById(R.id.ctv_not_dy);
            ctvNotDy.setText("打印总单");

            CheckedTextView ctvYesDy = view.findViewById(R.id.ctv_yes_dy);
            ctvYesDy.setText("打印全部详单");
            CheckedTextView ctvAllDy = view.findViewById(R.id.ctv_all_dy);
            ctvAllDy.setText("打印指定详单");
            ctvAllDy.setChecked(false);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.ctv_yes_dy) {//全部详单
                        // Leaving selection mode through finishActivity clears any ticked rows;
                        // while printAllDetails is true, finishActivity does not close the screen.
                        if (printAllDetails) finishActivity();//退出选择模式
                        printAllDetails = false;
                        // The first full-detail request goes to the server; because
                        // printAllDetails is now false, showListResult caches the reply for later
                        // taps.
                        if (printOrders == null) {//没有缓存
                            presenter.loadPrinterOrders(orderIds);
                        } else {//使用缓存数据
                            // orderPrinter is null only before the first showResult, in which case
                            // nothing is printed.
                            if (orderPrinter != null) {
                                orderPrinter.setOrders(printOrders);
                                sendPrintData(orderPrinter);
                            }
                        }
                    } else if (v.getId() == R.id.ctv_all_dy) {//指定详单
                        filterPopup.dismiss();

                        tvSelPrintln.setVisibility(View.VISIBLE);
                        printAllDetails = true;
                        //进入可选择模式
                        if (!adapter.selectMode) {
                            selectedCount = 0;
                            adapter.selectMode = true;
                            adapter.notifyDataSetChanged();
                        }
                    } else {//默认为打印总单
                        // Reached by the remaining item, ctv_not_dy, which prints the summary.
                        if (detailPrinter != null) {
                            sendPrintData(detailPrinter);
                        } else {
                            ToastUtil.showShort(context, "暂时无数据打印");
                        }
                    }
                }
            };

            ctvNotDy.setOnClickListener(listener);
            ctvYesDy.setOnClickListener(listener);
            ctvAllDy.setOnClickListener(listener);
        }
        filterPopup.showAsDropDown(toolRight);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_statements_detail);
    }

    @Override
    public void finishActivity() {
        // While selecting, this clears the ticks, hides the select button and leaves the mode; the
        // screen closes only on a call made with printAllDetails false.
        if (printAllDetails) {
            if (selectedCount != 0) {
                //清空已选择的条目
                for (BeStsClient client : clients) {
                    client.setSel(false);
                }
                selectedCount = 0;
            }
            printAllDetails = false;
            adapter.selectMode = false;
            adapter.notifyDataSetChanged();
            tvSelPrintln.setVisibility(View.GONE);
        } else {
            super.finishActivity();
        }
    }

    @Override
    public void showError(int requestCode, String error) {
        super.showError(requestCode, error);
        // Also ends the refresh state on failure, passing 1 where showResult passes the page flag.
        finishRefresh(1);
    }

    @Override
    public void loadData() {
        // Requests one page of the summary for this customer, identified by user id, type and
        // company id.
        presenter.loadClientSummary(startTime, endTime, page, customer.getCustomerUserId(), customer.getCustomerType(), customer.getCustomerCompanyId());
    }

    @Override
    public void showResult(int requestCode, Object obj) {
        super.showResult(requestCode, obj);
        // Casts without checking requestCode, so every showResult here must carry a
        // BeSunStsClient.
        BeSunStsClient sunData = (BeSunStsClient) obj;
        finishRefresh(sunData.isLastPage);
        orderIds = sunData.getOrderIds();
        // Page 1 is a fresh load, so old rows and the count of their ticks are dropped; later
        // pages append.
        if (page == 1) {
            clients.clear();
            selectedCount = 0;
        }
        if (sunData.list != null && sunData.list.size() > 0) {
            clients.addAll(sunData.list);
        }

        // Printers are built once, on the first result, from the base class's printHelper and
        // printerInfo, and are reused afterwards.
        if (detailPrinter == null) {
            detailPrinter = new ClientStatementPrinter(printHelper, printerInfo);
        }
        if (orderPrinter == null) {
            orderPrinter = new OutboundOrderPrinter(printHelper, printerInfo);
        }

        // Gets the whole accumulated list each time, so the summary covers every page loaded so
        // far.
        detailPrinter.setStatementInfo(clients, customer.getCustomerName(),
                startTime, endTime, sunData.getOrderAmount(), sunData.getOrderCount());
        adapter.notifyDataSetChanged();

        // An order count of "0" hides the totals bar; "3" shows it with 总单数：3 and the amount.
        if (NumberParser.toInt(sunData.getOrderCount()) == 0) {
            buttonView.setVisibility(View.GONE);
        } else {
            buttonView.setVisibility(View.VISIBLE);
            tv_order_amount.setText("总金额：¥" + sunData.getOrderAmount());
            tv_order_size.setText("总单数：" + sunData.getOrderCount());
        }
    }

    @Override
    public void showListResult(int requestCode, List list, int totalCount) {
        super.showListResult(requestCode, list, totalCount);
        switch (requestCode) {
            case StatementPresenter.REQUEST_CLIENT_PRINTER_ORDER://订单打印接口
                if (list != null) {
                    if (orderPrinter != null) {
                        // Subset prints are not cached, so printOrders only ever holds the full
                        // set used by the menu.
                        if (printAllDetails) {//打印指定详单
                            orderPrinter.setOrders(list);
                        } else {
                            printOrders = list;//记录打印的详细数据,下一次只要点打印不需要再重新加载了.
                            orderPrinter.setOrders(list);
                        }
                        sendPrintData(orderPrinter);
                    }
                } else {
                    ToastUtil.showShort(context, "数据错误，无法打印");
                }
                break;

        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BeStsClient client = clients.get(position);
            if (adapter.selectMode) {
                // Toggles the tick and keeps selectedCount in step, e.g. tapping a ticked row
                // lowers the count from 2 to 1.
                client.setSel(!client.isSel());
                if (client.isSel()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                adapter.notifyDataSetChanged();
            } else {
                // Outside selection mode, the screen's customer ids are copied onto the row before
                // its order list is opened.
                client.setCustomerCompanyId(customer.getCustomerCompanyId());
                client.setCustomerUserId(customer.getCustomerUserId());
                client.setCustomerType(customer.getCustomerType());
                ActivityNavigator.getInstance().openOrderListForClient(activity, client);
            }
        }
    };
}
