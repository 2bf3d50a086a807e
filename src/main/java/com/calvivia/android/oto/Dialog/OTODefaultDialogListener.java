/*
 * Callbacks OTODefaultDialog fires on Cancel or OK, just before it dismisses.
 */
package com.calvivia.android.oto.Dialog;

import android.content.DialogInterface;

public interface OTODefaultDialogListener {
	public void OnCancelClickListener(DialogInterface dialog);
	public void OnOkClickListener(DialogInterface dialog);
}
