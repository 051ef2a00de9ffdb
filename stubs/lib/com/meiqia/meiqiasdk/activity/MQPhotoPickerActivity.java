// Stand-in for the Meiqia chat SDK (package com.meiqia.meiqiasdk.activity): not the real library, only what the app calls.
package com.meiqia.meiqiasdk.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks up to maxCount images from a plain list: the image files in the given dir or, without a
 * dir, the images in MediaStore. Tapping a row selects or unselects it (with maxCount 1 a new tap
 * replaces the pick); the top-right button returns RESULT_OK with the picked paths.
 */
public class MQPhotoPickerActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGE_DIR = "EXTRA_IMAGE_DIR";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_SELECTED_IMAGES = "EXTRA_SELECTED_IMAGES";
    private static final String EXTRA_TOP_RIGHT_BTN_TEXT = "EXTRA_TOP_RIGHT_BTN_TEXT";

    private final ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> selectedImages;
    private int maxChooseCount;
    private ListView listView;

    public static Intent newIntent(Context context, File imageDir, int maxChooseCount,
                                   ArrayList<String> selectedImages, String topRightBtnText) {
        Intent intent = new Intent(context, MQPhotoPickerActivity.class);
        intent.putExtra(EXTRA_IMAGE_DIR, imageDir);
        intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
        intent.putExtra(EXTRA_TOP_RIGHT_BTN_TEXT, topRightBtnText);
        return intent;
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        File imageDir = (File) intent.getSerializableExtra(EXTRA_IMAGE_DIR);
        maxChooseCount = intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
        ArrayList<String> preselected = intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
        selectedImages = preselected == null ? new ArrayList<String>() : new ArrayList<>(preselected);

        if (imageDir != null) {
            loadFromDir(imageDir);
        } else {
            loadFromMediaStore();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        Button topRightBtn = new Button(this);
        topRightBtn.setText(intent.getStringExtra(EXTRA_TOP_RIGHT_BTN_TEXT));
        topRightBtn.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selectedImages);
            setResult(RESULT_OK, data);
            finish();
        });
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.gravity = Gravity.END;
        root.addView(topRightBtn, btnParams);

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Each row shows only the image's file path as text in a plain list, whereas the SDK's
        // picker shows image thumbnails in a grid.
        listView.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_multiple_choice, images));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (selectedImages.contains(path)) {
                selectedImages.remove(path);
            } else if (maxChooseCount == 1) {
                selectedImages.clear();
                selectedImages.add(path);
            } else if (selectedImages.size() < maxChooseCount) {
                selectedImages.add(path);
            }
            showChecks();
        });
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        showChecks();

        setContentView(root);
    }

    private void showChecks() {
        for (int i = 0; i < images.size(); i++) {
            listView.setItemChecked(i, selectedImages.contains(images.get(i)));
        }
    }

    private void loadFromDir(File imageDir) {
        File[] files = imageDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"))) {
                images.add(file.getAbsolutePath());
            }
        }
    }

    private void loadFromMediaStore() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(cursor.getString(0));
        }
        cursor.close();
    }
}
