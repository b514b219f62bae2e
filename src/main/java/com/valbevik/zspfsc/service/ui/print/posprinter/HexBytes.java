/*
 * Turns hex digit strings into raw byte arrays for printer commands; each string is parsed with
 * Integer.parseInt in base 16 and cast to byte, so values from 80 to FF become negative bytes.
 */
package com.valbevik.zspfsc.service.ui.print.posprinter;

/**
 * 提供十六进制码到 byte 的工具类
 */
public class HexBytes {

    /**
     * 提供十六进制的转换成byte
     *
     * @param hexStr 16进制的字符串表达，例如 "1B"
     */
    public static byte[] hexByte(String hexStr) {
        return new byte[] {
                (byte) Integer.parseInt(hexStr, 16)
        };
    }

    public static byte[] hexPair(String hex1, String hex2) {
        return new byte[] {
                (byte) Integer.parseInt(hex1, 16), (byte) Integer.parseInt(hex2, 16)
        };
    }

    public static byte[] emptyHex() {
        return hexByte("");
    }
    public static byte[] emptyHexAlt() {
        return hexByte("");
    }

    public static byte[] hexTriple(String hex1, String hex2, String hex3) {
        return new byte[] {
                (byte) Integer.parseInt(hex1, 16),
                (byte) Integer.parseInt(hex2, 16),
                (byte) Integer.parseInt(hex3, 16)
        };
    }

    /**
     * The third byte is width written as hex and parsed back, so it equals width modulo 256.
     */
    public static byte[] widthCommand(int width) {
        byte[] param = hexTriple("", "43", Integer.toHexString(width));
        return param;
    }

    public static byte[] cutCommand() {
        byte[] param = hexPair("", "69");
        return param;
    }



}
