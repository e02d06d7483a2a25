/*
 * Base for services whose work must finish while the CPU is kept awake. A receiver calls
 * acquireWakeLock before starting the service, and onHandleIntent releases the same lock after
 * handleWork returns or throws. The lock is one process-wide static, created lazily under
 * synchronization. onHandleIntent is final, so subclasses can only supply handleWork.
 */
package net.brirerel.asiangame.reminder;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakefulIntentService extends IntentService {

    /**
     * Static, so the receiver and the service, which are separate objects, both reach the same
     * lock.
     */
    private static PowerManager.WakeLock wakeLock;



    public WakefulIntentService(String name) {
        super(name);
    }

    public static void acquireWakeLock(Context context) {
        getWakeLock(context).acquire();
    }

    private static synchronized PowerManager.WakeLock getWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "net.brirerel.brasilfixtures.reminder.Static");
            // With reference counting, each acquire needs its own release. Several alarms waiting
            // in the queue each hold a count, and the lock is let go only after the last one is
            // handled.
            wakeLock.setReferenceCounted(true);
        }
        return wakeLock;
    }

    abstract void handleWork(Intent intent);

    @Override
    protected final void onHandleIntent(Intent intent) {
        try {
            handleWork(intent);
        } finally {
            // Runs in finally so the count drops even when handleWork throws.
            getWakeLock(this).release();
        }
    }
}
