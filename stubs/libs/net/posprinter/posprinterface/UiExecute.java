package net.posprinter.posprinterface;

/** Stand-in for the posprinter Bluetooth printer SDK, which no registry serves (the printer is a device): the outcome of a printer task, on the calling (main) thread. Own code, not the vendor's. */
public interface UiExecute {
    void onsucess();

    void onfailed();
}
