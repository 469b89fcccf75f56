package com.dalrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dalrinor.splash.controller.activity.SplashActivity;
import com.dalrinor.user.controller.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: DalrinorApplication and SplashActivity, from the manifest, with nobody logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashGoesToLoginWhenNobodyIsLoggedIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppRun.nextScreen(splash, 20000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
