package com.ixlelio.ggyd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public class ContentTest extends AppTest {

    /** Opens the own profile (id 0) from the start screen's profile button; logged in. */
    static ProfileActivity ownProfile(MainActivity main) throws Exception {
        main.findViewById(R.id.profileButton).performClick();
        final ProfileActivity profile = next(main);
        waitFor("own profile", () -> ((TextView) profile.findViewById(R.id.nameText)).length() > 0);
        return profile;
    }

    /** Selects profile tab i and returns the list of its live page. */
    static RecyclerView tab(ProfileActivity profile, int i) {
        ((TabLayout) profile.findViewById(R.id.tab_layout)).getTabAt(i).select();
        shadowOf(getMainLooper()).idle();
        Fragment page = profile.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tabView + ":" + i);
        return page.getView().findViewById(R.id.recyclerView);
    }

    static View addButton(ProfileActivity profile, int i) {
        return ((View) tab(profile, i).getParent()).findViewById(R.id.newItemLayout);
    }

    /** The rows' text after a layout pass. */
    static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list);
    }

    /** Taps the row that shows the text. */
    static void click(RecyclerView list, String text) {
        shown(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Hands the finished child's result to the activity that started it. */
    static void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
