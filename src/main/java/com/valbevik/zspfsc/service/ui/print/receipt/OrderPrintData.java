/*
 * Builds the print job for an order's distribution slip. It prints a title with the shop name,
 * then the order serial, customer, order and print times, an optional postscript, a goods table,
 * the number of entries and the supplier's contact lines. The table has a spec column only when
 * priceMode is "1". Column widths scale with the printer's max line length on compact and "80"
 * thermal printers, while other thermal printers use fixed widths. Rows routed through the append
 * helpers feed lineCount, which compact printers use to pad to a page boundary; other printers end
 * with a closing banner, feed lines and a cut.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoods;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterOrder;
import com.valbevik.zspfsc.service.ui.print.bean.PrintCell;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.posprinter.HexBytes;
import com.valbevik.zspfsc.service.util.DateUtil;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos58;

/**
 * 订单打印
 */
public class OrderPrintData extends BasePrintData {

    /**
     * When true, a dashed line follows every goods row; otherwise a single line closes the table.
     */
    private boolean separateRows;
    /**
     * Only "1" adds the spec column; the default "0" lays out name, quantity and unit.
     */
    private String priceMode = "0";

    private BePrinterOrder order;

    public OrderPrintData(BluetoothPrinter printCallback, BePrinterInfo printerInfo) {
        super(printCallback, printerInfo);
    }

    @Override
    public List<byte[]> processDataBeforeSend() {
        List<byte[]> data = new ArrayList<>();
        // Sets the library's charset to GBK before any text is built, matching the GBK bytes
        // encoded by hand below.
        DataForSendToPrinterPos58.setCharsetName("GBK");

        data.add(DataForSendToPrinterPos58.selectAlignment(0));

        // Reset so buildFeedLine measures only this receipt.
        lineCount = 0;

        //titleCommand
        if (isCompactPrinter) {
            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));

