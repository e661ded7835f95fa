// Stand-in for PictureSelector (com.luck.picture.lib): opens the system's picker for the media type
// for a result, and reads the chosen items back as LocalMedia with their file paths.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Resolves the picker's content URIs to file paths. */
    private static Context appContext;
    private final Activity activity;
    private int mimeType = PictureMimeType.ofImage();
    private int maxSelectNum = 9;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        // Opens the system content picker, which takes no count, so maxSelectNum only switches
        // multiple choice on and more items than it can come back; PictureSelector's own picker
        // stops at the maximum.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        activity.startActivityForResult(pick, requestCode);
    }

    /** The picked items of a picker result, in order (empty for no data). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) list.add(new LocalMedia(path(clip.getItemAt(i).getUri())));
        } else if (data.getData() != null) {
            list.add(new LocalMedia(path(data.getData())));
        }
        return list;
    }

    private static String path(Uri uri) {
        if (!"content".equals(uri.getScheme()) || appContext == null) return uri.getPath();
        try (Cursor c = appContext.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : uri.getPath();
        }
    }
}
