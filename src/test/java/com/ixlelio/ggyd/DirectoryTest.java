/*
 * Drives the members, companies and sectors lists, the company detail screen and the search screen
 * through Robolectric. It checks the rows each screen shows against fixed data, and the screens or
 * intents each tap starts. The helpers loaded, type, company and profileOf wrap the waits for
 * asynchronous loads. Each test therefore loads a list, filters it by typing into the search
 * field, taps a row, and waits for the next screen to fill before asserting. Assertions compare
 * the text built by the shared rows helper, so the order of names and roles and their newline
 * separators matter.
 */
package com.ixlelio.ggyd;

import static com.ixlelio.ggyd.BrowsingTest.fromMenu;
import static com.ixlelio.ggyd.BrowsingTest.rows;
import static com.ixlelio.ggyd.BrowsingTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Members, companies, sectors, company detail and search. */
public class DirectoryTest extends AppTest {

    /**
     * Waits until the adapter reports at least one row, because counting or reading rows before
     * the asynchronous load lands would see an empty list. It cannot be used for a list that is
     * expected to load with no rows, since that wait would never succeed.
     */
    private static ListView loaded(Activity screen) throws Exception {
        final ListView list = screen.findViewById(R.id.listView);
        waitFor("list", () -> list.getCount() > 0);
        return list;
    }

