/*
 * A template for text-only notices. Subclasses return a title and a rules text, and createDialog
 * inflates the shared rules layout, fills both fields and centres it. The single button only
 * dismisses the dialog and dispatches nothing.
 */
package com.selsanex.toushi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.melvirio.aframework.dialog.BaseDialog;

import com.selsanex.toushi.R;

/**
 * A rules notice: its title and text, and a button that closes it.
 */
public abstract class RulesDialog extends BaseDialog {

    public RulesDialog(Activity activity) {
        super(activity);
    }

    /**
     * These are package-private, so only subclasses in this package can supply the title and the
     * text.
     */
    abstract String title();

    abstract String rules();

    @Override
    public Dialog createDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_rules, null);
        ((TextView) view.findViewById(R.id.dialog_rules_title)).setText(title());
        ((TextView) view.findViewById(R.id.dialog_rules_content)).setText(rules());
        view.findViewById(R.id.dialog_rules_know).setOnClickListener(this);
        return createCenterDialog(view, context);
    }

    @Override
    public void onClick(View v) {
        dismissDialog();
    }
}
