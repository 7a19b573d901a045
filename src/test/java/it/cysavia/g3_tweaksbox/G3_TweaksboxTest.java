package it.cysavia.g3_tweaksbox;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XposedBridge;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class G3_TweaksboxTest {

    private long actionBarHooksAskedFor(boolean actionBarSetting) throws Throwable {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(SettingsActivity.KEY_ACTION_BAR, actionBarSetting).commit();
        System.setProperty("xposed.prefs.dir", new File(app.getDataDir(), "shared_prefs").getPath());
        XposedBridge.clearRequests();
        IXposedHookZygoteInit.StartupParam startup = new IXposedHookZygoteInit.StartupParam();
        startup.modulePath = new File("target/resources.ap_").getAbsolutePath();
        new G3_Tweaksbox().initZygote(startup);
        return XposedBridge.requests().stream()
                .filter(r -> r.callback != null && r.callback.getClass().getSimpleName().equals("ActivityHook")).count();
    }

    @Test
    public void actionBarSettingDecidesWhetherTheModuleHooksActivities() throws Throwable {
        assertEquals(1, actionBarHooksAskedFor(true));
        assertEquals(0, actionBarHooksAskedFor(false));
    }
}
