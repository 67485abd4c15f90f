/*
 * Robolectric tests of a logged-in user's own content: creating items from the profile tabs,
 * required fields, deleting, cover and gallery images through camera, picker and crop, and date
 * handling. Before each test, the Media provider takes the place of the device's image store,
 * camera and image permissions are granted, the user logs in and the own profile is opened.
 * Helpers act as the user does: addButton finds a tab's add button, pickDate drives the date
 * dialog, crop answers the crop request with a file, and send taps send and expects the form
 * either to close or to stay with the check message. Media keeps every cursor it hands out, so a
 * test can verify they were closed.
 */
package com.ixlelio.ggyd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlelio.ggyd.helper.DateHelper;
import com.ixlelio.ggyd.helper.imagepicker.features.ImagePickerActivity;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.ixlelio.ggyd.model.Event;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import stubservice.StubService;

public class ContentTest extends AppTest {
    /**
     * Toast the form shows when a required field is missing; send(form, false) expects exactly
     * this text.
     */
    private static final String CHECK = "Lütfen bilgileri kontrol ediniz.";
    private MainActivity main;
    private ProfileActivity own;

    /** Logged in as the own user, on the own profile; the device's image store starts empty. */
    @Before
    public void openOwnProfile() throws Exception {
        // The lists are static and outlive each test, so they are emptied first.
        Media.files.clear();
        Media.cursors.clear();
        // "media" is MediaStore's authority, so the form's store lookups and the picker's
        // loadImages queries reach Media.query.
        Robolectric.setupContentProvider(Media.class, "media");
        // READ_MEDIA_IMAGES is given by name; the picker checks it on Android 13 and later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Signs in as the seed user whose profile the tests then edit.
        login("ali@example.com");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        own = ownProfile(main);
    }

    @Test
    public void ownContentDeletedFromItsDetailMenu() throws Exception {
        // Tab 1 lists own events, the tab whose add form is titled for events.
        waitFor("own events", () -> shown(tab(own, 1)).contains("Şantiye Ziyareti"));
        click(tab(own, 1), "Şantiye Ziyareti");
        ContentDetailActivity detail = next(own);
        // This menu item opens the delete confirmation, and its positive button confirms.
        shadowOf(detail).clickMenuItem(R.id.action_settings);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", detail::isFinishing);
        // The profile gets the detail's result and reloads the tab; the second assertion shows
        // that only the one event went away.
        back(own, detail);
        waitFor("tab reloaded", () -> !shown(tab(own, 1)).contains("Şantiye Ziyareti"));
        assertTrue(shown(tab(own, 1)).contains("Temel Atma Töreni"));
    }

