/*
 * Fragment base with a title bar, tabs over a ViewPager of child fragments, and an optional search
 * row with voice input. When the layout has the search row, search box and speech button,
 * initSearch wires them up after the view is created. Recognized speech is written into the box;
 * typing reloads page 1 with the new keyword while searchEnabled is true; and the keyboard's
 * search action trims the text and reloads with a loading indicator. Pages are supplied through
 * setupPages using the child fragment manager, and the retry click on tv_null also restarts at
 * page 1.
 */
package com.valbevik.zspfsc.service.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.custom.TitleBar;
import com.valbevik.zspfsc.service.custom.textview.ClearEditText;
import com.valbevik.zspfsc.service.listener.SimpleTextWatcher;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.speech.VoiceRecognizer;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BaseTabFragment extends FxFragment implements TitleBar.TitleBarClickListener {

    @BindView(R.id.mTitleBar)
    public TitleBar mTitleBar;
    @BindView(R.id.tab)
    @Nullable
    public TabLayout tab;
    @BindView(R.id.rl_edit)
    @Nullable
    public RelativeLayout rl_edit;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.et_seek)
    @Nullable
    public ClearEditText etSeek;
    @BindView(R.id.vSpeechOrder)
    @Nullable
    ImageView vSpeech;
    protected VoiceRecognizer speechHelper;
    public String keyword = "";
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Off by default, so text changes, including those written by speech results, do not trigger a
     * reload until a subclass sets it.
     */
    public boolean searchEnabled = false;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_base_tab, null);
    }

    /**
     * Shared by the speech button and a retry view. speechHelper exists only once initSearch has
     * found all the search views, which is also when the speech button gets this listener.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.vSpeechOrder) {// 语音查询
                speechHelper.requestRecordPermission(activity);
            } else if (v.getId() == R.id.tv_null) {// 重试
                page = 1;
                showLoading();
                loadData();
            }
        }

    };

    /**
     * 搜索框设置
     */
    protected void initSearch() {
        // If any of the three optional views is missing, search stays inactive and speechHelper
        // stays null.
        if (rl_edit == null || vSpeech == null || etSeek == null) return;
        vSpeech.setVisibility(View.VISIBLE);
        speechHelper = new VoiceRecognizer(context, txt -> {
            setSearchText(txt); // 识别成功的回调
        });

        vSpeech.setOnClickListener(clickListener);
        etSeek.setHint("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");

        etSeek.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the search action, this path neither trims the text nor shows the loading
                // indicator.
                if (!searchEnabled) return;
                keyword = s.toString();
                page = 1;
                loadData();
            }
        });
        etSeek.setOnEditorActionListener(editorListener);
    }

    private void setSearchText(String text) {
        etSeek.setText(text);
        // Moves the cursor to the end of the inserted text.
        etSeek.setSelection(etSeek.getText().length());
    }

    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other editor actions return false, so the default handling applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(activity);
                keyword = etSeek.getText().toString().trim();
                page = 1;
                showLoading();
                loadData();
                return true;
            }
            return false;
        }
    };

    public void setupPages(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;

        // The child fragment manager keeps the pages owned by this fragment. destroyItem is left
        // empty, so the adapter never removes a page once it has been created.
        viewPager.setAdapter(new androidx.fragment.app.FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

        });
        tab.setupWithViewPager(viewPager);
    }

    public void selectTab(int index) {
        // Throws if tab is absent or index is out of range, since getTabAt then returns null.
        tab.getTabAt(index).select();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSearch();
    }

    public void onTitleClick(String msg) {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLeftClick() {

    }
}
