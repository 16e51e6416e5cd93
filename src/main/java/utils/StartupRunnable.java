package utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import java.io.File;

import app.util.function.ResultSupplier;
import kotlin.Unit;

/**
 * Start-up work of the home screen, run off the main thread: records the removable storage root
 * (the part before /Android/data of the second external files dir), or "" when there is none.
 */
public final class StartupRunnable implements ResultSupplier<Unit> {
    public final Activity activity;

    public StartupRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        String sdCardPath = "";
        // Entry 0 is the primary volume, later ones removable volumes; an entry is null while its
        // volume is not mounted.
        File[] dirs = ContextCompat.getExternalFilesDirs(activity, null);
        if (dirs.length > 1 && dirs[1] != null) {
            String path = dirs[1].getAbsolutePath();
            // e.g. /storage/sdcard1/Android/data/<package>/files gives /storage/sdcard1.
            sdCardPath = path.substring(0, path.indexOf("/Android/data"));
        }
        // Written on every start, so the value turns back to "" once the card is gone.
        ToastUtils.getAppPrefs(activity).prefs.edit().putString("sd_card_path", sdCardPath).apply();
        return Unit.INSTANCE;
    }
}
