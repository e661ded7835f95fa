/*
 * Extends the JZ video player with the behaviour of a feed and detail-screen player: a lock
 * overlay for reward-gated videos, head, mid-roll and post-completion ads, a mobile-data prompt,
 * an auto-play-next countdown and play analytics. Host mode is chosen by which of listAdapter or
 * detailActivity the caller sets, and most branches test those two fields. A start passes through
 * startVideo, which may show the reward lock or a head ad before handing over to the base player,
 * and onProgress can pause for the reward lock or a mid-roll ad. On completion the chain runs
 * loadAdList, then showAdAt or autoPlayNext, then prepareNextVideo, getNextVideo and switchVideo,
 * and finally startNextCountdown and switchToNextVideo. The ad flags, adType, the 16-second ad
 * timer and the singletons ConstHelper and VideoAdManager carry state between these steps, so
 * setVideoData must be called before any play or fullscreen call reads videoBean.
 */
package com.mg.xyvideo.views.player;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.erongdu.wireless.network.entity.HttpResult;
import com.google.gson.Gson;
import com.mg.xyvideo.utils.log.LogUtil;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.BToast;
import com.mg.xyvideo.common.ConstHelper;
import com.mg.xyvideo.common.SensorsUtils;
import com.mg.xyvideo.common.ad.HomeItemBannerAdManager;
import com.mg.xyvideo.common.ad.IVideoAdCloseCallback;
import com.mg.xyvideo.common.ad.VideoAdManager;
import com.mg.xyvideo.common.ad.helper.AdAllHelper;
import com.mg.xyvideo.common.ad.helper.AdAllListener;
import com.mg.xyvideo.common.ad.helper.AdSelfHelper;
import com.mg.xyvideo.event.EventBack;
import com.mg.xyvideo.event.EventHomeViewFullScreen;
import com.mg.xyvideo.event.PostShareVideoList;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.ActivityHomeVideoDetail;
import com.mg.xyvideo.module.home.adapter.VideoListAdapter;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.module.home.data.VideoGatherVoBean;
import com.mg.xyvideo.module.login.UserInfoStore;
import com.mg.xyvideo.module.share.dataModel.ShareInfo;
import com.mg.xyvideo.module.smallvideo.ParamsStoreVideo;
import com.mg.xyvideo.network.RDClient;
import com.mg.xyvideo.network.RequestCallBack;
import com.mg.xyvideo.network.api.CommonService;
import com.mg.xyvideo.utils.Arith;
import com.mg.xyvideo.utils.BtnClickUtil;
import com.mg.xyvideo.utils.DeviceUtil;
import com.mg.xyvideo.utils.ImageUtil;
import com.mg.xyvideo.utils.NetworkUtils;
import com.mg.xyvideo.utils.UIUtils;
import com.mg.xyvideo.utils.VideoPlayerHelper;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.StringUtil;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;

import loan.util.hl_log.ViseLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

public class VideoHomePlayer extends JzvdStd {
    private static final String TAG = VideoHomePlayer.class.getSimpleName();

    private int source = 0;
    public ConstraintLayout fullAdRoot;
    public FrameLayout jiliadContainer;
    private ProgressBar bottomProgress;
    public RelativeLayout fullAdLayout;
    public RelativeLayout gdtAdLayout;
    public ImageView fullAdBack;
    public ConstraintLayout closeFullAdLayout;
    public TextView timeTipText;
    public View timeTipView;
    public TextView fullAdTimer;
    public TextView fullAdAction;
    /**
     * Static, so it is shared by every instance of this player: showDataTip hides the prompt it
     * last showed before showing its own, which keeps one data prompt on screen at a time.
     */
    private static View lastNoWifiView;
    /**
     * Item being played; setVideoData must set it before setScreenFullscreen, showDataTip,
     * saveProgress or the share buttons run, as they read it without a null check.
     */
    private VideoBean videoBean;
    /**
     * Index of this item in the host list, passed to listAdapter.updateVideoAt and
     * detailActivity.resumeAt.
     */
    private int listPosition;
    private int extraPosition;
    private String videoType;

    /**
     * A non-null listAdapter marks feed mode and a non-null detailActivity marks the detail
     * screen; branches across the class pick behaviour by testing these two fields.
     */
    private VideoListAdapter listAdapter;
    private VideoPlayController playController;
    private ActivityHomeVideoDetail detailActivity;

    /**
     * Native ad data from the last load, kept so resumeAd and destroyAd can act on it.
     */
    private NativeUnifiedADData nativeAdData;
    /**
     * Platform keys handed to AdAllHelper.loadAd for the post-completion ads; the same three keys
     * are the cases of the onAdPlatform switches below.
     */
    private final String[] adKeysFirst = {"c_flow", "g_native", "k_flow"};
    /**
     * Keys handed to AdAllHelper.loadAd for head and mid-roll ads in showAdList.
     */
    private final String[] adKeysSecond = {"c_flow", "g_native", "k_flow"};
    private View noWifiBackground;
    private TextView noWifiText;
    private TextView noWifiButton;
    private TextView noWifiButtonNo;
    /**
     * Start offset set through setDuration or setDurationChange; onStatePlaying seeks to it once
     * and clears it, and shouldShowAd skips the head ad while it is 10 or more.
     */
    private long seekTarget = 0;
    private boolean isVideoDetail = false;
    /**
     * At most one 16-second ad timer is held: both places that create one call cancelAdTimer
     * first, which also nulls this field.
     */
    private CountDownTimer adCountDownTimer;
    /**
     * True while a mid-roll ad covers a paused video (showAdList sets it to !isHeadAd);
     * prepareNextVideo then resumes the video instead of moving on.
     */
    private boolean isAdPlaying;
    /**
     * Guards prepareNextVideo from running twice for one ad list, once from the close button and
     * once when the list runs out.
     */
    private boolean adFinished;
    private IVideoAdCloseCallback adCloseCallback;
    /**
     * When true, onStatePlaying hides the fullscreen button instead of showing it.
     */
    private boolean locked = false;
    private String from = "";
    /**
     * Debounces the close button of the post-completion ad so prepareNextVideo runs once per ad;
     * onStatePlaying sets it back to true.
     */
    private boolean adClickEnabled = true;
    private VideoListAdapter.IItemClick itemClick;
    private FragmentActivity activity;
    private TextView fullscreenText;
    /**
     * Set when startVideo shows a head ad; the following startVideo, which plays the video after
     * the ad, then skips ConstHelper.addPlayCount, so one view is counted once.
     */
    private boolean adLayoutShown;
    private ImageView nextVideoImage;
    /**
     * Which ad is up: -1 none, 0 head ad (showAd(0)), 1 mid-roll (showAd(1)), 2 post-completion
     * list (loadAdList). prepareNextVideo and startVideo branch on 0; reset and startVideo return
     * it to -1.
     */
    private int adType = -1;
    /**
     * Starts at 1 and grows on each switch to another video; once it reaches 2, onStatePlaying
     * tracks plays in the normal screen too, not only in fullscreen.
     */
    private int switchCount = 1;
    //自动播放下一集
    private ConstraintLayout autoPlayNextRoot;
    private AppCompatCheckBox autoPlayCheckBox;
    private ConstraintLayout shareLayout;
    private TextView cancelPlayNextText;
    private LottieAnimationView startAnimView;
    /**
     * Video already loaded into the player by switchVideo and waiting for switchToNextVideo, or
     * for an onClick during the countdown, to make it videoBean.
     */
    private VideoBean nextVideo;
    /**
     * Set by the next-video button; while true, prepareNextVideo and autoPlayNext skip the
     * next-video panel and go on to the countdown or the network checks.
     */
    private boolean autoPlayDisabled = false;
    /**
     * True while the countdown animation runs; onAnimationEnd switches only if it is still true,
     * and each cancel path clears it before cancelling the animation.
     */
    private volatile boolean nextCountdownActive;
    /**
     * Last position and duration reported to onProgress, read by reportPlayStat; a zero position
     * means there is nothing to report.
     */
    private long lastPosition;
    private long lastDuration;
    /**
     * Working copy of the persisted play counter, used in onStatePlaying.
     */
    private int playCount;
    /**
     * Set when a head ad ends, so the next startVideo passes true to playController.onStartVideo
     * once and then clears it.
     */
    private boolean replayPending;
    private Context context;
    private JiliadView jiliadView;
    /**
     * Set once a mid-play reward lock is completed, so onProgress does not raise the lock again
     * for this view.
     */
    private boolean incentiveShown = false;

    public VideoHomePlayer(Context context) {
        super(context);
    }

    public VideoHomePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiVideoAdCloseCallback(IVideoAdCloseCallback listener) {
        adCloseCallback = listener;
    }

