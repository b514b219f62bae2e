/*
 * Builds the byte stream for a thermal-printer goods list as an ordered list of byte arrays,
 * mixing ESC/POS style commands from DataForSendToPrinterPos58 with GBK-encoded text. A caller
 * first stores the content with setReceiptInfo, optionally switches setStockMode, and then
 * processDataBeforeSend picks either the full goods receipt or the shorter stock list. Both
 * builders follow the same order: header with title, print time, column headings, one block per
 * goods item, then address, phone and supplier, then a footer. Layout branches on the inherited
 * isCompactPrinter flag and on thermalType "80", and each build starts by resetting the inherited
 * lineCount.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoodsInfo;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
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
 * 热敏打印机打印商品清单
 *
 */
public class GoodsReceiptPrinter extends BasePrintData {

    /**
     * Set only by setReceiptInfo; if it was never called, the string concatenations below print
     * the literal text "null".
     */
    private String title;
    private String address;
    private String phone;
    private String supplier;
    /**
     * Starts as an empty list, but setReceiptInfo can replace it with null, so both builders check
     * for null before looping.
     */
    private List<BePrinterGoodsInfo> goods = new ArrayList<>();
    //盘点模式
    private boolean stockMode;

    /**
     * Both arguments go to BasePrintData unchanged; this class keeps no copy of its own.
     */
    public GoodsReceiptPrinter(BluetoothPrinter printCallback, BePrinterInfo contentType) {
        super(printCallback, contentType);
    }

    /**
     * Full goods receipt: each item shows name, shop price, unit, goods number, purchase price and
     * stock, either on one compact row or spread over two rows.
     */
    public List<byte[]> buildReceipt() {
        // Resets the inherited counter so a second build of the same object does not continue from
        // the previous receipt's count.
        lineCount = 0;
        List<byte[]> itemList = new ArrayList<>();
        //init
        DataForSendToPrinterPos58.setCharsetName("GBK");

        //头部 居中
        itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
        // Compact printers get a bold, double-size title passed through appendLinesBytes with a
        // count of 2; other printers frame a centred title with star lines.
        if (isCompactPrinter) {
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            itemList.add(appendLinesBytes((title + "\n").getBytes(Charset.forName("GBK")), 2));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            // Style commands are switched off before this blank line so the rest of the receipt
            // prints at normal size.
            itemList.add(appendLineBytes("\n".getBytes()));
        } else {
            // Star line sized to printerInfo.getMaxLength(), so its width follows the configured
            // character count.
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            itemList.add(DataForSendToPrinterPos58.selectAlignment(1));
            itemList.add((title + "\n").getBytes(Charset.forName("GBK")));
            // Alignment goes back to left and double size and bold go off before the closing star
            // line, otherwise every later line would keep the title style.
            itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }

        // 当前时间
        itemList.add(appendLineBytes(("打印时间:" + DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT) + "\n").getBytes(Charset.forName("GBK"))));
        //商品信息
        itemList.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        // Six column widths as fractions of the line; for a max length of 32 they are 10, 3, 3, 6,
        // 3 and the rest.
        int col1 = (int) (printerInfo.getMaxLength() * 0.32);
        int col2 = (int) (printerInfo.getMaxLength() * 0.12);
        int col3 = (int) (printerInfo.getMaxLength() * 0.12);
        int col4 = (int) (printerInfo.getMaxLength() * 0.20);
        int col5 = (int) (printerInfo.getMaxLength() * 0.12);
        // The last column takes whatever the truncating casts left over, so the widths always add
        // up to the full line; for 32 that is 32 - 25 = 7.
        int col6 = printerInfo.getMaxLength() - col1 - col2 - col3 - col4 - col5;

        if (isCompactPrinter) {
            // Compact headings fit on one row; each cell's offset is the sum of the widths before
            // it, and maxLength - col6 gives the same offset for the last cell.
            itemList.addAll(appendOneLine(printCallback.buildPrintData(
                    new PrintCell(0, "名称", col1, 0),
                    new PrintCell(1, "单价", col2, col1),
                    new PrintCell(1, "单位", col3, col1 + col2),
                    new PrintCell(0, "编码", col4, col1 + col2 + col3),
                    new PrintCell(1, "进价", col5, col1 + col2 + col3 + col4),
                    new PrintCell(1, "库存", col6, printerInfo.getMaxLength() - col6)
            )));
        } else if (StringUtils.isEquals(thermalType, "80")) {
            // 80 type uses fixed widths 24 + 15 + 9 = 48 and splits the six headings over two rows
            // of three.
            itemList.addAll(printCallback.buildPrintData(
                    new PrintCell(0, "名称", 24, 0),
                    new PrintCell(1, "单价", 15, 24),
                    new PrintCell(1, "单位", 9, 24 + 15)
            ));
            itemList.addAll(printCallback.buildPrintData(
                    new PrintCell(0, "编码", 24, 0),
                    new PrintCell(1, "进价", 15, 24),
                    new PrintCell(1, "库存", 9, 24 + 15)
            ));
        } else {
            // Any other non-compact type uses 15 + 11 + 6 = 32 columns, again over two rows.
            itemList.addAll(printCallback.buildPrintData(
                    new PrintCell(0, "名称", 15, 0),
                    new PrintCell(1, "单价", 11, 15),
                    new PrintCell(1, "单位", 6, 15 + 11)
            ));
            itemList.addAll(printCallback.buildPrintData(
                    new PrintCell(0, "编码", 15, 0),
                    new PrintCell(1, "进价", 11, 15),
                    new PrintCell(1, "库存", 6, 15 + 11)
            ));
        }

