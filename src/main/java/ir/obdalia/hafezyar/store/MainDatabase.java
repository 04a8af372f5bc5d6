/*
 * Opens Quran.db from the app's assets through SQLiteAssetHelper as a lazily built singleton on
 * the application context. It is at version 2 with forced upgrade, so a device holding version 1
 * gets its copy replaced by the asset file.
 */
package ir.obdalia.hafezyar.store;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ir.obdalia.hafezyar.App;

class MainDatabase extends SQLiteAssetHelper {

    public final static int DATABASE_VERSION = 2;
    public final static String DATABASE_NAME = "Quran.db";
    public static String DATABASE_DIR = null;

    private MainDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    private static MainDatabase instance;

    public static MainDatabase getInstance() {
        if (instance == null) {
            instance = new MainDatabase(App.getAppContext());
        }
        return instance;
    }

}
