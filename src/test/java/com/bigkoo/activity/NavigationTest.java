/*
 * Drives the app's screens under Robolectric with the inherited launch, show, tap and next
 * helpers. Each test checks which activity an action starts, that the screen being left finishes,
 * and how the bottom bar marks the current tab. The home-list tests read the articles served by
 * PortalStub, which must be running. One test stops the server to act as a lost network and starts
 * it again before going on. The pull-to-refresh test feeds raw touch events and then steps the
 * main looper by hand under a fake clock.
 */
package com.bigkoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bigkoo.PtrFrameLayoutCompat;
import com.bigkoo.portal.PortalStub;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The bottom bar, the home list, the two tab entries and the video. */
public class NavigationTest extends AppTestBase {

    /**
     * Colour of a marked tab label. parseColor gives an opaque ARGB int, the same form that
     * getCurrentTextColor returns.
     */
    private static final int GREEN = Color.parseColor("#0daf90");

    @Test
    public void homeListsThePortalsArticlesAndARowOpensItsArticle() throws Exception {
        Activity home = launch();
        assertTrue(home instanceof MainActivity);
        ListView list = home.findViewById(R.id.allnews);
        assertEquals(2, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for index 1, the second of the
        // two articles.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("秋季运动会通知", ((TextView) row.findViewById(R.id.oneartical_left_title)).getText().toString());
        assertEquals("学生处", ((TextView) row.findViewById(R.id.oneartical_left_author)).getText().toString());

        // With the portal out of reach, a tap says so and the home screen stays.
        PortalStub.stop();
        shadowOf(list).performItemClick(1);
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
        // next gives null here, so the failed tap started nothing.
        assertNull(next(home));
        assertFalse(home.isFinishing());
        // Starting again also reloads the portal data from its file, and the rest of this test and
        // the later tests need the server up.
        PortalStub.start();

        shadowOf(list).performItemClick(1);
        Activity article = next(home);
        assertTrue(article instanceof OnearticlActivity);
        assertEquals("秋季运动会通知", ((TextView) article.findViewById(R.id.act_onearticl_title)).getText().toString());
        // Opening an article finishes the home screen instead of keeping it underneath.
        assertTrue(home.isFinishing());
    }

    /** Drags down 550 px, drifting sideways by 1 px for each drift px down, and lets go. */
    private static void pull(PtrFrameLayoutCompat ptr, int drift) {
        // All events share timestamp t. The finger goes down at (100, 50) and moves in 11 steps to
        // y 600, with x = 100 + (y - 50) / drift. With drift 2 the last move is at x 375. With
        // Integer.MAX_VALUE, x stays at 100, because the integer division gives 0.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 600; y += 50) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100 + (y - 50) / drift, y, 0));
        }
        // The lift is at x 100 whatever the drift, so only the moves carry the sideways part.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        // The header scrolls frame by frame, each frame posting the next one, for about 3 s.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 200 frames of 16 ms advance the fake clock by 3.2 s. At most one queued task runs per
        // frame, so the chain of posted frames keeps pace with the clock. The idle check keeps
        // runOneTask away from an empty queue.
        for (int frame = 0; frame < 200; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
        }
    }

    @Test
    public void pullingTheListDownLoadsItAgain() throws Exception {
        Activity home = launch();
        ListView list = home.findViewById(R.id.allnews);
        ListAdapter first = list.getAdapter();
        PtrFrameLayoutCompat ptr = home.findViewById(R.id.ptr);
        pull(ptr, Integer.MAX_VALUE);

        // A new adapter object shows that the list was loaded again. The count stays at 2 because
        // the portal data is unchanged.
        assertNotSame(first, list.getAdapter());
        assertEquals(2, list.getAdapter().getCount());
        // The refresh has also finished within the stepped 3.2 s.
        assertTrue(!ptr.isRefreshing());

        // A steep drag, twice as far down as sideways, pulls too.
        ListAdapter second = list.getAdapter();
        pull(ptr, 2);
        assertNotSame(second, list.getAdapter());
    }

