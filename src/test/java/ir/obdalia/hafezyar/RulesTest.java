/*
 * Pins down the rules under the screens by calling Main2Activity, MainStar and ListFavorites
 * methods and the stores directly. The quiz and favourites setups come from JobsTest's helpers.
 * Several tests seed KnowledgeStore or StarStore first to force a draw; for example, knowing ayah
 * 59 means ids 59 and 60 can only ask 60. The store tests check that records read back per title
 * or type in insertion order and that each delete reaches only what it should. The last test
 * checks that every store query closes its cursor.
 */
package ir.obdalia.hafezyar;

import static ir.obdalia.hafezyar.JobsTest.FINISHED;
import static ir.obdalia.hafezyar.JobsTest.answerDialog;
import static ir.obdalia.hafezyar.JobsTest.answers;
import static ir.obdalia.hafezyar.JobsTest.favorites;
import static ir.obdalia.hafezyar.JobsTest.quiz;
import static ir.obdalia.hafezyar.JobsTest.review;
import static ir.obdalia.hafezyar.JobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import ir.obdalia.hafezyar.model.Knowledge;
import ir.obdalia.hafezyar.model.Star;
import ir.obdalia.hafezyar.store.AyahStore;
import ir.obdalia.hafezyar.store.KnowledgeStore;
import ir.obdalia.hafezyar.store.SimilarAyahsStore;
import ir.obdalia.hafezyar.store.StarStore;
import ir.obdalia.hafezyar.store.WordStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

/**
 * The rules the quizzes and the favourites rest on, and the slips mended in them.
 */
public class RulesTest extends SampleDataTest {

    @Test
    public void translationAskedForAyahNIsAyahNs() {
        Main2Activity q = quiz(2, "604", "604", R.id.BtMeaning);
        KnowledgeStore.getInstance().writeKnowledge(2, 59);
        // With 59 known, gettext over ids 59 and 60 must ask 60 and show ayah 60's own
        // translation.
        assertEquals(60, q.gettext(AyahStore.getInstance().ayahs.subList(58, 60)));
        assertEquals("از جنیان و از مردمان", q.textView.getText().toString());
        q.show.performClick();
        // Show lists ayah 60 with its surah name and its ayah number in Persian digits.
        assertEquals("[من الجنة والناس\nناس ۶]", answers(q.answer).toString());

        // A Text star on 60 shows the same translation in the favourites row and again in
        // MainStar.
        StarStore.getInstance().wraitstars("Text", 60);
        ListFavorites list = favorites(2);
        assertEquals("از جنیان و از مردمان", ((TextView) row(list, 0).itemView.findViewById(R.id.starText)).getText().toString());
        row(list, 0).itemView.performClick();
        MainStar star = JobsTest.opened(list, MainStar.class);
        assertEquals("از جنیان و از مردمان", star.question.getText().toString());
        assertEquals("[من الجنة والناس\nناس ۶]", answers(star.answer).toString());
    }

    @Test
    public void wordQuizRestartedFromItsFinishGoesOnPastNext() {
        // With delet1 stored as false, the word quiz over juz 30 opens straight on the finished
        // screen, as the next assert checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", 0).edit().putBoolean("delet1", false).commit();
        Main2Activity q = quiz(1, "30", "30", R.id.BtWord);
        assertEquals("[" + FINISHED + "]", answers(q.answer).toString());
        q.show.performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(q.textView.getText().toString().isEmpty());
        // After the restart, Next must still show the word of the new questionId.
        q.next.performClick();
        assertEquals(WordStore.getInstance().WordById(q.questionId).textOriginal, q.textView.getText().toString());
    }

    @Test
    public void knowAfterASkippedFirstWordStoresTheWordShown() {
        // Built without an Intent, so the range comes from prefs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.BtWord).performClick();
        Intent intent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        Main2Activity q = null;
        // The first draw is skipped when its word is found 6 or more times (skippedWords then holds it).
        for (int i = 0; i < 500 && (q == null || q.skippedWords.isEmpty()); i++) {
            q = JobsTest.start(Main2Activity.class, intent);
        }
        // The loop began with q null, so at least one start happened; it stopped at the first
        // start with a skipped word, or after 500 tries.
        int shown = q.questionId;
        assertFalse(q.skippedWords.isEmpty());
        // The word shown is none of the skipped ones, and Know stores the id shown rather than a
        // skipped one.
        assertFalse(q.skippedWords.contains(shown));
        assertEquals(WordStore.getInstance().WordById(shown).textOriginal, q.textView.getText().toString());
        q.know.performClick();
        assertEquals(1, KnowledgeStore.getInstance().ReadbyType(1).size());
        assertTrue(KnowledgeStore.getInstance().Readbyid(shown));
    }

