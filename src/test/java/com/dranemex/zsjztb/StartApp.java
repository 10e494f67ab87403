package com.dranemex.zsjztb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dranemex.zsjztb.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the launcher activity as a phone does, with Robolectric as
 * its host and the stand-in back end running, saves a picture of the screen and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = TestSupport.start(MainActivity.class, null);
        // Lets the banner's pictures, which Glide loads on its own threads, arrive.
        for (int i = 0; i < 40; i++) {
            TestSupport.idle();
            Thread.sleep(25);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start.png; it shows:");
        for (String text : TestSupport.texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
