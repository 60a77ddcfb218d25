/*
 * Launches the app through Host and checks where the splash screen leads, based on saved
 * preferences, the maintenance flag read from Firebase Remote Config, and whether the token call
 * works. Each test sets the preferences it relies on before launching. tearDown removes the
 * maintenance value and calls Host.server() again after every test.
 */
package com.calmeria.boonterm.wallet.splashscreen;

import android.app.Activity;
import android.view.View;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.service.Manage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Launch, the maintenance gate, the startup data, and the way to a login screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @After
    public void tearDown() throws Exception {
        // The published maintenance value is cleared so that no later test starts with it.
        FirebaseRemoteConfig.publish("key_maintance", null);
        Host.server();
    }

    @Test
    public void freshInstallLoadsTheStartupDataShowsTheGuideThenTheLoginScreen() throws Exception {
        // The test treats isFirstOpen false with no saved phone as a fresh install.
        ApplicationConfigData.prefs().setIsFirstOpen(false);
        ApplicationConfigData.prefs().setTelephone(null);
        Host host = new Host();
        Activity splash = host.launch();

        assertTrue(splash instanceof SplashScreenActivity);
        // The token call made during launch must leave an authorization key of the form "Bearer
        // ...".
        assertTrue(Manage.getInstance().getAuthorizationKey().startsWith("Bearer "));
        // The guide sits in the top window, and its start button must lead to the phone login.
        View guide = Host.topWindow(splash);
        guide.findViewById(R.id.btn_start).performClick();
        assertEquals(NewLoginActivity.class, host.settle().getClass());
    }

    @Test
    public void aSavedPhoneOpensThePinLogin() throws Exception {
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        ApplicationConfigData.prefs().setTelephone("0811111111");

        assertEquals(NewLoginPinActivity.class, new Host().launch().getClass());
    }

    @Test
    public void maintenanceFlagZeroOpensTheUpdateScreenOnTheNextLaunch() throws Exception {
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        // With the flag set to "0", the first launch still reaches the login screen, and only the
        // next launch opens UpdateActivity.
        FirebaseRemoteConfig.publish("key_maintance", "0");

        assertEquals(NewLoginActivity.class, new Host().launch().getClass());
        assertEquals(UpdateActivity.class, new Host().launch().getClass());
    }

    @Test
    public void aFailingTokenCallShowsTheErrorDialog() throws Exception {
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        // The backend is stopped and forgotten, so the token call fails during launch and the
        // splash screen shows the connection-error text.
        Host.server().stop();
        Host.forgetServer();

        Activity splash = new Host().launchWithoutServer();

        assertTrue(splash instanceof SplashScreenActivity);
        assertTrue(Host.visibleTexts(Host.topWindow(splash)).contains(splash.getString(R.string.text_alert_connection_exception)));
    }
}
