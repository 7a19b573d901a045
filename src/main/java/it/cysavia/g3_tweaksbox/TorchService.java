/*
 * Foreground service that toggles the camera flash in torch mode each time it receives
 * ACTION_TOGGLE_TORCH. onStartCommand routes the toggle to startTorch, which turns the light off
 * when torchOn is set and otherwise opens the camera, takes a wake lock and schedules a ten-minute
 * auto-off. stopTorch releases the timer, wake lock and camera, then always removes the
 * notification and stops the service. torchOn and errorOccurred are static, so every instance in
 * the process shares them.
 */
package it.cysavia.g3_tweaksbox;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.a.a;
import android.util.Log;

public class TorchService extends Service {
    /**
     * Set by a failure in startTorch so its finally block cleans up; cleared again when stopTorch
     * succeeds.
     */
    private static boolean errorOccurred = false;
    public static final String ACTION_TOGGLE_TORCH = a.BKsxszdHEb(new int[0]);
    private static boolean torchOn = false;
    private static final String LOG_TAG = a.BKsxszdHEb(new int[0]);

    private Notification notification;
    private Camera camera;
    private Handler handler;
    private Runnable stopTorchTask = new TorchTimeoutTask(this);
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.torch);
        // Tapping the notification sends the toggle action back to this service, and because the
        // torch is on at that point, the tap turns it off.
        PendingIntent togglePendingIntent = PendingIntent.getService(this, 0, new Intent(ACTION_TOGGLE_TORCH, null, this, TorchService.class), 0);
        this.notification = new Notification.Builder(this).setContentTitle(getResources().getString(R.string.app_name)).setContentText(getResources().getString(R.string.torch_enabled_text)).setSmallIcon(R.drawable.ic_launcher).setLargeIcon(largeIcon).setContentIntent(togglePendingIntent).build();
        this.handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any other start, including a null intent, stops the service without touching the camera,
        // and START_NOT_STICKY keeps the system from restarting it.
        if (intent == null || !ACTION_TOGGLE_TORCH.equals(intent.getAction())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        startTorch();
        // If the process is killed, the system restarts the service and redelivers this toggle
        // intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        stopTorch();
        super.onDestroy();
    }

    /**
     * Synchronized so that two quick toggles cannot both open the camera or both take a wake lock.
     */
    private synchronized void startTorch() {
        if (torchOn) {
            stopTorch();
        } else {
            try {
                PowerManager powerManager = (PowerManager) getSystemService("power");
                if (this.wakeLock == null) {
                    this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOG_TAG);
                    // The 600000 ms timeout equals the auto-off delay, so the lock ends on its own
                    // even if the stop task never runs.
                    this.wakeLock.acquire(600000);
                }
                // Turn the torch off automatically after ten minutes
                this.handler.removeCallbacks(this.stopTorchTask);
                // Any earlier pending stop task is removed first, so only one auto-off is ever
                // scheduled.
                this.handler.postDelayed(this.stopTorchTask, 600000);
                if (this.camera == null) {
                    this.camera = Camera.open();
                }
                synchronized (this.camera) {
                    Camera.Parameters parameters = this.camera.getParameters();
                    parameters.setFlashMode("torch");
                    this.camera.setParameters(parameters);
                    this.camera.startPreview();
                }
                torchOn = true;
                errorOccurred = false;
                startForeground(2, notification);
            } catch (Exception e) {
                errorOccurred = true;
                Log.d(a.BKsxszdHEb(new int[0]), new StringBuilder(String.valueOf(a.BKsxszdHEb(new int[0]))).append(e.toString()).toString());
            } finally {
                // On any failure, stopTorch releases whatever was already acquired and stops the
                // service.
                if (errorOccurred) {
                    stopTorch();
                }
            }
        }
    }

    final void stopTorch() {
        try {
            this.handler.removeCallbacks(this.stopTorchTask);
            // Releasing a lock that is no longer held, for example after its timeout, would throw,
            // so it is released only while held.
            if (!(this.wakeLock == null || !this.wakeLock.isHeld())) {
                this.wakeLock.release();
                this.wakeLock = null;
            }
            if (this.camera != null) {
                synchronized (this.camera) {
                    this.camera.stopPreview();
                    this.camera.release();
                    this.camera = null;
                }
            }
            errorOccurred = false;
            torchOn = false;
        } catch (Exception e) {
            errorOccurred = true;
            Log.d(a.BKsxszdHEb(new int[0]), new StringBuilder(String.valueOf(a.BKsxszdHEb(new int[0]))).append(e.toString()).toString());
        } finally {
            // Runs even when releasing the camera failed, so the notification and the service
            // never outlive a stop.
            stopForeground(true);
            stopSelf();
        }
    }
}
