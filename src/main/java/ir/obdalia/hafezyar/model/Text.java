/*
 * One row of the translation Text table, a string tied to an ayahIndex; compareTo puts larger ids
 * first and never returns 0.
 */
package ir.obdalia.hafezyar.model;

public class Text implements Comparable<Text> {

    public int id;
    public String text;
    public int ayahIndex;

    public Text(int id, String text, int ayahIndex) {
        this.id = id;
        this.text = text;
        this.ayahIndex = ayahIndex;
    }
    public int compareTo(Text text) {
        if (this.id < text.id) {
            return 1;
        }
        return -1;
    }
}
