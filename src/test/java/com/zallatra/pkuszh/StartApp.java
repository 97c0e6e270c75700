package com.zallatra.pkuszh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import standin.Idle;
import standin.Servers;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the app in Robolectric with the servers'
 * stand-in answering from the files under src/test/start, launches TabMainActivity and prints what it shows, then
 * the home tab's screen and its banners; screenshot() draws that screen with Robolectric's native graphics. Its name
 * keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static Activity launch(boolean print) {
        Device.runningTask();
        Servers.start();
        Servers.clear();
        Servers.replyFrom(new File("src/test/start"));

        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        Activity home = Robolectric.buildActivity(RegistrationNewActivity.class, Home.tabIntent(tabs, "就医服务")).setup().get();
        Idle.until(() -> !Servers.requests("sys/getConfig").isEmpty() && !Servers.requests("news/getLastestNews").isEmpty());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        if (print) {
            System.out.println("== TabMainActivity, its tabs: "
                    + ((TextView) Home.tabView(tabs, "就医服务").findViewById(R.id.text)).getText() + ", "
                    + ((TextView) Home.tabView(tabs, "我的").findViewById(R.id.text)).getText());
            System.out.println("== tab 就医服务, RegistrationNewActivity: " + Home.texts(home.getWindow().getDecorView()));
            System.out.println("== its banners: top " + pages(home, R.id.vp_top_banner) + ", central " + pages(home, R.id.vp_middle_banner));
        }
        return home;
    }

    static int pages(Activity home, int pagerId) {
        ViewGroup pager = (ViewGroup) home.findViewById(pagerId);
        return pager == null ? 0 : pager.getChildCount();
    }

    @Test
    public void start() {
        launch(true);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshot() throws Exception {
        View screen = launch(false).getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }
}
