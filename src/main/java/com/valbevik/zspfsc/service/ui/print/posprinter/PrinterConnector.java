/*
 * Keeps one process-wide binding to the printer service and exposes its binder along with a
 * connected flag. The first getInstance binds PosprinterService through the application context.
 * The binder field stays null until onServiceConnected runs, so binder calls have to wait for
 * that. Callers set the connected flag from their connect callbacks, and disconnect closes the
 * current port, unbinds and drops the instance.
 */
package com.valbevik.zspfsc.service.ui.print.posprinter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.UiExecute;
import net.posprinter.service.PosprinterService;

/**
 * 单例模式连接打印机可获取连接对象
 */

public class PrinterConnector {

    private static PrinterConnector instance;

    /**
     * Changed only through setConnected.
     */
    private boolean connected = false;

    public IMyBinder binder;

    public static final int BIND_FLAG = 1;

    private PrinterConnector(Context context) {
        // The application context is used so the binding isn't tied to the activity that was
        // passed in.
        Intent intent = new Intent(context.getApplicationContext(), PosprinterService.class);
        context.getApplicationContext().bindService(intent, serviceConnection, BIND_FLAG);
    }

    public static PrinterConnector getInstance(Context context) {

        if (instance == null) {
            instance = new PrinterConnector(context);
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {

        // 服务连接建立时保存打印服务的 binder
        public void onServiceConnected(ComponentName className, IBinder service) {
            binder = (IMyBinder) service;

        }

        public void onServiceDisconnected(ComponentName className) {

        }
    };

    public void disconnect(Context context) {
        // Before the service has connected this does nothing, and the binding and instance stay in
        // place.
        if (binder != null) {
            binder.disconnectCurrentPort(new UiExecute() {
                @Override
                public void onsucess() {

                }

                @Override
                public void onfailed() {

                }
            });
            context.getApplicationContext().unbindService(serviceConnection);
            // The next getInstance binds the service again instead of keeping the dead binder.
            instance = null;
        }

    }
}
