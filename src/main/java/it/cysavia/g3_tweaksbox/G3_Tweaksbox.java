/*
 * Installs the module's hooks through the three Xposed callbacks. It picks which hook classes to
 * run by comparing the package name against the Constants fields, and hands each of them the
 * module's shared preferences and, where needed, the module path. initZygote must run before the
 * other two callbacks: it alone creates the static prefs object and records modulePath, which the
 * per-package callbacks then reload and read. All three callbacks do their work only when
 * Utils.isSupported() returns true, and the two per-package callbacks also skip everything while
 * Utils.isSafeModeEnabled() returns true. Nearly every hook set sits in its own try block, so a
 * Throwable from one is discarded and the following sets still install.
 */
package it.cysavia.g3_tweaksbox;

import android.support.v4.a.a;

import de.robv.android.xposed.IXposedHookInitPackageResources;
import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.IXposedHookZygoteInit;
import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_InitPackageResources;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import it.cysavia.g3_tweaksbox.common.Constants;
import it.cysavia.g3_tweaksbox.common.Utils;
import it.cysavia.g3_tweaksbox.hooks.ActionHooks;
import it.cysavia.g3_tweaksbox.hooks.BrightnessTouchHook;
import it.cysavia.g3_tweaksbox.hooks.FrameworkHooks;
import it.cysavia.g3_tweaksbox.hooks.HookEntry;
import it.cysavia.g3_tweaksbox.hooks.HookInstaller3;
import it.cysavia.g3_tweaksbox.hooks.HookInstaller4;
import it.cysavia.g3_tweaksbox.hooks.HookInstaller;
import it.cysavia.g3_tweaksbox.hooks.LauncherHook;
import it.cysavia.g3_tweaksbox.hooks.MediaKeyHooks;
import it.cysavia.g3_tweaksbox.hooks.ModuleHooks2;
import it.cysavia.g3_tweaksbox.hooks.ModuleHooks;
import it.cysavia.g3_tweaksbox.hooks.OverrideHooks;
import it.cysavia.g3_tweaksbox.hooks.RamBarModule;
import it.cysavia.g3_tweaksbox.hooks.ReplacementHookInstaller;
import it.cysavia.g3_tweaksbox.hooks.StatusClockHook;
import it.cysavia.g3_tweaksbox.hooks.SystemHooks;
import it.cysavia.g3_tweaksbox.hooks.SystemUiHooks;
import it.cysavia.g3_tweaksbox.hooks.TweakConfig;
import it.cysavia.g3_tweaksbox.hooks.TweakHooks;
import it.cysavia.g3_tweaksbox.hooks.TweaksHook;
import it.cysavia.g3_tweaksbox.hooks.UiTweaks;
import it.cysavia.g3_tweaksbox.hooks.ViewHooks;
import it.cysavia.g3_tweaksbox.hooks.WidgetHooks;
import it.cysavia.g3_tweaksbox.hooks.WindowThemeHook;

/**
 * Xposed calls initZygote once as Zygote starts, handleInitPackageResources when a package's
 * resources are being set up, and handleLoadPackage when an app's package is loaded into its
 * process.
 */
public class G3_Tweaksbox implements IXposedHookZygoteInit, IXposedHookLoadPackage, IXposedHookInitPackageResources {

    /**
     * Resolves to this class's own Java package and names the preference owner that
     * XSharedPreferences reads, so the hooks see the settings saved by the module's own app.
     */
    public static final String PACKAGE_NAME = G3_Tweaksbox.class.getPackage().getName();
    /**
     * Assigned only in initZygote and later passed to the resource hooks that need the module's
     * APK path, such as FrameworkHooks, HookInstaller and ModuleHooks2.
     */
    private static String modulePath;
    /**
     * Static and shared by all three callbacks; it stays null until initZygote runs with
     * Utils.isSupported() true, and the other callbacks use it only behind that same check.
     */
    private static XSharedPreferences prefs;

    /**
     * Runs in Zygote, so the hooks installed here are inherited by every app process forked
     * afterwards rather than being tied to one package.
     */
    public void initZygote(IXposedHookZygoteInit.StartupParam startupParams) throws Throwable {
        Utils.isDisabled();
        if (Utils.isSupported()) {
            prefs = new XSharedPreferences(PACKAGE_NAME);
            // Asks the library to make the preferences file readable by other processes, because
            // the hooks run inside apps that do not own the module's data directory.
            prefs.makeWorldReadable();
            // Recorded here because only the Zygote startup parameters carry the module path,
            // while the resource callbacks need it later.
            modulePath = startupParams.modulePath;

            try {
                // The window theme hook is built only when this boolean preference is set; a
                // missing key counts as false, so it stays off by default.
                if (prefs.getBoolean(a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 23, 2, 58, 28, 0, 2, 43, 41, 6, 10}), false)) {
                    new WindowThemeHook(prefs);
                }
            } catch (Throwable th) {
                // The string is discarded, so a failure here only skips this one hook and
                // execution continues with the media key hooks below.
                th.toString();
            }
            try {
                // The remaining Zygote-level hook sets follow in fixed order (media keys, system
                // UI, system, framework settings), each isolated by its own try so one failing
                // cannot block the next.
                MediaKeyHooks.applyPreferences(prefs);
            } catch (Throwable th) {
                th.toString();
            }

