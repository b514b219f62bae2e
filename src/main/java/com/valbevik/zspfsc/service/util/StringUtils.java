/*
 * Static string helpers: null-tolerant empty, blank and equality checks, regex checks for barcodes
 * and phone numbers, and BigDecimal formatting of prices and quantities. Other helpers turn
 * server-relative paths into full URLs, split literally, remove one id from a comma list and build
 * styled text. formatPrice and formatNumber treat blank input as zero through isBlank. formatUrl
 * uses isEmpty and the base URL from AppConfig.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.valbevik.zspfsc.service.contants.AppConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 空或只有空白
     */
    public static boolean isBlank(String str) {
        // trim drops leading and trailing characters up to U+0020, so tabs and newlines also count
        // as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEquals(String str1, String str2) {
        // Two nulls are equal, and null never equals a non-null string.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 条码：8 到 14 位数字
     */
    public static boolean isBarcode(String str) {
        // matches tests the whole string, so 13 digits pass while 7 digits, 15 digits or any
        // letter fail.
        return str != null && str.matches("\\d{8,14}");
    }

    /**
     * 手机号：11 位，以 1 开头；strict 时第二位须是 3-9
     */
    public static boolean isValidPhone(String phone, boolean strict) {
        // Non-strict accepts any 11 digits starting with 1, such as 12000000000, which strict
        // rejects because the second digit is 2.
        return phone != null && phone.matches(strict ? "1[3-9]\\d{9}" : "1\\d{10}");
    }

    /**
     * 金额保留两位小数，空或非数字按 0
     */
    public static String formatPrice(String price) {
        try {
            // Rounds half-up to two places, so "2.345" gives "2.35" and "-2.345" gives "-2.35".
            return new BigDecimal(isBlank(price) ? "0" : price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Text such as "abc" makes BigDecimal throw NumberFormatException, which becomes
            // "0.00".
            return "0.00";
        }
    }

    /**
     * 数量去掉末尾的 0，空或非数字按 0
     */
    public static String formatNumber(String number) {
        try {
            // stripTrailingZeros turns "1.500" into 1.5 and "100" into 1E+2, which toPlainString
            // prints as "100".
            BigDecimal value = new BigDecimal(isBlank(number) ? "0" : number.trim()).stripTrailingZeros();
            // Any zero value, such as "0.00", returns plain "0".
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * 服务器返回的相对地址前加上服务器地址
     */
    public static String formatUrl(String url) {
        if (isEmpty(url) || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")) {
            // Empty input returns the base URL itself; absolute http, https or file URLs pass
            // unchanged.
            return isEmpty(url) ? AppConfig.getBaseUrl() : url;
        }
        // Exactly one leading slash is dropped before joining: "/img/a.png" appends "img/a.png",
        // and "//x" appends "/x".
        return AppConfig.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 按分隔符原样拆分（不是正则）
     */
    public static List<String> split(String str, String separator) {
        List<String> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        int start = 0;
        int index;
        // indexOf finds the separator literally, so "." or "|" need no escaping.
        while ((index = str.indexOf(separator, start)) >= 0) {
            list.add(str.substring(start, index));
            start = index + separator.length();
        }
        // The tail after the last separator is always added, so "a,,b" gives [a, "", b], "a,"
        // gives [a, ""] and "" gives [""].
        list.add(str.substring(start));
        return list;
    }

    /**
     * 从逗号分隔的 id 串中去掉一个 id（整项比较）："g1,g12" 去掉 "g1" 得到 "g12"
     */
    public static String removeId(String ids, String id) {
        List<String> kept = new ArrayList<>();
        // ids must be non-null. Empty pieces from ",," or a leading comma are skipped, and every
        // occurrence of id is removed.
        for (String s : ids.split(",")) {
            if (!s.isEmpty() && !s.equals(id)) {
                kept.add(s);
            }
        }
        // Rejoins with commas and no leading or trailing comma; removing the only id gives an
        // empty string.
        return TextUtils.join(",", kept);
    }

    /**
     * 文字后面加一个图标
     */
    public static SpannableString withIcon(String text, int drawableRes, Context context) {
        SpannableString span = new SpannableString(text + "  ");
        // Two spaces are appended and only the last one is covered by a CenteredImageSpan built
        // from drawableRes, leaving one plain space between text and icon.
        span.setSpan(new CenteredImageSpan(context, drawableRes), span.length() - 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 拼接各段文字，highlights[i] 为 true 的段用 color 着色
     */
    public static SpannableStringBuilder buildHighlightText(String[] texts, boolean[] highlights, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            int start = builder.length();
            builder.append(texts[i]);
            // If highlights is shorter than texts, the remaining segments stay uncoloured instead
            // of throwing.
            if (i < highlights.length && highlights[i]) {
                // The span covers exactly this segment: texts {"Total ", "3", " items"} with only
                // index 1 true colour just "3", at positions 6 to 7.
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
