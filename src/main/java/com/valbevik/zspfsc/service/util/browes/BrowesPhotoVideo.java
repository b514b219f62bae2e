/*
 * Full-screen activity that pages through a list of media paths passed in its intent, one zoomable
 * PhotoView per page. The title reads "position/total" and updates on each page change. initViews
 * reads the extras first: the "_object" list, the "_type" flag and the "_ids" start index. Only
 * then does it build the ViewPager and its adapter, which reads mediaList and mediaType from the
 * activity. Type 1 items pass through NumberParser.toImagePath and load sized to the screen;
 * others load as given with a default placeholder.
 */
package com.valbevik.zspfsc.service.util.browes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.FxActivity;
import com.valbevik.zspfsc.service.util.KeyboardUtil;
import com.valbevik.zspfsc.service.util.NumberParser;
import com.valbevik.zspfsc.service.util.image.ImageLoader;

import java.util.ArrayList;

/**
 * 图片放大 瀏覽
 */
public class BrowesPhotoVideo extends FxActivity {
    private ArrayList<String> mediaList = new ArrayList<>();
    private int currentIndex = 1;
    private boolean controlsVisible = false;
    private ViewPager viewPager;
    private MenuItem menuItem;

    private PhotoPagerAdapter pagerAdapter;
    private int mediaType;

    public void loadIntentExtras() {
        Intent intent = getIntent();
        mediaList.clear();
        // The list from the intent replaces the initial empty list rather than filling it, so
        // mediaList is whatever object the extra holds.
        mediaList = (ArrayList<String>) intent.getSerializableExtra("_object");
        mediaType = getIntent().getIntExtra("_type", -1);
        // "_ids" is a zero-based page index handed to setCurrentItem, defaulting to 1 when absent.
        currentIndex = intent.getIntExtra("_ids", 1);
    }

    @Override
    public void initViews() {
        loadIntentExtras();
        setContentView(R.layout.demand_browes_photo_video);
        viewPager = (ViewPager) findViewById(R.id.browesPhotoVp);
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float f, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex=position;
                // Evaluated left to right, so currentIndex + 1 is added as numbers before
                // concatenation: position 2 of 5 items shows "3/5".
                setTitleText(currentIndex + 1 + "/" + mediaList.size());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title shows a one-based position, e.g. index 0 in a list of 4 shows "1/4".
        setTitleText((currentIndex+1) + "/" + mediaList.size());
        showLeftButton();
    }

    public class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        private View currentView;

        @Override
        public int getCount() {
            // A null list counts as empty, so the pager shows no pages instead of failing here.
            return mediaList == null ? 0 : mediaList.size();
        }

        @SuppressLint("NewApi")
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @SuppressLint("NewApi")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String item = mediaList.get(position);
            // Each page gets a freshly inflated view. currentView ends up pointing at the most
            // recently created page, which need not be the one on screen since ViewPager builds
            // neighbours ahead.
            currentView = View.inflate(BrowesPhotoVideo.this,
                    R.layout.demand_browes_photo_video_item, null);
            PhotoView photoView = currentView.findViewById(R.id.browesPhotoVideoIv);
            if (mediaType == 1) {
                ImageLoader.loadImage(context, NumberParser.toImagePath(item), photoView, KeyboardUtil.getScreenWidth(activity), KeyboardUtil.getScreenHeight(activity));
            } else {
                ImageLoader.loadImage(context, item, photoView, R.drawable.ico_default_image);
            }
            photoView.enableZoom();
            container.addView(currentView);
            return currentView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view returned by instantiateItem is itself the key object, so identity
            // comparison is enough.
            return view == object;
        }
    }

}
