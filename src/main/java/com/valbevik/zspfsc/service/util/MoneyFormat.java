/*
 * Money helpers: arithmetic wraps double or string operands in BigDecimal and rounds the result
 * half-up to two decimals, and display methods render "0.00" text with a ¥ prefix or an HTML
 * Spanned whose integer part is enlarged and colored. The price builders fill a four-slot format
 * in the order prefix, integer part, fraction, suffix.
 */
package com.valbevik.zspfsc.service.util;

import android.text.Html;
import android.text.Spanned;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class MoneyFormat {

    public static BigDecimal add2(double num2, double num3) {
        // new BigDecimal(double) takes the exact binary value of each operand; rounding happens
        // once, on the result.
        BigDecimal num1 = new BigDecimal(num2);
        BigDecimal num4 = new BigDecimal(num3);
        return num1.add(num4).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal multiply2(double num2, double num3) {
        BigDecimal num1 = new BigDecimal(num2);
        BigDecimal num4 = new BigDecimal(num3);
        return num1.multiply(num4).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal multiplyStrings(final String number1, final String number2) {
        String newNumber1;
        // Empty operands count as zero and commas are removed before parsing, so "1,200" times ""
        // gives 0.00.
        if (StringUtils.isEmpty(number1)) {
            newNumber1 = "0";
        } else {
            newNumber1 = number1;
        }

        String newNumber2;
        if (StringUtils.isEmpty(number2)) {
            newNumber2 = "0";
        } else {
            newNumber2 = number2;
        }
        return new BigDecimal(newNumber1.replace(",", ""))
                .multiply(new BigDecimal(newNumber2.replace(",", ""))).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal subtract2(double num2, double num3) {
        BigDecimal num1 = new BigDecimal(num2);
        BigDecimal num4 = new BigDecimal(num3);
        return num1.subtract(num4).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal subtractStrings(final String number1, final String number2) {
        // Both operands must be non-empty numeric text after commas are removed, or the BigDecimal
        // constructor throws NumberFormatException.
        return new BigDecimal(number1.replace(",", ""))
                .subtract(new BigDecimal(number2.replace(",", ""))).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatAmount(String amount) {
        // DecimalFormat rounds half-even and uses the default locale's symbols: "2.345" gives
        // "2.34", "2.355" gives "2.36".
        DecimalFormat format = new DecimalFormat("0.00");
        BigDecimal amountBigDecimal = new BigDecimal(amount);
        return format.format(amountBigDecimal);
    }

    public static String formatYuan(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return "¥0.00";
        } else {
            return "¥" + formatAmount(amount);
        }
    }

    public static Spanned buildGreenPriceHtml(String prefixHtml, double price, String suffixHtml) {

        //标记“prefixHtml+suffixHtml”填充HTML标记
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Locale.US keeps '.' as the separator so the split yields integer and fraction: 12.5
        // gives "12.50", then "12" and "50".
        String amount = format.format(price);
        List<String> values = StringUtils.split(amount, ".");
        return Html.fromHtml(String.format(GREEN_PRICE_FORMAT, prefixHtml, values.get(0), values.get(1), suffixHtml));
    }

    public static Spanned buildPriceHtml(String prefixHtml, double price, String suffixHtml, String formatStr) {

        //标记“prefixHtml+suffixHtml”填充HTML标记
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String amount = format.format(price);
        List<String> values = StringUtils.split(amount, ".");
        // formatStr needs four %s slots in the same order, as ORANGE_PRICE_FORMAT has.
        return Html.fromHtml(String.format(formatStr, prefixHtml, values.get(0), values.get(1), suffixHtml));
    }


    public static final String GREEN_PRICE_FORMAT = "%s<font color='#05a832'>¥<big><big>%s</big></big></font><font color='#05a832'>.%s</font>%s";
    public static final String ORANGE_PRICE_FORMAT = "%s<font color='#ff9e04'>¥<big><big>%s</big></big></font><font color='#ff9e04'>.%s</font>%s";
}
