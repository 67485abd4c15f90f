/*
 * Runs the edit-profile screen. It keeps one Profile in memory, passes it to each editor row, and
 * fetches it again from the server when an editor returns without RESULT_OK. The photo row chains
 * three results through onActivityResult: the picker returns one gallery image, UCrop crops it
 * into a new file in the cache directory, and the cropped file is uploaded and then saved as the
 * picture through updateProfilePicture. The loading dialog opened before the upload stays up until
 * the save answers or either step fails. A failure puts the saved picture back with showPicture.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.editprofileactivities.FirmaActivity;
import com.ixlelio.ggyd.editprofileactivities.HesapActivity;
import com.ixlelio.ggyd.editprofileactivities.IletisimActivity;
import com.ixlelio.ggyd.editprofileactivities.KariyerActivity;
import com.ixlelio.ggyd.editprofileactivities.SosyalActivity;
import com.ixlelio.ggyd.editprofileactivities.TemelActivity;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.helper.PhotoUploadHelper;
import com.ixlelio.ggyd.helper.ProfileRequestHelper;
import com.ixlelio.ggyd.helper.imagepicker.features.ImagePicker;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.ObjectCallback;
import com.ixlelio.ggyd.layer.StringCallback;
import com.ixlelio.ggyd.layer.updateProfileServices;
import com.ixlelio.ggyd.model.Profile;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Edit profile hub, started by ProfileActivity with the own Profile under "detail". Each row opens
 * one editor. RESULT_OK from an editor (HesapActivity after an account change) means "log in
 * again": the hub returns RESULT_OK too. Any other return reloads the Profile handed to editors.
 */
public class EditProfileActivity extends BaseActivity {
    /**
     * One request code serves all six editor rows, so every editor's result takes the same branch
     * in onActivityResult. It has to stay different from the picker and crop request codes, or a
     * result would land in the wrong branch.
     */
    private static final int RC_EDIT = 10;
    private static final int RC_CODE_PICKER = 2000;

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private ImageView profileImage;
    /**
     * Set from the "detail" extra. reloadProfile replaces it and updatePicture updates its picture
     * name, so the next editor opened gets the latest copy held here.
     */
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editprofile);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("PROFİLİ DÜZENLE");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        // Must be set before showPicture, which reads its picture name.
        profile = (Profile) getIntent().getSerializableExtra("detail");
        profileImage = (ImageView) findViewById(R.id.profileImage);
        showPicture();

        openOnClick(R.id.temelButton, TemelActivity.class);
        openOnClick(R.id.hesapButton, HesapActivity.class);
        openOnClick(R.id.iletisimButton, IletisimActivity.class);
        openOnClick(R.id.sosyalButton, SosyalActivity.class);
        openOnClick(R.id.firmaButton, FirmaActivity.class);
        openOnClick(R.id.kariyerButton, KariyerActivity.class);

        findViewById(R.id.photoButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Multi mode is capped at one image, with no camera tile. The choice comes back to
                // onActivityResult under RC_CODE_PICKER.
                ImagePicker.create(EditProfileActivity.this)
                        .returnAfterFirst(false)
                        .folderMode(false)
                        .folderTitle("Klasör")
                        .imageTitle("Galeri")
                        .multi()
                        .limit(1)
                        .showCamera(false)
                        .imageDirectory(getResources().getString(R.string.app_name))
                        .origin(new ArrayList<Image>())
                        .start(RC_CODE_PICKER);
            }
        });
    }

    /**
     * The row opens the editor with the current Profile under "detail".
     */
    private void openOnClick(int id, final Class<?> editor) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile field is read at click time, not when the listener is made, so a
                // Profile swapped in by reloadProfile is the one sent.
                Intent intent = new Intent(EditProfileActivity.this, editor);
                intent.putExtra("detail", profile);
                startActivityForResult(intent, RC_EDIT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An editor's RESULT_OK is passed on with the hub's own starting Intent and closes the
        // hub. Any other result, including RESULT_CANCELED from the back button, reloads the
        // Profile so later editors see what was saved.
        if (requestCode == RC_EDIT) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                reloadProfile();
            }
        } else if (requestCode == RC_CODE_PICKER && resultCode == RESULT_OK && data != null) {
            // Only the first image is cropped, and an empty or null list ends the chain here. The
            // crop target is named after the current time in milliseconds, so each crop writes a
            // new file.
            ArrayList<Image> images = ImagePicker.getImages(data);
            if (images != null && images.size() > 0) {
                // 1:1 square of at most 1000x1000 in the cache directory.
                UCrop.of(Uri.fromFile(new File(images.get(0).getPath())), Uri.fromFile(new File(getCacheDir(), new Date().getTime() + ".jpg")))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(1000, 1000)
                        .start(this);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The cropped image is shown at once, before any upload. If the upload or the save
            // fails, showPicture switches back to the stored picture.
            String path = UCrop.getOutput(data).getPath();
            profileImage.setImageBitmap(BitmapFactory.decodeFile(path));
            LoadingHelper.sharedInstance(this).showDialog();
            // The upload goes to the "Profile" folder. On success the returned name goes to
            // updatePicture, and the dialog stays open until that second call answers.
            PhotoUploadHelper.sharedInstance().uploadSinglePhoto(this, path, "Profile", new StringCallback() {
                @Override
                public void notifySuccess(String name) {
                    updatePicture(name);
                }

                @Override
                public void notifyError() {
                    LoadingHelper.sharedInstance(EditProfileActivity.this).hideDialog();
                    showPicture();
                    Toast.makeText(EditProfileActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Stores the uploaded file name as the member's picture.
     */
    private void updatePicture(final String name) {
        // Only the picture field is sent. profile.setPicture runs only after the service reports
        // true, so a failed save leaves the in-memory Profile unchanged and showPicture restores
        // its old image.
        Map<Object, Object> params = new HashMap<>();
        params.put("picture", name);
        updateProfileServices.sharedInstance().updateProfilePicture(this, params, new NodataCallback() {
            @Override
            public void notifySuccess(Boolean ok) {
                LoadingHelper.sharedInstance(EditProfileActivity.this).hideDialog();
                if (ok) {
                    profile.setPicture(name);
                    Toast.makeText(EditProfileActivity.this, "İşlem Başarılı", Toast.LENGTH_SHORT).show();
                } else {
                    showPicture();
                    Toast.makeText(EditProfileActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Shows the member's saved picture: at start, and again when a new one fails to upload or save. */
    private void showPicture() {
        // Draws the picture name held in profile, looked up under Constants.userImageStarter, into
        // profileImage.
        ImageHelper.sharedInstance().getProfileCroped(this, profile.getPicture(), profileImage, Constants.userImageStarter);
    }

    /**
     * Replaces the profile field when the request succeeds and keeps the old one on error. The
     * request runs asynchronously, so an editor opened before it answers still gets the older
     * copy.
     */
    private void reloadProfile() {
        ProfileRequestHelper.sharedInstance().getProfile(this, new ObjectCallback() {
            @Override
            public void notifySuccess(Object o) {
                profile = (Profile) o;
            }

            @Override
            public void notifyError() {
            }
        });
    }
}