    @Test
    public void eachTabOpensItsScreenAndMarksIt() throws Exception {
        // Goes round the bar from tab two to three to four and back to one, each tap starting the
        // next screen from the one before it.
        Activity home = launch();
        tap(home, R.id.iv2text);
        Activity course = next(home);
        assertTrue(course instanceof CourseActivity);
        assertTrue(home.isFinishing());
        assertMarked(course, R.id.iv2t, R.id.iv2f, R.id.iv2text);

        tap(course, R.id.iv3text);
        Activity tab3 = next(course);
        assertTrue(tab3 instanceof OneatriclNowActivity);
        assertMarked(tab3, R.id.iv3t, R.id.iv3f, R.id.iv3text);

        tap(tab3, R.id.iv4text);
        Activity login = next(tab3);
        assertTrue(login instanceof LoginActivity);
        assertMarked(login, R.id.iv4t, R.id.iv4f, R.id.iv4text);

        tap(login, R.id.iv1text);
        assertTrue(next(login) instanceof MainActivity);
    }

    /**
     * A marked tab shows its on view, hides its off view and has its label in GREEN.
     */
    private static void assertMarked(Activity screen, int on, int off, int label) {
        assertEquals(View.VISIBLE, screen.findViewById(on).getVisibility());
        assertEquals(View.GONE, screen.findViewById(off).getVisibility());
        assertEquals(GREEN, ((TextView) screen.findViewById(label)).getCurrentTextColor());
    }

    @Test
    public void barrColoursOneLabelInTheOrderTwoThreeFour() {
        CourseActivity screen = show(CourseActivity.class);
        // With slots three and four both true, both of their t views show and iv4f is gone, yet
        // only label three turns green.
        screen.barr(false, false, true, true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv3t).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv4t).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv4f).getVisibility());
        assertEquals(GREEN, ((TextView) screen.findViewById(R.id.iv3text)).getCurrentTextColor());
        assertTrue(GREEN != ((TextView) screen.findViewById(R.id.iv4text)).getCurrentTextColor());

        // With every slot false, label four is green and iv4f is visible.
        screen.barr(false, false, false, false);
        assertEquals(GREEN, ((TextView) screen.findViewById(R.id.iv4text)).getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv4f).getVisibility());
    }

    @Test
    public void coursesEntryOpensTheWorksListWhoseBackReturns() throws Exception {
        Activity course = show(CourseActivity.class);
        tap(course, R.id.toopusactivity);
        Activity works = next(course);
        assertTrue(works instanceof OpusActivity);
        assertTrue(course.isFinishing());
        // Back from the works list is checked by the activity it starts, which is CourseActivity.
        works.onBackPressed();
        assertTrue(next(works) instanceof CourseActivity);
    }

    @Test
    public void tab3EntryPlaysTheCourseVideoWhoseBackGoesHome() throws Exception {
        Activity tab3 = show(OneatriclNowActivity.class);
        tap(tab3, R.id.tovideoactivity);
        Activity video = next(tab3);
        assertTrue(video instanceof VideoActivity);
        // The VideoView is given this fixed URL when the screen opens.
        assertEquals("https://www.school-portal.example/public/static/video/sn_01.mp4",
                shadowOf((VideoView) video.findViewById(R.id.act_video_video)).getVideoURIString());
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv3t).getVisibility());
        video.onBackPressed();
        // Back from the video leads home, not back to tab three.
        assertTrue(next(video) instanceof MainActivity);
    }

    @Test
    public void tologinactivityOpensLogInOnlyWithANetwork() throws Exception {
        MainActivity home = (MainActivity) launch();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection. The original info is kept so it
        // can be restored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Called directly, as the click handler would be, with a null view.
        home.tologinactivity(null);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(connected);
        home.tologinactivity(null);
        assertTrue(next(home) instanceof LoginActivity);
    }
}
