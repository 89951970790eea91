/*
 * The button starts a GarbageScanner with this activity as its listener; when the scan finishes,
 * each top-level result is written as its name and formatted size, one per line, into the result
 * view. The progress callbacks do nothing.
 */
package com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.luoli.clean_wx.R;

import unnamed.GarbageScanner;
import unnamed.JunkCleanClickListener;
import unnamed.ScanHelper;

/**
 * The junk-clean screen: its button runs a scan, and what the scan found is listed below it.
 */
public class NewJunkCleanActivity extends Activity implements ScanHelper.ScanListener {
    private GarbageScanner scanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_clean);
        findViewById(R.id.junk_clean).setOnClickListener(new JunkCleanClickListener(this));
    }

    public void onClick(View view) {
        // A new scanner on each click; the field keeps the latest one, which onScanFinished reads.
        scanner = new GarbageScanner(this, this);
        scanner.startScan(20);
    }

    @Override
    public void onTotalCount(int count) {
    }

    @Override
    public void onGarbageFound(long size) {
    }

    @Override
    public void onGarbageChecked(long size) {
    }

    @Override
    public void onScanPath(String path) {
    }

    @Override
    public void onScanFinished() {
        StringBuilder text = new StringBuilder();
        // Reads the list of the scanner the field holds now, so a click during a scan would swap
        // which results are shown.
        for (OneLevelGarbageInfo info : scanner.allGarbage) {
            text.append(info.getAppGarbageName()).append(' ')
                    .append(Formatter.formatFileSize(this, info.getTotalSize())).append('\n');
        }
        // The finish callback may come off the UI thread, and views may only be changed on it, so
        // the update is posted there.
        runOnUiThread(() -> ((TextView) findViewById(R.id.result)).setText(text));
    }
}
