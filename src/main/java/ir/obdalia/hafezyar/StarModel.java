package ir.obdalia.hafezyar;

/**
 * One row of ListFavorites: the text shown, the category (1 to 6, MainStar's "key_name") and the
 * starred id (MainStar's "key").
 */
public class StarModel {
    public String text;
    public int category;
    public int id;

    public StarModel(String text, int category, int id) {
        this.text = text;
        this.category = category;
        this.id = id;
    }
}
