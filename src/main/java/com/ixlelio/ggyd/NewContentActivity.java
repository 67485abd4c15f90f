/*
 * Lets the user compose a new piece of content whose kind comes from the "type" extra, with a
 * value, a detail, an optional or required date, one cover image and a gallery of up to 30 images,
 * then posts it to the server. A cover picked from the gallery or taken with the camera goes
 * through a 16:9 crop and is uploaded at once, and the returned URL is kept in photopath. Gallery
 * images are uploaded only when send is tapped, in UploadImageTask, whose list callback stores the
 * URLs in galleryImages and then calls uploadData. uploadData checks the fields and builds the map
 * that sendContent posts. The isCover flag, set by the two add buttons, decides whether dialog,
 * picker and camera results go to the cover list or the gallery list. The camera file path, both
 * lists, isCover and photopath are kept across recreation through the saved instance state.
 */
package com.ixlelio.ggyd;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.adapter.NewContentAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.DateHelper;
import com.ixlelio.ggyd.helper.ImageOrientationHelper;
import com.ixlelio.ggyd.helper.PhotoUploadHelper;
import com.ixlelio.ggyd.helper.RecycleViewClickHelper;
import com.ixlelio.ggyd.helper.imagepicker.features.ImagePicker;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.StringCallback;
import com.ixlelio.ggyd.layer.updateProfileServices;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickClick;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the pick-source listener for PickImageDialog and as the date listener for the date
 * picker, so both dialogs call back into this activity.
 */
public class NewContentActivity extends BaseActivity implements IPickClick, DatePickerDialog.OnDateSetListener {

    /**
     * Request code for the image picker, told apart in onActivityResult from RC_CAMERA and
     * UCrop.REQUEST_CROP.
     */
    private static final int RC_CODE_PICKER = 2000;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    RelativeLayout addCover, addGallery, sendButton;
    /**
     * Latest picker result, which is then copied into coverImages or lastImages.
     */
    private ArrayList<Image> images;
    EditText value, date, detail;
    TextView sendButtonText;
    private TabLayout tabStrip;
    private ViewPager viewPager;
    private NewContentAdapter newContentAdapter;
    LinearLayout galleryLayout,coverLayout;
    private RecyclerView imageList;
    /**
     * Gallery images chosen on the device and shown by newContentAdapter; if it is non-empty,
     * tapping send uploads them before the form is posted. The picker limit and the check in
     * onCameraClick keep it at 30 at most.
     */
    private ArrayList<Image> lastImages;
    /**
     * Used both as the camera activity's request code and as the permission request code when the
     * camera permission is missing.
     */
    private static final int RC_CAMERA = 3000;
    /**
     * uriFilePath and cameraFileName are set by captureImage before the camera opens and are read
     * when its result returns, so they are saved in the instance state in case the activity is
     * recreated meanwhile.
     */
    private Uri uriFilePath;
    private String cameraFileName;
    private PickImageDialog dialog;
    NodataCallback nodataCallback;
    /**
     * Chooses the title and which fields show in onCreate, and is sent as the "type" entry.
     */
    String type;
    private static Dialog progressDialog;
    /**
     * URL of the uploaded cropped cover; empty means no cover upload has finished since the last
     * crop began.
     */
    String photopath ="";
    private StringCallback imageUploadCallback;
    private TextInputLayout dateTextInputLayout;
    /**
     * Request code for the storage permission request.
     */
    private static final int RC_WRITE = 5000;
    Boolean isPressed = false;
    private RecyclerView coverList;
    private NewContentAdapter newCoverAdapter;
    /**
     * Holds at most one image in practice: it is cleared before each cover is added, and the
     * picker is limited to one.
     */
    private ArrayList<Image> coverImages;
    /**
     * True only for Discount and Activity, where uploadData rejects an empty date.
     */
    Boolean dateMust = false;
    ListCallback listCallback;
    /**
     * URLs returned by the gallery upload, sent as the "gallery" entry.
     */
    ArrayList<String> galleryImages;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Turns off every thread-policy check, so blocking calls made on the main thread are not
        // flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newcontent);

