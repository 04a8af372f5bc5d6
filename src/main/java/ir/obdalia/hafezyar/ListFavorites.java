/*
 * Lists the stars saved under one favorites category and lets the user clear them all. onCreate
 * turns the key_name extra (1 to 6) into a star title and reads those stars from StarStore.
 * setData then builds one display row per star from the word, text or ayah stores. rows is shared
 * with the StarAdapter, so setData fills that list and then notifies the adapter. The edit button
 * puts the adapter into edit mode and shows tick and trash. Tick switches back. Trash, after a
 * confirmation, deletes every star with the title and shows an empty list.
 */
package ir.obdalia.hafezyar;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.obdalia.hafezyar.model.Ayah;
import ir.obdalia.hafezyar.model.Star;
import ir.obdalia.hafezyar.model.Word;
import ir.obdalia.hafezyar.store.AyahStore;
import ir.obdalia.hafezyar.store.StarStore;
import ir.obdalia.hafezyar.store.TextStore;
import ir.obdalia.hafezyar.store.WordStore;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ListFavorites extends AppCompatActivity {
    private StarAdapter adapter;
    Button edit;
    private RecyclerView recyclerView;
    Button tick;
    Button trash;
    int category;
    /**
     * The same list object is handed to each StarAdapter, so rows added or cleared here appear
     * once notifyDataSetChanged runs.
     */
    private List<StarModel> rows = new ArrayList<>();
    boolean minus = false;
    TextView textView;
    String title;
    List<Star> starsList;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_favorites);
        Bundle bundle = getIntent().getExtras();
        // A missing extra or a value outside 1 to 6 matches no branch below and leaves starsList
        // null, so the size check that follows would throw; callers must send key_name 1 to 6, as
        // Favorites does.
        this.category = bundle.getInt("key_name");
        this.textView = findViewById(R.id.textView5);
        this.edit = findViewById(R.id.bt_edit);
        this.tick = findViewById(R.id.bt_tick);
        this.trash = findViewById(R.id.bt_trash);
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/IranNastaliq.ttf");
        this.textView.setTypeface(tf);
        this.recyclerView = findViewById(R.id.RVStar);
        // The title chosen here is both the StarStore query key and the key later passed to
        // DELETEByTitle, so the two must name the same category.
        if (this.category == 1) {
            this.starsList = StarStore.getInstance().ReadbyTitel("Word");
            this.title = "Word";
        }
        if (this.category == 2) {
            this.starsList = StarStore.getInstance().ReadbyTitel("Text");
            this.title = "Text";
        }
        if (this.category == 3) {
            this.starsList = StarStore.getInstance().ReadbyTitel("Adress");
            this.title = "Adress";
        }
        if (this.category == 4) {
            this.starsList = StarStore.getInstance().ReadbyTitel("Head");
            this.title = "Head";
        }
        if (this.category == 5) {
            this.starsList = StarStore.getInstance().ReadbyTitel("theEnd");
            this.title = "theEnd";
        }
        if (this.category == 6) {
            this.starsList = StarStore.getInstance().ReadbyTitel("SimilarAyahs");
            this.title = "SimilarAyahs";
        }
        // With no stars there is nothing to edit.
        if (this.starsList.size() == 0) {
            this.edit.setVisibility(View.GONE);
        }
        // The three buttons track the mode: with edit visible the list is in view mode, and with
        // tick and trash visible it is in edit mode; adapter.edit follows the same state.
        this.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListFavorites.this.edit.setVisibility(View.GONE);
                ListFavorites.this.trash.setVisibility(View.VISIBLE);
                ListFavorites.this.tick.setVisibility(View.VISIBLE);
                ListFavorites.this.adapter.edit = true;
                ListFavorites.this.adapter.notifyDataSetChanged();
            }
        });
        this.tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListFavorites.this.tick.setVisibility(View.GONE);
                ListFavorites.this.trash.setVisibility(View.GONE);
                ListFavorites.this.edit.setVisibility(View.VISIBLE);
                ListFavorites.this.adapter.edit = false;
                ListFavorites.this.adapter.notifyDataSetChanged();
            }
        });
        this.trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelable(false) means only the two buttons close the dialog; the negative
                // button does nothing beyond dismissing it.
                AlertDialog dialog = new AlertDialog.Builder(ListFavorites.this).setTitle("آیا از حذف تمام علاقه مندی ها مطمئن هستید؟").setCancelable(false).setPositiveButton("حذف همه", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        StarStore.getInstance().DELETEByTitle(ListFavorites.this.title);
                        // Nulling starsList makes setData skip its loop, and clearing rows empties
                        // the shared list, so the new adapter built below replaces the one in edit
                        // mode and shows no rows.
                        ListFavorites.this.starsList = null;
                        ListFavorites.this.rows.clear();
                        ListFavorites.this.edit.setVisibility(View.GONE);
                        ListFavorites.this.trash.setVisibility(View.GONE);
                        ListFavorites.this.tick.setVisibility(View.GONE);
                        ListFavorites.this.adapter = new StarAdapter(ListFavorites.this.rows, ListFavorites.this);
                        ListFavorites.this.recyclerView.setAdapter(ListFavorites.this.adapter);
                        ListFavorites.this.setData();
                    }
                }).setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                }).create();
                dialog.show();
            }
        });
        // The adapter must exist before setData runs, because setData ends with
        // adapter.notifyDataSetChanged.
        this.adapter = new StarAdapter(this.rows, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        setData();
    }

    /**
     * Appends one StarModel per star to rows; calling this again without clearing rows would
     * duplicate every row.
     */
    private void setData() {
        if (this.starsList != null) {
            for (int i = 0; i < this.starsList.size(); i++) {
                if (this.category == 1) {
                    // For Word stars the star's text field is the word id, and the row shows that
                    // word's original text.
                    Word word = WordStore.getInstance().WordById(this.starsList.get(i).text);
                    this.rows.add(new StarModel(word.textOriginal, this.category, this.starsList.get(i).text));
                }
                if (this.category == 2) {
                    // A Text entry, at ayah id - 1 in texts, is shown as its first 11 words followed
                    // by "و..", via BreakString with 10.
                    List<String> words = BreakString(TextStore.getInstance().texts.get(this.starsList.get(i).text - 1).text, 10);
                    this.rows.add(new StarModel(TextUtils.join(" ", words), this.category, this.starsList.get(i).text));
                }
                if (this.category == 3) {
                    Ayah ayah = AyahStore.getInstance().AyehByindexQuran(this.starsList.get(i).text);
                    List<String> words = BreakString(ayah.text, 10);
                    this.rows.add(new StarModel(TextUtils.join(" ", words), this.category, this.starsList.get(i).text));
                }
                if (this.category == 4) {
                    // Head stars show only a page label and the ayah's page number, converted to
                    // Persian digits by App.persianNumbers.
                    Ayah ayah2 = AyahStore.getInstance().AyehByindexQuranHead(this.starsList.get(i).text);
                    this.rows.add(new StarModel("  صفحه   " + App.persianNumbers("" + ayah2.pageIndex), this.category, this.starsList.get(i).text));
                }
                if (this.category == 5) {
                    String last5 = "";
                    String[] w = AyahStore.getInstance().AyehByindexQuran(this.starsList.get(i).text).text.split(" ");
                    // a third of the words, at most 5; below 3 only the first word is shown
                    int n = w.length / 3;
                    if (n > 5) {
                        n = 5;
                    }
                    if (n < 3) {
                        n = 1;
                    }
                    // Example: 12 words give n = 4 and the first four words; 20 words give 6,
                    // capped to 5; 7 words give 2, set to 1. Each word is preceded by a space, so
                    // the row starts with one.
                    for (int j = 0; j < n; j++) {
                        last5 = last5 + " " + w[j];
                    }
                    this.rows.add(new StarModel(last5, this.category, this.starsList.get(i).text));
                }
                if (this.category == 6) {
                    List<String> words = BreakString(AyahStore.getInstance().AyehByindexQuran(this.starsList.get(i).text).text, 10);
                    this.rows.add(new StarModel(TextUtils.join(" ", words), this.category, this.starsList.get(i).text));
                }
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Splits on single spaces. With more than keepCount words it keeps keepCount + 1 of them and
     * adds "و.."; 15 words with 10 give 12 entries. An empty string yields one empty entry.
     */
    List<String> BreakString(String text, int keepCount) {
        List<String> list = new ArrayList<>();
        String[] words = text.split(" ");
        if (words.length > keepCount) {
            // "<=" takes keepCount + 1 words; index keepCount exists because the length is greater
            // than keepCount.
            for (int i = 0; i <= keepCount; i++) {
                list.add(words[i]);
            }
            list.add("و..");
        } else {
            for (int i = 0; i < words.length; i++) {
                list.add(words[i]);
            }
        }
        return list;
    }
}
