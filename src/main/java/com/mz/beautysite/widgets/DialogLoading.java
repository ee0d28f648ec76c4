/*
 * A centred, themed loading dialog; cancelling it with the back key closes the owning screen
 * through BaseAct.back() unless a flag says otherwise. createDialog builds each instance and
 * attaches the cancel listener that reads the flag. setNotBack and setBack change one static flag,
 * so the setting applies to every DialogLoading, including ones already shown.
 */
package com.mz.beautysite.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.mz.beautysite.R;
import com.mz.beautysite.act.BaseAct;

public class DialogLoading extends Dialog {

	/**
	 * Static, so it is shared by all instances; it is false until setNotBack is called.
	 */
	private static boolean isNotBack = false;

	public DialogLoading(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each call creates a new instance. Cancelling (back key only, since outside
	 * touches do not cancel) calls act.back() unless setNotBack was called.
	 */
	public static DialogLoading createDialog(Context context, final BaseAct act) {
		DialogLoading customProgressDialog = new DialogLoading(context, R.style.CustomProgressDialog);
		customProgressDialog.setContentView(R.layout.dialog_loading);
		customProgressDialog.setCancelable(true);
		customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		customProgressDialog.setCanceledOnTouchOutside(false);

		customProgressDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (!isNotBack) {
					act.back();
				}
			}
		});

		return customProgressDialog;
	}

	/**
	 * Swallows any exception thrown by dismiss().
	 */
	public void close() {
		try {
			dismiss();
		} catch (Exception e) {

		}
	}

	public void setNotBack() {
		isNotBack = true;
	}

	public void setBack() {
		isNotBack = false;
	}

}
