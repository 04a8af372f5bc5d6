package com.sackcentury.shinebuttonlib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for the ShineButton library, which no reachable registry serves: a plain button with
 * the members the app calls. A click toggles its checked state, then runs the click listener; the
 * two states show as two solid colours. There is no shine animation.
 */
public class ShineButton extends Button {
    private boolean checked;
    private OnClickListener listener;

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(false);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(!checked);
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

    /**
     * The library draws its shine over the activity's window; the stand-in has nothing to attach.
     */
    public void init(Activity activity) {
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundColor(checked ? 0xFFFFC107 : 0xFFB0BEC5);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
