/*
 * Exercises the own-profile editors reached from the edit hub: basic data, contact, social links,
 * photo and account, plus the company and career list editors with their add and edit screens.
 * Tests log in through ownProfile, open the hub, open an editor, type into its fields and send,
 * waiting until the editor finishes before returning to the hub with back. The list editors are
 * driven through an ActivityController, so a pause and resume reloads their rows, and the rows
 * helper detects this by watching for a new adapter. StubService.fail makes chosen service calls
 * fail, so that refused deletes, failed uploads and their messages can be checked.
 */
package com.ixlelio.ggyd;

import static com.ixlelio.ggyd.ProfileTest.ownProfile;
import static com.ixlelio.ggyd.ProfileTest.tab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.editprofileactivities.FirmaActivity;
import com.ixlelio.ggyd.editprofileactivities.FirmaDuzenleEkleActivity;
import com.ixlelio.ggyd.editprofileactivities.KariyerActivity;
import com.ixlelio.ggyd.editprofileactivities.KariyerDuzenleEkleActivity;
import com.ixlelio.ggyd.helper.imagepicker.features.ImagePickerActivity;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.ixlelio.ggyd.model.Career;
import com.ixlelio.ggyd.model.CompanyDetail;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import stubservice.StubService;

/** The edit profile hub and its editors. */
public class EditProfileTest extends AppTest {

    /** Opens the edit hub from the own profile's drawer. */
    static EditProfileActivity hub(ProfileActivity profile) {
        ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // The settings menu action is performed first, then the edit button is tapped, and the hub
        // is the next screen started.
        profile.findViewById(R.id.editButton).performClick();
        return next(profile);
    }

    /** Taps the view and returns the screen it opens. */
    static <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps send and waits until the editor closes. */
    static void send(Activity editor) throws Exception {
        editor.findViewById(R.id.sendButton).performClick();
        // An editor counts as done once it is finishing. Later reads of the hub or of a list
        // assume that the send has completed by then.
        waitFor("editor closes", editor::isFinishing);
    }

    /** Answers the app's image picker with a JPEG the test made, and the crop screen with the same file. */
    static void pickAndCrop(Activity a) throws Exception {
        // The JPEG is written into the activity's cache directory and serves as both the picked
        // image and the crop output, so the app handles a real JPEG file.
        File file = ContentTest.jpeg(new File(a.getCacheDir(), "picked.jpg"));
        // The first pending start-for-result must be the image picker. Its result carries one
        // Image under selectedImages, and delivering that result starts the crop request that is
        // read next.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, "picked", file.getPath(), true));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedImages", images));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        // The crop answer is matched by UCrop.REQUEST_CROP and returns the file's URI under
        // UCrop.EXTRA_OUTPUT_URI.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
    }

