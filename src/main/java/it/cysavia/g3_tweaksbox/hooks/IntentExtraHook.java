package it.cysavia.g3_tweaksbox.hooks;

import android.content.Intent;

import de.robv.android.xposed.XC_MethodHook;

/**
 * IntentExtraHook 是一个扩展自 XC_MethodHook 的钩子，用于在方法执行前修改 Intent 中的额外数据。
 */
final class IntentExtraHook extends XC_MethodHook {
    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        final Intent intent = (Intent) param.args[0];
        int value = intent.getIntExtra(android.support.v4.a.a.BKsxszdHEb(new int[]{}), -1);
        // 已设置且不大于 5 的值提升为 6
        if (value != -1 && value <= 5) {
            intent.putExtra(android.support.v4.a.a.BKsxszdHEb(new int[]{}), 6);
        }
    }
}
