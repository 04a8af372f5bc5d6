/*
 * One row of the Star table, an int text value filed under a titel string; compareTo puts larger
 * ids first and never returns 0.
 */
package ir.obdalia.hafezyar.model;

public class Star implements Comparable<Star> {
    public int id;
    public int text;
    public String titel;

    public Star(int id, int text, String titel) {
        this.id = id;
        this.text = text;
        this.titel = titel;
    }

    @Override
    public int compareTo(Star star) {
        if (this.id < star.id ) {
            return 1;
        }
        return -1;
    }
}
