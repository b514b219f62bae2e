/*
 * Turns a plain decimal amount string into capital-form Chinese money text: integer numerals with
 * 拾/佰/仟 place units in four-digit groups closed by 万/亿, then 圆, then 角 and 分 from up to two
 * fraction digits. toChineseMoney splits at the first '.' and passes each side to a private
 * helper.
 */
package com.valbevik.zspfsc.service.util;

public class ChineseMoneyConverter {

    private static String[] digits = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * Both unit tables are indexed from the right: place within a group, and group number.
     */
    private static String[] smallUnits = {"", "拾", "佰", "仟"};
    private static String[] largeUnits = {"", "万", "亿", "万亿"};

    public static String toChineseMoney(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Only the first '.' splits; e.g. "12.5" gives 拾贰圆伍角.
        int index = amount.indexOf(".");
        if (index > 0) {
            String integerStr = amount.substring(0, index);
            String decimalStr = amount.substring(index + 1);

            sb.append(toChineseInteger(integerStr));
            sb.append("圆");


            sb.append(toChineseJiaoFen(decimalStr));
        } else {
            sb.append(toChineseInteger(amount));
            sb.append("圆");
        }
        return sb.toString();
    }

    private static String toChineseJiaoFen(String value) {
        char[] valueChar = value.toCharArray();
        int valueIndex = valueChar.length;
        StringBuilder sb = new StringBuilder();

        // Reads at most two fraction digits and skips zeros: "05" gives 伍分, "00" gives nothing,
        // and a third digit is dropped unrounded.
        if (valueIndex >= 2) {

            int temp = Integer.parseInt(valueChar[0] + "");
            if (temp > 0) {
                sb.append(digits[temp] + "角");
            }
            temp = Integer.parseInt(valueChar[1] + "");
            if (temp > 0) {
                sb.append(digits[temp] + "分");
            }
        } else if (valueIndex == 1) {
            int temp = Integer.parseInt(valueChar[0] + "");
            if (temp > 0) {
                sb.append(digits[temp] + "角");
            }
        }
        return sb.toString();
    }

    /**
     * 将数字转换为中文金额
     */
    private static String toChineseInteger(String sourcedata) {
        // Leading zeros are stripped; an all-zero string becomes empty and yields no numerals.
        int checkzero = 0;
        for (int i = 0; i < sourcedata.length(); i++) {
            if (sourcedata.charAt(i) != '0')
                break;
            checkzero++;
        }
        sourcedata = sourcedata.substring(checkzero);

        char[] ch = sourcedata.toCharArray();
        // The first group takes length % 4 digits, or four when that is zero, so "123456" splits
        // into "12" and "3456".
        int dataWan = ch.length % 4;
        int unitindex = ch.length / 4;

        if (dataWan > 0) {
            unitindex += 1;
        }
        String result = "";
        int begin = 0;
        int unitlog = unitindex;
        while (unitlog > 0) {
            int end = begin + 4;
            if (unitlog == unitindex && dataWan != 0) {
                end = begin + dataWan;
            }
            String subStr = sourcedata.substring(begin, end);
            int length = subStr.length();
            for (int j = 0; j < length; j++) {
                int num = Integer.parseInt(subStr.substring(j, j + 1));
                // One 零 is written only when the next digit in the group is non-zero and none
                // precedes it, so "1005" gives 壹仟零伍.
                if (num == 0) {
                    if (j < length - 1) {
                        if (Integer.parseInt(subStr.substring(j + 1, j + 2)) > 0) {
                            if (!result.endsWith(digits[0])) {
                                result = result + digits[0];
                            }
                        }

                    }
                } else {
                    // A tens-place 1 opening the text or following 零 is written as bare 拾: "12"
                    // gives 拾贰.
                    if ((num == 1)
                            && ((result.endsWith(digits[0])) || (result.length() == 0))
                            && (j == length - 2)) {
                    } else {
                        result = result + digits[num];
                    }
                    result = result + smallUnits[length - j - 1];
                }
            }
            // All-zero groups add no 万 or 亿: "10000" gives 壹万.
            if (Integer.parseInt(subStr) != 0) {
                result = result + largeUnits[unitlog - 1];
            }
            begin = end;
            unitlog--;
        }
        return result;
    }
}
