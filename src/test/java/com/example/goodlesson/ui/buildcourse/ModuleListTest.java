/*
 * Checks a chapter's module list end to end. It covers what the list shows and stores as a draft
 * on first load, picking slides on a module's detail screen, copying a module from another chapter
 * through the book and chapter lists, and how a changed or empty chapter is handled. It builds on
 * ModuleFlowTest: each new screen's intent is read through lastIntent right after open(), and
 * results and new intents are handed to the list by hand.
 */
package com.example.goodlesson.ui.buildcourse;

import static com.example.goodlesson.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.server.StubServer;
import com.example.goodlesson.ui.buildcourse.adapter.BookListAdapter;
import com.example.goodlesson.ui.buildcourse.adapter.CopyModleAdapter;
import com.example.goodlesson.ui.buildcourse.adapter.ModuleDetailsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Module list of a chapter, picking the slides of a module, copying modules of another chapter. */
public class ModuleListTest extends ModuleFlowTest {

    /**
     * The resource time the server reports for a chapter before touchChapter, written the way it
     * appears inside a draft's chapter JSON.
     */
    static final String OLD_TIME = "\"updateTime\":\"2024-06-01 00:00:00\"";

    @Test
    public void moduleListShowsModulesAndKeepsDraft() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-1-1");
        assertEquals("1.1 正数和负数", text(list, R.id.tv_name));
        // Four items but three modules: row 3 is the add row, whose tv_build is checked below and
        // which opens the book list in the copy test.
        assertEquals(4, modules(list).getItemCount());
        // every module comes with its recommended courseware picked: 2 + 3 + 2 slides
        assertEquals("浏览课件(7张)", text(list, R.id.tv_browse));
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        // tv_orderNum holds the slide count of the row's module, here 3 for the second module.
        assertEquals("3", text(row(grid, 1), R.id.tv_orderNum));
        assertEquals(View.VISIBLE, row(grid, 3).findViewById(R.id.tv_build).getVisibility());
        // The draft is already written on this first load, before any edit, and holds the module
        // ids.
        assertTrue(draft("c-m7a-1-1").getModelData().contains("m-103"));
        // its teaching reference (WebViewTest) and famous-teacher video (VideoPlayTest) are offered
        AppTestSupport.waitFor(() -> list.findViewById(R.id.tv_reference).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pickSlidesOfModule() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-1-1");
        // Kept here because the next open() replaces lastIntent.
        Intent listIntent = lastIntent;
        click(row(list.findViewById(R.id.recycler_view), 0));
        ModuleDetailsActivity details = open(ModuleDetailsActivity.class);
        Intent detailsIntent = lastIntent;
        RecyclerView slides = details.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> !((ModuleDetailsAdapter) slides.getAdapter()).getData().isEmpty());
        assertEquals("情境导入(2套)", text(details, R.id.text_title_name));
        // the recommended courseware is open with its 2 slides picked, the other one is closed
        assertEquals("确认保存(2张)", text(details, R.id.tv_confirm));
        assertEquals(4, slides.getAdapter().getItemCount());
        // Tapping row 3 expands the closed courseware, which adds slide rows; row 4 exists only
        // after that.
        click(row(slides, 3));
        click(row(slides, 3).findViewById(R.id.image_check));
        // Picking raises the count from 2 to 3 and unchecking row 4 lowers it to 2; the second tap
        // on row 4 picks it again, leaving 3 picked.
        assertEquals("确认保存（3张）", text(details, R.id.tv_confirm));
        click(row(slides, 4).findViewById(R.id.img_check));
        assertEquals("确认保存（2张）", text(details, R.id.tv_confirm));
        click(row(slides, 4).findViewById(R.id.img_check));

        // the preview shows all picked slides of the chapter, this module's new one first
        click(details.findViewById(R.id.tv_preview));
        CourseBrowseSaveActivity preview = open(CourseBrowseSaveActivity.class);
        // isPreviewEnter hides the edit toggle, so the preview cannot change the arrangement.
        assertTrue(lastIntent.getBooleanExtra("isPreviewEnter", false));
        assertEquals(View.GONE, preview.findViewById(R.id.check_edit).getVisibility());
        assertEquals("[[s-10121, s-10111, s-10112], [s-10211, s-10212, s-10213], [s-10311, s-10312]]", slideIds(preview));

