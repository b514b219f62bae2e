package net.posprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import net.posprinter.posprinterface.IMyBinder;
import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.UiExecute;

/**
 * Stand-in for the posprinter Bluetooth printer SDK, which no registry serves (the printer is a device). No Bluetooth link is opened: connectBtPort "connects" when an address is given and fails
 * otherwise; while connected, writes run the ProcessData (the bytes a printer would receive) and
 * succeed; without a connection tasks fail. No data ever comes back from the printer. Own code, not the vendor's.
 */
public class PosprinterService extends Service {
    private final PrinterBinder binder = new PrinterBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class PrinterBinder extends Binder implements IMyBinder {
        private String address;

        @Override
        public void connectBtPort(String bluetoothAddress, UiExecute execute) {
            address = bluetoothAddress == null || bluetoothAddress.isEmpty() ? null : bluetoothAddress;
            if (address != null) execute.onsucess();
            else execute.onfailed();
        }

        @Override
        public void disconnectCurrentPort(UiExecute execute) {
            address = null;
            execute.onsucess();
        }

        /** Fails only when there is no connection; a connected stand-in printer never sends anything. */
        @Override
        public void acceptdatafromprinter(UiExecute execute) {
            if (address == null) execute.onfailed();
        }

        @Override
        public void writeDataByYouself(UiExecute execute, ProcessData processData) {
            if (address == null) {
                execute.onfailed();
                return;
            }
            processData.processDataBeforeSend();
            execute.onsucess();
        }
    }
}
