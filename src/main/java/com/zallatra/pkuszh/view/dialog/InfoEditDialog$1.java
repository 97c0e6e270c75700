/*
 * Handles a tap in the two-item gender list that InfoEditDialog builds: it writes the chosen label
 * into the given TextView, then closes the list dialog.
 */
package com.zallatra.pkuszh.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

final class InfoEditDialog$1 implements DialogInterface.OnClickListener {
    final TextView textView;
    final Context context;

    InfoEditDialog$1(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the first list item, and any other index takes the second label.
        if (which == 0) {
            this.textView.setText(this.context.getString(R.string.man));
        } else {
            this.textView.setText(this.context.getString(R.string.woman));
        }
        dialog.dismiss();
    }
}
