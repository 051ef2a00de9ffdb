/*
 * Drives a loaded chapter's module list into the video screens and checks what the JZVD player was
 * handed, since the player cannot play on the JVM. Each test starts from loadedModuleList and uses
 * the open, click, row and text helpers and lastIntent from ModuleFlowTest. files builds the
 * address the server serves a media path at. assertPlaying checks that a player is the one JZVD
 * treats as current, that it holds that address, and that it is preparing.
 */
package com.example.goodlesson.ui.buildcourse;

import static com.example.goodlesson.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.goodlesson.AppTestSupport;
import com.example.goodlesson.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import cn.jzvd.Jzvd;

/**
 * Famous-teacher and AI-teacher videos, and the AI teacher's full text. JZVD's media player cannot
 * play on the JVM: playback is checked as started (the current player preparing) on the right address.
 */
public class VideoPlayTest extends ModuleFlowTest {

    /**
     * Reads the goodlesson.service system property, so the expected addresses follow the server
     * this run points at; for example, video/fv-1.mp4 gives <service>/files/video/fv-1.mp4, and a
     * missing property yields the text "null" in front.
     */
    static String files(String path) {
        return System.getProperty("goodlesson.service") + "/files/" + path;
    }

    /**
     * The three checks together count as playing: the player is JZVD's single current player, its
     * data source's current URL is the expected one, and its state is STATE_PREPARING.
     */
    static void assertPlaying(Jzvd player, String url) {
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }

    @Test
    public void famousTeacherVideos() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-1-1");
        ImageView add = list.findViewById(R.id.im_build_course_add);
        // Polls until the add button's drawable was created from ware_choose_new_menu, so the
        // click below reaches the button in that state and not in whatever it showed before.
        AppTestSupport.waitFor(() -> shadowOf(add.getDrawable()).getCreatedFromResId() == R.mipmap.ware_choose_new_menu);
        click(add);
        VideoPlayActivity video = open(VideoPlayActivity.class);
        assertEquals("名师课堂", text(video, R.id.text_title_name));
        RecyclerView videos = video.findViewById(R.id.recycler_view);
        // At least two rows must be bound before row(videos, 1) is read; the >= lets any further
        // videos from the server pass.
        AppTestSupport.waitFor(() -> videos.getAdapter().getItemCount() >= 2);
        assertEquals("负数的读写", text(row(videos, 1), R.id.tv_videoName));
        // the first video starts by itself, a tap on another one plays that one
        Jzvd player = video.findViewById(R.id.jz_video);
        assertPlaying(player, files("video/fv-1.mp4"));
        // The same player view serves both videos: the check below expects this Jzvd instance to
        // have switched its URL to fv-2.
        click(row(videos, 1));
        assertPlaying(player, files("video/fv-2.mp4"));
    }

    @Test
    public void aiTeacherVideos() throws Exception {
        ModuleListActivity list = loadedModuleList("c-m7a-1-1");
        click(row(list.findViewById(R.id.recycler_view), 0).findViewById(R.id.img_aiTeacherTotal));
        AITeacherActivity ai = open(AITeacherActivity.class);
        // The header row's icon passes only this module's id, a list of one.
        assertEquals(Arrays.asList("m-101"), lastIntent.getStringArrayListExtra("moduleIds"));
        AppTestSupport.waitFor(() -> text(ai, R.id.text_title_name).equals("Al老师（1）"));
        RecyclerView rows = ai.findViewById(R.id.recycler_view);
        // Two rows, a header at 0 and the courseware body at 1; tapping the header later folds
        // this down to one.
        assertEquals(2, rows.getAdapter().getItemCount());
        View body = row(rows, 1);
        assertEquals("课件播放(2张)", text(body, R.id.tv_more_image));
        Jzvd player = body.findViewById(R.id.jz_video);
        click(player.startButton);
        // off wifi the player asks first
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Only the positive button lets the player go on to preparing; without this click the
        // assertPlaying below would fail.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertPlaying(player, files("video/av-1011.mp4"));
        // the courseware's slides play in the courseware player
        click(body.findViewById(R.id.tv_more_image));
        // The slide list handed to the courseware player has two entries, matching the count in
        // the link text checked above.
        assertEquals(2, started(CoursePlayActivity.class).getParcelableArrayListExtra("slideData").size());
        // a tap on the header folds the courseware
        click(row(rows, 0));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void docTextOfAiTeacher() throws Exception {
        CourseBrowseSaveActivity browse = browse(loadedModuleList("c-m7a-1-1"));
        click(browse.findViewById(R.id.tv_al));
        AITeacherActivity ai = open(AITeacherActivity.class);
        // Opened from the browse screen, the AI teacher gets courseware ids instead of module ids,
        // three of them here, while the title below waits for a count of 2.
        assertEquals(Arrays.asList("cw-1011", "cw-1021", "cw-1031"), lastIntent.getStringArrayListExtra("coursewareIds"));
        AppTestSupport.waitFor(() -> text(ai, R.id.text_title_name).equals("Al老师（2）"));
        View body = row(ai.findViewById(R.id.recycler_view), 1);
        assertEquals("AI老师讲解：生活中的正负数。", text(body, R.id.docText));
        // Tapping the text block opens DocTextActivity, which is expected to show the same text as
        // the row.
        click(body.findViewById(R.id.ly_docText));
        DocTextActivity doc = open(DocTextActivity.class);
        assertEquals("详案", text(doc, R.id.text_title_name));
        assertEquals("AI老师讲解：生活中的正负数。", text(doc, R.id.tv_docText));
    }
}