        click(details.findViewById(R.id.tv_confirm));
        // The detail screen's result is delivered to the list by hand, keyed by the intent that
        // started it. The total becomes 7 + 1 = 8, and row 0 now counts 3.
        shadowOf(list).receiveResult(detailsIntent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        settle();
        assertEquals("浏览课件(8张)", text(list, R.id.tv_browse));
        assertEquals("3", text(row(list.findViewById(R.id.recycler_view), 0), R.id.tv_orderNum));
        assertTrue(draft("c-m7a-1-1").getLookWareList().contains("s-10121"));
        // the next visit reads the local draft, not the server's recommendation
        ModuleListActivity again = Robolectric.buildActivity(ModuleListActivity.class, listIntent).setup().get();
        // Read with no wait: the label is right at once because it comes from the local draft.
        assertEquals("浏览课件(8张)", text(again, R.id.tv_browse));
    }

    @Test
    public void copyModulesFromAnotherChapter() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-1-1");
        @SuppressWarnings("unchecked")
        ActivityController<ModuleListActivity> listController = (ActivityController<ModuleListActivity>) lastController;
        click(row(list.findViewById(R.id.recycler_view), 3));
        RecyclerView books = open(BookListActivity.class).findViewById(R.id.recycler_view);
        assertTrue(lastIntent.getBooleanExtra("isAddModule", false));
        AppTestSupport.waitFor(() -> books.getAdapter().getItemCount() > 0);
        int book = 0;
        // Scans the adapter for the position of BOOK's row instead of assuming one.
        while (!BOOK.equals(((BookListAdapter) books.getAdapter()).getItem(book).getBookId())) {
            book++;
        }
        click(row(books, book));
        RecyclerView chapters = open(ChapterListActivity.class).findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> chapters.getAdapter().getItemCount() > 0);
        // units come expanded: 1.1 and 1.2 under the first one
        click(row(chapters, 2));

        CopyModuleActivity copy = open(CopyModuleActivity.class);
        assertEquals("章节：1.2 有理数", text(copy, R.id.tv_chapter));
        // the chapter can be changed through my books again, still in the copy mode
        click(copy.findViewById(R.id.tv_chapter));
        // The test only checks that intent and stays on the copy screen.
        assertTrue(started(BookListActivity.class).getBooleanExtra("isAddModule", false));
        RecyclerView copyRows = copy.findViewById(R.id.recycler_view);
        // Chapter 1.2 offers two modules to copy.
        AppTestSupport.waitFor(() -> ((CopyModleAdapter) copyRows.getAdapter()).getData().size() == 2);
        click(copy.findViewById(R.id.tv_browse));
        // Browsing with no module selected only shows a toast.
        assertEquals("暂未选择模块", ShadowToast.getTextOfLatestToast());
        click(row(copyRows, 0).findViewById(R.id.ly_module));
        click(copy.findViewById(R.id.tv_browse));
        Intent back = started(ModuleListActivity.class);
        // CLEAR_TOP is the only flag set. The intent is passed to the existing list through
        // newIntent, as the system would do for an activity already in the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
        listController.newIntent(back);
        settle();
        assertEquals(4, modules(list).getData().size());
        // The copied m-121 is placed at index 3, after the three modules already there, and the
        // draft now records its source chapter c-m7a-1-2.
        assertEquals("m-121", modules(list).getData().get(3).getModuleId());
        assertTrue(draft("c-m7a-1-1").getChapterVo().contains("c-m7a-1-2"));
    }

    @Test
    public void resourceChangeAndEmptyChapter() throws Exception {
        loadedModuleList("c-m7a-1-2");
        Intent listIntent = lastIntent;
        // The fresh draft holds the chapter's resource time as the server sent it on load.
        assertTrue(draft("c-m7a-1-2").getChapterVo().contains(OLD_TIME));
        // the chapter's resources change: the next visit, from the draft, is told to prepare again
        StubServer.touchChapter("c-m7a-1-2");
        // Rebuilt from the saved intent, the list reads the draft, whose time no longer matches
        // the server's, and that raises the dialog.
        ModuleListActivity again = Robolectric.buildActivity(ModuleListActivity.class, listIntent).setup().get();
        confirmDialog("本章节备课资源已更新，需要重新备课");
        // reset on the server, then a fresh list whose draft carries the new resource time
        AppTestSupport.waitFor(() -> draft("c-m7a-1-2") != null && !draft("c-m7a-1-2").getChapterVo().contains(OLD_TIME));
        assertEquals(2, modules(again).getData().size());

        // a chapter without modules: empty state, nothing to browse
        ModuleListActivity empty = moduleList("c-m7a-2");
        AppTestSupport.waitFor(() -> empty.findViewById(R.id.ly_nodata).getVisibility() == View.VISIBLE);
        // The add button stays hidden when the chapter has no modules.
        assertEquals(View.GONE, empty.findViewById(R.id.im_build_course_add).getVisibility());
        click(empty.findViewById(R.id.tv_browse));
        assertEquals("暂未选择课件，无法浏览", ShadowToast.getTextOfLatestToast());
    }
}
