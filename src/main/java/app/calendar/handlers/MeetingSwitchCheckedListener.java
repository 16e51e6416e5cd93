/*
 * Forwards every check change of the meeting-details switch to the activity's onSwitchToggled,
 * passing only the new checked state.
 */
package app.calendar.handlers;

import android.widget.CompoundButton;

import naveen.international.calendar.All_Act.Cal_Meet_Details_Act;

public final class MeetingSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Cal_Meet_Details_Act activity;

    public MeetingSwitchCheckedListener(Cal_Meet_Details_Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        activity.onSwitchToggled(z);
    }
}
