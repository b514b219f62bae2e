/*
 * Produces byte commands for stock-out slips. buildItemTable lays out a four-column item header
 * scaled to the paper width. processDataBeforeSend emits, on compact printers, a run of numbered
 * lines fed up to the page boundary; otherwise it prints the stock-out heading at three character
 * sizes between dashed rules, followed by paper feed and a cut. The class holds no state of its
 * own and reads only printerInfo, isCompactPrinter, rowsPerPage and printCallback from its base.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.bean.PrintCell;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.posprinter.HexBytes;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos58;

public class StockOutPrinter extends BasePrintData {
    public StockOutPrinter(BluetoothPrinter printer, BePrinterInfo printerInfo) {
        super(printer, printerInfo);
    }

    /**
     * Returns the header three times: scaled to the computed widths, at a fixed 12/6/6/8 split
     * that totals 32 columns, and scaled again but centered at double size; with
     * includeSerialColumn set, the scaled widths use half the paper width.
     */
    public ArrayList<byte[]> buildItemTable(boolean includeSerialColumn) {
        ArrayList<byte[]> items = new ArrayList<>();
        int availableWidth = includeSerialColumn ? (printerInfo.getMaxLength() / 2) : printerInfo.getMaxLength();
        // With a max length of 32 and no serial column, the name cell is 16 and quantity and price
        // are (int) 4.8 = 4 each, with starts at 0, 16 and 20; halved to 16, they are 8, 2 and 2.
        int nameWidth = (int) (availableWidth * 0.50);
        int qtyWidth = (int) (availableWidth * 0.15);
        int priceWidth = qtyWidth;
        // The amount cell absorbs the rounding loss, so the four widths always add up to
        // availableWidth: 32 - 16 - 4 - 4 = 8, starting at 24.
        int amountWidth = availableWidth - nameWidth - qtyWidth - priceWidth;
        int qtyStart = nameWidth;
        int priceStart = qtyStart + qtyWidth;
        int amountStart = priceStart + priceWidth;
        items.addAll(appendOneLine(printCallback.buildPrintData(new PrintCell(1, "品名", nameWidth, 0), new PrintCell(1, "数量", qtyWidth, qtyStart), new PrintCell(1, "单价", priceWidth, priceStart), new PrintCell(1, "金额", amountWidth, amountStart))));
        items.addAll(printCallback.buildPrintData(new PrintCell(1, "品名", 12, 0), new PrintCell(1, "数量", 6, 12), new PrintCell(1, "单价", 6, 18), new PrintCell(1, "金额", 8, 24)));
        // Double size and centering are switched off after the third header so that later data
        // prints at normal size, left aligned.
        items.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
        items.add(DataForSendToPrinterPos58.selectAlignment(1));
        items.addAll(appendOneLine(printCallback.buildPrintData(new PrintCell(1, "品名", nameWidth, 0), new PrintCell(1, "数量", qtyWidth, qtyStart), new PrintCell(1, "单价", priceWidth, priceStart), new PrintCell(1, "金额", amountWidth, amountStart))));
        items.add(DataForSendToPrinterPos58.selectAlignment(0));
        items.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
        return items;
    }

    @Override
    public List<byte[]> processDataBeforeSend() {
        List<byte[]> data = new ArrayList<>();
        DataForSendToPrinterPos58.setCharsetName("GBK");

        if (isCompactPrinter) {
            // Numbered lines, then feed up to the next page boundary
            int lineNumber = 0;
            while (lineNumber < 19) {
                lineNumber++;
                data.add(("                                 |" + lineNumber + "\n").getBytes(Charset.forName("GBK")));
            }

            // rowsPerPage - remainder rows are added: with 8 rows per page, 19 % 8 = 3 and 5 rows
            // follow, while a remainder of 0 adds a full page.
            int remainder = lineNumber % rowsPerPage;
            byte[] footer = HexBytes.widthCommand(rowsPerPage - remainder);
            data.add(footer);
            data.add(HexBytes.emptyHexAlt());
            return data;
        }

        data.add(printCallback.repeatLine("-", printerInfo.getMaxLength()));

        // The heading is printed at selectCharacterSize 1, 2 and then 3, and each copy resets the
        // size to 0 so the dashed rules between them stay at normal size.
        data.add(DataForSendToPrinterPos58.selectCharacterSize(1));
        data.add(appendLinesBytes("1-出库单\n".getBytes(Charset.forName("GBK")), 2));
        data.add(DataForSendToPrinterPos58.selectCharacterSize(0));

        data.add(printCallback.repeatLine("-", printerInfo.getMaxLength()));
        data.add(DataForSendToPrinterPos58.selectCharacterSize(2));
        data.add(appendLinesBytes("2-出库单\n".getBytes(Charset.forName("GBK")), 2));
        data.add(DataForSendToPrinterPos58.selectCharacterSize(0));

        data.add(printCallback.repeatLine("-", printerInfo.getMaxLength()));
        data.add(DataForSendToPrinterPos58.selectCharacterSize(3));
        data.add(appendLinesBytes("3-出库单\n".getBytes(Charset.forName("GBK")), 2));
        data.add(DataForSendToPrinterPos58.selectCharacterSize(0));
        data.add(printCallback.repeatLine("-", printerInfo.getMaxLength()));

        // Five blank lines of feed come before the cut command that ends the slip.
        data.add("\n\n\n\n\n".getBytes());
        data.add(HexBytes.cutCommand());
        return data;
    }
}
