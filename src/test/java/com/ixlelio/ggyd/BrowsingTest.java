/*
 * Robolectric tests that walk the public screens the side menu opens and check what they show from
 * the stub service's data. fromMenu builds the launcher, taps a menu row and builds the screen
 * that row started; tab waits for a pager page's list to fill; rows renders each adapter row
 * outside the list and joins their text; shows polls an ImageView's centre pixel until the
 * expected bitmap appears. The tests then tap rows and links, and check texts, dates, the HTML a
 * WebView received, gallery paging and the Intents the screens start.
 */
package com.ixlelio.ggyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlelio.ggyd.adapter.ViewPagerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.relex.circleindicator.CircleIndicator;

/** Content lists (events, announcements, discounts, articles, adverts), content detail, magazine and about. */
public class BrowsingTest extends AppTest {

    /** Starts the launcher, taps the side menu's item and starts the screen it opened. */
    static <T extends Activity> T fromMenu(int item) throws Exception {
        // setup() drives the activity through create, start and resume; the menu fills later, so
        // the count is polled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView menu = main.findViewById(R.id.menuList);
        waitFor("menu", () -> menu.getCount() > 0);
        // The row index selects the screen: the tests here use 0 for events, 1 for announcements,
        // 2 for discounts, 3 for articles, 4 for adverts, 13 for the magazine and 14 for about.
        shadowOf(menu).performItemClick(item);
        // next builds whatever activity the launcher started last, so the tap must start exactly
        // that screen.
        return next(main);
    }

    /** What every row of a list shows. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so its text reflects the
            // current data. Each TextView ends with a newline, which keeps rows apart.
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** The loaded list of a tab screen's page. */
    static ListView tab(ViewPager pager, int page) throws Exception {
        // Waits until the page's fragment has a view and its list has at least one row; waitFor
        // fails after ten seconds.
        final Fragment fragment = ((ViewPagerAdapter) pager.getAdapter()).getItem(page);
        waitFor("tab " + page, () -> fragment.getView() != null
                && ((ListView) fragment.getView().findViewById(R.id.listView)).getCount() > 0);
        return fragment.getView().findViewById(R.id.listView);
    }

    /**
     * Waits until the image view shows the plain colour of a seed image (Picasso's answer waits on
     * the clock, so the clock moves on as it waits).
     */
    static void shows(final ImageView view, final int rgb) throws Exception {
        waitFor("picture " + Integer.toHexString(rgb), () -> {
            // Adds 100 ms of clock on top of the 20 ms that waitFor moves each round, so Picasso's
            // delayed delivery can arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable d = view.getDrawable();
            Bitmap b = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
            // Only a BitmapDrawable counts, so a drawable of any other type keeps the wait going.
            // The mask drops alpha, so 0xFF286EC8 at the centre matches rgb 0x286EC8.
            return b != null && (b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xFFFFFF) == rgb;
        });
    }

    /** The detail screen once the service's detail has come. */
    private static ContentDetailActivity detail(Activity from) throws Exception {
        final ContentDetailActivity detail = next(from);
        // The date text stays empty until the service's detail has arrived and been shown.
        waitFor("content detail", () -> text(detail, R.id.dateText).length() > 0);
        return detail;
    }

    @Test
    public void eventsTabsOpenDetailWithGalleryPagesAndFullScreen() throws Exception {
        EventsActivity events = fromMenu(0);
        ViewPager pager = events.findViewById(R.id.tabView);
        ListView association = tab(pager, 0);
        ListView members = tab(pager, 1);
        // Each row shows the title and then the owner; page 0 holds only association events and
        // page 1 only members' events.
        assertTrue(rows(association).startsWith("Yıllık Genel Kurul\nDernek Yönetimi\n"));
        assertFalse(rows(association).contains("Şantiye Ziyareti"));
        assertTrue(rows(members).contains("Şantiye Ziyareti\nAli Yılmaz\n"));
        assertFalse(rows(members).contains("Yıllık Genel Kurul"));

        shadowOf(association).performItemClick(0);
        final ContentDetailActivity detail = detail(events);
        assertEquals("Yıllık Genel Kurul", text(detail, R.id.titleText));
        assertEquals("Dernek Yönetimi", text(detail, R.id.ownerText));
        assertEquals("15.06.2025", text(detail, R.id.dateText));
        WebView html = detail.findViewById(R.id.detailText);
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<p>Derneğimizin yıllık genel kurulu otel salonunda yapılacaktır.</p>"));
        // The detail's WebView must keep JavaScript off.
        assertFalse(html.getSettings().getJavaScriptEnabled());
        final ImageView cover = detail.findViewById(R.id.imageView);
        shows(cover, 0x286EC8); // mavi.png

        // Eight gallery images: two pages with two indicator dots.
        final ViewPager gallery = detail.findViewById(R.id.galleryPager);
        // Two children mean the pager has built both pages, so getChildAt(1) below exists.
        waitFor("gallery pages", () -> gallery.getChildCount() == 2);
        assertEquals(2, gallery.getAdapter().getCount());
        // The indicator holds one dot view per page.
        assertEquals(2, ((CircleIndicator) detail.findViewById(R.id.galleryIndicator)).getChildCount());

        // The second page's first image opens the full-screen viewer at the seventh image.
        gallery.getChildAt(1).findViewById(R.id.image1).performClick();
        FullScreenViewActivity full = next(detail);
        ViewPager images = full.findViewById(R.id.pager);
        assertEquals(8, images.getAdapter().getCount());
        // Zero-based index: page 1 times 6 images per page plus slot 0 gives 6, the seventh image.
        assertEquals(6, images.getCurrentItem());
    }

