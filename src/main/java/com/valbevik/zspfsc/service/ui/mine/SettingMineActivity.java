/*
 * Lists all functions by category above a "my applications" area that the user can edit. allMenu
 * draws every category section into allLayout, with one tab per category in scrollTitleBar. myMenu
 * draws the user's chosen items from settingType into my_layout, where they can be dragged.
 * Tapping tv_msg enters edit mode: taps in allMenu toggle items in or out of settingType, and taps
 * in myMenu remove them. tool_right saves the selection and leaves edit mode. Tab selection and
 * scroll position follow each other, and tabAutoScroll stops scroll events from moving the tab
 * strip during a scroll that a tab tap started.
 */
package com.valbevik.zspfsc.service.ui.mine;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;
import com.valbevik.zspfsc.service.ui.main.bean.BeSettingType;
import com.valbevik.zspfsc.service.ui.mine.menu.MineSettingFactory;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.ToastUtil;
import com.valbevik.zspfsc.service.widget.MineSectionBuilder;
import com.valbevik.zspfsc.service.widget.ScrollChangedScrollView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class SettingMineActivity extends FxActivity {

    @BindView(R.id.tool_right)
    TextView tool_right;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_my_mine)
    TextView tvMyMine;
    @BindView(R.id.ly_my_mine)
    LinearLayout lyMyMine;
    @BindView(R.id.my_function)
    LinearLayout myFunction;
    @BindView(R.id.my_layout)
    LinearLayout my_layout;
    @BindView(R.id.all_layout)
    LinearLayout allLayout;

    @BindView(R.id.scrollTitleBar)
    TabLayout scrollTitleBar;
    @BindView(R.id.scroll_view)
    ScrollChangedScrollView scrollView;

    private List<BeSettingType> settingTypes;
    private MineSectionBuilder allMenu, myMenu;
    /**
     * True after a touch or a scroll-state change, and false while a tab tap drives the scroll.
     * While false, selectTabAt records the section without moving the tab strip.
     */
    private boolean tabAutoScroll = true;
    /**
     * Starts at -1 so that the first section index reported always counts as a change.
     */
    private int currentTabIndex = -1;
    /**
     * True once the current index has been handled, so repeated scroll events inside the same
     * section do nothing.
     */
    private boolean tabScrolled = false;

    // 辅助方法：统一管理Tab选中状态
    private void selectTabAt(int index) {
        // 重置滚动标志位
        if (currentTabIndex != index) {
            // Example: scrolling from section 0 into section 2 resets the flag, moves the strip to
            // tab 2 and sets the flag again. Further events in section 2 then skip the block.
            tabScrolled = false;
        }
        // 选中Tab
        if (!tabScrolled) {
            if (tabAutoScroll)
                scrollTitleBar.setScrollPosition(index, 0f, true);
            // The flag is set even when the strip was not moved. A tab-driven scroll therefore
            // settles on its section without a later jump.
            tabScrolled = true;
        }
        currentTabIndex = index;
    }

    // 辅助方法：同步Tab与滚动位置
    private void syncTabWithScroll(ScrollView scrollView) {
        if (scrollView == null) return;
        int scrollY = scrollView.getScrollY();
        int currentSectionIndex = allMenu.findSectionIndex(scrollY); // 使用builder获取索引
        selectTabAt(currentSectionIndex);
    }

    public void setupCategoryTabs() {
        // Tabs are built only on the first call. A repeat call adds no new tabs but still passes
        // settingTypes to addSections again.
        if (settingTypes == null) {
            settingTypes = mineSettingFactory.buildMenuTypes();
            // 添加所有标题栏
            for (BeSettingType type : settingTypes) {
                scrollTitleBar.addTab(scrollTitleBar.newTab().setText(type.title));
            }
        }
        // 添加所有节和菜单项
        allMenu.addSections(allLayout, settingTypes);
    }


    private BeSettingType settingType;

    public void setMineEditMode(boolean mineEditMode) {
        // Outside edit mode the editor area is hidden and a preview of icons is rebuilt.
        // removeAllViews first keeps repeat calls from stacking the icons.
        if (!mineEditMode) {
            my_layout.setVisibility(View.GONE);
            lyMyMine.removeAllViews();
            lyMyMine.setVisibility(View.VISIBLE);
            tv_msg.setVisibility(View.VISIBLE);
            tvMyMine.setText("我的应用：");
            int imgSize = KeyboardUtil.dp2px(context, 30);
            for (int i = 0; i < settingType.list.size(); i++) {
                ImageView view = new ImageView(context);
                view.setPadding(0, 0, 20, 0);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgSize, imgSize);
                view.setLayoutParams(layoutParams);
                // Example: with 8 items, indexes 0 to 4 add logos and index 5 adds the "more" icon
                // and stops, giving 6 icons. With 5 or fewer items, only logos are shown.
                if (i >= 5) {
                    view.setImageResource(R.drawable.ico_more);
                    lyMyMine.addView(view);
                    break;
                } else {
                    view.setImageResource(settingType.list.get(i).getLogo(context));
                    lyMyMine.addView(view);
                }
            }
        } else {
            // Edit mode swaps the icon preview for the draggable my_layout list and hides the
            // entry point that started editing.
            tv_msg.setVisibility(View.GONE);
            tvMyMine.setText("我的应用(按住拖动调整排序)：");
            lyMyMine.setVisibility(View.GONE);
            my_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishActivity() {
        // Leaving the screen during edit mode behaves like tapping the done button: the selection
        // is saved and edit mode ends, and the activity stays open.
        if (allMenu.isEditMode()) {
            onClick(tool_right);
        } else {
            super.finishActivity();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_mine);
    }

    MineSettingFactory mineSettingFactory;
    /**
     * In edit mode, a tap toggles an item's isShow flag and its membership in the user's list.
     * Outside edit mode, the tap is handed to the factory's normal action.
     */
    private MineSectionBuilder.OnMineItemClickListener allItemListener = new MineSectionBuilder.OnMineItemClickListener() {
        @Override
        public void onItemClick(BeSetting item) {
            if (allMenu.isEditMode()) {
                if (item.isShow) {
                    item.isShow = false;
                    settingType.list.remove(item);
                } else {
                    // With 11 items already chosen, an addition is refused with a toast. Removal
                    // is never limited.
                    if (settingType.list.size() >= 11) {
                        ToastUtil.showShort(context, "最多添加11个应用");
                    } else {
                        item.isShow = true;
                        settingType.list.add(item);
                    }
                }
                myMenu.refreshAdapters();
            } else {
                mineSettingFactory.onItemClick(item, SettingMineActivity.this);
            }
        }
    };
    private MineSectionBuilder.OnMineItemClickListener mineItemListener = new MineSectionBuilder.OnMineItemClickListener() {
        @Override
        public void onItemClick(BeSetting item) {
            // myMenu is always in edit mode, so a tap here removes the item. It also hands the
            // item and all categories to hideSetting, then redraws both menus.
            settingType.list.remove(item);
            myMenu.refreshAdapters();
            mineSettingFactory.hideSetting(settingTypes, item);
            allMenu.refreshAdapters();
        }
    };

    @OnClick({R.id.tool_right, R.id.tv_msg})
    public void onClick(View v) {
        // Done: edit mode ends and the selection is saved before the preview is rebuilt from
        // settingType.
        if (v.getId() == R.id.tool_right) {
            allMenu.setEditMode(false);
            mineSettingFactory.saveSettings(settingType);
            tool_right.setVisibility(View.GONE);
            setMineEditMode(false);
        } else if (v.getId() == R.id.tv_msg) {
            // Both branches end by refreshing both menus, so either switch of mode is redrawn at
            // once.
            tool_right.setVisibility(View.VISIBLE);
            setMineEditMode(true);
            allMenu.setEditMode(true);
        }
        myMenu.refreshAdapters();
        allMenu.refreshAdapters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        allMenu = new MineSectionBuilder(context);
        allMenu.setItemClickListener(allItemListener);
        myMenu = new MineSectionBuilder(context);
        myMenu.setItemClickListener(mineItemListener);
        // myMenu stays in edit mode with dragging on for the whole screen; only allMenu switches
        // modes.
        myMenu.setEditMode(true);
        myMenu.dragEnabled = true;
        mineSettingFactory = new MineSettingFactory(context);
        setTitle(R.string.fx_allFunctions);
        tool_right.setText(R.string.fx_achieve);
        // settingType must be loaded before setMineEditMode and createSection, because both read
        // settingType.list.
        settingType = mineSettingFactory.loadSettings();
        setupCategoryTabs();
        setMineEditMode(false);
        myMenu.createSection(settingType, my_layout);

        // The listener is attached after setupCategoryTabs has added the tabs. Adding and
        // auto-selecting the first tab therefore triggers no scroll at startup.
        scrollTitleBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Turned off so that sections passed during the smooth scroll do not move the tab
                // strip away from the tapped tab.
                tabAutoScroll = false;
                int position = tab.getPosition();
                int sectionTop = allMenu.getSectionTop(position); // 获取对应标题栏的y位置
                scrollView.smoothScrollTo(0, sectionTop);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch hands control of the tab strip back to scrolling; returning false lets
                // the ScrollView still handle the touch.
                tabAutoScroll = true;
                return false; // 不拦截，继续处理
            }
        });
        scrollView.setScrollViewListener(new ScrollChangedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollStateChanged(boolean top) {
                // A change of scroll state also hands the tab strip back to scroll-driven updates.
                tabAutoScroll = true;
            }

            @Override
            public void onScrollChanged2(ScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY) {
                // Every scroll step re-syncs; selectTabAt ignores steps that stay in the same
                // section.
                syncTabWithScroll(scrollView);
            }
        });

    }
}
