/*
 * Shows a titled message with one button. newInstance stores the title resource, content,
 * cancelable flag and request code in the fragment's arguments, and onCreateDialog reads them back
 * from there. The button reports the request code, with an empty bundle, to the activity when it
 * implements DialogCaller.
 */
package com.evvenix.qjnn.view.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.widget.DialogCaller;

/**
 * A message with a title and one button (the main screen's notice). Shown through the platform
 * FragmentManager; the button answers the screen that showed it, when that is a DialogCaller, with
 * the request code it was opened with. When not cancelable, only the button closes it.
 */
public class MessageDialogFragment extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_CANCELABLE = "cancelable";
    private static final String ARG_REQUEST_CODE = "requestCode";

    /**
     * titleRes is a string resource id, passed on to AlertDialog's setTitle.
     */
    public static MessageDialogFragment newInstance(int titleRes, String content, boolean cancelable, int requestCode) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleRes);
        args.putString(ARG_CONTENT, content);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Set on the fragment, so when false the back key and outside taps cannot close the
        // dialog. AlertDialog closes itself after the button is pressed.
        setCancelable(args.getBoolean(ARG_CANCELABLE));
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt(ARG_TITLE))
                .setMessage(StringUtils.formatHtml(args.getString(ARG_CONTENT)))
                .setPositiveButton("知道了", (dialog, which) -> {
                    // The activity is looked up when the button is tapped, so after recreation the
                    // answer goes to the current activity.
                    if (getActivity() instanceof DialogCaller) {
                        ((DialogCaller) getActivity()).onDialogResult(args.getInt(ARG_REQUEST_CODE), new Bundle());
                    }
                })
                .create();
    }
}
