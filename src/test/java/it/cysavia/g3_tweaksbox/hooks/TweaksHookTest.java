/*
 * Checks that TweaksHook.hookResources replaces the title background with a drawable loader whose
 * colour is the stored colour made opaque; a resource missing from the test app is tolerated.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.content.res.XResources;
import android.graphics.drawable.ColorDrawable;

import de.robv.android.xposed.callbacks.XC_InitPackageResources.InitPackageResourcesParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TweaksHookTest {

    @Test
    public void titleColourReplacesTheTitleBackgroundOpaque() throws Throwable {
        InitPackageResourcesParam resParam = HookTestSetup.resParam();
        try {
            TweaksHook.hookResources(HookTestSetup.prefs("", 0x80FF0000), resParam);
        } catch (Resources.NotFoundException hiddenName) {
        }
        XResources.DrawableLoader background = (XResources.DrawableLoader) HookTestSetup.onlyRequest().callback;
        // 0x80FF0000 with its alpha byte forced to 0xFF gives 0xFFFF0000.
        assertEquals(0xFFFF0000, ((ColorDrawable) background.newDrawable(resParam.res, 0)).getColor());
    }
}
