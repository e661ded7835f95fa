/*
 * Keeps a persistent, non-clearable notification showing date, weekday, Wi-Fi status and an ad
 * image, and refreshes it once a minute with an ad fetched from the server. getInstance gives one
 * app-wide manager. start launches TimeThread, but only in the process named "com.mg.xyvideo";
 * while the static running flag is true, the thread posts message 1 to TimeHandler every 60
 * seconds. The handler requests the ad list, saves the first ad's image path in SharedBaseInfo and
 * calls showAdNotification. Both show methods register the channel, fill a RemoteViews through
 * bindRemoteViews, post under a per-process random id and cancel the id a previous process stored.
 * stop and stopAll cancel the card and clear running, which ends the polling loop.
 */
package com.mg.xyvideo.module.wifi.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.erongdu.wireless.network.entity.HttpResult;
import com.erongdu.wireless.tools.utils.TextUtil;
import com.mg.global.ADName;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.R;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.main.MainActivity;
import com.mg.xyvideo.module.wifi.ui.CloseAct;
import com.mg.xyvideo.module.wifi.ui.DevidAct;
import com.mg.xyvideo.network.RDClient;
import com.mg.xyvideo.network.RequestCallBack;
import com.mg.xyvideo.network.api.CommonService;
import com.mg.xyvideo.utils.AndroidUtils;
import com.mg.xyvideo.utils.ApkUtils;
import com.mg.xyvideo.utils.DateUtils;
import com.mg.xyvideo.utils.SPUtil;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class WifiNotificationManager {
    /**
     * Random id in 0..999,999 (e.g. Math.random() of 0.4237 gives 423,700), fixed once per process
     * when the class loads. Every show posts under it, and cancelPreviousNotification uses the
     * stored copy to clear the one a previous process posted.
     */
    private static final int notificationId = (int) (Math.random() * 1E06);
    /**
     * Last notification built by either show method; Glide's target re-posts this object when the
     * ad image arrives.
     */
    Notification notification;
    private Context context;
    private NotificationManager notificationManager;
    private TimeThread timeThread;
    private TimeHandler timeHandler;
    private int networkState;

    /**
     * Shared between TimeThread's loop and the handler callbacks; volatile so the false written by
     * stop or stopAll is seen by the polling thread.
     */
    private static volatile boolean running = true;
    private static final int NOTIFY_MODE_PLAIN = 1;
    private static final int NOTIFY_MODE_AD = 2;


    /**
     * Uses the application context, so the singleton holds no Activity. The no-argument Handler
     * constructor binds TimeHandler to the Looper of the thread that first calls getInstance. That
     * call must therefore come from a thread with a Looper, normally the main thread, where
     * handleMessage then runs.
     */
    private WifiNotificationManager() {
        context = MyApplication.getInstance().getAppContext();
        timeHandler = new TimeHandler(MyApplication.getInstance().getAppContext());
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, so the instance is
     * built lazily and only once.
     */
    private static class SingleHolder {
        private static WifiNotificationManager instance = new WifiNotificationManager();
    }

    public static WifiNotificationManager getInstance() {
        return SingleHolder.instance;
    }

    /**
     * 展示广告通知
     */

    public void showDefaultNotification() {
        // Shows the card without ad ids, using the image path saved from the last ad response.
        // notificationManager is set here and in showAdNotification, and
        // cancelPreviousNotification relies on it being set.
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id and name are both the app name string. Creating a channel whose id
            // already exists leaves its settings in place, so repeating this on every show does
            // not reset it.
            NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.app_name), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
            notificationChannel.setDescription("");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableVibration(false);
            // Sound and vibration are off, so the once-a-minute re-posts stay quiet.
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        RemoteViews rv_content = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        bindRemoteViews(rv_content, "", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setContent(rv_content)
                    .setChannelId(context.getString(R.string.app_name))
                    .setOngoing(true)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setContent(rv_content)
                    .setOngoing(true)
                    .build();
        }
        // ONGOING and NO_CLEAR keep the card from being swiped away or removed by clear-all.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notificationId, notification);
        String imgPath = SharedBaseInfo.Companion.getInstance().getNotifyImgPath();

        // Runs after notify here, unlike showAdNotification; either way, only an id stored by a
        // previous process is cancelled.
        cancelPreviousNotification();
        // An empty saved path means the last ad had no image (the handler stores ""), so the logo
        // is used instead of a Glide load.
        if ("".equals(imgPath)) {
            rv_content.setImageViewResource(R.id.img_ad, R.mipmap.ic_logo);
        } else {
            // Glide loads the bitmap asynchronously, sets it into img_ad and re-posts the
            // notification under notificationId once it is ready.
            NotificationTarget notificationTarget = new NotificationTarget(context, R.id.img_ad, rv_content, notification, notificationId);
            Glide.with(context).asBitmap().load(SharedBaseInfo.Companion.getInstance().getNotifyImgPath()).into(notificationTarget);
        }
    }


    /**
     * 取消上次的通知
     */
    private void cancelPreviousNotification() {
        // E.g. with 123,456 stored and a current id of 654,321, 123,456 is cancelled and 654,321
        // stored. If they match, nothing happens; -1 means none was stored yet, so only the
        // current id is saved.
        int currentNotifyId = SPUtil.getInt(context, "NOTIFICATION_ID", -1);
        if (notificationId != currentNotifyId) {
            if (currentNotifyId != -1) {
                notificationManager.cancel(currentNotifyId);
            }
            SPUtil.putInt(context, "NOTIFICATION_ID", notificationId);
        }
    }

    /**
     * 展示广告通知
     */
    public void showAdNotification(String imgPath, String advertId, String positionId) {
        // Called once per ad response by TimeHandler; advertId and positionId only reach the click
        // intent on img_ad. Only FLAG_ONGOING_EVENT is added here, not FLAG_NO_CLEAR.
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.app_name), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
            notificationChannel.setDescription("");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        RemoteViews rv_content = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        bindRemoteViews(rv_content, advertId, positionId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setContent(rv_content)
                    .setChannelId(context.getString(R.string.app_name))
                    .setOngoing(true)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_logo)
                    .setContent(rv_content)
                    .setOngoing(true)
                    .build();
        }

        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        cancelPreviousNotification();
        notificationManager.notify(notificationId, notification);
        // A null or empty path shows the logo; otherwise Glide loads it as in
        // showDefaultNotification.
        if (imgPath == null || "".equals(imgPath)) {
            rv_content.setImageViewResource(R.id.img_ad, R.mipmap.ic_logo);
        } else {
            NotificationTarget notificationTarget = new NotificationTarget(context, R.id.img_ad, rv_content, notification, notificationId);
            Glide.with(context).asBitmap().load(imgPath).into(notificationTarget);
        }

    }

    /**
     * False when there is no active network, true only when the active one is of type Wi-Fi.
     */
    public boolean isWifiConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Date and weekday come from DateUtils on each bind, so every minute's re-post refreshes them.
     * The Wi-Fi block shows the current SSID or a fixed off-state text and icon, and click targets
     * are attached.
     */
    private RemoteViews bindRemoteViews(RemoteViews rv_content, String advertId, String positionId) {
        rv_content.setTextViewText(R.id.tv_date, DateUtils.getDate());
        rv_content.setTextViewText(R.id.tv_week, DateUtils.getWeek());
        if (isWifiConnected(context)) {
            rv_content.setTextViewText(R.id.tv_wifi_name, getWifiName());
            rv_content.setTextViewText(R.id.tv_wifi_status, "WIFI\u5df2\u8fde\u63a5");
            rv_content.setImageViewResource(R.id.img_wifi, R.mipmap.icon_wifi_link);

        } else {
            rv_content.setTextViewText(R.id.tv_wifi_name, "\u65e0\u7ebf\u5df2\u7981\u7528");
            rv_content.setTextViewText(R.id.tv_wifi_status, "\u70b9\u6b64\u6253\u5f00WIFI\u8bbe\u7f6e");
            rv_content.setImageViewResource(R.id.img_wifi, R.mipmap.icon_wifi_not);
        }
        // The img_wifi tap goes to DevidAct only while DevidAct.isEnabled() holds.
        if(DevidAct.isEnabled()){
            rv_content.setOnClickPendingIntent(com.mg.xyvideo.R.id.img_wifi, getDevidPendingIntent());
        }
        rv_content.setOnClickPendingIntent(R.id.wifi_layout, getWifiSettingsIntent());
        // Every PendingIntent here uses request code 0 with FLAG_UPDATE_CURRENT. Intents to
        // different targets stay distinct, but all ad intents share one PendingIntent for
        // MainActivity, whose extras are replaced by the latest advertId and positionId.
        rv_content.setOnClickPendingIntent(R.id.img_ad, getAdIntent(advertId, positionId));
        rv_content.setOnClickPendingIntent(R.id.layout_close, getCloseIntent());
        return rv_content;
    }

    /**
     * FLAG_IMMUTABLE fixes the extras; Android 12 and later require a mutability flag on every
     * PendingIntent.
     */
    private PendingIntent getDevidPendingIntent(){
        Intent intent = new Intent(context, DevidAct.class);
        return PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Cancels every notification of the app, not just this one. The thread is not interrupted: it
     * leaves its loop when it next checks running, up to a minute later.
     */
    public void stopAll() {
        if (notification != null) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        if (timeThread != null) {
            timeThread = null;
        }
        if (timeHandler != null) {
            timeHandler = null;
        }
        running = false;
    }

    /**
     * Same as stopAll, but cancels only notificationId, leaving the app's other notifications.
     */
    public void stop() {
        if (notification != null) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
        if (timeThread != null) {
            timeThread = null;
        }
        if (timeHandler != null) {
            timeHandler = null;
        }
        running = false;
    }

    private String getCurrentSsid() {
        String ssid = "";
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm.getConnectionInfo();
        ssid = wi.getSSID();
        if ("<unknown ssid>".equals(ssid)) {
            ssid = "\u65e0\u7ebf\u5df2\u7981\u7528";
            networkState = 1;
        } else {
            networkState = 2;
            ssid = ssid.replaceAll("\"", "");
        }
        return ssid;
    }

    /**
     * Picks an SSID source by API level and strips the quotes Android puts around it (e.g.
     * "\"Home\"" becomes Home). It returns "" when the name is empty or the "<unknown ssid>"
     * placeholder.
     */
    public String getWifiName() {

        String wifiName = "<unknown ssid>";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            assert wifiManager != null;
            WifiInfo info = wifiManager.getConnectionInfo();
            wifiName = info.getSSID().replace("\"", "");
            if (TextUtil.isEmpty(wifiName) || wifiName.equals("<unknown ssid>")) {
                // On P and later the SSID may come back hidden; the current networkId is then
                // matched against the saved configurations, with an empty list standing in when
                // none are returned.
                int networkId = info.getNetworkId();
                List<WifiConfiguration> configurationList = wifiManager.getConfiguredNetworks();
                if (configurationList == null) {
                    configurationList = Collections.emptyList();
                }
                for (WifiConfiguration wifiConfiguration : configurationList) {
                    if (wifiConfiguration.networkId == networkId) {
                        wifiName = wifiConfiguration.SSID.replace("\"", "");
                        break;
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {

            // On 8.1 the name is read from the active network's extra info. It stays the
            // placeholder if no network is connected or there is no extra info.
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            assert cm != null;
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getExtraInfo() != null) {
                    wifiName = info.getExtraInfo().replace("\"", "");
                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            wifiName = connectionInfo.getSSID().replace("\"", "");
        }
        // Every branch ends here, so the placeholder is never returned.
        if (TextUtil.isEmpty(wifiName) || wifiName.equals("<unknown ssid>")) {
            wifiName = "";
        }
        return wifiName;
    }

    /**
     * 跳转广告
     */
    public PendingIntent getAdIntent(String advertId, String positionId) {
        // CLEAR_TOP clears activities above an existing MainActivity. The ad id goes in as text,
        // so a null id becomes "null", next to a boolean marker and positionId.
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("pic_id", advertId + "");
        intent.putExtra("isJumFromAd",true);
        intent.putExtra("positionId",positionId);
        return PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 跳转关闭
     */
    public PendingIntent getCloseIntent() {
        // Opens CloseAct when the close area is tapped.
        Intent intent = new Intent(context, CloseAct.class);
        return PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * wifi设置
     */
    public PendingIntent getWifiSettingsIntent() {
        // Opens the system Wi-Fi settings screen.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        return PendingIntent
                .getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The thread starts only when the current process name is exactly the package name, so other
     * processes of the app never poll. Each call starts a new thread.
     */
    public void start() {
        if("com.mg.xyvideo".equals(ApkUtils.getProcessName(context))){
            timeThread = new TimeThread();
            timeThread.start();
        }
    }

    /**
     * Inner class, so each pass reads the manager's current timeHandler. It posts message 1, then
     * sleeps 60 seconds; the do-while checks running only after a pass.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    // A fresh Message each pass, since a sent Message belongs to the queue until
                    // it is handled.
                    Message message = new Message();
                    message.what = 1;
                    // Once stop or stopAll has nulled the handler, a pass neither sends nor
                    // sleeps.
                    if (timeHandler != null) {
                        timeHandler.sendMessage(message);
                        Thread.sleep(1000 * 60);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (running);
        }
    }


    /**
     * Static, so it keeps no reference to the manager and reaches it through getInstance.
     */
    static class TimeHandler extends Handler {
        WeakReference<Context> contextRef;

        public TimeHandler(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Asks for the ad list under the Wi-Fi notification ad name, passing "2", the
                // market id and the version code.
                RDClient.getService(CommonService.class).advertList(ADName.INSTANCE.getWifiNotificationAd(), "2", AndroidUtils.getMarketId(MyApplication.getInstance().getAppContext()), AndroidUtils.getVersionCode(MyApplication.getInstance().getAppContext(), true)).enqueue(new RequestCallBack<HttpResult<List<ADRec25>>>() {
                    @Override
                    public void onSuccess(Call<HttpResult<List<ADRec25>>> call, Response<HttpResult<List<ADRec25>>> response) {
                        // A null body leaves the current card unchanged.
                        if (response.body() == null) {
                            return;
                        }
                        List<ADRec25> adList = response.body().getData();
                        // Only the first ad is used; its image path is saved so
                        // showDefaultNotification can reuse it.
                        if (adList != null && adList.size() > 0) {
                            ADRec25 adRec = adList.get(0);
                            if (adRec != null) {
                                // Without an image, the stored path is cleared and the logo is
                                // shown with an empty ad id.
                                if (adRec.getImgPath() == null || "".equals(adRec.getImgPath())) {
                                    SharedBaseInfo.Companion.getInstance().setNotifyImgPath("");
                                    // running is checked, so a response that arrives after stop
                                    // does not post the card again.
                                    if (running) {
                                        getInstance().showAdNotification("", "", adRec.getPositionId());
                                    }
                                } else {
                                    SharedBaseInfo.Companion.getInstance().setNotifyImgPath(adRec.getImgPath());
                                    if (running) {
                                        getInstance().showAdNotification(adRec.getImgPath(), adRec.getId()+"",adRec.getPositionId());
                                    }

                                }

                            }
                        } else {
                            // An empty or null list clears the saved path and shows the logo card
                            // with no ad ids.
                            SharedBaseInfo.Companion.getInstance().setNotifyImgPath("");
                            if (running) {
                                getInstance().showAdNotification("", "", "");
                            }
                        }


                    }
                });
            }
        }
    }

}