        itemList.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        // With a null list only the headings print; an empty list prints no item rows.
        if (goods != null) {
            // Left alignment is set again before the item rows.
            itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
            for (BePrinterGoodsInfo bean : goods) {
                // Item cells reuse the heading widths so values line up under their headings; only
                // the compact row appends "元" to both prices.
                if (isCompactPrinter) {
                    itemList.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), col1, 0),
                            new PrintCell(1, bean.getShopPrice() + "元", col2, col1),
                            new PrintCell(1, bean.getUnit(), col3, col1 + col2),
                            new PrintCell(0, bean.getGoodsNumber(), col4, col1 + col2 + col3),
                            new PrintCell(1, bean.getPurchasePrice() + "元", col5, col1 + col2 + col3 + col4),
                            new PrintCell(1, bean.getStock(), col6, printerInfo.getMaxLength() - col6)
                    )));
                } else if (StringUtils.isEquals(thermalType, "80")) {
                    // First row holds name, shop price and unit, the second row holds goods
                    // number, purchase price and stock, matching the two heading rows.
                    itemList.addAll(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), 24, 0),
                            new PrintCell(1, bean.getShopPrice(), 15, 24),
                            new PrintCell(1, bean.getUnit(), 9, 24 + 15)
                    ));
                    itemList.addAll(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsNumber(), 24, 0),
                            new PrintCell(1, bean.getPurchasePrice(), 15, 24),
                            new PrintCell(1, bean.getStock(), 9, 24 + 15)
                    ));
                } else {
                    itemList.addAll(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), 15, 0),
                            new PrintCell(1, bean.getShopPrice(), 11, 15),
                            new PrintCell(1, bean.getUnit(), 6, 15 + 11)
                    ));
                    itemList.addAll(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsNumber(), 15, 0),
                            new PrintCell(1, bean.getPurchasePrice(), 11, 15),
                            new PrintCell(1, bean.getStock(), 6, 15 + 11)
                    ));
                }
            }

        }

        // Closing separator: a dashed line on compact printers, a star line elsewhere.
        if (isCompactPrinter) {
            itemList.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        } else {
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }

        //配送信息
        itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
        // Each delivery line is encoded as GBK so Chinese labels and values print correctly.
        itemList.add(appendLineBytes(("地址:" + address + "\n").getBytes(Charset.forName("GBK"))));
        itemList.add(appendLineBytes(("电话:" + phone + "\n").getBytes(Charset.forName("GBK"))));
        itemList.add(appendLineBytes(("供应商:" + supplier + "\n").getBytes(Charset.forName("GBK"))));

        //底部
        if (isCompactPrinter) {
            itemList.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            // Compact footer ends with buildFeedLine and HexBytes.emptyHexAlt and has no greeting.
            itemList.add(buildFeedLine());
            itemList.add(HexBytes.emptyHexAlt());
        } else {
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            itemList.add(DataForSendToPrinterPos58.selectAlignment(1));
            itemList.add("欢迎再次光临\n".getBytes(Charset.forName("GBK")));
            itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            // Non-compact footer: centred double-size greeting, closing star line, then a
            // print-and-feed command, five blank lines and the bytes from HexBytes.cutCommand.
            itemList.add(DataForSendToPrinterPos58.printAndFeedLine());
            // Holds only newline characters, so the default encoding is used here instead of GBK.
            itemList.add("\n\n\n\n\n".getBytes());
            itemList.add(HexBytes.cutCommand());
        }

        return itemList;
    }

    /**
     * Stock list: each item shows only name, stock and unit on a single row, with a dashed line
     * after every item.
     */
    public List<byte[]> buildStockReceipt() {
        lineCount = 0;
        List<byte[]> itemList = new ArrayList<>();
        //init
        DataForSendToPrinterPos58.setCharsetName("gbk");
        // Alignment is set before the header branch, so the compact title also starts left
        // aligned.
        itemList.add(DataForSendToPrinterPos58.selectAlignment(0));

        //头部 居中
        if (isCompactPrinter) {
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            itemList.add(appendLinesBytes((title + "\n").getBytes(Charset.forName("GBK")), 2));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            itemList.add(appendLineBytes("\n".getBytes()));
        } else {
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            itemList.add(DataForSendToPrinterPos58.selectAlignment(1));
            itemList.add((title + "\n").getBytes(Charset.forName("GBK")));
            itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }

        // 当前时间
        itemList.add(appendLineBytes(("打印时间:" + DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT) + "\n").getBytes(Charset.forName("GBK"))));
        //商品信息
        itemList.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        // Three columns at 60%, 20% and the rest; for 32 characters that gives 19, 6 and 7, for 48
        // it gives 28, 9 and 11.
        int col1 = (int) (printerInfo.getMaxLength() * 0.6);
        int col2 = (int) (printerInfo.getMaxLength() * 0.2);
        int col3 = printerInfo.getMaxLength() - col1 - col2;

        // The 80 type uses 24 + 15 + 9 = 48 columns and other non-compact types use 15 + 11 + 6 =
        // 32, each on one row.
        if (isCompactPrinter) {
            itemList.addAll(appendOneLine(printCallback.buildPrintData(
                    new PrintCell(0, "名称", col1, 0),
                    new PrintCell(1, "库存", col2, col1),
                    new PrintCell(1, "单位", col3, printerInfo.getMaxLength() - col3)
            )));
        } else if (StringUtils.isEquals(thermalType, "80")) {
            itemList.addAll(printCallback.buildPrintData(
                    new PrintCell(0, "名称", 24, 0),
                    new PrintCell(1, "库存", 15, 24),
                    new PrintCell(1, "单位", 9, 24 + 15)
            ));
        } else {
            itemList.addAll(printCallback.buildPrintData(
                    new PrintCell(0, "名称", 15, 0),
                    new PrintCell(1, "库存", 11, 15),
                    new PrintCell(1, "单位", 6, 15 + 11)
            ));
        }

        itemList.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        if (goods != null) {
            itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
            for (BePrinterGoodsInfo bean : goods) {
                // Stock and unit values are printed as they are, without a unit suffix.
                if (isCompactPrinter) {
                    itemList.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), col1, 0),
                            new PrintCell(1, bean.getStock(), col2, col1),
                            new PrintCell(1, bean.getUnit(), col3, printerInfo.getMaxLength() - col3)
                    )));
                } else if (StringUtils.isEquals(thermalType, "80")) {
                    itemList.addAll(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), 24, 0),
                            new PrintCell(1, bean.getStock(), 15, 24),
                            new PrintCell(1, bean.getUnit(), 9, 24 + 15)
                    ));
                } else {
                    itemList.addAll(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), 15, 0),
                            new PrintCell(1, bean.getStock(), 11, 15),
                            new PrintCell(1, bean.getUnit(), 6, 15 + 11)
                    ));
                }
                // The per-item dashed line also follows the last item, so the delivery block comes
                // right after a separator.
                itemList.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            }
        }

        //配送信息
        itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
        itemList.add(appendLineBytes(("地址:" + address + "\n").getBytes(Charset.forName("GBK"))));
        itemList.add(appendLineBytes(("电话:" + phone + "\n").getBytes(Charset.forName("GBK"))));
        itemList.add(appendLineBytes(("供应商:" + supplier + "\n").getBytes(Charset.forName("GBK"))));

        //底部
        if (isCompactPrinter) {
            // Unlike the full receipt, the compact stock footer has no dashed line before the
            // feed.
            itemList.add(buildFeedLine());
            itemList.add(HexBytes.emptyHexAlt());
        } else {
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            itemList.add(DataForSendToPrinterPos58.selectAlignment(1));
            itemList.add("欢迎再次光临\n".getBytes(Charset.forName("GBK")));
            itemList.add(DataForSendToPrinterPos58.selectAlignment(0));
            itemList.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            itemList.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            // The non-compact stock footer has no print-and-feed command; the five newlines
            // advance the paper before the HexBytes.cutCommand bytes.
            itemList.add("\n\n\n\n\n".getBytes());
            itemList.add(HexBytes.cutCommand());
        }


        return itemList;
    }

    /**
     * Keeps the list reference it is given; it does not copy it, so changes to that list before
     * the build still appear in the output.
     */
    public void setReceiptInfo(String title, String address, String phone, String supplier, List<BePrinterGoodsInfo> goodsList) {
        this.title = title;
        this.address = address;
        this.phone = phone;
        this.supplier = supplier;
        this.goods = goodsList;
    }

    /**
     * The flag is read only by processDataBeforeSend; false, the default, selects the full goods
     * receipt.
     */
    public void setStockMode(boolean on) {
        this.stockMode = on;
    }

    @Override
    public List<byte[]> processDataBeforeSend() {
        // The stock flag picks which builder runs; both return a fresh list and reset lineCount.
        if (stockMode) {
            return buildStockReceipt();
        }
        return buildReceipt();
    }
}
