/*
 * Row view that inflates a fixed layout into itself and fills a left image, a title and right-hand
 * text from BaseItemView attributes. init finds the three children, then the apply methods read
 * attributes by position and set mostly only the values that were given. Afterwards, the getters
 * and setters act on whichever TextView or ImageView the fields currently hold.
 */
package com.valbevik.zspfsc.service.custom.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;

public class ItemView extends RelativeLayout {

    private TextView titleText;
    private ImageView leftImage;
    private TextView rightText;
    private Context context;

    public ItemView(Context context) {
        // No attributes are given, so the children are inflated and the attribute defaults apply.
        super(context);
        init(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // When this view is inflated from XML, the parent sets its own params after construction,
        // so this default mainly holds for views built in code.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // With this view as root, the layout is attached here and the returned view is this one,
        // so the children are found under it.
        View view = inflater.inflate(R.layout.view_item, this);
        leftImage = (ImageView) view.findViewById(R.id.base_leftImage);
        rightText = (TextView) view.findViewById(R.id.base_rightText);
        titleText = (TextView) view.findViewById(R.id.base_text);
        // With null attrs, every read below returns its default.
        TypedArray ta = this.context.obtainStyledAttributes(attrs,
                R.styleable.BaseItemView);
        // 设置标题
        applyTitleAttributes(ta);
        // 设置左图标
        applyLeftAttributes(ta);
        // 设置右侧文字
        applyRightAttributes(ta);
        ta.recycle();
    }

    protected void applyLeftAttributes(TypedArray a) {
        // The image stays visible unless the attribute says otherwise; index 3 sets the image and
        // index 1 its background, and each is skipped when absent.
        final boolean leftShow = a.getBoolean(2, true);
        setLeftVisibility(leftShow);
        int left = a.getResourceId(3, 0);
        if (left != 0) {
            leftImage.setImageResource(left);
        }
        int leftRes = a.getResourceId(1, 0);
        if (leftRes != 0) {
            leftImage.setBackgroundResource(leftRes);
        }

    }

    protected void applyRightAttributes(TypedArray a) {
        // Index 0 is also read as the title hint, so one attribute sets the hint of both texts.
        int right = a.getResourceId(0, 0);
        if (right != 0) {
            rightText.setHint(right);
        }
        int rightTextColor = a.getColor(10, 0);
        int rightDrawable = a
                .getResourceId(8, 0);
        if (rightDrawable != 0) {
            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
        }
        // A color of 0 counts as unset, so a fully transparent color cannot be chosen here; the
        // title works the same way.
        if (rightTextColor != 0) {
            rightText.setTextColor(rightTextColor);
        }
        // getString returns null when the attribute is absent, which TextView shows as empty text,
        // replacing any text from the layout.
        rightText.setText(a
                .getString(9));

        // A pixel size of 0 counts as unset; otherwise the size is applied in raw pixels.
        int rightTextSize = a.getDimensionPixelSize(11, 0);
        if (rightTextSize != 0) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }

    }

    protected void applyTitleAttributes(TypedArray a) {
        int textHint = a.getResourceId(0, 0);
        if (textHint != 0) {
            titleText.setHint(textHint);
        }

        int textColor = a.getColor(13, 0);
        if (textColor != 0) {
            titleText.setTextColor(textColor);
        }

        titleText.setText(a
                .getString(12));

        int textSize = a.getDimensionPixelSize(15, 0);
        if (textSize != 0) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }

    public ImageView getImLeft() {
        return leftImage;
    }

    public String getRightString() {
        return rightText.getText().toString();
    }

    public TextView getRightText() {
        return rightText;
    }

    public String getString() {
        return titleText.getText().toString();
    }

    /**
     * Returns the title view, not the right-hand one.
     */
    public TextView getText() {
        return titleText;
    }

    /**
     * Only replaces the reference; the given view is not added to this layout, and later calls
     * such as setLeftVisibility act on it.
     */
    public void setImLeft(ImageView imLeft) {
        this.leftImage = imLeft;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the image takes no space in the row.
     */
    public void setLeftVisibility(final boolean show) {
        if (show) {
            leftImage.setVisibility(VISIBLE);
        } else {
            leftImage.setVisibility(GONE);
        }
    }

    public void setRightText(TextView rightText) {
        this.rightText = rightText;
    }

    public void setRightText(String s) {
        rightText.setText(s);

    }

    public void setRightText(Spanned s) {
        rightText.setText(s);

    }


    public void setRightVisibility(final boolean show) {
        if (show) {
            rightText.setVisibility(VISIBLE);
        } else {
            rightText.setVisibility(GONE);
        }
    }

    public void setText(TextView text) {
        this.titleText = text;
    }

}
