// Stand-in for the BGAPhotoPicker picker screen (not served by the registry): lists the jpg/jpeg/png files in the device's pictures folder; tapping one returns its path.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BGAPhotoPickerActivity extends Activity {

    private static final String EXTRA_SELECTED_IMAGES = "selectedImages";

    // The callers pick one picture, with no camera folder and nothing preselected, so one tap returns it.
    public static Intent newIntent(Context context, File takePhotoDir, int maxChooseCount,
                                   ArrayList<String> selectedImages, boolean pauseOnScroll) {
        // Every argument is ignored in this stub. BGAPhotoPicker's newIntent, by contrast, puts
        // the photo folder, the pick limit, the preselected paths and the scroll setting into the
        // intent for its picker.
        return new Intent(context, BGAPhotoPickerActivity.class);
    }

    public static ArrayList<String> getSelectedImages(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_IMAGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<File> pictures = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png)")) {
                    pictures.add(file);
                }
            }
        }
        Collections.sort(pictures);
        List<String> names = new ArrayList<>();
        for (File picture : pictures) {
            names.add(picture.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> selected = new ArrayList<>();
                selected.add(pictures.get(position).getPath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_IMAGES, selected));
                finish();
            }
        });
        setContentView(listView);
    }
}