    @Test
    public void newActivityWithDateCoverAndGalleryShowsInTabAndPublicList() throws Exception {
        addButton(own, 1).performClick();
        NewContentActivity form = next(own);
        assertEquals("YENİ ETKİNLİK EKLE", ((TextView) form.findViewById(R.id.toolbarTitle)).getText().toString());
        ((EditText) form.findViewById(R.id.value)).setText("Yeni Şantiye Gezisi");
        ((EditText) form.findViewById(R.id.detail)).setText("Gezi ayrıntıları");
        // Months are zero-based, so 8 is September; see the 2 for March in the next test.
        pickDate(form, R.id.date, 2025, 8, 14);

        // Cover from the camera, then the 16:9 crop, then the upload.
        form.findViewById(R.id.addCover).performClick();
        // Dialog item 0 is the camera and item 1 the picker, as the picker tests below also show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a JPEG where the camera intent asked for its output, as a camera app would.
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        crop(form);
        // photopath stays empty until the cover upload has answered.
        waitFor("cover upload", () -> !form.photopath.isEmpty());

        // Gallery of two images from the picker.
        Media.add(2);
        form.findViewById(R.id.addGallery).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ImagePickerActivity picker = next(form);
        GridView grid = picker.findViewById(R.id.pickerGrid);
        // The gallery picker allows more than one image, so two taps select two images.
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        picker.findViewById(R.id.pickerDone).performClick();
        back(form, picker);
        assertEquals(2, ((RecyclerView) form.findViewById(R.id.galleryList)).getAdapter().getItemCount());

        form.findViewById(R.id.sendButton).performClick();
        waitFor("sent", form::isFinishing);
        back(own, form);
        waitFor("in the tab", () -> shown(tab(own, 1)).contains("Yeni Şantiye Gezisi"));

        // The members' events list shows it with its cover; its detail has both gallery images.
        EventsActivity events = BrowsingTest.fromMenu(0);
        ListView list = BrowsingTest.tab((ViewPager) events.findViewById(R.id.tabView), 1);
        // Row 0 of the members' tab is the newest event, whose url must be the uploaded cover
        // path.
        Event event = (Event) list.getItemAtPosition(0);
        assertEquals("Yeni Şantiye Gezisi", event.getValue());
        assertEquals(form.photopath, event.getUrl());
        shadowOf(list).performItemClick(0);
        ContentDetailActivity detail = next(events);
        final ViewPager gallery = detail.findViewById(R.id.galleryPager);
        // Two images fit on a single gallery page.
        waitFor("gallery", () -> gallery.getAdapter().getCount() == 1 && gallery.getChildCount() == 1);
        gallery.getChildAt(0).findViewById(R.id.image1).performClick();
        // The full-screen intent carries every gallery URL, here both images.
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("URL_ARRAY_LIST").size());
    }

    @Test
    public void requiredFieldsPerType() throws Exception {
        // Tab, type title, date shown, gallery shown; the date is required where it is shown.
        Object[][] types = {{1, "YENİ ETKİNLİK EKLE", true, true}, {2, "YENİ DUYURU EKLE", false, true},
                {3, "YENİ İLAN EKLE", false, false}, {5, "YENİ İNDİRİM EKLE", true, false}, {6, "YENİ MAKALE EKLE", false, false}};
        // Tab 4 is not among the types. Each round opens a new form from the profile and tries
        // title only, then detail only (both refused), then both, which goes out unless a date is
        // required; in that case a date is picked and the form then goes out.
        for (Object[] type : types) {
            addButton(own, (Integer) type[0]).performClick();
            NewContentActivity form = next(own);
            assertEquals(type[1], ((TextView) form.findViewById(R.id.toolbarTitle)).getText().toString());
            assertEquals(type[2], form.findViewById(R.id.dateTextInputLayout).getVisibility() == View.VISIBLE);
            assertEquals(type[3], form.findViewById(R.id.galleryLayout).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, form.findViewById(R.id.coverLayout).getVisibility());

            ((EditText) form.findViewById(R.id.value)).setText("Başlık");
            send(form, false);
            ((EditText) form.findViewById(R.id.value)).setText("");
            ((EditText) form.findViewById(R.id.detail)).setText("Ayrıntı");
            send(form, false);
            ((EditText) form.findViewById(R.id.value)).setText("Başlık");
            // A sent form closes, so the next round's next(own) takes the newly started form.
            send(form, !(Boolean) type[2]);
            if ((Boolean) type[2]) {
                pickDate(form, R.id.date, 2025, 9, 1);
                send(form, true);
            }
        }
    }

    @Test
    public void pickedDateIsSentAndShownAsThatDay() throws Exception {
        addButton(own, 5).performClick();
        NewContentActivity form = next(own);
        ((EditText) form.findViewById(R.id.value)).setText("Mart İndirimi");
        ((EditText) form.findViewById(R.id.detail)).setText("Ayrıntı");
        // Month 2 is March: the field shows dd-MM-yyyy, while the tab row shows the same day as
        // 05.03.2025.
        pickDate(form, R.id.date, 2025, 2, 5);
        assertEquals("05-03-2025", ((EditText) form.findViewById(R.id.date)).getText().toString());
        send(form, true);
        back(own, form);
        waitFor("in the tab", () -> shown(tab(own, 5)).contains("Mart İndirimi"));
        assertTrue(shown(tab(own, 5)).contains("Mart İndirimi\n05.03.2025"));
    }

    /** West of Greenwich a picked or reformatted date keeps its day; a date of another shape is not today. */
    @Test
    public void datesKeepTheirDayWestOfGreenwich() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // New York is behind UTC, so a date that became UTC midnight and was printed in this zone
        // would slip to 4 March.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            addButton(own, 5).performClick();
            NewContentActivity form = next(own);
            pickDate(form, R.id.date, 2025, 2, 5);
            assertEquals("05-03-2025", ((EditText) form.findViewById(R.id.date)).getText().toString());
            // getMinistry turns dd-MM-yyyy into yyyy-MM-dd while keeping the day.
            assertEquals("2025-03-05", DateHelper.sharedInstance().getMinistry("05-03-2025"));
        } finally {
            // Restores the default zone so later tests in the same JVM are not affected.
            TimeZone.setDefault(zone);
        }
        assertFalse(DateHelper.sharedInstance().isThisToday("05.03.2025"));
    }

    /** A camera cover is looked up in the device's image store, and the store's cursor is closed again. */
    @Test
    public void cameraCoverClosesTheImageStoreCursor() throws Exception {
        addButton(own, 1).performClick();
        NewContentActivity form = next(own);
        form.findViewById(R.id.addCover).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivity();
        jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // At least one store query was made, and every cursor handed out was closed.
        assertFalse(Media.cursors.isEmpty());
        for (Cursor cursor : Media.cursors) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void pickerLimits() throws Exception {
        // 31 files, one more than the gallery allows.
        Media.add(31);
        addButton(own, 2).performClick();
        NewContentActivity form = next(own);

        // Gallery: at most 30 images; the camera is refused once there are 30.
        form.findViewById(R.id.addGallery).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ImagePickerActivity picker = next(form);
        GridView grid = picker.findViewById(R.id.pickerGrid);
        // The first 30 taps select; the 31st is refused with the limit toast.
        for (int i = 0; i < 31; i++) {
            shadowOf(grid).performItemClick(i);
        }
        assertEquals("En fazla 30 resim seçebilirsiniz.", ShadowToast.getTextOfLatestToast());
        picker.findViewById(R.id.pickerDone).performClick();
        back(form, picker);
        assertEquals(30, ((RecyclerView) form.findViewById(R.id.galleryList)).getAdapter().getItemCount());
        form.findViewById(R.id.addGallery).performClick();
        // With 30 images in the gallery, the camera item is refused as well.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Daha fazla görsel ekleyemezsiniz.", ShadowToast.getTextOfLatestToast());

        // Cover: one image; a second tap replaces the first, which then goes to the crop.
        form.findViewById(R.id.addCover).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        picker = next(form);
        grid = picker.findViewById(R.id.pickerGrid);
        // The cover picker has limit 1, so the tap on 4 replaces 3 and only position 4 is
        // returned.
        shadowOf(grid).performItemClick(3);
        shadowOf(grid).performItemClick(4);
        picker.findViewById(R.id.pickerDone).performClick();
        back(form, picker);
        Intent crop = shadowOf(form).getNextStartedActivity();
        // The crop request's input path is the picked file's path.
        assertEquals(((Image) grid.getItemAtPosition(4)).getPath(),
                ((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
    }

    /** A failed cover upload says so and keeps the form from going out; a failed gallery upload says so each time send is tapped. */
    @Test
    public void failedUploadsSayItAndSendNothing() throws Exception {
        Media.add(1);
        addButton(own, 2).performClick();
        NewContentActivity form = next(own);
        ((EditText) form.findViewById(R.id.value)).setText("Duyuru");
        ((EditText) form.findViewById(R.id.detail)).setText("Ayrıntı");
        // From here on the stub fails UploadPhoto, for both the cover and the gallery uploads
        // below.
        StubService.fail("UploadPhoto");

        pickFirst(form, R.id.addCover);
        crop(form);
        waitFor("cover upload fails", () -> "Bir Hata Oluştu".equals(ShadowToast.getTextOfLatestToast()));
        // Without an uploaded cover the form refuses to go out.
        send(form, false);

        pickFirst(form, R.id.addGallery);
        // Two rounds show that every tap on send reports the failure; the reset keeps the second
        // wait from matching the first toast.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            form.findViewById(R.id.sendButton).performClick();
            waitFor("gallery upload fails", () -> "Bir Hata Oluştu".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(form.isFinishing());
    }

    /** Recreated while the camera is open for the cover: the shot becomes the cover, and the gallery keeps its image. */
    @Test
    public void recreatedFormKeepsItsImages() throws Exception {
        Media.add(1);
        addButton(own, 2).performClick();
        // The controller is kept so that recreate can replace the instance as a configuration
        // change does.
        ActivityController<NewContentActivity> controller = Robolectric.buildActivity(NewContentActivity.class,
                shadowOf(own).getNextStartedActivity()).setup();
        NewContentActivity form = controller.get();
        pickFirst(form, R.id.addGallery);
        form.findViewById(R.id.addCover).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        jpeg(new File(((Uri) shadowOf(form).getNextStartedActivity().getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));

        // recreate builds a new instance from the saved state; the camera result is then given to
        // it directly with no data, since the shot is in the output file.
        form = controller.recreate().get();
        form.onActivityResult(3000, Activity.RESULT_OK, null); // the camera's result (RC_CAMERA)
        // The new instance found the shot from the file it saved before being recreated.
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.coverList)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.galleryList)).getAdapter().getItemCount());
    }

    /** Picks the device's first image with the picker of the given button. */
    static void pickFirst(NewContentActivity form, int button) throws Exception {
        form.findViewById(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ImagePickerActivity picker = next(form);
        shadowOf((GridView) picker.findViewById(R.id.pickerGrid)).performItemClick(0);
        picker.findViewById(R.id.pickerDone).performClick();
        back(form, picker);
    }

    /** Opens the date field's picker, which shows in the framework FragmentManager, and sets the day. */
    static void pickDate(Activity form, int field, int year, int month, int day) {
        form.findViewById(field).performClick();
        // The dialog is a framework fragment whose commit is asynchronous, so pending transactions
        // run before the lookup by tag.
        form.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) form.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // month is zero-based, as in Calendar.
        picker.onDayOfMonthSelected(year, month, day);
        // OK hands the chosen day to the form's listener, which writes the field.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    }

    /** Taps send: either the form goes out and closes, or it stays with the check message. */
    static void send(NewContentActivity form, boolean sent) throws Exception {
        // Clears earlier toasts so that the assertion only sees this tap's message.
        ShadowToast.reset();
        form.findViewById(R.id.sendButton).performClick();
        if (sent) {
            waitFor("sent", form::isFinishing);
        } else {
            // Runs posted work so that the check toast appears before it is read.
            shadowOf(getMainLooper()).idle();
            assertEquals(CHECK, ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
    }

    /** Stands in for the crop screen: checks the 16:9 request and answers with a cropped file. */
    static void crop(Activity form) throws Exception {
        Intent crop = shadowOf(form).getNextStartedActivity();
        // Delta 0 requires exactly 16 and 9.
        assertEquals(16f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(9f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        jpeg(new File(out.getPath()));
        // Answers as the crop screen does: RESULT_OK with the output URI in the result.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
    }

    /**
     * Creates the parent folders, then writes a 32 by 18 (16:9) JPEG of one solid colour.
     */
    static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    /** Stands in for the device's image store: the files a test added, as MediaStore rows. */
    public static class Media extends ContentProvider {
        static final List<File> files = new ArrayList<>();
        static final List<Cursor> cursors = new ArrayList<>();

        /**
         * Names use the running count, so add(2) followed by add(1) gives photo0, photo1 and
         * photo2 without clashes.
         */
        static void add(int count) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            for (int i = 0; i < count; i++) {
                files.add(jpeg(new File(context.getCacheDir(), "photo" + files.size() + ".jpg")));
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows use the caller's projection; selection and sort order are ignored, so rows stay
            // in add order and picker position 0 is photo0.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < files.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // _ID gets the 1-based index, DATA gets the full path, and any other column
                    // gets the file name.
                    row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? (Object) (i + 1)
                            : projection[c].equals(MediaStore.Images.Media.DATA) ? files.get(i).getPath() : files.get(i).getName();
                }
                cursor.addRow(row);
            }
            // Recorded so a test can check later that the caller closed the cursor.
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the own profile (id 0) from the start screen's profile button; logged in. */
    static ProfileActivity ownProfile(MainActivity main) throws Exception {
        main.findViewById(R.id.profileButton).performClick();
        final ProfileActivity profile = next(main);
        // A default of -1 makes a missing extra fail the check.
        assertEquals(0, profile.getIntent().getIntExtra("id", -1));
        // The name field is filled only once the profile has loaded.
        waitFor("own profile", () -> ((TextView) profile.findViewById(R.id.nameText)).length() > 0);
        return profile;
    }

    /** Selects profile tab i and returns the list of its live page. */
    static RecyclerView tab(ProfileActivity profile, int i) {
        ((TabLayout) profile.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // Idling runs the tab change and the page's creation.
        shadowOf(getMainLooper()).idle();
        // The page is found under the tag a FragmentPagerAdapter gives its pages:
        // "android:switcher:", the pager id and the position.
        Fragment page = profile.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tabView + ":" + i);
        return page.getView().findViewById(R.id.recyclerView);
    }

    static View addButton(ProfileActivity profile, int i) {
        // The add button sits in the list's parent layout, not in the list itself.
        return ((View) tab(profile, i).getParent()).findViewById(R.id.newItemLayout);
    }

    /** The rows' text after a layout pass. */
    static String shown(RecyclerView list) {
        // A detached RecyclerView creates rows only during measure and layout: 1080 pixels wide
        // and at most 4000 tall, so rows below that height are not created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    /** Taps the row that shows the text. */
    static void click(RecyclerView list, String text) {
        // The layout pass comes first so that the rows exist as children to search and tap.
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
