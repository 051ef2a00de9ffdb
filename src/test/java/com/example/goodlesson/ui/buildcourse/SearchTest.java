package com.example.goodlesson.ui.buildcourse;

import static com.example.goodlesson.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;
import com.example.goodlesson.ui.main.MainActivity;
import com.example.goodlesson.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Searching the teacher's generated coursewares, with the search history. */
public class SearchTest extends ModuleFlowTest {

    /** Setup only: saves and generates a courseware of a chapter on the server (named after the chapter). */
    static void generated(String chapterId, int aiTeacherTotal) throws Exception {
        String id = stage(chapterId);
        api("/teacherCourseware/save", "{\"coursewareStageId\":\"" + id + "\",\"aiTeacherTotal\":" + aiTeacherTotal
                + ",\"moduleTotal\":1,\"coursewareList\":[{\"coursewareId\":\"cw-1011\"}],"
                + "\"moduleContentList\":[{\"slideContentList\":[{\"slideId\":\"s-10111\"}]}]}");
        api("/teacherCourseware/create", "{\"coursewareStageId\":\"" + id + "\"}");
    }

    /** Logs in, generates a courseware of 1.1 (with every resource) and of 2.1 (with none), opens search. */
    static SearchActivity search() throws Exception {
        MainActivity main = login();
        generated("c-m7a-1-1", 1);
        generated("c-m7a-2-1", 0);
        click(main.findViewById(R.id.img_search));
        return open(SearchActivity.class);
    }

    /** Types a keyword and taps the search button; waits for a first row named after it. */
    static RecyclerView find(SearchActivity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        click(search.findViewById(R.id.tv_search));
        RecyclerView results = search.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() > 0
                && text(row(results, 0), R.id.tv_name).contains(keyword));
        return results;
    }

    @Test
    public void searchWithHistory() throws Exception {
        SearchActivity search = search();
        View history = search.findViewById(R.id.ly_his);
        assertEquals(View.GONE, history.getVisibility());
        RecyclerView results = find(search, "正数");
        assertEquals("1.1 正数和负数", text(row(results, 0), R.id.tv_name));
        assertEquals(View.GONE, history.getVisibility());
        // the keyboard's search action searches too
        ((EditText) search.findViewById(R.id.et_search)).setText("整式");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> text(row(results, 0), R.id.tv_name).contains("整式"));
        assertEquals("[\"整式\",\"正数\"]", SPUtils.get("search_history", ""));

        // emptying the box brings back the history, newest first; a tag searches again
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
        ViewGroup tags = search.findViewById(R.id.resflow);
        assertEquals(2, tags.getChildCount());
        assertEquals("整式", ((TextView) tags.getChildAt(0)).getText().toString());
        click(tags.getChildAt(1));
        AppTestSupport.waitFor(() -> results.getVisibility() == View.VISIBLE);
        assertEquals("1.1 正数和负数", text(row(results, 0), R.id.tv_name));

        // a blank keyword is not searched; the clean button forgets the history
        ((EditText) search.findViewById(R.id.et_search)).setText("  ");
        click(search.findViewById(R.id.tv_search));
        assertEquals(View.GONE, results.getVisibility());
        click(search.findViewById(R.id.image_clean));
        assertEquals("", SPUtils.get("search_history", ""));
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(0, tags.getChildCount());
    }

    @Test
    public void resultButtonsOpenResources() throws Exception {
        SearchActivity search = search();
        View first = row(find(search, "正数"), 0);
        click(first.findViewById(R.id.tv_famous_teacher));
        assertEquals(2, started(VideoPlayActivity.class).getIntExtra("type", 0));
        click(first.findViewById(R.id.tv_aiTeacher_total));
        assertEquals(Arrays.asList("cw-1011"), started(AITeacherActivity.class).getStringArrayListExtra("coursewareIds"));
        // the guidance is asked of the server, then opens on its document
        click(first.findViewById(R.id.tv_teach_guidance));
        assertTrue(started(TeachGuidanceActivity.class).getBooleanExtra("isDirectShowDoc", false));

        // a courseware of a chapter without resources
        String none = search.getString(R.string.no_resources);
        View bare = row(find(search, "整式"), 0);
        assertEquals("2.1 整式", text(bare, R.id.tv_name));
        for (int id : new int[]{R.id.tv_famous_teacher, R.id.tv_aiTeacher_total, R.id.tv_teach_guidance, R.id.tv_planWord_url}) {
            ShadowToast.reset();
            click(bare.findViewById(id));
            assertEquals(none, ShadowToast.getTextOfLatestToast());
        }
    }
}
