/*
 * Implemented by an activity that shows dialog fragments and receives their answers by request
 * code.
 */
package com.evvenix.qjnn.widget;

import android.os.Bundle;

/**
 * A screen that shows a dialog fragment and hears its answer: the dialog hands back the request code
 * it was opened with, and what it has to tell in a bundle.
 */
public interface DialogCaller {

    void onDialogResult(int requestCode, Bundle bundle);
}
