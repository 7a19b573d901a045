/*
 * Intercepts key events before the hooked dispatch method to add configurable long-press actions
 * to the back, menu, notification, search/info, channel-down and app-switch keys. On each call it
 * reloads preferences and rebinds the shared long-press runnables in SystemHooks whose action
 * changed. For a handled key it then posts the runnable on key down and cancels it on key up. A
 * runnable that fires sets its key's shared long-pressed flag, which tells the next key up not to
 * replay a short press through postToHandler. Handled events get result -1, so the original method
 * never sees them.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static de.robv.android.xposed.XposedHelpers.callMethod;
import static de.robv.android.xposed.XposedHelpers.getObjectField;
import static de.robv.android.xposed.XposedHelpers.setIntField;
import static it.cysavia.g3_tweaksbox.hooks.SystemHooks.*;

import android.os.Handler;
import android.view.KeyEvent;

import de.robv.android.xposed.XC_MethodHook;

final class KeyDispatchHook extends XC_MethodHook {
    protected final void beforeHookedMethod(final MethodHookParam param) throws Throwable {
        // Everything below runs only when a boolean method called on the hooked object returns
        // false; otherwise the event passes through unchanged.
        if (!((Boolean) callMethod(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[] { }))).booleanValue()) {
            // Reloaded on every call so that preference changes apply to the next key event.
            prefs.reload();
            // A master switch read with default false; while it is off the hook does nothing.
            if (prefs.getBoolean(android.support.v4.a.a.BKsxszdHEb(new int[] { }), false)) {
                String behaviorAction = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
                // Before any key is examined, an int field of the hooked object is set to 0 when
                // the behavior action is the no-action value and to 2 otherwise.
                setIntField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[] { 43, 49, 12, 30, 32, 0, 4, 55, 10, 36, 39, 11, 46, 27, 41, 12, 44, 10, 46, 20, 21, 2, 45, 30 }), isNoAction(behaviorAction) ? 0 : 2);
                String longPressMenu = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
                String longPressBack = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { 36, 20, 0, 0, 32, 25, 21, 23, 4, 58, 55, 9, 9, 26, 35, 54, 15, 12, 50, 28, 12, 5 }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
                String longPressNotification = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { 40, 26, 23, 2, 36, 5, 2, 2, 31, 61, 7, 11, 4, 1, 48, 29, 1, 1, 25, 25, 12, 5, 37, 51, 0, 0, 31, 61, 7, 11 }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
                String longPressChannelDown = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { 55, 6, 15, 2, 38, 9, 62, 1, 30, 32, 28, 10, 8, 43, 40, 6, 0, 8, 25, 20, 0, 31, 43, 3, 15 }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
                String longPressAppSwitch = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { 52, 16, 0, 14, 44, 24, 3, 22, 31, 32, 7, 11, 57, 24, 43, 7, 9, 48, 39, 22, 23, 2, 45, 2 }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
                String longPressSearch = prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { }), android.support.v4.a.a.BKsxszdHEb(new int[] { }));
                // Delay in milliseconds between key down and the long-press runnable;
                // Integer.valueOf throws NumberFormatException if the stored text is not a decimal
                // integer.
                int longPressDelay = Integer.valueOf(prefs.getString(android.support.v4.a.a.BKsxszdHEb(new int[] { 40, 20, 21, 9, 35, 30, 62, 15, 4, 58, 15, 4, 5, 0, 45, 6, 0, 28, 25, 22, 22, 24, 54, 3, 12, 60, 31, 61, 5, 0, 9, 1, 48 }), android.support.v4.a.a.BKsxszdHEb(new int[] { }))).intValue();
                // Posting and cancelling both go through the hooked object's own Handler, so the
                // long-press runnables run on that handler's thread.
                Handler handler = (Handler) getObjectField(param.thisObject, android.support.v4.a.a.BKsxszdHEb(new int[] { 43, 61, 2, 5, 38, 0, 4, 17 }));
                // Rebind the long-press runnables when the configured action differs from the bound one
                if (!isNoAction(longPressBack) && (backLongPressTask == null || longPressBack != backLongPressAction)) {
                    setBackLongPressTask(longPressBack);
                    backLongPressAction = longPressBack;
                }
                if (!isNoAction(longPressMenu) && (menuLongPressTask == null || longPressMenu != menuLongPressAction)) {
                    setMenuLongPressTask(longPressMenu);
                    menuLongPressAction = longPressMenu;
                }
                if (!isNoAction(longPressNotification) && (notificationLongPressTask == null || longPressNotification != notificationLongPressAction)) {
                    setNotificationLongPressTask(longPressNotification);
                    notificationLongPressAction = longPressNotification;
                }
                if (!isNoAction(longPressAppSwitch) && (appSwitchLongPressTask == null || longPressAppSwitch != appSwitchLongPressAction)) {
                    setAppSwitchLongPressTask(longPressAppSwitch);
                    appSwitchLongPressAction = longPressAppSwitch;
                }
                if (!isNoAction(longPressSearch) && (searchLongPressTask == null || longPressSearch != searchLongPressAction)) {
                    setSearchLongPressTask(longPressSearch);
                    searchLongPressAction = longPressSearch;
                }
                if (!isNoAction(longPressChannelDown) && (channelDownLongPressTask == null || longPressChannelDown != channelDownLongPressAction)) {
                    setChannelDownLongPressTask(longPressChannelDown);
                    channelDownLongPressAction = longPressChannelDown;
                }
                // args[1] of the hooked method is taken as the KeyEvent being dispatched.
                KeyEvent keyEvent = (KeyEvent) param.args[1];
                int keyCode = keyEvent.getKeyCode();
                // repeatCount is 0 for the first down of a press and grows while the key
                // auto-repeats.
                int repeatCount = keyEvent.getRepeatCount();
                // Only events carrying FLAG_FROM_SYSTEM are handled; events without it reach the
                // original method unchanged.
                boolean isFromSystem = (keyEvent.getFlags() & KeyEvent.FLAG_FROM_SYSTEM) != 0;
                // Keys not listed here, and listed keys whose long-press action is the no-action
                // value, fall through to the original method.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (isFromSystem && !isNoAction(longPressBack)) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                // When isSecondToken holds for the action, triggerNestedAction
                                // runs on every down, repeats included, and
                                // triggerNamedNestedAction runs on the up.
                                if (isSecondToken(longPressBack)) {
                                    triggerNestedAction();
                                }
                                // Posting only when repeatCount is 0 keeps auto-repeat downs from
                                // queuing extra copies; with a 500 ms delay, one runnable is
                                // queued when the key goes down.
                                if (repeatCount == 0) handler.postDelayed(backLongPressTask, longPressDelay);
                            } else {
                                // If the key is released at 300 ms with a 500 ms delay, the
                                // pending runnable is removed, backLongPressed is still false and
                                // back is replayed as a short press unless the event was canceled.
                                // If it is released at 700 ms, the runnable has already set
                                // backLongPressed, so the flag is only reset and no short press is
                                // sent.
                                handler.removeCallbacks(backLongPressTask);
                                if (backLongPressed) backLongPressed = false;
                                else if (!keyEvent.isCanceled()) postToHandler(KeyEvent.KEYCODE_BACK);
                                if (isSecondToken(longPressBack)) triggerNamedNestedAction();
                            }
                            // Setting a result in beforeHookedMethod skips the original method for
                            // both down and up, which then returns -1.
                            param.setResult(-1);
                        }
                        break;
                    // Menu, notification, channel-down and app-switch follow the same down/up
                    // pattern, each with its own runnable and flag.
                    case KeyEvent.KEYCODE_MENU:
                        if (isFromSystem && !isNoAction(longPressMenu)) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                if (isSecondToken(longPressMenu)) {
                                    triggerNestedAction();
                                }
                                if (repeatCount == 0) handler.postDelayed(menuLongPressTask, longPressDelay);
                            } else {
                                handler.removeCallbacks(menuLongPressTask);
                                if (menuLongPressed) menuLongPressed = false;
                                else if (!keyEvent.isCanceled()) postToHandler(KeyEvent.KEYCODE_MENU);
                                if (isSecondToken(longPressMenu)) triggerNamedNestedAction();
                            }
                            param.setResult(-1);
                        }
                        break;
                    // Here the result is set separately in each branch, with the same effect as in
                    // the other cases.
                    case KeyEvent.KEYCODE_NOTIFICATION:
                        if (isFromSystem && !isNoAction(longPressNotification)) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                if (isSecondToken(longPressNotification)) {
                                    triggerNestedAction();
                                }
                                if (repeatCount == 0) handler.postDelayed(notificationLongPressTask, longPressDelay);
                                param.setResult(-1);
                            } else {
                                handler.removeCallbacks(notificationLongPressTask);
                                if (notificationLongPressed) notificationLongPressed = false;
                                else if (!keyEvent.isCanceled()) postToHandler(KeyEvent.KEYCODE_NOTIFICATION);
                                if (isSecondToken(longPressNotification)) triggerNamedNestedAction();
                                param.setResult(-1);
                            }
                        }
                        break;
                    // Search and info share one runnable, flag and action; the short press replays
                    // KEYCODE_SEARCH when optionKeyEvents is true and KEYCODE_INFO otherwise,
                    // whichever of the two was pressed.
                    case KeyEvent.KEYCODE_SEARCH:
                    case KeyEvent.KEYCODE_INFO:
                        if (isFromSystem && !isNoAction(longPressSearch)) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                if (isSecondToken(longPressSearch)) {
                                    triggerNestedAction();
                                }
                                if (repeatCount == 0) handler.postDelayed(searchLongPressTask, longPressDelay);
                            } else {
                                handler.removeCallbacks(searchLongPressTask);
                                if (searchLongPressed) searchLongPressed = false;
                                else if (!keyEvent.isCanceled()) postToHandler(optionKeyEvents ? KeyEvent.KEYCODE_SEARCH : KeyEvent.KEYCODE_INFO);
                                if (isSecondToken(longPressSearch)) triggerNamedNestedAction();
                            }
                            param.setResult(-1);
                        }
                        break;
                    case KeyEvent.KEYCODE_CHANNEL_DOWN:
                        if (isFromSystem && !isNoAction(longPressChannelDown)) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                if (isSecondToken(longPressChannelDown)) {
                                    triggerNestedAction();
                                }
                                if (repeatCount == 0) handler.postDelayed(channelDownLongPressTask, longPressDelay);
                            } else {
                                handler.removeCallbacks(channelDownLongPressTask);
                                if (channelDownLongPressed) channelDownLongPressed = false;
                                else if (!keyEvent.isCanceled()) postToHandler(KeyEvent.KEYCODE_CHANNEL_DOWN);
                                if (isSecondToken(longPressChannelDown)) triggerNamedNestedAction();
                            }
                            param.setResult(-1);
                        }
                        break;
                    case KeyEvent.KEYCODE_APP_SWITCH:
                        if (isFromSystem && !isNoAction(longPressAppSwitch)) {
                            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                if (isSecondToken(longPressAppSwitch)) {
                                    triggerNestedAction();
                                }
                                if (repeatCount == 0) handler.postDelayed(appSwitchLongPressTask, longPressDelay);
                            } else {
                                handler.removeCallbacks(appSwitchLongPressTask);
                                if (appSwitchLongPressed) appSwitchLongPressed = false;
                                else if (!keyEvent.isCanceled()) postToHandler(KeyEvent.KEYCODE_APP_SWITCH);
                                if (isSecondToken(longPressAppSwitch)) triggerNamedNestedAction();
                            }
                            param.setResult(-1);
                        }
                        break;
                }
            }
        }
    }
}
