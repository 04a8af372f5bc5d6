/*
 * Runs one of six Quran memorisation quizzes over an ayah range read from shared preferences,
 * either a range of juz or a range of pages, with the quiz chosen by the intent's key_name. Each
 * quiz has a draw method (getword, gettext, getAdress, getHead, theEnd, SimilarAyahs) that asks
 * random for an id not yet marked known, fills the question TextView and the answer strings in
 * name, and leaves the id in questionId for the know button to store in KnowledgeStore. The show
 * button reveals the answer through show and list. The next and know buttons first clear the
 * screen with functionKnow and then draw again. When no id is left, the draw sets the "delet"
 * preference for its knowledge type to false and Know shows a finished screen, whose button offers
 * to wipe that type's knowledge and start over. The star button saves or removes the current
 * question in StarStore under titel and textStar.
 */
package ir.obdalia.hafezyar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sackcentury.shinebuttonlib.ShineButton;

import ir.obdalia.hafezyar.model.Ayah;
import ir.obdalia.hafezyar.model.Knowledge;
import ir.obdalia.hafezyar.model.SimilarAyahs;
import ir.obdalia.hafezyar.model.Text;
import ir.obdalia.hafezyar.model.Word;
import ir.obdalia.hafezyar.store.AyahStore;
import ir.obdalia.hafezyar.store.KnowledgeStore;
import ir.obdalia.hafezyar.store.SimilarAyahsStore;
import ir.obdalia.hafezyar.store.StarStore;
import ir.obdalia.hafezyar.store.TextStore;
import ir.obdalia.hafezyar.store.WordStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import net.ricecode.similarity.JaroWinklerStrategy;
import net.ricecode.similarity.StringSimilarityService;
import net.ricecode.similarity.StringSimilarityServiceImpl;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class Main2Activity extends AppCompatActivity {
    /**
     * Every word record whose original text matches the drawn word, filled by getword; each record
     * becomes one answer item.
     */
    List<Word> allWords = new ArrayList<>();
    /**
     * Word records found for the first and last ayah of the range; their ids bound the word ids
     * getword draws from. onCreate and the restart dialog both set them.
     */
    Word wordf, wordu;
    ShineButton shineButton;
    /**
     * Id the star button saves or deletes, set by every draw: a word id in getword, a page number
     * in getHead, and an ayah id or index in the other draws.
     */
    int textStar;
    /**
     * Whole translation of the current question in the translation quiz. show prints it on the
     * second press when the question showed only a cut.
     */
    String fulltext;
    Button show, star, next, know;
    TextView question;
    ListView answer;
    /**
     * Per answer item, first the word position and then the character offset where list() starts
     * the red highlight. getword makes a new array on each draw, and list() sets it to null after
     * one use, so later lists render without a highlight.
     */
    int[] word = new int[300];
    /**
     * Strings of the answer list. Draws replace it, functionKnow clears it, and Know puts the
     * single finished message in it.
     */
    List<String> name;
    /**
     * Full ayah text for the second reveal of the end-of-ayah quiz, which swaps it into name.
     */
    List<String> name2;
    int max = 0, min = 0;
    TextView textView;
    /**
     * Quiz chosen by the launching intent, read in onCreate; the listeners and list() branch on
     * it.
     */
    int mode = -1;
    /**
     * Ends of the quiz range, in juz or in pages depending on "kind"; the defaults cover juz 1 to
     * 30.
     */
    int from = 1, until = 30;
    /**
     * Category name the star is saved under, set by each draw.
     */
    String titel = "";
    /**
     * Word ids kept out of the word quiz for having six or more occurrences. The set is passed to
     * random as its ruled-out set.
     */
    Set<Integer> skippedWords = new HashSet<>();
    /**
     * Id the know button writes to KnowledgeStore. In the similarity quiz it holds the similarity
     * record id, not the ayah index.
     */
    int questionId = 0;
    /**
     * True once the first reveal of the end-of-ayah quiz has been shown, so the next show press
     * lists the whole ayah.
     */
    boolean Bfullend = false;
    /**
     * True once the first reveal of a long translation has been shown, so the next show press
     * prints the whole translation.
     */
    boolean Bfulltext = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that its font handling applies to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "Prefs" holds the range kind and bounds, the "delet" flag of each knowledge type and the
        // counters for the tap prompts.
        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        // Configuration.setLayoutDirection exists only from API 17, hence the guard. The Persian
        // locale lays the screen out right to left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = getResources().getConfiguration();
            configuration.setLayoutDirection(new Locale("fa"));
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }

        List<Ayah> ayahList = null;
        // "kind" 1 means a juz range and 2 a page range. The loaded list is the whole quiz range,
        // and every draw takes its bounds from the list's first and last element.
        if (shared.getInt("kind", 1) == 1) {
            from = shared.getInt("Fromjoze", 1);
            until = shared.getInt("untiljoze", 30);
            ayahList = AyahStore.getInstance().loadAyahsWhere(from, until);
        } else if (shared.getInt("kind", 1) == 2) {
            Log.i("xxxxxx", shared.getInt("untilpage", 604) + "");
            from = shared.getInt("Frompage", 1);
            until = shared.getInt("untilpage", 604);
            ayahList = AyahStore.getInstance().loadAyahsWherePage(from, until);
        }
        // Final copy, so that the anonymous listeners below can capture the list.
        final List<Ayah> ayahListF = ayahList;


        setContentView(R.layout.activity_main2);
        show = findViewById(R.id.show);
        next = findViewById(R.id.next);
        question = findViewById(R.id.question);
        answer = findViewById(R.id.list);
        know = findViewById(R.id.know);

        textView = findViewById(R.id.textView);
        textView.setMovementMethod(new ScrollingMovementMethod());
        // Nastaliq face for the Persian question and button labels. The Quran face below is for
        // ayah text in textView; the translation quiz uses the Persian face there instead.
        Typeface typeface = Typeface.createFromAsset(Main2Activity.this.getAssets(), "fonts/IranNastaliq.ttf");
        question.setTypeface(typeface);
        show.setTypeface(typeface);


        shineButton = findViewById(R.id.bookmarkButton);
        shineButton.init(Main2Activity.this);
        final Typeface typeface1 = Typeface.createFromAsset(Main2Activity.this.getAssets(), "fonts/Quran_Taha.ttf");
        Bundle extras = Main2Activity.this.getIntent().getExtras();
        // key_name selects the quiz mode handled by the mode == blocks below, so the extras must be
        // present.
        mode = extras.getInt("key_name");
        if (StarStore.getInstance().search(textStar)) {
            shineButton.setChecked(true);
        }
        // Toggles the star on the current question: it saves titel and textStar when not yet
        // starred and deletes the star otherwise. It therefore relies on the latest draw having
        // set both fields.
        shineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StarStore.getInstance().search(textStar)) {
                    StarStore.getInstance().wraitstars(titel, textStar);
                } else if (StarStore.getInstance().search(textStar)) {
                    StarStore.getInstance().DELETE(textStar);
                }

            }
        });
        // Item clicks only matter in the similarity quiz, where the words the clicked ayah shares
        // with the question are marked in the question.
        answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mode == 6) {
                    colortextwie(i);
                    Log.i("adaptor", "ccc");
                }

            }
        });


        // Similarity quiz, stored as knowledge type 6 and flagged by "delet6".
        if (mode == 6) {
            textView.setTypeface(typeface1);
            questionId = SimilarAyahs(ayahListF);
            question.setText("کدام آیات با آیه زیر مشابه هستند؟ ");

            int lunchcant2 = shared.getInt("lunchcant2", 0);
            int lunchcant = shared.getInt("lunchcant", 0);
            // This hint shows once, and only after the know-button hint from show has been seen,
            // so the two prompts never open together.
            if (lunchcant2 < 1 && lunchcant >= 1) {
                new MaterialTapTargetPrompt.Builder(Main2Activity.this)
                        .setTarget(findViewById(R.id.list))
                        .setPrimaryTextTypeface(typeface)
                        .setSecondaryTextTypeface(typeface)
                        .setSecondaryText("اگر میخواهید قسمت مشابه با هر آیه را در سوال مشاهده کنید روی آن آیه کلیک کنید.\n")
                        .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {

                            @Override
                            public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                            }
                        })
                        .show();
                // Raising the counter keeps this hint from showing again.
                editor.putInt("lunchcant2", lunchcant2 + 1);
                editor.apply();
            }
            // A false "delet6" means every question of the range was already answered, so the
            // finished screen replaces the question drawn above.
            if (!shared.getBoolean("delet6", true)) {
                Know();
            }

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing must come before the draw, because functionKnow empties name and
                    // textView, which the draw fills.
                    functionKnow();
                    questionId = SimilarAyahs(ayahListF);
                }
            });
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(6, ayahListF);

                }
            });
            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bfullend = false;
                    functionKnow();
                    // Records the current question as known before the next draw overwrites
                    // questionId.
                    KnowledgeStore.getInstance().writeKnowledge(6, questionId);
                    questionId = SimilarAyahs(ayahListF);
                }
            });

        }

        // End-of-ayah quiz, stored as knowledge type 5 and flagged by "delet5".
        if (mode == 5) {
            textView.setTypeface(typeface1);
            questionId = theEnd(ayahListF);
            question.setText("انتهای آیه زیر چیست\u200c؟ ");

            if (!shared.getBoolean("delet5", true)) {
                // Know renders through list(), whose highlight covers wordsize characters; zero
                // keeps that span empty.
                wordsize = 0;
                Know();
            }

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resetting the two-step reveal makes the new question start at its first
                    // step.
                    Bfullend = false;
                    functionKnow();
                    questionId = theEnd(ayahListF);
                }
            });

            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(5, ayahListF);

                }
            });
            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bfullend = false;
                    functionKnow();
                    KnowledgeStore.getInstance().writeKnowledge(5, questionId);
                    questionId = theEnd(ayahListF);
                }
            });


        }
        // Page-head quiz, stored as knowledge type 4; its draws range over page numbers, not ayah
        // ids.
        if (mode == 4) {
            textView.setTypeface(typeface1);
            questionId = getHead(ayahListF);
            if (!shared.getBoolean("delet4", true)) {
                wordsize = 0;
                Know();
            }
            question.setText("ابتدای تمام آیات صفحه زیر چیست\u200c؟ ");


            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionKnow();
                    questionId = getHead(ayahListF);
                }
            });

            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(4, ayahListF);

                }
            });
            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionKnow();
                    KnowledgeStore.getInstance().writeKnowledge(4, questionId);
                    questionId = getHead(ayahListF);
                }
            });


        }
        // Location quiz (page, juz, surah and ayah number), stored as knowledge type 3.
        if (mode == 3) {
            textView.setTypeface(typeface1);
            question.setText("آیه زیر در کدام سوره وآیه قرار دارد؟ ");
            questionId = getAdress(ayahListF);

            if (!shared.getBoolean("delet3", true)) {
                wordsize = 0;
                Know();
            }


            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionKnow();
                    questionId = getAdress(ayahListF);
                }
            });

            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(3, ayahListF);

                }
            });
            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionKnow();
                    KnowledgeStore.getInstance().writeKnowledge(3, questionId);
                    questionId = getAdress(ayahListF);
                }
            });

        }


        // Word quiz, stored as knowledge type 1 and flagged by "delet1", although the mode value
        // is 2.
        if (mode == 2) {
            SharedPreferences sharedPreferences = getSharedPreferences("Prefs", Context.MODE_PRIVATE);
            question.setText("کلمه زیر در چه آیه هایی به کار رفته است؟");
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            if (sharedPreferences.getBoolean("delet1", true)) {
                textView.setTypeface(typeface1);
                // The first and last ayah ids of the range become word records, and their ids
                // bound the word draw. getword sets questionId itself, so its return value is not
                // used here.
                int from = ayahListF.get(0).id;
                int to = ayahListF.get(ayahListF.size() - 1).id;
                wordf = WordStore.getInstance().AyahIndex(from);
                wordu = WordStore.getInstance().AyahIndex(to);
                getword(wordf, wordu);

            } else {
                wordsize = 0;
                Know();
            }

            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionKnow();
                    Log.i("cccc", questionId + "");
                    // Knowledge type 1 belongs to this mode, matching the "delet1" flag and the
                    // type passed to show below.
                    KnowledgeStore.getInstance().writeKnowledge(1, questionId);
                    getword(wordf, wordu);
                }
            });

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionKnow();
                    getword(wordf, wordu);
                }
            });
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(1, ayahListF);

                }
            });

        }
        // Translation quiz, stored as knowledge type 2 and flagged by "delet2", although the mode
        // value is 1.
        if (mode == 1) {
            textView.setTypeface(typeface);
            question.setText("معنی زیر مربوط به کدام ایه است؟ ");
            questionId = gettext(ayahListF);

            if (!shared.getBoolean("delet2", true)) {
                wordsize = 0;
                Know();

            }

            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    functionKnow();
                    // Clearing Bfulltext makes the next question start at its first reveal step.
                    Bfulltext = false;
                    questionId = gettext(ayahListF);
                }
            });
            show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(2, ayahListF);


                }
            });
            know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bfulltext = false;
                    functionKnow();
                    KnowledgeStore.getInstance().writeKnowledge(2, questionId);
                    questionId = gettext(ayahListF);
                }
            });


        }
    }

    /**
     * Character length of the highlighted word in list(). getword sets it from the last occurrence
     * it processes, and it is zeroed before Know so that the finished message gets an empty span.
     */
    int wordsize;

    /**
     * Draws a word id between wordf.id and wordu.id that is neither known nor skipped, shows its
     * text as the question and lists every ayah that contains it, with the word's character offset
     * in each. It returns the drawn id, or -1 when none is left.
     */
    int getword(Word wordf, Word wordu) {
        int to = wordu.id;
        int from = wordf.id;
        word = new int[300];
        final List<Knowledge> allReadby = KnowledgeStore.getInstance().ReadbyType(1);
        // skippedWords is a field, so words skipped for being too frequent stay excluded until the
        // restart dialog replaces the set.
        int randomid = random(from, to, 1, skippedWords, allReadby);
        if (randomid != -1) {
            titel = "Word";
            textStar = randomid;
            shineButton.setChecked(StarStore.getInstance().search(textStar));
            Word wordWordsOri = WordStore.getInstance().WordById(randomid);
            allWords = WordStore.getInstance().search(wordWordsOri.textOriginal);
            name = new ArrayList<>();
            // Words that occur too often are skipped and another one is drawn
            if (allWords.size() >= 6) {
                textView.setText(null);
                skippedWords.add(randomid);
                // The inner call draws another word and sets questionId itself. The id returned
                // from this branch is the skipped one.
                getword(wordf, wordu);
                return randomid;
            }
            questionId = randomid;
            Log.i("logggg", randomid + "");
            for (int m = 0; m < allWords.size(); m++) {
                // AyahStore.ayahs is in Quran order from 1, so the record with indexQuran n sits
                // at position n - 1.
                Ayah ayah = AyahStore.getInstance().ayahs.get(allWords.get(m).indexQuran - 1);
                Log.i("wwwww", allWords.get(0).indexAyah + "");
                // Each item starts with the ayah text, so the character offsets computed below
                // apply to the item directly.
                name.add(ayah.text + "\n" + surah[ayah.surahIndex - 1] + " " + App.persianNumbers("" + ayah.indexSurah));
                // indexAyah is used as the word's position in the ayah, counted from 1. For the
                // first ayah of a surah it is moved four words further on.
                word[m] = allWords.get(m).indexAyah;
                if (ayah.indexSurah == 1) {
                    word[m] = word[m] + 4;
                }
                // The ayah is split on single spaces, and every offset below counts one space
                // after each word.
                String[] whereWords = ayah.text.split(" ");
                String oldWord1 = "", oldWord2 = "";
                JaroWinklerStrategy jaroWinklerStrategy = new JaroWinklerStrategy();
                StringSimilarityService service = new StringSimilarityServiceImpl(jaroWinklerStrategy);
                // Correct the word position by comparing with the neighbouring words
                if (word[m] <= whereWords.length) {
                    oldWord1 = whereWords[word[m] - 1];
                    oldWord2 = wordWordsOri.textOriginal;
                }
                // score compares the drawn word with the word at the recorded position, score1
                // with the word after it and score2 with the one after that. When score1 is
                // strictly the highest, the position moves one word on.
                double score1 = 0, score2 = 0;
                if (whereWords.length > word[m]) {
                    score1 = service.score(oldWord2, whereWords[word[m]]);
                }
                if (whereWords.length > word[m] + 1) {
                    score2 = service.score(oldWord2, whereWords[word[m] + 1]);
                }
                double score = service.score(oldWord2, oldWord1);
                if (score > score1 && score > score2) {
                    word[m] = word[m];
                }
                if (score1 > score && score1 > score2) {
                    word[m] = word[m] + 1;
                }
                if (score2 > score && score2 > score2) {
                    word[m] = word[m] - 1;
                }
                // When the position is past the last word, the length of the word before it is
                // used.
                if (word[m] <= whereWords.length) {
                    wordsize = whereWords[word[m] - 1].length();
                } else {
                    wordsize = whereWords[word[m] - 2].length();
                }
                // Worked example: for ayah text "a bb ccc" and word[m] 3, wordss becomes "a bb "
                // of length 5, so the highlight covers offsets 5 to 8, which is "ccc" with
                // wordsize 3.
                String wordss = "";
                for (int i = 0; i < word[m] - 1; i++) {
                    Log.i("xxxx", whereWords[i]);
                    wordss = wordss + whereWords[i] + " ";
                }
                Log.i("worddd", word[m] + "d" + wordss + "h" + wordsize);
                // Character offset of the word inside the ayah text
                word[m] = wordss.length();
            }
            // The question shows the drawn word's original text, while the answers list its ayahs.
            textView.setText(wordWordsOri.textOriginal);

        } else {

            // No word is left: a false "delet1" makes later show presses open the restart dialog,
            // and Know shows the finished screen.
            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("delet1", false);
            editor.apply();
            wordsize = 0;
            Know();
        }
        return randomid;
    }

    /**
     * Draws an ayah id of the range not yet known as type 2, shows the start of its translation as
     * the question and puts the ayah text, with surah name and ayah number, as the only answer. It
     * returns the id, or -1 when none is left.
     */
    int gettext(List<Ayah> ayahListF) {
        int from = ayahListF.get(0).id;
        int to = ayahListF.get(ayahListF.size() - 1).id;

        final List<Knowledge> allReadby = KnowledgeStore.getInstance().ReadbyType(2);
        int randomid = random(from, to, 2, new HashSet<Integer>(), allReadby);
        if (randomid != -1) {
            titel = "Text";
            textStar = randomid;
            shineButton.setChecked(StarStore.getInstance().search(textStar));
            // texts holds the translations in id order, ayah 1 first, so ayah randomid is at
            // randomid - 1.
            Text txt = TextStore.getInstance().texts.get(randomid - 1);
            Ayah ayah = AyahStore.getInstance().AyehByindexQuran(txt.ayahIndex);
            name = new ArrayList<>();
            name.add(ayah.text + "\n" + surah[ayah.surahIndex - 1] + " " + App.persianNumbers("" + ayah.indexSurah));
            // BreakString keeps 16 words and a trailing marker when the translation has more than
            // 15 words. fulltext keeps the whole text for the second show press.
            List<String> list = BreakString(txt.text, 15);
            fulltext = txt.text;
            // textView scrolls, so the previous question's scroll position is reset first.
            textView.scrollTo(0, 0);
            textView.setText(TextUtils.join(" ", list));
            textView.setTextSize(25f);
        } else {
            // The range is exhausted, so "delet2" is set to false to route show presses to the
            // restart dialog.
            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("delet2", false);
            editor.apply();
            Know();

        }
        return randomid;
    }

    /**
     * Draws an ayah id not yet known as type 3, shows up to 16 words of the ayah and gives its
     * page, juz, surah name and ayah number as the single answer. It returns the id, or -1 when
     * none is left.
     */
    int getAdress(List<Ayah> ayahListF) {
        int from = ayahListF.get(0).id;
        int to = ayahListF.get(ayahListF.size() - 1).id;
        Log.w("log", "ff");
        final List<Knowledge> allReadby = KnowledgeStore.getInstance().ReadbyType(3);
        int randomid = random(from, to, 3, new HashSet<Integer>(), allReadby);
        if (randomid != -1) {
            titel = "Adress";
            textStar = randomid;
            shineButton.setChecked(StarStore.getInstance().search(textStar));
            Ayah ayah = AyahStore.getInstance().AyehByindexQuran(randomid);
            name = new ArrayList<>();
            name.add("صفحه : " + App.persianNumbers(ayah.pageIndex + "") + " جز : " + App.persianNumbers(ayah.juzIndex + "") + "\nسوره : " + surah[ayah.surahIndex - 1] + " آیه : " + App.persianNumbers(ayah.indexSurah + ""));
            List<String> list = BreakString(ayah.text, 15);
            textView.setText(TextUtils.join(" ", list));
            textView.setTextSize(25f);
        } else {
            // The range is exhausted, so "delet3" is set to false and the finished screen follows.
            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("delet3", false);
            editor.apply();
            Know();
        }

        return randomid;
    }

    /**
     * Draws a page number, not an ayah id, from the pages of the first and last ayah. For example,
     * a range running from page 5 to page 7 draws 5, 6 or 7, skipping pages known as type 4.
     */
    int getHead(List<Ayah> ayahListF) {
        int from = ayahListF.get(0).pageIndex;
        int to = ayahListF.get(ayahListF.size() - 1).pageIndex;
        final List<Knowledge> allReadby = KnowledgeStore.getInstance().ReadbyType(4);
        int randomid = random(from, to, 4, new HashSet<Integer>(), allReadby);
        if (randomid != -1) {
            titel = "Head";
            textStar = randomid;
            shineButton.setChecked(StarStore.getInstance().search(textStar));
            Ayah ayahhead = AyahStore.getInstance().AyehByindexQuranHead(randomid);
            // The ayahs from the head of this page up to, but not including, the head of the next
            // page make up the page; the last page has no next head (id 0) and runs to the last
            // ayah.
            Ayah ayaheAfter = AyahStore.getInstance().AyehByindexQuranHead(randomid + 1);
            int end = ayaheAfter.id == 0 ? AyahStore.getInstance().ayahs.size() + 1 : ayaheAfter.id;
            name = new ArrayList<>();
            // One answer item per ayah of the page: at most seven words and the marker from
            // BreakString, followed by the ayah's number in its surah.
            for (int i = ayahhead.id; i < end; i++) {
                Ayah ayah = AyahStore.getInstance().AyehByindexQuran(i);
                List<String> list = BreakString(ayah.text, 6);
                String a = "";
                for (int j = 0; j < list.size(); j++) {
                    a = a + list.get(j) + " ";
                }
                a = a + App.persianNumbers(ayah.indexSurah + "");

                name.add(a);
            }

            // The question shows the page number and the page's first ayah, cut by BreakString at
            // 12 words.
            List<String> list = BreakString(" صفحه:" + App.persianNumbers(ayahhead.pageIndex + "") + " " + ayahhead.text, 12);
            textView.setText(TextUtils.join(" ", list));
            textView.setTextSize(25f);
        } else {
            // The range is exhausted, so "delet4" is set to false and the finished screen follows.
            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("delet4", false);
            editor.apply();
            Know();
        }
        return randomid;
    }

    /**
     * Draws an ayah that random accepts for type 5, shows its page, ayah number and first few
     * words, and keeps its last words as the answer and its full text for the second reveal. It
     * returns the id, or -1 when none is left.
     */
    int theEnd(List<Ayah> ayahListF) {
        int from = ayahListF.get(0).id;
        int to = ayahListF.get(ayahListF.size() - 1).id;
        final List<Knowledge> allReadby = KnowledgeStore.getInstance().ReadbyType(5);
        int randomid = random(from, to, 5, new HashSet<Integer>(), allReadby);


        if (randomid != -1) {
            titel = "theEnd";
            textStar = randomid;
            shineButton.setChecked(StarStore.getInstance().search(textStar));
            Ayah ayah = AyahStore.getInstance().AyehByindexQuran(randomid);
            String[] words = ayah.text.split(" ");
            // A third of the ayah, at most five and at least two words
            int numnwords = 0;
            // Worked example: 9 words give 9 / 3 = 3, 20 words give 6, which is capped at 5, and 7
            // words give 2. Because random only accepts ayahs of six or more words, at most half
            // of the words are taken here, so the start and the end never overlap.
            if (words.length / 3 <= 5) {
                numnwords = words.length / 3;
            } else {
                numnwords = 5;
            }
            if (numnwords < 3) {
                numnwords = 2;
            }


            String nameQ = "";
            String nameA = "";
            for (int i = 0; i < numnwords; i++) {
                // nameA gathers the first words for the question and nameQ the last words for the
                // answer; both start with a space.
                nameA = nameA + " " + words[i];
                nameQ = nameQ + " " + words[words.length - numnwords + i];
            }
            name = new ArrayList<>();
            name2 = new ArrayList<>();
            name.add(nameQ);
            // name2 holds the full ayah, which show swaps into name on the second press.
            name2.add(ayah.text);

            List<String> list = BreakString(" صفحه:" + App.persianNumbers(ayah.pageIndex + " ") + "آیه" + App.persianNumbers(ayah.indexSurah + "") + "\n" + nameA, 12);
            textView.setText(TextUtils.join(" ", list));

        } else {
            // The range is exhausted, so "delet5" is set to false and the finished screen follows.
            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("delet5", false);
            editor.apply();
            Know();
        }
        return randomid;
    }


    /**
     * Draws a similarity record for an ayah of the range, shows that ayah and lists every other
     * ayah that shares one of its similarity groups. It returns the record id, or -1 when none is
     * left.
     */
    int SimilarAyahs(List<Ayah> ayahListF) {
        int from = ayahListF.get(0).id;
        int to = ayahListF.get(ayahListF.size() - 1).id;
        // loadayahIndex gives a record with id 0 for an ayah with no similarity entry. Both ends
        // move inward, within the range, to the nearest ayah that has one, and the range becomes
        // record ids. When no ayah of the range has one, from is 0 and the quiz ends.
        while (from < to && SimilarAyahsStore.getInstance().loadayahIndex(from).id == 0) {
            from++;
        }
        from = SimilarAyahsStore.getInstance().loadayahIndex(from).id;
        while (to > ayahListF.get(0).id && SimilarAyahsStore.getInstance().loadayahIndex(to).id == 0) {
            to--;
        }
        to = SimilarAyahsStore.getInstance().loadayahIndex(to).id;
        final List<Knowledge> allReadby = KnowledgeStore.getInstance().ReadbyType(6);
        int randomid = from == 0 ? -1 : random(from, to, 6, new HashSet<Integer>(), allReadby);
        name = new ArrayList<>();

        if (randomid != -1) {
            titel = "SimilarAyahs";
            SimilarAyahs similarAyahs = SimilarAyahsStore.getInstance().loadayahId(randomid);
            // The star and the knowledge record use different ids here. textStar is the ayah
            // index, while questionId receives the similarity record id returned below.
            textStar = similarAyahs.ayahIndex;
            shineButton.setChecked(StarStore.getInstance().search(textStar));
            Ayah ayah = AyahStore.getInstance().AyehByindexQuran(similarAyahs.ayahIndex);

            // Id gathers the rows of every group the ayah belongs to. This can include the ayah's
            // own rows and can repeat an ayah found in two groups, which the steps below remove.
            List<SimilarAyahs> Id = new ArrayList<>();
            List<SimilarAyahs> similarAyahs1 = SimilarAyahsStore.getInstance().loadayahIndexAll(similarAyahs.ayahIndex);
            for (int i = 0; i < similarAyahs1.size(); i++) {
                Id.addAll(SimilarAyahsStore.getInstance().loadsimilarityId(similarAyahs1.get(i).similarityId));
            }
            // A single row means no other ayah shares a group, so another one is drawn and its
            // record id returned.
            if (Id.size() == 1) {
                randomid = SimilarAyahs(ayahListF);
            } else {
                List<Ayah> similarAyahsText = new ArrayList<>();
                for (int i = 0; i < Id.size(); i++) {
                    // The question ayah is left out by comparing ayah ids.
                    if (AyahStore.getInstance().AyehByindexQuran(Id.get(i).ayahIndex).id != ayah.id) {
                        Log.i("similarAyahs1.size", similarAyahs1.size() + "");
                        similarAyahsText.add(AyahStore.getInstance().AyehByindexQuran(Id.get(i).ayahIndex));
                    }
                }
                // Later duplicates are removed, and j-- rechecks the element that shifted into
                // slot j. For example, ids [7, 9, 7, 7] become [7, 9].
                if (similarAyahsText.size() > 1) {
                    for (int i = 0; i < similarAyahsText.size(); i++) {
                        for (int j = i + 1; j < similarAyahsText.size(); j++) {
                            if (similarAyahsText.get(i).id == similarAyahsText.get(j).id) {
                                similarAyahsText.remove(j);
                                j--;
                            }
                        }
                    }
                }
                Log.i(" similarAyahsText.size", similarAyahsText.size() + "");
                for (int i = 0; i < similarAyahsText.size(); i++) {
                    name.add(similarAyahsText.get(i).text + "\n" + "سوره : " + surah[similarAyahsText.get(i).surahIndex - 1] + " آیه " + App.persianNumbers(similarAyahsText.get(i).indexSurah + ""));
                }

                Log.i("a2.size11", similarAyahsText.size() + "");
                // The ayah text comes before the first newline, which color and colortextwie rely
                // on when they split the text into words.
                textView.setText(ayah.text + "\n" + "سوره : " + surah[ayah.surahIndex - 1] + " آیه " + App.persianNumbers(ayah.indexSurah + ""));
                textView.scrollTo(0, 0);
            }

        } else {
            // No record is left, so "delet6" is set to false and the finished screen follows.
            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = shared.edit();
            editor.putBoolean("delet6", false);
            editor.apply();
            Know();
        }
        return randomid;
    }

    /**
     * Returns the positions j in a whose word equals some word of whereWords and whose neighbours
     * also look alike by Jaro-Winkler score; a position can appear more than once. Example:
     * ["x","y","z"] against ["w","y","z"] gives [1, 2], because the second-to-last and last pairs
     * need only exact equality.
     */
    List<Integer> Comparison(String[] whereWords, String[] a) {
        List<Integer> indexes = new ArrayList<>();
        JaroWinklerStrategy jaroWinklerStrategy = new JaroWinklerStrategy();
        StringSimilarityService service = new StringSimilarityServiceImpl(jaroWinklerStrategy);
        for (int i = 0; i < whereWords.length; i++) {
            for (int j = 0; j < a.length; j++) {
                // Both positions are past the first word, so at least one preceding word exists on
                // each side.
                if (i != 0 && j != 0) {
                    // When both are last words, or both are second-to-last words, exact equality
                    // alone is enough.
                    if ((i == whereWords.length - 1 && j == a.length - 1) || (i == whereWords.length - 2 && j == a.length - 2)) {
                        if (whereWords[i].equals(a[j])) {
                            indexes.add(j);
                        }
                    } else if (i == whereWords.length - 1 || j == a.length - 1) {
                        if (whereWords[i].equals(a[j])) {
                            if (service.score(whereWords[i - 1], a[j - 1]) > .85) {
                                indexes.add(j);
                            }
                        }
                    } else {
                        // Otherwise the following pair or the preceding pair must score above
                        // 0.85.
                        if (whereWords[i].equals(a[j])) {
                            if (service.score(whereWords[i + 1], a[j + 1]) > .85 || service.score(whereWords[i - 1], a[j - 1]) > .85) {
                                indexes.add(j);
                            }
                        }
                    }
                } else {
                    // When either one is the first word, the following pair must score above 0.95,
                    // and a position with no following word in either array is not taken.
                    if (i + 1 < whereWords.length && j + 1 < a.length && whereWords[i].equals(a[j])) {
                        if (service.score(whereWords[i + 1], a[j + 1]) > .95) {
                            indexes.add(j);
                        }
                    }
                }
            }
        }
        Log.i("indexes", indexes.toString());
        return indexes;
    }

    // Draws a random id in [from, to] that is not yet marked as known; -1 when none is left
    int random(int from, int to, int type, Set<Integer> ruledOut, List<Knowledge> allReadby) {
        // to must not be below from, because Random.nextInt throws on a bound of zero or less.
        Random random = new Random();
        // The known ids of allReadby, so that a draw is checked without a scan of the whole list.
        Set<Integer> known = new HashSet<>();
        for (Knowledge knowledge : allReadby) {
            known.add(knowledge.idQuran);
        }
        // Example: from 10 and to 12 give nextInt(3), so the draw is 10, 11 or 12.
        int randomid = from + random.nextInt(to - from + 1);
        if (type == 1) {
            // Gives up once ruledOut holds all to - from + 1 ids of the range. A draw that matches
            // a known id goes into ruledOut and is drawn again in a loop, not a nested call, so
            // ruledOut holds only the ids ruled out and a large range that is mostly known can't
            // overflow the stack.
            if (ruledOut.size() < to - from + 1) {
                // Example: with known ids {10, 11} the loop redraws until it hits 12; with {10,
                // 11, 12} ruledOut grows to 3 and -1 is returned. Ids from skippedWords already in
                // ruledOut count toward that limit, while the loop itself rejects only known ids.
                while (known.contains(randomid)) {
                    ruledOut.add(randomid);
                    if (ruledOut.size() == to - from + 1) {
                        return -1;
                    }
                    randomid = from + random.nextInt(to - from + 1);
                }
            } else {
                return -1;
            }
        }
        // Types 2, 3, 4 and 6 use the same known-id check as type 1.
        if (type == 3 || type == 4 || type == 2 || type == 6) {
            if (ruledOut.size() < to - from + 1) {
                while (known.contains(randomid)) {
                    ruledOut.add(randomid);
                    if (ruledOut.size() == to - from + 1) {
                        return -1;
                    }
                    randomid = from + random.nextInt(to - from + 1);
                }
            } else {
                return -1;
            }
        }
        if (type == 5) {
            // Ids ruled out go into ruledOut and are drawn again in this loop, not a nested call; an
            // id already in ruledOut is not looked up again.
            while (ruledOut.size() < to - from + 1) {
                if (ruledOut.contains(randomid)) {
                    randomid = from + random.nextInt(to - from + 1);
                    continue;
                }
                // The ayah is looked up by the drawn id to check its length and position in the
                // surah.
                Ayah ayah = AyahStore.getInstance().AyehByindexQuran(randomid);
                String[] words = ayah.text.split(" ");
                // Mode 5 never asks about the first ayah of a surah or an ayah of fewer than six
                // words. theEnd depends on that six-word minimum. In this mode knowledge is checked
                // per id through the store, not through allReadby.
                if (words.length < 6 || ayah.indexSurah == 1 || KnowledgeStore.getInstance().Readbyid(randomid)) {
                    ruledOut.add(randomid);
                    randomid = from + random.nextInt(to - from + 1);
                } else {
                    return randomid;
                }
            }
            return -1;
        }
        // Types 1 to 4 and 6 reach this line with an id that passed the known-id check.
        return randomid;
    }

    /**
     * Builds the answer list from name. In the similarity quiz it goes through color(); otherwise
     * each item gets a red span from word[i] for wordsize characters.
     */
    void list() {
        if (mode == 6) {
            color();
        } else {
            Log.d("this is my array", "arr: " + Arrays.toString(name.toArray()));
            ArrayAdapter<? extends CharSequence> arrayAdapter = new ArrayAdapter<String>(Main2Activity.this, R.layout.itemlist, name);
            List<Spannable> spans = new ArrayList<>();
            // word is null after its first use and only getword makes a new array. Later calls in
            // other quizzes, such as the second reveal of the end-of-ayah quiz, therefore show
            // plain items.
            if (word != null) {
                for (int i = 0; i < arrayAdapter.getCount(); i++) {
                    Spannable word = new SpannableString(arrayAdapter.getItem(i).toString());
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    // Outside the word quiz, word still holds zeros and wordsize stays 0, so this
                    // span is empty.
                    word.setSpan(foregroundColorSpan, this.word[i], this.word[i] + wordsize, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spans.add(word);
                }
                arrayAdapter = new ArrayAdapter<Spannable>(Main2Activity.this, R.layout.itemlist, spans);
                this.word = null;
            }
            answer.setAdapter(arrayAdapter);
        }
    }

    /**
     * Marks, in each answer ayah, the words that Comparison finds shared with the question ayah,
     * and sets the spanned items as the list.
     */
    void color() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Main2Activity.this, R.layout.itemlist, name);
        String q = "";
        String[] whereWords;
        // Only the first line of the question is used, which is the ayah text before the surah
        // line.
        whereWords = textView.getText().toString().split("\n")[0].split(" ");
        List<Spannable> spans = new ArrayList<>();
        for (int m = 0; m < arrayAdapter.getCount(); m++) {
            q = arrayAdapter.getItem(m).toString();
            String[] a = q.split("\n")[0].split(" ");
            List<Integer> indexes = Comparison(whereWords, a);
            Spannable word = new SpannableString(q);
            for (int n = 0; n < indexes.size(); n++) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                int i = indexes.get(n);
                int h = a[i].length();
                // The offset adds each preceding word's length plus one space. For a = ["x", "yy",
                // "zzz"] and i = 2, the length is 2 + 3 = 5, then 8 with the word, so the span
                // covers 5 to 8.
                int length = 0;
                for (int j = 0; j < i; j++) {
                    length = length + a[j].length() + 1;
                }
                length = length + h;
                // When the word reaches the end of the item, the span's end is pulled back by one
                // character.
                if (length < word.length()) {
                    word.setSpan(foregroundColorSpan, length - h, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    word.setSpan(foregroundColorSpan, length - h, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            spans.add(word);
        }
        ArrayAdapter<Spannable> arrayAdapterspan = new ArrayAdapter<Spannable>(Main2Activity.this, R.layout.itemlist, spans);
        answer.setAdapter(arrayAdapterspan);
    }

    @SuppressLint("ResourceAsColor")
    void colortextwie(int i) {
        String[] whereWords = textView.getText().toString().split("\n")[0].split(" ");

        String q = textView.getText().toString();
        String aq = answer.getItemAtPosition(i).toString();
        String[] a = aq.split("\n")[0].split(" ");
        // The arguments are swapped compared with color(), so the indexes point into whereWords,
        // the question's words.
        List<Integer> indexes = Comparison(a, whereWords);
        Spannable word = new SpannableString(q);
        for (int n = 0; n < indexes.size(); n++) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green1));
            int j = indexes.get(n);
            int h = whereWords[j].length();
            int length = 0;
            for (int k = 0; k < j; k++) {
                length = length + whereWords[k].length() + 1;
            }
            length = length + h;

            if (length < word.length()) {
                word.setSpan(foregroundColorSpan, length - h, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                word.setSpan(foregroundColorSpan, length - h, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


        }
        // Replaces the question with a spanned copy; color() later reads its plain text again.
        textView.setText(word);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing plays the activity's own exit animation.
        overridePendingTransition(R.anim.animation2bake, R.anim.animationbake);
    }

    /**
     * Splits on spaces and returns the words. When there are more than i words, it keeps the first
     * i + 1 and adds a trailing marker.
     */
    List<String> BreakString(String a, int i) {
        List<String> strings = new ArrayList<>();
        String[] names = a.split(" ");
        if (names.length > i) {
            // t runs up to i inclusive. For example, i = 15 and a 20-word text give 16 words and
            // the marker.
            for (int t = 0; t <= i; t++) {

                strings.add(names[t]);
            }
            strings.add("و..");
        } else {
            for (int t = 0; t < names.length; t++) {
                strings.add(names[t]);
            }
        }
        return strings;
    }

    /**
     * Surah names in surah order. The code looks them up at surahIndex - 1, so surahIndex counts
     * from 1.
     */
    String[] surah = {
            "فاتحه",
            "بقره",
            "آل عمران",
            " نساء",
            "مائده",
            " انعام",
            "اعراف",
            "انفال",
            "توبه",
            "یونس",
            "هود",
            " یوسف",
            "رعد",
            "ابراهیم",
            "حِجر",
            "نحل",
            "اسراء",
            "کهف",
            " مریم",
            "طه",
            "انبیاء",
            " حج",
            " مؤمنون",
            "نور",
            " فرقان",
            "شعراء",
            "نمل",
            "قصص",
            "عنکبوت",
            "روم",
            " لقمان",
            "سجدة",
            "احزاب",
            "سبأ",
            "فاطر",
            "یس",
            "صافات",
            "ص",
            "زمر",
            "غافر",
            "فصّلت",
            " شوری",
            " زخرف",
            "دخان",
            "جاثیه",
            "احقاف",
            " محمد",
            " فتح",
            " حجرات",
            " ق",
            " ذاریات",
            " طور",
            "نجم",
            " قمر",
            "الرحمن",
            "واقعه",
            "حدید",
            " مجادله",
            "حشر",
            "ممتحنه",
            " صف",
            "جمعه",
            " منافقون",
            "تغابن",
            "طلاق",
            " تحریم",
            " مُلک",
            "قلم",
            "حاقه",
            "معارج",
            "نوح",
            "جن",
            "مزّمّل",
            "مدثر",
            "قیامه",
            "انسان",
            "مرسلات",
            "نبأ",
            "نازعات",
            "عبس",
            "تکویر",
            "انفطار",
            " مطففین",
            "انشقاق",
            "بروج",
            "طارق",
            "اعلی",
            "غاشیه",
            "فجر",
            "بلد",
            "شمس",
            "لیل",
            "ضحی",
            "شرح",
            "تین",
            "علق",
            "قدر",
            "بینه",
            "زلزله",
            "عادیات",
            "قارعه",
            "تکاثر",
            "عصر",
            "همزه",
            "فیل",
            "قریش",
            "ماعون",
            "کوثر",
            "کافرون",
            "نصر",
            "مسد",
            "اخلاص",
            " فلق",
            "ناس"
    };

    /**
     * Resets the screen between questions: clears the star, question text and answers, hides know
     * and next, and restores the show button's label.
     */
    void functionKnow() {
        shineButton.setChecked(false);
        textView.setText(null);
        answer.setAdapter(null);
        // name is cleared in place. After the second reveal of the end-of-ayah quiz name is name2,
        // so that list is emptied too; theEnd makes fresh lists for the next question.
        name.clear();
        know.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);
        show.setVisibility(View.VISIBLE);
        show.setText("نمایش پاسخ");

    }

    /**
     * Shows the finished screen as a one-item list. The show button stays bound to show, which
     * finds the type's "delet" flag false and opens the restart dialog.
     */
    void Know() {
        textView.setVisibility(View.GONE);
        show.setText("پرسش از ابتدا");
        question.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
        shineButton.setVisibility(View.GONE);
        name = new ArrayList<>();
        name.add("شما به تمام پرسش های این محدوده جواب داده اید ");
        // In the similarity quiz this single item goes through color(); in the others it goes
        // through a span of wordsize characters, which callers zero first.
        list();
    }

    @SuppressLint("ResourceAsColor")
    void show(int type, List<Ayah> ayahListF) {
        Typeface typeface = Typeface.createFromAsset(Main2Activity.this.getAssets(), "fonts/IranNastaliq.ttf");
        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        int lunchcant = shared.getInt("lunchcant", 0);
        // The know-button hint shows only on the first reveal ever. Its counter also unlocks the
        // list hint of the similarity quiz in onCreate.
        if (lunchcant < 1) {
            new MaterialTapTargetPrompt.Builder(Main2Activity.this)
                    .setTarget(findViewById(R.id.know))
                    .setPrimaryTextTypeface(typeface)
                    .setSecondaryTextTypeface(typeface)
                    .setSecondaryText("اگر این سوال را بلد هستید میتوانید این دکمه را بزنید تا این پرسش دیگر از شما پرسیده نشود.")
                    .setPromptStateChangeListener(new MaterialTapTargetPrompt.PromptStateChangeListener() {
                        @Override
                        public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
                        }
                    })
                    .show();
            editor.putInt("lunchcant", lunchcant + 1);
            editor.apply();
        }
        // type is the knowledge type, not the intent value. "delet" + type stays true while
        // questions remain in the range.
        if (shared.getBoolean("delet" + type, true)) {
            if (type == 5) {
                // First press: lists the last words and keeps show visible for the full ayah.
                // Second press: swaps in name2, lists the full ayah and hides show.
                if (!Bfullend) {
                    know.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    show.setVisibility(View.VISIBLE);
                    show.setText("نمایش کامل آیه");
                    list();
                    Bfullend = true;
                } else {
                    know.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                    show.setText("نمایش پاسخ");
                    name = name2;
                    list();
                    Bfullend = false;
                }

            } else if (type == 2) {
                // The translation is split the same way as in BreakString, so 15 words or fewer
                // means the question already showed all of it and show is hidden at once.
                String[] a = fulltext.split(" ");
                if (!Bfulltext && a.length > 15) {
                    Log.i("full", "cccc");
                    know.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    show.setVisibility(View.VISIBLE);
                    show.setText("نمایش کامل ترجمه");
                    list();
                    Bfulltext = true;
                } else if (!Bfulltext && a.length <= 15) {
                    know.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                    list();
                } else {
                    // Second press: the whole translation replaces the cut, at a smaller size.
                    know.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);
                    show.setVisibility(View.GONE);
                    show.setText("نمایش پاسخ");
                    textView.setText(fulltext);
                    textView.setTextSize(20f);
                    Bfulltext = false;
                }

            } else {
                // The other types reveal in a single step.
                list();
                know.setVisibility(View.VISIBLE);
                next.setVisibility(View.VISIBLE);
                show.setVisibility(View.GONE);
            }

        } else if (!shared.getBoolean("delet" + type, true)) {
            Log.i("deee", "eeee");
            // The restart dialog can only be closed with one of its buttons.
            new AlertDialog.Builder(Main2Activity.this)
                    .setTitle("آیا  مطمئن هستید که میخواهید از اول شروع کنید؟")
                    .setCancelable(false)
                    .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Deletes every known record of this type, so random sees the whole
                            // range again.
                            KnowledgeStore.getInstance().DELETEByType(type);
                            show.setText("نمایش پاسخ");
                            textView.setVisibility(View.VISIBLE);
                            shineButton.setVisibility(View.VISIBLE);
                            // functionKnow runs before the draw, removing the finished message
                            // from name.
                            functionKnow();
                            question.setVisibility(View.VISIBLE);

                            SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor = shared.edit();
                            // The flag goes back to true before the draw below, which sets it to
                            // false again if nothing is drawable.
                            editor.putBoolean("delet" + type, true);
                            editor.apply();
                            if (type == 2) {
                                questionId = gettext(ayahListF);
                            }
                            if (type == 1) {
                                int from = ayahListF.get(0).id;
                                int to = ayahListF.get(ayahListF.size() - 1).id;
                                wordf = WordStore.getInstance().AyahIndex(from);
                                wordu = WordStore.getInstance().AyahIndex(to);
                                // Clears the words excluded earlier for being too frequent.
                                // questionId is set inside getword.
                                skippedWords = new HashSet<Integer>();
                                getword(wordf, wordu);

                            }
                            if (type == 3) {
                                questionId = getAdress(ayahListF);
                            }
                            if (type == 4) {
                                questionId = getHead(ayahListF);
                            }
                            if (type == 5) {
                                questionId = theEnd(ayahListF);
                            }
                            if (type == 6) {
                                questionId = SimilarAyahs(ayahListF);
                            }

                        }
                    })
                    .setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).create().show();

        }
    }


}
