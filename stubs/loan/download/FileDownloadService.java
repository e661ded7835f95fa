// Stand-in for the base library's loan.download.FileDownloadService: a bound service whose
// DownloadUtil downloads a url to a file on a worker thread and reports the result in a toast.
package loan.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import loan.BaseApplication;

public class FileDownloadService extends Service {

    public static void bind(FragmentActivity activity, ServiceConnection connection) {
        activity.bindService(new Intent(activity, FileDownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }

    private final SuperDownloadBinder binder = new SuperDownloadBinder();
    private DownloadUtil downloadUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadUtil = new DownloadUtil(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class SuperDownloadBinder extends Binder {
        public DownloadUtil getDownloadUtil() {
            return downloadUtil;
        }
    }

    public static class DownloadUtil {
        private final Context context;
        private final Set<String> downloading = Collections.synchronizedSet(new HashSet<>());
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        private final Handler main = new Handler(Looper.getMainLooper());

        DownloadUtil(Context context) {
            this.context = context.getApplicationContext();
        }

        /** Where a cached video of the url is kept. */
        public static File getVideoCacheFile(String url) {
            return new File(new File(BaseApplication.getContext().getCacheDir(), "video"), Integer.toHexString(url.hashCode()) + ".mp4");
        }

        /** Where a download of the url is kept: the last part of its path, in the app's download folder. */
        public File getDownloadFile(String url) {
            String name = Uri.parse(url).getLastPathSegment();
            return new File(context.getExternalFilesDir("download"), name == null ? Integer.toHexString(url.hashCode()) : name);
        }

        public boolean isDownloading(String url) {
            return downloading.contains(url);
        }

        public void cacheVideo(String url) {
            start(url, getVideoCacheFile(url), false);
        }

        /** showResult: a toast tells whether the file arrived. */
        public void download(String url, boolean showResult) {
            start(url, getDownloadFile(url), showResult);
        }

        private void start(String url, File file, boolean showResult) {
            downloading.add(url);
            executor.execute(() -> {
                boolean ok = fetch(url, file);
                downloading.remove(url);
                if (showResult) {
                    main.post(() -> Toast.makeText(context, (ok ? "下载完成：" : "下载失败：") + file.getName(), Toast.LENGTH_SHORT).show());
                }
            });
        }

        private static boolean fetch(String url, File file) {
            File part = new File(file.getPath() + ".part");
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                } finally {
                    conn.disconnect();
                }
                return part.renameTo(file);
            } catch (Exception e) {
                part.delete();
                return false;
            }
        }
    }
}