    @Test
    public void lastPageHeadListsItsAyahs() {
        // Knowing 603 leaves 604 as the only head question of the range.
        KnowledgeStore.getInstance().writeKnowledge(4, 603);
        Main2Activity q = quiz(2, "603", "604", R.id.BtHead);
        assertEquals(604, q.questionId);
        q.show.performClick();
        List<String> items = answers(q.answer);
        // Page 604 has 15 ayahs. The first item is an opening cut with the marker; the last is the
        // short final ayah, whole.
        assertEquals(15, items.size());
        assertEquals("بسم الله الرحمن الرحيم قل هو الله و.. ۱", items.get(0));
        assertEquals("من الجنة والناس ۶", items.get(14));

        // In MainStar the head answer is one item with one line per ayah, ending in a line break.
        StarStore.getInstance().wraitstars("Head", 604);
        String page = answers(review(4, 0).answer).get(0);
        assertEquals(15, page.split("\n").length);
        assertTrue(page.endsWith("من الجنة والناس ۶\n"));
    }

    @Test
    public void randomNeverReturnsAKnownIdAndGivesMinusOneOnlyWhenAllAreKnown() {
        Main2Activity q = quiz(1, "30", "30", R.id.BtAdress);
        KnowledgeStore.getInstance().writeKnowledge(3, 6);
        List<Knowledge> known = KnowledgeStore.getInstance().ReadbyType(3);
        for (int i = 0; i < 50; i++) {
            // Arguments run from, until, quiz type, skipped ids, known list. With 6 known, only 5
            // or 7 can come out.
            int id = q.random(5, 7, 3, new HashSet<Integer>(), known);
            assertTrue(id == 5 || id == 7);
        }
        KnowledgeStore.getInstance().writeKnowledge(3, 5);
        KnowledgeStore.getInstance().writeKnowledge(3, 7);
        // All three ids known gives -1.
        assertEquals(-1, q.random(5, 7, 3, new HashSet<Integer>(), KnowledgeStore.getInstance().ReadbyType(3)));
        // A range of one unknown id gives that id.
        assertEquals(8, q.random(8, 8, 3, new HashSet<Integer>(), KnowledgeStore.getInstance().ReadbyType(3)));

        // The ayah-end quiz asks only ayahs of 6 words or more that open no surah, and none known.
        KnowledgeStore.getInstance().writeKnowledge(5, 40);
        // The known list passed here is empty, yet 40 never comes out: its type 5 record in
        // KnowledgeStore excludes it.
        for (int i = 0; i < 50; i++) {
            int id = q.random(1, 60, 5, new HashSet<Integer>(), new ArrayList<Knowledge>());
            assertTrue(id + " asked", Arrays.asList(3, 21, 39, 42).contains(id));
        }
        // On page 603 (ids 32 to 45) only 42 is left once 39 and 40 are known: it is never -1.
        KnowledgeStore.getInstance().writeKnowledge(5, 39);
        for (int i = 0; i < 100; i++) {
            assertEquals(42, q.random(32, 45, 5, new HashSet<Integer>(), new ArrayList<Knowledge>()));
        }
        // The page-head quiz on page 604 alone asks page 604.
        assertEquals(604, quiz(2, "604", "604", R.id.BtHead).textStar);
        // A whole book known ends the quiz, however many draws it takes.
        List<Knowledge> book = new ArrayList<>();
        // One known record for each of the 6236 ids, so random must find that none is left rather
        // than keep drawing.
        for (int id = 1; id <= 6236; id++) {
            book.add(new Knowledge(id, 3, id));
        }
        assertEquals(-1, q.random(1, 6236, 3, new HashSet<Integer>(), book));
    }

    @Test
    public void ayahEndCutTakesAThirdOfTheWords() {
        // In the quiz at least two: both 7-word ayahs 39 and 40 give two words each way.
        Main2Activity q = quiz(1, "30", "30", R.id.BtTheEnd);
        // subList(38, 40) holds ayahs 39 and 40, and the returned id says which one was asked.
        int id = q.theEnd(AyahStore.getInstance().ayahs.subList(38, 40));
        // name.get(0) is the cut answer, the ayah's last two words.
        assertEquals(id == 39 ? " الله أفواجا" : " كان توابا", q.name.get(0));
        assertTrue(q.textView.getText().toString().endsWith(id == 39 ? "\n ورأيت الناس" : "\n فسبح بحمد"));

        // Under three words the starred review keeps one: 6 words give 1, 9 give 3.
        StarStore.getInstance().wraitstars("theEnd", 42);
        StarStore.getInstance().wraitstars("theEnd", 3);
        // Position 0 is star 42, inserted first, and Next moves on to star 3.
        MainStar star = review(5, 0);
        assertTrue(star.question.getText().toString().endsWith("\n ما"));
        assertEquals("[ كسب]", answers(star.answer).toString());
        star.nexton.performClick();
        assertEquals("[ بالحق وتواصوا بالصبر]", answers(star.answer).toString());
    }

