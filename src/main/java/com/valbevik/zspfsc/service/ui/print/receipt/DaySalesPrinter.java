/*
 * Builds the byte stream for either a multi-day sales record or today's per-goods sales summary,
 * whichever setter ran last. setSalesInfo clears isPrintGoods and setGoods sets it, and
 * processDataBeforeSend dispatches on that flag. Both builders reset lineCount, switch the library
 * charset to GBK, and then emit a title, a timestamp, a column header, one row per entry and a
 * closing block shaped by isCompactPrinter. In the compact layout most text passes through the
 * inherited appendLineBytes, appendLinesBytes and appendOneLine helpers. The wide layout adds star
 * borders, a bold centered title and paper feed.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.ui.count.bean.BeDaySales;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterGoods;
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

public class DaySalesPrinter extends BasePrintData {

    private List<BeDaySales> daySales;
    private String title;
    private String startTime;
    private String endTime;
    private String unit;
    private String todayTotal;
    private List<BePrinterGoods> goodsList;
    /**
     * Defaults to false, so a printer on which neither setter has been called builds the sales
     * layout with null fields.
     */
    private boolean isPrintGoods = false;

    public DaySalesPrinter(BluetoothPrinter printer, BePrinterInfo printerInfo) {
        super(printer, printerInfo);
    }

    /**
     * Builds the sales-record receipt from the fields stored by setSalesInfo.
     */
    private List<byte[]> getDataList() {
        // lineCount is zeroed at the start of every build, so a reused printer object does not
        // carry the count over from an earlier receipt.
        lineCount = 0;
        List<byte[]> list = new ArrayList<>();
        DataForSendToPrinterPos58.setCharsetName("gbk");
        list.add(DataForSendToPrinterPos58.selectAlignment(0));
        if (isCompactPrinter) {
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            list.add(appendLinesBytes((title + "-销量记录\n").getBytes(Charset.forName("GBK")), 2));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            list.add(appendLineBytes("\n".getBytes()));
        } else {
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.selectAlignment(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            // The wide title is two lines, the title and the sales-record label, printed bold,
            // centered and at double size between star rules.
            list.add((title + "\n销量记录" + "\n").getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }
        // The two time lines print together when either bound is set; setSalesInfo has already
        // turned an empty bound into "", so that line shows only its label.
        if (!StringUtils.isEmpty(endTime) || !StringUtils.isEmpty(startTime)) {
            list.add(appendLineBytes(("开始时间:" + startTime + "\n").getBytes(Charset.forName("GBK"))));
            list.add(appendLineBytes(("结束时间:" + endTime + "\n").getBytes(Charset.forName("GBK"))));
        }
        // The print time is formatted with DateUtil.SECOND_FORMAT from the clock at build time.
        list.add(appendLineBytes(("打印时间:" + DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT) + "\n").getBytes(Charset.forName("GBK"))));
        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        // Date and sales columns split 20/80: for a max length of 48, timeCell is (int) 9.6 = 9
        // and totalCell is 39, which starts at offset 9.
        int timeCell = (int) (printerInfo.getMaxLength() * 0.2);
        int totalCell = printerInfo.getMaxLength() - timeCell;
        list.addAll(appendOneLine(printCallback.buildPrintData(new PrintCell(0, "日期", timeCell, 0), new PrintCell(2, "销量", totalCell, timeCell))));
        // The header row and each data row are followed by an explicit newline after their
        // appendOneLine bytes.
        list.add("\n".getBytes());

        if (daySales != null) {
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            for (BeDaySales sales : daySales) {
                // The sales count and the unit are concatenated with no space between them; unit
                // is "" when none was given.
                list.addAll(appendOneLine(printCallback.buildPrintData(new PrintCell(0, sales.getDateStr(), timeCell, 0), new PrintCell(2, sales.getSaleNum() + unit, totalCell, timeCell))));
                list.add("\n".getBytes());
            }
            list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        }
        // Compact ends with today's total, a printAndFeedLine, buildFeedLine and the emptyHexAlt
        // bytes; the wide layout uses a 10-column label cell, a star rule and five blank lines.
        if (isCompactPrinter) {
            list.addAll(appendOneLine(printCallback.buildPrintData(new PrintCell(0, "今日销量:", 12, 0), new PrintCell(2, todayTotal + unit, printerInfo.getMaxLength() - 12, 12))));
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            list.add(buildFeedLine());
            list.add(HexBytes.emptyHexAlt());
        } else {
            list.addAll(printCallback.buildPrintData(new PrintCell(0, "今日销量:", 10, 0), new PrintCell(2, todayTotal + unit, printerInfo.getMaxLength() - 10, 10)));
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            list.add("\n\n\n\n\n".getBytes());
        }
        return list;
    }

    /**
     * Builds the per-goods summary from goodsList; it reads none of the sales fields and uses a
     * fixed heading instead of the title.
     */
    private List<byte[]> getGoodsPrintDataList() {
        List<byte[]> list = new ArrayList<>();
        DataForSendToPrinterPos58.setCharsetName("gbk");
        list.add(DataForSendToPrinterPos58.selectAlignment(0));
        lineCount = 0;
        if (isCompactPrinter) {
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            list.add(appendLinesBytes("今日商品销量统计\n".getBytes(Charset.forName("GBK")), 2));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            list.add(appendLineBytes("\n".getBytes()));
        } else {
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.selectAlignment(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            list.add(("今日商品销量统计\n").getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }
        // The timestamp goes through appendLinesBytes with 2, unlike the single-line calls in the
        // sales record.
        list.add(appendLinesBytes(("打印时间:" + DateUtil.formatMillis(System.currentTimeMillis(), DateUtil.SECOND_FORMAT) + "\n").getBytes(Charset.forName("GBK")), 2));
        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        // Three columns split 50/30/rest: with a max length of 32, nameCell is 16, totalCell is
        // (int) 9.6 = 9 and unitCell is 7, which starts at 32 - 7 = 25, directly after the other
        // two.
        int nameCell = (int) (printerInfo.getMaxLength() * .5);
        int totalCell = (int) (printerInfo.getMaxLength() * .3);
        int unitCell = printerInfo.getMaxLength() - totalCell - nameCell;
        list.addAll(appendOneLine(printCallback.buildPrintData(new PrintCell(0, "名称", nameCell, 0), new PrintCell(1, "销量", totalCell, nameCell), new PrintCell(1, "单位", unitCell, printerInfo.getMaxLength() - unitCell))));
        // A null goodsList prints only the header row and skips the closing dashed rule.
        if (goodsList != null) {
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            for (BePrinterGoods sales : goodsList) {
                list.addAll(appendOneLine(printCallback.buildPrintData(new PrintCell(0, sales.getGoodsName(), nameCell, 0), new PrintCell(1, sales.getTotalSaleNum(), totalCell, nameCell), new PrintCell(1, sales.getUnit(), unitCell, printerInfo.getMaxLength() - unitCell))));
            }
            list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
        }
        if (isCompactPrinter) {
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            list.add(buildFeedLine());
            list.add(HexBytes.emptyHexAlt());
        } else {
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            list.add("\n\n\n\n\n".getBytes());
            // Only the wide goods summary ends with the cut command; the wide sales record stops
            // after its blank lines.
            list.add(HexBytes.cutCommand());
        }
        return list;
    }


    /**
     * Calling this after setSalesInfo switches the next build to the goods summary; the sales
     * fields stay stored but are not read.
     */
    public void setGoods(List<BePrinterGoods> goodsList) {
        this.goodsList = goodsList;
        isPrintGoods = true;
    }

    /**
     * Switches the next build back to the sales record. unit and the two bounds become "" when
     * StringUtils.isEmpty reports them empty, so they add no text to the printed lines; todaySales
     * is stored as given.
     */
    public void setSalesInfo(List<BeDaySales> daySales, String title, String startTime, String endTime, String unit, String todaySales) {
        isPrintGoods = false;
        this.daySales = daySales;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.unit = unit;
        this.todayTotal = todaySales;
        if (StringUtils.isEmpty(unit)) {
            this.unit = "";
        }
        if (StringUtils.isEmpty(startTime)) {
            this.startTime = "";
        }
        if (StringUtils.isEmpty(endTime)) {
            this.endTime = "";
        }
    }

    @Override
    public List<byte[]> processDataBeforeSend() {
        if (!isPrintGoods) {
            return getDataList();
        }
        return getGoodsPrintDataList();
    }
}
