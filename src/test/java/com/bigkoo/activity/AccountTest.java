/*
 * Robolectric tests that walk the account screens using the AppTestBase helpers: typing into
 * fields, tapping views and following each started activity with next. They check what log-in
 * stores under "userinfo2" and which profile each role reaches. They also cover the toasts for bad
 * input, the log-out confirmation, back navigation from settings and the agreement pages, and the
 * password-change, attendance and clock-in round trips against the portal started before each
 * test.
 */
package com.bigkoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.simple.SimpleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log-in, the profiles, settings, the agreement pages, password, attendance, clock-in. */
public class AccountTest extends AppTestBase {

    /**
     * Shows the log-in form, fills both fields and taps the button. Returns the screen that log-in
     * started, or null when it started none, as after a refused pair.
     */
    private static Activity login(String username, String password) throws Exception {
        Activity login = show(LoginActivity.class);
        type(login, R.id.login_account, username);
        type(login, R.id.login_password, password);
        tap(login, R.id.login);
        return next(login);
    }

    /**
     * Clicks a button of the most recent dialog, read as an AppCompat AlertDialog. It then idles
     * the main looper so the click handler's work has run before the test checks.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Mode 0 is MODE_PRIVATE, so this opens the same preferences file that the activities read and
     * write.
     */
    private static SharedPreferences stored(Activity activity) {
        return activity.getSharedPreferences("userinfo2", 0);
    }

    @Test
    public void studentLogsInAndSeesTheStoredProfile() throws Exception {
        Activity profile = login("2026001", "stu123");
        assertTrue(profile instanceof UserActivity);
        assertEquals("学员", stored(profile).getString("user", null));
        assertEquals("在学", stored(profile).getString("state", null));
        // The name, number and course lines show the stored fields as they are. The state line
        // shows a label derived from the stored state, not the raw value.
        assertEquals("张小明", text(profile, R.id.user_name));
        assertEquals("2026001", text(profile, R.id.user_num));
        assertEquals("平面设计", text(profile, R.id.user_course));
        assertEquals("学习中", text(profile, R.id.user_state));
    }

