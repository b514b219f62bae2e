/*
 * Category node that nests its own type: list holds the child categories, so a category tree of
 * any depth is walked by calling getList on each node.
 */
package com.valbevik.zspfsc.service.ui.goods.bean;

import com.valbevik.zspfsc.service.base.FxBaseHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 平台分类，list 为下一级分类
 */
public class BeFirstClassify extends FxBaseHolder implements Serializable {
    private String id;
    private String name;
    private String picUrl;
    /**
     * Null unless assigned from outside, because the class never sets it; treat null as a node
     * with no children.
     */
    private List<BeFirstClassify> list;

    public String getId() {
        return id;
    }

    public List<BeFirstClassify> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
