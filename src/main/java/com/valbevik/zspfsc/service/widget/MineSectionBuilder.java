/*
 * Builds the settings sections of a page. Each BeSettingType with items becomes an inflated view
 * with either a title or a "more" link, above a four-column grid of its BeSetting items. Every
 * grid's adapter is kept, so edit mode can reach all of them by calling setEditMode and then
 * refreshAdapters. The section views are kept in order, so a vertical position can be mapped to a
 * section index and an index back to a top. dragEnabled and editMode are read when a section is
 * created, so set them before addSections.
 */
package com.valbevik.zspfsc.service.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.ui.main.adapter.EditableSettingAdapter;
import com.valbevik.zspfsc.service.ui.main.bean.BeSetting;
import com.valbevik.zspfsc.service.ui.main.bean.BeSettingType;
import com.valbevik.zspfsc.service.util.ActivityNavigator;
import com.valbevik.zspfsc.service.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MineSectionBuilder {


    private Context context;

    /**
     * One adapter per created section, in creation order.
     */
    private List<EditableSettingAdapter> adapters = new ArrayList<>();

    /**
     * Read only when a section is created; changing it later does not attach drag to or detach it
     * from existing grids.
     */
    public boolean dragEnabled;

    private boolean editMode;

    private OnMineItemClickListener itemClickListener;

    /**
     * Holds only the views added through addSections; calling createSection directly does not
     * record its view here.
     */
    private List<View> sectionViews = new ArrayList<>();

    public MineSectionBuilder(Context context) {
        this.context = context;
    }

    public View createSection(BeSettingType sectionSetting, ViewGroup parent) {
        // With a non-null parent, inflate attaches to it and returns the parent instead of the
        // section root. addSections passes null so that it gets the section view itself.
        View sectionView = LayoutInflater.from(context).inflate(R.layout.view_mine, parent);
        FrameLayout titlelayout = sectionView.findViewById(R.id.title_fl);
        TextView titleTv = sectionView.findViewById(R.id.tv_title);
        TextView moreTv = sectionView.findViewById(R.id.tv_more);
        RecyclerView recyclerView = sectionView.findViewById(R.id.recycler);
        EditableSettingAdapter adapter = new EditableSettingAdapter(context,
                sectionSetting.list) {
            @Override
            public void onClick(View view) {
                // The tag is expected to be the clicked BeSetting. The outside listener runs
                // before the adapter's own click handling.
                BeSetting setting = (BeSetting) view.getTag();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(setting);
                }
                super.onClick(view);
            }
        };
        adapters.add(adapter);
        adapter.editMode = editMode;
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);

        // A section without a title hides its header and shows the "more" link only when it has a
        // target screen. A titled section shows its text with the logo resource to the left.
        if (StringUtils.isEmpty(sectionSetting.title)) {
            titleTv.setVisibility(View.GONE);
            titlelayout.setVisibility(View.GONE);
            if (sectionSetting.getMineClass() != null) {
                moreTv.setVisibility(View.VISIBLE);
                moreTv.setTag(sectionSetting);
                moreTv.setOnClickListener(tagClickListener);
            }
        } else {
            titleTv.setText(sectionSetting.title);
            titleTv.setCompoundDrawablesWithIntrinsicBounds(sectionSetting.getLogo(context), 0, 0, 0);
        }


        if (dragEnabled) {
            // Drag sorting edits sectionSetting.list directly, which is the same list the adapter
            // shows.
            DragSortCallback callback = new DragSortCallback(sectionSetting.list, adapter);
            callback.enableDrag();
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
        }

        return sectionView;
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the BeSettingType stored when the "more" link was set up.
            BeSettingType setting = (BeSettingType) v.getTag();
            Class clazz = setting.getMineClass();
            if (clazz != null)
                ActivityNavigator.getInstance().startActivity(context, clazz);
        }
    };

    public void addSections(ViewGroup parent, List<BeSettingType> data) {
        for (BeSettingType item : data) {
            // Sections with a null or empty list are skipped and never get an index.
            if (item.list != null && item.list.size() > 0) {
                View section = createSection(item, null);
                sectionViews.add(section);
                parent.addView(section);
            }
        }
    }

    /**
     * Scans from the last section back and returns the first one whose top is strictly above y.
     * Example: with tops 0, 300 and 700, y = 500 returns 1, and y = 300 returns 0 because the
     * comparison is strict.
     */
    public int findSectionIndex(int y) {
        for (int i = sectionViews.size() - 1; i >= 0; i--) {
            if (y > sectionViews.get(i).getTop()) {
                return i;
            }
        }
        return 0;
    }

    public int getSectionTop(int index) {
        // An index at or past the end gives 0 instead of throwing.
        return index < sectionViews.size() ? sectionViews.get(index).getTop() : 0;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Pushes the current editMode to every adapter and redraws it; setEditMode alone changes
     * nothing on screen.
     */
    public void refreshAdapters() {
        for (EditableSettingAdapter adapter : adapters) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setItemClickListener(OnMineItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnMineItemClickListener {
        void onItemClick(BeSetting item);
    }


}
