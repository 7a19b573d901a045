/*
 * Installs Xposed hooks on a class whose name is built at load time, and turns configured
 * long-press actions into work done through that class and through Android services. installHooks
 * stores the preferences and, only when a master preference is enabled, hooks four methods: one
 * taking a Context, one with no parameters, one taking a KeyEvent and an int, and one handed to
 * OverrideFlagReplacement. The hook classes fill the shared static state: the hooked object in
 * targetInstance, a Context in appContext, and a Runnable, action string and pressed flag for each
 * key. runAction and the helpers below it read that state, so appContext and targetInstance must
 * be set before they run.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.app.IActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.Toast;

import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.G3_Tweaksbox;
import it.cysavia.g3_tweaksbox.TorchService;

import java.lang.reflect.Method;
import java.util.List;

import static de.robv.android.xposed.XposedHelpers.findAndHookMethod;
import static de.robv.android.xposed.XposedHelpers.findClass;

/**
 * Holds only static state and static methods, so all hooks installed in one process share one copy
 * of every field.
 */
public final class SystemHooks {

    /**
     * Name used both to look up the hooked class in installHooks and to find the method that
     * invokeTargetMethod calls reflectively.
     */
    static final String systemServiceClassName = android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 57, 6, 0, 40, 16, 52, 2, 44, 8, 14, 20, 38, 53, 6, 4, 1, 17, 54});
    // instance of the hooked system class, captured by the hooks
    static Object targetInstance = null;
    /**
     * Source of system services, the package manager and startActivity for runAction; it stays
     * null until a hook stores it, and any action that uses it before then throws
     * NullPointerException.
     */
    static Context appContext = null;
    /**
     * Each key below has three fields: a Runnable made by its setter, an action string that
     * runAction understands, and a flag for whether a long press is under way.
     */
    static Runnable backLongPressTask = null;
    static Runnable menuLongPressTask = null;
    static Runnable notificationLongPressTask = null;
    static String menuLongPressAction = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    static String backLongPressAction = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    static boolean menuLongPressed = false;
    static Runnable appSwitchLongPressTask = null;
    static Runnable searchLongPressTask = null;
    static Runnable channelDownLongPressTask = null;
    static String notificationLongPressAction = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    static String appSwitchLongPressAction = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    static String searchLongPressAction = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    static String channelDownLongPressAction = android.support.v4.a.a.BKsxszdHEb(new int[]{});
    static boolean appSwitchLongPressed = false;
    /**
     * Kept so code running after installHooks can read the same preference file.
     */
    static XSharedPreferences prefs;
    static boolean notificationLongPressed = false;
    static boolean searchLongPressed = false;
    static boolean channelDownLongPressed = false;
    static boolean backLongPressed = false;
    /**
     * Read once in installHooks with a default of false, so it stays false when the master
     * preference is off.
     */
    static boolean optionKeyEvents = false;

    public static void installHooks(final XSharedPreferences prefs) {
        SystemHooks.prefs = prefs;
        // Every hook below depends on this preference; with it off, nothing is hooked and the
        // other fields keep their defaults.
        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{}), false)) {
            optionKeyEvents = prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{52, 16, 19, 7, 35, 15, 4, 60, 26, 33, 1, 6, 13, 25, 33, 4, 1, 48, 36, 0, 23, 31, 45, 2, 62, 20, 2, 32, 0, 58, 21, 17, 37, 27, 13, 7}), false);
            // Passing a null class loader makes XposedHelpers resolve the class with its default
            // loader rather than an app's loader.
            Class<?> systemServiceType = findClass(systemServiceClassName, null);
            // Parameter types can be given as class-name strings; findAndHookMethod resolves them
            // with the same loader, and the last argument is the callback.
            findAndHookMethod(systemServiceType, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    Context.class,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 61, 19, 0, 0, 11, 41, 2, 46, 10, 44, 13, 6, 6, 25}),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 35, 45, 7, 10, 0, 49, 56, 2, 5, 35, 11, 4, 17, 59, 59, 4, 12, 5, 13, 119, 62, 7, 1, 34, 26, 20, 38, 35, 2, 0, 4, 14, 38, 46, 16, 8, 23, 55}),
                    new ContextCaptureHook()
            );
            findAndHookMethod(systemServiceClassName, null,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{46, 20, 13, 15, 46, 9, 45, 12, 5, 51, 56, 23, 3, 7, 55, 38, 0, 39, 41, 24, 6}),
                    new ServiceStartHook()
            );
            // hooks the key event dispatching method
            findAndHookMethod(
                    findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 35, 2, 5, 17, 4, 61, 12, 88, 15, 26, 48, 12, 28, 1, 39, 25, 90, 27, 45, 0, 8, 0, 18, 109, 1, 8, 22, 24, 119, 57, 6, 0, 40, 16, 52, 2, 44, 8, 14, 20, 38, 53, 6, 4, 1, 17, 54, 44, 22}), null),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 35, 45, 7, 10, 0, 49, 56, 2, 5, 35, 11, 4, 17, 59, 59, 4, 12, 5, 13, 96, 62, 7, 1, 34, 26, 20, 56, 54, 13, 21, 6}),
                    KeyEvent.class,
                    int.class,
                    new KeyDispatchHook()
            );
            findAndHookMethod(systemServiceClassName, null,
                    android.support.v4.a.a.BKsxszdHEb(new int[]{46, 20, 13, 15, 46, 9, 37, 12, 30, 54, 4, 0, 50, 21, 52, 38, 0, 39, 41, 24, 6}),
                    new OverrideFlagReplacement()
            );
        }
    }

    // short values are action codes, anything else is a package to launch
    static void runAction(String action) {
        // Strings under four characters are parsed as numeric action codes, so "12" runs case 12,
        // while "com.example.app" is treated as a package name. A short string that is not a
        // number makes Integer.valueOf throw NumberFormatException. Codes without a case, such as
        // 1 or 10, do nothing.
        if (action.length() < 4) {
            switch (Integer.valueOf(action)) {
                case 2: {
                    ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                    // getRunningTasks(1) returns only the foreground task, so its top activity's
                    // package is the app the user is looking at.
                    String packageName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    // The foreground app is left alone when it is the default home app, resolved
                    // with MATCH_DEFAULT_ONLY, or when it matches one more fixed package string.
                    if (!packageName.equals(appContext.getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.packageName)
                            && !packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {
                        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                        IActivityManager manager = ActivityManagerNative.getDefault();
                        boolean killed = false;
                        for (ActivityManager.RunningAppProcessInfo info : processes) {
                            int uid = info.uid;
                            // foreground processes of installed apps only
                            if (uid >= android.os.Process.FIRST_APPLICATION_UID && uid <= android.os.Process.LAST_APPLICATION_UID && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                if (info.pkgList != null && processes.size() > 0) {
                                    try {
                                        // The second argument is the user id. When a package list
                                        // is present, stopping its first package replaces killing
                                        // the pid, and the continue below skips killProcess.
                                        manager.forceStopPackage(info.pkgList[0], 0);
                                        killed = true;
                                    } catch (Throwable e) {
                                        XposedBridge.log(e.toString());
                                    }
                                    continue;
                                }
                                android.os.Process.killProcess(info.pid);
                                killed = true;
                            }
                        }
                        // The toast shows only after at least one stop or kill was attempted
                        // without an exception.
                        if (killed) {
                            Toast.makeText(appContext,
                                    packageName + android.support.v4.a.a.BKsxszdHEb(new int[]{}), Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                }
                case 3:
                    bringPreviousTaskToFront();
                    break;
                case 4:
                    if (targetInstance != null) {
                        try {
                            // Calls a method on the hooked object with a single string argument,
                            // then calls a method on the object returned by a second call; a null
                            // result is logged rather than dereferenced.
                            XposedHelpers.callMethod(targetInstance,
                                    android.support.v4.a.a.BKsxszdHEb(new int[]{53, 16, 13, 15, 1, 0, 14, 16, 14, 7, 17, 22, 18, 17, 41, 62, 7, 1, 34, 26, 20, 24}),
                                    android.support.v4.a.a.BKsxszdHEb(new int[]{52, 16, 0, 14, 44, 24, 0, 19, 27, 39}));
                            Object nested = XposedHelpers.callMethod(targetInstance,
                                    android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                            if (nested != null) {
                                XposedHelpers.callMethod(nested, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                            } else {
                                XposedBridge.log(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                            }
                        } catch (Exception e) {
                            XposedBridge.log(android.support.v4.a.a.BKsxszdHEb(new int[]{}) + e.toString());
                        }
                    }
                    break;
                case 5:
                    try {
                        // A boolean field of the hooked object chooses which of two methods to
                        // call on the returned object, so each press switches between the two
                        // states. When targetInstance is null, the Throwable is caught and logged.
                        boolean state = XposedHelpers.getBooleanField(targetInstance,
                                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 60, 16, 46, 58, 28, 0, 13, 15, 49, 12, 43, 9, 0, 45, 15, 7, 12, 39, 1, 10, 4, 44, 60, 0, 13, 14, 56}));
                        Object nested = XposedHelpers.callMethod(targetInstance,
                                android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                        if (!state) {
                            XposedHelpers.callMethod(nested,
                                    android.support.v4.a.a.BKsxszdHEb(new int[]{35, 13, 19, 10, 44, 8, 47, 12, 31, 61, 14, 12, 5, 21, 48, 0, 1, 1, 53, 37, 2, 5, 39, 0}));
                        } else {
                            XposedHelpers.callMethod(nested,
                                    android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 15, 7, 35, 28, 18, 6, 59, 53, 6, 0, 10, 7}));
                        }
                    } catch (Throwable e) {
                        XposedBridge.log(android.support.v4.a.a.BKsxszdHEb(new int[]{3, 7, 17, 4, 48, 89, 14, 14, 88, 0, 7, 10, 1, 24, 33, 39, 1, 27, 47, 19, 10, 8, 35, 24, 8, 12, 5, 4, 9, 11, 3, 24, 126, 86}) + e.getMessage());
                    }
                    break;
                case 6: {
                    Intent intent = new Intent();
                    intent.setClassName(
                            android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 37, 3, 14, 4, 7, 49, 83, 4, 8, 16, 54, 6, 7, 11, 117, 18, 12, 4, 37, 0, 4, 18, 30, 61, 11, 14, 21, 17, 37, 27, 13, 7, 36, 26, 27}),
                            android.support.v4.a.a.BKsxszdHEb(new int[]{37, 26, 14, 82, 37, 3, 14, 4, 7, 49, 83, 4, 8, 16, 54, 6, 7, 11, 117, 18, 12, 4, 37, 0, 4, 18, 30, 61, 11, 14, 21, 17, 37, 27, 13, 7, 36, 26, 27, 82, 20, 3, 8, 0, 14, 7, 13, 4, 20, 23, 44, 40, 13, 27, 47, 3, 10, 31, 59}))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    break;
                }
                case 7:
                    try {
                        // A context for the module's own package lets TorchService be addressed by
                        // its class from inside the hooked process; if that package cannot be
                        // found, the action silently does nothing.
                        Context context = appContext.createPackageContext(G3_Tweaksbox.PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY);
                        Intent intent = new Intent(context, TorchService.class);
                        intent.setAction(TorchService.ACTION_TOGGLE_TORCH);
                        context.startService(intent);
                    } catch (PackageManager.NameNotFoundException e) {
                        // ignored
                    }
                    break;
                case 8:
                    try {
                        ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE)).goToSleep(SystemClock.uptimeMillis());
                    } catch (Exception e) {
                        XposedBridge.log(e);
                    }
                    break;
                case 9:
                    try {
                        ((Handler) XposedHelpers.getObjectField(targetInstance,
                                android.support.v4.a.a.BKsxszdHEb(new int[]{43, 61, 2, 5, 38, 0, 4, 17})))
                                .post(new ServiceRefresher());
                    } catch (Throwable e) {
                        XposedBridge.log(e.toString());
                    }
                    break;
                case 11:
                    try {
                        // getDeclaredMethod sees only methods declared by the class itself, so the
                        // method is looked up on the superclass, and setAccessible allows calling
                        // it even if it is private.
                        Class<?> superclass = targetInstance.getClass().getSuperclass();
                        Method declaredMethod = superclass.getDeclaredMethod(
                                android.support.v4.a.a.BKsxszdHEb(new int[]{50, 20, 8, 14, 17, 15, 19, 6, 14, 58, 27, 13, 9, 0}));
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(targetInstance);
                    } catch (Throwable e) {
                        XposedBridge.log(e.toString());
                    }
                    break;
                case 12:
                    postToHandler(KeyEvent.KEYCODE_MENU);
                    break;
                case 13:
                    try {
                        // invokeOriginalMethod calls the method's original code and skips any
                        // Xposed hooks on it, with the int argument 4.
                        Method declaredMethod = targetInstance.getClass()
                                .getDeclaredMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{}), int.class);
                        declaredMethod.setAccessible(true);
                        XposedBridge.invokeOriginalMethod(declaredMethod, targetInstance, new Object[]{4});
                    } catch (Throwable e) {
                        XposedBridge.log(e.toString());
                    }
                    break;
                default:
                    break;
            }
        } else {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and then nothing is started.
            Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(action);
            if (launchIntent != null) {
                appContext.startActivity(launchIntent);
            }
        }
    }

    /**
     * Finds the method best matching the parameter types (a class looked up by name, int, boolean)
     * on the hooked class and calls it on targetInstance with null, 0 and false. Any exception
     * from the call is logged and not rethrown.
     */
    static void invokeTargetMethod() {
        Class<?> parameterType = findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{39, 27, 7, 25, 45, 5, 5, 90, 29, 61, 13, 18, 85, 35, 45, 7, 10, 0, 49, 56, 2, 5, 35, 11, 4, 17, 59, 59, 4, 12, 5, 13, 96, 62, 7, 1, 34, 26, 20, 56, 54, 13, 21, 6}), null);
        Method method = XposedHelpers.findMethodBestMatch(findClass(systemServiceClassName, null),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}), new Class[]{parameterType, int.class, boolean.class});
        try {
            method.invoke(targetInstance, null, 0, false);
        } catch (Exception e) {
            XposedBridge.log(android.support.v4.a.a.BKsxszdHEb(new int[]{3, 7, 17, 4, 48, 89, 14, 13, 88, 17, 16, 0, 5, 60, 37, 25, 26, 6, 37, 51, 6, 14, 38, 14, 0, 0, 0, 123, 85}) + e.toString());
        }
    }

    // moves the most recent task other than the launcher to the front
    static void bringPreviousTaskToFront() {
        // The home category is added before resolution, so resolveActivity returns the current
        // default launcher.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        ActivityManager activityManager = (ActivityManager) SystemHooks.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        String homePackageName = android.support.v4.a.a.BKsxszdHEb(new int[]{});
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = SystemHooks.appContext.getPackageManager().resolveActivity(homeIntent, 0);
        // The resolved launcher replaces the default package name only when it has activity info
        // and does not equal one fixed package string.
        if (resolveInfo.activityInfo != null && !resolveInfo.activityInfo.packageName.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {

            homePackageName = resolveInfo.activityInfo.packageName;
        }
        // Up to five recent tasks are returned, most recent first, and index 0 is the current
        // foreground task, so the search starts at index 1.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(5);
        int latestTaskId = 0;
        // The loop stops at the first task whose top package is neither the launcher nor the fixed
        // package. For example, with tasks [A, Launcher, B], index 1 is skipped and B's id is
        // chosen.
        for (int index = 1; latestTaskId == 0 && index < runningTasks.size(); index++) {
            String taskPackage = runningTasks.get(index).topActivity.getPackageName();
            if (taskPackage.equals(homePackageName) || taskPackage.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}))) {

                continue;
            }
            latestTaskId = runningTasks.get(index).id;
        }
        // An id of 0 is taken to mean that no task qualified, and then nothing moves.
        if (latestTaskId != 0) {
            // MOVE_TASK_NO_USER_ACTION marks the move as not started by the user.
            activityManager.moveTaskToFront(latestTaskId, ActivityManager.MOVE_TASK_NO_USER_ACTION);
        }
    }

    /**
     * Gets an object from the hooked instance and calls a method on it when it is not null;
     * nothing happens when targetInstance is null, and any Throwable is logged.
     */
    static void triggerNestedAction() {
        if (targetInstance != null) {
            try {
                Object nested = XposedHelpers.callMethod(targetInstance,
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                if (nested != null) {
                    XposedHelpers.callMethod(nested, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                }
            } catch (Throwable e) {
                XposedBridge.log(e);
            }
        }
    }

    /**
     * Same pattern as triggerNestedAction, but it calls a different method on the returned object.
     */
    static void triggerNamedNestedAction() {
        if (targetInstance != null) {
            try {
                Object nested = XposedHelpers.callMethod(targetInstance,
                        android.support.v4.a.a.BKsxszdHEb(new int[]{}));
                if (nested != null) {
                    XposedHelpers.callMethod(nested,
                            android.support.v4.a.a.BKsxszdHEb(new int[]{37, 20, 13, 8, 39, 0, 49, 17, 14, 56, 7, 4, 2, 38, 33, 10, 11, 1, 50, 52, 19, 27, 49}));
                }
            } catch (Throwable e) {
                XposedBridge.log(e);
            }
        }
    }

    /**
     * Each setter replaces the key's Runnable with a new wrapper holding the given action; the
     * previous Runnable is dropped, not reused.
     */
    static void setBackLongPressTask(String action) {
        backLongPressTask = new LongPressActionBack(action);
    }

    static void setMenuLongPressTask(String action) {
        menuLongPressTask = new LongPressActionMenu(action);
    }

    static void setNotificationLongPressTask(String action) {
        notificationLongPressTask = new LongPressActionNotification(action);
    }

    static void setAppSwitchLongPressTask(String action) {
        appSwitchLongPressTask = new LongPressActionAppSwitch(action);
    }

    static void setSearchLongPressTask(String action) {
        searchLongPressTask = new LongPressActionSearch(action);
    }

    static void setChannelDownLongPressTask(String action) {
        channelDownLongPressTask = new LongPressActionChannelDown(action);
    }

    static void postToHandler(int code) {
        // The Handler field is read from targetInstance on every call, so it must be non-null; a
        // null Handler means no KeyInjector is posted.
        Handler handler = (Handler) XposedHelpers.getObjectField(targetInstance, android.support.v4.a.a.BKsxszdHEb(new int[]{43, 61, 2, 5, 38, 0, 4, 17}));
        if (handler != null) {
            handler.post(new KeyInjector(code));
        }
    }

    /**
     * Compares against a fixed string, so a null value throws NullPointerException.
     */
    static boolean isNoAction(String value) {
        return value.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
    }

    /**
     * Same comparison rule as isNoAction, with its own fixed string; a null value also throws.
     */
    static boolean isSecondToken(String value) {
        return value.equals(android.support.v4.a.a.BKsxszdHEb(new int[]{}));
    }
}
