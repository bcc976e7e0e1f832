/*
 * Lists the video files in one folder and returns the user's pick to the caller. initContentView
 * collects the matching files into videos and keeps their names in the same order, so row i is
 * video i. It then wires either a single tap, or checked rows plus a 完成 button, to finishWith.
 * finishWith sets a result only when something was picked, and then closes.
 */
package com.dorrivex.ssdq.weight.imagepicker.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrivex.ssdq.BaseActivity;
import com.dorrivex.ssdq.R;
import com.dorrivex.ssdq.weight.imagepicker.VideoPicker;
import com.dorrivex.ssdq.weight.imagepicker.bean.VideoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Lists the video files of the folder named by the system property ssdq.video.dir (the device's
 * video store). A tap picks one; in multi mode taps check videos and 完成 picks the checked ones.
 * The pick comes back with result code 1003 and the ArrayList of VideoItem in "extra_result_items".
 */
public class VideoGridActivity extends BaseActivity {
    /**
     * Returned as the result code in place of RESULT_OK, so the caller must check for 1003.
     */
    private static final int RESULT_CODE_ITEMS = 1003;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /**
     * Filled once by initContentView; its positions match the list rows.
     */
    private final ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    public int onCreated(Bundle savedInstanceState) {
        return R.layout.activity_video_grid;
    }

    @Override
    public void initContentView() {
        setTitle("选择视频");
        String dir = System.getProperty("ssdq.video.dir");
        // listFiles gives null for a missing folder or a non-folder, which leaves the list empty,
        // just as an unset property does.
        File[] files = dir == null ? null : new File(dir).listFiles();
        ArrayList<String> names = new ArrayList<>();
        if (files != null) {
            // Sorted by path, so the rows follow the file names' character order.
            Arrays.sort(files);
            for (File f : files) {
                // Lower-casing first lets "CLIP.MP4" match. matches must cover the whole name, so
                // it has to end in one of these extensions.
                if (f.isFile() && f.getName().toLowerCase(Locale.US).matches(".*\\.(mp4|3gp|mkv|webm|avi|mov|m4v)")) {
                    VideoItem item = new VideoItem();
                    item.path = f.getAbsolutePath();
                    videos.add(item);
                    names.add(f.getName());
                }
            }
        }
        final ListView list = (ListView) findViewById(R.id.video_list);
        // Shown in place of the list when no video was found.
        list.setEmptyView(findViewById(R.id.video_empty));
        if (VideoPicker.getInstance().isMultiMode()) {
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
            setRightTxtAndClicklistener("完成", v -> {
                ArrayList<VideoItem> picked = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < videos.size(); i++) {
                    // Positions that were never checked read as false.
                    if (checked.get(i)) {
                        picked.add(videos.get(i));
                    }
                }
                finishWith(picked);
            });
        } else {
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            // A tap returns a one-item copy holding just the tapped video.
            list.setOnItemClickListener((parent, view, position, id) ->
                    finishWith(new ArrayList<>(videos.subList(position, position + 1))));
        }
    }

    private void finishWith(ArrayList<VideoItem> picked) {
        // When nothing was picked no result is set, so the caller sees RESULT_CANCELED.
        if (!picked.isEmpty()) {
            setResult(RESULT_CODE_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, picked));
        }
        finish();
    }
}
