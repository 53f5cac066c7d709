/*
 * A DialogFragment that shows a message with optional positive and negative buttons.
 * SimpleDialogBuilder collects the texts into a Bundle, create copies the Bundle into a new
 * fragment's arguments, and onCreateDialog reads them back to build an AlertDialog. Button clicks
 * reach the listener given to setDialogListener, if one is set. Every fragment is added under the
 * fixed TAG, which is what showOnly looks for before showing another.
 */
package com.evvenix.support.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A message dialog with up to two buttons, built with SimpleDialogBuilder. Its texts live in the
 * arguments, so the dialog comes back after re-creation; the listener is set again by the caller.
 */
public class SimpleDialogFragment extends DialogFragment {

    /**
     * Used both when the fragment is added and when showOnly looks it up.
     */
    private static final String TAG = "simple_dialog";
    private static final String ARG_MESSAGE = "message", ARG_POSITIVE = "positive", ARG_NEGATIVE = "negative";
    /**
     * Every click reports 0, so a listener cannot tell two of these dialogs apart by code.
     */
    private static final int REQUEST_CODE = 0;

    /**
     * Not kept in the arguments, so a re-created fragment has null here until setDialogListener is
     * called again, and clicks before then are dropped.
     */
    private ISimpleDialogListener mListener;

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    public void setDialogListener(ISimpleDialogListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is null for a fragment not made by create, and the lookups below would then
        // throw.
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(args.getCharSequence(ARG_MESSAGE));
        // A button is added only when its text was set; with neither text the dialog shows just
        // the message and can be closed only by back or an outside tap while it is cancelable.
        if (args.getCharSequence(ARG_POSITIVE) != null) {
            builder.setPositiveButton(args.getCharSequence(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        // The AlertDialog closes itself after the click, and the listener gets no
                        // params.
                        mListener.onPositiveButtonClicked(REQUEST_CODE, null);
                    }
                }
            });
        }
        if (args.getCharSequence(ARG_NEGATIVE) != null) {
            builder.setNegativeButton(args.getCharSequence(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mListener != null) {
                        mListener.onNegativeButtonClicked(REQUEST_CODE, null);
                    }
                }
            });
        }
        return builder.create();
    }

    /**
     * Collects the dialog's texts (from string ids) and shows it.
     */
    public static class SimpleDialogBuilder {

        private final Context mContext;
        private final FragmentManager mFragmentManager;
        private final Bundle mArgs = new Bundle();
        /**
         * Defaults to true, so back and outside taps close the dialog unless setCancelable(false)
         * is called.
         */
        private boolean mCancelable = true;

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            mContext = context;
            mFragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setMessage(int textId) {
            mArgs.putCharSequence(ARG_MESSAGE, mContext.getText(textId));
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int textId) {
            mArgs.putCharSequence(ARG_POSITIVE, mContext.getText(textId));
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int textId) {
            mArgs.putCharSequence(ARG_NEGATIVE, mContext.getText(textId));
            return this;
        }

        public SimpleDialogBuilder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * Uses the same key as setMessage(int), so whichever is called last wins.
         */
        public SimpleDialogBuilder setMessage(String text) {
            mArgs.putCharSequence(ARG_MESSAGE, text);
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(String text) {
            mArgs.putCharSequence(ARG_POSITIVE, text);
            return this;
        }

        /**
         * Shows the dialog, even when the screen's state has already been saved.
         */
        public void showAllowingStateLoss() {
            // Adds a new fragment on each call without the showOnly check, so two calls give two
            // dialogs.
            mFragmentManager.beginTransaction().add(create(), TAG).commitAllowingStateLoss();
        }

        public SimpleDialogFragment create() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            // A copy, so later builder calls do not change a fragment that has already been
            // created.
            fragment.setArguments(new Bundle(mArgs));
            fragment.setCancelable(mCancelable);
            return fragment;
        }

        /**
         * Shows the dialog unless one of these dialogs is already showing, so repeated taps open
         * only one.
         */
        public void showOnly(SimpleDialogFragment fragment) {
            // Any fragment already added under TAG, including one from showAllowingStateLoss,
            // stops the passed fragment from being shown.
            if (mFragmentManager.findFragmentByTag(TAG) == null) {
                fragment.show(mFragmentManager, TAG);
            }
        }
    }
}
