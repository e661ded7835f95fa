/*
 * Builds the "more" menu of a video from the dialog_video_more layout. newInstance puts the video,
 * its position and the menu kind in the arguments, which onCreate reads back. onCreateView labels
 * the like and collect rows from the video's flags and shows either the list pair (not interested,
 * report) or the page pair (share, download), never both. Each row closes the menu before calling
 * the listener.
 */
package com.mg.xyvideo.views.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.data.VideoBean;

/**
 * The "more" menu of a video: like, collect, not interested, report, share, download, cancel.
 * A tap closes the menu and goes to the listener with the video and its list position.
 */
public class VideoMoreDialog extends DialogFragment {

    /** Every method has an empty default, so a caller overrides only the ones it offers. */
    public interface TypeClickListener {
        default void onLoveClick(VideoBean videoBean, int position) {
        }

        default void onCollectClick(VideoBean videoBean, int position) {
        }

        default void onNotInterestedClick(VideoBean videoBean, int position) {
        }

        default void onReportClick(VideoBean videoBean, int position) {
        }

        default void onShareClick(VideoBean videoBean, int position) {
        }

        default void onDownloadClick(VideoBean videoBean, int position) {
        }

        default void onCancel() {
        }
    }

    /**
     * Read back from the arguments in onCreate, not set by the caller directly.
     */
    private VideoBean videoBean;
    private int position;
    private boolean showNotInterested;
    /**
     * A plain field, set after newInstance; when it is null a tap only closes the menu.
     */
    private TypeClickListener typeClickListener;

    /** type: 10 a home video, 20 a small video; index: the list's channel tab. */
    public static VideoMoreDialog newInstance(VideoBean videoBean, int position, int type, int index) {
        // Shows the list rows (not interested, report) by default.
        return newInstance(videoBean, position, type, index, true);
    }

    /** showNotInterested: a list's menu (not interested, report), else a page's (share, download). */
    public static VideoMoreDialog newInstance(VideoBean videoBean, int position, int type, int index,
                                              boolean showNotInterested) {
        // Values go in the arguments so onCreate can read them back in each new instance of the
        // fragment.
        VideoMoreDialog dialog = new VideoMoreDialog();
        Bundle args = new Bundle();
        // Stored with putSerializable, so VideoBean has to be Serializable.
        args.putSerializable("video", videoBean);
        args.putInt("position", position);
        args.putInt("type", type);
        args.putInt("index", index);
        args.putBoolean("showNotInterested", showNotInterested);
        dialog.setArguments(args);
        return dialog;
    }

    public void setTypeClickListener(TypeClickListener typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the dialog was built without newInstance.
        videoBean = (VideoBean) requireArguments().getSerializable("video");
        position = requireArguments().getInt("position");
        showNotInterested = requireArguments().getBoolean("showNotInterested");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A value of "1" in love or collection marks it done, so the labels below offer to undo
        // it.
        View view = inflater.inflate(R.layout.dialog_video_more, container, false);
        ((TextView) view.findViewById(R.id.tv_like)).setText("1".equals(videoBean.getLove()) ? "取消点赞" : "点赞");
        ((TextView) view.findViewById(R.id.tv_collect)).setText("1".equals(videoBean.getCollection()) ? "取消收藏" : "收藏");
        // The list pair and the page pair get opposite visibilities, so exactly one pair shows.
        int listRows = showNotInterested ? View.VISIBLE : View.GONE;
        int pageRows = showNotInterested ? View.GONE : View.VISIBLE;
        view.findViewById(R.id.tv_not_interested).setVisibility(listRows);
        view.findViewById(R.id.tv_report).setVisibility(listRows);
        view.findViewById(R.id.tv_share).setVisibility(pageRows);
        view.findViewById(R.id.tv_download).setVisibility(pageRows);
        // The menu does not change the video's flags; the listener gets the same bean and position
        // to act on.
        view.findViewById(R.id.tv_like).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onLoveClick(videoBean, position);
        });
        view.findViewById(R.id.tv_collect).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onCollectClick(videoBean, position);
        });
        view.findViewById(R.id.tv_not_interested).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onNotInterestedClick(videoBean, position);
        });
        view.findViewById(R.id.tv_report).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onReportClick(videoBean, position);
        });
        view.findViewById(R.id.tv_share).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onShareClick(videoBean, position);
        });
        view.findViewById(R.id.tv_download).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onDownloadClick(videoBean, position);
        });
        // Cancel closes the menu and tells the listener, unlike a tap outside, which calls
        // nothing.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (typeClickListener != null) typeClickListener.onCancel();
        });
        return view;
    }
}
