/*
 * Gives access to the SimilarAyahs table of the main database, where rows sharing a similarityId
 * make one group of related ayah indices. The singleton constructor loads every row into the
 * public similarAyahs list. The lookup methods instead query on each call: by group, by ayahIndex
 * (first match or all matches), or by row id. Each method closes its cursor on every return path,
 * and single-row lookups return a SimilarAyahs of three zeros instead of null on a miss.
 */
package ir.obdalia.hafezyar.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.obdalia.hafezyar.model.SimilarAyahs;

import java.util.ArrayList;
import java.util.List;

public class SimilarAyahsStore {


    /**
     * Building the singleton reads the whole table, and the eager instance field makes this happen
     * when the class is first initialized.
     */
    private SimilarAyahsStore() {

        loadTexts();
    }

    public static SimilarAyahsStore getInstance() {
        if (instance == null)
            instance = new SimilarAyahsStore();
        return instance;
    }

    private static SimilarAyahsStore instance = new SimilarAyahsStore();

    /**
     * Left null when the table is empty, since it is assigned only after at least one row has been
     * read.
     */
    public List<SimilarAyahs> similarAyahs;

    private void loadTexts() {
        SQLiteDatabase database = DataManager.getInstance().mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT id,similarityId,ayahIndex FROM SimilarAyahs", null);
        List<SimilarAyahs> temp = new ArrayList<SimilarAyahs>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int similarityId = cursor.getInt(1);
                    int ayahIndex = cursor.getInt(2);
                    SimilarAyahs text = new SimilarAyahs(id, similarityId, ayahIndex);
                    temp.add(text);
                } while (cursor.moveToNext());

                similarAyahs = temp;

            }
        }
        cursor.close();
    }

    /**
     * Lists every member of group Id. For example, if ayahIndex 10 and 20 both carry similarityId
     * 5, loadsimilarityId(5) returns two entries holding those indices. The similarityId comes
     * from the argument, not from the row.
     */
    public List<SimilarAyahs> loadsimilarityId(int Id) {
        String sql = "SELECT id,ayahIndex FROM SimilarAyahs WHERE similarityId=" + Id;
        SQLiteDatabase database = DataManager.getInstance()
                .mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);

        List<SimilarAyahs> temp = new ArrayList<SimilarAyahs>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    int ayahIndex = cursor.getInt(1);

                    SimilarAyahs ayahs = new SimilarAyahs(id, Id, ayahIndex);

                    temp.add(ayahs);

                } while (cursor.moveToNext());

            }
        }
        cursor.close();
        return temp;
    }

    /**
     * Only the first match is used. For an ayah listed in several groups, loadayahIndexAll returns
     * them all.
     */
    public SimilarAyahs loadayahIndex(int ayahIndex) {
        String sql = "SELECT id,similarityId FROM SimilarAyahs WHERE ayahIndex=" + ayahIndex;
        SQLiteDatabase database = DataManager.getInstance()
                .mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);


        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int similarityId = cursor.getInt(1);
                int id = cursor.getInt(0);
                SimilarAyahs ayahs = new SimilarAyahs(id, similarityId, ayahIndex);

                cursor.close();
                return ayahs;

            }
        }
        cursor.close();

        // A miss returns a SimilarAyahs of three zeros, dropping the requested ayahIndex.
        SimilarAyahs ayah = new SimilarAyahs(0, 0, 0);
        return ayah;
    }

    /**
     * Returns one entry for each group row that lists this ayahIndex, taking ayahIndex from the
     * argument; an ayah in no group gives an empty list. Each returned similarityId can then be
     * passed to loadsimilarityId to reach the other members of that group.
     */
    public List<SimilarAyahs> loadayahIndexAll(int ayahIndex) {
        String sql = "SELECT id,similarityId FROM SimilarAyahs WHERE ayahIndex=" + ayahIndex;
        SQLiteDatabase database = DataManager.getInstance()
                .mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);

        List<SimilarAyahs> temp = new ArrayList<SimilarAyahs>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int similarityId = cursor.getInt(1);
                    int id = cursor.getInt(0);
                    SimilarAyahs ayahs = new SimilarAyahs(id, similarityId, ayahIndex);


                    temp.add(ayahs);

                } while (cursor.moveToNext());


            }
        }
        cursor.close();
        return temp;
    }

    /**
     * Looks up a single row by its own id and keeps Id in the result; a missing id yields three
     * zeros, so the returned id then differs from the argument.
     */
    public SimilarAyahs loadayahId(int Id) {
        String sql = "SELECT ayahIndex,similarityId FROM SimilarAyahs WHERE id=" + Id;
        SQLiteDatabase database = DataManager.getInstance()
                .mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);


        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int similarityId = cursor.getInt(1);
                int ayahIndex = cursor.getInt(0);
                SimilarAyahs ayahs = new SimilarAyahs(Id, similarityId, ayahIndex);

                cursor.close();
                return ayahs;

            }
        }
        cursor.close();

        SimilarAyahs ayah = new SimilarAyahs(0, 0, 0);
        return ayah;
    }

}
