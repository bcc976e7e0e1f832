package com.dorrivex.ssdq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (run by name only): the app as Android starts it, against the backend
 * stand-in; prints what the first screen shows and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity main = launch();
        final TextView tile = (TextView) main.findViewById(R.id.rp_kttv);
        waitFor(() -> tile.getText().length() > 0);
        View root = main.getWindow().getDecorView();
        System.out.println("=== " + main.getClass().getSimpleName() + " shows:\n" + texts(root));
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen saved to target/start.png");
    }
}
