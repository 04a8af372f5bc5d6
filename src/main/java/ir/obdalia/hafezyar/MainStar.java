/*
 * Shows one starred entry at a time from one of six categories, picked by the key_name extra, and
 * lets the user step through the other starred entries of that category. onCreate loads the stars
 * of the matching title, finds the position of the starting id, renders it and binds next and
 * previous buttons that move Place and render again. Each renderer rebuilds the shared name list
 * as answer rows and sets the question text, then list() fills the ListView from name. In mode 6,
 * color() marks in red the words each answer shares with the question, and tapping an answer marks
 * the shared question words in green. getplace() reads starList, so starList must be set before
 * any renderer runs.
 */
package ir.obdalia.hafezyar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.obdalia.hafezyar.model.Ayah;
import ir.obdalia.hafezyar.model.SimilarAyahs;
import ir.obdalia.hafezyar.model.Star;
import ir.obdalia.hafezyar.model.Text;
import ir.obdalia.hafezyar.model.Word;
import ir.obdalia.hafezyar.store.AyahStore;
import ir.obdalia.hafezyar.store.SimilarAyahsStore;
import ir.obdalia.hafezyar.store.StarStore;
import ir.obdalia.hafezyar.store.TextStore;
import ir.obdalia.hafezyar.store.WordStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.ricecode.similarity.JaroWinklerStrategy;
import net.ricecode.similarity.StringSimilarityServiceImpl;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainStar extends AppCompatActivity {
    /**
     * Selects the renderer: 1 getword, 2 gettext, 3 getAdress, 4 getHead, 5 theEnd, 6
     * SimilarAyahs. Any other value matches no branch, so no content is loaded and the buttons
     * stay unbound.
     */
    int mode=-1;
    /**
     * Answer rows for the entry on screen. Each renderer replaces this list with a new one before
     * list() or color() builds an adapter from it.
     */
    List<String> name;
    Button star,know;
    ListView answer;
    /**
     * Index into starList of the entry on screen. It stays -1 when the starting id is not found in
     * starList.
     */
    int Place=-1;
    TextView question;
    Button nexton,Previouson;
    List<Word> allwords=new ArrayList<>();
    List<Text> alltext=new ArrayList<>();
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the Calligraphy library can apply its fonts to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    /**
     * Stars of the current category in store order; each one's text field is the id passed to the
     * renderer.
     */
    List<Star> starList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = getSharedPreferences("Prefs", MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        // Forces right-to-left layout through the "fa" locale. This only runs on API 17 and later,
        // where Configuration.setLayoutDirection exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration config = getResources().getConfiguration();
            config.setLayoutDirection(new Locale("fa"));
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_mainstar);
        question=findViewById(R.id.TxQuestionStar);
        answer=findViewById(R.id.listAnswerStar);
        nexton=findViewById(R.id.btnexton);
        Previouson=findViewById(R.id.btprevious_on);
        Typeface fontn = Typeface.createFromAsset(getAssets(), "fonts/IranNastaliq.ttf");
        question.setTypeface(fontn);
        Typeface fontQuran = Typeface.createFromAsset(getAssets(), "fonts/Quran_Taha.ttf");
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 for a missing key, and 0 selects no mode; the extras bundle itself must
        // exist or this line throws.
        mode=bundle.getInt("key_name");
        int id=bundle.getInt("key");
        answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long l) {

                // Only the similar-ayah answers are compared word by word with the question, so
                // taps in other modes do nothing.
                if (mode == 6) {
                    colortextwie(position);
                    Log.i("adaptor","ccc");
                }
            }
        });

