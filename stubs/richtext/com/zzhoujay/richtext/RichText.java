/*
 * Stand-in for the RichText library (com.zzhoujay.richtext), which no registry here serves. It
 * keeps the calls the app makes and renders the HTML with android.text.Html; pictures in the
 * content are not fetched.
 */
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    // The library keeps fetched pictures there; this stand-in fetches none, so nothing is kept.
    public static void initCacheDir(Context context) {
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    // The library drops the pictures it fetched for the tag; this stand-in holds none.
    public static void clear(Object tag) {
    }
}
