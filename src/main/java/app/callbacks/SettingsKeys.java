package app.callbacks;

import app.util.function.ResultSupplier;
import kotlin.Unit;

/** The do-nothing completion handed to a sync whose caller needs no report (Cal_BootComple_Receiver). */
public final class SettingsKeys implements ResultSupplier<Unit> {
    /**
     * Stateless, so one shared instance serves every sync that needs no report.
     */
    public static final SettingsKeys INSTANCE = new SettingsKeys();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
