/*
 * Base fragment offering one check: whether the fragment is added, not detached and still has an
 * activity.
 */
package cl.drabero.hattrickapp.ui;

import android.support.v4.app.Fragment;

/**
 * Wrapper for fragments.
 */
public class BaseFragment extends Fragment {

    protected boolean isFragmentAlive() {
        return this.isAdded() && !this.isDetached() && getActivity() != null;

    }

}
