/*
 * Looks up rows of the Word table in the main database by word id, by ayahIndex, or by exact text
 * match. Every method stores the table's ayahIndex column in Word.indexQuran. Single lookups
 * return a Word with id 0 and empty text on a miss, and search also keeps its last non-empty
 * result in the package-visible all list. The singleton is created eagerly and holds no database
 * state between calls.
 */
package ir.obdalia.hafezyar.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.obdalia.hafezyar.model.Word;

import java.util.ArrayList;
import java.util.List;

public class WordStore {
    private static WordStore instance = new WordStore();

    public static WordStore getInstance() {
        if (instance == null) {
            instance = new WordStore();
        }
        return instance;
    }

    /**
     * Replaced only by a search that finds at least one row, so a search with no match leaves the
     * earlier results in place.
     */
    List<Word> all = new ArrayList<Word>();


    /**
     * Fills indexQuran from the row's ayahIndex column and copies the id argument into the result;
     * a miss gives id 0.
     */
    public Word WordById(int id) {
        String sql = "SELECT textOriginal,ayahIndex,indexAyah FROM Word WHERE id=" + id;
        SQLiteDatabase database = DataManager.getInstance()
                .mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String text = cursor.getString(0);
                int ayahIndex = cursor.getInt(1);
                int indexAyah = cursor.getInt(2);
                Word word = new Word(id, ayahIndex, text, indexAyah);

                cursor.close();
                return word;
            }
        }
        cursor.close();

        Word word1 = new Word(0, 0, "", 0);
        return word1;
    }

    /**
     * Returns the first word whose ayahIndex matches; with no ORDER BY, which word of that ayah
     * comes first is left to SQLite's row order.
     */
    public Word AyahIndex(int indexIndex) {
        String sql = "SELECT id,textOriginal,indexAyah FROM Word WHERE ayahIndex=" + indexIndex;
        SQLiteDatabase database = DataManager.getInstance()
                .mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String text = cursor.getString(1);
                int id = cursor.getInt(0);
                int indexAyah = cursor.getInt(2);
                Word word = new Word(id, indexIndex, text, indexAyah);

                cursor.close();
                return word;
            }
        }
        cursor.close();
        Word word1 = new Word(0, 0, "", 0);
        return word1;
    }

    /**
     * Matches textOriginal exactly through a bound parameter, so partial or differently cased text
     * finds nothing; the query string itself becomes each Word's text.
     */
    public  List<Word> search(String query) {
        List<Word> temp = new ArrayList<Word>();
        String sql = "SELECT id,ayahIndex,indexAyah FROM Word WHERE textOriginal=?";
        Cursor cursor = null;
        // The finally block closes the cursor even if the query or a read throws; the cursor is
        // still null there only when rawQuery never returned.
        try {
            SQLiteDatabase database = DataManager.getInstance().mainDatabase.getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{String.valueOf(query)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        int id = cursor.getInt(0);
                        int indexQuran = cursor.getInt(1);
                        int indexAyah = cursor.getInt(2);
                        Word word = new Word(id, indexQuran, query, indexAyah);

                        temp.add(word);
                    } while (cursor.moveToNext());

                    all = temp;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return temp;
    }
}
