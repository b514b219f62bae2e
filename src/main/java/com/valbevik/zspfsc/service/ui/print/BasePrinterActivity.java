/*
 * Base for screens that print over Bluetooth. onCreate loads the saved BePrinterInfo;
 * initPrintButton then wraps a given button in a BluetoothPrinter and sets its line width from
 * that info; subclasses hand ProcessData tasks to sendPrintData. Order matters: initPrintButton
 * needs printerInfo from onCreate, and sendPrintData needs the printHelper that initPrintButton
 * creates.
 */
package com.valbevik.zspfsc.service.ui.print;

import android.os.Bundle;
import android.widget.TextView;

import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.util.AppPreferences;

import net.posprinter.posprinterface.ProcessData;

public abstract class BasePrinterActivity extends FxActivity {
    protected BluetoothPrinter printHelper;
    protected BePrinterInfo printerInfo;

    public void initPrintButton(TextView btnPrintLn) {
        // The anonymous subclass sets the button text to the print label once connected; a null
        // view is ignored.
        printHelper = new BluetoothPrinter(activity, btnPrintLn) {
            @Override
            public void showConnected(TextView tvMac) {
                if (tvMac != null) {
                    tvMac.setText("打印");
                }
            }
        };
        printHelper.setLineWidth(printerInfo.getMaxLength());
    }

    protected void sendPrintData(ProcessData printTask) {
        // When not connected the task is not printed or kept; start() runs instead, and the caller
        // has to send again once connected.
        if (printHelper.connection.isConnected()) {
            printHelper.print(printTask);
        } else {
            printHelper.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences preferences = new AppPreferences(context);
        printerInfo = preferences.getPrinterInfo();
    }

}
