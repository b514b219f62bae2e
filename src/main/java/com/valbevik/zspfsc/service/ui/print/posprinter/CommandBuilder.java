/*
 * Wraps print data in a Commands object whose chained methods put printer mode on and off commands
 * from DataForSendToPrinterPos58 around the data. wrapList keeps the caller's list, so the added
 * commands go into that same list, while wrapBytes makes a one-item list. Each apply call puts its
 * on command first and its off command last, so later calls wrap earlier ones:
 * wrapBytes(x).applyBold().applyDoubleSize() gives double on, bold on, x, bold off, double off.
 */
package com.valbevik.zspfsc.service.ui.print.posprinter;

import java.util.ArrayList;

import net.posprinter.utils.DataForSendToPrinterPos58;

/**
 * 命令集合
 */
public class CommandBuilder {

    public static Commands wrapList(ArrayList<byte[]> list) {
        return new Commands(list);
    }

    public static Commands wrapBytes(byte[] list) {
        ArrayList<byte[]> dataForSendToPrinterPos58 = new ArrayList();
        dataForSendToPrinterPos58.add(list);
        return new Commands(dataForSendToPrinterPos58);
    }


    public static class Commands {
        ArrayList<byte[]> data;

        public ArrayList<byte[]> getData() {
            return data;
        }

        public Commands(ArrayList<byte[]> data) {
            this.data = data;
        }

        public Commands applyBold() {
            data.add(0, DataForSendToPrinterPos58.selectOrCancelBoldModel(1));
            data.add(DataForSendToPrinterPos58.selectOrCancelBoldModel(0));
            return this;
        }

        /**
         * 中文字体要双倍
         */
        public Commands applyDoubleSize() {
            data.add(0, DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(1));
            data.add(DataForSendToPrinterPos58.selectOrCancelChineseCharDoubleWH(0));
            return this;
        }
    }

}
