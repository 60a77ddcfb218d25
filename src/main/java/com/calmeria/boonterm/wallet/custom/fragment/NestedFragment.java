package com.calmeria.boonterm.wallet.custom.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common superclass of BaseFragment and BaseFragmentWithToolBar, which also host child fragments.
 */
public class NestedFragment extends Fragment {
}
