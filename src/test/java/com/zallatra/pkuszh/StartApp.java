package com.zallatra.pkuszh;

import android.app.Activity;

import com.zallatra.pkuszh.activity.TabMainActivity;
import com.zallatra.pkuszh.activity.registration.RegistrationNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.Idle;
import standin.Servers;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the app in Robolectric with the servers'
 * stand-in answering from the files under src/test/start, launches TabMainActivity and prints what it shows, then
 * the home tab's screen. Its name keeps it out of the ordinary test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Servers.start();
        Servers.clear();
        Servers.replyFrom(new File("src/test/start"));

        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        System.out.println("== TabMainActivity: " + Home.texts(tabs.getWindow().getDecorView()));

        Activity home = Robolectric.buildActivity(RegistrationNewActivity.class, Home.tabIntent(tabs, 0)).setup().get();
        Idle.until(() -> !Servers.requests("sys/getConfig").isEmpty());
        System.out.println("== tab 0, RegistrationNewActivity: " + Home.texts(home.getWindow().getDecorView()));
    }
}
