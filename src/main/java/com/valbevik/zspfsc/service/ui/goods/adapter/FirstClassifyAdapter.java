/*
 * Binds each classify group as a heading above a nested three-column grid of its children. Every
 * bind creates a ClassifyGoodsAdapter with the group's position, so each child view carries that
 * group index as a tag. The shared childListener reads the tag back and calls onChildClick with
 * the group index and the child's position. onChildClick has an empty body here, so a taps only
 * has an effect where a subclass overrides it.
 */
package com.valbevik.zspfsc.service.ui.goods.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.BaseRecyclerAdapter;
import com.valbevik.zspfsc.service.adapter.RecyclerViewHolder;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.ui.goods.bean.BeFirstClassify;

import java.util.List;

public class FirstClassifyAdapter extends BaseRecyclerAdapter<BeFirstClassify> {

    public FirstClassifyAdapter(Context context, List<BeFirstClassify> items) {
        super(context, items, R.layout.item_second_goods_classify);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, BeFirstClassify data, int position) {
        holder.findTextView(R.id.tv_classifyName).setText(data.getName());
        RecyclerView recyclerView = (RecyclerView) holder.findView(R.id.recycler);
        // A new three-column grid layout manager is attached on every bind of the group row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        BaseRecyclerAdapter adapter = new ClassifyGoodsAdapter(context, data.getList(), position);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(childListener);
    }

    /**
     * Receives the group index and the child's position inside that group; the body here is empty.
     */
    public void onChildClick(int index, int subIndex) {
    }

    OnItemClickListener childListener = new OnItemClickListener() {

        @Override
        protected void onItemClick(View v, int position) {
            //位置
            int index = (int) v.getTag(R.id.id_index);
            onChildClick(index, position);
        }
    };
}
