package it.cysavia.g3_tweaksbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class TorchServiceTest {

    private static Camera cameraOf(TorchService service) throws Exception {
        Field field = TorchService.class.getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(service);
    }

    @Test
    public void toggleIntentsAndTimeoutSwitchTheTorch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        assertTrue(pm.getServiceInfo(new ComponentName(context, TorchService.class), 0).exported);
        assertTrue(Arrays.asList(pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WAKE_LOCK)));
        // started as HookEntry and SystemHooks start it
        Intent toggle = new Intent(context, TorchService.class);
        toggle.setAction(TorchService.ACTION_TOGGLE_TORCH);
        ServiceController<TorchService> controller = Robolectric.buildService(TorchService.class, toggle).create().startCommand(0, 1);
        TorchService service = controller.get();
        Camera camera = cameraOf(service);
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(context.getString(R.string.torch_enabled_text), notification.extras.getString(Notification.EXTRA_TEXT));

        // the second toggle comes from a tap on the notification
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(toggle.getComponent(), tap.getComponent());
        controller.withIntent(tap).startCommand(0, 2);
        assertTrue(shadowOf(camera).isReleased());
        assertNull(cameraOf(service));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(service).isForegroundStopped());

        controller.withIntent(toggle).startCommand(0, 3);
        camera = cameraOf(service);
        assertEquals("torch", camera.getParameters().getFlashMode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertFalse(shadowOf(camera).isReleased());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
