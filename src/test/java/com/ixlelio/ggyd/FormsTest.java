/*
 * Drives the three form screens reached from menu positions 10, 11 and 12 after a login, and reads
 * what the stub service recorded. The first test checks each form's header, checks that sending
 * needs both the title and the content field, and checks the saved title and content. The second
 * test calls StubService.fail for "SendForm" and expects each form to close its loading dialog,
 * show an error toast and stay open.
 */
package com.ixlelio.ggyd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubservice.StubService;

public class FormsTest extends AppTest {

    @Test
    public void formsShowHeaderNeedBothFieldsAndSend() throws Exception {
        login("ali@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView menu = main.findViewById(R.id.menuList);
        waitFor("menu", () -> menu.getCount() > 0);
        // headers[k] is the expected header start for menu position 10 + k; for example, k = 1
        // opens position 11 and expects "Görüş, öneri".
        String[] headers = {"Projenizi yönetim", "Görüş, öneri", "Üyelerimize sunmak"};
        for (int k = 0; k < 3; k++) {
            shadowOf(menu).performItemClick(10 + k);
            // next(main) gives the form screen that the click started from the main screen.
            final Activity form = next(main);
            final TextView header = form.findViewById(R.id.titleText);
            final String start = headers[k];
            waitFor("header", () -> header.getText().toString().startsWith(start));

            // Nothing goes out while a field is empty.
            EditText title = form.findViewById(R.id.firstText), content = form.findViewById(R.id.contentText);
            // The first click has both fields empty and the second has only the title, so neither
            // click may add a form.
            form.findViewById(R.id.sendButton).performClick();
            title.setText("Başlık " + k);
            form.findViewById(R.id.sendButton).performClick();
            // Idling the main looper runs any posted work before the count is read.
            // StubService.forms() keeps the forms from earlier passes, so its size must still be
            // k: at k = 2 it holds the two forms sent in passes 0 and 1.
            shadowOf(getMainLooper()).idle();
            assertEquals(k, StubService.forms().size());
            assertFalse(form.isFinishing());

            content.setText("İçerik " + k);
            form.findViewById(R.id.sendButton).performClick();
            waitFor("sent", form::isFinishing);
            // Each pass adds exactly one form, so index k is the one just sent.
            Map<String, Object> sent = StubService.forms().get(k);
            assertEquals("Başlık " + k, sent.get("title"));
            assertEquals("İçerik " + k, sent.get("content"));
        }
    }

    @Test
    public void failedSendHidesLoadingAndSaysSo() throws Exception {
        login("ali@example.com");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView menu = main.findViewById(R.id.menuList);
        waitFor("menu", () -> menu.getCount() > 0);
        // Set once before the loop, so all three forms are expected to hit the error path.
        StubService.fail("SendForm");
        for (int k = 0; k < 3; k++) {
            shadowOf(menu).performItemClick(10 + k);
            final Activity form = next(main);
            // Waits until the dialog shown while the form loads is hidden, so the later dialog
            // check applies to the send.
            waitFor("header", () -> !ShadowDialog.getLatestDialog().isShowing());
            ((EditText) form.findViewById(R.id.firstText)).setText("Başlık");
            ((EditText) form.findViewById(R.id.contentText)).setText("İçerik");
            // Clears earlier toasts, so the latest toast text comes from this pass's send and not
            // from the previous form.
            ShadowToast.reset();
            form.findViewById(R.id.sendButton).performClick();
            waitFor("error", () -> "Bir hata oluştu.".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(form.isFinishing());
        }
    }
}
