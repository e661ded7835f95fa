package com.mg.xyvideo.module.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mg.xyvideo.module.home.data.VideoCatBean;

/** One home channel's page, for the channel and its index among the home channels. */
public class FragHomeVideo extends Fragment {
    private static final String KEY_CAT = "cat";
    private static final String KEY_INDEX = "index";

    public static Fragment newInstance(VideoCatBean cat, int index) {
        FragHomeVideo fragment = new FragHomeVideo();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CAT, cat);
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }
}
