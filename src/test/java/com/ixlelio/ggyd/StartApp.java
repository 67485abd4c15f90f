/*
 * Builds MainActivity through Robolectric's full lifecycle, waits until both the menu and the feed
 * list have rows, then selects each feed tab in turn and gathers the toolbar text, the menu items
 * and every feed row's text into one printed block. Selecting the first tab again before the
 * screenshot puts the home feed back on screen, and then the content view is drawn into a bitmap
 * and saved as a PNG.
 */
package com.ixlelio.ggyd;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: starts the service replacement and the launcher under Robolectric and
 * prints what the start screen shows (toolbar, side menu, feed tabs and the home feed), with a picture
 * of it in target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView menu = main.findViewById(R.id.menuList);
        final ListView feed = main.findViewById(R.id.feedList);
        waitFor("the start screen", () -> menu.getCount() > 0 && feed.getCount() > 0);
        StringBuilder screen = new StringBuilder("\n==== " + main.getString(R.string.app_name) + " ====\n");
        screen.append(texts(main.findViewById(R.id.toolbar)).replace('\n', ' ')).append("\n-- Menu --\n");
        for (int i = 0; i < menu.getCount(); i++) {
            screen.append("  ").append(menu.getItemAtPosition(i)).append('\n');
        }
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            // Each tab waits until the feed has rows again, so the loop below reads the feed once
            // it has rows.
            waitFor("the feed", () -> feed.getCount() > 0);
            screen.append("-- ").append(tabs.getTabAt(tab).getText()).append(" --\n");
            for (int i = 0; i < feed.getCount(); i++) {
                // A null convertView makes the adapter build a fresh view for each row; its
                // newlines are flattened so each row prints on one line.
                screen.append("  ").append(texts(feed.getAdapter().getView(i, null, feed)).replace('\n', ' ')).append('\n');
            }
        }
        tabs.getTabAt(0).select();
        waitFor("the home feed", () -> feed.getCount() > 0);
        View root = main.findViewById(android.R.id.content);
        // The bitmap takes the content view's laid-out size, and the NATIVE graphics mode lets
        // draw paint real pixels into it.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The PNG path is relative to the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen + "(a picture of the start screen: target/start.png)");
        assertTrue(menu.getCount() > 0);
    }
}
