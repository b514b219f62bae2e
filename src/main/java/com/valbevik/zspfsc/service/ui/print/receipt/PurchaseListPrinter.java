/*
 * Builds the ESC/POS byte commands for a purchase list. It holds a title, the buyer's nickname
 * with the purchase and print times, a table of goods with name, unit and quantity, and a count of
 * goods entries. The buyer name is read from the session once in the constructor and the goods
 * come from setGoods; processDataBeforeSend assembles everything on each call. Layout branches on
 * isCompactPrinter: proportional columns for compact printers and a fixed 32-column table
 * otherwise.
 */
package com.valbevik.zspfsc.service.ui.print.receipt;

import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.ui.buyer.bean.BeBuyerGoods;
import com.valbevik.zspfsc.service.ui.print.bean.BePrinterInfo;
import com.valbevik.zspfsc.service.ui.print.bean.PrintCell;
import com.valbevik.zspfsc.service.ui.print.posprinter.BluetoothPrinter;
import com.valbevik.zspfsc.service.ui.print.posprinter.HexBytes;
import com.valbevik.zspfsc.service.util.DateUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.utils.DataForSendToPrinterPos58;

/**
 * 采购清单打印
 */
public class PurchaseListPrinter extends BasePrintData {

    private List<BeBuyerGoods> goods;
    /**
     * Purchase time text passed to the constructor, printed exactly as given.
     */
    private String purchaseTime;
    /**
     * Nickname of the session user at construction time; a later change of user does not update
     * it.
     */
    private String buyerName;

    public PurchaseListPrinter(BluetoothPrinter bluetoothPrinter, BePrinterInfo printerInfo, String time) {
        super(bluetoothPrinter, printerInfo);
        this.purchaseTime = time;
        this.buyerName = UserSession.getInstance().getUser().getNickName();
    }

    /**
     * Must be called before processDataBeforeSend for rows to print; without it only the header
     * and the closing section are built.
     */
    public void setGoods(List<BeBuyerGoods> goods) {
        this.goods = goods;
    }

    @Override
    public List<byte[]> processDataBeforeSend() {
        // Resets the inherited line counter before any line is added, so each call starts from
        // zero.
        lineCount = 0;
        ArrayList<byte[]> list = new ArrayList<>();
        // The GBK charset matches the explicit GBK encoding of the strings below.
        DataForSendToPrinterPos58.setCharsetName("GBK");
        list.add(DataForSendToPrinterPos58.selectAlignment(0));
        //超微打印机特征处理
        if (isCompactPrinter) {
            // 设置文字样式
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));//加粗
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            // The title prints bold and double size, and both modes are cancelled right after so
            // the following lines use normal size.
            list.add(appendLinesBytes("采购清单\n".getBytes(Charset.forName("GBK")),2));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));//字体还原
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));//取消加粗
            list.add(appendLineBytes("\n".getBytes()));
        } else {
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));//加粗
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            list.add(DataForSendToPrinterPos58.selectAlignment(1));
            list.add("采购清单\n".getBytes(Charset.forName("GBK")));
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));//字体还原
            list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));//取消加粗
            list.add(printCallback.repeatLine("*", printerInfo.getMaxLength()));
        }
        // 设置文字样式
        list.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(1));//加粗
        list.add(appendLineBytes(("采购人:" + buyerName + "\n").getBytes(Charset.forName("GBK"))));
        list.add(appendLineBytes(("采购时间:" +purchaseTime+ "\n").getBytes(Charset.forName("GBK"))));
        list.add(appendLineBytes(("打票时间:" +DateUtil.getNowString()+ "\n").getBytes(Charset.forName("GBK"))));
        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        // For a maximum of 32: quarter 8, half 16, rest 8, and quantity starts at 32 - 8 = 24. The
        // widths always add up to the maximum.
        int quarterWidth = (int) ((printerInfo.getMaxLength()) * 0.25);
        int halfWidth=(int) ((printerInfo.getMaxLength()) * 0.5);
        int restWidth=printerInfo.getMaxLength()-quarterWidth-halfWidth;

        //超微型打印机特征处理。
        if(isCompactPrinter){
            list.addAll(appendOneLine(printCallback.buildPrintData(
                    new PrintCell(0, "品名", halfWidth, 0),
                    new PrintCell(1, "单位", quarterWidth, halfWidth),
                    new PrintCell(1, "数量", restWidth, printerInfo.getMaxLength()-restWidth)
            )));
        }else{
            // Offsets 0, 20 and 25 follow the widths 20 and 5, so the cells fill 20 + 5 + 7 = 32
            // columns.
            list.addAll(printCallback.buildPrintData(
                    new PrintCell(0,"品名", 20, 0),
                    new PrintCell(1,"单位", 5, 20),
                    new PrintCell(1,"数量", 7, 25)
            ));
        }
        list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));

        // 商品列表
        if (goods != null) {
            list.add(DataForSendToPrinterPos58.selectAlignment(0));
            //商品小票商品信息字体大小
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));//字体放大
            for (BeBuyerGoods bean : goods) {
                //超微型打印机特征
                if(isCompactPrinter){
                    list.addAll(appendOneLine(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), halfWidth, 0),
                            new PrintCell(1, bean.getUnit(), quarterWidth, halfWidth),
                            new PrintCell(1, bean.getPurchaseAmount(), restWidth, printerInfo.getMaxLength()-restWidth)
                    )));
                }else{
                    list.addAll(printCallback.buildPrintData(
                            new PrintCell(0, bean.getGoodsName(), 20, 0),
                            new PrintCell(1, bean.getUnit(), 5, 20),
                            new PrintCell(1, bean.getPurchaseAmount(), 7, 25)
                    ));
                }
                list.add(appendLineBytes(printCallback.repeatLine("-", printerInfo.getMaxLength())));
            }
            //合计
            list.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));//字体恢复
            //超微型打印机特征
            if(isCompactPrinter){
                // The kind total is the number of list entries, so the same product listed twice
                // counts twice and quantities are not summed.
                list.addAll(appendOneLine(printCallback.buildPrintData(
                        new PrintCell(0, "种类合计", 12, 0),
                        new PrintCell(2, "" + goods.size(),  printerInfo.getMaxLength()-12, 12)
                )));
            }else{
                list.add(printCallback.repeatLine("-", printerInfo.getMaxLength()));
                // Only the total line is enlarged, and the size is reset right after it.
                if(printerInfo.isSumMax()) {
                    list.add(DataForSendToPrinterPos58.selectCharacterSize(0x01));//字体放大
                }
                list.addAll(printCallback.buildPrintData(
                        new PrintCell(0, "种类合计", 10, 0),
                        new PrintCell(2, "" + goods.size(), 22, 10)
                ));
                if(printerInfo.isSumMax()) {
                    list.add(DataForSendToPrinterPos58.selectCharacterSize(0x00));//字体恢复
                }
            }
            // 实际打印一行
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
        }

        //使用超微型打印机处理
        if(isCompactPrinter){
            // Compact printers end with a feed and trailing bytes; other printers feed, add blank
            // lines and cut.
            list.add(buildFeedLine());
            list.add(HexBytes.emptyHexAlt());
        }else{
            // 实际打印一行
            list.add(DataForSendToPrinterPos58.printAndFeedLine());
            // 加多空行便于撕纸
            list.add("\n\n\n\n\n".getBytes());
            // 切割
            list.add(HexBytes.cutCommand());
        }
        return list;
    }

}
