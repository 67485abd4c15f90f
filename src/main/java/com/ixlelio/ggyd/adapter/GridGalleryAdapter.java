/*
 * Pages a gallery in a ViewPager. Each ModeArray in list becomes one page of six image slots,
 * filled in order from its divide array, and slots with no item are hidden. A tapped image opens
 * the full-screen viewer over galleryUrls at that image's overall index. That index is found by
 * adding up the sizes of the earlier pages. Pages are inflated on demand in instantiateItem and
 * detached in destroyItem.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.FullScreenViewActivity;
import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.model.ModeArray;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Gallery pages: each ModeArray is one page of up to six images ({url} items of its "list"). A tap
 * opens FullScreenViewActivity over every gallery URL (galleryUrls) at the tapped image.
 */
public class GridGalleryAdapter extends PagerAdapter {
    /**
     * Slot ids in fill order. A page with more than six items shows only its first six, though the
     * index count for later pages still adds up all of them.
     */
    private static final int[] IMAGE_IDS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6};
    private final Activity activity;
    private final ArrayList<ModeArray> list;
    private final Context context;
    private final ArrayList<String> galleryUrls;

    /**
     * The pager is the one this adapter is set on; nothing here needs it.
     */
    public GridGalleryAdapter(Activity activity, ArrayList<ModeArray> list, Context context, ArrayList<String> galleryUrls, ViewPager pager) {
        this.activity = activity;
        this.list = list;
        this.context = context;
        this.galleryUrls = galleryUrls;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with attachToRoot false and added by hand further down, as
        // PagerAdapter expects.
        View page = LayoutInflater.from(context).inflate(R.layout.item_gallery_page, container, false);
        // Index of this page's first image in galleryUrls.
        int start = 0;
        // Adds up the item counts of the earlier pages. With pages of 6, 6 and 2, page 2 starts at
        // 12, so its second image maps to index 13.
        for (int p = 0; p < position; p++) {
            start += list.get(p).getDivide().length();
        }
        JSONArray divide = list.get(position).getDivide();
        for (int i = 0; i < IMAGE_IDS.length; i++) {
            ImageView imageView = page.findViewById(IMAGE_IDS[i]);
            // Slots past this page's items are made INVISIBLE, not GONE, so they keep their space
            // and a short last page keeps the grid's shape.
            if (i >= divide.length()) {
                imageView.setVisibility(View.INVISIBLE);
                continue;
            }
            ImageHelper.sharedInstance().getImageGalleryCroped(activity, divide.optJSONObject(i).optString("url"), imageView, Constants.contentImageStarter);
            // Copied into a final local so the anonymous listener can capture it.
            final int index = start + i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FullScreenViewActivity.class);
                    Bundle bundle = new Bundle();
                    // galleryUrls must hold the same images in the same order as the pages, or the
                    // start index lands on the wrong picture.
                    bundle.putStringArrayList("URL_ARRAY_LIST", galleryUrls);
                    intent.putExtras(bundle);
                    intent.putExtra("position", index);
                    intent.putExtra("type", Constants.contentImageStarter);
                    activity.startActivity(intent);
                }
            });
        }
        // The page is both added and returned, because isViewFromObject matches the page to this
        // same object by identity.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
