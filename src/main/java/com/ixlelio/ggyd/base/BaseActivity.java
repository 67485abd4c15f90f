/*
 * Base activity for the app's screens. Each onCreate stores the application context in a static
 * field that getContext returns. It also sets up app-wide font replacement with regular, bold and
 * light font files, using the light file for thin text as well. The toolbar's up arrow acts like
 * the back button.
 */
package com.ixlelio.ggyd.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melmezo.fontreplacer.FontReplacer;
import com.melmezo.fontreplacer.Replacer;

public abstract class BaseActivity extends AppCompatActivity {
    private static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();

        Replacer replacer = FontReplacer.Build(getApplicationContext());

        //Setup apply font-family.
        replacer.setDefaultFont("regular.otf");
        replacer.setBoldFont("bold.otf");
        replacer.setThinFont("light.otf");
        replacer.setLightFont("light.otf");

        //Try to apply font.
        replacer.applyFont();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Returns null until some subclass has run onCreate.
     */
    public static Context getContext() {
        return context;
    }
}
