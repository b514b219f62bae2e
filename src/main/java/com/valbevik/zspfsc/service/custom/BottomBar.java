/*
 * Draws a bottom tab bar, with each tab's icon above its title, on a plain View and swaps
 * fragments in a container as the selection changes. Callers queue tabs with addTab and set
 * options through the chained setters, then call build once. build loads the bitmaps, creates one
 * icon Rect per tab and shows the fragment at the initial index. Each layout pass recomputes icon
 * rectangles and text positions, and onDraw paints the selected tab with its selected icon and
 * color. onTouchEvent only reports a tap to the listener; the selection moves through setSelItem
 * or setBarIndex, which show the fragment and redraw.
 */
package com.valbevik.zspfsc.service.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends View {
    /**
     * Used for resources, and cast by showFragment to the AppCompatActivity whose fragment manager
     * runs the transactions, so it must be one.
     */
    private Context context;

    //所有fragment的集合
    private List<Fragment> fragments = new ArrayList<>();
    //所有的标题集合
    private List<String> titles = new ArrayList<>();
    //底部tab个数
    private int tabCount;
    //当前文本的baseline
    private int textBaseline;
    //每个tab的宽度
    private int tabWidth;
    //正常图标的id集合
    private List<Integer> normalIconIds = new ArrayList<>();
    //选中图标的id集合
    private List<Integer> selectedIconIds = new ArrayList<>();
    //tab替换的fragment页面
    private List<Fragment> tabFragments = new ArrayList<>();
    //用于绘制图标和文本的画笔
    private Paint p = new Paint();
    //正常图标图片数据
    private List<Bitmap> normalBitmaps = new ArrayList<>();
    //选中图标图片数据
    private List<Bitmap> selectedBitmaps = new ArrayList<>();
    //图标的位置
    private List<Rect> iconBounds = new ArrayList<>();
    //文本正常颜色
    private int normalTextColor = Color.parseColor("#6c6c6c");
    //文本选中颜色
    private int selectedTextColor = Color.parseColor("#3b3b3b");
    //字体大小
    private int textSize = 12;
    //图标宽度
    private int iconWidth = 24;
    //图标高度
    private int iconHeight = 24;
    //文本与图标的间距
    private int textMargin = 5;
    //text的x坐标
    private List<Integer> textXs = new ArrayList<>();
    //当前选中的index
    private int selectedIndex;
    //当前用户按下的item的index，抬起手指的时候用来处理点击事件
    int pressedIndex = -1;
    //当前的fragment
    private Fragment currentFragment;
    //fragment容器的id
    private int containerId;
    //默认的index
    private int initialIndex;

    /**
     * Receives the index of a tab pressed and released within the same tab; it has to call
     * setSelItem or setBarIndex for the tap to change what is shown.
     */
    private OnTabSelectListener tabSelectListener;

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    //dp与px的转换
    private int dp2px(float dp) {
        // Rounds to nearest by adding 0.5 before truncating. At density 2.75, 24dp is 66.0 and
        // gives 66 px, and 2.5dp is 6.875 + 0.5, which truncates to 7.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    //加载图片
    private Bitmap loadBitmap(int iconId) {
        // The cast requires each icon id to resolve to a bitmap drawable; a vector or shape
        // drawable makes it throw ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) context.getResources().getDrawable(iconId);
        return drawable.getBitmap();
    }

    //构建各个元素
    public void build() {
        // The tab count comes from the fragment list, so every per-tab list filled by addTab must
        // have this many entries. Calling build again appends a second set of bitmaps, bounds and
        // fragments.
        tabCount = fragments.size();
        for (int i = 0; i < tabCount; i++) {
            Bitmap normalBitmap = loadBitmap(normalIconIds.get(i));
            normalBitmaps.add(normalBitmap);
            Bitmap selectedBitmap = loadBitmap(selectedIconIds.get(i));
            selectedBitmaps.add(selectedBitmap);
            // Bounds start empty and get their coordinates in calculateLayout, which mutates these
            // same Rect objects on each layout.
            Rect bound = new Rect();
            iconBounds.add(bound);
            tabFragments.add(fragments.get(i));
        }
        // initialIndex and containerId must be set before build, because the first fragment is
        // shown here.
        selectedIndex = initialIndex;
        showFragment(selectedIndex);
        invalidate();
    }

    //设置默认选中的index
    public BottomBar setInitialIndex(int initialIndex) {
        this.initialIndex = initialIndex;
        return this;
    }

    //设置fragment容器的id
    public BottomBar setContainerId(int containerId) {
        this.containerId = containerId;
        return this;
    }

    //设置tab文本正常和选中的颜色
    public BottomBar setTextColors(int normalTextColor, int selectedTextColor) {
        this.normalTextColor = normalTextColor;
        this.selectedTextColor = selectedTextColor;
        return this;
    }

    //设置文本与图标的间距
    public BottomBar setTextMargin(int textMargin) {
        this.textMargin = textMargin;
        return this;
    }

    //设置字体大小
    public BottomBar setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    //设置tab点击监听
    public BottomBar setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
        return this;
    }

    //设置图标的高度
    public BottomBar setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    //设置图标的宽度
    public BottomBar setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    //为BottomBar添加tab
    public BottomBar addTab(Fragment fragment, String title, int normalIconId, int selectedIconId) {
        fragments.add(fragment);
        titles.add(title);
        normalIconIds.add(normalIconId);
        selectedIconIds.add(selectedIconId);
        return this;
    }

    //布局时重新计算图标和文本的位置
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Positions depend on getWidth and getHeight, so they are recomputed after each layout
        // rather than in build.
        calculateLayout();
    }

    //绘制元素
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before build has set tabCount.
        if (tabCount == 0) {
            return;
        }
        // Bitmaps are drawn with anti-aliasing off and text with it on, sharing one Paint.
        // drawBitmap with a null source rect scales the whole bitmap into its icon bounds.
        p.setAntiAlias(false);
        for (int i = 0; i < tabCount; i++) {
            Bitmap bitmap;
            //用于判断是否被选中
            if (i == selectedIndex) {
                bitmap = selectedBitmaps.get(i);
            } else {
                bitmap = normalBitmaps.get(i);
            }
            canvas.drawBitmap(bitmap, null, iconBounds.get(i), p);
        }
        //设置绘制文本抗锯齿
        p.setAntiAlias(true);
        for (int i = 0; i < tabCount; i++) {
            String title = titles.get(i);
            if (i == selectedIndex) {
                p.setColor(selectedTextColor);
            } else {
                p.setColor(normalTextColor);
            }
            // x is the title's left edge from calculateLayout; all tabs share one baseline.
            int x = textXs.get(i);
            canvas.drawText(title, x, textBaseline, p);
        }
    }

    //计算图标、文本的位置
    private void calculateLayout() {
        if (tabCount == 0) {
            return;
        }
        // Integer division can leave up to tabCount - 1 pixels unused at the right edge: a width
        // of 1081 with 4 tabs gives 270 each.
        tabWidth = getWidth() / tabCount;
        int height = getHeight();
        int iconContentWidth = dp2px(iconWidth);
        int iconContentHeight = dp2px(iconHeight);
        int textContentHeight = dp2px(textMargin / 2f);//文本与图标间的间距，图标与文本上下居中但是保留间距，所以此处算的是一半的间距值
        int textSizePx = dp2px(textSize);
        p.setTextSize(textSizePx);
        Rect textBound = new Rect();
        // Only the first title's bounds set the block height, so every title sits on one baseline.
        // Example at density 3 with the defaults and a height of 168: the icon is 72 px and the
        // half margin is 8 px. If the text bounds are 27 px high, iconTop is (168 - 72 - 8 - 27) /
        // 2 = 30 and the baseline is 168 - 30 = 138, which mirrors the top gap at the bottom.
        p.getTextBounds(titles.get(0), 0, titles.get(0).length(), textBound);
        //此处算法确保图标和文本上下两部分加起来的高度是居中和平的
        int iconTop = (height - iconContentHeight - textContentHeight - textBound.height()) / 2;
        //文本绘制的baseline的y偏移量
        textBaseline = height - iconTop;
        // Centers the icon in each tab slot: with tabWidth 270 and a 72 px icon the left margin is
        // 99, so tab 2's icon spans x 639 to 711.
        int marginLeft = (tabWidth - iconContentWidth) / 2;
        for (int i = 0; i < tabCount; i++) {
            int iconLeft = marginLeft + i * tabWidth;
            int iconRight = iconLeft + iconContentWidth;
            int iconBottom = iconTop + iconContentHeight;
            Rect bounds = iconBounds.get(i);
            bounds.left = iconLeft;
            bounds.top = iconTop;
            bounds.right = iconRight;
            bounds.bottom = iconBottom;
        }
        //计算文本的x偏移量
        for (int i = 0; i < tabCount; i++) {
            String title = titles.get(i);
            p.getTextBounds(title, 0, title.length(), textBound);
            // Centers each title in its own slot using that title's measured width. Values are
            // appended in tab order, and onDraw reads them by tab index.
            int tabMargin = (tabWidth - textBound.width()) / 2;
            int x = i * tabWidth + tabMargin;
            textXs.add(x);
        }
    }

    //显示对应的fragment
    public void showFragment(int index) {
        // The index must fall within the tabs added before build; tabFragments stays empty until
        // build runs.
        Fragment targetFragment = tabFragments.get(index);
        int containerId = this.containerId;
        if (targetFragment != null) {
            // A fragment already added is only shown again, while a new one is added to the
            // container. The previous fragment is hidden rather than removed, so it stays in the
            // fragment manager.
            FragmentTransaction transaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
            if (targetFragment.isAdded()) {
                if (currentFragment != null) {
                    transaction.hide(currentFragment)
                            .show(targetFragment);
                } else {
                    transaction.show(targetFragment);
                }
            } else {
                if (currentFragment != null) {
                    transaction.hide(currentFragment)
                            .add(containerId, targetFragment);
                } else {
                    transaction.add(containerId, targetFragment);
                }
            }
            currentFragment = targetFragment;
            // commit schedules the transaction asynchronously. currentFragment is updated before
            // it runs, so the next switch hides this fragment.
            transaction.commit();
        }
    }

    //获取x坐标所对应的tab的index
    public int getTabIndex(int windowX) {
        // Maps an x coordinate in the view to a slot by integer division: with tabWidth 270, x =
        // 600 gives tab 2. A layout must have happened first so that tabWidth is set.
        int index = windowX / tabWidth;
        return index;
    }

    public String getSelectTitle() {
        // Reads pressedIndex, which holds a tab index from ACTION_DOWN until a counted ACTION_UP
        // and is -1 otherwise.
        return titles.get(pressedIndex);
    }

    //当View的touch事件被传递时调用
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view the target for the rest of the gesture,
        // so ACTION_UP arrives. A tap counts only when down and up fall in the same tab. A release
        // above the view (negative y) ends without a callback and leaves pressedIndex set.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = getTabIndex((int) event.getX());
                break;
            case MotionEvent.ACTION_UP:
                if (event.getY() < 0) {
                    break;
                }
                int index = getTabIndex((int) event.getX());
                if (pressedIndex == index) {
                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(pressedIndex);
                    }
                }
                pressedIndex = -1;
                break;
            default:
                break;
        }
        return true;
    }

    //tab点击事件
    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * Shows the fragment, then records the index and redraws so the selected icon and text color
     * move; setSelItem does the same.
     */
    public void setBarIndex(int index){
        showFragment(index);
        selectedIndex = index;
        invalidate();
    }

    //底部控件切换
    public void setSelItem(int selectItem) {
        showFragment(selectItem);
        selectedIndex = selectItem;
        invalidate();
    }


}
