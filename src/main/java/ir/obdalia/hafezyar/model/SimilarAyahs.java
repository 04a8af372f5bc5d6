/*
 * One row of the SimilarAyahs table, linking an ayahIndex to a similarityId so that rows sharing a
 * similarityId form one group; compareTo sorts by descending id.
 */
package ir.obdalia.hafezyar.model;

public class SimilarAyahs implements Comparable<SimilarAyahs> {
    public int id;
    public int similarityId;
    public int ayahIndex;


    public SimilarAyahs(int id, int similarityId, int ayahIndex) {
        this.id = id;
        this.similarityId = similarityId;
        this.ayahIndex = ayahIndex;
    }

   @Override
   public int compareTo(SimilarAyahs ayahs) {
       if (this.id < ayahs.id) {
           return 1;
       }
       return -1;
   }
}