if (mode==4){
    question.setTypeface(fontQuran);
        // for head
        starList=StarStore.getInstance().ReadbyTitel("Head");
    // The loop does not stop at a match, so if the id appears twice, Place ends at the later
    // position.
    for (int i=0;i<starList.size();i++){
        if (starList.get(i).text==id){
            Place=i;
        }
    }
    getHead(id);
    // getplace hides this button at the last position, which keeps Place+1 inside starList. The
    // old text, adapter and rows are cleared before the next entry is drawn.
    nexton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Place=Place+1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            getHead(starList.get(Place).text);
        }
    });

    // Mirrors the next handler. getplace hides this button at position 0.
    Previouson.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
            Place=Place-1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            getHead(starList.get(Place).text);
        }
    });
}
// Same navigation as mode 4, over the stars titled Adress, drawn by getAdress.
if (mode==3){
    question.setTypeface(fontQuran);
    //For Adress
    starList=StarStore.getInstance().ReadbyTitel("Adress");
    for (int i=0;i<starList.size();i++){
        if (starList.get(i).text==id){
            Place=i;
        }
    }
    getAdress(id);
    nexton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Place=Place+1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            getAdress(starList.get(Place).text);
        }
    });
    Previouson.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
            Place=Place-1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            getAdress(starList.get(Place).text);

            }
    });

    //finish Adress
}
// Same navigation, over the Text stars drawn by gettext, with the Nastaliq font.
if (mode==2){
    question.setTypeface(fontn);
    //For Text
    starList=StarStore.getInstance().ReadbyTitel("Text");
    for (int i=0;i<starList.size();i++){
        if (starList.get(i).text==id){
            Place=i;
        }
    }
    gettext(id);
    nexton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Place=Place+1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            gettext(starList.get(Place).text);
        }
    });
    Previouson.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
            Place=Place-1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            gettext(starList.get(Place).text);

        }
    });
    //finish Text
}
// Same navigation, over the Word stars drawn by getword.
if (mode==1){
    question.setTypeface(fontn);
    starList=StarStore.getInstance().ReadbyTitel("Word");
    for (int i=0;i<starList.size();i++){
        if (starList.get(i).text==id){
            Place=i;
        }
    }
    getword(id);
    nexton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
            Place=Place+1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            getword(starList.get(Place).text);
        }
    });
    Previouson.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
            Place=Place-1;
            question.setText(null);
            answer.setAdapter(null);
            name.clear();
            getword(starList.get(Place).text);
        }
    });

}

            if(mode==5) {
                question.setTypeface(fontn);
                // The size is set once here because theEnd, unlike the other renderers, sets no
                // text size.
                question.setTextSize(22);
                starList=StarStore.getInstance().ReadbyTitel("theEnd");
                for (int i=0;i<starList.size();i++){
                    if (starList.get(i).text==id){
                        Place=i;
                    }
                }
                theEnd(id);
                nexton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
                        Place=Place+1;
                        question.setText(null);
                        answer.setAdapter(null);
                        name.clear();
                        theEnd(starList.get(Place).text);
                    }
                });
                Previouson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
                        Place=Place-1;
                        question.setText(null);
                        answer.setAdapter(null);
                        name.clear();
                        theEnd(starList.get(Place).text);
                    }
                });
            }

            if(mode==6) {
                question.setTypeface(fontn);
                question.setTextSize(22);
                // Same navigation, over the SimilarAyahs stars. Here list() hands off to color()
                // for highlighting.
                starList=StarStore.getInstance().ReadbyTitel("SimilarAyahs");
                for (int i=0;i<starList.size();i++){
                    if (starList.get(i).text==id){
                        Place=i;
                    }
                }
                SimilarAyahs(id);
                nexton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
                        Place=Place+1;
                        question.setText(null);
                        answer.setAdapter(null);
                        name.clear();
                        SimilarAyahs(starList.get(Place).text);
                    }
                });
                Previouson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("starList",""+starList.get(Place).text+"nnnnnnnnnnbb");
                        Place=Place-1;
                        question.setText(null);
                        answer.setAdapter(null);
                        name.clear();
                        SimilarAyahs(starList.get(Place).text);
                    }
                });
            }
    }
    /**
     * Surah names in Quran order starting at index 0, so surah n is read as surah[n - 1]
     * throughout.
     */
    String surah[] = {"فاتحه", "بقره", "آل عمران", " نساء", "مائده",
            " انعام", "اعراف", "انفال", "توبه", "یونس", "هود", " یوسف", "رعد", "ابراهیم", "حِجر", "نحل",
            "اسراء", "کهف", " مریم", "طه", "انبیاء", " حج", " مؤمنون", "نور", " فرقان", "شعراء", "نمل", "قصص",
            "عنکبوت", "روم", " لقمان", "سجدة", "احزاب", "سبأ", "فاطر", "یس", "صافات", "ص", "زمر", "غافر", "فصّلت",
            " شوری", " زخرف", "دخان", "جاثیه", "احقاف", " محمد", " فتح", " حجرات", " ق", " ذاریات", " طور", "نجم",
            " قمر", "الرحمن", "واقعه", "حدید", " مجادله", "حشر", "ممتحنه", " صف", "جمعه", " منافقون", "تغابن", "طلاق",
            " تحریم", " مُلک", "قلم", "حاقه", "معارج", "نوح", "جن", "مزّمّل", "مدثر", "قیامه", "انسان", "مرسلات", "نبأ",
            "نازعات", "عبس", "تکویر", "انفطار", " مطففین", "انشقاق", "بروج", "طارق", "اعلی", "غاشیه", "فجر", "بلد", "شمس",
            "لیل", "ضحی", "شرح", "تین", "علق", "قدر", "بینه", "زلزله", "عادیات", "قارعه", "تکاثر", "عصر", "همزه", "فیل", "قریش",
            "ماعون", "کوثر", "کافرون", "نصر", "مسد", "اخلاص", " فلق", "ناس"};
            /**
             * Looks up the similarity record for id, then finds every other record in the same
             * similarityId group. Each of those ayahs becomes one answer row: its text, then a
             * line naming the surah and the Persian-digit verse number. The main ayah becomes the
             * question.
             */
            void SimilarAyahs(int id) {
    getplace();
                SimilarAyahs mainDataSimilarAyahs=SimilarAyahsStore.getInstance().loadayahIndex(id);
                Ayah mainDayah=AyahStore.getInstance().AyehByindexQuran(mainDataSimilarAyahs.ayahIndex);
                List<Ayah> S=new ArrayList<>();
                List<SimilarAyahs> similarAyahs = SimilarAyahsStore.getInstance().loadsimilarityId(mainDataSimilarAyahs.similarityId);
                name = new ArrayList<>();
                List<Ayah> ayahs=new ArrayList<>();
                for (int i = 0; i < similarAyahs.size(); i++) {
                    // Records are compared by id so the question ayah is left out of its own
                    // answers.
                    if (similarAyahs.get(i).id!=mainDataSimilarAyahs.id)
                        ayahs.add(AyahStore.getInstance().AyehByindexQuran(similarAyahs.get(i).ayahIndex));
                }

                for (int i = 0; i < ayahs.size(); i++) {
                    Ayah ay = ayahs.get(i);
                    String part1 = ay.text+"\n";
                    String part2 = part1 + "سوره : " + surah[ay.surahIndex - 1];
                    String answer = part2 + " آیه " + App.persianNumbers("" + ay.indexSurah);
                        name.add(answer);
                }

    // Resets the question scroll so a long previous ayah does not leave the new one scrolled down.
    question.scrollTo(0,0);
                // The ayah text must come before the first newline, because color() and
                // colortextwie compare only that first line.
                String part1 = mainDayah.text + "\n" + "سوره : " + surah[mainDayah.surahIndex - 1] + " آیه " + App.persianNumbers("" + mainDayah.indexSurah);

                question.setText(part1);

                list();
    }
            /**
             * Shows a word as the question and lists every ayah that WordStore.search returns a
             * match for, one row per match. If one ayah holds the word twice, that ayah can appear
             * twice.
             */
            void getword (int wordid){
                getplace();
                Word main = WordStore.getInstance().WordById(wordid);
                allwords = WordStore.getInstance().search(main.textOriginal);
                name = new ArrayList<>();
                for (int j = 0; j < allwords.size(); j++) {
                    // indexQuran counts from 1 while the ayahs list counts from 0, hence the -1.
                    Ayah ay = AyahStore.getInstance().ayahs.get(allwords.get(j).indexQuran - 1);
                    String answer = ay.text + "\n" + surah[ay.surahIndex - 1] + " " + App.persianNumbers("" + ay.indexSurah);
                    name.add(answer);
                }
                question.setText(main.textOriginal);

                list();
            }

    /**
     * Shows a translation, shortened by BreakString, as the question. The answer is a single row
     * with the ayah text and its surah and verse. getplace runs last here; the button state does
     * not depend on the order.
     */
    void gettext (int textId){

// texts holds the translations in id order, ayah 1 first, so ayah textId is at textId-1.
Text tx=TextStore.getInstance().texts.get(textId-1);
Ayah ay= AyahStore.getInstance().AyehByindexQuran(tx.ayahIndex);
                name = new ArrayList<>();
        String part2 = ay.text + "\n" + surah[ay.surahIndex - 1] + " " + App.persianNumbers("" + ay.indexSurah);
        name.add(part2);
        // If the translation has more than 15 words, it is cut to 16 words followed by "و..".
        List<String> stringList = BreakString(tx.text,15);
                String con = TextUtils.join(" ",stringList);
        question.setText(con);
        question.setTextSize(25);

                list();
                getplace();
            }
    /**
     * Shows the ayah text, cut to 16 words, as the question. The answer is one row giving its page
     * and juz on the first line, and its surah and verse on the second.
     */
    void getAdress (int index){
        getplace();
        Ayah ay= AyahStore.getInstance().AyehByindexQuran(index);
        name = new ArrayList<>();
        String part1 = "صفحه : "+App.persianNumbers(""+ay.pageIndex)+" جز : "+App.persianNumbers(""+ay.juzIndex);
        String part2=part1+  "\n"+"سوره : "+surah[ay.surahIndex-1] +" آیه : "+App.persianNumbers(""+ay.indexSurah);
        name.add(part2);
        List<String> stringList = BreakString(ay.text,15);
        String con = TextUtils.join(" ",stringList);
        question.setText(con);
        question.setTextSize(25);
        list();
    }
    /**
     * Shows the first ayah of a head entry with its page number. The answer is one row that lists
     * the opening words of every ayah up to the next head entry.
     */
    void getHead (int index){
        getplace();
        Ayah ay = AyahStore.getInstance().AyehByindexQuranHead(index);
        Ayah answerAyah = AyahStore.getInstance().AyehByindexQuranHead(index+1);
        String answer = "";

        // The ayah returned for index+1 marks the end of the range; on the last page there is none
        // (id 0) and the range runs to the last ayah. Every ayah id from this head up to, but not
        // including, the end is listed, each cut to 7 words plus "و.." and followed by its verse
        // number.
        int end = answerAyah.id == 0 ? AyahStore.getInstance().ayahs.size() + 1 : answerAyah.id;
        for (int i = ay.id; i < end; i++) {
            Ayah ay2 = AyahStore.getInstance().AyehByindexQuran(i);
            List<String> strings = BreakString(ay2.text, 6);
            for (int j = 0; j < strings.size(); j++) {
                answer = answer + strings.get(j)+" ";
            }
            answer = answer + App.persianNumbers("" + ay2.indexSurah)+"\n";
        }
        name = new ArrayList<>();
        name.add(answer);
        // The page label counts toward the 12-word limit, so less of the ayah text is shown than
        // in getAdress.
        List<String> stringList = BreakString(" صفحه:"+App.persianNumbers(""+ay.pageIndex)+"  "+ay.text,12);
        String con = TextUtils.join(" ",stringList);
        question.setText(con);
        question.setTextSize(25);
        list();
    }
    /**
     * Shows the first words of an ayah with its page and verse number, and gives its last words as
     * the answer. The same count of words is taken from each end.
     */
    void theEnd (int index){
        getplace();
        Ayah ay =AyahStore.getInstance().AyehByindexQuran(index);
        String[] strings = ay.text.split(" ");
        // The count is a third of the word count, capped at 5, and any value under 3 drops to 1.
        // For example, 12 words give 4, 20 words give 6 then 5, and 8 words give 2 then 1.
        int i =strings.length / 3;
if(i>5) i=5;
if(i<3) i=1;

        String a = "";
        String a2="";
        for (int j = 0; j < i;j++){

            // a collects words 0..i-1, and a2 collects the last i words in order. Each starts with
            // a space.
            a =a+" "+strings[j];

            a2 = a2+" "+strings[strings.length-i+j];

        }
        name = new ArrayList<>();
        name.add(a2);
        // The question keeps a newline between the page and verse line and the first words;
        // BreakString splits only on spaces, so the newline stays inside one token.
        List<String> stringList = BreakString(" صفحه:"+App.persianNumbers(ay.pageIndex+" ")+"آیه"+App.persianNumbers(""+ay.indexSurah)+"\n"+a,12);
        String con = TextUtils.join(" ",stringList);
        question.setText(con);


        list();
    }


    /**
     * Mode 6 skips the plain adapter because color() installs its own adapter of highlighted rows.
     */
    void list() {


        if(mode!=6) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.itemlist, name);
            answer.setAdapter(arrayAdapter);
        }if(mode==6) {
                color();
    }
    }
    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with the app's own pair.
        overridePendingTransition(R.anim.animation2bake, R.anim.animationbake);

    }
