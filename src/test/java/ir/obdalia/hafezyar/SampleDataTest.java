package ir.obdalia.hafezyar;

import ir.obdalia.hafezyar.store.KnowledgeStore;
import ir.obdalia.hafezyar.store.StarStore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs on the bundled sample data. The stores' database helpers are static and stay open from one
 * test to the next, so each test starts by emptying the stars and the knowledge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SampleDataTest {
    @Before
    public void emptyStarsAndKnowledge() {
        for (String title : new String[]{"Word", "Text", "Adress", "Head", "theEnd", "SimilarAyahs"}) {
            StarStore.getInstance().DELETEByTitle(title);
        }
        for (int type = 1; type <= 6; type++) {
            KnowledgeStore.getInstance().DELETEByType(type);
        }
    }
}
