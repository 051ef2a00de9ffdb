/*
 * Checks the courseware browse screen reached from a chapter's module list. It covers moving and
 * deleting slides in edit mode, saving to the server, re-picking the slides of one module, the
 * save rules when the chapter has changed or no slide is left, and the play screen. Each test
 * starts from loadedModuleList, which logs in and resets the chapter's stage and drafts. The tests
 * then read the screens through slideIds, text and row, and check both the local draft and the
 * courseware the server has stored.
 */
package com.example.goodlesson.ui.buildcourse;

import static com.example.goodlesson.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.buildcourse.adapter.CoursePlayAdapter;
import com.example.goodlesson.ui.buildcourse.adapter.ModuleDetailsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Browsing, arranging and saving the picked slides, and playing them. */
public class CourseBrowseTest extends ModuleFlowTest {

    /**
     * The slide ids per group, as slideIds prints them, while the server's recommended pick for
     * the chapter is untouched: 2 + 3 + 2 = 7 slides in three groups.
     */
    static final String PICKED = "[[s-10111, s-10112], [s-10211, s-10212, s-10213], [s-10311, s-10312]]";

    @Test
    public void arrangeAndSaveCourseware() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-1-1");
        CourseBrowseSaveActivity browse = browse(list);
        assertEquals("浏览课件（已选7张）", text(browse, R.id.text_title_name));
        assertEquals(PICKED, slideIds(browse));
        RecyclerView rows = browse.findViewById(R.id.recycler_view);

        // check_edit turns edit mode on, and the same tap further down turns it off again.
        click(browse.findViewById(R.id.check_edit));
        // the last slide of the first module moves down to the front of the next one, and back
        click(row(rows, 2).findViewById(R.id.img_check));
        click(browse.findViewById(R.id.tv_next));
        // tv_next moves the checked slide into the following group, so the first group shrinks to
        // one slide and the second grows to four; tv_last then undoes the move.
        assertEquals("[[s-10111], [s-10112, s-10211, s-10212, s-10213], [s-10311, s-10312]]", slideIds(browse));
        click(browse.findViewById(R.id.tv_last));
        assertEquals(PICKED, slideIds(browse));
        // (the headers have a tv_delete of their own)
        click(browse.findViewById(R.id.ly_edit).findViewById(R.id.tv_delete));
        confirmDialog("是否确定刪除？");
        assertEquals("浏览课件（已选6张）", text(browse, R.id.text_title_name));
        // leaving edit mode keeps the change in the draft and in the module list
        click(browse.findViewById(R.id.check_edit));
        // The draft is read straight from the GreenDao table, so this checks what was stored, not
        // only what the adapter holds.
        assertFalse(draft("c-m7a-1-1").getLookWareList().contains("s-10112"));
        assertEquals("浏览课件(6张)", text(list, R.id.tv_browse));