            try {
                SystemUiHooks.applyPreferences(prefs);
            } catch (Throwable th) {
                th.toString();
            }

            try {
                SystemHooks.installHooks(prefs);
            } catch ( Throwable th ) { th.toString(); }

            try {
                FrameworkHooks.hookSettings(prefs);
            } catch ( Throwable th) { th.toString(); }
        }
    }

    /**
     * Dispatches resource hooks by resParam.packageName; the package checks are separate ifs
     * rather than else-ifs, so every check is evaluated for each package.
     */
    public void handleInitPackageResources(XC_InitPackageResources.InitPackageResourcesParam resParam) throws Throwable {
        Utils.isDisabled();
        if (Utils.isSupported() && !Utils.isSafeModeEnabled()) {
            // Rereads the preferences file so settings changed after Zygote started apply to
            // packages whose resources are set up from now on.
            prefs.reload();
            // The main package receives the largest group of resource hooks, run in the order
            // below; FrameworkHooks also receives modulePath here.
            if (resParam.packageName.equals(Constants.MAIN_PACKAGE)) {
                try {
                    LauncherHook.initResources(prefs, resParam);
                } catch (Throwable th) {
                    th.toString();
                }
                try {
                    UiTweaks.initResources(prefs, resParam);
                } catch (Throwable th) {
                    th.toString();
                }
                try {
                    BrightnessTouchHook.initResources(prefs, resParam);
                } catch (Throwable th) {
                    th.toString();
                }
                try {
                    StatusClockHook.initResources(prefs, resParam);
                }  catch (Throwable th) { th.toString(); }
                try {
                    RamBarModule.installResourceHooks(prefs, resParam);
                } catch ( Throwable th ) { th.toString(); }

                try {
                    FrameworkHooks.initResources(prefs, resParam, modulePath);
                } catch ( Throwable th ) { th.toString(); }

                try {
                    WidgetHooks.hookResources(prefs, resParam);
                } catch ( Throwable th ) { th.toString(); }

                // Unlike the calls around it, this one has no try block, so any Throwable it
                // throws leaves this callback and reaches the Xposed caller.
                ViewHooks.replaceResources(prefs, resParam);
            }

            if (resParam.packageName.equals(Constants.TWEAK_HOOKS_PACKAGE)) {
                try {
                    TweakHooks.initResources(prefs, resParam);
                } catch ( Throwable th ) { th.toString(); }
            }
            if (resParam.packageName.equals(Constants.RESOURCE_REPLACEMENT_PACKAGE)) {
                try {
                    if (prefs.getBoolean(a.BKsxszdHEb(new int[]{35, 27, 2, 9, 46, 9, 62, 6, 10, 39, 17, 16, 15, 43, 43, 7, 2, 0, 37, 30, 16, 8, 48, 9, 4, 13}), false)) {
                        // When the preference is on, one resource of that package is replaced with
                        // the boolean true; the final argument is the replacement value.
                        resParam.res.setReplacement(Constants.RESOURCE_REPLACEMENT_PACKAGE, a.BKsxszdHEb(new int[0]), a.BKsxszdHEb(new int[0]), true);
                    }
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (resParam.packageName.equals(Constants.HOOK_INSTALLER_PACKAGE)) {
                try {
                    HookInstaller.initResourceHooks(prefs, resParam, modulePath);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (resParam.packageName.equals(Constants.OVERRIDE_HOOKS_PACKAGE)) {
                try {
                    OverrideHooks.initResources(resParam);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (resParam.packageName.equals(Constants.MODULE_HOOKS_PACKAGE)) {
                try {
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (resParam.packageName.equals(Constants.MODULE_HOOKS2_PACKAGE)) {
                try {
                    ModuleHooks2.hookResources(prefs, resParam, modulePath);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (resParam.packageName.equals(Constants.TWEAKS_HOOK_PACKAGE)) {
                try {
                    TweaksHook.hookResources(prefs, resParam);
                } catch (Throwable th) {
                    th.toString();
                }
            }
        }
    }

    /**
     * Installs class hooks for the package being loaded, always passing that app's class loader so
     * the hooks can find classes inside it.
     */
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam loadPackageParam) throws Throwable {
        Utils.isDisabled();
        if (Utils.isSupported() && !Utils.isSafeModeEnabled()) {
            // Reloaded once per loaded package, so each newly started app reads the current
            // settings.
            prefs.reload();
            // HookEntry.initHooks is also called for SECOND_HOOK_ENTRY_PACKAGE below, so the same
            // hook set runs in both packages.
            if (loadPackageParam.packageName.equals(Constants.HOOK_ENTRY_PACKAGE)) {
                try {
                    HookEntry.initHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (loadPackageParam.packageName.equals(Constants.RETURN_TRUE_PACKAGE)) {
                try {
                    // The hooked method is replaced so that it returns true without running its
                    // own body; because ModuleHooks.initHooks sits in the same try, it is skipped
                    // if this lookup throws.
                    XposedHelpers.findAndHookMethod(a.BKsxszdHEb(new int[0]), loadPackageParam.classLoader, a.BKsxszdHEb(new int[0]), new Object[]{XC_MethodReplacement.returnConstant(true)});
                    ModuleHooks.initHooks(loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (loadPackageParam.packageName.equals(Constants.HOOK_INSTALLER_PACKAGE)) {
                try {
                    HookInstaller.initClassHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (loadPackageParam.packageName.equals(Constants.HOOK_INSTALLER3_PACKAGE)) {
                try {
                    HookInstaller3.installHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (loadPackageParam.packageName.equals(Constants.TWEAKS_HOOK_PACKAGE)) {
                try {
                    TweaksHook.hookMethods(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            if (loadPackageParam.packageName.equals(Constants.APP_HOOKS_PACKAGE)) {
                try {
                    ActionHooks.installHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }
            // The main package gets the largest set of class hooks, each in its own try so a
            // missing class or method in one does not stop the rest.
            if (loadPackageParam.packageName.equals(Constants.MAIN_PACKAGE)) {
                try {
                    LauncherHook.initHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
                try {
                    UiTweaks.initHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
                try {
                    BrightnessTouchHook.initHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
                try {
                    HookInstaller4.init(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
                try {
                    FrameworkHooks.hookCore(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }

                try {
                    TweakConfig.installHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }

                try {
                    StatusClockHook.initHooks(prefs, loadPackageParam.classLoader);
                }  catch (Throwable th) { th.toString(); }

                try {
                    RamBarModule.installHooks(prefs, loadPackageParam.classLoader);
                } catch ( Throwable th ) { th.toString(); }

                try {
                    WidgetHooks.hookPackage(prefs, loadPackageParam.classLoader);
                } catch ( Throwable th ) { th.toString(); }

                try {
                    // ViewHooks is built only when this preference is true; hookIntMethod below
                    // runs whatever the preference says.
                    if ( prefs.getBoolean(a.BKsxszdHEb(new int[0]), false) ) {
                        new ViewHooks(prefs, loadPackageParam.classLoader);
                    }
                } catch ( Throwable th ) { th.toString(); }
                // Not inside a try, so a Throwable from it propagates out of handleLoadPackage,
                // and the package checks after this block are not reached.
                ViewHooks.hookIntMethod(prefs, loadPackageParam.classLoader);
            }

            if (loadPackageParam.packageName.equals(Constants.MODULE_HOOKS2_PACKAGE)) {
                try {
                    ModuleHooks2.hookPackage(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }

            if (loadPackageParam.packageName.equals(Constants.TWEAK_HOOKS_PACKAGE)) {
                try {
                    TweakHooks.hookPackage(prefs, loadPackageParam.classLoader);
                } catch ( Throwable th) {
                    th.toString();
                }
            }

            if (loadPackageParam.packageName.equals(Constants.REPLACEMENT_HOOKS_PACKAGE)) {
                try {
                    ReplacementHookInstaller.installHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }

            // This package gets applyPreferenceHooks, while RETURN_TRUE_PACKAGE above gets
            // ModuleHooks.initHooks.
            if (loadPackageParam.packageName.equals(Constants.MODULE_HOOKS_PACKAGE)) {
                try {
                    ModuleHooks.applyPreferenceHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }

            if (loadPackageParam.packageName.equals(Constants.OVERRIDE_HOOKS_PACKAGE)) {
                try {
                    OverrideHooks.installHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th) {
                    th.toString();
                }
            }

            if (loadPackageParam.packageName.equals(Constants.SECOND_HOOK_ENTRY_PACKAGE)) {
                try {
                    HookEntry.initHooks(prefs, loadPackageParam.classLoader);
                } catch (Throwable th ) {
                    th.toString();
                }
            }

        }
    }
}
