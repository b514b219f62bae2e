/*
 * Supplies a sectioned contact list to the pinned-section base adapter. Each BeFriendGroup is one
 * section: its key becomes the header text, and its list gives the rows. countSections and
 * countItemsInSection tell the base class the shape of the list, and getRowItem turns a section
 * and row pair into a BeFriend. A row shows the contact's photo, or a coloured tile with one
 * letter when there is no photo, followed by the name, company and phone.
 */
package com.valbevik.zspfsc.service.ui.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.ViewHolder;
import com.valbevik.zspfsc.service.custom.PinnedSectionAdapter;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriend;
import com.valbevik.zspfsc.service.ui.client.bean.BeFriendGroup;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.List;

/**
 * 描述：联系人列表
 */
public class ContactAdapter extends PinnedSectionAdapter {

    private Context context;
    private List<BeFriendGroup> groups;

    public ContactAdapter(Context context, List<BeFriendGroup> groups) {
        super();
        this.context = context;
        this.groups = groups;

    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        BeFriendGroup person = groups.get(section);
        // The header layout's root must itself be a TextView, because it is cast straight to one
        // at 444.
        holder = ViewHolder.get(context, convertView, parent, R.layout.item_contact_parent, 0);
        TextView tvTitle = (TextView) holder.getConvertView();
        tvTitle.setText(person.getKey());
        return holder.getConvertView();
    }

    @Override
    public int countItemsInSection(int section) {
        // A group with a null list counts as zero rows.
        return groups.get(section).getList() != null ? groups.get(section).getList().size() : 0;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        BeFriend person = getRowItem(section, row);
        holder = ViewHolder.get(context, convertView, parent, R.layout.item_contact_child, 1);
        ImageView avtor = (ImageView) holder.getView(R.id.img_avtor);
        TextView author = (TextView) holder.getView(R.id.tv_name);
        TextView company = (TextView) holder.getView(R.id.tv_company);
        TextView phone = (TextView) holder.getView(R.id.tv_phone);
        TextView imgText = (TextView) holder.getView(R.id.img_text);
        // Without a head picture the image view is hidden, and the text tile is shown in its
        // place.
        if (StringUtils.isEmpty(person.getHeadPic())) {
            imgText.setVisibility(View.VISIBLE);
            avtor.setVisibility(View.GONE);
            // Math.random gives a value in [0,1), so j falls in [0, length): with 5 colours, j is
            // 0 to 4. The colour is chosen again on every bind, so a row can change colour when it
            // is redrawn. Every entry must be a string that parseColor accepts.
            int j = (int) (Math.random() * context.getResources().getStringArray(R.array.contact_bg).length);
            imgText.setBackgroundColor(Color.parseColor(context.getResources().getStringArray(R.array.contact_bg)[j]));
            if (StringUtils.isEmpty(person.getNickName())) {
                imgText.setText("店");
            } else {
                // Shows the last character of the trimmed nickname: " Lily " gives "y".
                imgText.setText(person.getNickName().trim().substring(person.getNickName().trim().length()
                        - 1, person.getNickName().trim().length()));
            }
        } else {
            imgText.setVisibility(View.GONE);
            avtor.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, person.getHeadPic(), avtor, R.drawable.ico_default_image);
        }
        // With no company name, the person's name goes into the company view and the name view is
        // hidden.
        if (StringUtils.isEmpty(person.getCompanyName())) {
            author.setVisibility(View.GONE);
            company.setText(person.getName());
        } else {
            author.setVisibility(View.VISIBLE);
            company.setVisibility(View.VISIBLE);
            author.setText(person.getName());
            company.setText(person.getCompanyName());
        }

        phone.setText(person.getPhone());
        return holder.getConvertView();
    }

    @Override
    public int countSections() {
        // A null groups list reports no sections, so the per-section methods are never asked about
        // it.
        return groups != null ? groups.size() : 0;
    }

    @Override
    public BeFriend getRowItem(int section, int pos) {
        // The group's list is cast item by item to BeFriend.
        return (BeFriend) groups.get(section).getList().get(pos);
    }

    @Override
    public long getRowItemId(int section, int pos) {
        // The id is only the position within the section, so rows in different sections can share
        // the same id.
        return pos;
    }
}
