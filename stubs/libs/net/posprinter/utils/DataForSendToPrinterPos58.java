package net.posprinter.utils;

/**
 * Stand-in for the posprinter Bluetooth printer SDK, which no registry serves (the printer is a device): builders for the public ESC/POS commands (ESC = 0x1B, GS = 0x1D, FS = 0x1C). Own code,
 * not the vendor's.
 */
public class DataForSendToPrinterPos58 {
    /** The encoding for text commands; none is built here, the app encodes its text itself. */
    public static void setCharsetName(String name) {
    }

    /** LF: print the buffer and feed one line. */
    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static byte[] selectAlignment(int n) {
        return new byte[]{0x1B, 0x61, (byte) n};
    }

    /** GS ! n: width factor - 1 in the high nibble, height factor - 1 in the low one. */
    public static byte[] selectCharacterSize(int n) {
        return new byte[]{0x1D, 0x21, (byte) n};
    }

    /** ESC E n: bold on when bit 0 is set. */
    public static byte[] selectOrCancelBoldModel(int n) {
        return new byte[]{0x1B, 0x45, (byte) n};
    }

    /** FS W n: Chinese characters double width and height when bit 0 is set. */
    public static byte[] selectOrCancelChineseCharDoubleWH(int n) {
        return new byte[]{0x1C, 0x57, (byte) n};
    }

    /** ESC - n: underline off (0), one dot (1) or two dots (2) thick. */
    public static byte[] selectOrCancelUnderlineModel(int n) {
        return new byte[]{0x1B, 0x2D, (byte) n};
    }

    /** FS - n: underline for Chinese characters, off (0), one dot (1) or two dots (2) thick. */
    public static byte[] selectOrCancelChineseCharUnderLineModel(int n) {
        return new byte[]{0x1C, 0x2D, (byte) n};
    }
}
