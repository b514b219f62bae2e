/*
 * Builds the ESC/POS byte commands for one of two credit receipts. One is a daily debt summary
 * that lists the debtors whose amount is positive. The other is a list of credit orders for one
 * customer, with a total worked out from the orders. A setter stores the items and a total string
 * in shared fields and sets creditMode, and processDataBeforeSend then picks the matching builder,
 * so one setter must run before sending. Each builder branches on isCompactPrinter and thermalType
 * to choose the layout, then on isCompactPrinter again to choose the closing feed or cut.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.credit.bean.BeCteditItem;
import com.valbevik.zspfsc.service.ui.credit.bean.BeRefundItem;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.bean.PrintCell;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.posprinter.HexBytes;
import com.valbevik.zspfsc.service.util.ChineseMoneyConverter;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.MoneyFormat;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos58;

public class CreditReceiptPrinter extends BasePrintData {

    /**
     * Rows of the debt receipt; only read when creditMode is true.
     */
    private ArrayList<BeCteditItem> debtItems;
    /**
     * Orders of the credit-record receipt; totalRefundAmount calls size() on it, so it must be
     * non-null before that method runs.
     */
    private ArrayList<BeRefundItem> refundItems;
    /**
     * Holds the total string from whichever setter ran last. The debt receipt prints it as the
     * daily credit total, and compact printers also convert it to Chinese capitals; the
     * credit-record receipt prints it as its title text.
     */
    private String name;
    /**
     * Credit date printed in the debt receipt header; only setDebtData assigns it.
     */
    private String date;
    /**
     * Selects the builder in processDataBeforeSend. It stays false until setDebtData runs, so an
     * object with no setter called builds the credit-record receipt.
     */
    private boolean creditMode;

    public CreditReceiptPrinter(BluetoothPrinter bluetoothPrinter, BePrinterInfo printerInfo) {
        super(bluetoothPrinter, printerInfo);
    }

    /**
     * Returns the commands in print order: header, column titles, one row per debtor, summary,
     * then the closing feed or cut. Nothing is sent here.
     */
    private List<byte[]> buildDebtReceipt() {
        ArrayList<byte[]> list = new ArrayList<>();
        // Sets the library's charset before any command is produced, so its text output matches
        // the GBK-encoded strings added below.
        DataForSendToPrinterPos58.setCharsetName("gbk");
        list.add(DataForSendToPrinterPos58.selectAlignment(0));
        // Clears the inherited line counter at the start of every build, so a count left from an
        // earlier build does not carry over.
        lineCount=0;
        // 设置文字样式
        //超微型打印机特征处理
        if (isCompactPrinter) {
            // Double size stays on for all following text until it is switched off, so it is
            // cancelled right after the title.
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            list.add(appendLinesBytes("赊账单\n".getBytes(Charset.forName("GBK")),2));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));//字体还原
            list.add(appendLineBytes("\n".getBytes()));//做字高补偿
        } else {
            // Other printers get a starred frame with a centred, bold title. Alignment and bold
            // are reset before the second star line, so the rest prints left-aligned and plain.
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.selectAlignment(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));//加粗
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            list.add("赊账单\n".getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));//字体还原
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));//取消加粗
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }
        list.add(appendLineBytes(("赊账日期:" + date + "\n").getBytes(Charset.forName("GBK"))));
        list.add(appendLineBytes(("打票时间:" + DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT) + "\n").getBytes(Charset.forName("GBK"))));
        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        // Column widths come from the printer's maximum line length, and the third column takes
        // the remainder so the three widths always add up to the maximum. For a maximum of 30:
        // quarter 7, half 15, rest 8, and the amount column starts at 30 - 8 = 22, right after the
        // first two.
        int quarterWidth = (int) ((printerInfo.getMaxLength()) * 0.25);
        int halfWidth=(int) ((printerInfo.getMaxLength()) * 0.5);
        int restWidth=printerInfo.getMaxLength()-quarterWidth-halfWidth;
        //超微型打印机特征处理
        if(isCompactPrinter){
            list.addAll(appendOneLine(printCallback.buildPrintData(
                    new PrintCell(0, "名称", halfWidth, 0),
                    new PrintCell(1, "手机号", quarterWidth, halfWidth),
                    new PrintCell(1, "赊账金额", restWidth, printerInfo.getMaxLength()-restWidth)
            )));
        }else{
            // A thermalType of "80" reuses the proportional widths. Any other value gets a fixed
            // layout whose offsets 0, 10 and 23 follow the widths 10 and 13, so the three cells
            // fill 10 + 13 + 9 = 32 columns.
            if (StringUtils.isEquals(thermalType,"80")) {
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "名称", halfWidth, 0),
                        new PrintCell(1, "手机号", quarterWidth, halfWidth),
                        new PrintCell(1, "赊账金额", restWidth, printerInfo.getMaxLength()-restWidth)
                )));
            } else {
                list.addAll(printCallback.buildPrintData(
                        new PrintCell(0,"名称", 10, 0),
                        new PrintCell(1,"手机号", 13, 10),
                        new PrintCell(1,"赊账金额", 9, 23)
                ));
            }
        }
        // With a null list the header prints but no rows, separator or summary follow; the closing
        // section below still runs.
        if (debtItems != null) {
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            // Counts only the rows actually printed, so the summary shows the number of debtors
            // with a positive amount rather than the list size.
            int debtorCount = 0;
            for (BeCteditItem item : debtItems) {
                // Rows whose parsed amount is zero or negative are skipped entirely. For example,
                // amounts 20, 0 and 5.5 print two rows and a count of 2.
                if (NumberParser.toDouble(item.getDdebtAmount()) > 0) {
                    debtorCount++;
                    //超微型打印机特征
                    if(isCompactPrinter){
                        list.addAll(appendOneLine(printCallback.buildPrintData(
                                new PrintCell(0, item.getName(), halfWidth, 0),
                                new PrintCell(1, "" + item.getPhone(), quarterWidth, halfWidth),
                                new PrintCell(1, item.getDdebtAmount() + "元", restWidth, printerInfo.getMaxLength()-restWidth)
                        )));
                    }else{
                        if (StringUtils.isEquals(thermalType,"80")) {
                            list.addAll(appendOneLine(printCallback.buildPrintData(
                                    new PrintCell(0, item.getName(), halfWidth, 0),
                                    new PrintCell(1, "" + item.getPhone(), quarterWidth, halfWidth),
                                    new PrintCell(1, item.getDdebtAmount() + "元", restWidth, printerInfo.getMaxLength()-restWidth)
                            )));
                        } else {
                            // Unlike the other two layouts, this one prints the amount without the
                            // 元 suffix.
                            list.addAll(printCallback.buildPrintData(
                                    new PrintCell(0, item.getName(), 10, 0),
                                    new PrintCell(1, "" + item.getPhone(), 13, 10),
                                    new PrintCell(1, item.getDdebtAmount(), 9, 23)
                            ));
                        }
                    }
                }
            }
            list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            //超微型打印机特征处理
            if(isCompactPrinter){
                // Summary labels take 12 columns and the value fills the rest of the line.
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "赊账人员:", 12, 0),
                        new PrintCell(2, debtorCount + "人", printerInfo.getMaxLength()-12, 12)
                )));

                // The daily total is the string passed to setDebtData, not a sum of the rows, so
                // it can differ from the listed amounts.
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "当日赊账:", 12, 0),
                        new PrintCell(2, name + "元", printerInfo.getMaxLength()-12, 12)
                )));
                list.add(DataForSendToPrinterPos58.printAndFeedLine());

                // The same total string is converted to Chinese capital money text; only the
                // compact layout prints this line.
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "人民币大写:", 12, 0),
                        new PrintCell(2, ChineseMoneyConverter.toChineseMoney(name), printerInfo.getMaxLength()-12, 12)
                )));
            }else{
                //赊账小票底部支持放大
                if(printerInfo.isSumMax()) {
                    // The enlarged size applies only to the two summary lines and is reset to 0x00
                    // right after them.
                    list.add(DataForSendToPrinterPos58.selectCharacterSize(0x01));//字体放大
                }
                // The fixed widths 12 and 20 fill 32 columns whatever thermalType is.
                list.addAll(printCallback.buildPrintData(
                        new PrintCell(0, "赊账人员:", 12, 0),
                        new PrintCell(2, debtorCount + "人", 20, 12)
                ));

                list.addAll(printCallback.buildPrintData(
                        new PrintCell(0, "当日赊账:", 12, 0),
                        new PrintCell(2, "" + name, 20, 12)
                ));
                if(printerInfo.isSumMax()) {
                    list.add(DataForSendToPrinterPos58.selectCharacterSize(0x00));//字体恢复
                }
            }
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
        }

        //使用超微型打印机处理
        if(isCompactPrinter){
            // Compact printers end with a feed and a trailing byte sequence instead of a star
            // line, blank lines and a cut command.
            list.add(buildFeedLine());
            list.add(HexBytes.emptyHexAlt());
        }else{
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            // 实际打印一行
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            // 加多空行便于撕纸
            list.add("\n\n\n\n\n".getBytes());
            // 切割
            list.add(HexBytes.cutCommand());
        }
        return list;
    }

    /**
     * Builds the credit-record receipt for one customer. Each order gets its number, order time
     * and amount, and a total worked out from the items follows.
     */
    private List<byte[]> buildRefundReceipt() {
        ArrayList<byte[]> list = new ArrayList<>();
        DataForSendToPrinterPos58.setCharsetName("gbk");
        list.add(DataForSendToPrinterPos58.selectAlignment(0));
        lineCount=0;
        // 设置文字样式
        if (isCompactPrinter) {
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            // The double-size title is the name string followed by "-赊账记录".
            list.add(appendLinesBytes((name + "-" + "赊账记录").getBytes(Charset.forName("GBK")),2));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));//字体还原
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            list.add(appendLineBytes("\n".getBytes()));//做字高补偿
        }
        else {
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.selectAlignment(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            // On other printers the name and 赊账记录 print as two separate centred, bold, double-size
            // lines.
            list.add((name + "\n").getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectAlignment(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));//加粗
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            list.add("赊账记录\n".getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));//字体还原
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));//取消加粗
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }
        list.add(appendLineBytes(("打票时间:" + DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT) + "\n").getBytes(Charset.forName("GBK"))));
        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        int quarterWidth = (int) ((printerInfo.getMaxLength()) * 0.25);
        int halfWidth=(int) ((printerInfo.getMaxLength()) * 0.5);
        // Same proportional widths as the debt receipt. The order time column starts at halfWidth
        // and the amount column at maxLength - restWidth.
        int restWidth=printerInfo.getMaxLength()-halfWidth-quarterWidth;

        if(isCompactPrinter){
            list.addAll(appendOneLine(printCallback.buildPrintData(
                    new PrintCell(0, "订单编号", halfWidth, 0),
                    new PrintCell(0, "下单时间", quarterWidth, halfWidth),
                    new PrintCell(1, "赊账金额", restWidth, printerInfo.getMaxLength()-restWidth)
            )));
        } else {
            // Other printers put the order number on its own line and the time and amount on the
            // next, so the number gets the whole line rather than a column.
            list.add("订单编号\n".getBytes(Charset.forName("GBK")));
            if (StringUtils.isEquals(thermalType,"80")) {
                // With thermalType "80" the amount title starts at column 38; otherwise it starts
                // at column 23.
                list.addAll(printCallback.buildPrintData(
                        new PrintCell(0, "下单时间", 10, 0),
                        new PrintCell(1, "赊账金额", 10, 38)
                ));
            } else {
                list.addAll(printCallback.buildPrintData(
                        new PrintCell(0,"下单时间", 10, 0),
                        new PrintCell(1,"赊账金额", 9, 23)
                ));
            }
        }
        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        if (refundItems != null) {
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            BeRefundItem item;
            // Each order is followed by a dashed separator, including the last one.
            for (int i = 0; i < refundItems.size(); i++) {
                item = refundItems.get(i);
                //超微型打印机特征
                if (isCompactPrinter) {
                    // In the compact row the amount carries a 元 suffix; the other layouts print it
                    // bare.
                    list.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, item.getOrderSn(), halfWidth, 0),
                            new PrintCell(0, DateUtil.formatMillisString(item.getAddTime(), DateUtil.SECOND_FORMAT), quarterWidth, halfWidth),
                            new PrintCell(2, item.getOrderAmount() + "元", restWidth, printerInfo.getMaxLength()-restWidth)
                    )));
                    list.add(DataForSendToPrinterPos58.printAndFeedLine());
                } else {
                    list.add((item.getOrderSn() + "\n").getBytes(Charset.forName("GBK")));
                    if (StringUtils.isEquals(thermalType,"80")) {
                        list.addAll(printCallback.buildPrintData(
                                new PrintCell(0, DateUtil.formatMillisString(item.getAddTime(), DateUtil.SECOND_FORMAT), 30, 0),
                                new PrintCell(2, item.getOrderAmount(), 15, 31)
                        ));
                    } else {
                        list.addAll(printCallback.buildPrintData(
                                new PrintCell(0, DateUtil.formatMillisString(item.getAddTime(), DateUtil.SECOND_FORMAT), 20, 0),
                                new PrintCell(2, item.getOrderAmount(), 10, 21)
                        ));
                    }
                }
                list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            }
            //合计
            if (isCompactPrinter) {
                // The total comes from totalRefundAmount, which sums refundItems, rather than from
                // name. Compact printers also print it as Chinese capital money text.
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "总赊账金额:", 15, 0),
                        new PrintCell(2, totalRefundAmount()+"元",  printerInfo.getMaxLength()-15, 15)
                )));
                list.add(DataForSendToPrinterPos58.printAndFeedLine());
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "人民币大写:", 15, 0),
                        new PrintCell(2, ChineseMoneyConverter.toChineseMoney(totalRefundAmount()),  printerInfo.getMaxLength()-15, 15)
                )));
            } else {
                // Fixed widths are 18 + 30 for thermalType "80" and 12 + 20 otherwise.
                if (StringUtils.isEquals(thermalType,"80")) {
                    list.addAll(printCallback.buildPrintData(
                            new PrintCell(0, "总赊账金额:", 18, 0),
                            new PrintCell(2, totalRefundAmount(), 30, 18)
                    ));
                } else {
                    list.addAll(printCallback.buildPrintData(
                            new PrintCell(0, "总赊账金额:", 12, 0),
                            new PrintCell(2, totalRefundAmount(), 20, 12)
                    ));
                }
            }
            // 实际打印一行
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
        }

        //使用超微型打印机处理
        if(isCompactPrinter){
            list.add(buildFeedLine());
            list.add(HexBytes.emptyHexAlt());
        }else{
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            // 实际打印一行
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            // 加多空行便于撕纸
            list.add("\n\n\n\n\n".getBytes());
            // 切割
            list.add(HexBytes.cutCommand());
        }
        return list;
    }

    /**
     * 退款金额总和
     *
     * @return 退款金额总和
     */
    public String totalRefundAmount() {
        // Adds each order amount to the running total through MoneyFormat.add2, then formats the
        // result with NumberParser.formatTwoDecimals. An empty list gives the formatted value of
        // 0, and amounts 12.5 and 3.2 give 15.7 before formatting.
        double total = 0;
        for (int i = 0; i < refundItems.size(); i++) {
            total = MoneyFormat.add2(total, NumberParser.toDouble(refundItems.get(i).getOrderAmount())).doubleValue();
        }
        return NumberParser.formatTwoDecimals(total);
    }

    /**
     * Stores the debt rows, the total string and the credit date, and switches to the debt
     * receipt.
     */
    public void setDebtData(ArrayList<BeCteditItem> items, String total, String date) {
        debtItems=items;
        name = total;
        this.date = date;
        creditMode=true;
    }

    /**
     * Stores the order list and the total string, and switches to the credit-record receipt. The
     * string is only printed as title text, and date keeps whatever value it had.
     */
    public void setRefundData(ArrayList<BeRefundItem> items, String totalRefundAmount) {
        refundItems=items;
        name = totalRefundAmount;
        creditMode=false;
    }

    @Override
    public List<byte[]> processDataBeforeSend() {
        // Chooses the builder from the last setter called. The list is rebuilt on every call, with
        // the print time taken at that moment.
        if (creditMode) {
            return buildDebtReceipt();
        };
        return buildRefundReceipt();
    }
}
