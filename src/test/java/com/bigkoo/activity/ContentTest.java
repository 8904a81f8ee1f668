/*
 * Robolectric tests for the content screens: an article opened from the home list, the works list
 * and a work page. A shadow of RichText.from records the HTML each page passes in while still
 * calling the real method, so tests can check how font sizes were rewritten. Image span sources
 * and the shown texts check the rest. One test stops the portal to see the network-failure toast,
 * then starts it again.
 */
package com.bigkoo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.portal.PortalStub;
import com.zzhoujay.richtext.RichText;

import org.junit.Test;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** The article page, the works list and the work page. */
public class ContentTest extends AppTestBase {

    /** Keeps the HTML that a page hands to RichText (named in robolectric.properties). */
    @Implements(RichText.class)
    public static class RenderedHtml {
        /**
         * Static, so it holds the HTML from the latest from call. Each check reads what the screen
         * just opened passed in.
         */
        static String html;

        @Implementation
        protected static RichText from(String text) {
            html = text;
            // Calls the real static method through the reflector, so rendering still happens after
            // the HTML is recorded.
            return reflector(Original.class).from(text);
        }

        @ForType(RichText.class)
        interface Original {
            @Static
            @Direct
            RichText from(String html);
        }
    }

    private static Activity openArticle(int row) throws Exception {
        // The launcher screen is the home list whose allnews rows are clicked here.
        Activity home = launch();
        // performItemClick goes through the list's item click listener, as a tap on that row
        // would.
        shadowOf((ListView) home.findViewById(R.id.allnews)).performItemClick(row);
        return next(home);
    }

    @Test
    public void articlePageShowsTheArticleWithItsPathsAndSizesRewritten() throws Exception {
        Activity article = openArticle(0);
        assertEquals("新学期开学典礼", text(article, R.id.act_onearticl_title));
        assertEquals("教务处", text(article, R.id.act_onearticl_author));
        assertEquals("20260901", text(article, R.id.act_onearticl_date));
        assertEquals("128人浏览", text(article, R.id.act_onearticl_view));
        assertEquals("九月一日举行新学期开学典礼。", text(article, R.id.act_onearticl_dis));
        TextView content = article.findViewById(R.id.act_onearticl_content);
        assertTrue(content.getText().toString().contains("全体师生参加了开学典礼。"));
        ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        // The first image span carries the rewritten absolute path, and the recorded HTML shows
        // the size rewritten to 18px.
        assertEquals("https://www.content.example/public/static/img/active_img/20260901.jpg", images[0].getSource());
        assertTrue(RenderedHtml.html.contains("style=\"font-size: 18px\""));

        article.onBackPressed();
        assertTrue(next(article) instanceof MainActivity);
    }

    @Test
    public void onlySizesFrom12To17pxWrittenWithOneSpaceBecome18px() throws Exception {
        openArticle(1);
        // In this article, a size written without the space and one outside the range both stay as
        // written, and 18px appears nowhere.
        assertTrue(RenderedHtml.html.contains("\"font-size:14px\""));
        assertTrue(RenderedHtml.html.contains("\"font-size: 11px\""));
        assertTrue(!RenderedHtml.html.contains("18px"));
    }

    @Test
    public void worksListNamesAuthorsAndARowOpensTheWork() throws Exception {
        Activity course = show(CourseActivity.class);
        tap(course, R.id.toopusactivity);
        OpusActivity works = (OpusActivity) next(course);
        ListView list = works.findViewById(R.id.allopus);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("校园海报", ((TextView) row.findViewById(R.id.oneopus_left_title)).getText().toString());
        assertEquals("张小明", ((TextView) row.findViewById(R.id.oneopus_left_author)).getText().toString());
        // An author id that the portal does not know has no name.
        assertNull(works.getname("9999999"));
        row = list.getAdapter().getView(1, null, list);
        assertEquals("", ((TextView) row.findViewById(R.id.oneopus_left_author)).getText().toString());

        // With the portal stopped, the click shows the network toast and starts nothing. Starting
        // it again lets the same click open the work.
        PortalStub.stop();
        shadowOf(list).performItemClick(0);
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertNull(next(works));
        PortalStub.start();

        shadowOf(list).performItemClick(0);
        Activity work = next(works);
        assertTrue(work instanceof OneopusActivity);
        assertEquals("校园海报", text(work, R.id.act_oneopus_title));
        assertEquals("张小明", text(work, R.id.act_oneopus_author));
        // Unix seconds 1500033600 are noon UTC on 2017-07-14.
        assertEquals("2017-07-14", text(work, R.id.act_oneopus_date));
        assertEquals("42人浏览", text(work, R.id.act_oneopus_view));
        assertEquals("为开学典礼设计的海报。", text(work, R.id.act_oneopus_dis));
        TextView content = work.findViewById(R.id.act_oneopus_content);
        assertTrue(content.getText().toString().contains("海报的设计思路。"));
        ImageSpan[] images = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class);
        // Work pages rewrite image paths to a different absolute location than article pages do.
        assertEquals("https://www.works.example/public/static/img/workueditor/7.jpg", images[0].getSource());
        assertTrue(RenderedHtml.html.contains("\"font-size: 18px\""));

        work.onBackPressed();
        assertTrue(next(work) instanceof OpusActivity);
    }
}
