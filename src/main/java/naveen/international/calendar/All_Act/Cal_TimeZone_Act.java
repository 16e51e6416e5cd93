package naveen.international.calendar.All_Act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import naveen.international.calendar.R;

/**
 * Lists the device's time-zone ids with the one given in "current_time_zone" checked; a tap returns the
 * chosen id as "time_zone" to the caller (Cal_Meet_Details_Act asks under request code 1).
 */
public class Cal_TimeZone_Act extends AppCompatActivity {
    /**
     * A missing or unknown "current_time_zone" makes indexOf return -1, so nothing is checked and
     * the list stays at the top.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_zone);
        final List<String> ids = Arrays.asList(TimeZone.getAvailableIDs());
        ListView timeZoneList = findViewById(R.id.time_zone_list);
        timeZoneList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, ids));
        int current = ids.indexOf(getIntent().getStringExtra("current_time_zone"));
        if (current >= 0) {
            timeZoneList.setItemChecked(current, true);
            timeZoneList.setSelection(current);
        }
        timeZoneList.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter was built from ids, so a row's position is its index in that list.
            setResult(RESULT_OK, new Intent().putExtra("time_zone", ids.get(position)));
            finish();
        });
    }
}
