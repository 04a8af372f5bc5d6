/*
 * Manages the Star table of the interest database, where each row files an int text value under a
 * title string. Every call reaches the database through DataManager: listing by title, testing
 * whether a text is stored under any title, deleting by text or by title, and inserting a pair.
 * Title values are passed as bound parameters, while the int text value is joined into the SQL
 * string.
 */
package ir.obdalia.hafezyar.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.obdalia.hafezyar.model.Star;

import java.util.ArrayList;
import java.util.List;

public class StarStore {
    private static StarStore instance = new StarStore();

    public static StarStore getInstance() {
        if (instance == null) {
            instance = new StarStore();
        }
        return instance;
    }

    private StarStore() {
    }

    /**
     * Each Star gets the title argument, its text from column 0 and its id from column 1.
     * String.valueOf turns a null title into the string "null", which is then matched literally.
     */
    public List<Star> ReadbyTitel(String titel) {
        String sql = "SELECT text,id FROM Star WHERE title=?";
        SQLiteDatabase database = DataManager.getInstance()
                .interestDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(titel)});
        List<Star> temp = new ArrayList<Star>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(1);
                    int IdQuran = cursor.getInt(0);
                    Star star = new Star(id, IdQuran, titel);
                    temp.add(star);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return temp;
    }

    /**
     * Returns true when the text is stored under any title.
     */
    public boolean search(int text) {
        String sql = "SELECT * FROM Star WHERE text=" + text;
        SQLiteDatabase database = DataManager.getInstance()
                .interestDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Removes this text from every title at once, not from just one.
     */
    public void DELETE(int text) {
        String sql = "DELETE FROM Star WHERE text=" + text;
        DataManager.getInstance().interestDatabase.getWritableDatabase().execSQL(sql);
    }

    public void DELETEByTitle(String title) {
        String sql = "DELETE FROM Star WHERE title=?";
        DataManager.getInstance().interestDatabase.getWritableDatabase().execSQL(sql, new Object[]{String.valueOf(title)});
    }

    /**
     * Does not check for duplicates, so storing the same pair twice leaves two rows and
     * ReadbyTitel then returns both.
     */
    public void wraitstars(String title, int text){
        String sql = "INSERT INTO Star (text, title) Values (" + text + ",?)";
        DataManager.getInstance().interestDatabase.getWritableDatabase().execSQL(sql, new Object[]{String.valueOf(title)});

    }
}
