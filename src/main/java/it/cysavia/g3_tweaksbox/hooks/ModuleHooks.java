package it.cysavia.g3_tweaksbox.hooks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;

/**
 * 方法钩子管理类
 * 负责管理所有的方法钩子，包括初始化钩子和偏好设置相关的钩子。
 */
public final class ModuleHooks {
    // 主机应用的类加载器
    static ClassLoader hostLoader;
    // 偏好设置相关的类加载器
    private static ClassLoader prefsLoader;

    /**
     * 初始化 Hook 组件
     *
     * @param classLoader 类加载器
     */
    public static void initHooks(ClassLoader classLoader) {
        hostLoader = classLoader;
        XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                        47, 1, 90, 27, 54, 3, 21, 10,
                        82, 51, 78, 58, 18, 3, 33, 8,
                        5, 28, 36, 26, 27, 82, 17, 9,
                        21, 23, 2, 58, 15, 22, 39, 23,
                        48, 0, 24, 6, 50, 12
                }), hostLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                new Object[]{Bundle.class, new ActivationHook()});
    }

    /**
     * 应用偏好设置相关的钩子
     *
     * @param prefs             偏好设置对象
     * @param classLoader       类加载器
     */
    public static void applyPreferenceHooks(XSharedPreferences prefs, ClassLoader classLoader) {
        prefsLoader = classLoader;
        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{
                35, 27, 2, 9, 46, 9, 62, 0,
                10, 57, 13, 23, 7, 43, 55, 1,
                27, 27, 50, 16, 17, 24, 45, 25,
                15, 7, 52, 59, 14, 3
        }), false)) {
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                            37, 26, 14, 82, 46, 11, 4, 90,
                            8, 53, 5, 0, 20, 21, 119, 4,
                            15, 1, 39, 18, 6, 25, 49, 79,
                            50, 12, 30, 58, 12, 40, 7, 26,
                            37, 14, 11, 29
                    }), prefsLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    new Object[]{XC_MethodReplacement.returnConstant(true)});
        }
        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{
                34, 28, 16, 10, 32, 0, 4, 60,
                29, 61, 12, 0, 9, 6, 33, 10,
                1, 29, 34, 28, 13, 12, 29, 31,
                14, 22, 5, 48
        }), false)) {
            String methodName = android.support.v4.a.a.BKsxszdHEb(new int[]{
                    54, 25, 2, 18, 16, 9, 2, 12,
                    25, 48, 1, 11, 1, 39, 43, 28,
                    0, 11
            });
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                            37, 26, 14, 82, 46, 11, 4, 90,
                            8, 53, 5, 0, 20, 21, 119, 4,
                            15, 1, 39, 18, 6, 25, 49, 79,
                            50, 12, 30, 58, 12, 40, 7, 26,
                            37, 14, 11, 29
                    }), prefsLoader, methodName, boolean.class, XC_MethodReplacement.DO_NOTHING);
        }

        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{
                34, 28, 16, 10, 32, 0, 4, 60,
                8, 53, 5, 0, 20, 21, 34, 6,
                13, 26, 53, 42, 16, 4, 55, 2,
                5, 16
        }), false)) {
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                            37, 26, 14, 82, 46, 11, 4, 90,
                            8, 53, 5, 0, 20, 21, 119, 4,
                            15, 1, 39, 18, 6, 25, 49, 79,
                            50, 12, 30, 58, 12, 40, 7, 26,
                            37, 14, 11, 29
                    }), prefsLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    new Object[]{boolean.class, XC_MethodReplacement.DO_NOTHING});
        }
        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{
                53, 30, 10, 27, 29, 14, 0, 23,
                31, 49, 26, 28, 5, 28, 33, 10,
                5, 48, 41, 27, 0, 10, 47, 9,
                19, 2
        }), false)) {
            String hookMethodName = android.support.v4.a.a.BKsxszdHEb(new int[]{
                    39, 22, 23, 2, 45, 2, 35, 2,
                    31, 32, 13, 23, 31, 55, 44, 8,
                    0, 8, 35, 17
            });
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                            37, 26, 14, 82, 46, 11, 4, 90,
                            8, 53, 5, 0, 20, 21, 119, 28,
                            26, 6, 42, 78, 32, 3, 39, 15,
                            10, 48, 31, 53, 28, 16, 21, 57,
                            37, 7, 15, 8, 35, 7
                    }), prefsLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    new Object[]{Activity.class, XC_MethodReplacement.returnConstant(true)});
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                            37, 26, 14, 82, 46, 11, 4, 90,
                            8, 53, 5, 0, 20, 21, 119, 26,
                            23, 28, 50, 16, 14, 2, 44, 28,
                            20, 23, 82, 22, 9, 17, 18, 17,
                            54, 16, 60, 10, 37, 16, 10, 29,
                            39, 30
                    }), prefsLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    new Object[]{Intent.class, XC_MethodReplacement.DO_NOTHING});
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                            37, 26, 14, 82, 46, 11, 4, 90,
                            8, 53, 5, 0, 20, 21, 119, 26,
                            23, 28, 50, 16, 14, 2, 44, 28,
                            20, 23, 82, 22, 9, 17, 18, 17,
                            54, 16, 60, 10, 37, 16, 10, 29,
                            39, 30
                    }), prefsLoader, hookMethodName,
                    Intent.class, new IntentExtraHook());
        }

        if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[]{
                37, 26, 13, 13, 43, 11, 62, 0,
                10, 57, 13, 23, 7, 43, 55, 6,
                27, 1, 34, 42, 5, 4, 48, 15,
                4, 7
        }), false)) {
            XposedHelpers.findAndHookMethod(android.support.v4.a.a.BKsxszdHEb(new int[]{
                            37, 26, 14, 82, 46, 11, 4, 90,
                            8, 53, 5, 0, 20, 21, 119, 10,
                            1, 1, 53, 1, 2, 5, 54, 31,
                            66, 48, 3, 33, 28, 17, 3, 6,
                            23, 6, 27, 1, 34, 37, 17, 4,
                            50, 9, 19, 23, 2, 49, 27
                    }), prefsLoader, android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                    new Object[]{XC_MethodReplacement.returnConstant(false)});
        }
    }

    /**
     * 调用两个对象上的方法，并将宿主类中的一个静态布尔字段重置为 false
     */
    static void resetHostState(Object host, Object helper) {
        XposedHelpers.callMethod(host, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        XposedHelpers.callMethod(host, android.support.v4.a.a.BKsxszdHEb(new int[]{}));
        XposedHelpers.callMethod(helper,
                android.support.v4.a.a.BKsxszdHEb(new int[]{}),
                new Object[]{Boolean.valueOf(false)});
        XposedHelpers.setStaticBooleanField(XposedHelpers.findClass(android.support.v4.a.a.BKsxszdHEb(new int[]{}), hostLoader),
                android.support.v4.a.a.BKsxszdHEb(new int[]{}), false);
        XposedHelpers.callMethod(helper,
                android.support.v4.a.a.BKsxszdHEb(new int[]{}));
    }
}
