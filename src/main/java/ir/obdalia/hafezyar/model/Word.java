/*
 * One row of the Word table. WordStore fills indexQuran from the table's ayahIndex column and
 * indexAyah from its own column, and compareTo orders by descending id without ever returning 0.
 */
package ir.obdalia.hafezyar.model;

public class Word implements Comparable<Word> {
    public int id;
    public int indexQuran;
    public String textOriginal;
    public int  indexAyah;


    public Word(int id, int indexQuran, String textOriginal, int indexAyah) {
        this.id = id;
        this.indexQuran = indexQuran;
        this.textOriginal = textOriginal;
        this.indexAyah = indexAyah;
    }

    public int compareTo(Word word) {
        if (this.id < word.id) {
            return 1;
        }
        return -1;
    }
}
