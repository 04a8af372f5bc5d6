/*
 * Loads the whole Text table of the translation database into the public texts list once, when the
 * singleton is created during class initialization. Each Text keeps its id, its string and the
 * ayahIndex it belongs to; texts stays null if the table is empty.
 */
package ir.obdalia.hafezyar.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.obdalia.hafezyar.model.Text;

import java.util.ArrayList;
import java.util.List;

public class TextStore {

    private TextStore() {

        loadTexts();
    }

    public static TextStore getInstance() {
        if (instance == null)
            instance = new TextStore();
        return instance;
    }

    private static TextStore instance = new TextStore();

    public List<Text> texts;

    private void loadTexts() {
        SQLiteDatabase database = DataManager.getInstance().translationDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT id,ayahIndex,text FROM Text", null);
        List<Text> temp = new ArrayList<Text>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    // text is read from column 2 and ayahIndex from column 1, following the SELECT
                    // order of id, ayahIndex, text.
                    String text = cursor.getString(2);
                    int ayahIndex = cursor.getInt(1);
                    Text text1 = new Text(id, text, ayahIndex);
                    temp.add(text1);
                } while (cursor.moveToNext());

                texts = temp;

            }
        }
        cursor.close();
    }
}
