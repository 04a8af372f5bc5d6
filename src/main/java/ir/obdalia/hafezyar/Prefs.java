/*
 * Opens a preference screen and reads keys from the default shared preferences, each with a
 * fallback. From, until, Fromjoze and untiljoze fall back to 1, 30, 1 and 30. Frompage and
 * untilpage fall back to 1 and 604, kind to 1, lunchcant and lunchcant2 to 0, and delet1 to delet6
 * to true.
 */
package ir.obdalia.hafezyar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Prefs extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.getInt("From", 1);
        prefs.getInt("until", 30);
        prefs.getInt("Fromjoze", 1);
        prefs.getInt("untiljoze", 30);
        prefs.getInt("Frompage", 1);
        prefs.getInt("untilpage", 604);
        prefs.getInt("kind", 1);
        prefs.getInt("lunchcant", 0);
        prefs.getInt("lunchcant2", 0);
        prefs.getBoolean("delet1", true);
        prefs.getBoolean("delet2", true);
        prefs.getBoolean("delet3", true);
        prefs.getBoolean("delet4", true);
        prefs.getBoolean("delet5", true);
        prefs.getBoolean("delet6", true);
    }
}