        // Saving drops the local draft and stores the arrangement on the server. The last check
        // reads it back through the API as 3 modules holding the 6 remaining slides.
        click(browse.findViewById(R.id.tv_save));
        Intent directory = started(BuildNewDirectoryActivity.class);
        assertTrue(directory.getBooleanExtra("isSaveCourseware", false));
        assertNull(draft("c-m7a-1-1"));
        assertEquals("{\"moduleTotal\":3,\"slideTotal\":6}", api("/teacherCoursewareStage/find",
                "{\"bookId\":\"" + BOOK + "\",\"chapterId\":\"c-m7a-1-1\"}").getAsJsonObject("coursewareStage").get("courseware").toString());
    }

    @Test
    public void repickSlidesOfModule() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-1-1");
        CourseBrowseSaveActivity browse = browse(list);
        // Kept here because the next open() replaces lastIntent; it is used at the end to rebuild
        // the browse screen.
        Intent browseIntent = lastIntent;
        // Tapping the first group's row opens the slide picker for that module.
        click(row(browse.findViewById(R.id.recycler_view), 0));
        ModuleDetailsActivity details = open(ModuleDetailsActivity.class);
        Intent detailsIntent = lastIntent;
        RecyclerView slides = details.findViewById(R.id.recycler_view);
        // The picker loads its slides over the network, so the test waits for adapter data before
        // it taps any row.
        AppTestSupport.waitFor(() -> !((ModuleDetailsAdapter) slides.getAdapter()).getData().isEmpty());
        // drop the first slide, add the other courseware's one
        click(row(slides, 1).findViewById(R.id.img_check));
        click(row(slides, 3));
        click(row(slides, 3).findViewById(R.id.image_check));
        click(details.findViewById(R.id.tv_confirm));
        // The picker's result is not passed between activities built on their own, so its code and
        // intent are handed to the browse screen by hand, keyed by the intent that started the
        // picker.
        shadowOf(browse).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        settle();

        // The new slide takes the place of the dropped one at the front of the first group.
        assertEquals("[[s-10121, s-10112], [s-10211, s-10212, s-10213], [s-10311, s-10312]]", slideIds(browse));
        assertFalse(draft("c-m7a-1-1").getModelData().contains("s-10111"));
        // The module list, still alive behind the browse screen, now shows 2 as the slide count on
        // row 0.
        assertEquals("2", text(row(list.findViewById(R.id.recycler_view), 0), R.id.tv_orderNum));
        // a later visit shows the same arrangement, from the draft
        assertEquals(slideIds(browse), slideIds(Robolectric.buildActivity(CourseBrowseSaveActivity.class, browseIntent).setup().get()));
    }

    @Test
    public void editRulesAndChangedResources() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-2-1");
        // Kept so the module list can be rebuilt after the save hands control to the directory
        // screen.
        Intent listIntent = lastIntent;
        CourseBrowseSaveActivity browse = browse(list);
        // the chapter changed since the slides were picked: saving offers to prepare again
        StubServer.touchChapter("c-m7a-2-1");
        click(browse.findViewById(R.id.tv_save));
        confirmDialog("备课资源已更新，是否重新备课？");
        // Confirming starts the directory screen with isAgainLesson set and removes the draft.
        assertTrue(started(BuildNewDirectoryActivity.class).getBooleanExtra("isAgainLesson", false));
        assertNull(draft("c-m7a-2-1"));

        ModuleListActivity again = Robolectric.buildActivity(ModuleListActivity.class, listIntent).setup().get();
        // A fresh list built from the same intent loads the chapter again, and the label settles
        // at one slide once the data arrives.
        AppTestSupport.waitFor(() -> text(again, R.id.tv_browse).equals("浏览课件(1张)"));
        browse = browse(again);
        click(browse.findViewById(R.id.check_edit));
        // With the only slide checked there is no place to move it to, so both move buttons are
        // disabled.
        click(row(browse.findViewById(R.id.recycler_view), 1).findViewById(R.id.img_check));
        assertFalse(browse.findViewById(R.id.tv_last).isEnabled());
        assertFalse(browse.findViewById(R.id.tv_next).isEnabled());
        click(browse.findViewById(R.id.ly_edit).findViewById(R.id.tv_delete));
        confirmDialog("是否确定刪除？");
        click(browse.findViewById(R.id.check_edit));
        click(browse.findViewById(R.id.tv_save));
        assertEquals("未选择课件，无法保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playCourseware() throws Exception {
        CourseBrowseSaveActivity browse = browse(loadedModuleList("c-m7a-1-1"));
        click(browse.findViewById(R.id.tv_play));
        // open() waits for the play screen's intent started by the tap and builds the screen from
        // it.
        CoursePlayActivity play = open(CoursePlayActivity.class);
        assertEquals("第一章 有理数 1.1 正数和负数", text(play, R.id.text_title_name));
        RecyclerView strip = play.findViewById(R.id.recycler_view);
        CoursePlayAdapter slides = (CoursePlayAdapter) strip.getAdapter();
        // All 7 picked slides are on the strip and the first is current. Tapping row 3 moves the
        // current mark there, and tv_bg is visible only on the current row.
        assertEquals(7, slides.getData().size());
        assertTrue(slides.getData().get(0).isCurrent());
        click(row(strip, 3));
        assertFalse(slides.getData().get(0).isCurrent());
        assertEquals(View.VISIBLE, row(strip, 3).findViewById(R.id.tv_bg).getVisibility());
        assertEquals(View.GONE, row(strip, 0).findViewById(R.id.tv_bg).getVisibility());
    }
}
