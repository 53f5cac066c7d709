package com.evvenix.ui;

import androidx.fragment.app.Fragment;

/**
 * Base of the guide's fragments. They are hosted by FragmentActivity screens, so getActivity()
 * gives a FragmentActivity.
 */
public class BaseFragment extends Fragment {
}
