package net.posprinter.posprinterface;

import java.util.List;

/** Stand-in for the posprinter Bluetooth printer SDK, which no registry serves (the printer is a device): supplies the bytes of a print job. Own code, not the vendor's. */
public interface ProcessData {
    List<byte[]> processDataBeforeSend();
}
