/*
 * After the hooked method returns, looks up two drawables by name in the Resources passed as its
 * first argument, scoped to the package named by its fourth argument. It stores them as extra
 * instance fields on the hooked object, where other hooks such as DrawableOverrideHook can read
 * them. If the first name is missing it tries an alternative name, and if that also fails, both
 * drawables come from the module's own package instead. Any failure is logged rather than
 * propagated.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.content.Context;
import android.content.res.Resources;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import it.cysavia.g3_tweaksbox.G3_Tweaksbox;
import it.cysavia.g3_tweaksbox.R;

final class DrawableResourceHook extends XC_MethodHook {
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
        try
        {
            Resources resources = (Resources) param.args[0];
            // getIdentifier returns 0 when no resource matches, and the two checks below rely on
            // that.
            int drawableId = resources.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[] {47, 22, 60, 24, 59, 31, 3, 2, 25, 11, 27, 0, 7, 6, 39, 1, 49, 13, 51, 1, 23, 4, 44}), android.support.v4.a.a.BKsxszdHEb(new int[0]), (String) param.args[3]);

            if (drawableId == 0)
            {
                // not found, try the alternative resource name
                drawableId = resources.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[] {47, 22, 60, 24, 59, 31, 3, 2, 25, 11, 27, 0, 7, 6, 39, 1, 49, 1, 41, 7, 14, 10, 46}), android.support.v4.a.a.BKsxszdHEb(new int[0]), (String) param.args[3]);
            }

            int landDrawableId = resources.getIdentifier(android.support.v4.a.a.BKsxszdHEb(new int[] {47, 22, 60, 24, 59, 31, 3, 2, 25, 11, 27, 0, 7, 6, 39, 1, 49, 1, 41, 7, 14, 10, 46, 51, 13, 2, 5, 48}), android.support.v4.a.a.BKsxszdHEb(new int[0]), (String) param.args[3]);

            if (drawableId == 0)
            {
                // fall back to the module's own drawables
                Context context = (Context) XposedHelpers.getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]));
                // CONTEXT_IGNORE_SECURITY lets the hooked process create a context for the
                // module's package so its resources can be loaded.
                Resources moduleResources = context.createPackageContext(G3_Tweaksbox.PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY).getResources();

                // R holds the module's own resource ids, so they must be resolved through
                // moduleResources rather than the hooked Resources.
                XposedHelpers.setAdditionalInstanceField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), moduleResources.getDrawable(R.anim.ic_sysbar_search_button));
                XposedHelpers.setAdditionalInstanceField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), moduleResources.getDrawable(R.drawable.ic_sysbar_search_normal_land));
            }
            else
            {
                XposedHelpers.setAdditionalInstanceField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), resources.getDrawable(drawableId));
                XposedHelpers.setAdditionalInstanceField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[0]), resources.getDrawable(landDrawableId));
            }
        }
        catch (Throwable t)
        {
            // Catching Throwable keeps a failed lookup or context creation from propagating into
            // the hooked method.
            XposedBridge.log(t.toString());
        }
    }
}
