/*
 * Opens makarem.db from the app's assets through SQLiteAssetHelper as a singleton created on the
 * first getInstance, using the application context. With forced upgrade, a higher DATABASE_VERSION
 * replaces the local copy with the asset file instead of running an upgrade step.
 */
package ir.obdalia.hafezyar.store;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import ir.obdalia.hafezyar.App;

 class TranslationDatabase extends SQLiteAssetHelper {

    public final static int DATABASE_VERSION = 1;
    private static TranslationDatabase instance;
    public final static String DATABASE_NAME = "makarem.db";
    public static String DATABASE_DIR = null;

    private TranslationDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }

    public static TranslationDatabase getInstance() {
        if (instance == null) {
            instance = new TranslationDatabase(App.getAppContext());
        }
        return instance;
    }
}