    @Test
    public void editorsChangeTheProfileAndAnAccountChangeEndsTheSession() throws Exception {
        // MainActivity is kept in a variable because the test later goes back to it to check that
        // the session has ended.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ProfileActivity profile = ownProfile(main, "ali@example.com");
        EditProfileActivity hub = hub(profile);

        // Each editor is opened, filled and sent, then closed back to the hub before the next one
        // opens.
        Activity editor = open(hub, R.id.temelButton);
        assertEquals("Ali Yılmaz", ((EditText) editor.findViewById(R.id.name)).getText().toString());
        type(editor, R.id.name, "Ali Can Yılmaz");
        type(editor, R.id.about, "Yeni hakkımda yazısı");
        send(editor);
        back(hub, editor);
        editor = open(hub, R.id.iletisimButton);
        type(editor, R.id.telefon, "0312 000 00 00");
        send(editor);
        back(hub, editor);
        editor = open(hub, R.id.sosyalButton);
        type(editor, R.id.youtube, "https://youtube.com/ali");
        send(editor);
        back(hub, editor);
        // The photo is changed directly from the hub, and its success is seen only through the
        // toast İşlem Başarılı.
        hub.findViewById(R.id.photoButton).performClick();
        pickAndCrop(hub);
        waitFor("photo stored", () -> "İşlem Başarılı".equals(ShadowToast.getTextOfLatestToast()));

        // Back on the profile, every change is read back.
        hub.onBackPressed();
        // Once the hub closes, the profile reloads, and the new name, contacts, about text and
        // youtube link are each awaited or checked.
        back(profile, hub);
        waitFor("new name", () -> "Ali Can Yılmaz".contentEquals(((TextView) profile.findViewById(R.id.nameText)).getText()));
        final View page = tab(profile, 0);
        waitFor("new contacts", () -> texts(page).contains("0312 000 00 00"));
        assertTrue(texts(page).contains("Yeni hakkımda yazısı"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.youtube).getVisibility());
        profile.findViewById(R.id.profileImage).performClick();
        // The picture address is read from the URL_ARRAY_LIST extra of the viewer that the picture
        // tap starts, and must now end in .jpg.
        String picture = shadowOf(profile).getNextStartedActivity().getStringArrayListExtra("URL_ARRAY_LIST").get(0);
        assertTrue(picture, picture.endsWith(".jpg"));

        // An account change asks to log in again: every screen returns RESULT_OK and the session ends.
        hub = hub(profile);
        editor = open(hub, R.id.hesapButton);
        type(editor, R.id.email, "ali.yilmaz@example.com");
        editor.findViewById(R.id.sendButton).performClick();
        // The positive button of the notice dialog closes the screens, which are then returned in
        // order: editor to hub, hub to profile, profile to main.
        dialog("notice").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        back(hub, editor);
        back(profile, hub);
        back(main, profile);
        // After the session ends, the token preference reads as the string null. Logging in with
        // the new e-mail sets it again, which shows the service took the change.
        assertEquals("null", ProfileTest.pref("token"));
        login("ali.yilmaz@example.com");
        assertFalse(ProfileTest.pref("token").equals("null"));
    }

    /** Opens a list editor from the hub; the controller resumes it when an editor closes. */
    static <T extends Activity> ActivityController<T> list(EditProfileActivity hub, int button, Class<T> type) throws Exception {
        // A controller is built from the intent the hub started, instead of taking the started
        // screen, so the test can pause and resume the list itself. An adapter being set marks the
        // end of the first load.
        hub.findViewById(button).performClick();
        ActivityController<T> c = Robolectric.buildActivity(type, shadowOf(hub).getNextStartedActivity()).setup();
        final ListView rows = c.get().findViewById(R.id.listView);
        waitFor("rows", () -> rows.getAdapter() != null);
        return c;
    }

    /** Resumes the list and waits for the given number of rows. */
    static ListView rows(ActivityController<?> c, final int count) throws Exception {
        // The current adapter is kept before the pause and resume, so the wait accepts only a
        // newly set adapter with the expected count and not an old one that may already match.
        final ListView rows = c.get().findViewById(R.id.listView);
        final Object shown = rows.getAdapter();
        c.pause().resume();
        waitFor(count + " rows", () -> rows.getAdapter() != shown && rows.getCount() == count);
        return rows;
    }

    /** Taps a control of row i. */
    static void tapRow(ListView rows, int i, int control) {
        // Builds a fresh row view from the adapter, with no recycled view, and taps its control;
        // the row does not have to be on screen.
        rows.getAdapter().getView(i, null, rows).findViewById(control).performClick();
    }

