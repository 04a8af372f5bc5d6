/*
 * Shows the education screen by inflating its layout; onCreate does nothing else, and the
 * annotation marks it as needing API level 21 (Lollipop) or newer.
 */
package ir.obdalia.hafezyar;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

public class Education extends AppCompatActivity {
    Button Addres;
    Button Head;
    Button buttonM;
    Button buttonW;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
    }
}
