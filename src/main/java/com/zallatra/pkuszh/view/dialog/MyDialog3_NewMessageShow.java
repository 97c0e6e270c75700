/*
 * Confirmation dialog that reuses the dialog_recharge_confirm layout but fills in a message from
 * the caller and fixed button labels. onCreate wires the buttons to MyDialog3_NewMessageShow$1 and
 * $2, which call the listener and do not dismiss the dialog.
 */
package com.zallatra.pkuszh.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zallatra.pkuszh.R;

public class MyDialog3_NewMessageShow extends Dialog {
    Button confirmButton;
    Button cancelButton;
    TextView messageView;
    Context context;
    String message;
    /**
     * Both click handlers read this without a null check, so it must be set before a tap.
     */
    public MyDialog3_NewMessageShow$setClick listener;

    public MyDialog3_NewMessageShow(Context context, MyDialog3_NewMessageShow$setClick click, String title, String message) {
        super(context);
        this.context = context;
        this.listener = click;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_confirm);
        this.messageView = (TextView) findViewById(R.id.dialog_message);
        this.confirmButton = (Button) findViewById(R.id.dialog_recharge);
        this.cancelButton = (Button) findViewById(R.id.dialog_cancel);
        // The message is applied here, after inflation, so the constructor can run before the
        // views exist.
        this.messageView.setText(this.message);
        this.confirmButton.setText("确定");
        this.cancelButton.setText("取消");
        this.confirmButton.setOnClickListener(new MyDialog3_NewMessageShow$1(this));
        this.cancelButton.setOnClickListener(new MyDialog3_NewMessageShow$2(this));
    }
}
