package net.posprinter.posprinterface;

/** Stand-in for the posprinter Bluetooth printer SDK, which no registry serves (the printer is a device): the printer service's binder. Own code, not the vendor's. */
public interface IMyBinder {
    void connectBtPort(String bluetoothAddress, UiExecute execute);

    void disconnectCurrentPort(UiExecute execute);

    void acceptdatafromprinter(UiExecute execute);

    void writeDataByYouself(UiExecute execute, ProcessData processData);
}
