/*
 * Opens interest.db, which SQLiteAssetHelper copies from the app's assets, as a lazily created
 * singleton bound to the application context. With forced upgrade, a higher DATABASE_VERSION
 * replaces the local copy with the asset file, including any rows written to it since.
 */
package ir.obdalia.hafezyar.store;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ir.obdalia.hafezyar.App;

 class InterestDatabase extends SQLiteAssetHelper {
    public final static int DATABASE_VERSION = 1;
    private static InterestDatabase instance;
    public final static String DATABASE_NAME = "interest.db";
    public static String DATABASE_DIR = null;

    private InterestDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    public static InterestDatabase getInstance() {
        if (instance == null) {
            instance = new InterestDatabase(App.getAppContext());
        }
        return instance;
    }
}
