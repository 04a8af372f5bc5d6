/*
 * Presents a menu of six favorite categories and opens the list screen for the chosen one.
 * onCreate binds the six buttons into option in a fixed order, gives them a bundled Nastaliq font,
 * sets a right-to-left layout on API 17 and newer, and sets a styled action-bar title. Each button
 * starts ListFavorites with key_name set to its index plus one. ListFavorites maps that number to
 * a star title. The up arrow, like any menu item, closes the screen.
 */
package ir.obdalia.hafezyar;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Favorites extends AppCompatActivity {
    /**
     * Slot i holds the button for category i + 1, so this order must match the key_name values
     * that the listeners below send.
     */
    Button[] option = new Button[6];
    Typeface tf;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font handling to views
        // that this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        this.option[0] = findViewById(R.id.BtFavoritesWord);
        this.option[1] = findViewById(R.id.BtFavoritesMeaning);
        this.option[2] = findViewById(R.id.BtFavoritesAdress);
        this.option[3] = findViewById(R.id.BtFavoritesHead);
        this.option[4] = findViewById(R.id.BtFavoritestheEnd);
        this.option[5] = findViewById(R.id.BtFavoritesSimilarAyahs);
        // The font is loaded once from the app's assets and shared by all six buttons; if the file
        // is missing, createFromAsset throws and onCreate stops.
        this.tf = Typeface.createFromAsset(getAssets(), "fonts/IranNastaliq.ttf");
        this.option[0].setTypeface(this.tf);
        this.option[1].setTypeface(this.tf);
        this.option[2].setTypeface(this.tf);
        this.option[3].setTypeface(this.tf);
        this.option[4].setTypeface(this.tf);
        this.option[5].setTypeface(this.tf);
        // setLayoutDirection exists only from API 17, hence the guard; a Persian locale gives a
        // right-to-left direction, and updateConfiguration applies the change to the resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration config = getResources().getConfiguration();
            config.setLayoutDirection(new Locale("fa"));
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        // TypefaceSpan is not imported, so it is this package's own span class, built from the
        // activity and a font file name, and the span is what styles the action-bar title.
        SpannableString s = new SpannableString("حافظ یار");
        // The span covers the whole title.
        s.setSpan(new TypefaceSpan(this, "IranNastaliq.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(s);
        // The up arrow shown here is handled by onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.option[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Favorites.this.getApplicationContext(), ListFavorites.class);
                // 1 selects Word stars in ListFavorites; the other buttons send 2 to 6, which
                // select Text, Adress, Head, theEnd and SimilarAyahs in that order.
                intent.putExtra("key_name", 1);
                // The two animation resources are the enter and exit animations, and they apply
                // only because this bundle is passed to startActivity.
                Bundle options = ActivityOptions.makeCustomAnimation(Favorites.this.getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                Favorites.this.startActivity(intent, options);
            }
        });
        this.option[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Favorites.this.getApplicationContext(), ListFavorites.class);
                intent.putExtra("key_name", 2);
                Bundle options = ActivityOptions.makeCustomAnimation(Favorites.this.getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                Favorites.this.startActivity(intent, options);
            }
        });
        this.option[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Favorites.this.getApplicationContext(), ListFavorites.class);
                intent.putExtra("key_name", 3);
                Bundle options = ActivityOptions.makeCustomAnimation(Favorites.this.getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                Favorites.this.startActivity(intent, options);
            }
        });
        this.option[3].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Favorites.this.getApplicationContext(), ListFavorites.class);
                intent.putExtra("key_name", 4);
                Bundle options = ActivityOptions.makeCustomAnimation(Favorites.this.getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                Favorites.this.startActivity(intent, options);
            }
        });
        this.option[4].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Favorites.this.getApplicationContext(), ListFavorites.class);
                intent.putExtra("key_name", 5);
                Bundle options = ActivityOptions.makeCustomAnimation(Favorites.this.getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                Favorites.this.startActivity(intent, options);
            }
        });
        this.option[5].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Favorites.this.getApplicationContext(), ListFavorites.class);
                intent.putExtra("key_name", 6);
                Bundle options = ActivityOptions.makeCustomAnimation(Favorites.this.getApplicationContext(), R.anim.animation, R.anim.animation2).toBundle();
                Favorites.this.startActivity(intent, options);
            }
        });
    }

    /**
     * Every menu item, the up arrow included, closes the screen; returning true marks the
     * selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
