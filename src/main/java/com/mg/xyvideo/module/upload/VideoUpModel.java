/*
 * Uploads a local video and one still frame taken from it to an S3-compatible endpoint, then hands
 * both public URLs back to the caller. uploadVideo checks the video, writes the frame as a PNG
 * into the cache dir, sums both sizes into totalBytes and queues the video transfer. Only when
 * that transfer reaches COMPLETED does it chain into uploadImage for the frame, whose completion
 * fires onUploadSuccess and deletes the PNG. Progress from both transfers is reported against the
 * shared totalBytes, with the frame's bytes offset by the video size, so one bar runs from zero to
 * the full total.
 */
package com.mg.xyvideo.module.upload;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.erongdu.wireless.tools.utils.DateUtil;
import com.erongdu.wireless.tools.utils.ToastUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.mg.xyvideo.module.login.UserInfoStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoUpModel {

    Context context;
    /**
     * Sum of the video and frame sizes, used as the denominator of every progress callback from
     * both transfers. uploadVideo resets it, so a second call on the same instance changes the
     * total that a first upload is still reporting against.
     */
    private long totalBytes = 0;
    private String msgTag = "msgs";

    public VideoUpModel(Context context) {
        this.context = context;
    }

    /**
     * 创建纯文本类型的 RequestBody
     */

    public RequestBody createTextBody(String descriptionString) {

        // Wraps the string as an OkHttp body with media type text/plain.
        return RequestBody.create(MediaType.parse("text/plain"), descriptionString);
    }

    /**
     * Callers get the forwarded state, progress and error callbacks of both transfers through
     * TransferListener. They also get one onUploadSuccess after the frame finishes, carrying the
     * video URL, the frame URL and the video's byte size; a COMPLETED state itself is never
     * forwarded.
     */
    public interface onUpProgressChange extends TransferListener {

        void onUploadSuccess(String videoUrl, String videoImgUrl, long filesize);
    }

    /**
     * Removes only an existing regular file; null, missing paths and directories are ignored, and
     * a failed delete is not reported.
     */
    private void deleteFile(File file) {
        if (file != null && file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Writes a frame chosen by getFrameAtTime() as a PNG into the cache dir, named by the current
     * millis. If there is no frame or an IOException occurs, the file may be missing or empty, and
     * the caller checks for that.
     */
    private File saveVideoFrame(String videoPath) {
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".png");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);

        Bitmap bm = retriever.getFrameAtTime();
        try {
            // The retriever is released as soon as the frame is taken, since the Bitmap does not
            // depend on it; release() declares IOException, hence the catch.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bm == null) {
            return file;
        }
        try (BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file))) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public void uploadVideo(String videoPath, final VideoAdCheckBean checkBean, final onUpProgressChange listener) {
        // Reset first so an early return below leaves no stale total from a previous upload.
        totalBytes = 0;
        // TransferUtility runs its transfers through TransferService, so the service is started
        // before anything is queued.
        Intent service = new Intent(context, TransferService.class);
        context.startService(service);

        File videoFile = new File(videoPath);
        // The listener is used here without the null checks the transfer callbacks make, so
        // callers must pass one. Both failure paths report id 0 and queue no transfer.
        if (!videoFile.exists() || !videoFile.isFile()) {
            ToastUtil.show("\u89c6\u9891\u83b7\u53d6\u5931\u8d25");
            listener.onError(0, new Exception("\u89c6\u9891\u83b7\u53d6\u5931\u8d25"));
            return;
        }

        final File frameFile = saveVideoFrame(videoPath);
        // saveVideoFrame always returns a File, so the real tests are existence and a zero length,
        // which catch a video with no decodable frame or a failed PNG write.
        if (frameFile == null || !frameFile.exists() || frameFile.length() == 0) {
            ToastUtil.show("\u56fe\u7247\u6587\u4ef6\u4fdd\u5b58\u5931\u8d25");
            listener.onError(0, new Exception("\u56fe\u7247\u6587\u4ef6\u4fdd\u5b58\u5931\u8d25"));
            return;
        }

        // E.g. a 10,000,000-byte video and a 200,000-byte PNG give 10,200,000, the value the
        // caller sees as the end of the progress bar.
        totalBytes = videoFile.length() + frameFile.length();

        BasicAWSCredentials awsCredentials = new BasicAWSCredentials(
                checkBean.getAccessKey(),
                checkBean.getSecretKey());

        // Key is prefix/userId_yyyyMMddHHmmssSSS plus the path's text from its last dot, e.g.
        // "/sdcard/clip.mp4" adds ".mp4", while a path with no dot adds nothing. The millisecond
        // stamp keeps one user's keys apart.
        StringBuilder videoKey = new StringBuilder(checkBean.getVideoKey());
        videoKey.append("/");
        videoKey.append(UserInfoStore.INSTANCE.getId());
        videoKey.append("_");
        videoKey.append(DateUtil.format(new Date(System.currentTimeMillis()), "yyyyMMddHHmmssSSS"));
        if (videoPath.contains(".")) {
            videoKey.append(videoPath.substring(videoPath.lastIndexOf(".")));
        }

        // A fresh client per upload, signed with the bean's keys and pointed at its URL, so the
        // endpoint can differ per call; the TransferUtility also takes the app's AWSMobileClient
        // configuration.
        AmazonS3 client = new AmazonS3Client(awsCredentials);
        client.setEndpoint(checkBean.getUrl());
        TransferUtility transferUtility = TransferUtility.builder().context(context).awsConfiguration(AWSMobileClient.getInstance().getConfiguration()).s3Client(client).build();
        // PublicRead lets the plain URL assembled on completion be fetched without signing.
        TransferObserver uploadObserver = transferUtility.upload(
                checkBean.getBucket(),
                videoKey.toString(),
                videoFile,
                CannedAccessControlList.PublicRead);

        uploadObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (listener != null) {
                    if (state == TransferState.COMPLETED) {
                        // Path-style URL: endpoint, bucket and key joined by slashes, matching
                        // where the object was written.
                        String videoUrl = checkBean.getUrl() + "/" + checkBean.getBucket() + "/" + videoKey.toString();
                        // The video size is passed on so the frame's progress can be offset by it.
                        uploadImage(frameFile.getPath(), checkBean, listener, videoUrl, videoFile.length());
                    } else {
                        listener.onStateChanged(id, state);
                    }

                }

            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                if (listener != null) {
                    // bytesTotal is replaced by the combined total, so this phase tops out at the
                    // video's share, e.g. 10,000,000 of 10,200,000.
                    listener.onProgressChanged(id, bytesCurrent, totalBytes);
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                if (listener != null) {
                    listener.onError(id, ex);
                }
            }
        });

    }

    /**
     * Second phase, reached only from the video transfer's COMPLETED state. The key uses the image
     * prefix and a fresh timestamp, so its stamp need not match the video key's. Because
     * saveVideoFrame names the frame, the key ends in ".png".
     */
    private void uploadImage(final String filePath, final VideoAdCheckBean checkBean, final onUpProgressChange listener,
                             final String uploadedUrl, final long filesize) {
        final File file = new File(filePath);

        BasicAWSCredentials awsCredentials = new BasicAWSCredentials(checkBean.getAccessKey(),
                checkBean.getSecretKey());
        StringBuilder videoImgKey = new StringBuilder(checkBean.getVideoImgKey());
        videoImgKey.append("/");
        videoImgKey.append(UserInfoStore.INSTANCE.getId());
        videoImgKey.append("_");
        videoImgKey.append(DateUtil.format(new Date(System.currentTimeMillis()), "yyyyMMddHHmmssSSS"));
        if (filePath.contains(".")) {
            videoImgKey.append(filePath.substring(filePath.lastIndexOf(".")));
        }

        AmazonS3 client = new AmazonS3Client(awsCredentials);
        client.setEndpoint(checkBean.getUrl());

        TransferUtility transferUtility = TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                .s3Client(client)
                .build();
        TransferObserver uploadObserver = transferUtility.upload(
                checkBean.getBucket(),
                videoImgKey.toString(),
                file,
                CannedAccessControlList.PublicRead);

        // Attach a listener to the observer to get state update and progress notifications
        uploadObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                if (listener != null) {
                    if (state == TransferState.COMPLETED) {

                        String imgUrl = checkBean.getUrl() + "/" + checkBean.getBucket() + "/" + videoImgKey.toString();
                        listener.onUploadSuccess(uploadedUrl, imgUrl, filesize);
                        // The cached PNG is removed only after the caller has the URLs.
                        deleteFile(file);
                    } else {
                        listener.onStateChanged(id, state);
                    }

                }

            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // 封面进度需加上已上传的视频大小
                if (listener != null) {
                    // E.g. 100,000 frame bytes after a 10,000,000-byte video report 10,100,000 of
                    // 10,200,000.
                    listener.onProgressChanged(id, bytesCurrent + filesize, totalBytes);
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                // The PNG is deleted before the error is forwarded, so a failed frame upload
                // leaves no cache file.
                deleteFile(file);
                if (listener != null) {
                    listener.onError(id, ex);
                }
            }
        });

    }

    /**
     * Returns null only when localMedia is null. title and bsyUrl go through + "", so a null
     * becomes the text "null", while bsyAudioUrl (the same bsyUrl) and bsyImgUrl are stored as
     * given, null included.
     */
    public Map<String, String> buildParams(LocalMedia localMedia, int videoType, String title, String bsyUrl, String bsyImgUrl) {
        if (localMedia == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("videoType", videoType + "");
        params.put("title", title + "");
        params.put("bsyUrl", bsyUrl + "");
        params.put("bsyAudioUrl", bsyUrl);
        params.put("bsyImgUrl", bsyImgUrl);
        return params;
    }

}