            // Counted as 2 rows because the title is double height.
            data.add(appendLinesBytes((order.getShopName() + "-配货单\n").getBytes(Charset.forName("GBK")), 2));

            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            data.add(appendLineBytes("\n".getBytes()));
        } else {
            data.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));

            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            data.add(DataForSendToPrinterPos58.selectAlignment(1));

            // Non-compact titles put the shop name and the slip label on separate centred lines,
            // uncounted.
            data.add((order.getShopName() + "\n配货单\n").getBytes(Charset.forName("GBK")));

            data.add(DataForSendToPrinterPos58.selectAlignment(0));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));

            data.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }

        //orderSn
        data.add(appendLineBytes(("流水号:" + order.getOrderSn() + "\n").getBytes(Charset.forName("GBK"))));
        //customer and times
        data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
        // The customer name is cut at its first '[', so "abc[x]" prints as "abc"; with no bracket
        // indexOf gives -1 and the full name prints.
        int asterisk = order.getCustomerName().indexOf("[");
        data.add(appendLineBytes(("下单人:" + (asterisk > -1 ? order.getCustomerName().substring(0, asterisk) : order.getCustomerName()) + "\n").getBytes(Charset.forName("GBK"))));
        data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
        data.add(appendLineBytes(("下单时间:" + DateUtil.toFullDateTime(order.getAddTime()) + "\n").getBytes(Charset.forName("GBK"))));
        data.add(appendLineBytes(("打票时间:" + DateUtil.getNowString() + "\n").getBytes(Charset.forName("GBK"))));

        //postscript
        if (!StringUtils.isEmpty(order.getPostscript())) {
            // The postscript is printed underlined, and at size 1 on non-compact printers; both
            // settings are turned off again afterwards. It only prints when the postscript is
            // non-empty.
            data.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(2));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharUnderLineModel(2));
            if (isCompactPrinter) {
                data.add(appendLineBytes(("留言:" + order.getPostscript() + "\n\n").getBytes(Charset.forName("GBK"))));
            } else {
                data.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                data.add(("留言:" + order.getPostscript() + "\n\n").getBytes(Charset.forName("GBK")));
                data.add(DataForSendToPrinterPos58.selectCharacterSize(0));
            }
            data.add(DataForSendToPrinterPos58.selectOrCancelUnderlineModel(0));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharUnderLineModel(0));
        }

        data.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        // With width 48: name 24, spec 12, number (int) 7.2 = 7, and unit gets the remainder 48 -
        // 12 - 7 - 24 = 5. The unit cell starts at 48 - 5 = 43, which equals 24 + 12 + 7, so the
        // cells abut.
        int maxNameLength = (int) (printerInfo.getMaxLength() * 0.5);
        int maxSpecLength = (int) (printerInfo.getMaxLength() * 0.25);
        int maxNumLength = (int) (printerInfo.getMaxLength() * 0.15);
        int maxUnitLength = printerInfo.getMaxLength() - maxSpecLength - maxNumLength - maxNameLength;

        //column title
        boolean show = false;
        // In spec mode, show becomes true so the goods loop below uses the matching four-column
        // layout.
        if (StringUtils.isEquals("1", priceMode)) {
            if (isCompactPrinter) {
                data.addAll(
                        appendOneLine(
                                printCallback.buildPrintData(
                                        new PrintCell(0, "品名", maxNameLength, 0),
                                        new PrintCell(0, "规格", maxSpecLength, maxNameLength),
                                        new PrintCell(1, "数量", maxNumLength, maxNameLength + maxSpecLength),
                                        new PrintCell(1, "单位", maxUnitLength, printerInfo.getMaxLength() - maxUnitLength)
                                )));
            } else if (StringUtils.isEquals(thermalType, "80")) {
                data.addAll(
                        appendOneLine(
                                printCallback.buildPrintData(
                                        new PrintCell(0, "品名", maxNameLength, 0),
                                        new PrintCell(0, "规格", maxSpecLength, maxNameLength),
                                        new PrintCell(1, "数量", maxNumLength, maxNameLength + maxSpecLength),
                                        new PrintCell(1, "单位", maxUnitLength, printerInfo.getMaxLength() - maxUnitLength)
                                )));
            } else {
                // Other thermal types use fixed offsets and widths, and this header row is not
                // counted in lineCount.
                data.addAll(
                        printCallback.buildPrintData(
                                new PrintCell(0, "品名", 5, 4),
                                new PrintCell(0, "规格", 5, 15),
                                new PrintCell(1, "数量", 7, 20),
                                new PrintCell(1, "单位", 5, 27)
                        ));
            }
            show = true;
        } else {
            // Without spec, the name widens to 75%: width 48 gives 36, and unit gets 48 - 7 - 36 =
            // 5, still starting right after the number at 43.
            maxNameLength = (int) (printerInfo.getMaxLength() * 0.75);
            maxUnitLength = printerInfo.getMaxLength() - maxNumLength - maxNameLength;
            if (isCompactPrinter) {
                maxNameLength = (int) (printerInfo.getMaxLength() * 0.75);
                maxUnitLength = printerInfo.getMaxLength() - maxNumLength - maxNameLength;
                data.addAll(
                        appendOneLine(
                                printCallback.buildPrintData(
                                        new PrintCell(0, "品名", maxNameLength, 0),
                                        new PrintCell(1, "数量", maxNumLength, maxNameLength),
                                        new PrintCell(1, "单位", maxUnitLength, printerInfo.getMaxLength() - maxUnitLength)
                                )));
            } else if (StringUtils.isEquals(thermalType, "80")) {
                data.addAll(
                        appendOneLine(
                                printCallback.buildPrintData(
                                        new PrintCell(0, "品名", maxNameLength, 0),
                                        new PrintCell(1, "数量", maxNumLength, maxNameLength),
                                        new PrintCell(1, "单位", maxUnitLength, printerInfo.getMaxLength() - maxUnitLength)
                                )));
            } else {
                // Fixed three-column header for other thermal types, also not counted.
                data.addAll(
                        printCallback.buildPrintData(
                                new PrintCell(0, "品名", 5, 4),
                                new PrintCell(1, "数量", 8, 15),
                                new PrintCell(1, "单位", 9, 23)
                        ));
            }
        }
        data.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        //column value
        List<BePrinterGoods> goodsList = order.getOrderGoodsList();
        // A null goods list skips the whole table body, the separator after it and the entries
        // total.
        if (goodsList != null) {
            data.add(DataForSendToPrinterPos58.selectAlignment(0));
            for (BePrinterGoods orderGoods : goodsList) {

                if (show) {
                    // Built and counted through appendOneLine before a layout is chosen, so each
                    // goods entry adds one to lineCount even when the fixed-width branch prints a
                    // different row.
                    ArrayList<byte[]> cells = appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, orderGoods.getGoodsName(), maxNameLength, 0),
                            new PrintCell(0, orderGoods.getSpec(), maxSpecLength, maxNameLength),
                            new PrintCell(1, orderGoods.getNowGoodsNumber(), maxNumLength, maxNameLength + maxSpecLength),
                            new PrintCell(1, orderGoods.getUnit(), maxUnitLength, printerInfo.getMaxLength() - maxUnitLength)
                    ));

                    if (isCompactPrinter) {
                        data.addAll(cells);
                    } else if (StringUtils.isEquals(thermalType, "80")) {
                        // "80" thermal printers print each row at character size 1, then return to
                        // 0.
                        data.addAll(enlargeAll(cells));
                    } else {
                        // Fixed widths 14 + 7 + 6 + 5 fill 32 columns from offset 0.
                        data.addAll(printCallback.buildPrintData(
                                new PrintCell(0, orderGoods.getGoodsName(), 14, 0),
                                new PrintCell(0, orderGoods.getSpec(), 7, 14),
                                new PrintCell(1, orderGoods.getNowGoodsNumber(), 6, 21),
                                new PrintCell(1, orderGoods.getUnit(), 5, 27)
                        ));
                    }
                } else {
                    ArrayList<byte[]> cells = appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, orderGoods.getGoodsName(), maxNameLength, 0),
                            new PrintCell(1, orderGoods.getNowGoodsNumber(), maxNumLength, maxNameLength),
                            new PrintCell(1, orderGoods.getUnit(), maxUnitLength, printerInfo.getMaxLength() - maxUnitLength)
                    ));

                    if (isCompactPrinter) {
                        data.addAll(cells);
                    } else if (StringUtils.isEquals(thermalType, "80")) {
                        data.addAll(enlargeAll(cells));
                    } else {
                        // Fixed widths 15 + 8 + 9 likewise fill 32 columns.
                        data.addAll(printCallback.buildPrintData(
                                new PrintCell(0, orderGoods.getGoodsName(), 15, 0),
                                new PrintCell(1, orderGoods.getNowGoodsNumber(), 8, 15),
                                new PrintCell(1, orderGoods.getUnit(), 9, 23)
                        ));
                    }
                }

                // Entries with numByDzc "1" get an extra counted line with their weight text.
                if (StringUtils.isEquals(orderGoods.getNumByDzc(), "1"))
                    data.add(appendLineBytes((orderGoods.getWeightStr() + "\n").getBytes(Charset.forName("GBK"))));

                // Each per-row separator is counted.
                if (separateRows) {
                    data.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
                }
            }
            // Without per-row separators, one dashed line closes the table.
            if (!separateRows) {
                data.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            }

            if (isCompactPrinter) {
                // The total is the number of goods entries in the list, not a sum of quantities;
                // the label cell takes 12 columns and the value takes the rest.
                data.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "种类合计", 12, 0),
                        new PrintCell(2, "" + goodsList.size(), printerInfo.getMaxLength() - 12, 12)
                )));
            } else {
                // On non-compact printers, isSumMax prints the total at size 1 and restores size 0
                // after it.
                if (printerInfo.isSumMax())
                    data.add(DataForSendToPrinterPos58.selectCharacterSize(1));
                data.addAll(printCallback.buildPrintData(
                        new PrintCell(0, "种类合计", 12, 0),
                        new PrintCell(2, "" + goodsList.size(), printerInfo.getMaxLength() - 12, 12)
                ));
                if (printerInfo.isSumMax())
                    data.add(DataForSendToPrinterPos58.selectCharacterSize(0));
            }

            //feed lines
            data.add(DataForSendToPrinterPos58.printAndFeedLine());
        }


        // Compact printers get a counted dashed line here; others get an uncounted starred line.
        if (isCompactPrinter)
            data.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        else
            data.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));

        //供应商
        data.add(DataForSendToPrinterPos58.selectAlignment(0));
        // All three supplier contact lines are counted.
        data.add(appendLineBytes(("供应商:" + order.getContactPerson() + "\n").getBytes(Charset.forName("GBK"))));
        data.add(appendLineBytes(("电话:" + order.getContactPhone() + "\n").getBytes(Charset.forName("GBK"))));
        data.add(appendLineBytes(("地址:" + order.getShopAddress() + "\n").getBytes(Charset.forName("GBK"))));

        // The final dashed line is counted before buildFeedLine so the padding includes it;
        // HexBytes.emptyHexAlt follows.
        if (isCompactPrinter) {
            data.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            data.add(buildFeedLine());
            data.add(HexBytes.emptyHexAlt());
        } else {
            data.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            data.add(DataForSendToPrinterPos58.selectAlignment(1));

            // Closing banner, centred at double width.
            data.add("欢迎再次光临\n".getBytes(Charset.forName("GBK")));

            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            data.add(DataForSendToPrinterPos58.selectAlignment(0));

            data.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));

            //feed lines
            data.add(DataForSendToPrinterPos58.printAndFeedLine());
            // Five blank lines after printAndFeedLine advance the paper before the cut command.
            data.add("\n\n\n\n\n".getBytes());

            //cut
            data.add(HexBytes.cutCommand());
        }

        return data;
    }

    /**
     * Must be called before processDataBeforeSend, which dereferences order throughout; priceMode
     * replaces the default and selects the column layout.
     */
    public void setOrder(BePrinterOrder order, String priceMode) {
        this.order = order;
        this.priceMode = priceMode;
    }

    public void setSeparateRows(boolean separateRows) {
        this.separateRows = separateRows;
    }
}
