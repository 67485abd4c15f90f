// Small stand-in for the font-replacer library's FontReplacer, written for this app.
package com.melmezo.fontreplacer;

import android.content.Context;

/**
 * Entry point: Build gives a Replacer for the app's asset fonts.
 */
public class FontReplacer {
    public static Replacer Build(Context context) {
        return new Replacer(context);
    }
}
