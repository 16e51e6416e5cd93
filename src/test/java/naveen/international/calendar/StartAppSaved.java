package naveen.international.calendar;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (README), a later run in a fresh process: countries are saved, so the launch goes on to home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppSaved extends StartApp {
    @Override
    @Test
    public void start() throws Exception {
        // The flag is committed synchronously before launching, so this start reads the countries
        // as saved and goes on to home.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("s_country", true).commit();
        System.out.println("== next start, countries saved");
        shots = 10;
        follow(launcher());
    }
}
