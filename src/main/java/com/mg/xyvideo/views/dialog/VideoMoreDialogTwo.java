/*
 * Reuses the video "more" layout for an ad row, hiding every row but not interested, report and
 * cancel. The two visible choices close the menu and then pass the video and its position to the
 * listener.
 */
package com.mg.xyvideo.views.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.data.VideoBean;

/** The "more" menu of an ad row: not interested, report, cancel. */
public class VideoMoreDialogTwo extends DialogFragment {

    /**
     * No default bodies: an implementation must handle both choices.
     */
    public interface TypeClickListener {
        void onDislike(VideoBean videoBean, int position);

        void onReport(VideoBean videoBean, int position);
    }

    private VideoBean videoBean;
    private int position;
    private TypeClickListener typeClickListener;

    /**
     * Keeps the video and position in the arguments, which onCreate reads back.
     */
    public static VideoMoreDialogTwo newInstance(VideoBean videoBean, int position) {
        VideoMoreDialogTwo dialog = new VideoMoreDialogTwo();
        Bundle args = new Bundle();
        args.putSerializable("video", videoBean);
        args.putInt("position", position);
        dialog.setArguments(args);
        return dialog;
    }

    public void setTypeClickListener(TypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoBean = (VideoBean) requireArguments().getSerializable("video");
        position = requireArguments().getInt("position");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_video_more, container, false);
        // Hides the like, collect, share and download rows, leaving not interested, report and
        // cancel.
        for (int id : new int[]{R.id.tv_like, R.id.tv_collect, R.id.tv_share, R.id.tv_download}) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        view.findViewById(R.id.tv_not_interested).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onDislike(videoBean, position);
        });
        view.findViewById(R.id.tv_report).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onReport(videoBean, position);
        });
        // Cancel only closes; the listener hears nothing.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        return view;
    }
}
