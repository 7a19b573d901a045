/*
 * Drives HookEntry's callbacks through XposedBridge.handleHookedMethod under Robolectric and
 * checks their effects. The tests check whether a hooked body runs or a dialog replaces it, and
 * how the connection exchanges one message with a handler acting as the service and then unbinds.
 * They also check that initHooks looks up classes only when its option is saved on.
 */
package it.cysavia.g3_tweaksbox.hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.WindowManager;

import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.XposedHelpers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HookEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Requests recorded by earlier tests would otherwise be counted by the last test's final
        // assertion.
        XposedBridge.clearRequests();
    }

    @Test
    public void rebootItemShowsTheRebootChoicesInsteadOfRebootingOnceTheMenuHasAContext() throws Throwable {
        final boolean[] rebooted = {false};
        Method onPress = Thread.class.getMethod("run");
        XposedBridge.hookMethod(onPress, new ClassHook(Object.class));

        // With no context the hook lets the original body run and shows nothing.
        HookEntry.context = null;
        XposedBridge.handleHookedMethod(onPress, new Thread(() -> rebooted[0] = true), new Object[0]);
        assertTrue(rebooted[0]);
        assertNull(ShadowDialog.getLatestDialog());

        rebooted[0] = false;
        // With a context set, the body is skipped and a dialog is shown instead.
        HookEntry.context = app;
        XposedBridge.handleHookedMethod(onPress, new Thread(() -> rebooted[0] = true), new Object[0]);
        assertFalse(rebooted[0]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG, dialog.getWindow().getAttributes().type);
        // Four list entries, with the first preselected.
        assertEquals(4, dialog.getListView().getCount());
        assertEquals(0, dialog.getListView().getCheckedItemPosition());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper so the dismissal posted by the click is processed before checking.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void screenshotConnectionAsksTheServiceOnceAndUnbindsOnItsReply() {
        final List<Integer> asked = new ArrayList<>();
        // Plays the service: records each message's what and replies once to its replyTo
        // messenger.
        Handler screenshotService = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                asked.add(msg.what);
                try {
                    msg.replyTo.send(Message.obtain());
                } catch (RemoteException e) {
                    throw new AssertionError(e);
                }
            }
        };
        TorchServiceConnection connection = new TorchServiceConnection();
        HookEntry.context = app;
        // The test expects the connection to clear HookEntry.serviceConnection, so it is set
        // first.
        HookEntry.handler = new Handler(Looper.getMainLooper());
        HookEntry.serviceConnection = connection;

        connection.onServiceConnected(null, new Messenger(screenshotService).getBinder());
        // Advances the main looper by a second so queued and delayed messages are delivered.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Exactly one message, with what equal to 1, reached the service.
        assertEquals(List.of(1), asked);
        assertNull(HookEntry.serviceConnection);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    }

    @Test
    public void initHooksLooksUpTheRebootMenuOnlyWhenItsOptionIsOn() {
        // With nothing saved, initHooks must return without a lookup; any error here fails the
        // test.
        HookEntry.initHooks(ModulePrefs.of(e -> { }), app.getClassLoader());

        try {
            HookEntry.initHooks(ModulePrefs.of(e -> e.putBoolean("35.27.2.9.46.9.62.6.19.32.13.11.2.17.32.54.30.0.49.16.17.6.39.2.20", true)), app.getClassLoader());
            fail();
        } catch (XposedHelpers.ClassNotFoundError e) {
            // the menu's and the reboot call's classes have hidden names: nothing is found, so nothing is hooked
            assertEquals("", e.getMessage());
        }
        // The lookup failed before any hook was requested.
        assertTrue(XposedBridge.requests().isEmpty());
    }
}
