package com.mz.beautysite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mz.beautysite.act.LaunchAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): LaunchAct from the manifest's launcher, through the first-run guide and the access-token
 * signature to the next screen; prints it with its visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchAct.class).setup().get();
        // the first-run guide: swipe to its last page
        final ViewPager guide = (ViewPager) launch.findViewById(R.id.viewpager);
        waitUntil(() -> guide.getAdapter() != null);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        waitUntil(() -> launch.findViewById(R.id.start_btn) != null);
        launch.findViewById(R.id.start_btn).performClick();
        Activity shown = next();
        waitUntil(() -> texts(shown.getWindow().getDecorView()).size() > 10);
        View root = shown.getWindow().getDecorView();
        System.out.println("Showing: " + shown.getClass().getName());
        for (String t : texts(root)) System.out.println("  " + t);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png", "target/start.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
