/*
 * Shows the device's image files in a grid whose cells are a third of the screen width, and keeps
 * a selection list that starts as a copy of the images the caller passed in. Every tap goes
 * through toggle, which adds or removes an image by path, enforces the limit and redraws the grid,
 * so getView can frame cells from that same list. Images are loaded only once read permission is
 * held, either at creation or after the permission answer. The done button returns the selection
 * under the same extra key that ImagePicker.getImages reads.
 */
package com.ixlelio.ggyd.helper.imagepicker.features;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images, newest first. A tap selects or clears an image, up to the limit
 * (with a limit of one a tap replaces the choice); TAMAM returns RESULT_OK with the selection.
 */
public class ImagePickerActivity extends BaseActivity {
    /**
     * Request code of the read-permission request; onRequestPermissionsResult acts only on this
     * code.
     */
    private static final int RC_READ = 1;
    /**
     * Rows found by loadImages, in query order; adapter and click positions index straight into
     * this list, and only loadImages fills it.
     */
    private final ArrayList<Image> images = new ArrayList<>();
    /**
     * Selection in tap order. Membership is tested by path, not identity, because images passed in
     * through the intent are different objects from the rows loaded here.
     */
    private ArrayList<Image> selected;
    private int limit;
    private int cellSize;
    /**
     * Kept as a field so loadImages and toggle can tell the grid to redraw.
     */
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepicker);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.pickerTitle)).setText(intent.getStringExtra(ImagePicker.EXTRA_TITLE));
        // A missing extra gives 1, which makes toggle replace the choice instead of adding to it.
        limit = intent.getIntExtra(ImagePicker.EXTRA_LIMIT, 1);
        ArrayList<Image> origin = intent.getParcelableArrayListExtra(ImagePicker.EXTRA_SELECTED_IMAGES);
        // Copied so toggle never edits the list the caller passed; a null extra gives an empty
        // selection.
        selected = origin == null ? new ArrayList<Image>() : new ArrayList<>(origin);
        // Side of a square cell in pixels; for example, a 1080-pixel-wide screen gives 360.
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        findViewById(R.id.pickerDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return images.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell already has its size and scale type; only a new view needs them.
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = new ImageView(ImagePickerActivity.this);
                    view.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                Image image = images.get(position);
                // A selected image gets a blue frame.
                boolean isSelected = indexOf(image.getPath()) >= 0;
                // The padding uncovers the background colour set below as a border, for example
                // 360 / 12 = 30 pixels; an unselected cell gets no padding and a transparent
                // background.
                int frame = isSelected ? cellSize / 12 : 0;
                view.setPadding(frame, frame, frame, frame);
                view.setBackgroundColor(isSelected ? 0xFF1E88E5 : Color.TRANSPARENT);
                Picasso.with(ImagePickerActivity.this).load(new File(image.getPath())).resize(cellSize, cellSize).centerCrop().into(view);
                return view;
            }
        };
        GridView grid = (GridView) findViewById(R.id.pickerGrid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(images.get(position));
            }
        });

        // Android 13 (TIRAMISU) and later read images under READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // Until permission is granted the grid stays empty, but done still returns the
            // passed-in selection.
            ActivityCompat.requestPermissions(this, new String[]{permission}, RC_READ);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission was requested, so only the first result is read; an empty array from a
        // cancelled request leaves the grid empty.
        if (requestCode == RC_READ && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Sorted by DATE_ADDED descending, so the newest image comes first. Column indexes 0 and 1
        // below follow the order of the columns array.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            // Rows without a file path are skipped because cells load by path.
            if (path != null) {
                images.add(new Image(cursor.getLong(0), null, path, false));
            }
        }
        cursor.close();
        // The adapter was attached in onCreate, so the grid has to be told that rows arrived.
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search by path that returns the list index, or -1. getView calls it once for each
     * cell it draws.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example with limit 1: a selection of [A] and a tap on B gives [B], and a second tap on B
     * gives []. With limit 30 and 30 selected, a new image only shows the toast, while tapping a
     * selected one still removes it.
     */
    private void toggle(Image image) {
        int index = indexOf(image.getPath());
        if (index >= 0) {
            selected.remove(index);
        } else {
            if (limit == 1) {
                selected.clear();
            } else if (selected.size() >= limit) {
                Toast.makeText(this, "En fazla " + limit + " resim seçebilirsiniz.", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(image);
        }
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        // The list also holds any passed-in images that are not among the loaded rows.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.EXTRA_SELECTED_IMAGES, selected));
        finish();
    }
}
