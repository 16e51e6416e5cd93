package naveen.international.calendar.All_Act;

import app.util.function.ResultSupplier;
import calendar.events.CalendarSettings;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * The snooze screen's choice, run in the background: stores the picked minutes as the snooze time,
 * re-arms the reminder of the screen's event (extra event_id) that many minutes from now, then
 * closes the screen.
 */
public final class SetEventDurationAction extends Lambda implements ResultSupplier {
    public final Cal_Alarm_Act.IntCallback owner;
    public final Integer minutes;

    public SetEventDurationAction(Cal_Alarm_Act.IntCallback owner, Integer minutes) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.owner = owner;
        this.minutes = minutes;
    }

    @Override
    public Object invoke() {
        Cal_Alarm_Act activity = owner.activity;
        CalendarSettings.getSettings(activity).setSnoozeTime(minutes);
        // A missing extra gives 0.
        long eventId = activity.getIntent().getLongExtra("event_id", 0L);
        CalendarSettings.rescheduleReminder(activity, CalendarSettings.getEventsDb(activity).getEventById(eventId), minutes);
        // Finishing touches the activity, so it is posted back to the UI thread from the
        // background.
        activity.runOnUiThread(() -> activity.new FinishActivityAction().invoke());
        return Unit.INSTANCE;
    }
}
