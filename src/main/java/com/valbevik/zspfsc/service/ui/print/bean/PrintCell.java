/*
 * Describes one cell of a printed row. Empty text is replaced by a fixed placeholder in the
 * constructor only; later writes to the public text field are not checked.
 */
package com.valbevik.zspfsc.service.ui.print.bean;

import com.valbevik.zspfsc.service.util.StringUtils;

public class PrintCell {

    public int align; //对齐
    public int start; //开始的字符串位置
    public String text; //内容
    public int width;

    public PrintCell(int start, String text, int width, int align) {
        this.start = start;
        this.align = align;
        this.text = text;
        if (StringUtils.isEmpty(text)) this.text = "暂无";
        this.width = width;
    }
}
