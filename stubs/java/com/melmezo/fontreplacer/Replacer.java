// Small stand-in for the font-replacer library's Replacer, written for this app: only the members
// the app calls.
package com.melmezo.fontreplacer;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Loads fonts from assets/fonts/ and puts them in place of the system's default typefaces, so
 * views without their own typeface draw with them. Fonts that cannot be loaded or fields that
 * cannot be replaced are left as they were.
 */
public class Replacer {
    private final Context context;
    private String defaultFont, boldFont, thinFont, lightFont;

    Replacer(Context context) {
        this.context = context;
    }

    public void setDefaultFont(String name) {
        defaultFont = name;
    }

    public void setBoldFont(String name) {
        boldFont = name;
    }

    public void setThinFont(String name) {
        thinFont = name;
    }

    public void setLightFont(String name) {
        lightFont = name;
    }

    /**
     * Regular replaces DEFAULT, SANS_SERIF and "sans-serif"; bold replaces DEFAULT_BOLD; thin and
     * light replace "sans-serif-thin" and "sans-serif-light".
     */
    public void applyFont() {
        Typeface regular = load(defaultFont);
        replaceField("DEFAULT", regular);
        replaceField("SANS_SERIF", regular);
        replaceFamily("sans-serif", regular);
        replaceField("DEFAULT_BOLD", load(boldFont));
        replaceFamily("sans-serif-thin", load(thinFont));
        replaceFamily("sans-serif-light", load(lightFont));
    }

    private Typeface load(String name) {
        try {
            return name == null ? null : Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void replaceField(String name, Typeface typeface) {
        if (typeface == null) {
            return;
        }
        try {
            Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private void replaceFamily(String family, Typeface typeface) {
        if (typeface == null) {
            return;
        }
        try {
            Field field = Typeface.class.getDeclaredField("sSystemFontMap");
            field.setAccessible(true);
            ((Map<String, Typeface>) field.get(null)).put(family, typeface);
        } catch (Exception e) {
        }
    }
}
