/*
 * Shows a printable preview in a WebView and sends the matching receipt to a Bluetooth POS
 * printer, with the integer intent extra "_type" choosing both the data source and the receipt
 * builder. onCreate reads the extras, builds the BluetoothPrinter through initPrintButton, then
 * calls loadData, which either asks PrinterPresenter for data or, for types 6 and 9, shows content
 * directly. The presenter answers through showResult, which loads the preview URL and fills the
 * cached receipt builders. The print button then picks the builder for the current type, or starts
 * a connection when the printer is not connected. The spec and line switches are saved to
 * AppPreferences and rebuild the order preview URL.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.BaseList;
import com.valbevik.zspfsc.service.base.m.HintDialog;
import com.valbevik.zspfsc.service.contants.AppConfig;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.presenter.PrinterPresenter;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoodsBase;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterOrder;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterPurchaseGoods;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.receipt.CreditReceiptPrinter;
import com.valbevik.zspfsc.service.ui.print.receipt.DaySalesPrinter;
import com.valbevik.zspfsc.service.ui.print.receipt.GoodsReceiptPrinter;
import com.valbevik.zspfsc.service.ui.print.receipt.OrderPrintData;
import com.valbevik.zspfsc.service.ui.print.receipt.OutboundOrderPrinter;
import com.valbevik.zspfsc.service.ui.print.receipt.PurchaseListPrinter;
import com.valbevik.zspfsc.service.ui.print.receipt.StockOutPrinter;
import com.valbevik.zspfsc.service.util.AppPreferences;
import com.valbevik.zspfsc.service.util.ShareUtils;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

import net.posprinter.posprinterface.UiExecute;

public class XPrinterActivity extends BasePrinterActivity {
    private WebView webView;
    private TextView statusText;
    private Button printButton;
    private View switchContainer;
    private Switch powerSwitch;
    private SwitchMaterial showLineSwitch;

    /**
     * Mode read from the "_type" extra, -1 when the extra is absent; -1 matches no branch in
     * loadData, the titles or the print button.
     */
    private int type;
    /**
     * Last order delivered with tag 2; reloadWebView does nothing while it is null, and the type 2
     * and type 3 print paths pass it to their builders.
     */
    private BePrinterOrder order;
    private String customerName;
    private String ids;
    private String url;
    private boolean showLine;
    /**
     * Holds "1" or "0"; it is passed to OrderPrintData and, for type 3, appended to the preview
     * URL.
     */
    private String specFlag = "0";

    /**
     * Presenter that fetches print data and replies through showResult; it is detached in
     * onDestroy.
     */
    private PrinterPresenter printHelper3;

    /**
     * Receipt builders are created lazily and reused, so repeated prints or reloads update one
     * instance.
     */
    private OutboundOrderPrinter orderPrintPage;
    private OrderPrintData deliveryPrintPage;
    private PurchaseListPrinter goodsListPage;
    private GoodsReceiptPrinter shopGoodsPage;
    private DaySalesPrinter baseListPage;
    private CreditReceiptPrinter salesRecordPage;

    AppPreferences printSettings;

    /**
     * Saves the choice so initViews restores it next time, then reloads the preview so it reflects
     * the new flag.
     */
    private void onSpecSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        specFlag = isChecked ? "1" : "0";
        printSettings.setSpecEnabled(isChecked);
        reloadWebView();
    }
    private void onLineSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        showLine = isChecked;
        printSettings.setShowLine(isChecked);
        reloadWebView();
    }

    /**
     * Rebuilds the preview URL from the order's web URL plus optional query flags. Example: type 3
     * with both switches on yields the formatted URL followed by "&specFlag=1&lineFlag=1". For
     * type 2 the spec flag is never appended, only the line flag.
     */
    private void reloadWebView() {
        if (order != null) {
            StringBuilder url = new StringBuilder();
            url.append(StringUtils.formatUrl(order.getWebUrl()));
            if (StringUtils.isEquals("1", specFlag) && type == 3) {
                url.append("&specFlag=1");
            }
            if (showLine) {
                url.append("&lineFlag=1");
            }
            webView.loadUrl(url.toString());
        }
    }

    /**
     * Result of each send: both outcomes show a toast, and only type 3 also reports the printed
     * ids to the presenter.
     */
    private UiExecute sendCallback = new UiExecute() {
        public void onsucess() {
            ToastUtil.showShortRes(context, R.string.fx_send_success);
            if (type == 3) {
                printHelper3.reportPrint(ids);
            }
        }

        public void onfailed() {
            ToastUtil.showShortRes(context, R.string.fx_send_failed);
        }
    };

    /**
     * Replaces printHelper with a BluetoothPrinter that writes its connected message into the
     * given view, with the line width taken from printerInfo.getMaxLength(). onCreate calls this
     * before setCallback and the connection check, which both use printHelper.
     */
    @Override
    public void initPrintButton(TextView textView) {
        printHelper = new BluetoothPrinter(activity, textView) {
            @Override
            public void showConnected(TextView textView) {
                if (textView != null) {
                    textView.setText("打印机连接成功");
                }
            }
        };
        printHelper.setLineWidth(printerInfo.getMaxLength());
    }


    /**
     * Types 6 and 9 need no presenter call: 6 loads the page at AppConfig's base URL plus the
     * "_url" extra, and 9 only reveals the print button. The other types ask the presenter, whose
     * reply arrives in showResult.
     */
    @Override
    public void loadData() {
        if (type == 1) {
            printHelper3.loadPrinterGoodsBase();
        } else if (type == 2 || type == 3) {
            printHelper3.loadPrinterOrder(ids, type);
        } else if (type == 4) {
            printHelper3.loadPrinterSettings();
        } else if (type == 6) {
            hideLoading();
            webView.loadUrl(AppConfig.getBaseUrl() + url);
        } else if (type == 7) {
            printHelper3.loadPurchaseGoodsForPrint(ids, UserSession.getInstance().getUserId());
        } else if (type == 8) {
            printHelper3.loadPrinterGoodsList(ids);
        } else if (type == 9) {
            hideLoading();
            printButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResult(int tag, Object value) {
        super.showResult(tag, value);
        // A null value shows an error toast and stops, after the superclass has already seen the
        // result.
        if (value == null) {
            ToastUtil.showShortRes(context, R.string.fx_printer_error);
            return;
        }
        // Result tags of the presenter: 1 goods base, 2 order, 3 purchase goods, 4 list
        if (tag == 1) {
            BePrinterGoodsBase info = (BePrinterGoodsBase) value;
            webView.loadUrl(StringUtils.formatUrl(info.getPrintUrl()));
            if(shopGoodsPage == null){
                shopGoodsPage = new GoodsReceiptPrinter(printHelper, printerInfo);
            }
            shopGoodsPage.setReceiptInfo(info.getShopName(), info.getAddress(), info.getContactPhone(), info.getContactPerson(), info.getList());
            printButton.setVisibility(View.VISIBLE);
        } else if (tag == 2) {
            // Keeps the order for printing and sharing; the switch container is shown only for
            // type 3, the only type whose preview uses the spec flag.
            order = (BePrinterOrder) value;
            customerName = order.getCustomerName();
            reloadWebView();
            if (type == 3) {
                switchContainer.setVisibility(View.VISIBLE);
            } else {
                switchContainer.setVisibility(View.GONE);
            }
        } else if (tag == 3) {
            BePrinterPurchaseGoods info = (BePrinterPurchaseGoods) value;
            webView.loadUrl(StringUtils.formatUrl(info.viewUrl));
            if(goodsListPage == null){
                // The add time is fixed when the builder is first made; later results only replace
                // its goods.
                goodsListPage = new PurchaseListPrinter(printHelper, printerInfo, info.getAddTime());
            }
            goodsListPage.setGoods(info.list);
            printButton.setVisibility(View.VISIBLE);
        } else if (tag == 4) {
            BaseList info = (BaseList) value;
            // Tag 4 results are used only on type 8 screens; other types ignore them.
            if (type == 8) {
                webView.loadUrl(StringUtils.formatUrl(info.viewUrl));
                if(baseListPage == null){
                    baseListPage = new DaySalesPrinter(printHelper, printerInfo);
                }
                baseListPage.setGoods(info.list);
                printButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_printer);
        webView = findViewCached(R.id.wv_printer);
        statusText = findViewCached(R.id.tvPrinterinfo);
        switchContainer = findViewCached(R.id.switchView);
        powerSwitch = findViewCached(R.id.swOff);
        showLineSwitch = findViewCached(R.id.sw_isShowLine);

        // Both switch states are restored before their listeners are registered, so setting them
        // here triggers no save or reload.
        printSettings = new AppPreferences(context);
        boolean isSpec = printSettings.isSpec();
        specFlag = isSpec ? "1" : "0";
        powerSwitch.setChecked(isSpec);

        powerSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSpecSwitchChanged(buttonView, isChecked);
        });
        showLine = printSettings.isShowLine();
        showLineSwitch.setChecked(showLine);
        showLineSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onLineSwitchChanged(buttonView, isChecked);
        });
        printButton = findViewCached(R.id.button);
        printButton.setVisibility(View.GONE);
        // Any page that finishes loading reveals the print button, even before presenter data has
        // arrived.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    printButton.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        printButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the click only starts connecting, and the user must click
                // again to print.
                if (printHelper.connection.isConnected()) {
                    // Types 1 and 4 print the same shopGoodsPage and differ only in the stock mode
                    // flag set just before printing.
                    if (type == 1) {
                        if(shopGoodsPage != null){
                            shopGoodsPage.setStockMode(false);
                        }
                        printHelper.print(shopGoodsPage);
                    } else if (type == 2) {
                        // The builder is refilled with the current switch state and order on each
                        // click, so toggling a switch between prints takes effect.
                        if(orderPrintPage == null){
                            orderPrintPage = new OutboundOrderPrinter(printHelper, printerInfo);
                        }
                        orderPrintPage.setSkipGoodsLine(showLine);// 使用开关状态
                        orderPrintPage.setOrder(order);
                        printHelper.print(orderPrintPage);
                    } else if (type == 3) {
                        if(deliveryPrintPage == null){
                            deliveryPrintPage = new OrderPrintData(printHelper, printerInfo);
                        }
                        deliveryPrintPage.setSeparateRows(showLine);
                        deliveryPrintPage.setOrder(order, specFlag);
                        printHelper.print(deliveryPrintPage);
                    } else if (type == 4) {
                        if(shopGoodsPage != null){
                            shopGoodsPage.setStockMode(true);
                        }
                        printHelper.print(shopGoodsPage);
                    } else if (type == 6) {
                        printHelper.print(salesRecordPage);
                    } else if (type == 7) {
                        printHelper.print(goodsListPage);
                    } else if (type == 8) {
                        printHelper.print(baseListPage);
                    } else if (type == 9) {
                        // A new StockOutPrinter is built on each click, without any loaded data.
                        printHelper.print(new StockOutPrinter(printHelper, printerInfo));
                    }
                } else {
                    printHelper.start();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        printHelper3 = new PrinterPresenter(this);
        // Both extras must be read before loadData, which uses type to choose the request and ids
        // as its argument.
        ids = getIntent().getStringExtra("_ids");
        type = getIntent().getIntExtra("_type", -1);
        initPrintButton(statusText);
        toolRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_share_white, 0, 0, 0);
        if (type == 1) {
            this.setTitleText("商品清单");
        } else if (type == 4) {
            this.setTitleText("库存清单");
        } else if (type == 2) {
            this.setTitleText("订单打印");
            showLineSwitch.setVisibility(View.VISIBLE);
            toolRight.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            this.setTitleText("配货单打印");
            showLineSwitch.setVisibility(View.VISIBLE);
            toolRight.setVisibility(View.VISIBLE);
        } else if (type == 6) {
            this.setTitleText("赊账订单打印");
            // Type 6 takes its data from the intent rather than the presenter: the "_message"
            // string and the "_object" list fill the credit receipt, and "_url" is kept for
            // loadData.
            String resultRealReceived = getIntent().getStringExtra("_message");
            ArrayList recordValues = (ArrayList) getIntent().getSerializableExtra("_object");
            if(salesRecordPage == null){
                salesRecordPage = new CreditReceiptPrinter(printHelper, printerInfo);
            }
            salesRecordPage.setRefundData(recordValues, resultRealReceived);
            url = getIntent().getStringExtra("_url");
        } else if (type == 7) {
            this.setTitleText("采购清单");
        } else if (type == 8) {
            this.setTitleText("今日商品销售量");
        } else if (type == 9) {
            this.setTitleText("测试");
        }
        // The callback is set before any print can start, so every send reports success or
        // failure.
        printHelper.setCallback(sendCallback);
        if (printHelper.connection.isConnected()) {
            statusText.setText("打印机连接成功");
        } else {
            statusText.setText("打印机未连接");
        }
        // loadData hides this at once for types 6 and 9.
        showLoading();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reopens the printer device list.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            printHelper.showDeviceList();
        }
    }

    @Override
    protected void onDestroy() {
        printHelper3.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.tool_right})
    public void onClick(View view) {
        if (view.getId() == R.id.tool_right) {
            new HintDialog(XPrinterActivity.this.context) {
                @Override
                public void onButtonTwoClick(int id) {
                    super.onButtonTwoClick(id);
                    ShareUtils.shareOrderDetail(XPrinterActivity.this.context, ids, customerName);
                }
            }.setTitleAndMessageText("温馨提示", "即将跳转至微信，发送订单详情").show();
        }
    }
}
