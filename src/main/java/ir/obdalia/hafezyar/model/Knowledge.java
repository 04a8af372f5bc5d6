/*
 * One row of the Knowledge table, pairing a type code with an idQuran value; compareTo puts larger
 * ids first and never returns 0.
 */
package ir.obdalia.hafezyar.model;

public class Knowledge implements Comparable<Knowledge> {
    public int id;
    public int type;
    public int idQuran;
    public Knowledge(int id, int type, int idQuran) {
        this.id = id;
        this.type = type;
        this.idQuran = idQuran;
    }

    public int compareTo(Knowledge knowledge) {
        if (this.id < knowledge.id ) {
            return 1;
        }
        return -1;
    }
}
