package com.renrato.superpei;

import android.app.Activity;

import com.renrato.superpei.features.start.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README): the launcher under Robolectric with the real Application and the stub
 * server; prints the texts of the first screen it hands over to and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The stub server is started before the splash runs.
        AppRun.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash only hands over, so the screen it starts is opened here to be rendered.
        Activity screen = AppRun.open(AppRun.nextStarted(splash));
        // The path is relative to the working directory.
        File png = new File("target/start.png");
        AppRun.screenshot(screen, png.getPath());
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : AppRun.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
