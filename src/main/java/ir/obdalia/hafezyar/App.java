package ir.obdalia.hafezyar;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the database helpers and turns digits into Persian ones.
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Replaces each digit 0-9 with its Persian digit, from U+06F0; every other character stays.
     */
    public static String persianNumbers(String text) {
        StringBuilder persian = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            persian.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return persian.toString();
    }
}