    /** Types into the screen's search field; gives the list the screen then shows. */
    private static ListView type(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.searchText)).setText(text);
        // Returns the list at once without waiting. The members and companies tests read the
        // filtered rows right after typing, while the search tests wait on the returned list
        // themselves.
        return screen.findViewById(R.id.listView);
    }

    /** The company detail screen once its sectors have come. */
    private static CompanyDetailActivity company(Activity from) throws Exception {
        final CompanyDetailActivity detail = next(from);
        // A non-empty sector text is taken as the sign that the detail has loaded, and the name
        // and other fields are read only after it.
        waitFor("company detail", () -> text(detail, R.id.sectorText).length() > 0);
        return detail;
    }

    /** The profile screen the app opened, once it shows the member's name. */
    private static void profileOf(Activity from, final String name) throws Exception {
        final ProfileActivity profile = next(from);
        // Looks for the name anywhere among the texts gathered from the whole decor view, so the
        // check does not depend on which view shows the name.
        waitFor("profile of " + name, () -> texts(profile.getWindow().getDecorView()).contains(name));
    }

    @Test
    public void membersFilterAndOpenProfile() throws Exception {
        // Four members load before filtering, typing kaya leaves a single row, and tapping that
        // row starts the profile with extra id 3.
        MembersActivity members = fromMenu(5);
        assertEquals(4, loaded(members).getCount());
        ListView list = type(members, "kaya");
        assertEquals("Mehmet Kaya\n", rows(list));
        shadowOf(list).performItemClick(0);
        // peekNextStartedActivity does not consume the started intent, so profileOf can still pick
        // up the same screen afterwards.
        assertEquals(3, shadowOf(members).peekNextStartedActivity().getIntExtra("id", 0));
        profileOf(members, "Mehmet Kaya");
    }

    @Test
    public void companiesFilterAndOpenDetail() throws Exception {
        CompaniesActivity companies = fromMenu(6);
        // Each company row gives two lines, the name and then a role, so four companies give eight
        // lines, ordered by company name.
        assertEquals("Demir Gayrimenkul\nKurucu\nIlgaz Danışmanlık\nOrtak\nKaya Mimarlık\nKurucu Ortak\nYılmaz Yapı A.Ş.\nGenel Müdür\n",
                rows(loaded(companies)));
        ListView list = type(companies, "kaya");
        assertEquals("Kaya Mimarlık\nKurucu Ortak\n", rows(list));
        shadowOf(list).performItemClick(0);
        assertEquals("Kaya Mimarlık", text(company(companies), R.id.nameText));
    }

    @Test
    public void sectorOpensItsCompanies() throws Exception {
        SectorsActivity sectors = fromMenu(7);
        final GridView grid = sectors.findViewById(R.id.gridView);
        // Exactly three sectors are expected, and the grid item at position 2 is the sector name
        // string itself, which the tap at the same position opens.
        waitFor("sectors", () -> grid.getCount() == 3);
        assertEquals("Mimarlık ve Tasarım", grid.getItemAtPosition(2));
        shadowOf(grid).performItemClick(2);
        CompaniesActivity companies = next(sectors);
        // A companies screen opened from a sector has the sector name as its title and lists only
        // that sector's two companies, so row 1 here is Yılmaz Yapı A.Ş.
        assertEquals("Mimarlık ve Tasarım", text(companies, R.id.toolbarTitle));
        ListView list = loaded(companies);
        assertEquals("Kaya Mimarlık\nYılmaz Yapı A.Ş.\n", rows(list));
        shadowOf(list).performItemClick(1);
        assertEquals("Yılmaz Yapı A.Ş.", text(company(companies), R.id.nameText));
    }

    @Test
    public void companyDetailShowsFieldsAndOpensActions() throws Exception {
        CompaniesActivity companies = fromMenu(6);
        // Row 3 of the full list, ordered by name, is Yılmaz Yapı A.Ş.
        shadowOf(loaded(companies)).performItemClick(3);
        CompanyDetailActivity detail = company(companies);
        // The fields are joined with | so one assertion shows every mismatch together, and the
        // content text is trimmed before comparing.
        assertEquals("Yılmaz Yapı A.Ş.|İnşaat, Mimarlık ve Tasarım|Ali Yılmaz|Konut ve ofis projeleri.",
                text(detail, R.id.nameText) + "|" + text(detail, R.id.sectorText) + "|" + text(detail, R.id.userText)
                        + "|" + text(detail, R.id.contentText).trim());
        assertEquals("Çankaya, Ankara|0312 555 11 11|0312 555 11 12|info@example.com|https://example.com",
                text(detail, R.id.konumText) + "|" + text(detail, R.id.telefonText) + "|" + text(detail, R.id.faxText)
                        + "|" + text(detail, R.id.mailText) + "|" + text(detail, R.id.webText));
        // Of the five social buttons, only facebook and linkedin are visible for this company.
        assertEquals("facebook linkedin", visible(detail, R.id.facebook, R.id.instagram, R.id.twitter, R.id.youtube, R.id.linkedin));

        // The phone asks first; with the permission held, the positive answer calls.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Tapping the phone row shows a confirmation dialog whose message is the number, and the
        // call intent appears only after the positive button is pressed.
        detail.findViewById(R.id.telefonLayout).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("0312 555 11 11", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // The tel data keeps the spaces of the number as it is shown.
        assertEquals(Intent.ACTION_CALL + " tel:0312 555 11 11", call.getAction() + " " + call.getDataString());

        detail.findViewById(R.id.mailLayout).performClick();
        Intent mail = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto:info@example.com", mail.getAction() + " " + mail.getDataString());
        detail.findViewById(R.id.konumLayout).performClick();
        // The data string is decoded before comparing because the address, with its space, comma
        // and Turkish letter, is encoded in the URI. The geo:0,0?q= form searches for the address
        // rather than for fixed coordinates.
        assertEquals("geo:0,0?q=Çankaya, Ankara", Uri.decode(shadowOf(detail).getNextStartedActivity().getDataString()));

        detail.findViewById(R.id.webLayout).performClick();
        // The web row passes the address as a url extra rather than as intent data.
        assertEquals("https://example.com", shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
        // The facebook button opens the in-app web screen, whose title is the host facebook.com.
        detail.findViewById(R.id.facebook).performClick();
        FullWebViewActivity web = next(detail);
        assertEquals("facebook.com", text(web, R.id.toolbarTitle));

        // The picture (lacivert.png) opens the full-screen viewer on the company folder.
        detail.findViewById(R.id.profileImage).performClick();
        FullScreenViewActivity full = next(detail);
        final ViewPager pager = full.findViewById(R.id.pager);
        // The pager builds its page asynchronously; a single child means the company picture is in
        // place, and shows then checks it against the given colour.
        waitFor("full-screen picture", () -> pager.getChildCount() == 1);
        shows((ImageView) pager.getChildAt(0), 0x1E286E);

        // The owner row opens the owner's profile.
        detail.findViewById(R.id.userLayout).performClick();
        profileOf(detail, "Ali Yılmaz");
    }

    /**
     * Returns the resource entry names of the given ids whose views are VISIBLE, space-separated
     * and in argument order, so GONE and INVISIBLE both count as hidden. It returns an empty
     * string when none are visible. Every id must exist on the screen; otherwise findViewById
     * returns null and getVisibility throws.
     */
    private static String visible(Activity screen, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            View view = screen.findViewById(id);
            if (view.getVisibility() == View.VISIBLE) {
                out.append(out.length() > 0 ? " " : "").append(screen.getResources().getResourceEntryName(id));
            }
        }
        return out.toString();
    }

    @Test
    public void companyDetailHidesEmptyRows() throws Exception {
        CompaniesActivity companies = fromMenu(6);
        ListView list = loaded(companies);
        // Lists every optional row and social button, in the order visible reports them.
        int[] rows = {R.id.konumLayout, R.id.telefonLayout, R.id.faxLayout, R.id.mailLayout, R.id.webLayout,
                R.id.facebook, R.id.instagram, R.id.twitter, R.id.youtube, R.id.linkedin};
        // Ilgaz Danışmanlık has only an address; Kaya Mimarlık has no fax, web site or links but YouTube.
        shadowOf(list).performItemClick(1);
        assertEquals("konumLayout", visible(company(companies), rows));
        shadowOf(list).performItemClick(2);
        assertEquals("konumLayout telefonLayout mailLayout youtube", visible(company(companies), rows));
    }

    @Test
    public void filtersMatchAnywhereIgnoringCaseAndLiterally() throws Exception {
        MembersActivity members = fromMenu(5);
        loaded(members);
        // AY matches Ayşe and Kaya regardless of letter case and of where in the name it occurs.
        assertEquals("Ayşe Demir\nMehmet Kaya\n", rows(type(members, "AY")));
        // A dot matches no member, so the filter treats the text literally and not as a pattern in
        // which the dot would match any character.
        assertEquals(0, type(members, ".").getCount());
        // An empty filter brings back all four members in order.
        assertEquals("Ali Yılmaz\nAyşe Demir\nMehmet Kaya\nZeynep Çelik\n", rows(type(members, "")));

        CompaniesActivity companies = fromMenu(6);
        loaded(companies);
        // Lower-case a.ş. matches A.Ş., so case folding covers the Turkish letter and the dots
        // match only dots.
        assertEquals("Yılmaz Yapı A.Ş.\nGenel Müdür\n", rows(type(companies, "a.ş.")));
        // MI matches Demir Gayrimenkul and Kaya Mimarlık by name; neither of the two remaining
        // companies has MI in its name or role.
        assertEquals("Demir Gayrimenkul\nKurucu\nKaya Mimarlık\nKurucu Ortak\n", rows(type(companies, "MI")));
        assertEquals(4, type(companies, "").getCount());
    }

    @Test
    public void searchOnEnterOrThreeLettersOpensResults() throws Exception {
        // Two letters alone start no search, so after ten rounds of idling and sleeping about 30
        // ms the list is still empty.
        SearchActivity search = fromMenu(9);
        final ListView list = type(search, "de");
        // A fixed number of rounds is used because the test waits for something not to happen;
        // each round runs posted main-looper work and leaves time for background answers.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(0, list.getCount());
        // Enter searches with only two letters, and each result shows its name and then its kind,
        // Member or Company, with members first.
        search.findViewById(R.id.searchText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor("search on Enter", () -> list.getCount() > 0);
        assertEquals("Ayşe Demir\nMember\nDemir Gayrimenkul\nCompany\n", rows(list));

        type(search, "kaya");
        // Three letters start a search without Enter. Waiting on the first row keeps the test from
        // reading the older de results, which are still shown.
        waitFor("search of three letters", () -> rows(list).startsWith("Mehmet Kaya"));
        assertEquals("Mehmet Kaya\nMember\nKaya Mimarlık\nCompany\n", rows(list));
        // Row 1 is the company and row 0 the member, and each opens its own screen.
        shadowOf(list).performItemClick(1);
        assertEquals("Kaya Mimarlık", text(company(search), R.id.nameText));
        shadowOf(list).performItemClick(0);
        profileOf(search, "Mehmet Kaya");

        // The response for "dem" comes after the field was cleared, and is dropped.
        type(search, "dem");
        type(search, "");
        // Thirty rounds give the answer for dem time to arrive, so an empty list shows that it was
        // dropped and is not merely still pending.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(0, list.getCount());
    }
}
