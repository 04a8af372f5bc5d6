package ir.obdalia.hafezyar.store;

/**
 * Hands the stores the three databases: the Quran text, the user's stars and knowledge, and the
 * translation.
 */
public class DataManager {
    private static DataManager instance;

    public MainDatabase mainDatabase = MainDatabase.getInstance();
    public InterestDatabase interestDatabase = InterestDatabase.getInstance();
    public TranslationDatabase translationDatabase = TranslationDatabase.getInstance();

    private DataManager() {
    }

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }
}