    /** Sets the sector picker's boxes, sends, and hands the map back; returns the boxes as they opened. */
    static boolean[] pickSectors(FirmaDuzenleEkleActivity editor, boolean... checked) throws Exception {
        // Exactly three sectors are expected, so checked needs at least three values. A box is
        // clicked only when its state differs, which lets the returned array hold the state the
        // picker opened with.
        editor.findViewById(R.id.sector).performClick();
        SectorCheckActivity picker = next(editor);
        final RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitFor("sectors", () -> list.getAdapter().getItemCount() == 3);
        boolean[] was = new boolean[3];
        for (int i = 0; i < 3; i++) {
            CheckBox box = (CheckBox) ProfileTest.row(list, i);
            was[i] = box.isChecked();
            if (was[i] != checked[i]) {
                box.performClick();
            }
        }
        // Sending the picker returns its choice to the editor, which then shows the names of the
        // picked sectors.
        picker.findViewById(R.id.sendButton).performClick();
        back(editor, picker);
        return was;
    }

    @Test
    public void companiesAreAddedWithSectorAndPictureEditedAndDeleted() throws Exception {
        ProfileActivity profile = ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "ali@example.com");
        ActivityController<FirmaActivity> companies = list(hub(profile), R.id.firmaButton, FirmaActivity.class);
        ListView rows = rows(companies, 2);

        final FirmaDuzenleEkleActivity add = open(companies.get(), R.id.yeniButton);
        type(add, R.id.name, "Kuzey Yapı");
        type(add, R.id.position, "Ortak");
        type(add, R.id.about, "Prefabrik yapılar");
        // Only the first sector is checked, so the sector field shows İnşaat alone.
        pickSectors(add, true, false, false);
        assertEquals("İnşaat", text(add, R.id.sector));
        add.findViewById(R.id.profileImage).performClick();
        // Tapping the picture opens a dialog with a list of items, and item 1 leads to the image
        // picker that pickAndCrop answers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pickAndCrop(add);
        // The upload shows a dialog, and its closing marks the upload as finished, before the
        // company is sent.
        waitFor("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        send(add);
        rows = rows(companies, 3);
        // The new company appears as row 2, after the two existing companies.
        CompanyDetail added = (CompanyDetail) rows.getItemAtPosition(2);
        assertEquals("Kuzey Yapı", added.getName());
        assertTrue(added.getPicture(), added.getPicture().endsWith(".jpg"));

        tapRow(rows, 2, R.id.editButton);
        final FirmaDuzenleEkleActivity edit = next(companies.get());
        // The edit screen loads the company's sectors asynchronously, so the test waits for the
        // field before editing.
        waitFor("sectors of the company", () -> text(edit, R.id.sector).equals("İnşaat"));
        assertEquals("Prefabrik yapılar", text(edit, R.id.about));
        type(edit, R.id.name, "Kuzey Yapı A.Ş.");
        send(edit);
        rows = rows(companies, 3);
        assertEquals("Kuzey Yapı A.Ş.", ((CompanyDetail) rows.getItemAtPosition(2)).getName());

        // The delete is first awaited on the list already shown, and then a reload confirms that
        // the row is also gone from the freshly loaded data.
        tapRow(rows, 2, R.id.deleteButton);
        final ListView shown = rows;
        waitFor("row dropped", () -> shown.getCount() == 2);
        rows(companies, 2);
    }

    @Test
    public void careersAreAddedWithPickedDatesEditedAndDeleted() throws Exception {
        ProfileActivity profile = ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "ali@example.com");
        ActivityController<KariyerActivity> careers = list(hub(profile), R.id.kariyerButton, KariyerActivity.class);
        ListView rows = rows(careers, 2);

        KariyerDuzenleEkleActivity add = open(careers.get(), R.id.yeniButton);
        type(add, R.id.name, "Kuzey Yapı");
        type(add, R.id.position, "Mühendis");
        type(add, R.id.about, "Saha işleri");
        // Months are counted from zero: 2020, 2, 5 is 5 March 2020 and shows as 05-03-2020, and
        // 2021, 0, 31 is 31 January 2021.
        ContentTest.pickDate(add, R.id.begining, 2020, 2, 5);
        ContentTest.pickDate(add, R.id.ending, 2021, 0, 31);
        assertEquals("05-03-2020", text(add, R.id.begining));
        send(add);
        rows = rows(careers, 3);
        assertEquals("Kuzey Yapı", ((Career) rows.getItemAtPosition(2)).getName());

