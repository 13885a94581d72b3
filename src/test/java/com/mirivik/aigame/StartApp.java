package com.mirivik.aigame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.mirivik.aigame.module.home.MainActivity;
import com.mirivik.aigame.testing.Screens;
import com.mirivik.aigame.testing.StandIns;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): `mvn -q test -Dtest=StartApp`. It starts the stand-in servers
 * in-process, points the app at them, lets Robolectric create App from the manifest, launches the
 * manifest's launcher activity, follows the activities it starts to the home screen, runs the main
 * looper a few seconds, prints the texts on the screen and writes target/screenshots/home.png.
 * Surefire's plain run leaves it out: its name does not end in Test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIns.api();
        MainActivity home = Screens.startToHome();
        Screens.idle(Duration.ofSeconds(3));
        View screen = home.getWindow().getDecorView();
        System.out.println("== " + home.getClass().getName() + " shows:");
        for (String text : Screens.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }
}
