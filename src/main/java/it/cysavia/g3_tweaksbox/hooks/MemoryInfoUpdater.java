/*
 * Refreshes a RAM usage bar whose parts live in RamBarModule's static fields. It reads memory
 * figures and shows the used and available sizes in two text views. It then sets the bar's filled
 * fraction, and does nothing while the bar is missing or GONE.
 */
package it.cysavia.g3_tweaksbox.hooks;

import android.app.ActivityManager;
import android.text.format.Formatter;
import android.view.View;

final class MemoryInfoUpdater implements Runnable {
    @Override
    public final void run() {
        if(RamBarModule.ramBar == null) {
            return;
        }

        if(RamBarModule.ramBar.getVisibility() == View.GONE) {
            return;
        }

        RamBarModule.activityManager = ((ActivityManager)RamBarModule.context.getSystemService("activity"));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        RamBarModule.activityManager.getMemoryInfo(memoryInfo);
        RamBarModule.memInfoReader.readMemInfo();
        long available = RamBarModule.memInfoReader.getFreeSize();
        long cached = RamBarModule.memInfoReader.getCachedSize();
        // Cached memory counts as available: 500 MB free plus 700 MB cached gives 1200 MB
        // available.
        available += cached;
        long total = RamBarModule.memInfoReader.getTotalSize();
        RamBarModule.foregroundText.setText(Formatter.formatShortFileSize(RamBarModule.context, total - available));
        RamBarModule.backgroundText.setText(Formatter.formatShortFileSize(RamBarModule.context, available));
        float totalFloat = ((float)total);
        // With 3000 MB total and 1200 MB available, the bar fills to 1800 / 3000 = 0.6, while a
        // zero total gives 0 / 0 and so NaN.
        RamBarModule.ramBar.setFraction((totalFloat - available) / totalFloat);
    }
}
