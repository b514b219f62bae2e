/*
 * Turns one or more order records into a single list of ESC/POS byte commands for a Bluetooth
 * receipt printer, laying out one slip per order. Callers first set the orders with setOrder or
 * setOrders, optionally call setSkipGoodsLine, then call processDataBeforeSend. For each order it
 * emits, in order: a title, the order details, an optional note, a goods table, the amount lines,
 * an optional erase reason, a contact block and a footer. The layout branches on the inherited
 * isCompactPrinter flag and on thermalType "80", and printerInfo.getMaxLength drives the rule
 * lengths and column widths.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoods;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterOrder;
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

/**
 * printer, printerInfo, printCallback, isCompactPrinter, thermalType, lineCount and the
 * append/enlarge helpers are not declared here, so they come from BasePrintData; this class adds
 * only the order list and the separator flag.
 */
public class OutboundOrderPrinter extends BasePrintData {

    /**
     * Starts as an empty list, so calling processDataBeforeSend before any setter returns an empty
     * byte list.
     */
    private List<BePrinterOrder> orders = new ArrayList<>();
    // 为 true 时每个商品后打印分隔线，否则只在列表末尾打印一条
    private boolean skipGoodsLine;

    public OutboundOrderPrinter(BluetoothPrinter printer, BePrinterInfo printerInfo) {
        super(printer, printerInfo);
    }


    /**
     * Replaces any earlier list with a new one-element list. A null order is added as is, and the
     * first getter call on it in processDataBeforeSend throws a NullPointerException.
     */
    public void setOrder(BePrinterOrder order) {

        this.orders = new ArrayList<>();
        this.orders.add(order);
    }

    public void setOrders(List<BePrinterOrder> orders) {
        // Keeps the caller's list itself rather than a copy; a later setOrder replaces it with a
        // new list. Null becomes an empty list, which yields an empty byte list.
        this.orders = orders;
        if (this.orders == null) this.orders = new ArrayList<>();
    }

    public void setSkipGoodsLine(boolean skipGoodsLine) {
        this.skipGoodsLine = skipGoodsLine;
    }

    /**
     * Builds the whole print job in memory and sends nothing itself. Every order gets its own
     * header and footer, so several orders become consecutive slips in one job. Each style command
     * is switched off again right after the text it applies to, because printer modes carry over
     * to later bytes.
     */
    @Override
    public List<byte[]> processDataBeforeSend() {
        List<byte[]> list = new ArrayList<>();
        // Sets the library's charset name once per call before any command is built. Text is still
        // encoded explicitly with GBK below, so Chinese labels do not depend on the platform
        // default charset.
        DataForSendToPrinterPos58.setCharsetName("gbk");

        for (BePrinterOrder order : orders) {
            // 开始标题样式
            lineCount = 0;
            // Resets alignment to left at the start of each order, so a centred state left by an
            // earlier order cannot carry into this slip.
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            // In compact mode the title stays left-aligned, uses the shop name plus a fixed
            // suffix, and goes through appendLinesBytes with a count of 2 rather than
            // appendLineBytes.
            if (isCompactPrinter) { // 紧凑模式
                list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
                list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
                list.add(appendLinesBytes((order.getShopName() + "-出库单\n").getBytes(Charset.forName("GBK")), 2));
                list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
                list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
                list.add(appendLineBytes("\n".getBytes()));
            } else {
                // In non-compact mode the shop name is framed by two star rules of full width and
                // centred, and the alignment is set back to left before the rules continue.
                list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
                // 打开粗体 打开倍数
                list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
                list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
                // 居中
                list.add(DataForSendToPrinterPos58.selectAlignment(1));
                list.add((order.getShopName() + "\n").getBytes(Charset.forName("GBK")));
                list.add(DataForSendToPrinterPos58.selectAlignment(0));
                // 关闭倍数和粗体
                list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
                list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
                list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            }

            list.add(appendLineBytes(("流水号:" + order.getOrderSn() + "\n").getBytes(Charset.forName("GBK"))));
            // 字体加粗
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));

