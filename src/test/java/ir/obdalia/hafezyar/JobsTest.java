/*
 * Drives the app through Robolectric the way a user would, one test per job, and asserts on both
 * the screen and the stores. Helpers start activities, follow the Intent each screen fires, press
 * buttons, and read ListView items and colour spans. Most quiz tests set a range on MainActivity,
 * open Main2Activity with a key_name, and step with Show and Next until a fixed id is asked. Know
 * must then add exactly one KnowledgeStore record under that quiz's type. Favourites tests seed
 * StarStore directly and reach ListFavorites and MainStar through the menus. The last test posts
 * to a local HttpServer.
 */
package ir.obdalia.hafezyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import ir.obdalia.hafezyar.model.Star;
import ir.obdalia.hafezyar.store.AyahStore;
import ir.obdalia.hafezyar.store.DataManager;
import ir.obdalia.hafezyar.store.KnowledgeStore;
import ir.obdalia.hafezyar.store.SimilarAyahsStore;
import ir.obdalia.hafezyar.store.StarStore;
import ir.obdalia.hafezyar.store.WordStore;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job of the app, each run from the screen that opens it, on the bundled sample data.
 */
public class JobsTest extends SampleDataTest {
    /**
     * The only answer item Main2Activity shows once every question of the range is known; it is
     * compared exactly, trailing space included.
     */
    static final String FINISHED = "شما به تمام پرسش های این محدوده جواب داده اید ";
    /**
     * Same order as MainActivity's button array, so index i opens key_name i + 1.
     */
    static final int[] QUIZZES = {R.id.BtMeaning, R.id.BtWord, R.id.BtAdress, R.id.BtHead, R.id.BtTheEnd, R.id.BtSimilarAyahs};

