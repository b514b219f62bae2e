/*
 * Lets the user pick a platform category across three levels and returns the choice to the caller.
 * Selecting a top-level category happens either automatically after the top list loads or by a
 * click. It records that category's id and name, shows its picture and asks ClassifyPresenter for
 * its children. showListResult receives both kinds of answer and tells them apart by action: 1
 * replaces the top list and selects its first entry, and 2 replaces the second-level list.
 * Clicking a third-level entry inside a second-level group puts all three ids and names into the
 * result and finishes.
 */
package com.valbevik.zspfsc.service.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.adapter.listener.OnItemClickListener;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.presenter.ClassifyPresenter;
import com.valbevik.zspfsc.service.refresh.EmptyRecyclerView;
import com.valbevik.zspfsc.service.ui.goods.adapter.FirstClassifyAdapter;
import com.valbevik.zspfsc.service.ui.goods.adapter.TabAdapter;
import com.valbevik.zspfsc.service.ui.goods.bean.BeFirstClassify;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台分类
 */
public class PlatformCatActivity extends FxActivity {
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.recycler)
    EmptyRecyclerView rcvGoodsList;
    @BindView(R.id.img)
    ImageView img;
    private TabAdapter classifyAdapter;
    private FirstClassifyAdapter childAdapter;
    /**
     * Both lists are shared with their adapters by reference, so they are cleared and refilled in
     * place and then followed by a notify call.
     */
    public List<BeFirstClassify> classifyChildren = new ArrayList<>();
    public List<BeFirstClassify> classifyList = new ArrayList<>();
    private ClassifyPresenter classifyPresenter;

    /**
     * Id and name of the current top-level selection, copied into the result as id1 and name1.
     * Both are null until the first top-level list arrives.
     */
    private String selectedFirstId, selectedFirstName;

    private void initAdapters() {
        classifyAdapter = new TabAdapter(context, classifyList);
        recyclerClassify.setLayoutManager(new LinearLayoutManager(context));
        recyclerClassify.setAdapter(classifyAdapter);
        classifyAdapter.setClickListener(new OnItemClickListener() {
            @Override
            protected void onItemClick(View view, int position) {
                // Clicking the tab that is already selected does nothing, which avoids requesting
                // the same children again.
                if (position == classifyAdapter.selectedIndex) {
                    return;
                }
                classifyAdapter.setSelectedIndex(position);
                classifyAdapter.notifyDataSetChanged();
                // The request uses the clicked item's id directly, so it does not depend on
                // selectedFirstId being updated before it.
                classifyPresenter.searchClassify(classifyList.get(position).getId());
                selectedFirstId = classifyList.get(position).getId();
                selectedFirstName = classifyList.get(position).getName();
                loadPicture(classifyList.get(position).getPicUrl());
            }
        });

        childAdapter = new FirstClassifyAdapter(context, classifyChildren) {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Example: groupPosition 1 and childPosition 2 return classifyChildren[1] as level
                // two and entry 2 of its list as level three, together with the stored top-level
                // selection.
                BeFirstClassify first = classifyChildren.get(groupPosition);
                Intent intent = new Intent();
                intent.putExtra("id1", selectedFirstId);
                intent.putExtra("id2", first.getId());
                intent.putExtra("id3", ((BeFirstClassify) first.getList().get(childPosition)).getId());
                intent.putExtra("name1", selectedFirstName);
                intent.putExtra("name2", first.getName());
                intent.putExtra("name3", ((BeFirstClassify) first.getList().get(childPosition)).getName());
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        };
        rcvGoodsList.setLayoutManager(new LinearLayoutManager(context));
        rcvGoodsList.setAdapter(childAdapter);
    }

    /**
     * 顶部大图
     *
     * @param pic 图片地址
     */
    public void loadPicture(String pic) {
        // An empty url hides the image rather than leaving the previous category's picture
        // visible.
        if (StringUtils.isEmpty(pic)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, pic, img, R.drawable.ico_default_image);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Reloads the children of the current top-level selection. Before any top list has
        // arrived, selectedFirstId is still null at this point.
        classifyPresenter.searchClassify(selectedFirstId);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_cat);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initAdapters because the tab click listener set up there
        // calls it.
        classifyPresenter = new ClassifyPresenter(PlatformCatActivity.this);
        showLeftButton();
        setTitleText("平台分类");
        setupRefresh();
        initAdapters();
    }

    @Override
    public void showListResult(int action, List lists, int maxCount) {
        super.showListResult(action, lists, maxCount);
        if (action == 1) {
            //大类
            classifyList.clear();
            classifyList.addAll(lists);
            // An empty top list ends the refresh and returns early, leaving the old selection and
            // the second-level list untouched.
            if (classifyList.isEmpty()) {
                classifyAdapter.notifyDataSetChanged();
                finishRefresh(1);
                return;
            }
            // 初始化选中第一个分类
            BeFirstClassify first = classifyList.get(0);
            classifyAdapter.notifyDataSetChanged();
            selectedFirstId = first.getId();
            selectedFirstName = first.getName();
            loadPicture(first.getPicUrl());
            // Chains the second request: loadData asks for the children of the category just
            // selected, and that answer comes back as action 2.
            loadData();
        } else if (action == 2) {
            // The refresh is finished only once the second-level list has arrived.
            finishRefresh(1);
            //第二级分类
            classifyChildren.clear();
            classifyChildren.addAll(lists);
            childAdapter.notifyDataSetChanged();
        }
    }
}
