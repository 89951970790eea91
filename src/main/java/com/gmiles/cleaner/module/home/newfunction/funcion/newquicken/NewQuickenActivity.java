/*
 * Inflates the shared close layout and gives its close view a listener that is handed this
 * activity; the screen has no other interaction.
 */
package com.gmiles.cleaner.module.home.newfunction.funcion.newquicken;

import android.app.Activity;
import android.os.Bundle;

import com.luoli.clean_wx.R;

import unnamed.FinishOnClickListener;

/**
 * The boost screen; its close view finishes it.
 */
public class NewQuickenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_close);
        findViewById(R.id.close).setOnClickListener(new FinishOnClickListener(this));
    }
}
