package ir.obdalia.hafezyar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.obdalia.hafezyar.model.Ayah;
import ir.obdalia.hafezyar.store.AyahStore;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The launcher: picks the quiz range, by juz (kind 1) or by page (kind 2), and opens the quizzes,
 * Favorites and Education.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The reply of the last GetData post.
     */
    public static String rs;
    RadioButton joze, page;
    EditText from, until;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        joze = findViewById(R.id.RbJoze);
        page = findViewById(R.id.RbPage);
        from = findViewById(R.id.EtFrom);
        until = findViewById(R.id.EtUntil);
        int kind = getSharedPreferences("Prefs", MODE_PRIVATE).getInt("kind", 1);
        (kind == 2 ? page : joze).setChecked(true);
        fillRange(kind);
        ((RadioGroup) findViewById(R.id.RgKind)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                fillRange(checkedId == R.id.RbPage ? 2 : 1);
            }
        });
        // The buttons in order open Main2Activity with "key_name" 1 to 6: 1 translation, 2 word,
        // 3 address, 4 page head, 5 ayah end, 6 similar ayahs.
        int[] quizzes = {R.id.BtMeaning, R.id.BtWord, R.id.BtAdress, R.id.BtHead, R.id.BtTheEnd, R.id.BtSimilarAyahs};
        for (int i = 0; i < quizzes.length; i++) {
            final int keyName = i + 1;
            findViewById(quizzes[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (saveRange()) {
                        Intent intent = new Intent(MainActivity.this, Main2Activity.class);
                        intent.putExtra("key_name", keyName);
                        startActivity(intent);
                    }
                }
            });
        }
        findViewById(R.id.BtFavorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Favorites.class));
            }
        });
        findViewById(R.id.BtEducation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Education.class));
            }
        });
    }

    /**
     * Shows the stored range of this kind, with Main2Activity's defaults.
     */
    void fillRange(int kind) {
        SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
        from.setText("" + (kind == 1 ? shared.getInt("Fromjoze", 1) : shared.getInt("Frompage", 1)));
        until.setText("" + (kind == 1 ? shared.getInt("untiljoze", 30) : shared.getInt("untilpage", 604)));
    }

    /**
     * Stores the range under the keys Main2Activity reads. A range that is not two numbers, runs
     * backwards or holds no ayah is not stored, and a Toast says so.
     */
    boolean saveRange() {
        int kind = page.isChecked() ? 2 : 1;
        try {
            int first = Integer.parseInt(from.getText().toString().trim());
            int last = Integer.parseInt(until.getText().toString().trim());
            List<Ayah> ayahs = kind == 1 ? AyahStore.getInstance().loadAyahsWhere(first, last) : AyahStore.getInstance().loadAyahsWherePage(first, last);
            // A backward range holds no ayah either.
            if (!ayahs.isEmpty()) {
                SharedPreferences.Editor editor = getSharedPreferences("Prefs", MODE_PRIVATE).edit();
                editor.putInt("kind", kind);
                editor.putInt(kind == 1 ? "Fromjoze" : "Frompage", first);
                editor.putInt(kind == 1 ? "untiljoze" : "untilpage", last);
                editor.apply();
                return true;
            }
        } catch (NumberFormatException e) {
            // Not a number: the Toast below says so.
        }
        Toast.makeText(this, R.string.bad_range, Toast.LENGTH_SHORT).show();
        return false;
    }
}
