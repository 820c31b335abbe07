// Stand-in for AppIntro's com.github.appintro.AppIntroCustomLayoutFragment (not served): a slide showing one layout.
package com.github.appintro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class AppIntroCustomLayoutFragment extends Fragment {
    private static final String ARG_LAYOUT_RES_ID = "layoutResId";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public AppIntroCustomLayoutFragment newInstance(int layoutResId) {
            AppIntroCustomLayoutFragment slide = new AppIntroCustomLayoutFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
            slide.setArguments(args);
            return slide;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT_RES_ID), container, false);
    }
}
