package events;

import org.joda.time.LocalDate;

import app.events.CalendarWriter;
import app.util.function.ResultSupplier;
import kotlin.Unit;

/**
 * Reads the coming month's events once off the main thread when the home screen starts, so the
 * database is open and its tables are made before the first view reads from it.
 */
public final class PreloadEventsTask implements ResultSupplier<Unit> {
    public final CalendarWriter writer;

    public PreloadEventsTask(CalendarWriter writer) {
        this.writer = writer;
    }

    @Override
    public Unit invoke() {
        LocalDate today = LocalDate.now();
        // Seconds from today's local midnight to the same day next month. Joda clamps to the
        // month's last day when that day is missing, e.g. 31st to 30th.
        writer.getEventsBetween(today.toDateTimeAtStartOfDay().getMillis() / 1000L,
                today.plusMonths(1).toDateTimeAtStartOfDay().getMillis() / 1000L);
        // The events read are discarded; only opening the database matters.
        return Unit.INSTANCE;
    }
}
