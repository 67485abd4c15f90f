/*
 * Shows a swipeable full-screen gallery. The name list from the intent feeds ImagePagerAdapter,
 * which builds one fitted ImageView per page and loads it through ImageHelper from the folder
 * given by type. The pager starts at the requested page, and the close button finishes the
 * activity.
 */
package com.ixlelio.ggyd;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.ImageHelper;

import java.util.ArrayList;

/**
 * Full screen image pager. Extras: "URL_ARRAY_LIST" (image file names), "position" (first page)
 * and "type" (the upload folder the names live in).
 */
public class FullScreenViewActivity extends BaseActivity {

    /**
     * Read once in onCreate. getCount calls size() on it, so the "URL_ARRAY_LIST" extra has to be
     * present.
     */
    private ArrayList<String> images;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreenview);

        images = getIntent().getExtras().getStringArrayList("URL_ARRAY_LIST");
        type = getIntent().getStringExtra("type");

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ImagePagerAdapter());
        // The start page is set after the adapter so ViewPager can check the index against the
        // real page count. "position" defaults to 0, the first image.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * One ImageView per image name.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, so the match is plain identity.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(FullScreenViewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The view fills the whole pager page, and FIT_CENTER keeps the whole image visible
            // without changing its aspect ratio.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageHelper.sharedInstance().getImage(FullScreenViewActivity.this, images.get(position), imageView, type);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages the pager lets go of are removed from the container. instantiateItem builds
            // and loads a fresh ImageView when the page comes back.
            container.removeView((View) object);
        }
    }
}