    @Test
    public void teacherLogsInAndLaterVisitsGoStraightToTheProfile() throws Exception {
        Activity profile = login("t001", "tea123");
        assertTrue(profile instanceof User_teachActivity);
        assertEquals("李老师", text(profile, R.id.user_name_teach));
        assertEquals("网页设计", text(profile, R.id.user_course_teach));
        assertEquals("在职中", text(profile, R.id.user_state_teach));

        // With the teacher's username now stored, a fresh log-in screen finishes during onCreate
        // and starts the teacher profile at once.
        Activity again = show(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertTrue(next(again) instanceof User_teachActivity);
    }

    @Test
    public void logInMistakesGiveAToastAndStoreNothing() throws Exception {
        // An empty password is refused before any request is made, so nothing starts and login
        // returns null.
        assertNull(login("2026001", ""));
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        Activity wrong = show(LoginActivity.class);
        assertNull(login("2026001", "wrong"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The refused pair stored no username, which is also why the show above stayed on the
        // form.
        assertFalse(stored(wrong).contains("username"));
        // Only the password is masked.
        assertFalse(input(wrong, R.id.login_account).getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(input(wrong, R.id.login_password).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void stateLabelsFollowTheStoredState() {
        Activity any = show(LoginActivity.class);
        // The state is written directly, without logging in, so each profile derives its label
        // from the stored value alone. The same state gives a different label for each role, and
        // an unrecognised state gives the fallback label.
        stored(any).edit().putString("state", "毕业").commit();
        assertEquals("已毕业", text(show(UserActivity.class), R.id.user_state));
        assertEquals("已离职", text(show(User_teachActivity.class), R.id.user_state_teach));
        stored(any).edit().putString("state", "休学").commit();
        assertEquals("未知", text(show(UserActivity.class), R.id.user_state));
    }

    @Test
    public void logOutAsksFirstThenOpensLogIn() throws Exception {
        Activity profile = login("2026001", "stu123");
        tap(profile, R.id.clicksetting);
        Activity settings = next(profile);
        assertTrue(settings instanceof SetActivity);

        tap(settings, R.id.logout);
        // The negative button keeps the username and starts nothing. Only the positive button
        // clears it and opens log-in.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(stored(settings).contains("username"));
        assertNull(next(settings));

        tap(settings, R.id.logout);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(stored(settings).contains("username"));
        assertTrue(next(settings) instanceof LoginActivity);
    }

    @Test
    public void settingsBackOpensTheStoredRolesProfile() throws Exception {
        Activity profile = login("t001", "tea123");
        tap(profile, R.id.clicksetting);
        Activity settings = next(profile);
        // Back leads to the stored role's profile, while the back view leads to the student
        // profile even for a teacher.
        settings.onBackPressed();
        assertTrue(next(settings) instanceof User_teachActivity);
        tap(settings, R.id.clickback);
        assertTrue(next(settings) instanceof UserActivity);
    }

    @Test
    public void agreementAndPolicyPagesGoBackToSettingsOrLogIn() throws Exception {
        login("2026001", "stu123");
        // Each link is tried twice. With a username stored, back from the page returns to
        // settings; after the username is removed, back goes to log-in. The username is then
        // restored so the next link starts from the same state.
        for (int link : new int[]{R.id.clickuser_greement1, R.id.clickprivacy_policy1}) {
            Activity settings = show(SetActivity.class);
            tap(settings, link);
            Activity page = next(settings);
            page.onBackPressed();
            assertTrue(next(page) instanceof SetActivity);

            stored(page).edit().remove("username").commit();
            page = show(page.getClass());
            page.onBackPressed();
            assertTrue(next(page) instanceof LoginActivity);
            stored(page).edit().putString("username", "2026001").commit();
        }
    }

    @Test
    public void doorAccessIsNotOpenYet() throws Exception {
        // tap climbs to the nearest ancestor with a click listener, so the entry holding this view
        // receives the tap.
        tap(login("2026001", "stu123"), R.id.mymenjin);
        assertEquals("暂未开放该功能，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        Activity profile = login("2026001", "stu123");
        tap(profile, R.id.repass);
        Activity change = next(profile);
        // One screen is used throughout. Each step changes only the fields it types, so earlier
        // values carry over.
        type(change, R.id.change_old, "stu123");
        type(change, R.id.change_new, "new456");
        // The confirmation field is still empty, so the blank check fires before the match check.
        tap(change, R.id.repass);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_again, "new457");
        tap(change, R.id.repass);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        // With matching new entries, the wrong old password reaches the portal and is refused, and
        // nothing starts.
        type(change, R.id.change_old, "bad");
        type(change, R.id.change_again, "new456");
        tap(change, R.id.repass);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(next(change));

        type(change, R.id.change_old, "stu123");
        tap(change, R.id.repass);
        // A successful change clears the stored username and opens log-in. Afterwards the portal
        // refuses the old password and accepts only the new one.
        assertFalse(stored(change).contains("username"));
        assertTrue(next(change) instanceof LoginActivity);
        assertNull(login("2026001", "stu123"));
        assertTrue(login("2026001", "new456") instanceof UserActivity);
    }

    @Test
    public void attendanceListsTheUsersRecords() throws Exception {
        Activity profile = login("2026001", "stu123");
        tap(profile, R.id.mykaoqin);
        Activity attendance = next(profile);
        assertTrue(attendance instanceof SimpleActivity);
        ListView list = ((SimpleActivity) attendance).getListView();
        // The portal holds two records for this user. Row 1 is the second record, and its two text
        // lines carry its time and state.
        assertEquals(2, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(1, null, list).findViewById(android.R.id.text1);
        assertEquals("2026-12-02 09:20:00", row.getText().toString());
        assertEquals("迟到", ((TextView) ((android.view.View) row.getParent()).findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void teacherClocksInAndTheTimeShowsInAttendance() throws Exception {
        Activity profile = login("t001", "tea123");
        tap(profile, R.id.mydaka_teach);
        Activity code = next(profile);
        assertTrue(code instanceof CodeActivity);
        tap(code, R.id.daka);
        String time = text(code, R.id.code_time);
        // The shown time must have the date-time shape. After clocking in, the same string appears
        // as the second of the teacher's two attendance rows.
        assertTrue(time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        profile = show(User_teachActivity.class);
        tap(profile, R.id.mykaoqin_teach);
        ListView list = ((SimpleActivity) next(profile)).getListView();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(time, ((TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text1)).getText().toString());
    }
}
