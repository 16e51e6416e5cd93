/*
 * Zero-argument Kotlin function bound to the customization activity. Invoking it records true
 * under the app-icon customization warning key in the app preferences and only then calls the
 * activity's B method. ShowDialogCallback writes the same key, so either path sets the same flag.
 */
package app.customization.callbacks;

import com.simplemobiletools.commons.activities.CustomizationActivity;

import kotlin.Unit;

import app.util.function.ResultSupplier;

import kotlin.jvm.internal.Lambda;

import storage.PrefsWriter;

import utils.ToastUtils;

public final class ShowWarningCallback extends Lambda implements ResultSupplier {
    public final CustomizationActivity activity;

    @Override
    public final Object invoke() {
        PrefsWriter.putBoolean(ToastUtils.getAppPrefs(this.activity).prefs, "was_app_icon_customization_warning_shown", true);
        this.activity.B();
        return Unit.INSTANCE;
    }

    public ShowWarningCallback(CustomizationActivity activity) {
        super(0);
        this.activity = activity;
    }
}
