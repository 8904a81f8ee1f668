/*
 * Base for the app's Robolectric tests. Before each test it starts PortalStub afresh and makes
 * AsyncTask work run inline. Its static helpers then act as a user would: show builds and fully
 * starts an activity, and next follows the intent a screen last started. tap clicks a view and
 * drains the main looper, and type and text write and read fields.
 */
package com.bigkoo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.portal.PortalStub;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the portal stand-in with its data afresh, and drives screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startPortal() throws Exception {
        PortalStub.start();
        // Lists load in the calling thread, so a screen is filled once it is shown.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The manifest's LAUNCHER activity, started as the launcher starts it. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity that answers the launcher intent, so tests start whatever
        // screen the manifest marks as LAUNCHER.
        String name = context.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        return show(Class.forName(name).asSubclass(Activity.class), main);
    }

    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible. Idling the main looper
        // afterwards runs anything those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T show(Class<T> screen) {
        // Builds an explicit intent for the class, as a caller inside the app would send it.
        return show(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen that the given one started, or null when it started none. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second next on the same
        // screen gives the following start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started screen is built with the very intent it was sent, so any extras reach it.
        return intent == null ? null : show(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Taps the view, or the tab or entry holding it when only that one takes taps. */
    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Climbs toward the root until a view has a click listener, so the id may name a label
        // inside a clickable entry.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling lets work posted by the click run before the caller checks toasts, dialogs or
        // started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static EditText input(Activity activity, int inputView) {
        // The lookup for the inner EditText starts at the given InputView, so each field finds its
        // own input_holder.
        return activity.findViewById(inputView).findViewById(R.id.input_holder);
    }

    static void type(Activity activity, int inputView, String text) {
        // setText replaces any earlier text instead of appending, which the password test relies
        // on when it retypes a field.
        input(activity, inputView).setText(text);
    }
}
