/*
 * Implemented by a screen that reacts to SimpleDialogFragment's buttons; that fragment passes
 * request code 0 and null params.
 */
package com.evvenix.support.lib.dialogs;

import com.evvenix.bean.Params;

/**
 * Told which button of a SimpleDialogFragment was clicked.
 */
public interface ISimpleDialogListener {

    void onPositiveButtonClicked(int requestCode, Params params);

    void onNeutralButtonClicked(int requestCode, Params params);

    void onNegativeButtonClicked(int requestCode, Params params);
}