    @Test
    public void galleryShowsPagesOfSix() throws Exception {
        EventsActivity events = fromMenu(0);
        ListView association = tab(events.findViewById(R.id.tabView), 0);
        // The three newest association events have 8, 2 and no gallery images.
        String[] expected = {"[6, 2]", "[2]", "[]"};
        // Each round opens a new detail from the same events screen; next takes the intent started
        // by this round's tap.
        for (int i = 0; i < 3; i++) {
            shadowOf(association).performItemClick(i);
            ContentDetailActivity detail = detail(events);
            PagerAdapter pages = ((ViewPager) detail.findViewById(R.id.galleryPager)).getAdapter();
            List<Integer> shown = new ArrayList<>();
            for (int p = 0; p < pages.getCount(); p++) {
                // instantiateItem builds a page inside a throwaway FrameLayout, independent of the
                // pager's own children. The visible slots give that page's image count, so 8
                // images come out as 6 and 2.
                View page = (View) pages.instantiateItem(new FrameLayout(detail), p);
                int count = 0;
                for (int id : new int[] {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6}) {
                    count += page.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
                }
                shown.add(count);
            }
            assertEquals(expected[i], shown.toString());
        }
    }

    @Test
    public void announcementTabsOpenDetailAndPagePicksTab() throws Exception {
        AnnouncementsActivity announcements = fromMenu(1);
        ViewPager pager = announcements.findViewById(R.id.tabView);
        assertTrue(rows(tab(pager, 0)).startsWith("Aidat Hatırlatması\nDernek Yönetimi\n"));
        ListView members = tab(pager, 1);
        assertTrue(rows(members).startsWith("Yeni Proje Satışta\nAli Yılmaz\n"));
        assertFalse(rows(members).contains("Aidat") || rows(members).contains("Ofis Tadilatı"));
        ((TabLayout) announcements.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        shadowOf(members).performItemClick(0);
        ContentDetailActivity detail = detail(announcements);
        assertEquals("Yeni Proje Satışta", text(detail, R.id.titleText));
        assertEquals("12.06.2025", text(detail, R.id.dateText));

        // The "page" extra set to 1 opens the screen on the second tab; the pager and the tab
        // strip are both checked so they cannot disagree.
        AnnouncementsActivity second = Robolectric.buildActivity(AnnouncementsActivity.class,
                new Intent(announcements, AnnouncementsActivity.class).putExtra("page", 1)).setup().get();
        assertEquals(1, ((ViewPager) second.findViewById(R.id.tabView)).getCurrentItem());
        assertEquals(1, ((TabLayout) second.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /** A list screen from the menu: its three items, newest first, then the newest one's detail. */
    private static void listOpensDetail(int item, String first, String date, String absent) throws Exception {
        Activity screen = fromMenu(item);
        final ListView list = screen.findViewById(R.id.listView);
        waitFor("list", () -> list.getCount() > 0);
        // Exactly three rows, so the screen shows every item of its kind and nothing from the
        // other lists.
        assertEquals(3, list.getCount());
        assertTrue(rows(list).startsWith(first + "\n"));
        assertFalse(rows(list).contains(absent));
        shadowOf(list).performItemClick(0);
        ContentDetailActivity detail = detail(screen);
        // first holds title and owner joined by a newline, the same way the list rows show them.
        assertEquals(first, text(detail, R.id.titleText) + "\n" + text(detail, R.id.ownerText));
        assertEquals(date, text(detail, R.id.dateText));
    }

    @Test
    public void discountsOpenDetail() throws Exception {
        // Arguments: menu row, newest item's title and owner, its detail date, and a title that
        // belongs to another list and must not appear.
        listOpensDetail(2, "Danışmanlıkta %10 İndirim\nAyşe Demir", "31.12.2025", "Hukuki Danışmanlık");
    }

    @Test
    public void articlesOpenDetail() throws Exception {
        listOpensDetail(3, "Eski Yapılarda Güçlendirme\nMehmet Kaya", "01.06.2025", "İndirim");
    }

    @Test
    public void advertsOpenDetail() throws Exception {
        listOpensDetail(4, "Satılık 3+1 Daire\nAyşe Demir", "08.06.2025", "Güçlendirme");
    }

    @Test
    public void magazinePageLinkOpensWebView() throws Exception {
        PaperActivity paper = fromMenu(13);
        final WebView page = paper.findViewById(R.id.webView);
        waitFor("magazine", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<a href=\"https://example.com/dergi-sayi-12.pdf\">Dergi, Sayı 12</a>"));
        // true means the WebView does not load the link itself; the screen instead starts
        // FullWebViewActivity, which next then builds.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/dergi-sayi-12.pdf"));
        FullWebViewActivity web = next(paper);
        assertEquals("https://example.com/dergi-sayi-12.pdf", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The full-screen viewer's title is the host of the loaded URL.
        assertEquals("example.com", text(web, R.id.toolbarTitle));
    }

    @Test
    public void aboutShowsVersionSharesAndOpensLinks() throws Exception {
        AboutUsActivity about = fromMenu(14);
        assertEquals("1.1.3", text(about, R.id.versionText));
        about.findViewById(R.id.shareText).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a store query on the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixlelio.ggyd"));
        about.findViewById(R.id.webText).performClick();
        FullWebViewActivity web = next(about);
        assertEquals("http://www.association.example", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        about.findViewById(R.id.commentoutLogo).performClick();
        // Only the url extra of the started intent is checked.
        assertEquals("http://www.studio.example", shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }
}