    @Test
    public void breakStringKeepsOneWordMoreThanAskedThenTheMarker() {
        Main2Activity q = new Main2Activity();
        // Three words with n = 3 come back whole. Five words keep n + 1 words, then the marker.
        assertEquals(Arrays.asList("a", "b", "c"), q.BreakString("a b c", 3));
        assertEquals(Arrays.asList("a", "b", "c", "d", "و.."), q.BreakString("a b c d e", 3));
        // Empty text gives one empty string, as String.split does.
        assertEquals(Arrays.asList(""), q.BreakString("", 3));
        // MainStar and ListFavorites cut by the same rule.
        assertEquals(Arrays.asList("a", "b", "c", "d", "و.."), new MainStar().BreakString("a b c d e", 3));
        assertEquals(Arrays.asList("a", "b", "c", "d", "و.."), new ListFavorites().BreakString("a b c d e", 3));
    }

    @Test
    public void comparisonMarksSharedWordsWithASharedNeighbour() {
        String[] question = "ومن شر غاسق إذا وقب".split(" ");
        String[] answer = "ومن شر حاسد إذا حسد".split(" ");
        String[] lone = "يحسب أن ماله أخلده".split(" ");
        String[] other = "ما أغنى عنه ماله وما كسب".split(" ");
        Main2Activity q = new Main2Activity();
        // The question and answer share their words at question positions 0, 1 and 3, and
        // Comparison returns exactly those.
        assertEquals(Arrays.asList(0, 1, 3), q.Comparison(question, answer));
        // These two share one word at different positions, yet nothing is marked.
        assertEquals(new ArrayList<Integer>(), q.Comparison(lone, other));
        // A first word that is the other's last word has no next word to compare.
        assertEquals(new ArrayList<Integer>(), q.Comparison("الناس إله".split(" "), "ملك الناس".split(" ")));
        MainStar star = new MainStar();
        assertEquals(Arrays.asList(0, 1, 3), star.Comparison(question, answer));
        assertEquals(new ArrayList<Integer>(), star.Comparison(lone, other));
    }

    @Test
    public void starStoreKeepsStarsByTitle() {
        StarStore stars = StarStore.getInstance();
        // The same id under two titles counts as two separate stars.
        stars.wraitstars("Word", 7);
        stars.wraitstars("Head", 7);
        stars.wraitstars("Word", 9);
        List<Star> words = stars.ReadbyTitel("Word");
        assertEquals(2, words.size());
        assertEquals(7, words.get(0).text);
        assertEquals(9, words.get(1).text);
        assertTrue(stars.search(9));
        assertFalse(stars.search(8));
        // DELETE removes id 7 under every title, Word and Head alike.
        stars.DELETE(7);
        assertEquals(1, stars.ReadbyTitel("Word").size());
        assertTrue(stars.ReadbyTitel("Head").isEmpty());
        // DELETEByTitle clears only the stars of that title.
        stars.DELETEByTitle("Word");
        assertFalse(stars.search(9));
    }

    @Test
    public void knowledgeStoreKeepsKnownIdsByType() {
        KnowledgeStore knowledge = KnowledgeStore.getInstance();
        // The same id may be known under several types; records read back per type in insertion
        // order.
        knowledge.writeKnowledge(1, 5);
        knowledge.writeKnowledge(2, 5);
        knowledge.writeKnowledge(2, 8);
        List<Knowledge> texts = knowledge.ReadbyType(2);
        assertEquals(5, texts.get(0).idQuran);
        assertEquals(8, texts.get(1).idQuran);
        assertTrue(knowledge.Readbyid(8));
        assertFalse(knowledge.Readbyid(9));
        // DELETEByType clears one type and leaves the others untouched.
        knowledge.DELETEByType(2);
        assertTrue(knowledge.ReadbyType(2).isEmpty());
        assertEquals(1, knowledge.ReadbyType(1).size());
    }

    @Test
    public void storesCloseTheirCursors() {
        // ShadowCloseGuard records an error for each closable, such as a Cursor, dropped without
        // being closed.
        AyahStore ayahs = AyahStore.getInstance();
        SimilarAyahsStore similar = SimilarAyahsStore.getInstance();
        // Both databases are opened first, so that only the calls below count.
        ayahs.AyehByindexQuran(1);
        StarStore.getInstance().search(1);
        // Clears what opening the databases left, so only the queries below can add errors.
        ShadowCloseGuard.reset();
        ayahs.loadAyahsWhere(30, 30);
        ayahs.loadAyahsWherePage(601, 601);
        ayahs.AyehByindexQuran(1);
        ayahs.AyehByindexQuran(0);
        ayahs.AyehByindexQuranHead(601);
        similar.loadsimilarityId(1);
        similar.loadayahIndex(6);
        similar.loadayahIndex(1);
        similar.loadayahIndexAll(6);
        similar.loadayahId(1);
        WordStore.getInstance().WordById(1);
        WordStore.getInstance().AyahIndex(1);
        KnowledgeStore.getInstance().Readbyid(1);
        StarStore.getInstance().ReadbyTitel("Word");
        StarStore.getInstance().search(1);
        assertEquals(new ArrayList<Throwable>(), ShadowCloseGuard.getErrors());
    }
}
