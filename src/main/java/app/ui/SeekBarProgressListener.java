/*
 * Forwards each progress value from a SeekBar to the ResultCallback, whether the change came from
 * the user or from code, since fromUser is not checked; the tracking start and stop callbacks only
 * check that the SeekBar is non-null.
 */
package app.ui;

import android.widget.SeekBar;

import app.util.function.ResultCallback;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    @NotNull
    public final ResultCallback callback;

    public SeekBarProgressListener(@NotNull ResultCallback callback) {
        this.callback = callback;
    }

    public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
        this.callback.invoke(progress);
    }

    public void onStartTrackingTouch(@NotNull SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
    }

    public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
        Intrinsics.checkParameterIsNotNull(seekBar, "seekBar");
    }
}
