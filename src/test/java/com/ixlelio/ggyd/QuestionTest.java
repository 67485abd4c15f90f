/*
 * Covers the request (question) screens through ContentTest's helpers and the shared AppTest
 * steps. The first test opens menu position 8 and expects a list of three requests. It opens the
 * second request, sends an answer that joins its two existing answers, and opens an answer's
 * author profile. It then deletes the own request from the own profile's tab 4 and waits for the
 * tab to drop it. The second test adds a request from that tab's add button and waits for its
 * title to appear there.
 */
package com.ixlelio.ggyd;

import static com.ixlelio.ggyd.ContentTest.addButton;
import static com.ixlelio.ggyd.ContentTest.click;
import static com.ixlelio.ggyd.ContentTest.ownProfile;
import static com.ixlelio.ggyd.ContentTest.shown;
import static com.ixlelio.ggyd.ContentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.model.Question;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class QuestionTest extends AppTest {

    @Test
    public void requestsListDetailAnswerAndOwnDelete() throws Exception {
        login("ali@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView menu = main.findViewById(R.id.menuList);
        waitFor("menu", () -> menu.getCount() > 0);
        // Position 8 of the menu opens the request list.
        shadowOf(menu).performItemClick(8);
        QuestionActivity questions = next(main);
        final ListView list = questions.findViewById(R.id.listView);
        // Waits for exactly three rows, so the position clicked next is stable.
        waitFor("requests", () -> list.getCount() == 3);

        // Newest first; a request with answers: the answers show; a sent answer joins them and the field clears.
        shadowOf(list).performItemClick(1);
        final QuestionDetailActivity detail = next(questions);
        assertEquals("Dış cephe boyası teklifi", ((Question) detail.getIntent().getSerializableExtra("detail")).getValue());
        final RecyclerView answers = detail.findViewById(R.id.recyclerView);
        // The request at position 1 must load two answers before one is sent.
        waitFor("answers", () -> answers.getAdapter().getItemCount() == 2);
        assertEquals("Cevaplar", ((TextView) detail.findViewById(R.id.answersText)).getText().toString());
        final EditText field = detail.findViewById(R.id.contentText);
        field.setText("Yarın keşfe gelelim.");
        detail.findViewById(R.id.sendButton).performClick();
        waitFor("new answer", () -> answers.getAdapter().getItemCount() == 3);
        assertTrue(shown(answers).contains("Yarın keşfe gelelim."));
        // After sending, the input field must be cleared.
        assertEquals("", field.getText().toString());

        // An answer opens its author's profile.
        answers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The default is 0, so 3 must come from the intent as the author's id.
        assertEquals(3, profile.getIntExtra("id", 0));

        // The own request, from the profile tab: no replies yet, deleted from its menu; the tab reloads.
        ProfileActivity own = ownProfile(main);
        // tab(own, 4) is evaluated on every check, so the condition reads the page's current rows.
        waitFor("own requests", () -> shown(tab(own, 4)).contains("Peyzaj düzenlemesi"));
        click(tab(own, 4), "Peyzaj düzenlemesi");
        final QuestionDetailActivity mine = next(own);
        waitFor("no replies", () -> "Henüz yanıt verilmemiş".equals(((TextView) mine.findViewById(R.id.answersText)).getText().toString()));
        // The detail screen's settings item asks for confirmation; its positive button deletes the
        // request and closes the screen.
        shadowOf(mine).clickMenuItem(R.id.action_settings);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", mine::isFinishing);
        // Returns to the own profile, whose tab 4 must then reload without the deleted request.
        back(own, mine);
        waitFor("tab reloaded", () -> !shown(tab(own, 4)).contains("Peyzaj"));
    }

    @Test
    public void newRequestFromOwnProfileShowsInTab() throws Exception {
        login("ali@example.com");
        ProfileActivity own = ownProfile(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor("own requests", () -> shown(tab(own, 4)).contains("Peyzaj düzenlemesi"));
        addButton(own, 4).performClick();
        final NewQuestionActivity form = next(own);
        ((EditText) form.findViewById(R.id.title)).setText("Çatı izolasyonu");
        ((EditText) form.findViewById(R.id.text)).setText("İki bin metrekare çatı için teklif.");
        // Both the title and the text are filled before sending; the form must finish once the
        // request is sent.
        form.findViewById(R.id.sendButton).performClick();
        waitFor("sent", form::isFinishing);
        back(own, form);
        waitFor("new request in tab", () -> shown(tab(own, 4)).contains("Çatı izolasyonu"));
    }
}