        // Dates come back as dd.MM.yyyy and show with dashes; a career without an end date shows none.
        tapRow(rows, 2, R.id.editButton);
        KariyerDuzenleEkleActivity edit = next(careers.get());
        assertEquals("05-03-2020", text(edit, R.id.begining));
        assertEquals("31-01-2021", text(edit, R.id.ending));
        type(edit, R.id.position, "Proje Müdürü");
        send(edit);
        rows = rows(careers, 3);
        assertEquals("Proje Müdürü", ((Career) rows.getItemAtPosition(2)).getPosition());
        // Row 1 is an existing career that starts 01-07-2015 and has no end date, so its ending
        // field stays empty.
        tapRow(rows, 1, R.id.editButton);
        edit = next(careers.get());
        assertEquals("01-07-2015", text(edit, R.id.begining));
        assertEquals("", text(edit, R.id.ending));

        tapRow(rows, 2, R.id.deleteButton);
        final ListView shown = rows;
        waitFor("row dropped", () -> shown.getCount() == 2);
        rows(careers, 2);
    }

    /** A delete that the service refuses keeps the row, in the company list and the career list. */
    @Test
    public void refusedDeletesKeepTheirRows() throws Exception {
        // Both deletes are made to fail before any list opens, so the failures apply to each of
        // the two lists.
        StubService.fail("DeleteCompany");
        StubService.fail("DeleteCareer");
        EditProfileActivity hub = hub(ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "ali@example.com"));
        // The same steps run for the company list and then for the career list.
        for (ActivityController<?> c : Arrays.asList(list(hub, R.id.firmaButton, FirmaActivity.class), list(hub, R.id.kariyerButton, KariyerActivity.class))) {
            ListView rows = rows(c, 2);
            tapRow(rows, 1, R.id.deleteButton);
            // The closing of the progress dialog marks the service's answer, after which the row
            // count must still be 2.
            waitFor("answer", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(2, rows.getCount());
        }
    }

    /** The account editor sends a valid e-mail alone, or with two equal passwords of six or more; nothing else. */
    @Test
    public void accountChecksMailAndPasswords() throws Exception {
        ProfileActivity profile = ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "ali@example.com");
        Activity hesap = open(hub(profile), R.id.hesapButton);
        // The refused cases are a malformed e-mail, equal passwords of only five characters,
        // unequal passwords, and a password without its repeat.
        String[][] refused = {{"ali@", "", ""}, {"ali@example.com", "12345", "12345"}, {"ali@example.com", "1234567", "7654321"},
                {"ali@example.com", "1234567", ""}};
        for (String[] values : refused) {
            type(hesap, R.id.email, values[0]);
            type(hesap, R.id.password, values[1]);
            type(hesap, R.id.passwordagain, values[2]);
            // The toast is reset before each click so that the message read afterwards belongs to
            // that click.
            ShadowToast.reset();
            hesap.findViewById(R.id.sendButton).performClick();
            assertEquals("Lütfen Bilgilerinizi Kontrol Ediniz", ShadowToast.getTextOfLatestToast());
        }
        // Filling in the repeat leaves the valid e-mail with two equal seven-character passwords,
        // so the send is accepted and the notice dialog appears.
        type(hesap, R.id.passwordagain, "1234567");
        hesap.findViewById(R.id.sendButton).performClick();
        dialog("notice");
        // A new login screen that finishes after logging in with 1234567 shows that the service
        // stored the new password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mailText, "ali@example.com");
        type(login, R.id.passwordText, "1234567");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("login with the new password", login::isFinishing);
    }

    /** A failed picture upload says so. */
    @Test
    public void failedCompanyPictureUploadSaysSo() throws Exception {
        ProfileActivity profile = ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "ali@example.com");
        ActivityController<FirmaActivity> companies = list(hub(profile), R.id.firmaButton, FirmaActivity.class);
        tapRow(rows(companies, 2), 0, R.id.editButton);
        final FirmaDuzenleEkleActivity edit = next(companies.get());
        // The test waits for the edit screen to load its sectors before the upload is set to fail.
        waitFor("sectors of the company", () -> text(edit, R.id.sector).length() > 0);
        StubService.fail("UploadPhoto");
        edit.findViewById(R.id.profileImage).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pickAndCrop(edit);
        waitFor("upload", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Bir hata oluştu.", ShadowToast.getTextOfLatestToast());
    }

    /** Company: name, position, about and a sector; career: company, position and about. */
    @Test
    public void requiredFieldsAreChecked() throws Exception {
        ProfileActivity profile = ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "ali@example.com");
        EditProfileActivity hub = hub(profile);
        FirmaDuzenleEkleActivity company = open(list(hub, R.id.firmaButton, FirmaActivity.class).get(), R.id.yeniButton);
        type(company, R.id.name, "Kuzey Yapı");
        type(company, R.id.position, "Ortak");
        // Name and position without an about text are refused. After the about text is added the
        // company still has no sector, so it is refused again and the editor stays open.
        company.findViewById(R.id.sendButton).performClick();
        assertEquals("Lütfen zorunlu alanları kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        type(company, R.id.about, "Prefabrik yapılar");
        ShadowToast.reset();
        company.findViewById(R.id.sendButton).performClick();
        assertEquals("Lütfen zorunlu alanları kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        assertFalse(company.isFinishing());

        // The career editor is refused because its position is missing.
        KariyerDuzenleEkleActivity career = open(list(hub, R.id.kariyerButton, KariyerActivity.class).get(), R.id.yeniButton);
        type(career, R.id.name, "Kuzey Yapı");
        type(career, R.id.about, "Saha işleri");
        ShadowToast.reset();
        career.findViewById(R.id.sendButton).performClick();
        assertEquals("Lütfen zorunlu alanları kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        assertFalse(career.isFinishing());
    }

    /** The sector picker opens with the company's sectors checked, matched by id, and its choice is saved. */
    @Test
    public void sectorPickerKeepsCheckedSectorsById() throws Exception {
        ProfileActivity profile = ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "ali@example.com");
        ActivityController<FirmaActivity> companies = list(hub(profile), R.id.firmaButton, FirmaActivity.class);
        tapRow(rows(companies, 2), 0, R.id.editButton);
        final FirmaDuzenleEkleActivity edit = next(companies.get());
        // The company in row 0 starts with İnşaat and Mimarlık ve Tasarım, so the picker opens
        // with boxes 0 and 2 checked.
        waitFor("sectors of the company", () -> text(edit, R.id.sector).equals("İnşaat, Mimarlık ve Tasarım"));
        // Checking box 1 and unchecking box 2 leaves two sectors, one of them Emlak Danışmanlığı,
        // which is therefore box 1.
        assertArrayEquals(new boolean[]{true, false, true}, pickSectors(edit, true, true, false));
        assertEquals(2, text(edit, R.id.sector).split(", ").length);
        assertTrue(text(edit, R.id.sector).contains("Emlak Danışmanlığı"));
        // Reopened, the picker shows the editor's current choice rather than the company's saved
        // sectors.
        assertArrayEquals(new boolean[]{true, true, false}, pickSectors(edit, true, true, false));
        send(edit);

        // After the send, a reload and reopening row 0 read the saved sectors back.
        tapRow(rows(companies, 2), 0, R.id.editButton);
        final FirmaDuzenleEkleActivity again = next(companies.get());
        // The picker's map has no order, so neither has the saved list.
        waitFor("saved sectors", () -> new HashSet<>(Arrays.asList(text(again, R.id.sector).split(", ")))
                .equals(new HashSet<>(Arrays.asList("İnşaat", "Emlak Danışmanlığı"))));
    }
}
