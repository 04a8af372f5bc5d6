/*
 * Reads rows of the Ayah table in the main database into Ayah objects. The singleton constructor
 * loads every row into the public ayahs list, while each other method runs a fresh query per call:
 * by inclusive juz range, by inclusive page range, by indexQuran, or for the head of a page. Each
 * method opens the readable database through DataManager, walks the cursor once and closes it
 * before returning. Single-row lookups never return null; a miss yields an Ayah with id 0, empty
 * text and zero indices.
 */
package ir.obdalia.hafezyar.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.obdalia.hafezyar.model.Ayah;

import java.util.ArrayList;
import java.util.List;

public class AyahStore {

    /**
     * The full-table read happens here, and the eager instance field runs it at class
     * initialization, so the main database must already be reachable through DataManager then.
     */
    private AyahStore() {

        loadAyahs();
    }

    /**
     * The field below creates the instance during class initialization; this null check builds a
     * new one only if that field is still null.
     */
    public static AyahStore getInstance() {
        if (instance == null)
            instance = new AyahStore();
        return instance;
    }

    private static AyahStore instance = new AyahStore();

    /**
     * Every Ayah row in query order, set once by the constructor; callers all share this one list,
     * so a change made through it is seen everywhere.
     */
    public List<Ayah> ayahs;

    private void loadAyahs() {
        SQLiteDatabase database = DataManager.getInstance().mainDatabase.getReadableDatabase();
        Cursor cursor = database
                .rawQuery(
                        "SELECT id,textOriginal,surahIndex,indexSurah,indexQuran,juzIndex,pageIndex,indexPage FROM Ayah",
                        null);
        List<Ayah> temp = new ArrayList<Ayah>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String textOriginal = cursor.getString(1);
                    int surahIndex = cursor.getInt(2);
                    int indexSurah = cursor.getInt(3);
                    int indexQuran = cursor.getInt(4);
                    int juzIndex = cursor.getInt(5);
                    int pageIndex = cursor.getInt(6);
                    int indexPage=cursor.getInt(7);


                    Ayah ayah = new Ayah(id, textOriginal, surahIndex, indexSurah,
                            indexQuran, juzIndex, pageIndex,indexPage);

                    temp.add(ayah);

                } while (cursor.moveToNext());

                // Assigned only inside the non-empty branch, so an empty table leaves ayahs null
                // rather than holding an empty list.
                ayahs = temp;

            }
        }
        cursor.close();
    }

    /**
     * Returns ayahs whose juzIndex lies in from..to inclusive; for example, from 2 and to 3
     * returns every ayah of juz 2 and juz 3, and from greater than to gives an empty list. Each
     * result carries juzIndex 0 because that column is not selected.
     */
    public List<Ayah> loadAyahsWhere(int from, int to) {
        // The column order here sets the getInt indexes below: pageIndex is column 5 and indexPage
        // is column 6 because juzIndex is absent.
        String sql = "SELECT id,textOriginal,surahIndex,indexSurah,indexQuran,pageIndex,indexPage FROM Ayah WHERE juzIndex >= "
                + from + " and juzIndex <= " + to;
        SQLiteDatabase database = DataManager.getInstance().mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        List<Ayah> temp = new ArrayList<Ayah>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String textOriginal = cursor.getString(1);
                    int surahIndex = cursor.getInt(2);
                    int indexSurah = cursor.getInt(3);
                    int indexQuran = cursor.getInt(4);
                    int pageIndex = cursor.getInt(5);
                    int indexPage = cursor.getInt(6);

                    Ayah ayah = new Ayah(id, textOriginal, surahIndex, indexSurah,
                            indexQuran, 0, pageIndex,indexPage);
                    temp.add(ayah);
                } while (cursor.moveToNext());

            }
        }
        cursor.close();
        return temp;
    }

    /**
     * Works like loadAyahsWhere but filters on pageIndex, again inclusive, and reads juzIndex back
     * as column 7, so every field of the result is filled.
     */
    public List<Ayah> loadAyahsWherePage(int from, int to) {
        String sql = "SELECT id,textOriginal,surahIndex,indexSurah,indexQuran,pageIndex,indexPage,juzIndex FROM Ayah WHERE pageIndex >= "
                + from + " and pageIndex <= " + to;
        SQLiteDatabase database = DataManager.getInstance().mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        List<Ayah> temp = new ArrayList<Ayah>();
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String textOriginal = cursor.getString(1);
                    int surahIndex = cursor.getInt(2);
                    int indexSurah = cursor.getInt(3);
                    int indexQuran = cursor.getInt(4);
                    int pageIndex = cursor.getInt(5);
                    int indexPage = cursor.getInt(6);
                    int juzIndex = cursor.getInt(7);

                    Ayah ayah = new Ayah(id, textOriginal, surahIndex, indexSurah,
                            indexQuran, juzIndex, pageIndex,indexPage);
                    temp.add(ayah);
                } while (cursor.moveToNext());

            }
        }
        cursor.close();
        return temp;
    }

    /**
     * Returns the first row whose indexQuran equals the argument and copies indexQuran from the
     * argument, since that column is not selected; no match gives an Ayah with id 0 and empty
     * text.
     */
    public Ayah AyehByindexQuran(int indexQuran) {
        String sql = "SELECT id,textOriginal,surahIndex,indexSurah,juzIndex,pageIndex,indexPage FROM Ayah WHERE indexQuran="
                + indexQuran;
        SQLiteDatabase database = DataManager.getInstance().mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                String textOriginal = cursor.getString(1);
                int surahIndex = cursor.getInt(2);
                int indexSurah = cursor.getInt(3);
                int juzIndex = cursor.getInt(4);
                int pageIndex = cursor.getInt(5);
                int indexPage = cursor.getInt(6);

                Ayah ayah = new Ayah(id, textOriginal, surahIndex, indexSurah,
                        indexQuran, juzIndex, pageIndex,indexPage);

                // The cursor is closed before the early return, because the shared close below is
                // not reached on this path.
                cursor.close();
                return ayah;
            }
        }
        cursor.close();
        Ayah ayah = new Ayah(0, "", 0, 0, 0, 0, 0,0);
        return ayah;
    }

    // Returns the first ayah of the given page.
    public Ayah AyehByindexQuranHead(int pageIndex) {
        // The head is the row with indexPage 1 on that page, so the Ayah is built with indexPage 1
        // and with the requested pageIndex rather than a value read back.
        String sql = "SELECT id,textOriginal,surahIndex,indexSurah,juzIndex,indexQuran FROM Ayah WHERE pageIndex="
                + pageIndex + " and indexPage=1";
        SQLiteDatabase database = DataManager.getInstance().mainDatabase.getReadableDatabase();
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                String textOriginal = cursor.getString(1);
                int surahIndex = cursor.getInt(2);
                int indexSurah = cursor.getInt(3);
                int juzIndex = cursor.getInt(4);
                int indexQuran = cursor.getInt(5);

                Ayah ayah = new Ayah(id, textOriginal, surahIndex, indexSurah,
                        indexQuran, juzIndex, pageIndex,1);

                cursor.close();
                return ayah;
            }
        }
        cursor.close();
        // A miss returns 0 for pageIndex as well, not the page that was requested.
        Ayah ayah = new Ayah(0, "", 0, 0, 0, 0, 0,0);
        return ayah;
    }


}
