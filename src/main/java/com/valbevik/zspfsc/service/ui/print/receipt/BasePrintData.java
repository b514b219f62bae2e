/*
 * Shared base for receipt builders that produce the list of printer command bytes the posprinter
 * library asks for through ProcessData. The constructor derives layout settings from
 * BePrinterInfo. Subclasses reset lineCount, route each counted row through the append helpers,
 * and on compact printers end with buildFeedLine, which uses that count to reach the next page
 * boundary.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import android.util.Log;

import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.posprinter.HexBytes;

import java.util.ArrayList;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.utils.DataForSendToPrinterPos58;

public abstract class BasePrintData implements ProcessData {

    protected BluetoothPrinter printCallback;

    protected BePrinterInfo printerInfo;

    protected boolean isCompactPrinter;

    protected String thermalType;

    /**
     * Rows counted so far in the current build; subclasses reset it to 0 at the start of each
     * build.
     */
    protected int lineCount;
    protected int rowsPerPage;
    private String logTag = "打印数据";

    public BasePrintData(BluetoothPrinter printCallback, BePrinterInfo printerInfo) {
        this.printCallback = printCallback;
        this.printerInfo = printerInfo;

        // Any printer type other than 0 counts as compact.
        if (printerInfo.getPrinterType() == 0)
            this.isCompactPrinter = false;
        else
            this.isCompactPrinter = true;

        this.thermalType = printerInfo.getThermalType();

        //setRowsPerPage
        switch (printerInfo.getPaperType()) {
            // Paper type "1" gives 66 rows, "2" gives 33 and "3" gives 22; any other value leaves
            // rowsPerPage at 0.
            case "1":
                rowsPerPage = 66;
                break;
            case "2":
                rowsPerPage = 33;
                break;
            case "3":
                rowsPerPage = 22;
                break;
            default:
                break;
        }
    }

    /**
     * Switches to character size 1 around all the cells, then back to 0; adds nothing to
     * lineCount.
     */
    public ArrayList<byte[]> enlargeAll(ArrayList<byte[]> cells) {
        ArrayList<byte[]> data = new ArrayList<>();
        data.add(DataForSendToPrinterPos58.selectCharacterSize(1));
        data.addAll(cells);
        data.add(DataForSendToPrinterPos58.selectCharacterSize(0));
        return data;
    }

    public ArrayList<byte[]> enlarge(byte[] cells) {
        ArrayList<byte[]> data = new ArrayList<>();
        data.add(DataForSendToPrinterPos58.selectCharacterSize(1));
        data.add(cells);
        data.add(DataForSendToPrinterPos58.selectCharacterSize(0));
        return data;
    }

    public byte[] buildFeedLine() {
        // Rows left on the current page: with 33 rows and 40 counted, 40 % 33 = 7, so 26; an exact
        // multiple gives a full 33. A rowsPerPage of 0 makes the modulo throw ArithmeticException.
        int surplus = rowsPerPage - lineCount % rowsPerPage;
        Log.i(logTag, "over: 添加行：" + lineCount + ",总占行：" + rowsPerPage + ",剩余行" + surplus);
        return HexBytes.widthCommand(surplus);
    }

    public ArrayList<byte[]> appendOneLine(ArrayList<byte[]> cells) {
        return this.appendLines(cells, 1);
    }

    /**
     * Only adds to lineCount and returns the same list, so wrapping an add in it records how many
     * rows that content takes.
     */
    public ArrayList<byte[]> appendLines(ArrayList<byte[]> cells, int lines) {
        lineCount += lines;
        Log.i(logTag, "添加行：" + lines + ",总占行：" + lineCount);
        return cells;
    }

    public byte[] appendLineBytes(byte[] cells) {
        return this.appendLinesBytes(cells, 1);
    }

    public byte[] appendLinesBytes(byte[] cells, int lines) {
        lineCount += lines;
        Log.i(logTag, "添加行：" + lines + ",总占行：" + lineCount);
        return cells;
    }
}
