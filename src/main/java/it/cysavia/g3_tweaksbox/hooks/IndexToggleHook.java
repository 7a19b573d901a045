/*
 * Before the hooked method runs, reads an index from its second argument and two objects held by
 * TweakConfig.contentFragmentViewListenerTarget. A negative index applies a label; an index that
 * TweakConfig.isValidSlot accepts launches the configured target. Nothing happens while that
 * target is null.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.support.v4.a.a;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

final class IndexToggleHook extends XC_MethodHook {
    IndexToggleHook() {
    }

    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        if (TweakConfig.contentFragmentViewListenerTarget != null) {
            // The cast assumes args[1] is a boxed Integer; any other type throws
            // ClassCastException.
            int index = ((Integer) param.args[1]).intValue();
            Context context = (Context) XposedHelpers.getObjectField(TweakConfig.contentFragmentViewListenerTarget, a.BKsxszdHEb(new int[0]));
            Object target = XposedHelpers.getObjectField(TweakConfig.contentFragmentViewListenerTarget, a.BKsxszdHEb(new int[0]));
            if (index < 0) {
                TweakConfig.applyTargetLabel(context, index, target);
            } else if (TweakConfig.isValidSlot(index)) {
                // For a valid slot, the boolean field is set before launching, and two methods are
                // then called. An index that is neither negative nor valid falls through with no
                // effect.
                XposedHelpers.setBooleanField(param.thisObject, a.BKsxszdHEb(new int[0]), true);
                TweakConfig.launchTarget(context, index);
                XposedHelpers.callMethod(param.thisObject, a.BKsxszdHEb(new int[]{41, 27, 34, 5, 43, 1, 0, 23, 2, 59, 6, 54, 18, 21, 54, 29, 11, 11}));
                XposedHelpers.callMethod(TweakConfig.contentFragmentViewListenerTarget, a.BKsxszdHEb(new int[0]));
            }
        }
    }
}
