/*
 * Gives fragments lazily created helpers (preferences, messages and the application object). Each
 * is built from the host activity on the first call to its getter and reused afterwards. The
 * getters need the fragment attached, since they read getActivity().
 */
package com.zaltefen.cojek_u.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zaltefen.cojek_u.custom.FastSave;
import com.zaltefen.cojek_u.utills.MessageUtil;
import com.zaltefen.cojek_u.utills.VApp;
import com.zaltefen.cojek_u.utills.VPreferences;

public class BaseFragment extends Fragment {

    /**
     * These public fields stay null until the matching getter runs, so read them through the
     * getters.
     */
    public VPreferences preferences;
    public MessageUtil messageUtil;
    public VApp application;
    public FastSave fastSave;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    protected VPreferences getPreferences() {
        if (preferences == null) {
            preferences = new VPreferences(getActivity());
        }
        return preferences;
    }

    protected MessageUtil getMessageUtil() {
        if (messageUtil == null) {
            messageUtil = new MessageUtil(getActivity());
        }
        return messageUtil;
    }
    protected VApp getApplication() {
        if (application == null) {
            application= (VApp) getActivity().getApplication();
        }
        // fastSave is fetched from the shared instance on every call, so it is set only once
        // getApplication has run.
        fastSave= FastSave.getInstance();
        return application;
    }

}