    public void setItemClick(VideoListAdapter.IItemClick listener) {
        this.itemClick = listener;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    @Override
    public void init(Context context) {
        // super.init inflates getLayoutId, so every findViewById below must follow it, and
        // initListeners must follow the lookups because it binds listeners to those views.
        super.init(context);
        this.context = context;
        fullAdRoot = findViewById(R.id.layout_full_ad_root);
        jiliadContainer = findViewById(R.id.jiliad);
        bottomProgress = findViewById(R.id.bottom_progress);
        fullAdLayout = findViewById(R.id.layout_full_ad);
        gdtAdLayout = findViewById(R.id.video_player_gdt_ad_rl);
        fullAdBack = findViewById(R.id.iv_full_ad_back);
        closeFullAdLayout = findViewById(R.id.layout_close_full_ad);
        timeTipText = findViewById(R.id.timeTip);
        timeTipView = findViewById(R.id.timeTipView);
        fullAdTimer = findViewById(R.id.tv_full_ad_timer);
        fullAdAction = findViewById(R.id.tv_full_ad_action);
        noWifiBackground = findViewById(R.id.bg_no_wifi);
        noWifiText = findViewById(R.id.no_wifi_text);
        noWifiButton = findViewById(R.id.no_wifi_btn);
        noWifiButtonNo = findViewById(R.id.no_wifi_btn_no);
        autoPlayNextRoot = findViewById(R.id.auto_play_next_root_cl);
        autoPlayCheckBox = findViewById(R.id.auto_play_cb);
        cancelPlayNextText = findViewById(R.id.player_cancel_play_next_tv);
        startAnimView = findViewById(R.id.ani_start_view);
        initListeners();
        // The checkbox reflects the persisted auto-play setting; the same literal is written by
        // the checkbox handler in initListeners when it is turned on.
        autoPlayCheckBox.setChecked("所有网络".equals(SharedBaseInfo.Companion.getInstance().getOpenAutoPlay()));
        // Tapping the remaining-time tip pauses and starts the reward ad; when the ad completes,
        // every video is released and the bean's reward, overlay and lock flags are cleared, so
        // the next setUp treats it as a normal video.
        timeTipText.setOnClickListener(view -> {
            VideoPlayerHelper.INSTANCE.pauseVideo();
            jiliadView.setOnAdPlayComplainListener(() -> {
                ViseLog.f("");
                VideoPlayerHelper.INSTANCE.releaseAllVideos();
                videoBean.setIncentiveVideo(0);
                videoBean.setShowingAdLayout(false);
                videoBean.setLockVideo(false);
                timeTipText.setText("");
            });
            jiliadView.startAd();
        });
        shareLayout = findViewById(R.id.cl_share);
        findViewById(R.id.share_iv_back).setOnClickListener(view -> {
            exitOrBack();
        });
        findViewById(R.id.iv_wechat).setOnClickListener(view -> setShareInfo("wechat"));
        findViewById(R.id.iv_moment).setOnClickListener(view -> setShareInfo("moment"));
        findViewById(R.id.iv_qq).setOnClickListener(view -> setShareInfo("qq"));
        findViewById(R.id.iv_zone).setOnClickListener(view -> setShareInfo("zone"));
        // Replay from the share panel: in fullscreen the back button and top bar hidden by
        // hideControlsWithBack are shown again before the same source restarts.
        findViewById(R.id.cl_replay).setOnClickListener(view -> {
            if (screen == SCREEN_FULLSCREEN) {
                backButton.setVisibility(VISIBLE);
                topContainer.setVisibility(VISIBLE);
            }
            shareLayout.setVisibility(GONE);
            startVideo();
        });
        if (shareLayout != null)
            shareLayout.setVisibility(GONE);
        // Back from the ad overlay: backPress leaves fullscreen and the players are released; on
        // the detail screen the activity then restarts this video at its list position with
        // argument 0.
        fullAdBack.setOnClickListener(view -> {
            if (listAdapter != null) {
                fullAdBack.setVisibility(GONE);
                backPress();
                Jzvd.releaseAllVideos();
            }
            if (detailActivity != null) {
                fullAdBack.setVisibility(GONE);
                backPress();
                Jzvd.releaseAllVideos();
                detailActivity.resumeAt(videoBean, listPosition, 0);
            }
            fullscreenText.setText(R.string.fullscreen);
        });
        // An empty listener makes the prompt clickable, so taps on it are consumed instead of
        // reaching the player underneath.
        noWifiBackground.setOnClickListener(view -> {
        });
        backButton.setOnClickListener(view -> exitFullScreen());
        fullscreenText = findViewById(R.id.fullscreen_tv);
        // Ignored once playback has completed; otherwise the label flips between the enter and
        // exit text as the screen mode toggles.
        fullscreenText.setOnClickListener(v -> {
            if (state == STATE_AUTO_COMPLETE) return;
            if (screen == SCREEN_FULLSCREEN) {
                fullscreenText.setText(R.string.fullscreen);
                exitFullScreen();
            } else {
                fullscreenText.setText(R.string.exit);
                gotoScreenFullscreen();
            }
        });
        nextVideoImage = findViewById(R.id.next_video_iv);
        // Setting autoPlayDisabled first makes prepareNextVideo skip the next-video panel and go
        // on to load the next item.
        nextVideoImage.setOnClickListener(view -> {
            autoPlayDisabled = true;
            prepareNextVideo();
            nextVideoImage.setVisibility(GONE);
        });

        // Creates and attaches the reward lock overlay unless a view tagged JiliadView is found;
        // the click handlers above read jiliadView only when tapped, so they use this instance.
        if (findViewWithTag("JiliadView") == null) {
            jiliadView = new JiliadView(this.context);
            addView(jiliadView);
        }
        jiliadView.hideLockLayout();
    }

    private void initListeners() {
        // Tapping the countdown skips it: the flag is cleared before cancelAnimation so
        // onAnimationEnd, if it fires, does not switch a second time.
        startAnimView.setOnClickListener(v -> {
            nextCountdownActive = false;
            startAnimView.setVisibility(GONE);
            cancelPlayNextText.setVisibility(GONE);
            if (startAnimView.isAnimating()) {
                startAnimView.cancelAnimation();
            }
            switchToNextVideo();
        });

        startAnimView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a countdown still active switches video; switchCount rises by two on this
                // path because switchToNextVideo adds one as well, so 1 becomes 3.
                if (nextCountdownActive) {
                    switchToNextVideo();
                    cancelPlayNextText.setVisibility(GONE);
                    startAnimView.setVisibility(GONE);
                    switchCount++;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Cancelling the countdown loads the current video back into the player with switchVideo,
        // so nextVideo becomes the same item, and shows the share panel with the auto-play toggle.
        cancelPlayNextText.setOnClickListener(v -> {
            nextCountdownActive = false;
            nextVideo = switchVideo(videoBean);
            shareLayout.setVisibility(VISIBLE);
            autoPlayNextRoot.setVisibility(VISIBLE);
            stopAnim();
        });

        // Toggles and persists the auto-play setting; turning it on also dismisses the share panel
        // and starts the countdown to nextVideo right away. Fast repeat taps are dropped by
        // BtnClickUtil.
        autoPlayNextRoot.setOnClickListener(v -> {
            if (BtnClickUtil.isFastClick(v)) return;
            autoPlayCheckBox.setChecked(!autoPlayCheckBox.isChecked());
            if (autoPlayCheckBox.isChecked()) {
                SharedBaseInfo.Companion.getInstance().setOpenAutoPlay("所有网络");
                shareLayout.setVisibility(GONE);
                topContainer.setVisibility(VISIBLE);
                startButton.setVisibility(VISIBLE);
                startNextCountdown();
            } else {
                SharedBaseInfo.Companion.getInstance().setOpenAutoPlay("");
            }
        });
    }

    /**
     * Back from the share panel: in the normal screen it finishes the host, so context must be an
     * Activity or the cast throws; in fullscreen it leaves fullscreen the same way fullAdBack
     * does.
     */
    private void exitOrBack() {
        if (context != null && screen == SCREEN_NORMAL) {
            Activity hostActivity = (Activity) context;
            if (hostActivity != null)
                hostActivity.finish();
        }
        if (screen == SCREEN_FULLSCREEN) {
            if (listAdapter != null) {
                fullAdBack.setVisibility(GONE);
                findViewById(R.id.share_iv_back).setVisibility(GONE);
                backPress();
                Jzvd.releaseAllVideos();
            }
            if (detailActivity != null) {
                fullAdBack.setVisibility(GONE);
                backPress();
                Jzvd.releaseAllVideos();
                detailActivity.resumeAt(videoBean, listPosition, 0);
            }
            fullscreenText.setText(R.string.fullscreen);
        }
    }

    private void setShareInfo(String platform) {
        // Requests share text for this video and posts it with the chosen platform as a
        // PostShareVideoList event; a null body or null data posts nothing, and failures are left
        // to RequestCallBack.
        RDClient.getService(CommonService.class).shareInfo(10, videoBean.getId(), videoBean.getTitle(), videoBean.getBsyImgUrl(), 10, videoBean.getCatId(), UserInfoStore.INSTANCE.getId()).enqueue(new RequestCallBack<HttpResult<ShareInfo>>() {
            @Override
            public void onSuccess(Call<HttpResult<ShareInfo>> call, Response<HttpResult<ShareInfo>> response) {
                if (response.body() != null) {
                    ShareInfo shareInfo = response.body().getData();
                    if (shareInfo != null) {
                        EventBus.getDefault().post(new PostShareVideoList(platform, shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getImgUrl(), shareInfo.getShareUrl()));
                    }
                }
            }
        });
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void exitFullScreen() {
        // backPress returns whether it left fullscreen; only then, on the detail screen, is an
        // event with fullScreen false and the current video posted. If the ad overlay is still
        // visible in feed mode, all players are released.
        if (screen == SCREEN_FULLSCREEN) {
            fullscreenText.setText(R.string.fullscreen);
            if (backPress() && detailActivity != null) {
                startButton.setVisibility(GONE);
                EventHomeViewFullScreen eventHomeViewFullScreen = new EventHomeViewFullScreen();
                eventHomeViewFullScreen.setFullScreen(false);
                eventHomeViewFullScreen.setVideoBean(videoBean);
                EventBus.getDefault().post(eventHomeViewFullScreen);
            }
            if (fullAdRoot.getVisibility() == VISIBLE && listAdapter != null)
                JzvdStd.releaseAllVideos();
        }
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoData(VideoBean videoBean, int position) {
        this.videoBean = videoBean;
        this.listPosition = position;
    }

    public void setSource(int _source) {
        source = _source;
    }

    @Override
    public void updateStartImage() {
        // Picks the start icon from the base state: pause while playing, hidden on error, replay
        // with the replay label on completion, and otherwise a play icon, which for series items
        // in feed mode is the collection icon.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            if (videoBean != null && videoBean.checkIsGatherId() && listAdapter != null) {
                startButton.setImageResource(R.mipmap.ic_collection_start);
            } else {
                startButton.setImageResource(R.drawable.jz_click_play_selector);
            }
            replayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeStartButtonSize(int size) {
        // Resizes the start button and loading spinner only on the detail screen; without a call
        // to super, feed mode keeps the sizes from the layout.
        if (detailActivity != null) {
            ViewGroup.LayoutParams layoutParams;
            layoutParams = startButton.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            layoutParams = loadingProgressBar.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
        }
    }

    public void setListAdapter(VideoListAdapter mAdapter) {
        this.listAdapter = mAdapter;
    }

    public void setmActivityHomeVideoDetail(ActivityHomeVideoDetail mActivityHomeVideoDetail) {
        this.detailActivity = mActivityHomeVideoDetail;
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
        // Hides the next-video button along with the controls in fullscreen; the time-tip bar is
        // shown in both normal and fullscreen.
        if (screen == SCREEN_FULLSCREEN) {
            nextVideoImage.setVisibility(GONE);
        }
        switch (screen) {
            case SCREEN_NORMAL:
                timeTipView.setVisibility(VISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                timeTipView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        // Paused with controls shown: fullscreen also offers the next-video button.
        if (screen == SCREEN_FULLSCREEN) {
            nextVideoImage.setVisibility(VISIBLE);
        }
        switch (screen) {
            case SCREEN_NORMAL:
                timeTipView.setVisibility(VISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                timeTipView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // Requires videoBean to be set, as the title is read from it; this event carries only
        // fullScreen true, while the exit event in exitFullScreen also carries the video.
        titleTextView.setText(videoBean.getTitle());
        EventHomeViewFullScreen eventHomeViewFullScreen = new EventHomeViewFullScreen();
        eventHomeViewFullScreen.setFullScreen(true);
        EventBus.getDefault().post(eventHomeViewFullScreen);
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // Restores the normal-screen title style; for the VIDEO_DETAIL type the back button is
        // rebound so the normal screen delegates to playController.onBackClick and fullscreen
        // exits fullscreen.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTextView.setGravity(Gravity.TOP | Gravity.LEFT);
        nextVideoImage.setVisibility(GONE);
        if ("VIDEO_DETAIL".equals(videoType)) {
            backButton.setVisibility(VISIBLE);
            titleTextView.setText("");
            backButton.setOnClickListener(view -> {
                switch (screen) {
                    case SCREEN_NORMAL:
                        if (playController != null)
                            playController.onBackClick();
                        break;
                    case SCREEN_FULLSCREEN:
                        exitFullScreen();
                        break;
                }
            });
        }
    }


    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    public void resetAdView() {
        // Hides the reward lock and clears the remaining-time tip, skipping both if the overlay
        // was never created.
        if (jiliadView != null) {
            jiliadView.hideLockLayout();
            timeTipText.setText("");
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        // After the base setUp, the lock overlay is rebuilt from the bean's flags, so a reused
        // view shows the state of the item it now holds: a bean still marked as showing the
        // overlay is locked and paused.
        if (videoBean != null && videoBean.isShowingAdLayout()) {
            jiliadView.showLockLayout();
            VideoPlayerHelper.INSTANCE.pauseVideo();
        } else {
            jiliadView.hideLockLayout();
        }
        timeTipText.setText("");
        if (videoBean != null && videoBean.isIncentiveVideo()) {
            jiliadView.setTitle(videoBean.getTitle());
            // With the lock showing for a reward video, completing the ad plays the main video
            // through playMainVideo, bypassing the ad checks in startVideo, and clears the bean's
            // reward, overlay and lock flags.
            if (jiliadView.isLockShowing()) {
                jiliadView.showLockLayout();
                jiliadView.setOnAdPlayComplainListener(() -> {
                    playMainVideo();
                    timeTipText.setText("");
                    videoBean.setIncentiveVideo(0);
                    videoBean.setShowingAdLayout(false);
                    videoBean.setLockVideo(false);
                });
            }
        } else {
            jiliadView.setTitle("");
            jiliadView.hideLockLayout();
            titleTextView.setVisibility(VISIBLE);
        }
        // Series items in feed mode get a title built from the collection icon at 12sp, a 4-unit
        // gap and the title at 18sp.
        if (videoBean != null && videoBean.checkIsGatherId() && listAdapter != null) {
            SpanUtils.with(titleTextView).appendImage(R.mipmap.ic_collection_tag, SpanUtils.ALIGN_CENTER).setFontSize(12, true).appendSpace(4).append(videoBean.getTitle()).setFontSize(18, true).create();
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    /** 观影进度更新*/
    @Override
    public void onProgress(int percent, long position, long duration) {
        super.onProgress(percent, position, duration);
        // A zero position leaves the current-time label as it was, while the total time is
        // refreshed on each call; lastPosition and lastDuration are kept for reportPlayStat.
        if (position != 0) currentTimeTextView.setText(JZUtils.stringForTime(position));
        totalTimeTextView.setText(JZUtils.stringForTime(duration));
        lastPosition = position;
        lastDuration = duration;
        if (videoBean != null) {
            if (position != 0) {
                BigDecimal viewPercent = new BigDecimal("100");
                BigDecimal filter = new BigDecimal("30");
                // Watched share above 30 percent, computed as position / duration to two decimals
                // times 100: 40 of 120 gives 0.33 × 100 = 33, which updates the recommend tag,
                // while 30 of 100 gives exactly 30 and does not. It runs again on every tick past
                // that point.
                if (Arith.divideDecimal(position, duration, 2).multiply(viewPercent).compareTo(filter) > 0) {
                    updateRecommendTag();
                }
            }

            // Mid-play reward lock: it fires once per view when the bean is a reward video and the
            // progress percent passes its incentive rate, so rate 20 triggers at percent 21. Rate
            // 0 never fires here, because startVideo locks such videos before they start.
            if (!incentiveShown && videoBean.isIncentiveVideo() && videoBean.getIncentiveRate() > 0 && videoBean.getIncentiveRate() < percent) {

                ViseLog.f(jiliadView.isLockShowing());
                // If the lock is already up nothing changes; otherwise the video pauses, the
                // overlay shows, and the bean is flagged so setUp restores the lock if this view
                // is rebound.
                if (!jiliadView.isLockShowing()) {
                    ViseLog.f(incentiveShown);
                    timeTipText.setText("");
                    VideoPlayerHelper.INSTANCE.pauseVideo();
                    jiliadView.showLockLayout();
                    videoBean.setShowingAdLayout(true);
                    jiliadView.setOnAdPlayComplainListener(() -> {
                        // After the ad, the rate is set to 1 and the bean is marked locked, then
                        // all videos are released; incentiveShown keeps the lock from coming back.
                        videoBean.setIncentiveRate(1);
                        videoBean.setLockVideo(true);
                        incentiveShown = true;
                        videoBean.setShowingAdLayout(false);
                        timeTipText.setText("");
                        VideoPlayerHelper.INSTANCE.releaseAllVideos();
                    });
                }
            }

            // Mid-roll ad for non-reward videos: VideoAdManager decides which percent counts as
            // the mid point, and the shown flag is set before showAd so later ticks at the same
            // percent do not start it again.
            if (!videoBean.isIncentiveVideo() && isAdEnabled()) {
                if (VideoAdManager.INSTANCE.isMidAdProgress(percent) && !isAdPlaying && !VideoAdManager.INSTANCE.isMidAdShown()) {
                    isAdPlaying = true;
                    VideoPlayerHelper.INSTANCE.setReleased(true);
                    VideoAdManager.INSTANCE.setMidAdShown(true);
                    VideoPlayerHelper.INSTANCE.pauseVideo();
                    showAd(1);
                }
            }
        }
    }

    private void updateRecommendTag() {
        // Keeps ConstHelper's recommend-tag state in step with what is watched. A stored category
        // id equal to this video's marks the tag valid and clears it (stored 5 and catId 5); a
        // different or missing one stores this catId and marks it invalid (stored 5 and catId 7
        // leaves 7). Home-recommend videos after a recommend click use the label instead: 1 marks
        // the recommend video as played and clears the category, and other labels store the
        // category unless the tag is locked.
        if (videoBean != null) {
            /*刷新首页推荐标记*/
            boolean isHomeRecommend = false;
            if (!TextUtils.isEmpty(videoBean.getIsHomeRecommend())) {
                if (videoBean.getIsHomeRecommend().equals("true")) //是首页推荐
                    isHomeRecommend = true;
            }
            if (isHomeRecommend) {//是首页推荐视频
                if (ConstHelper.INSTANCE.isHomeRecommendClicked()) {
                    //点击了首页推荐
                    if (videoBean.getLabel() == 1) {//这个视频是首页推荐,
                        ConstHelper.INSTANCE.setRecommendLabelPlayed(true);
                        ConstHelper.INSTANCE.setCategoryTagValid(true);
                        ConstHelper.INSTANCE.setTagCategoryId("");
                    } else {
                        if (!ConstHelper.INSTANCE.isRecommendTagLocked()) {
                            ConstHelper.INSTANCE.setTagCategoryId(String.valueOf(videoBean.getCatId()));
                            ConstHelper.INSTANCE.setCategoryTagValid(false);
                        }
                    }
                } else {//没还点击首页推荐,却点了首页推荐的视频列表
                    if (!TextUtils.isEmpty(ConstHelper.INSTANCE.getTagCategoryId()) && !TextUtils.isEmpty(videoBean.getCatId() + "")) {
                        if (ConstHelper.INSTANCE.getTagCategoryId().equals(videoBean.getCatId() + "")) {
                            ConstHelper.INSTANCE.setCategoryTagValid(true);
                            ConstHelper.INSTANCE.setTagCategoryId("");
                        } else {
                            //点击的是其他的分类
                            ConstHelper.INSTANCE.setTagCategoryId(String.valueOf(videoBean.getCatId()));
                            ConstHelper.INSTANCE.setCategoryTagValid(false);
                        }
                    } else {
                        ConstHelper.INSTANCE.setTagCategoryId(String.valueOf(videoBean.getCatId()));
                        ConstHelper.INSTANCE.setCategoryTagValid(false);
                    }
                }
            } else {//点了普通封面
                // A normal cover resets the recommend-click flag before the category comparison
                // below.
                ConstHelper.INSTANCE.setHomeRecommendClicked(false);//恢复状体点击普通的封面
                if (!TextUtils.isEmpty(ConstHelper.INSTANCE.getTagCategoryId()) && !TextUtils.isEmpty(videoBean.getCatId() + "")) {
                    if (ConstHelper.INSTANCE.getTagCategoryId().equals(videoBean.getCatId() + "")) {
                        ConstHelper.INSTANCE.setCategoryTagValid(true);
                        ConstHelper.INSTANCE.setTagCategoryId("");
                    } else {
                        //点击的是其他的分类
                        ConstHelper.INSTANCE.setTagCategoryId(String.valueOf(videoBean.getCatId()));
                        ConstHelper.INSTANCE.setCategoryTagValid(false);
                    }
                } else {
                    ConstHelper.INSTANCE.setTagCategoryId(String.valueOf(videoBean.getCatId()));
                    ConstHelper.INSTANCE.setCategoryTagValid(false);
                }
            }
        }
    }

    /**
     * Device id presence decides, in shouldPlayOnData and autoPlayNext, whether the mobile-data
     * rules apply.
     */
    private boolean hasDeviceId() {
        return !TextUtils.isEmpty(DeviceUtil.getNewDeviceId(context));
    }

    private boolean checkNetworkForPlay() {
        // With no network, the prompt is shown and its button calls showWifiDialog again, so the
        // check repeats on each tap; false tells the caller to stop.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            noWifiBackground.setVisibility(VISIBLE);
            noWifiText.setText("");
            noWifiButton.setText("");
            noWifiButton.setOnClickListener(view -> showWifiDialog());
            return false;
        }
        return true;
    }

    private boolean shouldPlayOnData() {
        // Returns whether showWifiDialog should show the data-usage prompt rather than play.
        // Without a device id it is false and the video plays at once; with the no-wifi setting
        // not 0 it is true. With setting 0 the shared play count decides: 0 or 1 gives true, 2
        // shows a toast, raises the count to 3 and gives false, and any other count gives false.
        if (hasDeviceId()) {
            if (SharedBaseInfo.Companion.getInstance().getOpenNoWifi() == 0) {
                int playVideoCount = ConstHelper.INSTANCE.getPlayVideoCount();
                ViseLog.f(playVideoCount);
                if (playVideoCount == 0) {
                    return true;
                } else {
                    if (playVideoCount == 2) {
                        BToast.show(activity, "");
                        ConstHelper.INSTANCE.setPlayVideoCount(playVideoCount + 1);
                    } else if (playVideoCount == 1) {
                        return true;
                    }
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    private void showDataTip() {
        // Shows the data-usage prompt, with the video size in MB when the size is known and not
        // "0", plus the optional recommended-app button.
        if (lastNoWifiView != null)
            lastNoWifiView.setVisibility(GONE);
        lastNoWifiView = noWifiBackground;
        noWifiBackground.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(videoBean.getVideoSize()) && !"0".equals(videoBean.getVideoSize())) {
            noWifiText.setText(Html.fromHtml("" + context.getResources().getString(R.string.color_theme_name) + "\">" + videoBean.getVideoSize() + "M</font>流量"));
        } else {
            noWifiText.setText("");
        }
        noWifiButton.setText("");
        showRecAd();
        noWifiButton.setOnClickListener(view -> {
            // Confirming adds one to the shared play count here and recordPlayStart adds another,
            // so a count of 0 becomes 2. The source is set up again only when the global current
            // player is not already on this URL (compared against its URL-encoded form), and then
            // goOnPlayOnResume resumes playback.
            ConstHelper.INSTANCE.setPlayVideoCount(ConstHelper.INSTANCE.getPlayVideoCount() + 1);
            recordPlayStart();
            noWifiBackground.setVisibility(GONE);
            if (CURRENT_JZVD != null && CURRENT_JZVD.jzDataSource != null) {
                if (!CURRENT_JZVD.jzDataSource.getCurrentUrl().toString().contains(URLEncoder.encode(videoBean.getBsyUrl()))) {
                    setUp(videoBean.getBsyUrl(), videoBean.getTitle(), SCREEN_NORMAL);
                    startVideo();
                }
            } else {
                setUp(videoBean.getBsyUrl(), videoBean.getTitle(), SCREEN_NORMAL);
                startVideo();
            }
            goOnPlayOnResume();
        });
    }

    private boolean checkFreeTraffic() {
        // A count of exactly 1 shows a toast and becomes 2. Returns true only when the no-wifi
        // setting is 1, which also turns free traffic on and resets the count to 0.
        int playVideoCount = ConstHelper.INSTANCE.getPlayVideoCount();
        if (playVideoCount == 1) {
            BToast.show(activity, "");
            ConstHelper.INSTANCE.setPlayVideoCount(playVideoCount + 1);
        }
        if (SharedBaseInfo.Companion.getInstance().getOpenNoWifi() == 1) {
            ConstHelper.INSTANCE.setFreeTraffic(true);
            ConstHelper.INSTANCE.setPlayVideoCount(0);
            return true;
        }
        return false;
    }

    private void recordPlayStart() {
        // Counts one more play on mobile data; any resulting count of 1 or more turns the
        // free-traffic flag off. In the normal screen the controls are hidden in a later message
        // on the UI thread through post.
        int newPlayVideoCount = ConstHelper.INSTANCE.getPlayVideoCount() + 1;
        ConstHelper.INSTANCE.setPlayVideoCount(newPlayVideoCount);
        if (newPlayVideoCount >= 1) {
            ConstHelper.INSTANCE.setFreeTraffic(false);
        }
        if (screen == SCREEN_NORMAL) {
            post(this::hideControls);
        }
    }

    private void hideControls() {
        backButton.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        replayTextView.setVisibility(GONE);
    }

    private void showRecAd() {
        // Shows the second prompt button only when ConstHelper holds a recommended ad; a non-empty
        // title replaces its label, and a non-empty URL makes the button start AdSelfHelper's
        // download.
        ADRec25 rec = ConstHelper.INSTANCE.getNoWifiAdRec();
        if (rec != null) {
            noWifiButtonNo.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(rec.getTitle())) {
                noWifiButtonNo.setText(rec.getTitle());
            }
            if (!TextUtils.isEmpty(rec.getUrl())) {
                noWifiButtonNo.setOnClickListener(v -> AdSelfHelper.INSTANCE.downloadAd(activity, rec));
            }
        }
    }

    @Override
    public void showWifiDialog() {
        // Replaces the base player's wifi dialog. In the normal screen it checks connectivity,
        // then either shows the data prompt or hides it and sets up and starts the bean's URL; in
        // fullscreen it starts directly.
        if (screen == SCREEN_NORMAL) {
            if (!checkNetworkForPlay()) return;
            if (shouldPlayOnData()) {
                showDataTip();
            } else {
                noWifiBackground.setVisibility(GONE);
                setUp(videoBean.getBsyUrl(), videoBean.getTitle(), SCREEN_NORMAL);
                startVideo();
            }
        } else {
            startVideo();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void reset() {
        // playController hears first, then reportPlayStat runs while lastPosition still holds the
        // finished run. Ad state is cleared and both the head and mid-roll shown flags are reset
        // so the next video can show its ads, all before super.reset.
        if (playController != null) {
            playController.onReset();
        }
        reportPlayStat();
        if (videoBean != null) {
            videoBean.setAd(false);
            videoBean.setChangeAd(false);
        }
        adType = -1;
        cancelAdTimer();
        fullAdRoot.setVisibility(GONE);
        VideoAdManager.INSTANCE.setHeadAdShown(false);
        VideoAdManager.INSTANCE.setMidAdShown(false);
        fullAdLayout.removeAllViews();
        super.reset();
    }

    private void saveProgress() {//保存当前播放进度
        // Stores the position twice, under the current URL and under the video id; onPrepared
        // reads it back by id. Needs jzDataSource and videoBean to be set.
        long position = getCurrentPositionWhenPlaying();
        String url = (String) jzDataSource.getCurrentUrl();
        ParamsStoreVideo.INSTANCE.saveProgress(position, url);
        ParamsStoreVideo.INSTANCE.saveProgress(position, String.valueOf(videoBean.getId()));
    }

    @Override
    public void onInfo(int widthRatio, int heightRatio) {
        // On Android 5.1 and older, a post-completion ad (adType 2) releases all players first;
        // while the ad overlay is visible, the base onInfo is skipped.
        if (adType == 2 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            releaseAllVideos();
        }
        if (fullAdRoot.getVisibility() == GONE) {
            super.onInfo(widthRatio, heightRatio);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onStatePlaying() {
        // setReleased(true) is called before super, and the last position and duration are zeroed
        // so reportPlayStat counts only this run.
        VideoPlayerHelper.INSTANCE.setReleased(true);
        super.onStatePlaying();
        lastPosition = 0;
        lastDuration = 0;
        adClickEnabled = true;
        fullscreenText.setVisibility(locked ? INVISIBLE : VISIBLE);
        noWifiBackground.setVisibility(GONE);
        fullAdRoot.setVisibility(GONE);
        nextVideoImage.setVisibility(GONE);
        if (playController != null) {
            playController.onPlaying(videoBean);
        }
        // The persisted counter is written back only when the new value is not 5: a stored 4
        // becomes 5 and is not saved, so storage stays at 4 and each later play computes 5 again.
        playCount = SharedBaseInfo.Companion.getInstance().getPlayCount();
        playCount++;
        if (playCount != 5) {
            SharedBaseInfo.Companion.getInstance().setPlayCount(playCount);
        }
        if (screen == SCREEN_NORMAL && isVideoDetail) {
            backButton.setVisibility(VISIBLE);
            topContainer.setVisibility(VISIBLE);
        }
        // A pending start offset is applied once the player is live and then cleared, so later
        // state changes do not seek again.
        if (seekTarget != 0 && mediaInterface != null) {
            mediaInterface.seekTo(seekTarget);
            seekTarget = 0L;
        }
        // Operator precedence reads this as (fullscreen and bean set) or switchCount of 2 or more.
        // The detail screen tracks without the locked check.
        if (screen == SCREEN_FULLSCREEN && videoBean != null || switchCount >= 2) {
            String isHomeRecommend = "";
            if (!TextUtils.isEmpty(videoBean.getIsHomeRecommend())) {
                if (videoBean.getIsHomeRecommend().equals("true")) { //是首页推荐
                    isHomeRecommend = "";
                }
            }
            String gatherIds = videoBean.getStringGatherId();
            String gatherName = videoBean.getGatherTitle();
            boolean isContinue = videoBean.checkIsGatherId();
            if (detailActivity == null) {
                SensorsUtils.INSTANCE.trackVideoPlay(videoBean.getId() + "", "", locked ? "" : isHomeRecommend, videoBean.getCatName() + "", true, gatherIds, gatherName, isContinue);
            } else {
                SensorsUtils.INSTANCE.trackVideoPlay(videoBean.getId() + "", "", "", videoBean.getCatName() + "", true, gatherIds, gatherName, isContinue);
            }
        }
    }

    @Override
    public void onPrepared() {
        // Sets the base seek-ahead from the progress saved under this video id; any exception, for
        // example with no bean, is swallowed and leaves the base value.
        super.onPrepared();
        try {
            seekToInAdvance = ParamsStoreVideo.INSTANCE.getProgress(videoBean.getId() + "");
        } catch (Exception e) {
        }
    }

    @Override
    public void onStateAutoComplete() {
        // Stats go out first and clear lastPosition, so a later reset does not report the same run
        // again; then the controller is told and the post-completion ad chain starts.
        reportPlayStat();
        super.onStateAutoComplete();
        if (playController != null) {
            playController.onAutoComplete();
        }
        onPlayCompleted();
    }

    private void onPlayCompleted() {
        loadAdList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backEvent(EventBack eventBack) {
        exitFullScreen();
    }

    private void loadAdList() {
        // Marks adType 2 and takes the ad list of the first queued video; the detail activity's
        // prefetched list replaces the adapter's pending list when both exist. With no queue or no
        // ads it goes straight to autoPlayNext.
        adType = 2;
        List<VideoBean> queuedVideos = null;
        if (listAdapter != null && listAdapter.getPendingVideos() != null) {
            queuedVideos = listAdapter.getPendingVideos();
        }
        if (detailActivity != null && detailActivity.getPrefetchedVideos() != null)
            queuedVideos = detailActivity.getPrefetchedVideos();
        if (queuedVideos != null && queuedVideos.size() > 0) {
            List<ADRec25> adList = queuedVideos.get(0).getAdvert25VoList();
            if (adList != null && adList.size() > 0) {
                showAdAt(adList, 0);
            } else {
                autoPlayNext();
            }
        } else {
            autoPlayNext();
        }
    }

    private void showAdAt(@NotNull List<ADRec25> adList, int adIndex) {
        // Walks the ad list from adIndex: null entries, entries without an id, unsupported types
        // and load or render failures all retry with the next index, and running past the end
        // calls prepareNextVideo. The bean is marked as showing the chosen ad.
        if (adIndex < 0 || adIndex >= adList.size()) {
            prepareNextVideo();
            return;
        }
        ADRec25 currentAd = adList.get(adIndex);
        if (currentAd == null || StringUtil.isEmpty(currentAd.getAdId())) {
            showAdAt(adList, adIndex + 1);
            return;
        }
        VideoPlayerHelper.INSTANCE.setReleased(false);
        videoBean.setAd(true);
        videoBean.setChangeAd(true);
        videoBean.setmAdRec25(currentAd);
        videoBean.setmAdId(currentAd.getAdId());
        videoBean.setmAdType(currentAd.getAdType());
        if (screen == SCREEN_NORMAL) {
            fullAdBack.setVisibility(GONE);
        } else if (screen == SCREEN_FULLSCREEN) {
            fullAdBack.setVisibility(VISIBLE);
        }
        fullAdRoot.setVisibility(VISIBLE);
        closeFullAdLayout.setVisibility(GONE);
        fullAdAction.setVisibility(GONE);
        fullAdLayout.setVisibility(GONE);
        gdtAdLayout.setVisibility(GONE);
        fullAdLayout.removeAllViews();
        // Template-rendered ads draw into fullAdLayout and others into the GDT layout.
        RelativeLayout whichFullAdLayout = "g_template_render".equals(currentAd.getRender()) ? fullAdLayout : gdtAdLayout;
        AdAllHelper.INSTANCE.loadAd(context, currentAd, fullAdLayout, whichFullAdLayout, new AdAllListener() {
            @Override
            public void unSupportAdType() {
                showAdAt(adList, adIndex + 1);
            }

            @Override
            public void onAdPlatform(String key) {
                switch (key) {
                    case "k_flow":
                        fullAdLayout.setVisibility(VISIBLE);
                        break;
                    case "c_flow":
                        fullAdLayout.setVisibility(VISIBLE);
                        break;
                    case "g_native":
                        if ("g_template_render".equals(currentAd.getRender())) {
                            fullAdLayout.setVisibility(VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void loadAdSuccess() {
                closeFullAdLayout.setVisibility(VISIBLE);
                fullAdAction.setVisibility(VISIBLE);
                clearAdFlags();
            }

            @Override
            public void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData adData, String ad_id) {
                closeFullAdLayout.setVisibility(VISIBLE);
                fullAdAction.setVisibility(VISIBLE);
                gdtAdLayout.setVisibility(VISIBLE);
                nativeAdData = adData;
                clearAdFlags();
            }

            @Override
            public void loadAdFail(String adType, String adId) {
                showAdAt(adList, adIndex + 1);
            }

            @Override
            public void renderAdSuccess(String ad_id) {
                closeFullAdLayout.setVisibility(VISIBLE);
                fullAdAction.setVisibility(VISIBLE);
                clearAdFlags();
            }

            @Override
            public void renderAdFail(String adType, String adId) {
                showAdAt(adList, adIndex + 1);
            }
        }, adKeysFirst, null, null, null, UIUtils.getScreenWidth(context), 0);
        // Close is debounced by adClickEnabled, so a double tap calls prepareNextVideo once.
        closeFullAdLayout.setOnClickListener(view -> {
            if (!adClickEnabled) {
                return;
            }
            adClickEnabled = false;
            prepareNextVideo();
        });
        cancelAdTimer();
        // The 16-second timer starts when the load is requested, not when it succeeds; each tick
        // shows whole seconds left (15000 ms shows 15), and on finish autoPlayNext moves on even
        // if the ad is still up.
        adCountDownTimer = new CountDownTimer(16000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                fullAdTimer.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                cancelAdTimer();
                autoPlayNext();
            }
        };
        adCountDownTimer.start();
    }

    /*获取当前自动播放类型*/
    private String getOpenAutoPlayType() {
        return SharedBaseInfo.Companion.getInstance().getOpenAutoPlay();
    }

    private void showNextVideoPanel() {
        // Shows the share and next panel over the finished video, hides the ad overlay and,
        // through post, the controls. The share back button appears on the detail screen in normal
        // mode and in any fullscreen, since && binds tighter than ||. The next item is loaded into
        // the player now so its thumbnail and title show under the panel.
        if (playController != null) {
            playController.onShowSharePanel();
        }
        shareLayout.setVisibility(VISIBLE);
        fullAdRoot.setVisibility(GONE);
        if (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN) {
            post(this::hideControlsWithBack);
        }
        if (detailActivity != null && screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN)
            findViewById(R.id.share_iv_back).setVisibility(VISIBLE);
        if (detailActivity != null) {
            autoPlayNextRoot.setVisibility(VISIBLE);
        }
        nextVideo = switchVideo(getNextVideo());
    }

    private void hideControlsWithBack() {
        backButton.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        replayTextView.setVisibility(GONE);
        fullAdBack.setVisibility(GONE);
    }

    private void autoPlayNext() {
        // Decides how to continue after the post-completion ad. Unless the next button was used,
        // an empty auto-play setting shows the next-video panel. On wifi it moves on at once, and
        // without a device id a prompt retries this method. Otherwise free traffic, an ad or
        // missing bean, or a disabled no-wifi tip move on directly, and the remaining case shows
        // the data prompt, whose button records the play and moves on.
        boolean isWifi = NetworkUtils.isWifi();
        String deviceId = DeviceUtil.getNewDeviceId(context);
        if (!autoPlayDisabled && getOpenAutoPlayType().equals("")) {
            if (videoBean != null) {
                videoBean.setIsAd(false);
                videoBean.setChangeAd(false);
            }
            showNextVideoPanel();
            return;
        } else if (!autoPlayDisabled && getOpenAutoPlayType().equals("") && !isWifi) {
            if (videoBean != null) {
                videoBean.setIsAd(false);
                videoBean.setChangeAd(false);
            }
            showNextVideoPanel();
            return;
        }
        if (isWifi) {
            noWifiBackground.setVisibility(GONE);
            prepareNextVideo();
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            noWifiBackground.setVisibility(VISIBLE);
            noWifiText.setText("");
            noWifiButton.setText("");
            noWifiButton.setOnClickListener(view -> {
                autoPlayNext();
            });
        } else {
            if (checkFreeTraffic()) {
                noWifiBackground.setVisibility(GONE);
                prepareNextVideo();
            } else {
                if (ConstHelper.INSTANCE.isShowNoWifiTip()) {
                    if (videoBean == null || videoBean.isAd()) {
                        noWifiBackground.setVisibility(GONE);
                        prepareNextVideo();
                        return;
                    }
                    noWifiBackground.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(videoBean.getVideoSize()) && !"0".equals(videoBean.getVideoSize())) {
                        noWifiText.setText(Html.fromHtml("" + context.getResources().getString(R.string.color_theme_name) + "\">" + videoBean.getVideoSize() + "M</font>流量"));
                    } else {
                        noWifiText.setText("");
                    }
                    noWifiButton.setText("");
                    showRecAd();
                    noWifiButton.setOnClickListener(view -> {
                        recordPlayStart();
                        noWifiBackground.setVisibility(GONE);
                        prepareNextVideo();
                    });
                } else {
                    prepareNextVideo();
                }
            }
        }
    }

    public void prepareNextVideo() {
        // Exit from the ad overlays: the timer is cancelled, the native ad destroyed and the
        // overlay hidden before choosing what plays next.
        VideoPlayerHelper.INSTANCE.setReleased(true);
        cancelAdTimer();
        destroyAd();
        fullAdLayout.removeAllViews();
        fullAdRoot.setVisibility(View.GONE);
        // A head ad has ended: the bean's ad flags are cleared and the same video starts, with
        // replayPending telling playController that this start follows an ad.
        if (adType == 0) {
            if (videoBean != null) {
                videoBean.setIsAd(false);
                videoBean.setAd(false);
                videoBean.setChangeAd(false);
            }
            replayPending = true;
            startVideo();
            return;
        }
        adFinished = false;
        // A mid-roll ad has ended: the paused video resumes and adCloseCallback is told.
        if (isAdPlaying) {
            isAdPlaying = false;
            if (videoBean != null) {
                videoBean.setIsAd(false);
                videoBean.setChangeAd(false);
            }
            VideoPlayerHelper.INSTANCE.resumeVideo();
            if (adCloseCallback != null)
                adCloseCallback.onAdClose();
            return;
        }
        boolean isWifi = NetworkUtils.isWifi();
        if (!autoPlayDisabled && getOpenAutoPlayType().equals("")) {
            if (videoBean != null) {
                videoBean.setIsAd(false);
                videoBean.setChangeAd(false);
            }
            showNextVideoPanel();
            return;
        } else if (!autoPlayDisabled && getOpenAutoPlayType().equals("") && !isWifi) {
            if (videoBean != null) {
                videoBean.setIsAd(false);
                videoBean.setChangeAd(false);
            }
            showNextVideoPanel();
            return;
        }
        // Otherwise, with auto-play on or the next button used, the next item is loaded and the
        // countdown or direct switch begins.
        nextVideo = switchVideo(getNextVideo());
        startNextCountdown();
    }

    private VideoBean getNextVideo() {
        // Feed mode polls the adapter. On the detail screen a series video advances within
        // gatherAdapter, and any other video takes the activity's next prefetched item. With
        // nothing found the current video is returned, so playback repeats it.
        VideoBean nextVideo = null;
        if (listAdapter != null)
            nextVideo = listAdapter.pollVideo();
        if (detailActivity != null) {
            if (!(videoBean == null || !videoBean.checkIsGatherId() || detailActivity.gatherAdapter == null || detailActivity.gatherAdapter.getData().size() == 0)) {
                List<VideoBean> gatherVideos = detailActivity.gatherAdapter.getData();
                // Finds the item marked current. With 3 items and the current one at index 1,
                // index 2 becomes current, its row is refreshed, and since it is now the last item
                // more videos are requested with "left". When the current item is the last one,
                // index 0 is picked instead.
                for (int i = 0; i < gatherVideos.size(); i++) {
                    VideoBean gatherVideo = gatherVideos.get(i);
                    if (gatherVideo == null || !gatherVideo.isCurrentVideo()) {
                        continue;
                    }
                    if (i < gatherVideos.size() - 1) {
                        gatherVideo.setCurrentVideo(false);
                        nextVideo = gatherVideos.get(i + 1);
                        nextVideo.setCurrentVideo(true);
                        VideoGatherVoBean videoGatherVoBean = nextVideo.getVideoGatherVoBean();
                        // When the next item carries series info, the current item receives its
                        // gather id and a new VideoGatherVoBean built from the same fields.
                        if (!(nextVideo.getGatherId() == null || nextVideo.getVideoGatherVoBean() == null || nextVideo.getVideoGatherVoBean().getSearchData() == null || nextVideo.getVideoGatherVoBean().getSearchData().size() == 0)) {
                            gatherVideo.setGatherId(nextVideo.getGatherId());
                            gatherVideo.setVideoGatherVoBean(new VideoGatherVoBean(videoGatherVoBean.getId(), videoGatherVoBean.getTitle(), videoGatherVoBean.getCount(), videoGatherVoBean.getSearchData()));
                        }
                        detailActivity.gatherAdapter.notifyItemChanged(i + 1);
                        if (i + 1 == gatherVideos.size() - 1) {
                            detailActivity.loadNearbyVideos("left");
                        }
                    } else if (gatherVideo.getId() == gatherVideos.get(gatherVideos.size() - 1).getId()) {
                        nextVideo = gatherVideos.get(0);
                        nextVideo.setCurrentVideo(true);
                        VideoGatherVoBean videoGatherVoBean = nextVideo.getVideoGatherVoBean();
                        if (!(nextVideo.getGatherId() == null || nextVideo.getVideoGatherVoBean() == null || nextVideo.getVideoGatherVoBean().getSearchData() == null || nextVideo.getVideoGatherVoBean().getSearchData().size() == 0)) {
                            gatherVideo.setGatherId(nextVideo.getGatherId());
                            gatherVideo.setVideoGatherVoBean(new VideoGatherVoBean(videoGatherVoBean.getId(), videoGatherVoBean.getTitle(), videoGatherVoBean.getCount(), videoGatherVoBean.getSearchData()));
                        }
                        detailActivity.gatherAdapter.notifyItemChanged(0);
                    } else {
                        detailActivity.loadNearbyVideos("left");
                    }
                    break;
                }
                // The prefetched queue is popped on this path too, with the result dropped.
                detailActivity.popPrefetchedVideo();
            } else {
                VideoBean prefetchedVideo = detailActivity.popPrefetchedVideo();
                if (prefetchedVideo != null) {
                    nextVideo = prefetchedVideo;
                }
            }
        }
        if (nextVideo == null) {
            nextVideo = videoBean;
        }
        return nextVideo;
    }

    @SuppressLint("SetTextI18n")
    private VideoBean switchVideo(VideoBean nextVideo) {
        // Loads the given video into the player without starting it and shows its thumbnail and
        // title; the detail activity is told through skipAd. A null argument changes nothing and
        // is returned as is.
        if (nextVideo != null) {
            setUp(nextVideo.getBsyUrl(), nextVideo.getTitle(), screen);
            ImageUtil.loadImage(nextVideo.getBsyImgUrl(), thumbImageView);
            titleTextView.setText(nextVideo.getTitle());
            if (detailActivity != null) {
                detailActivity.skipAd(nextVideo);
            }
        }
        return nextVideo;
    }

    public void cancelAdTimer() {
        // Nulling the field makes resumeAdTimer do nothing until another ad timer is made.
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
            adCountDownTimer = null;
        }
    }

    private void switchToNextVideo() {
        // Makes nextVideo current. Fullscreen starts it at once, clearing its ad flag in feed
        // mode; in the normal screen the feed adapter gets it at listPosition and only the detail
        // screen starts it here. switchCount rises even when nextVideo is null.
        if (nextVideo != null) {
            if (screen == SCREEN_FULLSCREEN) {
                if (listAdapter != null)
                    nextVideo.setAd(false);
                videoBean = nextVideo;
                startVideo();
            } else if (screen == SCREEN_NORMAL) {
                videoBean = nextVideo;
                if (listAdapter != null)
                    listAdapter.updateVideoAt(nextVideo, listPosition);
                if (detailActivity != null) {
                    startVideo();
                }
            }
        }
        switchCount++;
    }

    private void startNextCountdown() {
        // The detail screen shows the cancel label and runs the countdown animation, whose end
        // calls switchToNextVideo; feed mode switches at once and adds to switchCount again, so it
        // rises by two.
        if (detailActivity != null) {
            cancelPlayNextText.setVisibility(VISIBLE);
            startButton.setVisibility(GONE);
            startAnimView.setVisibility(VISIBLE);
            startAnimView.playAnimation();
            nextCountdownActive = true;
        } else {
            switchToNextVideo();
            switchCount++;
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    private void playMainVideo() {
        // Calls the base startVideo directly, skipping this class's reward and ad checks; the
        // reward-ad completion listeners use it.
        super.startVideo();
    }

    /** 播放视频*/
    @SuppressLint("SetTextI18n")
    @Override
    public void startVideo() {
        // Series items in feed mode are not played in place outside fullscreen:
        // playController.playGather takes over and nothing starts here.
        if (videoBean != null && videoBean.checkIsGatherId()) {
            if (listAdapter != null && screen != SCREEN_FULLSCREEN) {
                if (playController != null)
                    playController.playGather(videoBean);
                return;
            }
        }
        if (detailActivity != null) {
            stopAnim();
        }
        jiliadView.resetLock();
        titleTextView.setVisibility(VISIBLE);
        // Reward video with rate 0: the start lock is shown and nothing plays until the ad
        // completes, when the main video starts and the bean's reward flags are cleared.
        if (videoBean != null && videoBean.isIncentiveVideo() && videoBean.getIncentiveRate() == 0) {
            jiliadView.setTitle(videoBean.getTitle());
            jiliadView.showStartLock();
            jiliadView.setOnAdPlayComplainListener(() -> {
                playMainVideo();
                videoBean.setIncentiveVideo(0);
                videoBean.setShowingAdLayout(false);
                videoBean.setLockVideo(false);
            });
            return;
        } else if (videoBean != null && videoBean.isIncentiveVideo()) {
            titleTextView.setVisibility(GONE);
            // Rate above 0: the tip shows the free-viewing time, video length times rate / 100, so
            // a parsed length of 300 at rate 20 gives 60 before formatting. The tip is blanked if
            // the lock is already up.
            if (videoBean.getIncentiveRate() > 0) {
                String timeText = TimeUtil.formatTime(TimeUtil.parseTime(videoBean.getVideoTime()) * videoBean.getIncentiveRate() / 100L);
                timeTipText.setText(Html.fromHtml("" + context.getResources()
                        .getString(R.string.color_theme_name) + "\">" + timeText + "</font>，完整观看请<font color=\"" + context.getResources().getString(R.string.color_theme_name) + ""));
                if (jiliadView.isLockShowing()) {
                    timeTipText.setText("");
                }
            }
        }
        // For non-reward videos, a start straight after a head ad is recognised by adLayoutShown
        // and adType 0, and it neither counts the play again nor resets the ad managers. Trace:
        // the first call finds shouldShowAd true, marks the head ad shown, resets the base player
        // and calls showAd(0); closing the ad reaches prepareNextVideo, which sets replayPending
        // and calls here again; now shouldShowAd is false, both shown flags are cleared, and
        // super.startVideo plays.
        if (videoBean != null && !videoBean.isIncentiveVideo()) {
            if (!adLayoutShown) {
                ConstHelper.INSTANCE.addPlayCount();
            }
            if (isAdEnabled() && adType != 0) {
                VideoAdManager.INSTANCE.resetHeadAd();
                VideoAdManager.INSTANCE.resetMidAd();
            }
            if (adType != 0) {
                HomeItemBannerAdManager.INSTANCE.incrementShowCount();
            }
            if (playController != null && videoBean != null && isListMode()) {
                playController.onStartVideo(videoBean, replayPending || shouldShowAd());
                replayPending = false;
            }
            if (videoBean != null && videoBean.getTitle() != null) {
                HomeItemBannerAdManager.INSTANCE.setLastTitle(videoBean.getTitle());
            }
            adType = -1;
            if (!isAdEnabled()) {
                adLayoutShown = false;
                super.startVideo();
                return;
            }
            if (shouldShowAd()) {
                VideoAdManager.INSTANCE.setHeadAdShown(true);
                adLayoutShown = true;
                // super.reset returns the base player to its normal state while the head ad covers
                // it, and the share panel is hidden if it was up.
                super.reset();
                showAd(0);
                if (shareLayout.getVisibility() == VISIBLE) {
                    shareLayout.setVisibility(GONE);
                }
                if (playController != null && isListMode())
                    playController.onPlaying(videoBean);
                return;
            } else {
                VideoAdManager.INSTANCE.setHeadAdShown(false);
                VideoAdManager.INSTANCE.setMidAdShown(false);
            }
            adLayoutShown = false;
        }
        super.startVideo();
    }

    private boolean shouldShowAd() {
        // The head ad is due when enabled, not yet shown for this video, and the start offset is
        // below 10, so a resume from a saved position of 10 or more skips it.
        return VideoAdManager.INSTANCE.isHeadAdEnabled() && !VideoAdManager.INSTANCE.isHeadAdShown() && seekTarget < 10;
    }

    @Override
    public void onStatePause() {
        // Saving on each pause lets onPrepared resume this video from here later; fullscreen also
        // shows the next-video button.
        saveProgress();
        showNextButtonIfNeeded();
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        // An error moves on like a completion: the next item is loaded and the countdown or direct
        // switch starts.
        super.onStateError();
        nextVideo = switchVideo(getNextVideo());
        startNextCountdown();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    /*设置缩略图*/
    public void setThumbImageView(String url) {
        Glide.with(this).load(url).into(thumbImageView);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // playController is told of each return to the normal UI.
        if (playController != null) {
            playController.onUiChange();
        }
        switch (screen) {
            case SCREEN_NORMAL:
                timeTipView.setVisibility(VISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                timeTipView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        switch (screen) {
            case SCREEN_NORMAL:
                timeTipView.setVisibility(VISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                timeTipView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        // In fullscreen, the thumbnail is hidden during preparation and the time-tip bar stays
        // shown.
        if (screen == SCREEN_FULLSCREEN) {
            thumbImageView.setVisibility(GONE);
            timeTipView.setVisibility(VISIBLE);
        }
        if (playController != null) {
            playController.onUiPreparing();
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (screen == SCREEN_FULLSCREEN) {
            nextVideoImage.setVisibility(VISIBLE);
        }
        // While playing with controls shown, the time-tip bar is hidden in both screen modes.
        switch (screen) {
            case SCREEN_NORMAL:
                timeTipView.setVisibility(GONE);
                break;
            case SCREEN_FULLSCREEN:
                timeTipView.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
        // The follow-up visibility changes are posted so they run after the base hiding; the
        // detail screen in normal mode keeps its back button and top bar.
        if (screen == SCREEN_FULLSCREEN) {
            post(this::hideNextButton);
        }
        if (screen == SCREEN_NORMAL && isVideoDetail) {
            post(this::showDetailControls);
        }
    }

    private void hideNextButton() {
        nextVideoImage.setVisibility(GONE);
    }

    private void showDetailControls() {
        backButton.setVisibility(VISIBLE);
        topContainer.setVisibility(VISIBLE);
    }

    public void setIsVideoDetail(boolean isVideoDetail) {
        this.isVideoDetail = isVideoDetail;
    }

    public void setDuration(long mDuration) {
        // Stored only and applied in onStatePlaying; setDurationChange below also seeks at once
        // when the media interface exists.
        seekTarget = mDuration;
    }

    public void setDurationChange(long mDuration) {
        seekTarget = mDuration;
        if (seekTarget != 0 && mediaInterface != null)
            mediaInterface.seekTo(seekTarget);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        switch (screen) {
            case SCREEN_NORMAL:
                timeTipView.setVisibility(VISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                timeTipView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setmController(VideoPlayController mController) {
        this.playController = mController;
    }

    public void reportPlayStat() {
        // Sends the play-end event once per run: it returns early without a bean or with
        // lastPosition 0, and clears lastPosition after sending, so the calls from
        // onStateAutoComplete and reset do not report the same run twice.
        if (videoBean == null || lastPosition == 0) return;
        // Watch rate to two decimals; finished means above 90 percent, so 95 of 100 gives 0.95 and
        // true, while 90 of 100 gives 90 and false. A shown reward lock replaces the source tag
        // with "30".
        double viewRate = Arith.divide(lastPosition, lastDuration, 2);
        boolean isFullMode = screen == SCREEN_FULLSCREEN; //是否是全屏播放
        boolean playFinished = viewRate * 100 > 90.0;//是否超过90%的观看率
        String isHomeRecommend = TextUtils.isEmpty(from) ? "" : from;
        if (videoBean.isIncentiveVideoShow()) {
            isHomeRecommend = "30";
        }
        String gatherId = videoBean.getStringGatherId();
        String gatherTitle = videoBean.getGatherTitle();
        boolean isGather = videoBean.checkIsGatherId();//是否有专辑id

        long albumId = 0;
        String albumName = "";
        // A non-empty album id must be numeric, as Long.parseLong throws otherwise.
        if (!StringUtil.isEmpty(videoBean.getAlbum_id())) {
            albumId = Long.parseLong(videoBean.getAlbum_id());
            albumName = videoBean.getAlbum_name() + "";
        }
        SensorsUtils.INSTANCE.trackVideoPlayEnd(videoBean.getId() + "", "", isHomeRecommend, TextUtils.isEmpty(videoBean.getCatName()) ? "" : videoBean.getCatName(), isFullMode,
                String.valueOf(lastPosition), String.valueOf(lastDuration), viewRate * 100, playFinished,
                gatherId, gatherTitle, isGather, videoBean.getCatId() + "", albumId, albumName);
        lastPosition = 0;
    }

    private void showNextButtonIfNeeded() {
        if (screen == SCREEN_FULLSCREEN) {
            nextVideoImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAllControlsVisiblity(int left, int top, int right, int bottom, int offsetX, int offsetY, int direction) {
        super.setAllControlsVisiblity(left, top, right, bottom, offsetX, offsetY, direction);
        // The retry layout is hidden on each call, the replay label too when direction is
        // non-zero, and the detail screen in normal mode keeps its back button and top bar.
        mRetryLayout.setVisibility(GONE);
        if (direction != 0 && replayTextView != null) {
            replayTextView.setVisibility(GONE);
        }
        if (screen == SCREEN_NORMAL && isVideoDetail) {
            backButton.setVisibility(VISIBLE);
            topContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // During the detail countdown the bean is switched to nextVideo before the base click
        // runs, so tapping start plays the queued item. In the normal screen, start and thumbnail
        // taps with a usable source are also forwarded to itemClick.
        if (detailActivity != null && startAnimView.getVisibility() == VISIBLE) {
            videoBean = nextVideo;
        }
        super.onClick(v);
        if (screen != SCREEN_NORMAL) return;
        int id = v.getId();
        if (id == R.id.start) {
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null){ return;}
            if (itemClick != null) {
                itemClick.onItemClick(this);
            }
        } else if (id == R.id.thumb) {
            if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null){ return;}
            if (itemClick != null) {
                itemClick.onItemClick(this);
            }
        }
    }

    private void showAd(int adTypeValue) {
        // Shows the head (0) or mid-roll (1) ad list from VideoAdManager; with no list,
        // isAdPlaying is cleared and nothing is shown. The bean is marked as an ad and the overlay
        // cleared before showAdList starts at index 0.
        adType = adTypeValue;
        List<ADRec25> currentAdList = VideoAdManager.INSTANCE.getAdList(adTypeValue);
        if (currentAdList == null) {
            isAdPlaying = false;
            return;
        }
        VideoPlayerHelper.INSTANCE.setReleased(false);
        if (videoBean != null) {
            videoBean.setIsAd(true);
            videoBean.setChangeAd(true);
        }
        if (screen == SCREEN_NORMAL) {
            fullAdBack.setVisibility(GONE);
        } else if (screen == SCREEN_FULLSCREEN) {
            fullAdBack.setVisibility(VISIBLE);
        }
        fullAdRoot.setVisibility(VISIBLE);
        fullAdLayout.setVisibility(GONE);
        gdtAdLayout.setVisibility(GONE);
        closeFullAdLayout.setVisibility(GONE);
        fullAdAction.setVisibility(GONE);
        fullAdLayout.removeAllViews();
        showAdList(currentAdList, adTypeValue == 0, 0);
    }

    private void showAdList(List<ADRec25> adList, boolean isHeadAd, int adIndex) {
        // Walks the list like showAdAt, moving to the next index on empty entries and failures.
        // Past the end it marks the head or mid-roll ad as shown and calls prepareNextVideo once,
        // guarded by adFinished.
        LogUtil.e("使用广告位 列表=== " + adIndex + " \n" + new Gson().toJson(adList));
        if (adIndex >= adList.size()) {
            if (isHeadAd) VideoAdManager.INSTANCE.setHeadAdShown(true);
            else VideoAdManager.INSTANCE.setMidAdShown(true);
            if (!adFinished) {
                adFinished = true;
                prepareNextVideo();
            }
            return;
        }
        ADRec25 currentAd = adList.get(adIndex);
        if (currentAd == null || StringUtil.isEmpty(currentAd.getAdId())) {
            showAdList(adList, isHeadAd, adIndex + 1);
            return;
        }
        // isAdPlaying is true only for a mid-roll, which is what makes prepareNextVideo resume the
        // paused video instead of moving on.
        isAdPlaying = !isHeadAd;
        adFinished = false;
        gdtAdLayout.setVisibility(GONE);
        fullAdLayout.setVisibility(GONE);
        RelativeLayout whichFullAdLayout = "g_template_render".equals(currentAd.getRender()) ? fullAdLayout : gdtAdLayout;
        AdAllHelper.INSTANCE.loadAd(context, currentAd, fullAdLayout, whichFullAdLayout, new AdAllListener() {
            @Override
            public void unSupportAdType() {
                showAdList(adList, isHeadAd, adIndex + 1);
            }

            @Override
            public void onAdPlatform(String key) {
                switch (key) {
                    case "k_flow":
                        fullAdLayout.setVisibility(VISIBLE);
                        break;
                    case "c_flow":
                        fullAdLayout.setVisibility(VISIBLE);
                        break;
                    case "g_native":
                        if ("g_template_render".equals(currentAd.getRender())) {
                            fullAdLayout.setVisibility(VISIBLE);
                        } else {
                            gdtAdLayout.setVisibility(VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void loadAdSuccess() {
                closeFullAdLayout.setVisibility(VISIBLE);
                fullAdAction.setVisibility(VISIBLE);
                // A successful load reports the impression to VideoAdManager as a head or mid-roll
                // ad.
                if (isHeadAd) {
                    VideoAdManager.INSTANCE.onHeadAdShow();
                } else {
                    VideoAdManager.INSTANCE.onMidAdShow();
                }
                clearAdFlags();
            }

            @Override
            public void loadAdFail(String adType, String adId) {
                showAdList(adList, isHeadAd, adIndex + 1);
            }

            @Override
            public void renderAdSuccess(String ad_id) {
                closeFullAdLayout.setVisibility(VISIBLE);
                fullAdAction.setVisibility(VISIBLE);
                clearAdFlags();
            }

            @Override
            public void renderAdFail(String adType, String adId) {
                showAdList(adList, isHeadAd, adIndex + 1);
            }

            @Override
            public void loadAdSuccessWithNativeUnifiedADData(NativeUnifiedADData adData, String ad_id) {
                closeFullAdLayout.setVisibility(VISIBLE);
                fullAdAction.setVisibility(VISIBLE);
                nativeAdData = adData;
                if (isHeadAd) {
                    VideoAdManager.INSTANCE.onHeadAdShow();
                } else {
                    VideoAdManager.INSTANCE.onMidAdShow();
                }
                clearAdFlags();
            }
        }, adKeysSecond, null, fullAdAction, null, UIUtils.getScreenWidth(context), 0);
        // Close marks the ad as shown and continues once; later taps find adFinished set.
        closeFullAdLayout.setOnClickListener(view -> {
            if (!adFinished) {
                if (isHeadAd) {
                    VideoAdManager.INSTANCE.setHeadAdShown(true);
                } else {
                    VideoAdManager.INSTANCE.setMidAdShown(true);
                }
                adFinished = true;
                prepareNextVideo();
            }
        });
        cancelAdTimer();
        // Same 16-second countdown as in showAdAt; at the end the head-ad flag is set whichever ad
        // this is, and then autoPlayNext runs.
        adCountDownTimer = new CountDownTimer(16000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                if (fullAdTimer != null) {
                    fullAdTimer.setText(millisUntilFinished / 1000 + "");
                }
            }

            @Override
            public void onFinish() {
                VideoAdManager.INSTANCE.setHeadAdShown(true);
                autoPlayNext();
            }
        }.start();
    }

    public void resumeAd() {
        if (nativeAdData != null) {
            nativeAdData.resume();
        }
    }

    public VideoBean getDetailVideoBean() {
        return videoBean;
    }

    public void destroyAd() {
        // Destroys the native ad and drops the reference, so resumeAd then does nothing.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        nativeAdData = null;
    }

    public void resetAdState() {
        // Stops ad timing and frees the native ad without touching the overlay views.
        VideoPlayerHelper.INSTANCE.setReleased(true);
        cancelAdTimer();
        destroyAd();
    }

    public void setDarkProgress(boolean isDark) {
        if (bottomProgress != null) {
            if (isDark) {
                bottomProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.jz_bottom_progress_dark));
            } else {
                bottomProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.jz_bottom_progress));
            }
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void registerEventBus() {
        // Registration is checked first so repeated calls do nothing extra; backEvent receives
        // events only while registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void resumeAdTimer() {
        // CountDownTimer.start restarts from the full 16 seconds, not from where it stopped; after
        // cancelAdTimer there is no timer to start.
        if (adCountDownTimer != null)
            adCountDownTimer.start();
    }

    private void clearAdFlags() {
        // Clears the bean's ad flags once an ad has loaded, only on the detail screen or in feed
        // fullscreen; videoBean must be set.
        if (detailActivity != null) {
            videoBean.setAd(false);
            videoBean.setChangeAd(false);
        }
        if (listAdapter != null && screen == SCREEN_FULLSCREEN) {
            videoBean.setAd(false);
            videoBean.setChangeAd(false);
        }
    }

    private boolean isListMode() {
        // True in feed mode while the base player is in its normal state, before playback starts.
        return listAdapter != null && state == STATE_NORMAL;
    }

    private void stopAnim() {
        // The flag is cleared before cancelAnimation so onAnimationEnd does not switch video.
        nextCountdownActive = false;
        startAnimView.cancelAnimation();
        startAnimView.setVisibility(GONE);
        cancelPlayNextText.setVisibility(GONE);
    }

    public boolean isAdEnabled() {
        // Checked before head-ad and mid-roll handling in startVideo and onProgress; this
        // implementation returns true.
        return true;
    }

}
