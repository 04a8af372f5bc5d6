/*
 * Reads and writes the Knowledge table of the interest database, where each row pairs a type code
 * with an idQuran value. Every method reaches the database through DataManager on each call, and
 * the store keeps no state besides the singleton. ReadbyType lists the rows of one type, Readbyid
 * tests whether an idQuran appears under any type, writeKnowledge adds one row, and DELETEByType
 * clears a whole type.
 */
package ir.obdalia.hafezyar.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.obdalia.hafezyar.model.Knowledge;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeStore {
    private static KnowledgeStore instance = new KnowledgeStore();

    public static KnowledgeStore getInstance() {
        if (instance == null) {
            instance = new KnowledgeStore();
        }
        return instance;
    }

    private KnowledgeStore() {
    }

    /**
     * Each Knowledge is built with the requested type, since only id and idQuran are selected; no
     * matching rows gives an empty list.
     */
    public List<Knowledge> ReadbyType(int type) {
        String sql = "SELECT id,idQuran FROM Knowledge WHERE type=" + type;
        SQLiteDatabase database = DataManager.getInstance()
                .interestDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        List<Knowledge> temp = new ArrayList<Knowledge>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int idQuran = cursor.getInt(1);
                    Knowledge knowledge = new Knowledge(id, type, idQuran);
                    temp.add(knowledge);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return temp;
    }

    /**
     * Returns true when at least one row of any type has this idQuran; the type column is fetched
     * but never read.
     */
    public boolean Readbyid(int idQuran) {
        String sql = "SELECT id,type FROM Knowledge WHERE idQuran=" + idQuran;
        SQLiteDatabase database = DataManager.getInstance()
                .interestDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

        /**
         * Adds a row even when the same type and idQuran pair already exists, so duplicates can
         * build up. No id is passed, so the table definition decides it.
         */
        public void writeKnowledge(int type, int idQuran){
            String sql = "INSERT INTO Knowledge (type, idQuran) Values (" + type + ",\"" + idQuran + "\")";
            DataManager.getInstance().interestDatabase.getWritableDatabase().execSQL(sql);

        }

    /**
     * Removes every row of this type; rows of other types with the same idQuran stay, so Readbyid
     * can still return true afterwards.
     */
    public void DELETEByType(int type){
        String sql = "DELETE FROM Knowledge WHERE type=" + type;
        DataManager.getInstance().interestDatabase.getWritableDatabase().execSQL(sql);
        }
}
