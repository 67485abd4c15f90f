/*
 * Shows picked local images as thumbnails. Picasso loads each one from its file path and scales it
 * into the row's ImageView.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.helper.RecycleViewClickHelper;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Thumbnails of picked local images; a tap goes to the click helper with the row position.
 */
public class NewContentAdapter extends RecyclerRowsAdapter<Image> {

    public NewContentAdapter(Activity activity, ArrayList<Image> list, RecycleViewClickHelper clickHelper) {
        super(activity, list, R.layout.item_new_content);
        // Taps reach clickHelper through the base ViewHolder as onItemClick with the row's adapter
        // position.
        setClickListener(clickHelper);
    }

    @Override
    void bind(View view, Image image) {
        // Picasso's fit() waits until the ImageView is measured, so the file is decoded at view
        // size and centre-cropped, not at full size.
        Picasso.with(activity).load(new File(image.getPath())).fit().centerCrop().into((ImageView) view.findViewById(R.id.imageView));
    }
}
