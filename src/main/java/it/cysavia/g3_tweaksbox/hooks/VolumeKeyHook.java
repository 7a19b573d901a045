package it.cysavia.g3_tweaksbox.hooks;

import static android.support.v4.a.a.BKsxszdHEb;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;

// With the screen off and music playing, a long press of a volume key skips a track and a short press changes the volume.
final class VolumeKeyHook extends XC_MethodHook {

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        KeyEvent event = (KeyEvent) param.args[0];
        int keyCode = event.getKeyCode();
        if ((Boolean) param.args[2] || (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return;
        }
        Context context = (Context) XposedHelpers.getObjectField(param.thisObject, BKsxszdHEb(new int[]{}));
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (!audioManager.isMusicActive()) {
            return;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            MediaKeyHooks.longPressHandled = false;
            MediaKeyHooks.scheduleLongPress(param.thisObject, keyCode);
        } else {
            MediaKeyHooks.cancelLongPress(param.thisObject);
            if (!MediaKeyHooks.longPressHandled) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
            }
        }
        param.setResult(0);
    }
}
