/*
 * Prints the launched screen's class name, then walks its window from the decor view down,
 * printing the text of every visible label and putting each list row on its own line behind a
 * dash.
 */
package com.bigkoo.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The README's start command (mvn -q test -Dtest=LaunchApp): brings up the portal stand-in,
 * starts the manifest's LAUNCHER activity as Android's launcher does and prints what its first
 * screen shows.
 */
public class LaunchApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity first = launch();
        System.out.println("== " + first.getClass().getSimpleName());
        print(first.getWindow().getDecorView());
        // Ends the last line, since labels are printed without a line break.
        System.out.println();
    }

    /**
     * Works depth first, and a view that is not VISIBLE is skipped along with everything inside
     * it. ListView is tested before ViewGroup because a list's children are only the rows laid out
     * on screen, so every adapter row is inflated afresh with a null convertView instead.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ListView) {
            ListAdapter rows = ((ListView) view).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                System.out.print("- ");
                print(rows.getView(i, null, (ListView) view));
                System.out.println();
            }
        } else if (view instanceof TextView) {
            System.out.print(((TextView) view).getText() + "  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
