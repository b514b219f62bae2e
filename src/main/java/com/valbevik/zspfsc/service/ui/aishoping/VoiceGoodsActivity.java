/*
 * Manages spoken-name tags for one goods item passed in the intent under "_object". Existing tags
 * load through GoodsTagPresenter, and the user dictates or types a name that becomes a new tag
 * view. New tags gather in tags for submission through the toolbar's right button. allTags holds
 * every shown tag, loaded or new, and is used to refuse duplicate names. Deleting a tag view asks
 * the presenter to remove it by its sounds id, and each list result rebuilds the tag group from
 * scratch.
 */
package com.valbevik.zspfsc.service.ui.aishoping;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.contants.BeUser;
import com.valbevik.zspfsc.service.contants.UserSession;
import com.valbevik.zspfsc.service.custom.tag.TagGroup;
import com.valbevik.zspfsc.service.presenter.GoodsTagPresenter;
import com.valbevik.zspfsc.service.ui.aishoping.bean.BeGoodsTag;
import com.valbevik.zspfsc.service.ui.aishoping.view.SpeechView;
import com.valbevik.zspfsc.service.ui.aishoping.view.TagVoiceView;
import com.valbevik.zspfsc.service.ui.goods.bean.BeGoods;
import com.valbevik.zspfsc.service.util.StringUtils;
import com.valbevik.zspfsc.service.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VoiceGoodsActivity extends FxActivity {
    @BindView(R.id.speechView)
    SpeechView speechView;
    @BindView(R.id.tool_right)
    TextView toolRight;
    @BindView(R.id.tagGroup)
    TagGroup tagGroup;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Offset added to the tag group's id to give each tag view a distinct id; reset to 1 whenever
     * the group is rebuilt.
     */
    private int tagCount = 1;
    private List<BeGoodsTag> tags = new ArrayList<>();
    private List<BeGoodsTag> allTags = new ArrayList<>();
    private BeGoods goods;
    GoodsTagPresenter presenter;
    /**
     * Fired from a TagVoiceView's delete action: the tag is removed through the presenter and from
     * both local lists, and the submit button hides once no new tags are left.
     */
    private TagVoiceView.TagDeleteListener tagListener = new TagVoiceView.TagDeleteListener() {
        @Override
        public void onDelete(View view, BeGoodsTag tag) {
            //移除商品识别码
            presenter.removeGoodsTag(UserSession.getInstance().getUserId(), tag.getGoodsSoundsId());
            //移除tag列表中的
            tags.remove(tag);
            allTags.remove(tag);
            tagGroup.removeView(view);
            if (tags.size() == 0) {
                toolRight.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_goods_voice);
        shakeEnabled = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLeftButton();
        setTitleText("语音管理");
        toolRight.setText(R.string.fx_text_commit);
        goods = (BeGoods) getIntent().getSerializableExtra("_object");
        // Without a goods item there is nothing to load or submit, so the screen closes before the
        // presenter is created; that is why onDestroy checks presenter for null.
        if (goods == null) {
            ToastUtil.showShort(context, "商品数值错误");
            finishActivity();
            return;
        }
        // Recognised speech replaces the edit text and the cursor moves to its end, ready for
        // btnSubmit.
        speechView.setOnSpeechInfo(new SpeechView.ResultListener() {
            @Override
            public void onResult(String info) {
                editText.setText(info);
                editText.setSelection(editText.getText().length());
            }
        });
        presenter = new GoodsTagPresenter(this);
        BeUser user = UserSession.getInstance().getUser();
        showLoading();
        //请求所有标签
        presenter.loadGoodsTags(user.getShopId(), user.getUserId(), goods.getId());
    }

    @OnClick({R.id.tool_right, R.id.btnSubmit})
    public void onButClick(View view) {
        switch (view.getId()) {
            case R.id.tool_right:
                BeUser user = UserSession.getInstance().getUser();
                presenter.submitGoodsTags(tags, user.getShopId(), user.getUserId(), goods.getId());
                break;
            case R.id.btnSubmit: {
                String message = editText.getText().toString().trim();
                if (!StringUtils.isEmpty(message)) {
                    // The "0" is passed as orderNum; because BeGoodsTag equality compares names
                    // only, a typed "apple" matches an existing "apple" tag whatever its id or
                    // order number.
                    BeGoodsTag tag = new BeGoodsTag(message, "0");
                    if (allTags.contains(tag)) {
                        ToastUtil.showShort(context, "已存在相关名称");
                        return;
                    }
                    addTagView(tag);
                    //添加到当前列表和全部列表
                    tags.add(tag);
                    allTags.add(tag);
                }
                //显示提交按钮
                if (tags.size() == 0) {
                    toolRight.setVisibility(View.GONE);
                } else {
                    toolRight.setVisibility(View.VISIBLE);
                }
                editText.setText("");
                break;
            }
        }
    }

    public void addTagView(BeGoodsTag tag) {
        RelativeLayout voiceView = new TagVoiceView(context, tag, tagListener);
        // For example, with a tag group id of G, the first view gets G+1 and the second G+2.
        voiceView.setId(tagGroup.getId() + tagCount);
        tagGroup.addViewItem(voiceView);
        tagCount++;
    }

    @Override
    public void showError(int successCode, String error) {
        super.showError(successCode, error);
        // Code 1 clears the unsubmitted tags and asks for the full list again; the rebuilt group
        // then shows only what the load returns.
        if (successCode == 1) {
            tags.clear();
            showLoading();
            //重新获取一遍
            BeUser user = UserSession.getInstance().getUser();
            presenter.loadGoodsTags(user.getShopId(), user.getUserId(), goods.getId());
        }
    }

    @Override
    public void showListResult(int successCode, List arr, int objAction) {
        super.showListResult(successCode, arr, objAction);
        tagGroup.removeAllViews();
        tagCount = 1;
        if (arr != null && arr.size() > 0) {
            // The raw list is adopted as allTags; a null or empty result leaves allTags as it was
            // while the group stays cleared.
            allTags = arr;
            for (BeGoodsTag goodsTag : allTags) {
                addTagView(goodsTag);
            }
        }
    }

    @Override
    protected void onDestroy() {
        speechView.stopRecognition();
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
