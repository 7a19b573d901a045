package it.cysavia.g3_tweaksbox;

import android.content.Context;
import android.content.res.XResources;
import android.preference.PreferenceManager;

import de.robv.android.xposed.IXposedHookInitPackageResources;
import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import it.cysavia.g3_tweaksbox.common.Constants;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the module as the Xposed framework does: mvn -q test -Dtest=ModuleStartExample [-Dpackage=...]
 * (the package defaults to Constants.MAIN_PACKAGE). Prints every hook request the module made.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartExample {

    @Test
    public void startModule() throws Throwable {
        // the settings app saves its preferences with the action bar and resource settings switched on
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(SettingsActivity.KEY_ACTION_BAR, true).putBoolean(SettingsActivity.KEY_RESOURCES, true).commit();
        System.setProperty("xposed.prefs.dir", new File(app.getDataDir(), "shared_prefs").getPath());
        String packageName = System.getProperty("package", Constants.MAIN_PACKAGE);

        for (String line : Files.readAllLines(new File("src/main/assets/xposed_init").toPath())) {
            String className = line.trim();
            if (className.isEmpty() || className.startsWith("#")) continue;
            Object module = Class.forName(className).getDeclaredConstructor().newInstance();
            if (module instanceof IXposedHookZygoteInit) {
                IXposedHookZygoteInit.StartupParam startup = new IXposedHookZygoteInit.StartupParam();
                startup.modulePath = new File("target/resources.ap_").getAbsolutePath();
                ((IXposedHookZygoteInit) module).initZygote(startup);
            }
            if (module instanceof IXposedHookInitPackageResources) {
                XC_InitPackageResources.InitPackageResourcesParam resParam = new XC_InitPackageResources.InitPackageResourcesParam();
                resParam.packageName = packageName;
                resParam.res = new XResources(app.getResources());
                ((IXposedHookInitPackageResources) module).handleInitPackageResources(resParam);
            }
            if (module instanceof IXposedHookLoadPackage) {
                XC_LoadPackage.LoadPackageParam loadParam = new XC_LoadPackage.LoadPackageParam();
                loadParam.packageName = packageName;
                loadParam.classLoader = app.getClassLoader();
                ((IXposedHookLoadPackage) module).handleLoadPackage(loadParam);
            }
        }
        System.out.println("Hook requests for package \"" + packageName + "\":");
        for (XposedBridge.Request request : XposedBridge.requests()) {
            System.out.println(request);
        }
    }
}
