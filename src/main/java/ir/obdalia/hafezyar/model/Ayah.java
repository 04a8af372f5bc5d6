/*
 * One row of the Ayah table held in public mutable fields. Instances are built by AyahStore and
 * ordered from the highest id to the lowest.
 */
package ir.obdalia.hafezyar.model;

public class Ayah implements Comparable<Ayah> {

    public int id;
    public String text;
    public int surahIndex;
    public int indexSurah;
    public int indexQuran;
    public int juzIndex;
    public int pageIndex;
    public int indexPage;

    public Ayah(int id, String text, int surahIndex, int indexSurah, int indexQuran, int juzIndex,
                int pageIndex,int indexPage) {
        this.id = id;
        this.text = text;
        this.surahIndex = surahIndex;
        this.indexSurah = indexSurah;
        this.indexQuran = indexQuran;
        this.juzIndex = juzIndex;
        this.pageIndex = pageIndex;
        this.indexPage = indexPage;
    }
    /**
     * Returns 1 when this id is smaller and -1 otherwise, so a sort puts larger ids first. An
     * equal id also yields -1, so this method never returns 0.
     */
    public int compareTo(Ayah ayah) {
            if (this.id < ayah.id) {
                return 1;
            }
        return -1;
    }

}
