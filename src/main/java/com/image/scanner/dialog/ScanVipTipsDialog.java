package com.image.scanner.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.luoli.clean_wx.R;

import unnamed.PopupCloseListener;

/**
 * The VIP tips popup of the image scanner; its close view dismisses it.
 */
public class ScanVipTipsDialog extends AppCompatDialog {

    public ScanVipTipsDialog(Context context, String title) {
        super(context);
        setTitle(title);
        setContentView(R.layout.view_close);
        findViewById(R.id.close).setOnClickListener(new PopupCloseListener(this, title));
    }
}
