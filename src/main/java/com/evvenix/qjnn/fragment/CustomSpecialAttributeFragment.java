/*
 * Adds one step to SpecialAttributeFragment: after its view is created, it asks the host to scroll
 * to the picker.
 */
package com.evvenix.qjnn.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * The special-property picker of the dress room. It is opened at the foot of the page, so once
 * its grid is laid out it tells the host (onAttriFragmentShow) to scroll down to it.
 */
public class CustomSpecialAttributeFragment extends SpecialAttributeFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The call is posted so it runs after the current layout pass, when the grid has a height.
        // The listener is checked when the call runs, since it may be unset.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (mAttriListener != null) {
                    mAttriListener.onAttriFragmentShow();
                }
            }
        });
    }
}
