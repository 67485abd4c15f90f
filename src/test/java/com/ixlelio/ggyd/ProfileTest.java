/*
 * Static helpers reach a profile in two ways. memberProfile and openMember go through members menu
 * position 5 and tap the member by name, while ownProfile logs in and uses ContentTest.ownProfile.
 * tab selects a profile tab and finds its ViewPager page by fragment tag, and row and tap work on
 * laid-out RecyclerView rows. The tests cover login validation, logout, another member's profile
 * pages and detail screens, the own profile's add buttons, settings and edit, and which events
 * show depending on the session's e-mail.
 */
package com.ixlelio.ggyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ixlelio.ggyd.model.Event;
import com.ixlelio.ggyd.model.Member;
import com.ixlelio.ggyd.model.Profile;
import com.ixlelio.ggyd.model.Question;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubservice.StubService;

/** Log in and out, a member's profile and the own profile. */
public class ProfileTest extends AppTest {

    /**
     * Returns the string "null" for a missing key, so tests assert "null" when no value is stored.
     */
    static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, "null");
    }

    /** Shows profile tab i and returns its page once the page has rows (tab 0: once loaded). */
    static View tab(ProfileActivity profile, int i) throws Exception {
        ((TabLayout) profile.findViewById(R.id.tab_layout)).getTabAt(i).select();
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so this tag finds page i of the tabView pager.
        final String tag = "android:switcher:" + R.id.tabView + ":" + i;
        waitFor("tab " + i, () -> {
            androidx.fragment.app.Fragment f = profile.getSupportFragmentManager().findFragmentByTag(tag);
            // Tab 0 counts as ready once any of its texts contains "@". Other tabs count as ready
            // once their RecyclerView adapter has at least one item, so an empty list tab never
            // meets this condition.
            return f != null && f.getView() != null && (i == 0 ? texts(f.getView()).contains("@")
                    : ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        });
        // The fragment is looked up again because the one found inside the lambda is local to it.
        return profile.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is laid out through ContentTest.shown first.
        ContentTest.shown(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static void tap(RecyclerView list, int i) {
        row(list, i).performClick();
    }

    /** Logs in and returns the own profile that the launcher's profile button opens. */
    static ProfileActivity ownProfile(MainActivity main, String mail) throws Exception {
        login(mail);
        return ContentTest.ownProfile(main);
    }

    /** Opens a member's profile through the members menu item. */
    static ProfileActivity memberProfile(MainActivity main, String name) throws Exception {
        final ProfileActivity profile = openMember(main, name);
        // Returns only after the header name is filled, so callers see a profile whose data has
        // arrived.
        waitFor("profile", () -> ((TextView) profile.findViewById(R.id.nameText)).length() > 0);
        return profile;
    }

    /** Taps the member in the members menu item's list; gives the profile screen that opens. */
    static ProfileActivity openMember(MainActivity main, String name) throws Exception {
        final ListView menu = main.findViewById(R.id.menuList);
        waitFor("menu", () -> menu.getCount() > 0);
        // Position 5 of the menu opens the members list.
        shadowOf(menu).performItemClick(5);
        MembersActivity members = next(main);
        final ListView list = members.findViewById(R.id.listView);
        waitFor("members", () -> list.getCount() > 0);
        // Clicks every row whose name equals the given name. With no match nothing is clicked, and
        // with duplicates each match is clicked.
        for (int i = 0; i < list.getCount(); i++) {
            if (((Member) list.getItemAtPosition(i)).getName().equals(name)) {
                shadowOf(list).performItemClick(i);
            }
        }
        // next(members) gives the screen started from the members list, expected to be the
        // profile.
        return next(members);
    }

    @Test
    public void loginOpensOwnProfileAndLogoutEndsSession() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.profileButton).performClick();
        final LoginActivity login = next(main);
        EditText mail = login.findViewById(R.id.mailText);
        EditText password = login.findViewById(R.id.passwordText);
        mail.setText("ali@example.com");
        login.findViewById(R.id.loginButton).performClick();
        // The empty-password toast is checked at once, without waiting, so this validation runs
        // without a request.
        assertEquals("E-posta ve şifre boş bırakılamaz.", ShadowToast.getTextOfLatestToast());
        password.setText("654321");
        login.findViewById(R.id.loginButton).performClick();
        // The wrong password "654321" must produce the refusal toast, keep the login screen open
        // and store no token.
        waitFor("refusal", () -> "E-posta veya şifre hatalı.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("null", pref("token"));

        password.setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("login", login::isFinishing);
        // A successful login stores the mail in default preferences.
        assertEquals("ali@example.com", pref("mail"));
        // Returns from the finished login screen to main; the screen main starts next is the own
        // profile.
        back(main, login);
        // The own profile needs the session's headers: the service answers it only for a token.
        ProfileActivity profile = next(main);
        waitFor("own profile", () -> "Ali Yılmaz".contentEquals(((TextView) profile.findViewById(R.id.nameText)).getText()));
        // The profile button's label shows the logged-in state here, and it must switch back to
        // "Giriş Yap" after logout.
        assertEquals("Profilim", ((TextView) main.findViewById(R.id.profileButton)).getText().toString());

        profile.findViewById(R.id.logoutButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Logout waits for confirmation; the positive button ends the session and clears the
        // stored token.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        back(main, profile);
        assertEquals("null", pref("token"));
        assertEquals("Giriş Yap", ((TextView) main.findViewById(R.id.profileButton)).getText().toString());
    }

    /** While the profile page has no profile (here its request fails), tapping a social icon opens nothing. */
    @Test
    public void failedProfileLeavesIconsHarmless() throws Exception {
        login("ali@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile-details request is made to fail, so the page never gets a profile.
        StubService.fail("GetMemberProfileDetailsById", 1);
        final ProfileActivity profile = openMember(main, "Ayşe Demir");
        final String tag = "android:switcher:" + R.id.tabView + ":0";
        // Waits only for the page's view, because tab(profile, 0) would wait for an "@" that never
        // arrives without profile data.
        waitFor("profile page", () -> profile.getSupportFragmentManager().findFragmentByTag(tag) != null
                && profile.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        View page = profile.getSupportFragmentManager().findFragmentByTag(tag).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.facebook).getVisibility());
        page.findViewById(R.id.facebook).performClick();
        // The icon is visible, yet clicking it must start no activity.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void memberProfileShowsContactsCompaniesCareersAndTabs() throws Exception {
        login("ali@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ProfileActivity profile = memberProfile(main, "Ayşe Demir");
        assertEquals("Ayşe Demir", ((TextView) profile.findViewById(R.id.nameText)).getText().toString());

        View page = tab(profile, 0);
        String shown = texts(page);
        assertTrue(shown, shown.contains("Kadıköy, İstanbul") && shown.contains("0216 555 02 02") && shown.contains("Gayrimenkul danışmanı.")
                && shown.contains("Demir Gayrimenkul") && shown.contains("Marmara Emlak"));
        // The fax row stays hidden for this member.
        assertEquals(View.GONE, page.findViewById(R.id.faxLayout).getVisibility());
        tap(page.findViewById(R.id.careerRecylerView), 0);
        CareerDetailActivity career = next(profile);
        assertTrue(texts(career.getWindow().getDecorView()).contains("15.02.2016"));
        tap(page.findViewById(R.id.companyRecylerView), 0);
        // The first company row must start a screen with the string id "2".
        assertEquals("2", shadowOf(profile).getNextStartedActivity().getStringExtra("id"));

        RecyclerView events = tab(profile, 1).findViewById(R.id.recyclerView);
        // Another member's events tab hides the add-item row, which the own profile shows.
        assertEquals(View.GONE, tab(profile, 1).findViewById(R.id.newItemLayout).getVisibility());
        assertEquals(2, events.getAdapter().getItemCount());
        tap(events, 0);
        Intent detail = shadowOf(profile).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The member's first event must carry id 17, and "isMe" false because the profile is not
        // the session's.
        assertEquals(17, ((Event) detail.getSerializableExtra("detail")).getId());
        assertFalse(detail.getBooleanExtra("isMe", true));

        // Tab 4 lists the member's requests, and a row opens QuestionDetailActivity.
        tap(tab(profile, 4).findViewById(R.id.recyclerView), 0);
        detail = shadowOf(profile).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Dış cephe boyası teklifi", ((Question) detail.getSerializableExtra("detail")).getValue());
    }

    /** A career the service sends without an end date or a text opens with those fields empty. */
    @Test
    public void careerWithoutEndDateOrTextOpens() throws Exception {
        login("ali@example.com");
        ProfileActivity profile = memberProfile(Robolectric.buildActivity(MainActivity.class).setup().get(), "Mehmet Kaya");
        tap(tab(profile, 0).findViewById(R.id.careerRecylerView), 0);
        CareerDetailActivity career = next(profile);
        assertEquals("01.04.2012", text(career, R.id.begining));
        // Missing end dates and texts must show as empty strings.
        assertEquals("", text(career, R.id.ending));
        assertEquals("", text(career, R.id.contentText));
    }

    @Test
    public void ownProfileShowsEveryOwnItemAddButtonsAndDrawer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileActivity profile = ownProfile(main, "ali@example.com");
        View page = tab(profile, 1);
        String shown = texts(page);
        assertTrue(shown, shown.contains("Yeni Etkinlik Ekle") && shown.contains("Şantiye Ziyareti") && shown.contains("Temel Atma Töreni"));
        page.findViewById(R.id.newItemLayout).performClick();
        Intent add = shadowOf(profile).getNextStartedActivity();
        assertEquals(NewContentActivity.class.getName(), add.getComponent().getClassName());
        // The add row on the events tab passes the type "Activity" to NewContentActivity.
        assertEquals("Activity", add.getStringExtra("type"));
        tap(page.findViewById(R.id.recyclerView), 0);
        // On the own profile, an item's detail is opened with "isMe" true.
        assertTrue(shadowOf(profile).getNextStartedActivity().getBooleanExtra("isMe", false));
        tab(profile, 4).findViewById(R.id.newItemLayout).performClick();
        assertEquals(NewQuestionActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // The settings item (own profile only) opens the drawer.
        assertTrue(((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0));
        profile.findViewById(R.id.editButton).performClick();
        EditProfileActivity edit = next(profile);
        // The edit screen receives the own Profile under "detail", with the session's e-mail.
        assertEquals("ali@example.com", ((Profile) edit.getIntent().getSerializableExtra("detail")).getEmail());
    }

    /** Inactive items show only when the profile's e-mail is the session's, whichever way it was opened. */
    @Test
    public void inactiveItemsShowOnlyToTheirOwner() throws Exception {
        login("ayse@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String shown = texts(tab(memberProfile(main, "Ali Yılmaz"), 1));
        assertTrue(shown, shown.contains("Şantiye Ziyareti") && !shown.contains("Temel Atma Töreni"));

        // Logs in again on the same main screen; memberProfile opens a fresh profile through the
        // menu, so the second check sees the new session.
        login("ali@example.com");
        shown = texts(tab(memberProfile(main, "Ali Yılmaz"), 1));
        assertTrue(shown, shown.contains("Şantiye Ziyareti") && shown.contains("Temel Atma Töreni"));
    }
}