    /**
     * Runs everything queued on the main looper, so posted work such as dialog results, hint views
     * and GetData's result is done before asserting.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and
     * listeners exist before the test touches them.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Pops the next Intent that from started and checks its target class. It then starts that
     * activity with the same Intent so the extras arrive; a second call sees the following Intent.
     */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Sets the range on the launcher (kind 1 juz, 2 page), presses a quiz button and starts the quiz.
     */
    static Main2Activity quiz(int kind, String from, String until, int button) {
        // A fresh launcher each time. The range it shows comes from prefs and is overwritten by
        // the setText calls before the click saves it.
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(kind == 2 ? R.id.RbPage : R.id.RbJoze)).setChecked(true);
        main.from.setText(from);
        main.until.setText(until);
        // The click runs saveRange, so a range it refuses starts nothing and opened then fails.
        main.findViewById(button).performClick();
        return opened(main, Main2Activity.class);
    }

    /**
     * Each item's toString in list order; an unanswered question with no adapter gives an empty
     * list.
     */
    static List<String> answers(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            items.add(list.getAdapter().getItem(i).toString());
        }
        return items;
    }

    /**
     * Shows the answer and goes on with Next until the quiz asks the given id.
     */
    static void nextUntil(Main2Activity q, int id) {
        // Questions are drawn at random, so Show then Next repeat until textStar equals id. The
        // bound of 2000 turns an id that is never reached into a failed assertion instead of an
        // endless loop.
        for (int i = 0; i < 2000 && q.textStar != id; i++) {
            q.show.performClick();
            q.next.performClick();
        }
        assertEquals(id, q.textStar);
    }

    /**
     * Brackets the text under each ForegroundColorSpan of exactly color, in the order getSpans
     * returns them: spans over words A and B give "[A][B]", and no span gives "".
     */
    static String spanned(CharSequence text, int color) {
        StringBuilder marked = new StringBuilder();
        Spanned s = (Spanned) text;
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            if (span.getForegroundColor() == color) {
                marked.append('[').append(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span))).append(']');
            }
        }
        return marked.toString();
    }

    /**
     * Clicks the given button of the newest androidx AlertDialog, then idles so the work its
     * handler posts is done; it must follow the click that opened the dialog.
     */
    static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void mainMenuOpensEveryScreen() {
        MainActivity main = start(MainActivity.class, null);
        // With no stored range, fillRange falls back to juz 1 to 30.
        assertEquals("1", main.from.getText().toString());
        assertEquals("30", main.until.getText().toString());
        for (int i = 0; i < QUIZZES.length; i++) {
            main.findViewById(QUIZZES[i]).performClick();
            // peek leaves the Intent queued so that opened can still pop and start it.
            Intent intent = shadowOf(main).peekNextStartedActivity();
            assertEquals(i + 1, intent.getIntExtra("key_name", 0));
            Main2Activity q = opened(main, Main2Activity.class);
            // Each quiz must put a question on screen at once over the whole default range.
            assertFalse(q.textView.getText().toString().isEmpty());
        }
        main.findViewById(R.id.BtFavorites).performClick();
        opened(main, Favorites.class);
        main.findViewById(R.id.BtEducation).performClick();
        opened(main, Education.class);

        // A page range is stored under the keys Main2Activity reads, and the quiz asks inside it.
        Main2Activity q = quiz(2, "602", "603", R.id.BtAdress);
        SharedPreferences prefs = q.getSharedPreferences("Prefs", 0);
        assertEquals(2, prefs.getInt("kind", 0));
        assertEquals(602, prefs.getInt("Frompage", 0));
        assertEquals(603, prefs.getInt("untilpage", 0));
        // For address questions over pages 602 and 603, questionId is an ayah id, and the sample
        // ids of those two pages lie within 18 to 45.
        assertTrue(q.questionId >= 18 && q.questionId <= 45);
        // A new launcher reads kind 2 back and shows the stored page range rather than the juz
        // one.
        assertEquals("603", start(MainActivity.class, null).until.getText().toString());
    }

    @Test
    public void mainMenuRefusesARangeItCannotAsk() {
        MainActivity main = start(MainActivity.class, null);
        // Each case fails in saveRange in its own way. A backward range yields no ayahs, an empty
        // until throws NumberFormatException, and juz 1 to 2 finds no ayah in the sample data.
        String[][] ranges = {{"5", "3"}, {"1", ""}, {"1", "2"}};
        for (String[] range : ranges) {
            main.from.setText(range[0]);
            main.until.setText(range[1]);
            main.findViewById(R.id.BtWord).performClick();
            assertNull(shadowOf(main).getNextStartedActivity());
            assertEquals("محدوده درست نیست", ShadowToast.getTextOfLatestToast());
        }
        // No case stored anything, so the juz key was never written.
        assertFalse(main.getSharedPreferences("Prefs", 0).contains("Fromjoze"));
    }

    @Test
    public void translationQuizShowsTheAyahAndTheWholeLongTranslation() {
        Main2Activity q = quiz(1, "30", "30", R.id.BtMeaning);
        // Ayah 3's translation is longer than the question shows, so the question ends with the
        // cut marker.
        nextUntil(q, 3);
        assertEquals("مگر کسانی که ایمان آوردند و کارهای نیک کردند و یکدیگر را به حق سفارش کردند و..", q.textView.getText().toString());
        q.show.performClick();
        assertEquals("[إلا الذين آمنوا وعملوا الصالحات وتواصوا بالحق وتواصوا بالصبر\nعصر ۳]", answers(q.answer).toString());
        // After the first Show the button offers the full translation; pressing it again puts the
        // whole text in place and hides the button.
        assertEquals("نمایش کامل ترجمه", q.show.getText().toString());
        q.show.performClick();
        assertTrue(q.textView.getText().toString().endsWith("یکدیگر را به شکیبایی سفارش کردند"));
        assertEquals(View.GONE, q.show.getVisibility());
        q.know.performClick();
        assertTrue(KnowledgeStore.getInstance().Readbyid(3));
        // Know on the translation quiz writes under type 2, keyed by the ayah id.
        assertEquals(1, KnowledgeStore.getInstance().ReadbyType(2).size());
        q.next.performClick();
        // Next moves on without writing knowledge, so the count stays at 1.
        assertEquals(1, KnowledgeStore.getInstance().ReadbyType(2).size());
        assertFalse(q.textView.getText().toString().isEmpty());
    }

    @Test
    public void wordQuizListsEveryAyahOfTheWordInRed() {
        Main2Activity q = quiz(1, "1", "30", R.id.BtWord);
        int asked = q.questionId;
        String word = q.textView.getText().toString();
        assertEquals(WordStore.getInstance().WordById(asked).textOriginal, word);
        int found = WordStore.getInstance().search(word).size();
        // The word quiz asks only words found fewer than 6 times, so Show lists between 1 and 5
        // ayahs.
        assertTrue(found > 0 && found < 6);
        q.show.performClick();
        ListView list = q.answer;
        assertEquals(found, list.getAdapter().getCount());
        for (int i = 0; i < found; i++) {
            // In every listed ayah, the asked word alone is painted red.
            assertEquals("[" + word + "]", spanned((CharSequence) list.getAdapter().getItem(i), Color.RED));
        }
        q.know.performClick();
        assertEquals(1, KnowledgeStore.getInstance().ReadbyType(1).size());
        assertTrue(KnowledgeStore.getInstance().Readbyid(asked));
    }

    @Test
    public void addressQuizGivesPageJuzSurahAndAyahInPersianDigits() {
        Main2Activity q = quiz(2, "602", "602", R.id.BtAdress);
        nextUntil(q, 28);
        assertEquals("ويمنعون الماعون", q.textView.getText().toString());
        q.show.performClick();
        // Page, juz, surah name and ayah number come as one item, with the numbers in Persian
        // digits.
        assertEquals("[صفحه : ۶۰۲ جز : ۳۰\nسوره : ماعون آیه : ۷]", answers(q.answer).toString());
        q.know.performClick();
        // The address quiz stores its knowledge under type 3.
        assertEquals(1, KnowledgeStore.getInstance().ReadbyType(3).size());
        assertTrue(KnowledgeStore.getInstance().Readbyid(28));
    }

    @Test
    public void pageHeadQuizListsTheStartOfEveryAyahOfThePage() {
        Main2Activity q = quiz(2, "601", "602", R.id.BtHead);
        // Here questionId is a page number, not an ayah id. With two pages the first draw may be
        // either, so the expectations below branch on it.
        int page = q.questionId;
        assertTrue(q.textView.getText().toString().startsWith(" صفحه:" + (page == 601 ? "۶۰۱" : "۶۰۲")));
        q.show.performClick();
        List<String> items = answers(q.answer);
        if (page == 601) {
            // Page 601 has 17 ayahs and page 602 has 14. Each item is an ayah's opening cut with
            // the marker, followed by its ayah number in Persian digits.
            assertEquals(17, items.size());
            assertEquals("إلا الذين آمنوا وعملوا الصالحات وتواصوا بالحق و.. ۳", items.get(2));
        } else {
            assertEquals(14, items.size());
            assertEquals("الذي أطعمهم من جوع وآمنهم من خوف و.. ۴", items.get(3));
        }
        q.know.performClick();
        assertTrue(KnowledgeStore.getInstance().Readbyid(page));
        // Knowing one page leaves only the other, so the next draw must be it.
        assertEquals(page == 601 ? 602 : 601, q.questionId);
    }

    @Test
    public void ayahEndQuizGivesTheLastWordsThenTheWholeAyah() {
        Main2Activity q = quiz(1, "30", "30", R.id.BtTheEnd);
        nextUntil(q, 3);
        assertEquals(" صفحه:۶۰۱ آیه۳\n إلا الذين آمنوا", q.textView.getText().toString());
        // The first Show gives the cut end of the ayah; the second Show replaces it with the whole
        // ayah.
        q.show.performClick();
        assertEquals("[ بالحق وتواصوا بالصبر]", answers(q.answer).toString());
        q.show.performClick();
        assertEquals("[إلا الذين آمنوا وعملوا الصالحات وتواصوا بالحق وتواصوا بالصبر]", answers(q.answer).toString());
        q.know.performClick();
        // The ayah-end quiz stores its knowledge under type 5.
        assertEquals(1, KnowledgeStore.getInstance().ReadbyType(5).size());
        assertTrue(KnowledgeStore.getInstance().Readbyid(3));
    }

    @Test
    public void similarAyahsQuizMarksSharedWords() {
        Main2Activity q = quiz(1, "1", "30", R.id.BtSimilarAyahs);
        nextUntil(q, 52);
        // The question shows the ayah, then the surah name and its ayah number.
        assertEquals("ومن شر غاسق إذا وقب\nسوره :  فلق آیه ۳", q.textView.getText().toString());
        q.show.performClick();
        ListView list = q.answer;
        assertEquals("ومن شر النفاثات في العقد\nسوره :  فلق آیه ۴", list.getAdapter().getItem(0).toString());
        // Red marks the words each answer ayah shares with the question, by Comparison's rule.
        assertEquals("[ومن][شر]", spanned((CharSequence) list.getAdapter().getItem(0), Color.RED));
        assertEquals("[ومن][شر][إذا]", spanned((CharSequence) list.getAdapter().getItem(1), Color.RED));
        // Clicking answer 1 paints the same shared words green on the question.
        list.performItemClick(null, 1, 1);
        int green = q.getResources().getColor(R.color.green1);
        assertEquals("[ومن][شر][إذا]", spanned(q.textView.getText(), green));
        // questionId is a SimilarAyahs record id, not an ayah id; Know stores that record id under
        // type 6.
        int record = q.questionId;
        q.know.performClick();
        assertEquals(1, KnowledgeStore.getInstance().ReadbyType(6).size());
        assertTrue(KnowledgeStore.getInstance().Readbyid(record));

        // Ayah 58 alone in a group is redrawn, and the record returned is that of the ayah asked.
        SQLiteDatabase quran = ((SQLiteOpenHelper) DataManager.getInstance().mainDatabase).getWritableDatabase();
        // Record id 17 is deleted in finally, so later tests see the sample table as it was.
        quran.execSQL("INSERT INTO SimilarAyahs VALUES (17, 8, 58)");
        try {
            // One hundred draws over list positions 49 to 59 make it likely the lone ayah is
            // drawn. Every draw must return a record whose ayah is the one on screen.
            for (int i = 0; i < 100; i++) {
                int asked = q.SimilarAyahs(AyahStore.getInstance().ayahs.subList(49, 60));
                assertEquals(q.textStar, SimilarAyahsStore.getInstance().loadayahId(asked).ayahIndex);
            }
        } finally {
            quran.execSQL("DELETE FROM SimilarAyahs WHERE id=17");
        }
        // Ayahs 9 to 20 have no similar ayah: the quiz ends there.
        assertEquals(-1, q.SimilarAyahs(AyahStore.getInstance().ayahs.subList(8, 20)));
        // The -1 result leaves the finished text as the only answer item.
        assertEquals("[" + FINISHED + "]", answers(q.answer).toString());
    }

    @Test
    public void finishedQuizShowsTheEndAndRestarts() {
        Main2Activity q = quiz(2, "603", "604", R.id.BtHead);
        // Pages 603 and 604 give two head questions, and two Knows answer both.
        q.know.performClick();
        q.know.performClick();
        assertEquals("[" + FINISHED + "]", answers(q.answer).toString());
        // The question view hides and Show turns into the restart button.
        assertEquals(View.GONE, q.question.getVisibility());
        assertEquals("پرسش از ابتدا", q.show.getText().toString());
        q.show.performClick();
        // Confirming the restart dialog clears the type 4 knowledge and draws again from the same
        // range.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(KnowledgeStore.getInstance().ReadbyType(4).isEmpty());
        assertEquals(View.VISIBLE, q.question.getVisibility());
        assertTrue(q.questionId == 603 || q.questionId == 604);
        assertTrue(q.textView.getText().toString().startsWith(" صفحه:۶۰"));
    }

    @Test
    public void bookmarkTogglesAStarUnderTheQuizTitle() {
        // The star titles per quiz in QUIZZES order; they must match the strings Main2Activity
        // writes, exactly as spelled.
        String[] titles = {"Text", "Word", "Adress", "Head", "theEnd", "SimilarAyahs"};
        for (int i = 0; i < QUIZZES.length; i++) {
            Main2Activity q = quiz(1, "30", "30", QUIZZES[i]);
            View bookmark = q.findViewById(R.id.bookmarkButton);
            bookmark.performClick();
            List<Star> stars = StarStore.getInstance().ReadbyTitel(titles[i]);
            assertEquals(1, stars.size());
            // A Star's text field holds the starred id, the quiz's textStar.
            assertEquals(q.textStar, stars.get(0).text);
            // A second press removes that star again.
            bookmark.performClick();
            assertTrue(StarStore.getInstance().ReadbyTitel(titles[i]).isEmpty());
        }
    }

    static int prompts(Activity activity) {
        return prompts(activity.getWindow().getDecorView());
    }

    /**
     * Counts views anywhere in the tree whose class has the simple name PromptView, recursing
     * through every ViewGroup child.
     */
    static int prompts(View view) {
        int count = view.getClass().getSimpleName().equals("PromptView") ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += prompts(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    public void hintsShowOnce() {
        Main2Activity q = quiz(1, "30", "30", R.id.BtSimilarAyahs);
        idle();
        // No hint shows before the first Show.
        assertEquals(0, prompts(q));
        q.show.performClick();
        idle();
        // The first Show brings up one hint.
        assertEquals(1, prompts(q));
        q.next.performClick();
        q.show.performClick();
        idle();
        // A later Show in the same quiz adds no second hint.
        assertEquals(1, prompts(q));
        assertEquals(1, q.getSharedPreferences("Prefs", 0).getInt("lunchcant", 0));

        Main2Activity again = quiz(1, "30", "30", R.id.BtSimilarAyahs);
        idle();
        // A second quiz shows the hint once more at start, without a Show; a third quiz shows
        // none.
        assertEquals(1, prompts(again));
        idle();
        assertEquals(0, prompts(quiz(1, "30", "30", R.id.BtSimilarAyahs)));
    }

    @Test
    public void favoritesMenuOpensEachCategory() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.BtFavorites).performClick();
        Favorites f = opened(main, Favorites.class);
        // Favorites lays out right to left, and its action bar title carries exactly one
        // TypefaceSpan.
        assertEquals(View.LAYOUT_DIRECTION_RTL, f.getResources().getConfiguration().getLayoutDirection());
        CharSequence title = f.getSupportActionBar().getTitle();
        Object[] spans = ((Spanned) title).getSpans(0, title.length(), TypefaceSpan.class);
        assertEquals(1, spans.length);
        for (int i = 0; i < 6; i++) {
            // option[i] opens ListFavorites with category i + 1, matching the quiz key_name.
            f.option[i].performClick();
            ListFavorites list = opened(f, ListFavorites.class);
            assertEquals(i + 1, list.category);
        }
        // The home button finishes Favorites.
        f.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(f.isFinishing());
    }

    /**
     * A RecyclerView creates no holders until it is measured and laid out, so this forces an exact
     * 480 by 800 layout first. A position outside that area gives null.
     */
    static RecyclerView.ViewHolder row(ListFavorites list, int position) {
        RecyclerView rv = list.findViewById(R.id.RVStar);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Opens a category's list as the user does: launcher, Favorites, then the category's button.
     */
    static ListFavorites favorites(int category) {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.BtFavorites).performClick();
        Favorites menu = opened(main, Favorites.class);
        menu.option[category - 1].performClick();
        return opened(menu, ListFavorites.class);
    }

    @Test
    public void favoritesListEditsDeletesAndOpensStars() {
        // Stars are inserted as 3, 42, 21, and the list shows them in that order, each as its
        // ayah's opening words.
        StarStore.getInstance().wraitstars("theEnd", 3);
        StarStore.getInstance().wraitstars("theEnd", 42);
        StarStore.getInstance().wraitstars("theEnd", 21);
        ListFavorites list = favorites(5);
        assertEquals(" إلا الذين آمنوا", ((TextView) row(list, 0).itemView.findViewById(R.id.starText)).getText().toString());
        assertEquals(" ما", ((TextView) row(list, 1).itemView.findViewById(R.id.starText)).getText().toString());

        row(list, 2).itemView.performClick();
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals(MainStar.class.getName(), review.getComponent().getClassName());
        assertEquals(5, review.getIntExtra("key_name", 0));
        assertEquals(21, review.getIntExtra("key", 0));

        // Edit swaps itself for the trash button, and the rows are rebound with their delete
        // buttons shown.
        list.edit.performClick();
        assertEquals(View.GONE, list.edit.getVisibility());
        assertEquals(View.VISIBLE, list.trash.getVisibility());
        View delete = row(list, 1).itemView.findViewById(R.id.starDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting row 1, star 42, removes it from both the store and the adapter.
        delete.performClick();
        assertFalse(StarStore.getInstance().search(42));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.RVStar)).getAdapter().getItemCount());

        // Trash asks for confirmation, then clears every theEnd star and empties the list.
        list.trash.performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(StarStore.getInstance().ReadbyTitel("theEnd").isEmpty());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.RVStar)).getAdapter().getItemCount());

        // A category with no stars has nothing to edit.
        assertEquals(View.GONE, favorites(1).edit.getVisibility());
    }

    /**
     * Opens MainStar on the star at position in the category's list, going through the launcher
     * and menus.
     */
    static MainStar review(int category, int position) {
        ListFavorites list = favorites(category);
        row(list, position).itemView.performClick();
        return opened(list, MainStar.class);
    }

    @Test
    public void starredReviewWalksTheCategory() {
        // Address stars 5, 28 and 60. Position 1 opens on 28, so both arrows show at first.
        for (int ayah : new int[]{5, 28, 60}) {
            StarStore.getInstance().wraitstars("Adress", ayah);
        }
        MainStar star = review(3, 1);
        assertEquals("ويمنعون الماعون", star.question.getText().toString());
        assertEquals("[صفحه : ۶۰۲ جز : ۳۰\nسوره : ماعون آیه : ۷]", answers(star.answer).toString());
        // Next hides on the last star and Previous hides on the first.
        assertEquals(View.VISIBLE, star.Previouson.getVisibility());
        star.nexton.performClick();
        assertEquals("من الجنة والناس", star.question.getText().toString());
        assertEquals(View.GONE, star.nexton.getVisibility());
        star.Previouson.performClick();
        star.Previouson.performClick();
        assertEquals("الذي جمع مالا وعدده", star.question.getText().toString());
        assertEquals(View.GONE, star.Previouson.getVisibility());

        StarStore.getInstance().wraitstars("SimilarAyahs", 52);
        MainStar similar = review(6, 0);
        assertEquals("[ومن][شر]", spanned((CharSequence) similar.answer.getAdapter().getItem(0), Color.RED));
        // Tapping the answer paints the shared words green on the question, as in the quiz.
        similar.answer.performItemClick(null, 0, 0);
        assertEquals("[ومن][شر]", spanned(similar.question.getText(), similar.getResources().getColor(R.color.green1)));
    }

    @Test
    public void educationOpens() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.BtEducation).performClick();
        Education education = opened(main, Education.class);
        assertFalse(education.isFinishing());
        // Education sets exactly one content view.
        assertEquals(1, ((ViewGroup) education.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void prefsOpens() {
        // Prefs starts without an Intent and must not finish itself.
        Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
        assertFalse(prefs.isFinishing());
    }

    @Test
    public void getDataPostsTheCredentials() throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the link.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-slot array lets the handler lambda pass the request back out.
        final String[] body = new String[1];
        server.createContext("/login", exchange -> {
            // Records the decoded request body followed by a space and the HTTP method.
            body[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " " + exchange.getRequestMethod();
            byte[] reply = "ok\nuser".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/login";
            // Blocks up to 5 seconds for the request, then idles the main looper so that work
            // posted back from it, which sets MainActivity.rs, runs before the asserts.
            new GetData(link, "ali&reza", "p=1 2").execute().get(5, TimeUnit.SECONDS);
            idle();
        } finally {
            // In finally, so the port is freed even when the request fails or times out.
            server.stop(0);
        }
        // The credentials arrive form-encoded in a POST: & becomes %26, = becomes %3D and a space
        // becomes +.
        assertEquals("username=ali%26reza&password=p%3D1+2 POST", body[0]);
        // The two reply lines are joined without the line break between them.
        assertEquals("okuser", MainActivity.rs);
    }
}
