package com.melrevan.update399.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command with a picture: `mvn -B test -Dtest=HomeStartPng` also draws the home screen into home.png (-Dhome.png=FILE). */
public class HomeStartPng extends HomeStartTest {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeScreenPng() throws Exception {
        String png = System.getProperty("home.png", "home.png");
        HomeActivity home = startApp();
        View decor = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[home] screen written to " + png);
    }
}