        // On a recreated activity, a pending camera result reaches onActivityResult after
        // onCreate, so the capture path and file name must be restored here first.
        if (savedInstanceState != null) {

            if (uriFilePath == null && savedInstanceState.getString("uri_file_path") != null) {
                uriFilePath = Uri.parse(savedInstanceState.getString("uri_file_path"));
            }
            if (cameraFileName == null && savedInstanceState.getString("cameraFileName") != null) {
                cameraFileName = savedInstanceState.getString("cameraFileName");
            }
        }

        dateTextInputLayout = (TextInputLayout) findViewById(R.id.dateTextInputLayout);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.tabView);
        tabStrip = (TabLayout) findViewById(R.id.tab_layout);
        toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
        addCover = (RelativeLayout) findViewById(R.id.addCover);
        addGallery = (RelativeLayout) findViewById(R.id.addGallery);
        galleryLayout = (LinearLayout) findViewById(R.id.galleryLayout);
        coverLayout = (LinearLayout) findViewById(R.id.coverLayout);
        sendButton = (RelativeLayout) findViewById(R.id.sendButton);
        sendButtonText = (TextView) findViewById(R.id.sendButtonText);
        lastImages = new ArrayList<>();
        coverImages = new ArrayList<>();
        images = new ArrayList<>();
        galleryImages = new ArrayList<>();
        value = (EditText) findViewById(R.id.value);
        date = (EditText) findViewById(R.id.date);
        detail = (EditText) findViewById(R.id.detail);


        imageList = (RecyclerView) findViewById(R.id.galleryList);
        // Item changes don't resize the RecyclerView, so it can skip relayout of itself when the
        // adapter is notified.
        imageList.setHasFixedSize(true);
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(NewContentActivity.this, LinearLayoutManager.HORIZONTAL, false);
        imageList.setLayoutManager(HorizontalLayout);

        coverList = (RecyclerView) findViewById(R.id.coverList);
        coverList.setHasFixedSize(true);
        LinearLayoutManager HorizontalcoverLayout = new LinearLayoutManager(NewContentActivity.this, LinearLayoutManager.HORIZONTAL, false);
        coverList.setLayoutManager(HorizontalcoverLayout);

        // Tapping a cover thumbnail removes that image and redraws the list.
        newCoverAdapter = new NewContentAdapter(NewContentActivity.this, coverImages, new RecycleViewClickHelper() {
            @Override
            public void onItemClick(View view, int position) {
                coverImages.get(position).getPath();
                coverImages.remove(position);
                newCoverAdapter.notifyDataSetChanged();
            }
        });
        coverList.setAdapter(newCoverAdapter);

        // Tapping a gallery thumbnail removes that image from lastImages, so it is not uploaded on
        // send.
        newContentAdapter = new NewContentAdapter(NewContentActivity.this, lastImages, new RecycleViewClickHelper() {
            @Override
            public void onItemClick(View view, int position) {
                lastImages.get(position).getPath();
                lastImages.remove(position);
                newContentAdapter.notifyDataSetChanged();
            }
        });
        imageList.setAdapter(newContentAdapter);


        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The caller must pass a "type" extra: a switch on a null String throws
        // NullPointerException. A value matching no case leaves the layout's default visibility,
        // and dateMust stays false.
        type = getIntent().getStringExtra("type");

        // Article and Advert hide the date; Discount keeps it and makes it required; Announcement
        // hides the date and shows the gallery; Activity shows the gallery and requires the date.
        // Every case shows the cover section.
        switch (type) {
            case "Article": {
                toolbarTitle.setText("YENİ MAKALE EKLE");
                dateTextInputLayout.setVisibility(View.GONE);
                coverLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "Discount": {
                toolbarTitle.setText("YENİ İNDİRİM EKLE");
                coverLayout.setVisibility(View.VISIBLE);
                dateTextInputLayout.setHint("Sona erme tarihi (Zorunlu)");
                dateMust = true;
                break;
            }
            case "Announcement": {
                toolbarTitle.setText("YENİ DUYURU EKLE");
                dateTextInputLayout.setVisibility(View.GONE);
                galleryLayout.setVisibility(View.VISIBLE);
                coverLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "Advert": {
                toolbarTitle.setText("YENİ İLAN EKLE");
                dateTextInputLayout.setVisibility(View.GONE);
                coverLayout.setVisibility(View.VISIBLE);
                break;
            }
            case "Activity": {
                toolbarTitle.setText("YENİ ETKİNLİK EKLE");
                galleryLayout.setVisibility(View.VISIBLE);
                dateMust = true;
                coverLayout.setVisibility(View.VISIBLE);
                break;
            }
        }

        // On KitKat and older, the action bar's up arrow is replaced with the app's own back icon.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            // Show the "back" button in the action bar for navigation
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        // Setting isCover before the dialog shows makes onGalleryClick, onCameraClick and the
        // results that follow target the cover.
        addCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickSetup setup = new PickSetup()
                        .setTitle("Lütfen Seçiniz")
                        .setGalleryButtonText("Galeri")
                        .setCancelText("İPTAL")
                        .setButtonOrientation(LinearLayout.HORIZONTAL);
                isCover = true;
                dialog = PickImageDialog.build(setup)
                        .show(NewContentActivity.this);
            }
        });
        // Same dialog as the cover button, but with isCover false, so the choices go to the
        // gallery.
        addGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickSetup setup = new PickSetup()
                        .setTitle("Lütfen Seçiniz")
                        .setGalleryButtonText("Galeri")
                        .setCancelText("İPTAL")
                        .setButtonOrientation(LinearLayout.HORIZONTAL);
                isCover = false;
                dialog = PickImageDialog.build(setup)
                        .show(NewContentActivity.this);
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isPressed blocks repeated sends. It is cleared when the check in uploadData
                // fails, when the gallery upload fails and in the server-response callback built
                // by mNodataCallback.
                if(!isPressed){

                    isPressed = true;
                    // With gallery images, the upload runs first and its callback calls
                    // uploadData; otherwise the form is checked and sent right away.
                    if(lastImages.size()!=0){
                        new UploadImageTask().execute();
                    }else{
                        uploadData();
                    }

                }

            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        NewContentActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                Calendar.getInstance();
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog while uploadArrayPhoto is called off the main thread;
     * the dialog is dismissed as soon as doInBackground returns.
     */
    public class UploadImageTask extends AsyncTask<Void, Void, Void> {

        private final ProgressDialog dialog;

        public UploadImageTask() {

            this.dialog = new ProgressDialog(NewContentActivity.this);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Yükleniyor...");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The callback must exist before the upload starts, since the helper is handed
            // listCallback.
            mListCallback();
            PhotoUploadHelper.sharedInstance().uploadArrayPhoto(NewContentActivity.this, lastImages, listCallback);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public void uploadData() {
        // Value and detail are always required. The date is required only for types that set
        // dateMust. A chosen cover must have been uploaded (photopath set) before the form goes out.
        if ((dateMust == true && date.getText().length() == 0) || value.getText().length() == 0 || detail.getText().length() == 0
                || (coverImages.size() != 0 && photopath.length() == 0)) {
            Toast.makeText(NewContentActivity.this, "Lütfen bilgileri kontrol ediniz.", Toast.LENGTH_SHORT).show();
            isPressed = false;
        } else {
            // Keys sent are value, type, detail, cover and gallery, plus date only when the field
            // is not empty.
            Map contentData = new HashMap();
            contentData.put("value", value.getText().toString());
            contentData.put("type", type);
            contentData.put("detail", detail.getText().toString());
            if (date.getText().length() != 0) {
                // getTime reads the field as dd-MM-yyyy and gives epoch milliseconds, wrapped with
                // a "+300" suffix. If parsing fails it returns 0, giving "/Date(0+300)/".
                contentData.put("date", "/Date(" + getTime(date.getText().toString()) + "+300)/");
            }
            // The cover goes out as a one-element list holding photopath, the URL that the
            // crop-upload callback set. With no cover, an empty string is sent instead of a list.
            if(coverImages.size()!=0){
                ArrayList covers = new ArrayList();
                covers.add(photopath);
                contentData.put("cover", covers);
            }else{
                contentData.put("cover", "");
            }
            // galleryImages holds the uploaded URLs only on the path through the list callback.
            // Without gallery images, an empty string is sent.
            if(lastImages.size()!=0){
                contentData.put("gallery",galleryImages);
            }else{
                contentData.put("gallery","");
            }
            // isPressed stays true until the server callback clears it.
            sendContent(contentData);
        }
    }

    /**
     * The toolbar's up button acts like the back button.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * True after the cover button, false after the gallery button; saved and restored with the
     * instance state.
     */
    boolean isCover = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_CODE_PICKER && resultCode == RESULT_OK && data != null) {
            if (isCover == true) {
                // The cover list is replaced with the picker's choice, and the first image goes to
                // setImage for cropping and upload.
                images = ImagePicker.getImages(data);
                coverImages.clear();
                if (images != null) {
                    // With the picker limited to one, this loop adds at most one image, so
                    // setImage runs once.
                    for (int i = 0; i < images.size(); i++) {
                        if (coverImages.contains(images) == false) {
                            coverImages.add(images.get(i));
                            newCoverAdapter.notifyDataSetChanged();
                            if (coverImages.size() > 0) {
                                setImage(coverImages.get(0).getPath());
                            }
                        }
                    }
                }
            } else {
                images = ImagePicker.getImages(data);
                // lastImages is cleared and refilled from the picker result, so any gallery image
                // not in that result is dropped.
                lastImages.clear();
                newContentAdapter.notifyDataSetChanged();

                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        if (lastImages.contains(images) == false) {
                            lastImages.add(images.get(i));
                            newContentAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            return;

        } else if (requestCode == RC_CAMERA && resultCode == RESULT_OK) {
            if (isCover == true) {
                // saveBitmapToFile works from the file the camera wrote at uriFilePath and returns
                // the path of the resized copy. The new Image's id is the current time in
                // milliseconds, and its name is IMG_ followed by that number.
                String resizedImagePath = ImageOrientationHelper.sharedInstance().saveBitmapToFile(uriFilePath.getPath(), cameraFileName, NewContentActivity.this);

                coverImages.clear();
                long id = Calendar.getInstance().getTimeInMillis();
                Image image = new Image(id, "IMG_" + String.valueOf(id), resizedImagePath, false);
                coverImages.add(image);

                // Asks the media scanner to index the new photo so it appears in the device
                // gallery.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = ImageOrientationHelper.sharedInstance().getImageContentUri(NewContentActivity.this, resizedImagePath);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                newCoverAdapter.notifyDataSetChanged();
                // A camera cover follows the same crop-and-upload path as a picked one.
                if (coverImages.size() > 0) {
                    setImage(coverImages.get(0).getPath());
                }
            } else {
                String resizedImagePath = ImageOrientationHelper.sharedInstance().saveBitmapToFile(uriFilePath.getPath(), cameraFileName, NewContentActivity.this);
                long id = Calendar.getInstance().getTimeInMillis();
                Image image = new Image(id, "IMG_" + String.valueOf(id), resizedImagePath, false);
                // Unlike a picker result, a camera shot is appended, keeping earlier gallery
                // images.
                lastImages.add(image);

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = ImageOrientationHelper.sharedInstance().getImageContentUri(NewContentActivity.this, resizedImagePath);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                newContentAdapter.notifyDataSetChanged();
            }
            return;
        } else if (resultCode == RESULT_OK &&  requestCode ==  UCrop.REQUEST_CROP) {
            mPictureCallback();
            PhotoUploadHelper.sharedInstance().uploadSinglePhoto(NewContentActivity.this, UCrop.getOutput(data).getPath(), "Content", imageUploadCallback);
        }
        // Only the crop branch and unmatched codes reach here; the picker and camera branches
        // return early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only non-null values are written, which matches the null checks in onCreate when they
        // are read back.
        if (uriFilePath != null) {
            outState.putString("uri_file_path", uriFilePath.toString());

        }
        if (cameraFileName != null) {
            outState.putString("cameraFileName", cameraFileName);
        }
        outState.putBoolean("isCover", isCover);
        outState.putString("photopath", photopath);
        if (lastImages != null) {
            // Image must be Parcelable to be stored this way; onRestoreInstanceState reads this
            // list back under the same key.
            outState.putParcelableArrayList("imagesArray", lastImages);
        }
        super.onSaveInstanceState(outState);
        if (coverImages != null) {
            outState.putParcelableArrayList("coverArray", coverImages);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate and fills both lists, which the adapters show, with the saved copies.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

        // Reads the lists written under "imagesArray" and "coverArray" by onSaveInstanceState.
        lastImages.addAll(savedInstanceState.<Image>getParcelableArrayList("imagesArray"));
        coverImages.addAll(savedInstanceState.<Image>getParcelableArrayList("coverArray"));
        newContentAdapter.notifyDataSetChanged();
        newCoverAdapter.notifyDataSetChanged();
        isCover = savedInstanceState.getBoolean("isCover");
        photopath = savedInstanceState.getString("photopath", "");
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Every permission request here passes {CAMERA, WRITE_EXTERNAL_STORAGE}, so grantResults[0] is
     * the camera and grantResults[1] is storage. Each grant
     * checks the other permission and either captures or asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The camera was granted: capture if storage is already allowed, otherwise ask again with
        // RC_WRITE.
        if (requestCode == RC_CAMERA && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(NewContentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            } else {
                ActivityCompat.requestPermissions(NewContentActivity.this, permissions, RC_WRITE);
            }
        }
        // Storage was granted: capture if the camera is already allowed, otherwise ask again with
        // RC_CAMERA.
        if (requestCode == RC_WRITE && grantResults.length != 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(NewContentActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            } else {
                ActivityCompat.requestPermissions(NewContentActivity.this, permissions, RC_CAMERA);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onGalleryClick() {
        // Closes the source dialog before the picker activity opens.
        dialog.dismiss();
        if (isCover == true) {
            // The cover picker allows one image and starts from the current cover selection.
            ImagePicker.create(NewContentActivity.this)
                    .returnAfterFirst(false) // set whether pick or camera action should return immediate result or not
                    .folderMode(false) // set folder mode
                    .folderTitle("Klasör") // folder selection title
                    .imageTitle("Galeri") // image selection title
                    .multi() // multi mode
                    .limit(1) // max images can be selected
                    .showCamera(false) // show camera or not
                    .imageDirectory(getResources().getString(R.string.app_name))   // captured image directory name
                    .origin(coverImages) // original selected images, used in multi mode
                    .start(RC_CODE_PICKER); // start image picker activity with request code
        } else {
            // The gallery picker allows up to 30 images and starts from lastImages.
            ImagePicker.create(NewContentActivity.this)
                    .returnAfterFirst(false) // set whether pick or camera action should return immediate result or not
                    .folderMode(false) // set folder mode
                    .folderTitle("Klasör") // folder selection title
                    .imageTitle("Galeri") // image selection title
                    .multi() // multi mode
                    .limit(30) // max images can be selected
                    .showCamera(false) // show camera or not
                    .imageDirectory(getResources().getString(R.string.app_name))   // captured image directory name
                    .origin(lastImages) // original selected images, used in multi mode
                    .start(RC_CODE_PICKER); // start image picker activity with request code
        }
    }

    @Override
    public void onCameraClick() {
        dialog.dismiss();
        if (isCover == true) {
            // A camera shot is refused once a cover exists; the gallery, likewise, at 30 images.
            if (coverImages.size() != 1) {
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Permissions are checked in order, camera first and then storage, and the camera
                // opens only when both are granted.
                if (ActivityCompat.checkSelfPermission(NewContentActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewContentActivity.this, permissions, RC_CAMERA);
                } else {
                    if (ActivityCompat.checkSelfPermission(NewContentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(NewContentActivity.this, permissions, RC_WRITE);
                    } else {
                        captureImage();
                    }
                }
            } else {
                Toast.makeText(NewContentActivity.this, getResources().getString(R.string.picker_alert), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (lastImages.size() != 30) {
                String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (ActivityCompat.checkSelfPermission(NewContentActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(NewContentActivity.this, permissions, RC_CAMERA);
                } else {
                    if (ActivityCompat.checkSelfPermission(NewContentActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(NewContentActivity.this, permissions, RC_WRITE);
                    } else {
                        captureImage();
                    }
                }
            } else {
                Toast.makeText(NewContentActivity.this, getResources().getString(R.string.picker_alert), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void captureImage() {
        // On a device without a camera, nothing happens and no result comes back.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            File directory = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The name comes from the current time, e.g. IMG_1700000000000.jpg, inside a folder
            // named after the app in external storage.
            cameraFileName = "IMG_" + String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".jpg";
            File file = new File(directory, cameraFileName);
            uriFilePath = Uri.fromFile(file);
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, uriFilePath);
            // Relax the VM policy so the file:// output URI can be passed to the camera app
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // The camera result comes back with RC_CAMERA, and onActivityResult resizes the file
            // at uriFilePath.
            startActivityForResult(i, RC_CAMERA);
        }
    }

    /**
     * Reads the URL's stream and decodes it into a Bitmap, returning null if the data can't be
     * decoded; try-with-resources closes the stream either way.
     */
    public static Bitmap getImage(URL url) throws IOException {
        try (InputStream in = url.openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The callback is built first, so the post to Constants.AddContent always has a fresh
     * nodataCallback.
     */
    public void sendContent(Map<Object, Object> data) {
        mNodataCallback();
        updateProfileServices.sharedInstance().updateCompany(NewContentActivity.this, Constants.AddContent, data, nodataCallback);
    }

    public void mNodataCallback() {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                // The flag is cleared on both outcomes, so after a server error the user can tap
                // send again.
                isPressed = false;
                if (success) {
                    Intent returnIntent = new Intent();
                    // Returns RESULT_OK to the calling screen and closes this one.
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    Toast.makeText(NewContentActivity.this, "İşlem Başarılı", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NewContentActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so day 5 with monthOfYear 2 yields "5-3-" followed by the
        // year before DateHelper formats it.
        date.setText(DateHelper.sharedInstance().getPickerDate(String.valueOf(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year)));

    }

    /**
     * The format uses the device's default time zone, so the result is midnight of that date
     * there. Returns 0 if the text doesn't parse.
     */
    public long getTime(String mDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        Date convertedDate;
        try {
            convertedDate = sdf.parse(mDate);
            return convertedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Clearing photopath first makes uploadData reject the form until this cover's upload
     * succeeds. The crop output goes to the cache folder, named by the current milliseconds, and
     * the result returns with UCrop.REQUEST_CROP.
     */
    private void setImage(String imagePath) {

        photopath = "";
        Uri uri = Uri.fromFile(new File(imagePath));
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), new Date().getTime() + ".jpg"));
        UCrop.of(uri, destinationUri)
                .withAspectRatio(16, 9)
                .withMaxResultSize(1600, 900)
                .start(NewContentActivity.this);

    }
    /**
     * On success photopath takes the uploaded cover URL. On error it stays empty, so the form is
     * not sent with this cover, and a message is shown.
     */
    public void mPictureCallback() {
        imageUploadCallback = new StringCallback() {
            @Override
            public void notifySuccess(String url) {
                photopath = url;
            }

            @Override
            public void notifyError() {
                Toast.makeText(NewContentActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * On success galleryImages is replaced with the uploaded URLs and the form is posted. On error
     * nothing is sent, a message is shown and send can be tapped again.
     */
    public void mListCallback() {
        // URLs are copied into the existing galleryImages list before uploadData puts that list
        // into the form.
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList urls) {
                galleryImages.clear();
                galleryImages.addAll(urls);
                uploadData();
            }

            @Override
            public void notifyError() {
                isPressed = false;
                Toast.makeText(NewContentActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
            }
        };
    }
}