            // The customer line is built once. On 80 mm paper (thermalType "80") it is passed
            // through enlarge, otherwise it is added unchanged. In both cases it is printed bold,
            // because bold is turned on just before and off just after.
            byte[] customerBytes = appendLineBytes(("下单人:" + order.getCustomerName() + "\n").getBytes(Charset.forName("GBK")));
            if (StringUtils.isEquals(thermalType, "80")) {
                list.addAll(enlarge(customerBytes));
            } else {
                list.add(customerBytes);
            }
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));

            // The print time is taken when the byte list is built, not when the bytes reach the
            // printer.
            list.add(appendLineBytes(("下单时间:" + DateUtil.toFullDateTime(order.getAddTime()) + "\n").getBytes(Charset.forName("GBK"))));
            list.add(appendLineBytes(("打票时间:" + DateUtil.getNowString() + "\n").getBytes(Charset.forName("GBK"))));
            // The note block appears only for a non-empty postscript. Both branches set underline
            // mode 2 for ASCII and Chinese text, and the non-compact branch also adds bold and
            // character size 1; every mode is reset afterwards.
            if (!StringUtils.isEmpty(order.getPostscript())) {
                if (isCompactPrinter) {
                    list.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(2));
                    list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharUnderLineModel(2));
                    list.add(appendLinesBytes(("留言:" + order.getPostscript() + "\n").getBytes(Charset.forName("GBK")), 1));
                    list.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(0));
                    list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharUnderLineModel(0));
                } else {
                    list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
                    list.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(2));
                    list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharUnderLineModel(2));
                    list.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                    list.add(("留言:" + order.getPostscript() + "\n").getBytes(Charset.forName("GBK")));
                    list.add(DataForSendToPrinterPos58.selectCharacterSize(0));
                    list.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(0));
                    list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharUnderLineModel(0));
                    list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
                }
            }

            list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            // Column widths are 50%, 15% and 15% of the line, truncated, and the fourth column
            // takes the remainder, so the four widths always add up to maxLength. For example, 32
            // gives 16, 4 (from 4.8), 4 and 8, and 48 gives 24, 7, 7 and 10. Each PrintCell's last
            // argument is the running sum of the widths before it.
            int lenFirst = (int) (printerInfo.getMaxLength() * 0.5);
            int lenSecond = (int) (printerInfo.getMaxLength() * 0.15);
            int lenThird = (int) (printerInfo.getMaxLength() * 0.15);
            int lenFourth = printerInfo.getMaxLength() - lenFirst - lenSecond - lenThird;
            if (isCompactPrinter) {
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(1, "品名", lenFirst, 0),
                        new PrintCell(1, "数量", lenSecond, lenFirst),
                        new PrintCell(1, "单价", lenThird, lenFirst + lenSecond),
                        new PrintCell(1, "金额", lenFourth, lenFirst + lenSecond + lenThird)
                )));
            } else if (StringUtils.isEquals(thermalType, "80")) {
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(1, "品名", lenFirst, 0),
                        new PrintCell(1, "数量", lenSecond, lenFirst),
                        new PrintCell(1, "单价", lenThird, lenFirst + lenSecond),
                        new PrintCell(1, "金额", lenFourth, lenFirst + lenSecond + lenThird)
                )));
            } else {
                // Any other width uses fixed columns of 12, 6, 6 and 8, which start at 0, 12, 18
                // and 24 and fill 32 characters whatever maxLength is. The result is also not
                // wrapped in appendOneLine.
                list.addAll(printCallback.buildPrintData(
                        new PrintCell(1, "品名", 12, 0),
                        new PrintCell(1, "数量", 6, 12),
                        new PrintCell(1, "单价", 6, 18),
                        new PrintCell(1, "金额", 8, 24)
                ));
            }

            list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

            // A null goods list skips the whole table body together with all amount lines, so the
            // slip goes straight from the header rule to the closing rule and contact block.
            if (order.getOrderGoodsList() != null) {
                list.add(DataForSendToPrinterPos58.selectAlignment(0));
                for (BePrinterGoods printer_goods : order.getOrderGoodsList()) {
                    // The proportional row adds the 元 suffix to price and subtotal. It is used
                    // only in compact mode and, enlarged, on 80 mm paper; the last branch rebuilds
                    // the row with the fixed 12/6/6/8 widths and no suffix.
                    ArrayList<byte[]> oneLine = appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, printer_goods.getGoodsName(), lenFirst, 0),
                            new PrintCell(1, printer_goods.getNowGoodsNumber(), lenSecond, lenFirst),
                            new PrintCell(1, printer_goods.getNowGoodsPrice() + "元", lenThird, lenFirst + lenSecond),
                            new PrintCell(1, printer_goods.getSubtotal() + "元", lenFourth, lenFirst + lenSecond + lenThird)
                    ));
                    if (isCompactPrinter) {
                        list.addAll(oneLine);
                    } else if (StringUtils.isEquals(thermalType, "80")) {
                        list.addAll(enlargeAll(oneLine));
                    } else {
                        list.addAll(printCallback.buildPrintData(
                                new PrintCell(0, printer_goods.getGoodsName(), 12, 0),
                                new PrintCell(1, printer_goods.getNowGoodsNumber(), 6, 12),
                                new PrintCell(1, printer_goods.getNowGoodsPrice(), 6, 18),
                                new PrintCell(1, printer_goods.getSubtotal(), 8, 24)
                        ));
                    }
                    // Goods flagged with NumByDzc "1" get an extra line holding getWeightStr below
                    // their row.
                    if (StringUtils.isEquals(printer_goods.getNumByDzc(), "1")) {
                        list.add(appendLineBytes((printer_goods.getWeightStr() + "\n").getBytes(Charset.forName("GBK"))));
                    }
                    // With skipGoodsLine true a rule follows every goods row; otherwise a single
                    // rule follows the last row (the check after the loop). Exactly one of the two
                    // paths runs.
                    if (skipGoodsLine) {
                        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
                    }
                }

                if (!skipGoodsLine) {
                    list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
                }
                // The quantity total is the number of entries in the goods list, not the sum of
                // their quantities. For example, two rows with quantities 3 and 5 print 2.
                if (isCompactPrinter) {
                    list.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, "数量合计:", 12, 0),
                            new PrintCell(2, "" + order.getOrderGoodsList().size(), printerInfo.getMaxLength() - 12, 12)
                    )));
                } else {
                    // When isSumMax is set, the summary line is printed at character size 1 and
                    // the size is reset to 0 right after, so only that line is enlarged. The
                    // deposit, shipping and erase lines below follow the same pattern.
                    if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                    list.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, "数量合计:", 12, 0),
                            new PrintCell(2, "" + order.getOrderGoodsList().size(), printerInfo.getMaxLength() - 12, 12)
                    )));
                    if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(0));
                }
                list.add(DataForSendToPrinterPos58.printAndFeedLine());

                // Stays 0 unless the deposit flag is exactly "1", so a deposit is added to the
                // total only when its line was printed.
                double depositAmount = 0;
                if (StringUtils.isEquals("1", order.getDepositFlag())) {
                    if (isCompactPrinter) {
                        list.addAll(appendOneLine(printCallback.buildPrintData(
                                new PrintCell(0, "押金:", 10, 0),
                                new PrintCell(2, order.getDepositAmount() + "元", printerInfo.getMaxLength() - 10, 10)
                        )));
                    } else {
                        if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                        list.addAll(printCallback.buildPrintData(
                                new PrintCell(0, "押金:", 12, 0),
                                new PrintCell(2, "" + order.getDepositAmount(), printerInfo.getMaxLength() - 12, 12)
                        ));
                        if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(0));
                    }

                    // The deposit is printed as the raw string but parsed here for the total; only
                    // a parsed value above 0 changes the total below.
                    depositAmount = NumberParser.toDouble(order.getDepositAmount());
                    list.add(DataForSendToPrinterPos58.printAndFeedLine());
                }
                // The shipping fee line is printed for every order that has a goods list, even
                // when the fee is zero or empty.
                if (isCompactPrinter) { // 紧凑模式
                    list.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, "配送费:", 10, 0),
                            new PrintCell(2, order.getShippingFee() + "元", printerInfo.getMaxLength() - 10, 10)
                    )));
                } else {
                    if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                    list.addAll(printCallback.buildPrintData(
                            new PrintCell(0, "配送费:", 12, 0),
                            new PrintCell(2, "" + order.getShippingFee(), printerInfo.getMaxLength() - 12, 12)
                    ));
                    if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(0));
                }


                list.add(DataForSendToPrinterPos58.printAndFeedLine());

                // The erase line appears only when the erase amount parses to a non-zero value.
                // The amount is printed only and is not subtracted from the total here.
                if (NumberParser.toDouble(order.getEraseAmount()) != 0) {
                    if (isCompactPrinter) {
                        list.addAll(appendOneLine(printCallback.buildPrintData(
                                new PrintCell(0, "抹零:", 10, 0),
                                new PrintCell(2, order.getEraseAmount() + "元", printerInfo.getMaxLength() - 10, 10)
                        )));
                    } else {
                        if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                        list.addAll(printCallback.buildPrintData(
                                new PrintCell(0, "抹零:", 12, 0),
                                new PrintCell(2, "" + order.getEraseAmount(), printerInfo.getMaxLength() - 12, 12)
                        ));
                        if (printerInfo.isSumMax()) list.add(DataForSendToPrinterPos58.selectCharacterSize(0));
                    }
                    list.add(DataForSendToPrinterPos58.printAndFeedLine());
                }

                // With a deposit, the total is orderAmount plus deposit through MoneyFormat.add2,
                // turned into a double and then a string, so a sum of 120.50 prints as 120.5.
                // Without a deposit, the order amount string is printed exactly as received.
                String orderTotal;
                if (depositAmount > 0) {
                    orderTotal = "" + MoneyFormat.add2(NumberParser.toDouble(order.getOrderAmount()), depositAmount).doubleValue();
                } else {
                    orderTotal = order.getOrderAmount();
                }
                if (isCompactPrinter) {
                    list.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, "合计:", 10, 0),
                            new PrintCell(2, orderTotal + "元", printerInfo.getMaxLength() - 10, 10)
                    )));
                    list.add(DataForSendToPrinterPos58.printAndFeedLine());

                    // Only compact mode adds the amount in Chinese capital numerals, converted
                    // from the same orderTotal string that the total line shows.
                    list.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, "人民币大写:", 12, 0),
                            new PrintCell(2, ChineseMoneyConverter.toChineseMoney(orderTotal), printerInfo.getMaxLength() - 12, 12)
                    )));
                } else {
                    // The total lines, including the size commands, are collected in their own
                    // list so that on 80 mm paper enlargeAll can act on the whole block at once.
                    ArrayList<byte[]> totalLines = new ArrayList<>();
                    if (printerInfo.isSumMax()) totalLines.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                    totalLines.addAll(printCallback.buildPrintData(
                            new PrintCell(0, "合计:", 10, 0),
                            new PrintCell(2, orderTotal, printerInfo.getMaxLength() - 10, 10)
                    ));

                    if (printerInfo.isSumMax()) totalLines.add(DataForSendToPrinterPos58.selectCharacterSize(0));
                    if (StringUtils.isEquals(thermalType, "80")) {
                        list.addAll(enlargeAll(totalLines));
                    } else {
                        list.addAll(totalLines);
                    }
                }
                list.add(DataForSendToPrinterPos58.printAndFeedLine());
            }
            // Compact slips close the amount section with a dash rule through appendLineBytes; the
            // others use a star rule added directly.
            if (isCompactPrinter) {
                list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            } else {
                list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            }
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            // Underline mode 2 is switched on before the erase reason and stays on until the reset
            // below, so the reason line and the rule after it print underlined.
            list.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(2));
            if (!StringUtils.isEmpty(order.getEraseReason())) {
                list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
                list.add(appendLineBytes(("抹零原因:" + order.getEraseReason() + "\n\n").getBytes(Charset.forName("GBK"))));
                list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
                if (isCompactPrinter) {
                    list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
                } else {
                    list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
                }
            }

            list.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(0));
            // The contact block prints whatever the getters return. A null field therefore shows
            // as the text "null" after its label, through string concatenation.
            list.add(appendLineBytes(("供应商:" + order.getContactPerson() + "\n").getBytes(Charset.forName("GBK"))));
            list.add(appendLineBytes(("电话:" + order.getContactPhone() + "\n").getBytes(Charset.forName("GBK"))));
            list.add(appendLineBytes(("地址:" + order.getShopAddress() + "\n").getBytes(Charset.forName("GBK"))));

            // Compact slips end with a two-column line for the deliverer's and receiver's
            // signatures, placed at the same lenFirst split as the goods table, then a feed line
            // and HexBytes.emptyHexAlt. No cut command is added.
            if (isCompactPrinter) {
                list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "送货人:", lenFirst, 0),
                        new PrintCell(0, "收货人:", printerInfo.getMaxLength() - lenFirst, lenFirst)
                )));
                list.add(buildFeedLine());
                list.add(HexBytes.emptyHexAlt());
            } else {
                // Non-compact slips end with a centred, double-size greeting between star rules,
                // five blank lines and the HexBytes cut command, so each order's slip is separated
                // before the next one starts.
                list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
                list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
                list.add(DataForSendToPrinterPos58.selectAlignment(1));
                // 中文需要用GBK编码
                list.add("欢迎再次光临\n" .getBytes(Charset.forName("GBK")));
                list.add(DataForSendToPrinterPos58.selectAlignment(0));
                // 关闭倍数
                list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));

                list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
                list.add(DataForSendToPrinterPos58.printAndFeedLine());
                list.add("\n\n\n\n\n".getBytes());
                list.add(HexBytes.cutCommand());
            }
        }

        // A single list covers all orders in sequence, and it is empty when the order list is
        // empty.
        return list;
    }
}