// indexes of the words in array2 that equal a word of array1 along with a neighbouring word
List<Integer> Comparison(String[] array1,String[] array2){
    // The rule is: at the first position of either array, the next words must also match. When
    // both are at their last or both at their second-to-last position, equality alone counts. When
    // neither is last, the next or the previous words must also match. Otherwise, the previous
    // words must match. Example: [a,b,c] against [x,b,c] yields [1,2]. The same j can be added
    // more than once for different i.
    List<Integer> indexesNum = new ArrayList<>();
    StringSimilarityServiceImpl ss;

    JaroWinklerStrategy strategy = new JaroWinklerStrategy();
    ss = new StringSimilarityServiceImpl(strategy);


    for (int i = 0; i < array1.length; i++) {
        for (int j = 0; j < array2.length; j++) {
            // This branch guards the [i - 1] and [j - 1] lookups below by requiring both indexes
            // to be past 0.
            if ((i != 0 && j != 0)) {
                if ((i == array1.length - 1 && j == array2.length - 1) || (i == array1.length - 2 && j == array2.length - 2)) {
                    if (array1[i].equals(array2[j])) {
                        indexesNum.add(j);
                    }
                } else if (i != array1.length - 1 && j != array2.length - 1) {
                    if (array1[i].equals(array2[j]) && (array1[i + 1].equals(array2[j + 1]) || array1[i - 1].equals(array2[j - 1]))) {
                        indexesNum.add(j);
                    }
                } else if (array1[i].equals(array2[j]) && (array1[i - 1].equals(array2[j - 1]))) {
                    indexesNum.add(j);
                }
            } else if (i + 1 < array1.length && j + 1 < array2.length
                    && array1[i].equals(array2[j]) && (array1[i + 1].equals(array2[j + 1]))) {
                indexesNum.add(j);
            }
        }
    }

    Log.i("indexes",indexesNum.toString());
    return indexesNum;

}
    /**
     * Marks in red, in each answer row, the words that Comparison finds shared with the question's
     * first line. It then replaces the list adapter with these spanned rows. Only the first line
     * of each row is compared, so the surah line is never marked.
     */
    void color(){
        ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.itemlist, name);
        String[] firstLine=question.getText().toString().split("\n");

        String[] array1 = firstLine[0].split(" ");
        String[] array2;
        List<Spannable> spannables = new ArrayList<>();
        for (int k = 0; k < arrayAdapter.getCount(); k++) {
            // The temporary adapter is used only to read back the rows of name in order.
            String main = Objects.requireNonNull(arrayAdapter.getItem(k)).toString();
            String l = main.split("\n")[0];
            array2 = l.split(" ");
            List<Integer> indexesNum = Comparison(array1,array2);
            Spannable spannable = new SpannableString(main);
            int r = 0;
            for (int i = 0; i < indexesNum.size(); i++) {
                int index = indexesNum.get(i);
                int len = array2[index].length();
                int spaceCount = 0;
                // The start offset assumes single spaces between words. For the words [x, bb, c]
                // at index 1, the start is 1+1 = 2, the end is 4, and the span covers "bb".
                for (int j = 0; j < index; j++) {
                    spaceCount = spaceCount + array2[j].length() + 1;
                }
                r = spaceCount + len;
                // When the end is not below the text length, it is pulled back by one character
                // before the span is set.
                if (r < spannable.length()) {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), spaceCount, r, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new ForegroundColorSpan(Color.RED), spaceCount, r-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            spannables.add(spannable);
        }
        ArrayAdapter arrayAdapter2 = new ArrayAdapter(this,R.layout.itemlist,spannables);
        answer.setAdapter(arrayAdapter2);
    }
    /**
     * Marks in green the words of the question's first line that the tapped answer shares with it.
     * Each tap starts again from the plain text, because toString drops the spans of the previous
     * tap.
     */
    void colortextwie(int position){
        String main = question.getText().toString();
        String[] array1 = main.split("\n")[0].split(" ");
        String[] array2 = answer.getItemAtPosition(position).toString().split("\n")[0].split(" ");
            // The arrays are passed in reverse order so the returned indexes point into the
            // question words (array1), which are the ones being marked.
            List<Integer> indexesNum = Comparison(array2,array1);

            Spannable spannable = new SpannableString(main);
            int r=0;
            for (int i = 0; i < indexesNum.size(); i++) {
                int index = indexesNum.get(i);
                int len = array1[index].length();
                int spaceCount = 0;
                for (int j = 0; j < index; j++) {
                    spaceCount = spaceCount + array1[j].length() + 1;
                }
                 r =spaceCount + len;
                if(r<spannable.length()) {
                    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green1)), spaceCount, r, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else {
                    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green1)), spaceCount, r-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        question.setText(spannable);
    }
    /**
     * Splits on single spaces. Text longer than size words keeps size+1 words and then "و..";
     * shorter text is returned whole. For example, 20 words with size 15 gives words 0 to 15 plus
     * "و..", and 10 words gives all 10.
     */
    List<String> BreakString(String question,int size){
        List<String> str = new ArrayList<>();
        String[] s = question.split(" ");
        if(s.length>size) {
            for (int i = 0; i<=size; i++) {
                str.add(s[i]);
            }
            str.add("و..");
        }else{
            for(int i = 0;i<s.length; i++){
                str.add(s[i]);
            }
        }

        return str;
    }

    /**
     * Hides previous at index 0 and next at the last index, and shows each button otherwise. For
     * example, with 3 stars and Place 2, only next is hidden.
     */
    void getplace(){
        if(Place==0){
            Previouson.setVisibility(View.GONE);
        }else{
            Previouson.setVisibility(View.VISIBLE);
        }if(Place==starList.size()-1){
            nexton.setVisibility(View.GONE);
        }else{
            nexton.setVisibility(View.VISIBLE);
        }
    }
}
