/*
 * Builds the print job for a batch: the batch number as a bold double-size title, then one entry
 * per goods item with its name and old goods numbers, each followed by a dashed separator. Compact
 * printers get name and numbers side by side in one counted row, and the job ends by feeding to
 * the next page boundary. Other printers get a starred, centred title block, name and numbers on
 * separate lines, then feed lines and a cut. setBatchData supplies the data and triggers a build.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.print.bean.BeBatchGoods;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.bean.PrintCell;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.posprinter.HexBytes;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos58;

/**
 * 批次打印
 */
public class BatchPrintData extends BasePrintData {

    private String batchNo;
    /**
     * Starts empty, so a build before setBatchData prints only the header and footer.
     */
    private ArrayList<BeBatchGoods> goodsList = new ArrayList<>();

    public BatchPrintData(BluetoothPrinter printCallback, BePrinterInfo printerInfo) {
        super(printCallback, printerInfo);
    }

    @Override
    public List<byte[]> processDataBeforeSend() {

        // Reset so buildFeedLine measures only this receipt's rows.
        lineCount = 0;
        List<byte[]> data = new ArrayList<>();
        data.add(DataForSendToPrinterPos58.selectAlignment(0));
        if (isCompactPrinter) {
            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));

            // Counted as 2 rows because the title is printed at double height.
            data.add(appendLinesBytes((batchNo + "\n").getBytes(Charset.forName("GBK")), 2));

            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            data.add(appendLineBytes("\n".getBytes()));
        } else {
            // Non-compact titles are framed by starred lines and centred; none of these rows are
            // counted.
            data.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));

            data.add(DataForSendToPrinterPos58.selectAlignment(1));

            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));

            data.add((batchNo + "\n").getBytes(Charset.forName("GBK")));

            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            data.add(DataForSendToPrinterPos58.selectAlignment(0));
            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            data.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }

        // The name column takes 30% of the line width and the numbers take the rest; width 32
        // gives (int) 9.6 = 9 and 23.
        int maxNameLength = (int) (printerInfo.getMaxLength() * 0.3);
        int maxNumLength = printerInfo.getMaxLength() - maxNameLength;
        data.add(DataForSendToPrinterPos58.selectAlignment(0));

        for (BeBatchGoods goods : goodsList) {
            if (isCompactPrinter) {
                data.addAll(
                        appendOneLine(
                                printCallback.buildPrintData(
                                        new PrintCell(0, goods.getName(), maxNameLength, 0),
                                        new PrintCell(1, goods.getOldGoodsNumbers(), maxNumLength, maxNameLength)
                                )));
            } else {
                // Non-compact rows are not counted because only the compact path uses
                // buildFeedLine.
                data.add((goods.getName() + "\n").getBytes(Charset.forName("GBK")));
                data.add((goods.getOldGoodsNumbers() + "\n").getBytes(Charset.forName("GBK")));
            }
            // Each separator is counted in both modes.
            data.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        }

        // Compact output pads to the page boundary using lineCount; other printers feed and cut
        // instead.
        if (isCompactPrinter) {
            data.add(buildFeedLine());
            data.add(HexBytes.emptyHexAlt());
        } else {
            //feed lines
            data.add(DataForSendToPrinterPos58.printAndFeedLine());
            // Five newlines after printAndFeedLine advance the paper before the cut command.
            data.add("\n\n\n\n\n".getBytes());
            //cut
            data.add(HexBytes.cutCommand());
        }

        return data;
    }

    /**
     * Replaces the goods list and batch number, then runs processDataBeforeSend.
     */
    public void setBatchData(ArrayList<BeBatchGoods> goodsList, String batchNo) {
        this.goodsList = goodsList;
        this.batchNo = batchNo;
        processDataBeforeSend();
    }
}
