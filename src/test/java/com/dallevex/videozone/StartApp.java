package com.dallevex.videozone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dallevex.videozone.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The app's start command (README): the replacement server, then the app from its launcher; prints the screen
 * that is up with its texts and saves it as target/screen.png. Not a test: surefire's patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppHarness.startServer();
        try {
            MainActivity main = AppHarness.launch();
            AppHarness.idle(3000);
            View root = main.getWindow().getDecorView();
            System.out.println("Screen: " + main.getClass().getSimpleName());
            System.out.println("Texts: " + AppHarness.texts(root));
            File png = new File("target/screen.png");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
