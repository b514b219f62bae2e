/*
 * Builds the byte commands for a client statement receipt. setStatementInfo stores the client
 * list, the title, the date range and the totals. processDataBeforeSend later turns them into an
 * ordered list of text and control byte arrays. isCompactPrinter picks the layout: the compact one
 * has proportional columns and a line with the amount in Chinese uppercase form, while the wide
 * one has star borders, a bold centered title and a fixed 10-column date cell. Call
 * setStatementInfo before building, because unset fields are concatenated and print as "null".
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.bean.PrintCell;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.posprinter.HexBytes;
import com.valbevik.zspfsc.service.ui.statements.bean.BeStsClient;
import com.valbevik.zspfsc.service.util.ChineseMoneyConverter;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos58;

public class ClientStatementPrinter extends BasePrintData {
    /**
     * Statement rows; each row contributes its day of month and its order amount, and a null list
     * skips both the rows and their closing dashed rule.
     */
    private List<BeStsClient> clients;
    private String title;
    /**
     * Totals are kept as preformatted strings and printed as given, with no number parsing here.
     */
    private String totalAmount, totalCount;
    /**
     * Shown verbatim in the time-range line, joined by a full-width tilde.
     */
    public String rangeStart, rangeEnd;

    public ClientStatementPrinter(BluetoothPrinter printer, BePrinterInfo printerInfo) {
        super(printer, printerInfo);
    }

    /**
     * Only stores references and validates nothing, so the list is read at build time and any
     * later change to it shows up on the receipt.
     */
    public void setStatementInfo(List<BeStsClient> clients, String title, String rangeStart, String rangeEnd, String totalAmount, String totalCount) {
        this.clients = clients;
        this.totalCount = totalCount;
        this.title = title;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.totalAmount = totalAmount;
        this.totalCount = totalCount;
    }

    @Override
    public List<byte[]> processDataBeforeSend() {
        List<byte[]> list = new ArrayList<>();

        // Sets the library's charset to GBK so its commands agree with the GBK bytes built below;
        // ASCII-only strings such as the newlines use the default charset.
        DataForSendToPrinterPos58.setCharsetName("gbk");
        list.add(DataForSendToPrinterPos58.selectAlignment(0));
        // Double width and height stay on until cancelled, so the reset right after the title
        // keeps the rest of the receipt at normal size.
        if (isCompactPrinter) {
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            list.add((title + "-对账单明细\n").getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            list.add("\n".getBytes());
        } else {
            // The wide layout frames a bold, centered, double-size two-line title between star
            // rules, then restores left alignment and normal weight before the body.
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.selectAlignment(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            list.add((title + "\n对账单明细" + "\n").getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }
        list.add(("时间范围:" + rangeStart + " \uff5e " + rangeEnd + "\n").getBytes(Charset.forName("GBK")));
        // The print timestamp is taken when the bytes are built, not when they reach the printer.
        list.add(("打票时间:" + DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT) + "\n").getBytes(Charset.forName("GBK")));
        list.add(printCallback.repeatLine("-", printerInfo.getMaxLength()));
        int dayCell = (int) (printerInfo.getMaxLength() * 0.2);
        int amountCell = printerInfo.getMaxLength() - dayCell;
        if (isCompactPrinter) {
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "日期", dayCell, 0), new PrintCell(2, "金额", amountCell, dayCell)));
        } else {
            // The wide layout uses a fixed 10-character date cell and gives the rest of the line
            // to the amount.
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "日期", 10, 0), new PrintCell(2, "金额", printerInfo.getMaxLength() - 10, 10)));
        }
        if (clients != null) {
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            for (BeStsClient client : clients) {
                if (isCompactPrinter) {
                    // Only the day of month is printed, so rows from different months in one range
                    // show the same day number; compact rows append the yuan character, wide rows
                    // print the bare amount.
                    list.addAll(printCallback.buildPrintData(new PrintCell(0, DateUtil.formatMillisString(client.getAddTime(), "dd") + "日", dayCell, 0), new PrintCell(2, client.getOrderAmount() + "元", amountCell, dayCell)));
                } else {
                    list.addAll(printCallback.buildPrintData(new PrintCell(0, DateUtil.formatMillisString(client.getAddTime(), "dd") + "日", 10, 0), new PrintCell(2, client.getOrderAmount() + "", printerInfo.getMaxLength() - 10, 10)));
                }
            }
            list.add(printCallback.repeatLine("-", printerInfo.getMaxLength()));
        }
        if (isCompactPrinter) {
            // In compact mode the totals use a 12-character label cell; at a max length of 32 the
            // value cell is 20 wide and starts at 12.
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "总单数:", 12, 0), new PrintCell(2, totalCount + "", printerInfo.getMaxLength() - 12, 12)));
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "总计:", 12, 0), new PrintCell(2, totalAmount + "元", printerInfo.getMaxLength() - 12, 12)));
            list.add(DataForSendToPrinterPos58.printAndFeedLine());

            // The same totalAmount string is converted by ChineseMoneyConverter into its Chinese
            // uppercase money form.
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "人民币大写:", 12, 0), new PrintCell(2, ChineseMoneyConverter.toChineseMoney(totalAmount), printerInfo.getMaxLength() - 12, 12)));
            list.add(HexBytes.emptyHexAlt());
        } else {
            // isSumMax enlarges only the two total lines; the size is reset to 0 before the star
            // rule so the rule prints at normal width.
            if (printerInfo.isSumMax()) {
                list.add(DataForSendToPrinterPos58.selectCharacterSize(1));
            }
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "总单数:", 10, 0), new PrintCell(2, totalCount + "", printerInfo.getMaxLength() - 10, 10)));
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "总计:", 10, 0), new PrintCell(2, totalAmount + "", printerInfo.getMaxLength() - 10, 10)));
            if (printerInfo.isSumMax()) {
                list.add(DataForSendToPrinterPos58.selectCharacterSize(0));
            }
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            // Five blank lines of paper feed close the wide layout; the compact layout ends with
            // emptyHexAlt instead.
            list.add("\n\n\n\n\n".getBytes());
        }
        return list;
    }
}
