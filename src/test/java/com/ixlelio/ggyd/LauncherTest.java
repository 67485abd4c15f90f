/*
 * Starts the main screen without a login and checks that the menu has 15 items, with "Etkinlikler"
 * first. It then selects tab 1 and checks that the feed's ten events alternate between association
 * and member events. Clicking a feed item must start ContentDetailActivity carrying that event
 * under "detail", with "isMe" set to false.
 */
package com.ixlelio.ggyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.ixlelio.ggyd.model.Event;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTest {

    @Test
    public void startShowsMenuAndInterleavedFeedAndOpensDetail() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView menu = main.findViewById(R.id.menuList);
        final ListView feed = main.findViewById(R.id.feedList);
        waitFor("menu and home feed", () -> menu.getCount() > 0 && feed.getCount() > 0);
        assertEquals(15, menu.getCount());
        assertEquals("Etkinlikler", menu.getItemAtPosition(0));

        // Events tab: five association and five member events, one of each in turn.
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Needs exactly ten items and a named first event, so the checks run on the events tab's
        // list and not on the home feed counted above.
        waitFor("mixed events", () -> feed.getCount() == 10 && !((Event) feed.getItemAtPosition(0)).getName().isEmpty());
        for (int i = 0; i < 10; i++) {
            Event event = (Event) feed.getItemAtPosition(i);
            // Odd positions must be member events and even positions association events: i = 0
            // expects false, i = 3 expects true.
            assertEquals("item " + i, i % 2 == 1, event.getMember().booleanValue());
        }

        // A feed item opens its content detail.
        shadowOf(feed).performItemClick(1);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Compares ids, because the intent holds its own serialized Event and not the list's
        // object.
        assertEquals(((Event) feed.getItemAtPosition(1)).getId(), ((Event) detail.getSerializableExtra("detail")).getId());
        // The default is true, so this passes only when the intent explicitly carries false.
        assertFalse(detail.getBooleanExtra("isMe", true));
    }
}
