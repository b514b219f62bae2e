/*
 * Data record for a course: its teacher, hours, descriptions, several image URLs, a video URL and
 * tags. The app content list starts empty, so it is non-null unless it is replaced.
 */
package com.valbevik.zspfsc.service.bean.course;

import com.valbevik.zspfsc.service.ui.goods.bean.BeGoodsTextImg;

import java.util.ArrayList;
import java.util.List;

public class CourseBean {
    public String clickNum;//点击数量
    public String id;
    public String name;
    public String teacherName;
    public String courseHours;
    public String teacherDes;
    public String courseDes;
    public String coursePicUrl;
    public String picUrl;//列表图片
    public String coverPicUrl;
    public String teacherPicUrl;
    public String videoUrl;
    public String[] tag;
    public List<BeGoodsTextImg> courseAppContentList = new ArrayList<BeGoodsTextImg>();

    public String getPicUrl() {
        return picUrl;
    }

}
