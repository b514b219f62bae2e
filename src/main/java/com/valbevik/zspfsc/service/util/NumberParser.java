/*
 * Reads Chinese or mixed quantities into numbers and offers lenient parsing and formatting
 * helpers. parseChineseNumber first swaps each numeral in numeralMap for its Arabic form, then
 * walks the text turning 十 and 百 into place digits and dropping any other character; the to*
 * converters return zero on empty or unparsable text instead of throwing. isNumericChar checks one
 * of the two digit tables and drives trimNumericSuffix.
 */
package com.valbevik.zspfsc.service.util;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.main.bean.BeVoiceLexicon;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NumberParser {

    private static Map<String, String> numeralMap = new HashMap<>();

    static {
        numeralMap.put("零", "0");
        numeralMap.put("一", "1");
        numeralMap.put("二", "2");
        numeralMap.put("三", "3");
        numeralMap.put("四", "4");
        numeralMap.put("五", "5");
        numeralMap.put("六", "6");
        numeralMap.put("七", "7");
        numeralMap.put("八", "8");
        numeralMap.put("九", "9");
        numeralMap.put("两", "2");
        numeralMap.put("俩", "2");
        numeralMap.put("点", ".");
    }

    /**
     * Besides the Chinese numerals this table also accepts ASCII digits, 十 and 两, but not 零 or 百.
     */
    private static char[] chineseDigits = new char[]{'一', '二', '三', '四', '五', '六', '七', '八', '九', '十', '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '两'};

    private static char[] arabicDigits = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

    /**
     * 中文数字解析
     */
    public static float parseChineseNumber(String number) {
        // Empty input gives 1, as does a zero or unparsable result below.
        if (StringUtils.isEmpty(number)) {
            return 1;
        }

        // Replacement values are digits or '.', none of which is a key, so HashMap iteration order
        // cannot change the result.
        for (String key : numeralMap.keySet()) {
            number = number.replace(key, numeralMap.get(key));
        }

        StringBuilder num = new StringBuilder();
        boolean isBai = false;
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c)) {
                num.append(c);
            } else if (c == '.') {
                num.append(c);
            } else if (c == '十') {
                // A leading 十 stands for one ten: "十" gives 10, "十五" gives 15.
                if (i == 0) {
                    num.append("1");
                    if (i + 1 >= number.length() || !Character.isDigit(number.charAt(i + 1))) {
                        num.append("0");
                    }
                } else {
                    // Elsewhere a 1 is added only when no digit precedes and a 0 only when no
                    // digit follows: "三十" gives 30, "三十五" gives 35.
                    if (!Character.isDigit(number.charAt(i - 1))) {
                        num.append("1");
                    }
                    if (i + 1 >= number.length() || !Character.isDigit(number.charAt(i + 1))) {
                        num.append("0");
                    }
                }
                // Cleared so a pending 百 never pads after 十 has placed the tens digit, as in
                // "三百五十" giving 350.
                isBai = false;
            } else if (c == '百') {
                //使用| xxx百xx && xx百|两种格式
                if (i != 0 && Character.isDigit(number.charAt(i - 1))) {
                    // 百 counts only after a digit; a following digit defers padding to the check
                    // below, otherwise two zeros are added at once: "三百" gives 300.
                    if (i + 1 < number.length() && Character.isDigit(number.charAt(i + 1))) {
                        isBai = true;
                    }
                    if (i + 1 >= number.length() || !Character.isDigit(number.charAt(i + 1))) {
                        num.append("00");
                        isBai = false;
                    }
                }
            }

            // Pads the tens place when a single digit follows 百: 三百五→350, 三百五斤→350, 一百零五→105.
            if (isBai && number.charAt(i - 1) == '百' && (i + 1 >= number.length()
                    || (!Character.isDigit(number.charAt(i + 1)) && number.charAt(i + 1) != '十'))) {
                num.append("0");
                isBai = false;
            }
        }


        // Text such as "1.2.3" fails toFloat, returns 0 and so becomes 1.
        float result = toFloat(num.toString());
        if (result == 0) {
            return 1;
        } else {
            return result;
        }
    }

    /**
     * 去除数字字符串中，后缀数字
     */
    public static String trimNumericSuffix(String number, boolean isArabic) {
        // Returns the text up to the first numeral that follows a non-numeral, keeping any leading
        // numerals: "3斤5两" gives "3斤" when isArabic is false; text without such a numeral comes
        // back whole.
        if (!StringUtils.isEmpty(number)) {
            boolean isExistNumeric = false;
            for (int i = 0; i < number.length(); i++) {
                char c = number.charAt(i);
                if (isNumericChar(c, isArabic)) {
                    if (isExistNumeric) {
                        return number.substring(0, i);
                    }
                } else {
                    isExistNumeric = true;
                }
            }
        }
        return number;
    }

    public static String formatTwoDecimals(double value) {
        // DecimalFormat rounds half-even on the double's binary value and uses the default
        // locale's separator.
        DecimalFormat moneyFormat = new DecimalFormat("0.00");
        return moneyFormat.format(value);
    }

    public static String formatTwoDecimalsString(String value) {
        // Unparsable text is formatted as 0, giving "0.00".
        return formatTwoDecimals(toDouble(value));
    }

    public static String formatOneDecimal(double value) {
        DecimalFormat moneyFormat = new DecimalFormat("0.0");
        return moneyFormat.format(value);
    }

    public static String formatOneDecimalString(String value) {
        return formatOneDecimal(toDouble(value));
    }


    public static String replaceLexicon(List<BeVoiceLexicon> lexicons, String text) {
        // Entries apply in list order and each replaces every occurrence, so a later entry also
        // sees text produced by an earlier one.
        if (!StringUtils.isEmpty(text) && lexicons != null && lexicons.size() > 0) {
            for (BeVoiceLexicon lexicon : lexicons) {
                text = text.replace(lexicon.getOldStr(), lexicon.getNewStr());
            }
        }
        return text;
    }

    public static boolean isNumericChar(char check, boolean isArabic) {
        char[] target;
        if (isArabic) {
            target = arabicDigits;
        } else {
            target = chineseDigits;
        }
        for (char c : target) {
            if (check == c) {
                return true;
            }
        }
        return false;
    }

    public static double toDouble(String value) {
        // Empty or unparsable text gives 0, indistinguishable from a real zero; toFloat, toInt and
        // toLong follow the same rule.
        double result = 0;
        if (!StringUtils.isEmpty(value)) {
            try {
                result = Double.parseDouble(value);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Path an image loader can open: a number is taken as a drawable resource id of this app
     * (android.resource://...), anything else as a server address (StringUtils.formatUrl).
     */
    public static String toImagePath(String path) {
        // \\d+ in Java matches ASCII digits only by default, so "12a" goes to formatUrl.
        if (!StringUtils.isEmpty(path) && path.matches("\\d+")) {
            return "android.resource://" + R.class.getPackage().getName() + "/" + path;
        }
        return StringUtils.formatUrl(path);
    }

    public static float toFloat(String value) {
        float result = 0;
        if (!StringUtils.isEmpty(value)) {
            try {
                result = Float.parseFloat(value);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static int toInt(String value) {
        int result = 0;
        if (!StringUtils.isEmpty(value)) {
            try {
                // A value outside int range, or with a fraction such as "1.5", also gives 0.
                result = Integer.parseInt(value);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static long toLong(String value) {
        long result = 0;
        if (!StringUtils.isEmpty(value)) {
            try {
                result = Long.parseLong(value);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public static double toRoundedDouble(String value) {
        double result = 0;
        if (!StringUtils.isEmpty(value)) {
            try {
                // Rounds the exact binary value of the parsed double half-up to two places;
                // "3.14159" gives 3.14.
                result = new BigDecimal(Double.parseDouble(value))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (Exception ignored) {
            }
        }
        return result;
    }

}
