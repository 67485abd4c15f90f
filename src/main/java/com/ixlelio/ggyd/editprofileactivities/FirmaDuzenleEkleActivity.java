/*
 * Form for adding a company or editing one: when the isEdit extra is true, it fills the fields
 * from the serialized "detail" CompanyDetail and loads that company's sectors; otherwise it starts
 * empty. Tapping the sector field opens SectorCheckActivity with checkBoxStates, and its result
 * rebuilds sectorCompanyArrayList and the comma-joined sector text. A gallery pick or a camera
 * shot goes through setImage to a UCrop square crop, which is uploaded, and the returned path is
 * kept in photopath. Send checks the required fields, builds a nested params map and posts it
 * through updateProfileServices, closing the screen on success. A loading dialog is shown before
 * each network call and hidden in its callback.
 */
package com.ixlelio.ggyd.editprofileactivities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.SectorCheckActivity;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.helper.ImageOrientationHelper;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.helper.PhotoUploadHelper;
import com.ixlelio.ggyd.helper.imagepicker.features.ImagePicker;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.StringCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.layer.updateProfileServices;
import com.ixlelio.ggyd.model.CompanyDetail;
import com.ixlelio.ggyd.model.Sector;
import com.ixlelio.ggyd.model.SectorCompany;
import com.joooonho.SelectableRoundedImageView;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.listeners.IPickClick;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirmaDuzenleEkleActivity extends BaseActivity implements IPickClick {
    /**
     * RC_CAMERA and RC_WRITE serve both as activity-result codes and as permission request codes;
     * the sector picker uses code 1 and the crop uses UCrop.REQUEST_CROP.
     */
    private static final int RC_CAMERA = 3000;
    private static final int RC_CODE_PICKER = 2000;
    private static final int RC_WRITE = 5000;
    private PickImageDialog dialog;
    private TextView toolbarTitle;

    private Toolbar mToolbar;

    SelectableRoundedImageView profileImage;

    EditText name;

    EditText position;

    EditText about;

    EditText address;


    EditText phone;

    EditText fax;

    EditText email;

    EditText website;

    EditText facebook;

    EditText instagram;

    EditText linkedin;

    EditText youtube;

    EditText twitter;

    EditText sector;

    EditText tags;


    /**
     * Server path of the picture, sent as "picture"; it stays empty in add mode until an upload
     * succeeds and is taken from the company in edit mode.
     */
    String photopath = "";

    /**
     * Zero marks a new company; the payload gets an "id" entry only when this is nonzero.
     */
    int id = 0;


    private StringCallback imageUploadCallback;

    private ArrayList<Image> lastImages;


    /**
     * cameraFileName and uriFilePath name the file the camera app writes to. They are saved in
     * onSaveInstanceState because the activity can be recreated while the camera app is in front.
     */
    private String cameraFileName;

    private Uri uriFilePath;


    /**
     * Sector keys with a true value are the chosen sectors; the map is passed to
     * SectorCheckActivity and replaced by the map it returns.
     */
    private Map<Sector,Boolean> checkBoxStates;


    /**
     * The sectors sent on save; at least one is required before sending.
     */
    private ArrayList<SectorCompany> sectorCompanyArrayList;

    CompanyDetail companyDetail;

    RelativeLayout sendButton;

    TextView sendButtonText;

    NodataCallback nodataCallback;

    private ListCallback companySectorCallback;

    private ListCallback listCallback;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lifts StrictMode's main-thread checks for this thread, so disk and network work done
        // here, such as decoding the cropped file in onActivityResult, is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyeditnew);


        // Restores the camera target saved before recreation, and only when the field is still
        // unset.
        if (savedInstanceState != null) {
            if (uriFilePath == null && savedInstanceState.getString("uri_file_path") != null) {
                uriFilePath = Uri.parse(savedInstanceState.getString("uri_file_path"));
            }
            if (cameraFileName == null && savedInstanceState.getString("cameraFileName") != null) {
                cameraFileName = savedInstanceState.getString("cameraFileName");
            }
        }

mToolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);

        lastImages = new ArrayList<>();

        profileImage = (SelectableRoundedImageView) findViewById(R.id.profileImage);

        name = (EditText) findViewById(R.id.name);

        position = (EditText) findViewById(R.id.position);

        about = (EditText) findViewById(R.id.about);

        address = (EditText) findViewById(R.id.address);


        phone = (EditText) findViewById(R.id.phone);

        fax = (EditText) findViewById(R.id.fax);

        email = (EditText) findViewById(R.id.email);

        website = (EditText) findViewById(R.id.website);

        facebook = (EditText) findViewById(R.id.facebook);

        instagram = (EditText) findViewById(R.id.instagram);

        linkedin = (EditText) findViewById(R.id.linkedin);
        youtube = (EditText) findViewById(R.id.youtube);

        twitter = (EditText) findViewById(R.id.twitter);


        sector = (EditText) findViewById(R.id.sector);


        tags = (EditText) findViewById(R.id.tags);

        checkBoxStates = new HashMap<>();


        sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FirmaDuzenleEkleActivity.this, SectorCheckActivity.class);
                // The cast to Serializable works because the field always holds a HashMap.
                intent.putExtra("map", (Serializable) checkBoxStates);
                startActivityForResult(intent, 1);
            }
        });
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PickSetup setup = new PickSetup()
                        .setTitle("Lütfen Seçiniz")
                        .setGalleryButtonText("Galeri")
                        .setCancelText("İPTAL")
                        .setButtonOrientation(LinearLayoutCompat.HORIZONTAL);

                dialog = PickImageDialog.build(setup).show(FirmaDuzenleEkleActivity.this);

            }
        });
        sectorCompanyArrayList = new ArrayList<>();

        sendButton = (RelativeLayout) findViewById(R.id.sendButton);
        sendButtonText = (TextView) findViewById(R.id.sendButtonText);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final Intent intent = getIntent();

        // Edit mode sets the title and button text and then fills the form; add mode leaves id at
        // 0 and photopath empty.
        if (getIntent().getBooleanExtra("isEdit",false)) {
            toolbarTitle.setText("Firma Bilgilerimi Düzenle");
            sendButtonText.setText("Güncelle");
            updateCompany((CompanyDetail) intent.getSerializableExtra("detail"));

        } else {
            toolbarTitle.setText("Firma Ekle");
            sendButtonText.setText("Ekle");
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Name, position and about must be non-empty and at least one sector must be
                // chosen; every other field is optional and is sent as an empty string when left
                // blank.
                if (name.getText().toString().length() > 0 && position.getText().toString().length() > 0 &&
                        about.getText().toString().length() > 0 && sectorCompanyArrayList.size() > 0) {



                    Map<String,Object> company = new HashMap<>();

                    if(id!=0){
                        company.put("id",id);
                    }
                    company.put("picture", photopath);
                    company.put("name",name.getText().toString());
                    company.put("position",position.getText().toString());
                    company.put("about",about.getText().toString());
                    company.put("address",address.getText().toString());
                    company.put("phone",phone.getText().toString());
                    company.put("fax",fax.getText().toString());
                    company.put("email",email.getText().toString());
                    company.put("website",website.getText().toString());
                    company.put("facebook",facebook.getText().toString());
                    company.put("instagram",instagram.getText().toString());
                    company.put("linkedin",linkedin.getText().toString());
                    company.put("youtube",youtube.getText().toString());
                    company.put("twitter",twitter.getText().toString());

                    // The params hold the company map, the sector list as a JSON array, and the
                    // raw tags text. For example, sectors with ids 4 and 9 give
                    // [{"sector_id":4},{"sector_id":9}].
                    Map<Object,Object> params = new HashMap<>();
                    params.put("company",company);

                    JSONArray array = new JSONArray();
                    for(int i=0;i<sectorCompanyArrayList.size();i++){
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("sector_id",sectorCompanyArrayList.get(i).getSector_id());
                            array.put(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    params.put("companySectors",array);
                    params.put("tags",tags.getText().toString());




                    updateProfile(params);


                } else {
                    Toast.makeText(FirmaDuzenleEkleActivity.this,"Lütfen zorunlu alanları kontrol ediniz.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    /**
     * Shows the loading dialog, builds nodataCallback and then sends; the callback must exist
     * before the call because the call is handed the field's current value.
     */
    public void updateProfile(Map<Object, Object> params){
        LoadingHelper.sharedInstance(this).showDialog();
        mNodataCallback();
        updateProfileServices.sharedInstance().updateCompany(this, Constants.UpsertCompany,params,nodataCallback);
    }


    public void mNodataCallback() {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean aBoolean) {
                LoadingHelper.sharedInstance(FirmaDuzenleEkleActivity.this).hideDialog();
                // The dialog is hidden in both cases, but the screen closes only on true; on false
                // the form stays open with its data so it can be sent again.
                if(aBoolean){
                    FirmaDuzenleEkleActivity.this.finish();
                    Toast.makeText(FirmaDuzenleEkleActivity.this,"İşlem Başarılı", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(FirmaDuzenleEkleActivity.this,"Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        };

    }

    public void updateCompany(CompanyDetail company){
        // Loads the stored picture from the company upload folder into the round preview.
        ImageHelper.sharedInstance().getProfileCroped(this,company.getPicture(),profileImage,"/Uploads/Company/Original/");
        name.setText(company.getName());
        position.setText(company.getPosition());

        // The two-argument fromHtml is used from API 24 and the one-argument form below that. The
        // about text is shown styled, and on send getText().toString() gives its plain text
        // without the markup.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            about.setText(Html.fromHtml(company.getAbout() , Html.FROM_HTML_MODE_LEGACY));
        }else{
            about.setText(Html.fromHtml(company.getAbout()));
        }

        // Keeping id and photopath means a save without a new picture sends the same id and the
        // existing picture.
        id = company.getId();
        photopath = company.getPicture();

        address.setText(company.getAddress());

        phone.setText(company.getPhone());

        fax.setText(company.getFax());
        email.setText(company.getEmail());
        website.setText(company.getWebsite());

        facebook.setText(company.getFacebook());
        instagram.setText(company.getInstagram());

        linkedin.setText(company.getLinkedin());
        youtube.setText(company.getYoutube());
        twitter.setText(company.getTwitter());

        tags.setText(company.getTags());


        // The dialog stays up until the sector callback hides it on either success or error.
        LoadingHelper.sharedInstance(this).showDialog();
        getSectorsCallback();
        memberServices.sharedInstance().getCompanySectors(this, companySectorCallback, company.getId());
    }

    /**
     * Each returned SectorCompany becomes a checked Sector in checkBoxStates, so the picker opens
     * with the current sectors ticked.
     */
    public void getSectorsCallback() {
        companySectorCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList list) {
                sectorCompanyArrayList.clear();
                sectorCompanyArrayList.addAll(list);
                // The names are joined with ", " and the separator is added only when i + 1 <
                // size; for A, B and C this gives "A, B, C".
                String sectorNames = "";
                for (int i = 0; i < sectorCompanyArrayList.size(); i++) {
                    SectorCompany company = sectorCompanyArrayList.get(i);
                    Sector sect = new Sector();
                    sect.setCheck(true);
                    sect.setName(company.getName());
                    sect.setId(company.getSector_id());
                    sect.setUserTag(company.getName());
                    // The company id is stored as text in the permalink.
                    sect.setPermalink(company.getCompany_id() + "");

                    checkBoxStates.put(sect, true);
                    sectorNames += company.getName();

                    if (i + 1 < sectorCompanyArrayList.size()) {
                        sectorNames += ", ";
                    }
                }
                sector.setText(sectorNames);
                LoadingHelper.sharedInstance(FirmaDuzenleEkleActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(FirmaDuzenleEkleActivity.this,"Bir hata oluştu.",Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(FirmaDuzenleEkleActivity.this).hideDialog();
                // If the sectors cannot be loaded, the edit screen closes after the toast.
                FirmaDuzenleEkleActivity.this.finish();
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the picker's selection replaces lastImages, and the first image goes to
        // cropping.
        if (requestCode == RC_CODE_PICKER && resultCode == RESULT_OK && data != null) {
            lastImages.clear();
            lastImages = ImagePicker.getImages(data);

            if (lastImages.size() > 0) {
                setImage(lastImages.get(0).getPath());
            }
            return;

        } else if (requestCode == RC_CAMERA && resultCode == RESULT_OK) {
            // The camera has written to uriFilePath; the helper saves that image under
            // cameraFileName and returns the path that is cropped, and an Image record keyed by
            // the current millis is added to lastImages.
            String filePath = ImageOrientationHelper.sharedInstance().saveBitmapToFile(uriFilePath.getPath(), cameraFileName, FirmaDuzenleEkleActivity.this);

            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            Image img = new Image(timeInMillis, "IMG_" + String.valueOf(timeInMillis), filePath, false);
            lastImages.add(img);

            // A media scan broadcast makes the new photo visible to other gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, ImageOrientationHelper.sharedInstance().getImageContentUri(FirmaDuzenleEkleActivity.this, filePath));
            sendBroadcast(mediaScanIntent);

            if (lastImages.size() > 0) {
                setImage(lastImages.get(0).getPath());
            }
            return;
        }
        // The crop result is reached only for codes other than the two above, because both of
        // those return early.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            LoadingHelper.sharedInstance(FirmaDuzenleEkleActivity.this).showDialog();
            mPictureCallback();
            // photopath changes only when the upload succeeds, so sending before then submits the
            // previous picture. The preview shows the local crop at once, and again the previous
            // picture if the upload fails.
            PhotoUploadHelper.sharedInstance().uploadSinglePhoto(this, UCrop.getOutput(data).getPath(), "Company", imageUploadCallback);
            Bitmap myBitmap = BitmapFactory.decodeFile(UCrop.getOutput(data).getPath());
            profileImage.setImageBitmap(myBitmap);
        }

        // Sector picker result: the returned map replaces checkBoxStates. Its keySet and values
        // lists come from the same unmodified HashMap, so index i pairs each sector with its
        // checked flag.
        if (requestCode == 1 && resultCode == RESULT_OK) {

                checkBoxStates = (HashMap<Sector, Boolean>) data.getSerializableExtra("map");

                sector.setText("");
                ArrayList<Sector> keySets = new ArrayList(checkBoxStates.keySet());
                ArrayList<Boolean> values = new ArrayList<>(checkBoxStates.values());

                sectorCompanyArrayList.clear();

                for (int i = 0; i < keySets.size(); i++) {
                    if (values.get(i)) {
                        SectorCompany company = new SectorCompany();

                        company.setName(keySets.get(i).getName());
                        company.setSector_id(keySets.get(i).getId());
                        company.setCompany_id(keySets.get(i).getId());
                        sectorCompanyArrayList.add(company);
                        // separate from the previously selected sector names
                        if (sector.getText().length() > 0) {
                            sector.setText(sector.getText() + ", ");
                        }
                        sector.setText(sector.getText() + company.getName());
                    }
                }
            }
            // super is called for every request code except the two that return early.
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the upload callback; it must be assigned before uploadSinglePhoto receives it.
     */
    public void mPictureCallback() {
        imageUploadCallback = new StringCallback() {
            @Override
            public void notifySuccess(String string) {
                LoadingHelper.sharedInstance(FirmaDuzenleEkleActivity.this).hideDialog();
                // Only a successful upload changes photopath, to the path the server returned.
                photopath = string;

            }

            @Override
            public void notifyError() {
                LoadingHelper.sharedInstance(FirmaDuzenleEkleActivity.this).hideDialog();
                // The preview goes back to the picture that a save submits.
                ImageHelper.sharedInstance().getProfileCroped(FirmaDuzenleEkleActivity.this, photopath, profileImage, "/Uploads/Company/Original/");
                Toast.makeText(FirmaDuzenleEkleActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
            }
        };
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the camera target and the picked images so they survive recreation; onCreate
        // reads the first two back and onRestoreInstanceState reads the images.
        if (uriFilePath != null) {
            outState.putString("uri_file_path", uriFilePath.toString());
        }
        if (cameraFileName != null) {
            outState.putString("cameraFileName", cameraFileName);
        }

        if (lastImages != null) {
            outState.putParcelableArrayList("imagesArray", lastImages);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The restored list replaces the empty one created in onCreate.
        lastImages = savedInstanceState.getParcelableArrayList("imagesArray");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Both permission requests pass the two-element array {CAMERA, WRITE_EXTERNAL_STORAGE}, so
        // grantResults[0] is the camera and grantResults[1] is storage. When one grant arrives,
        // the other permission is checked and requested again if it is still missing; once both
        // are granted, the capture starts.
        if (requestCode == RC_CAMERA && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            } else {
                ActivityCompat.requestPermissions(this, permissions, RC_WRITE);
            }
        }
        if (requestCode == RC_WRITE && grantResults.length != 0 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                captureImage();
            } else {
                ActivityCompat.requestPermissions(this, permissions, RC_CAMERA);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onGalleryClick() {
        // The choice dialog is closed before the picker starts.
        dialog.dismiss();

        // Picks a single image, and passes lastImages as the starting selection.
        ImagePicker.create(this)
                .returnAfterFirst(false)
                .folderMode(false)
                .folderTitle("Klasör")
                .imageTitle("Galeri")
                .multi()
                .limit(1)
                .showCamera(false)
                .imageDirectory(getResources().getString(R.string.app_name))
                .origin(lastImages)
                .start(RC_CODE_PICKER);
    }

    @Override
    public void onCameraClick() {
        dialog.dismiss();
        // The camera path runs only when lastImages does not hold exactly one image; otherwise a
        // notice is shown.
        if (lastImages.size() != 1) {

            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Both permissions are requested together in each branch; the request code decides
            // which branch of onRequestPermissionsResult handles the answer.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, RC_CAMERA);
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, RC_WRITE);
            } else {
                captureImage();
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.picker_alert), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing on devices without a camera. Otherwise it creates the app-name folder on
     * external storage if needed, names the file IMG_<millis>.jpg, and hands its file Uri to the
     * capture app as the output.
     */
    private void captureImage() {
        // use standard intent to capture an image
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // we will handle the returned data in onActivityResult
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));

            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            cameraFileName = "IMG_" + Calendar.getInstance().getTimeInMillis() + ".jpg";

            uriFilePath = Uri.fromFile(new File(mediaStorageDir, cameraFileName));
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriFilePath);

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            startActivityForResult(captureIntent, RC_CAMERA);

        }
    }

    /**
     * Opens the URL and decodes the stream, and try-with-resources closes it. The result is null
     * when the data is not a decodable image.
     */
    public static Bitmap getImage(URL url) throws IOException {
        try (InputStream in = url.openConnection().getInputStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Crops the local file into a new cache file named by the current millis, with a 1:1 ratio and
     * at most 1000 by 1000 pixels; the result comes back in onActivityResult under
     * UCrop.REQUEST_CROP.
     */
    private void setImage(String url) {
        UCrop.of(Uri.fromFile(new File(url)), Uri.fromFile(new File(getCacheDir(), new Date().getTime() + ".jpg")))
                .withAspectRatio(1, 1)
                .withMaxResultSize(1000, 1000)
                .start(FirmaDuzenleEkleActivity.this);
    }
}
