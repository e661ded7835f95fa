/*
 * Runs the detail screen for one video: a player at the top, a title header, a list of related
 * videos with a "load more" footer and inline ads, an optional horizontal strip of videos from the
 * same collection, and a paged comment list. onCreate reads the launch extras, sets up the player,
 * registers for events, binds the header, prefetches random videos and builds the lists, then asks
 * for the first detail page; that response fills the lists and starts the first comment load.
 * Playback starts in onResume through resumePlayback and the network check. Picking another video
 * from the related list, the collection strip, a full-screen exit or an ad skip replaces
 * currentVideo, and switchVideo and updateGatherView then reload the comments and rebind the
 * header. Paging relies on shared flags: isLoadingMoreItems and isLoadMoreRunning for the related
 * list, canLoadMore for the strip, and pageNo with commentType for comments.
 */
package com.mg.xyvideo.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.erongdu.wireless.network.entity.HttpResult;
import com.erongdu.wireless.tools.log.Logger;
import com.erongdu.wireless.tools.utils.ActivityStackManager;
import com.mg.global.ADName;
import com.mg.xyvideo.GlideApp;
import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.BToast;
import com.mg.xyvideo.common.ConstHelper;
import com.mg.xyvideo.common.SensorsUtils;
import com.mg.xyvideo.common.VideoCollectedIdSP;
import com.mg.xyvideo.common.ad.helper.AdSelfHelper;
import com.mg.xyvideo.common.ui.BaseActivity;
import com.mg.xyvideo.databinding.ActivityHomeVideoDetailBinding;
import com.mg.xyvideo.event.EventBackFromDetail;
import com.mg.xyvideo.event.EventHomeViewFullScreen;
import com.mg.xyvideo.event.EventUpdateSearchResult;
import com.mg.xyvideo.event.PostSuccessEvent;
import com.mg.xyvideo.model.Comment;
import com.mg.xyvideo.model.DataWithPageNo;
import com.mg.xyvideo.module.common.LoginUtils;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.adapter.VideoHomeDetailAdapter;
import com.mg.xyvideo.module.home.adapter.VideoHomeItemListAdapter;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.module.home.data.VideoCatBean;
import com.mg.xyvideo.module.home.data.VideoGatherVoBean;
import com.mg.xyvideo.module.home.data.VideoHomeListBean;
import com.mg.xyvideo.module.home.data.VideoListBean;
import com.mg.xyvideo.module.home.data.VideoListBeanThree;
import com.mg.xyvideo.module.home.data.VideoMultipleItem;
import com.mg.xyvideo.module.login.LoginActivity;
import com.mg.xyvideo.module.login.UserInfoStore;
import com.mg.xyvideo.module.main.MainActivity;
import com.mg.xyvideo.module.mine.data.VideoDataDbManager;
import com.mg.xyvideo.module.screen.ui.ScreenActivity;
import com.mg.xyvideo.module.smallvideo.ParamsStore;
import com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog.InputDialog;
import com.mg.xyvideo.module.smallvideo.newSmallVideo.dialog.SmallVidoCommentDetailDialog;
import com.mg.xyvideo.network.RDClient;
import com.mg.xyvideo.network.RequestCallBack;
import com.mg.xyvideo.network.api.CommonService;
import com.mg.xyvideo.utils.AndroidUtils;
import com.mg.xyvideo.utils.ImageUtil;
import com.mg.xyvideo.utils.NetworkUtils;
import com.mg.xyvideo.utils.VideoPlayerHelper;
import com.mg.xyvideo.utils.binding.StringUtils;
import com.mg.xyvideo.utils.log.LogUtil;
import com.mg.xyvideo.utils.statistics.BuryingPoint;
import com.mg.xyvideo.utils.umeng.UmengPointClick;
import com.mg.xyvideo.views.dialog.VideoMoreDialog;
import com.mg.xyvideo.views.player.VideoHomePlayer;
import com.mg.xyvideo.views.player.VideoPlayController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.warkiz.widget.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import loan.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityHomeVideoDetail extends BaseActivity {


    /**
     * Log tag for the messages written through Logger.
     */
    private static final String TAG = "ActivityHomeVideoDetail";
    private static final String BEAN_KEY = "BEAN";
    /**
     * Set only by startWithTransition when the caller is a ScreenActivity; read into isFromScreen,
     * which makes both back and onDestroy return to MainActivity.
     */
    private static final String IS_FROM_SCROLL_KEY = "isFromScro";
    private static final String SCROLL_KEY = "SCROLL";
    private static final String DURATION_KEY = "duration";
    private static final String VIDEO_CAT_BEAN_KEY = "VIDEOCATBEAN";
    /**
     * Seek target in milliseconds set by resumeAt; playVideo hands it to the player once and
     * resets it to 0.
     */
    private long pendingSeekPosition;
    /**
     * Category passed in by the caller; may be null, in which case loadRandomVideos replaces it
     * with a default bean of (0, "", "1").
     */
    private VideoCatBean videoCatBean;
    /**
     * Mirrors the player's full-screen state from EventHomeViewFullScreen, so that back leaves
     * full screen instead of closing the screen.
     */
    private boolean isFullScreen;
    private RecyclerView detailRecyclerView;
    /**
     * Collection data from the latest detail response that carried one; a later response without
     * it leaves the old value in place.
     */
    private VideoGatherVoBean gatherVo;
    /**
     * Created lazily by initGatherList, either in initRecyclerViews or on the first
     * updateGatherView call.
     */
    public VideoHomeItemListAdapter gatherAdapter;
    private FragmentActivity activity;
    private ActivityHomeVideoDetailBinding binding;
    /**
     * The video the player and header show. It is replaced by switchVideo and playVideoFrom, and
     * every like, collect and watch update in applyAction writes to it.
     */
    private VideoBean currentVideo;
    /**
     * Shows homeItems: related videos, ad rows and a trailing LOOK_MORE_TYPE footer.
     */
    private VideoHomeDetailAdapter detailAdapter;
    /**
     * Created with an empty list and switched to commentItems by each setNewData call.
     */
    private VideoHomeDetailAdapter commentAdapter;
    private LinearLayoutManager gatherLayoutManager;
    /**
     * Read from the launch extras and set to false once the user picks a video in playVideoFrom.
     */
    private boolean isScrollMode;
    /**
     * Duration from the launch extras, passed to the player on every playVideo call.
     */
    private long duration = 0;
    /**
     * Set by skipAd; the next playVideo call starts the player one extra time and then clears it.
     */
    private boolean pendingReplay;
    /**
     * Backing list of detailAdapter; rows are added through the adapter, not by writing to this
     * list directly.
     */
    List<VideoMultipleItem> homeItems = new ArrayList<>();
    List<VideoMultipleItem> tempItems = new ArrayList<>();
    /**
     * Comment rows. Index 0 is always the COMMENT_ALL_TYPE header once loaded, so positions from
     * commentAdapter index straight into this list.
     */
    List<VideoMultipleItem> commentItems = new ArrayList<>();
    /**
     * Queue of random videos, filled by loadRandomVideos and taken from the front by
     * popPrefetchedVideo.
     */
    private List<VideoBean> prefetchedVideos = new ArrayList<>();
    /**
     * The "isFrom" extra. It can be null when the launcher did not pass it; TextUtils.isEmpty
     * treats null and empty alike, and only a non-empty value is forwarded to the player.
     */
    private String fromSource = "";
    private boolean isFromScreen = false;
    /**
     * Adapter position of the footer that was tapped last.
     */
    private int loadMorePosition = -1;

    /**
     * Guards collection-strip paging: cleared before a nearby request and set again in both its
     * success and failure callbacks, so only one such request runs at a time.
     */
    private boolean canLoadMore = true;
    /**
     * Stays -1 when no bean came with the intent, and then onDestroy posts no EventBackFromDetail.
     */
    private long initialVideoId = -1; // 初始进入时的视频 ID

    //加载更多条目
    private boolean isLoadingMoreItems = false;
    /**
     * Stops repeated footer taps from sending overlapping page requests; it is cleared at the end
     * of each successful detail response.
     */
    private boolean isLoadMoreRunning = false;

    /**
     * Launch without category, scroll mode or duration; those extras then read back as null, false
     * and 0.
     */
    public static void start(Context context, VideoBean bean, String isFrom) {
        Intent intent = new Intent(context, ActivityHomeVideoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        bundle.putString("isFrom", isFrom);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start the screen; with no
     * "isFrom", the play-start tracking in setupPlayer runs.
     */
    public static void start(Context context, VideoBean bean) {
        Intent intent = new Intent(context, ActivityHomeVideoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void startWithCat(Context context, VideoBean bean, VideoCatBean videoCatBean, boolean isScrollMode, String isFrom) {
        Intent intent = new Intent(context, ActivityHomeVideoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        bundle.putSerializable(VIDEO_CAT_BEAN_KEY, videoCatBean);
        bundle.putBoolean(SCROLL_KEY, isScrollMode);
        bundle.putString("isFrom", isFrom);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as startWithCat plus a duration, which playVideo later passes to the player.
     */
    public static void startWithDuration(Context context, VideoBean bean, VideoCatBean videoCatBean, boolean isScrollMode, long duration, String isFrom) {
        Intent intent = new Intent(context, ActivityHomeVideoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        bundle.putSerializable(VIDEO_CAT_BEAN_KEY, videoCatBean);
        bundle.putBoolean(SCROLL_KEY, isScrollMode);
        bundle.putLong(DURATION_KEY, duration);
        bundle.putString("isFrom", isFrom);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because it is cast for the shared-element animation. The
     * "player" name must match the transition name set on binding.player in onCreate.
     */
    public static void startWithTransition(Context context, VideoHomePlayer videoHomePlayer, VideoBean bean, VideoCatBean videoCatBean, boolean isScrollMode, long duration, String isFrom) {
        Intent intent = new Intent(context, ActivityHomeVideoDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(BEAN_KEY, bean);
        bundle.putSerializable(VIDEO_CAT_BEAN_KEY, videoCatBean);
        bundle.putBoolean(SCROLL_KEY, isScrollMode);
        bundle.putLong(DURATION_KEY, duration);
        bundle.putString("isFrom", isFrom);
        if (context instanceof ScreenActivity) {
            bundle.putBoolean(IS_FROM_SCROLL_KEY , true);
        }
        intent.putExtras(bundle);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, videoHomePlayer, "player");
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Player state taken in onPause and reported in onDestroy through EventBackFromDetail.
     */
    int playState = 0;
    /**
     * Set on the first start callback; until then resumePlayback always goes through
     * checkNetworkAndLoad.
     */
    boolean hasPlayed = false;
    PopupWindow sortPopup;
    /**
     * Created once and reused; only its comment is replaced on each show.
     */
    SmallVidoCommentDetailDialog commentDialog;

    /**
     * Each of the three sort options hands a fixed sort code (30, 20 or 10) to SortListener, which
     * stores it as commentType and reloads comments from the first page.
     */
    private void createSortPopup() {
        View pop = LayoutInflater.from(activity).inflate(R.layout.pop_comment, null, false);
        pop.findViewById(R.id.tv_re).setOnClickListener(new SortListener(30));
        pop.findViewById(R.id.tv_dao).setOnClickListener(new SortListener(20));
        pop.findViewById(R.id.tv_zheng).setOnClickListener(new SortListener(10));
        sortPopup = new PopupWindow(pop, SizeUtils.dp2px(activity, 100), ViewGroup.LayoutParams.WRAP_CONTENT);
        sortPopup.setFocusable(true);
        sortPopup.setAnimationStyle(R.style.PopupAnimationAlpha);
        // With a background drawable set and outside touch enabled, a touch outside the popup
        // dismisses it.
        sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sortPopup.setOutsideTouchable(true);
    }

    private void showSortPopup(View view) {
        if (sortPopup == null) {
            createSortPopup();
        }
        // Built on the first call only; the negative offsets move the popup 33dp left and 15dp up
        // from the anchor.
        sortPopup.showAsDropDown(view, -SizeUtils.dp2px(activity, 33), -SizeUtils.dp2px(activity, 15), Gravity.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_video_detail);
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        binding.setEventListener(new EventListener());
        bindClickListeners();

        // The transition name is set only on Lollipop and above; a NoSuchMethodError is swallowed
        // so a missing method does not stop onCreate.
        try {
            if (AndroidUtils.isAboveLollipop()) {
                if (null != binding.player) binding.player.setTransitionName("player");
            }

        } catch (NoSuchMethodError e) {
        }
        // Reading the extras must come before setupPlayer and the loads below, which all use
        // currentVideo and videoCatBean.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            currentVideo = (VideoBean) extras.getSerializable(BEAN_KEY);
            videoCatBean = (VideoCatBean) extras.getSerializable(VIDEO_CAT_BEAN_KEY);
            isScrollMode = extras.getBoolean(SCROLL_KEY);
            duration = extras.getLong(DURATION_KEY);
            fromSource = extras.getString("isFrom");
            isFromScreen = extras.getBoolean(IS_FROM_SCROLL_KEY,false);
            if (currentVideo != null) {
                initialVideoId = currentVideo.getId();
            }
        }

        // The player controller has to be in place before any playback can start.
        setupPlayer();

        // Registered here and unregistered in onDestroy; subscribers below handle comment posts
        // and full-screen changes.
        EventBus.getDefault().register(ActivityHomeVideoDetail.this);

        bindVideoInfo(currentVideo, false);

        homeItems.addAll(tempItems);
        // Starts filling prefetchedVideos early; it reads currentVideo's gather id, so a bean must
        // have come with the intent.
        loadRandomVideos(10);
        // The adapters must exist before reloadFirstPage, because its response writes to
        // detailAdapter and commentAdapter.
        initRecyclerViews();
        reloadFirstPage();
    }

    private void bindClickListeners() {
        // The error layout's click only records the click for tracking; reloading happens through
        // btnRetry.
        binding.detailLayout.setOnClickListener(ActivityHomeVideoDetail::trackRetryClick);
        binding.btnRetry.setOnClickListener(this::onReloadClick);
    }

    @SensorsDataInstrumented
    private static void trackRetryClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReloadClick(View v) {
        reloadFirstPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 根据网络情况决定是否直接播放
    private void checkNetworkAndLoad() {

        // Decides whether to play now or to show the bg_no_wifi overlay first. Playback starts in
        // the cases with no network type and a disabled tip; with no network, or on mobile data
        // with the tip enabled, the overlay waits for a button press.
        LogUtil.e("========================================================init" + binding.player.hashCode());
        // Without a network the overlay's button reruns this check instead of playing.
        if (!NetworkUtils.isNetworkAvailable(ActivityHomeVideoDetail.this)) {  //没有网络
            findViewById(R.id.bg_no_wifi).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.no_wifi_text)).setText("");
            ((TextView) findViewById(R.id.no_wifi_btn)).setText("");

            findViewById(R.id.no_wifi_btn).setOnClickListener(this::onNoWifiRetryClick);
            return;
        }


        // An empty mobile network type is treated as not being on mobile data, so playback starts
        // with no prompt.
        if (TextUtils.isEmpty(AndroidUtils.getMobileNetworkType(activity))) {  //不弹窗直接播放
            findViewById(R.id.bg_no_wifi).setVisibility(View.GONE);
            playVideo(currentVideo, false);
            return;
        }

        // On mobile data the prompt shows only while the tip is enabled; incrementNoWifiTipCount
        // turns it off after two confirmations.
        if (ConstHelper.INSTANCE.isShowNoWifiTip()) {  //需要提示时展示无WiFi提示
            findViewById(R.id.bg_no_wifi).setVisibility(View.VISIBLE);
            // The size line is filled only when the video reports a size other than empty or "0".
            if (TextUtils.isEmpty(currentVideo.getVideoSize()) || "0".equals(currentVideo.getVideoSize()))
                ((TextView) findViewById(R.id.no_wifi_text)).setText("");
            else
                ((TextView) findViewById(R.id.no_wifi_text)).setText("" + currentVideo.getVideoSize() + "");
            ((TextView) findViewById(R.id.no_wifi_btn)).setText("");

            // Adds the optional ad button to the overlay when an ad record is cached.
            showNoWifiAd();

            findViewById(R.id.no_wifi_btn).setOnClickListener(this::onWifiContinueClick);
        } else {  //其余情况直接播放
            findViewById(R.id.bg_no_wifi).setVisibility(View.GONE);
            playVideo(currentVideo, false);
        }
    }

    @SensorsDataInstrumented
    private void onNoWifiRetryClick(View v) {
        checkNetworkAndLoad();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onWifiContinueClick(View v) {
        // Counts this confirmation before playing, so the second confirmation also disables the
        // tip.
        incrementNoWifiTipCount();
        playVideo(currentVideo, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The collection strip is set up only when the current video belongs to a collection;
     * updateGatherView sets it up later if needed.
     */
    private void initRecyclerViews() {
        if (currentVideo.checkIsGatherId()) {
            initGatherList();
        }

        detailRecyclerView = binding.recycleView;
        detailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        detailAdapter = new VideoHomeDetailAdapter(this, homeItems);
        detailRecyclerView.setAdapter(detailAdapter);
        // Taps on a related row switch the video; taps on the footer load the next page.
        detailAdapter.setOnItemClickListener(this::onDetailItemClick);

        RecyclerView commentRecycler = binding.commentRecycleView;
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; the first loadComments or showCommentPlaceholder call gives it
        // commentItems.
        this.commentAdapter = new VideoHomeDetailAdapter(this, new ArrayList<>());

        getSupportFragmentManager();

        this.commentAdapter.setOnItemClickListener(this::onCommentItemClick);
        this.commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        // Scrolling to the end waits one second, then fetches the next comment page with the
        // current sort order.
        this.commentAdapter.setOnLoadMoreListener(() -> refreshCommentsDelayed(commentRecycler), commentRecycler);
        commentRecycler.setAdapter(this.commentAdapter);
    }

    /**
     * Dispatches on the row's view type, so ad rows and other types are ignored here.
     */
    private void onDetailItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (adapter.getItemViewType(position)) {
            case VideoMultipleItem.VIDEO_LIST_TYPE:
                // canPlayVideo refuses the video already playing, ad rows and any tap while the
                // end ad is visible.
                if (canPlayVideo(homeItems.get(position).getmVideoBean())) {
                    playVideoFrom(homeItems.get(position).getmVideoBean(), "21");
                    binding.player.resetAdView();
                }
                break;
            case VideoMultipleItem.LOOK_MORE_TYPE:
                // Only the first tap sends a request; later taps return until a response clears
                // isLoadMoreRunning.
                if (isLoadMoreRunning) {
                    return;
                } else {
                    isLoadMoreRunning = true;
                }
                Logger.e(TAG, "可以加载更多了");
                // The footer's views are changed in place to show a loading state; any of them may
                // be null if the row is off screen.
                TextView loadMore = (TextView) detailAdapter.getViewByPosition(detailRecyclerView, position, R.id.load_more_btn);
                View view_load = detailAdapter.getViewByPosition(detailRecyclerView, position, R.id.lav_touch);
                if (view_load != null) {
                    view_load.setVisibility(View.VISIBLE);
                }
                if (loadMore != null) {
                    loadMore.setText("");
                }
                view_load = detailAdapter.getViewByPosition(detailRecyclerView, position, R.id.view_load);
                if (view_load != null) {
                    view_load.setVisibility(View.GONE);
                }
                loadMorePosition = position;
                isLoadingMoreItems = true;
                // Uses the page number kept in ParamsStore, which loadDetailPage moves forward
                // after each successful page.
                loadDetailPage(ParamsStore.INSTANCE.getHomeDetailPage(), false);
                break;
        }
    }

    //监听评论模块点击
    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Real comments open the detail dialog. The empty or login placeholder simulates a tap on
        // tvActionLeft.
        int itemViewType = commentAdapter.getItemViewType(position);
        if (VideoMultipleItem.COMMENT_TYPE == itemViewType) {
            showCommentDialog(commentItems.get(position).getmCommentBean());
        } else if (VideoMultipleItem.COMMENT_NO_DATA_TYPE == itemViewType) {
            binding.tvActionLeft.performClick();
        }
    }

    //监听评论点赞 排序
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks on comment rows toggle the like using the comment's current hasLike; on the
        // header row they open the sort popup.
        switch (adapter.getItemViewType(position)) {
            case VideoMultipleItem.COMMENT_TYPE:
                if (view.getId() == R.id.iv_like) {
                    Comment comment = commentItems.get(position).getmCommentBean();
                    if (comment.isHasLike())
                        unlikeComment(position, comment);
                    else {
                        likeComment(position, comment);
                    }
                }
                break;

            case VideoMultipleItem.COMMENT_ALL_TYPE:
                if (view.getId() == R.id.layout_sort) {
                    showSortPopup(view);
                }
                break;
        }
    }

    /**
     * The one-second delay runs before the next page request.
     */
    private void refreshCommentsDelayed(RecyclerView recycler) {
        recycler.postDelayed(this::refreshComments, 1000);
    }

    /**
     * isReset is false, so pageNo continues from the last page and the login check in
     * checkCommentLogin is skipped.
     */
    private void refreshComments() {
        loadComments(false, commentType);
    }

    /**
     * A null comment is ignored. The dialog height comes from the player layout when the dialog is
     * first created and is not updated later.
     */
    private void showCommentDialog(Comment comment) {
        if (comment == null)
            return;
        if (commentDialog == null) {
            commentDialog = new SmallVidoCommentDetailDialog();
            commentDialog.setDialogHeight(binding.playerLayout.getHeight());
        }
        commentDialog.setComment(comment);

        commentDialog.show(getSupportFragmentManager());
    }

    /**
     * Horizontal strip of the current collection. Its adapter starts with no data until
     * updateGatherView fills it.
     */
    private void initGatherList() {
        binding.collectionInfoLayout.setOnClickListener(this::onGatherClick);
        gatherLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.collectionVideosRecycler.setLayoutManager(gatherLayoutManager);
        gatherAdapter = new VideoHomeItemListAdapter(R.layout.item_home_list_video, null);
        binding.collectionVideosRecycler.setAdapter(gatherAdapter);
        RecyclerView.ItemAnimator itemAnimator = binding.collectionVideosRecycler.getItemAnimator();
        // Turning off change animations stops the current-item refresh from cross-fading the rows.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        initGatherScrollListener();
    }

    @SensorsDataInstrumented
    private void onGatherClick(View v) {

        // The video is paused before the collection page opens over this screen.
        VideoPlayerHelper.INSTANCE.pauseVideo();
        openGatherPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private void openGatherPage() {
        if (gatherVo != null) {

            // A null or empty id or title is replaced by an empty string before tracking and
            // launching.
            String id = TextUtils.isEmpty(gatherVo.getId()) ? "" : gatherVo.getId();
            String title = TextUtils.isEmpty(gatherVo.getTitle()) ? "" : gatherVo.getTitle();
            SensorsUtils.INSTANCE.trackGatherClick(id, title, "", "");

            GatherActivity.Companion.start(this, id, ("gather_from_detail"));
        }
    }

    /**
     * Shows the strip only when collection data exists and the current video has a collection id;
     * otherwise it clears the adapter and hides the group.
     */
    private void updateGatherView() {
        if (gatherAdapter == null) {
            initGatherList();
        }

        if (gatherVo != null && currentVideo.checkIsGatherId()) {
            binding.groupCollection.setVisibility(View.VISIBLE);
            binding.collectionNameText.setText(String.format("", gatherVo.getTitle()));
            if (TextUtils.isEmpty(gatherVo.getCount())) {
                binding.collectionNumText.setText("");
            } else {
                binding.collectionNumText.setText(String.format("", gatherVo.getCount()));
            }
            // Marks the current video and remembers its index. For example, ids [5, 8, 9] with
            // current id 8 give selectPos 1, so item 1 is flagged and scrolled to the left edge.
            List<VideoBean> list = gatherVo.getSearchData();
            int selectPos = 0;
            if (CollectionUtils.isNotEmpty(list)) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // 如果列表中视频和当前视频id 一样 就设置为当前视频并且记录位置
                    if (currentVideo.getId() == list.get(i).getId()) {
                        list.get(i).setCurrentVideo(true);
                        selectPos = i;
                    } else {
                        list.get(i).setCurrentVideo(false);
                    }

                    // Every item gets the current video's gather id and its own copy of the
                    // collection info, so tapping any of them keeps collection context.
                    list.get(i).setGatherId(currentVideo.getGatherId());
                    list.get(i).setVideoGatherVoBean(new VideoGatherVoBean(gatherVo.getId(), gatherVo.getTitle(),
                            gatherVo.getCount(), gatherVo.getSearchData()));
                }
                gatherAdapter.setNewData(list);
                // 显示当前视频所在位置
                scrollGatherTo(selectPos);
            } else {
                // An empty collection list hides the strip just like missing collection data.
                gatherAdapter.setNewData(new ArrayList<>());
                binding.groupCollection.setVisibility(View.GONE);
            }
        } else {
            gatherAdapter.setNewData(new ArrayList<>());
            binding.groupCollection.setVisibility(View.GONE);
        }
    }

    /**
     * An offset of 0 puts the target item at the start of the strip; negative positions are
     * ignored.
     */
    private void scrollGatherTo(int position) {
        if (gatherLayoutManager != null && position >= 0) {
            gatherLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * Pages the strip at either end. The last scroll direction chooses which end; the request is
     * sent only once scrolling settles and no nearby request is running.
     */
    private void initGatherScrollListener() {
        gatherAdapter.setOnItemClickListener(this::onGatherItemClick);
        binding.collectionVideosRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Holds the sign of the latest dx; a dx of 0 counts as not moving right.
            boolean isScrollToRight = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (gatherLayoutManager == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        //滑到两端时加载数据
                        int lastVisibleItem = gatherLayoutManager.findLastCompletelyVisibleItemPosition();
                        int firstVisibleItem = gatherLayoutManager.findFirstCompletelyVisibleItemPosition();

                        // Reaching the last fully visible item while moving right asks for "left",
                        // which loadNearbyVideos appends at the end; reaching item 0 otherwise
                        // asks for "right", which it prepends.
                        if (lastVisibleItem == gatherLayoutManager.getItemCount() - 1 && isScrollToRight && canLoadMore) {
                            canLoadMore = false;
                            loadNearbyVideos("left");
                        } else if (firstVisibleItem == 0 && !isScrollToRight && canLoadMore) {
                            canLoadMore = false;
                            loadNearbyVideos("right");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    isScrollToRight = true;
                } else {
                    isScrollToRight = false;
                }
            }
        });
    }

    /**
     * Uses "52" as the source, which playVideoFrom uses to update the collection locally instead
     * of reloading the page.
     */
    private void onGatherItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (gatherAdapter.getData() == null || gatherAdapter.getData().size() <= 0) {
            return;
        }
        VideoBean videoBean = gatherAdapter.getData().get(position);

        if (canPlayVideo(videoBean)) {
            //合集列表中点击切换视频
            playVideoFrom(videoBean, "52");
        }
    }

    /**
     * A first-page request that also reloads comments on success; a failure shows detailLayout
     * with its retry button.
     */
    private void reloadFirstPage() {
        loadDetailPage(ParamsStore.INSTANCE.getHomeDetailPage(), true);
    }


    /**
     * The local like flag, count and row change only after the request succeeds; the row is
     * replaced at the position captured when it was tapped.
     */
    private void likeComment(int position, Comment comment) {
        RDClient.getService(CommonService.class).giveUpComments(UserInfoStore.INSTANCE.getId() + "", comment.getCommentId())
                .enqueue(new RequestCallBack<HttpResult<String>>() {
                    @Override
                    public void onSuccess(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                        comment.setHasLike(true);
                        comment.setLikeNum(comment.getLikeNum() + 1);
                        commentAdapter.setData(position, new VideoMultipleItem(VideoMultipleItem.COMMENT_TYPE, comment));
                    }
                });
    }

    /**
     * Same flow as likeComment, in reverse: clears hasLike and lowers the count by one.
     */
    private void unlikeComment(int position, Comment comment) {
        RDClient.getService(CommonService.class).delCommentsGiveUp(UserInfoStore.INSTANCE.getId() + "", comment.getCommentId())
                .enqueue(new RequestCallBack<HttpResult<String>>() {
                    @Override
                    public void onSuccess(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                        comment.setHasLike(false);
                        comment.setLikeNum(comment.getLikeNum() - 1);
                        commentAdapter.setData(position, new VideoMultipleItem(VideoMultipleItem.COMMENT_TYPE, comment));
                    }
                });
    }


    /**
     * Example: a stored count of 0 becomes 1 and the tip stays on; a count of 1 becomes 2 and the
     * tip is turned off.
     */
    private void incrementNoWifiTipCount() {
        int count = ConstHelper.INSTANCE.getNoWifiTipCount();
        ConstHelper.INSTANCE.setNoWifiTipCount(++count);
        if (count >= 2) {
            ConstHelper.INSTANCE.setShowNoWifiTip(false);
        }
    }

    /**
     * Shows the ad button only when a cached ad record exists; its title is set when present, and
     * its click is wired only when the ad has a URL.
     */
    private void showNoWifiAd() {
        final ADRec25 adRec25 = ConstHelper.INSTANCE.getNoWifiAdRec();  //获取广告数据 弹窗要展示广告信息
        if (adRec25 != null) {
            findViewById(R.id.no_wifi_btn_no).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adRec25.getTitle()))
                ((TextView) findViewById(R.id.no_wifi_btn_no)).setText(adRec25.getTitle());
            if (!TextUtils.isEmpty(adRec25.getUrl())) {
                findViewById(R.id.no_wifi_btn_no).setOnClickListener(v -> {
                    onNoWifiAdClick(adRec25, v);

                });
            }
        }
    }

    @SensorsDataInstrumented
    private void onNoWifiAdClick(ADRec25 adRec25, View v) {
        AdSelfHelper.INSTANCE.downloadAd(activity, adRec25);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {

        // The state is read before goOnPlayOnPause changes it, so onDestroy reports what the user
        // saw.
        playState = binding.player.state;

        Jzvd.goOnPlayOnPause();
        VideoPlayerHelper.INSTANCE.setReleased(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad views and native ad resources are released before all players are released.
        if (detailAdapter != null) {
            detailAdapter.destroyAds();
            detailAdapter.releaseAdNative();  //释放广告原生资源
        }

        binding.player.cancelAdTimer();
        Jzvd.releaseAllVideos();

        // Tells the previous screen which video it opened and the last player state.
        if (initialVideoId != -1) {
            EventBus.getDefault().post(new EventBackFromDetail(initialVideoId, playState));
        }
        EventBus.getDefault().unregister(this);

        // Leaving a screen opened from ScreenActivity brings MainActivity back, with CLEAR_TOP
        // removing screens above it.
        if (isFromScreen) {
            Intent i = new Intent(this, MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("msg==================  onResume");
        if(detailAdapter != null)
        detailAdapter.resumeAds();  //resume广告
        if(binding.player != null) binding.player.resumeAd();
        // Playback resumes only when the full-screen ad root is hidden.
        if ( binding.player != null &&  binding.player.fullAdRoot.getVisibility() == View.GONE) {   //确保当前没有广告 再去播放
            resumePlayback();
        }

    }

    /**
     * Picks how to resume from the player's state. Until something has played, or in the idle
     * state, it runs the network check, which is how the first playback starts. Preparing or
     * normal states restore the saved progress; a paused player restarts its media; a playing one
     * is left alone.
     */
    private void resumePlayback() {
        // 根据上一次的播放状态恢复播放
        LogUtil.e("===============onResume==当前状态==   " + binding.player.state + " hasPlay== "+ hasPlayed);
        if (binding.player.state != Jzvd.STATE_IDLE && hasPlayed) {
            if (binding.player.state == Jzvd.STATE_PREPARING) {
                // The saved progress for the current URL is passed through setDuration before the
                // player is moved to playing.
                long savedProgress = JZUtils.getSavedProgress(activity, binding.player.jzDataSource.getCurrentUrl());
                binding.player.setDuration(savedProgress);
                binding.player.onStatePlaying();
            } else if (binding.player.state == Jzvd.STATE_PAUSE) {
                binding.player.onStatePlaying();
                binding.player.mediaInterface.start();
            }else if (binding.player.state == Jzvd.STATE_PLAYING) {

            } else if(binding.player.state == Jzvd.STATE_NORMAL){
                long savedProgress = JZUtils.getSavedProgress(activity, binding.player.jzDataSource.getCurrentUrl());
                binding.player.setDuration(savedProgress);
                binding.player.startVideo();
            }else {
                // States other than the listed ones restart the full network check.
                checkNetworkAndLoad();
            }
        } else {
            checkNetworkAndLoad();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share API before this screen handles its own request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from onCommentEditClick's login launch. With comments present
        // they reload from page 1; without comments, the delayed tap opens the comment input.
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            LogUtil.e("===================登录成功返回");
            if (currentVideo.getCommentCount() > 0) {
                loadComments(true, commentType);
            } else {
                //评论为空 还没有评论  弹评论框
                binding.tvActionLeft.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvActionLeft.performClick();
                    }
                }, 500);
            }
        }
    }

    @Subscribe
    public void onPostSuccessEvent(PostSuccessEvent event) {
        // A positive commentId raises the local count and rebinds with postUpdate true, which
        // broadcasts the changed bean.
        if (event.commentId > 0) {
            int count = currentVideo.getCommentCount();
            count++;
            currentVideo.setCommentCount(count);
            bindVideoInfo(currentVideo, true);
        }
        // Reloading from the first page; loadComments resets pageNo itself when isReset is true.
        if (event.refreshComment) {
            pageNo = 1;
            loadComments(true, commentType);
        }
    }

    /**
     * Logged-in users go through the server and applyAction runs on success. Guests only get the
     * local change from applyAction, with no request sent. A love value of "0" likes with "20",
     * any other value unlikes with "50"; tracking runs only for likes.
     */
    public void onLoveClicked(VideoBean videoBean, int pos) {
        if (videoBean == null)
            return;
        if (LoginUtils.isLogin()) {
            if ("0".equals(videoBean.getLove())) {
                recordVideoAction(videoBean, "20", true);
                String gatherId = videoBean.getStringGatherId();
                String gatherTitle = videoBean.getGatherTitle();
                boolean checkIsGatherId = videoBean.checkIsGatherId();
                UmengPointClick.INSTANCE.videoLikeClick(activity, String.valueOf(videoBean.getId()), TextUtils.isEmpty(videoBean.getCatName()) ? "" : videoBean.getCatName(),
                        gatherId, gatherTitle, checkIsGatherId);
            } else {
                recordVideoAction(videoBean, "50", true);
            }
        } else {
            if ("0".equals(videoBean.getLove())) {
                applyAction("20");
                String gatherId = videoBean.getStringGatherId();
                String gatherTitle = videoBean.getGatherTitle();
                boolean checkIsGatherId = videoBean.checkIsGatherId();
                UmengPointClick.INSTANCE.videoLikeClick(activity, String.valueOf(videoBean.getId()), TextUtils.isEmpty(videoBean.getCatName()) ? "" : videoBean.getCatName(),
                        gatherId, gatherTitle, checkIsGatherId);
            } else {
                applyAction("50");
            }
        }

    }

    /**
     * Always checks login through recordVideoAction; a collection value of "0" sends "10", any
     * other value sends "40".
     */
    public void onCollectClicked(VideoBean videoBean, int pos) {
        if (videoBean == null)
            return;
        if ("0".equals(videoBean.getCollection())) {
            recordVideoAction(videoBean, "10", true);
            String gatherId = videoBean.getStringGatherId();
            String gatherTitle = videoBean.getGatherTitle();
            boolean checkIsGatherId = videoBean.checkIsGatherId();
            UmengPointClick.INSTANCE.videoCollectClick(activity, String.valueOf(videoBean.getId()), TextUtils.isEmpty(videoBean.getCatName()) ? "" : videoBean.getCatName(),
                    gatherId, gatherTitle, checkIsGatherId);
        } else {
            recordVideoAction(videoBean, "40", true);
        }
    }

    /**
     * Share tracking runs whether or not the user is logged in.
     */
    public void onShareClicked(VideoBean videoBean, int pos) {
        if (videoBean == null)
            return;
        if (LoginUtils.isLogin()) {
            recordVideoAction(videoBean, "60", true);
        } else {
            applyAction("60");
        }

        String gatherId = videoBean.getStringGatherId();
        String gatherTitle = videoBean.getGatherTitle();
        boolean checkIsGatherId = videoBean.checkIsGatherId();
        UmengPointClick.INSTANCE.clickShare(activity, String.valueOf(videoBean.getId()), TextUtils.isEmpty(videoBean.getCatName()) ? "" : videoBean.getCatName(),
                gatherId, gatherTitle, checkIsGatherId);
    }

    /**
     * No login check, so the action is sent for guests as well.
     */
    public void onDownloadClicked(VideoBean videoBean, int pos) {
        if (videoBean == null)
            return;
        recordVideoAction(videoBean, "70", false);
    }

    // 上报一次观看
    public void onCommentClicked(VideoBean videoBean) {
        // Called from the player's start callback; applyAction's "30" branch then raises the watch
        // count by one.
        if (videoBean == null)
            return;
        recordVideoAction(videoBean, "30", false);
    }

    /**
     * Scrolls past the related list to where the comments begin. Example: a 1200px list on a 3x
     * density screen gives 1200 + 30 = 1230.
     */
    public void scrollToCommentsTop() {
        int offsetEnd = binding.recycleView.getHeight() + SizeUtils.dp2px(this, 10);
        scrollToOffset(offsetEnd);
    }

    public void scrollToOffset(int offsetEnd) {
        // The fling starts the motion, and smoothScrollTo then brings it to the exact offset.
        binding.scrollView.fling(offsetEnd);
        binding.scrollView.smoothScrollTo(0, offsetEnd);
    }

    /**
     * Ignored after the activity is destroyed, since network callbacks may call it late.
     * postUpdate true broadcasts the bean to other screens.
     */
    public void bindVideoInfo(VideoBean videoBean, boolean postUpdate) {
        if (videoBean == null || isDestroyed())
            return;

        bindVideoHeader(videoBean);
        binding.tvActionBack.setText(String.valueOf(videoBean.getCollectionCount()));
        binding.tvActionSecond.setText(String.valueOf(videoBean.getCommentCount()));
        if ("1".equals(videoBean.getCollection()))
            ImageUtil.setTextDrawable(binding.tvActionBack, R.mipmap.ic_collect_72_red, 0);
        else ImageUtil.setTextDrawable(binding.tvActionBack, R.mipmap.ic_collect_72_gray, 0);

        if (postUpdate) {
            EventBus.getDefault().post(new PostSuccessEvent(videoBean, 10));
            EventBus.getDefault().post(new EventUpdateSearchResult(videoBean));
        }

    }

    public void loadDetailPage(int page, boolean isFirst) {
        if (currentVideo != null) {
            String videoId = String.valueOf(currentVideo.getId());
            String catId = String.valueOf(currentVideo.getCatId());
            String userId = String.valueOf(UserInfoStore.INSTANCE.getId());
            // The type is "20" when a category bean exists and differs from the default (0, "",
            // "1") in any field, otherwise "10". For example, new VideoCatBean(0, "", "1") gives
            // "10".
            String catType = (videoCatBean != null && (videoCatBean.getId() != 0 || !"".equals(videoCatBean.getName()) || !"1".equals(videoCatBean.getState()))) ? "20" : "10";
            String positionType = ADName.INSTANCE.getDetailListAdName();
            // isFirst is sent as 1 or 0, so the server can tell a first load from a page request.
            RDClient.getService(CommonService.class).getFirstVideoDetailListThree(videoId, catId, userId, catType, String.valueOf(page), isFirst ? 1 : 0, positionType, "2", AndroidUtils.getChannelId(this), AndroidUtils.getVersionCode(this, true))
                    .enqueue(new RequestCallBack<HttpResult<VideoListBeanThree>>() {
                        @Override
                        public void onFailure(Call<HttpResult<VideoListBeanThree>> call, Throwable t) {
                            super.onFailure(call, t);
                            // The activity field is set in onCreate and never cleared, so these
                            // checks pass once the screen has been created.
                            if (null == activity)
                                return;
                            binding.detailLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(Call<HttpResult<VideoListBeanThree>> call, Response<HttpResult<VideoListBeanThree>> response) {
                            if (null == activity)
                                return;
                            if (null != response.body()) {
                                binding.detailLayout.setVisibility(View.GONE);
                                VideoListBeanThree videoListBean = response.body().getData();
                                if (videoListBean != null) {
                                    //1.更新合集
                                    if (videoListBean.getVideoGatherVo() != null) {
                                        gatherVo = videoListBean.getVideoGatherVo();
                                    }
                                    updateGatherView();

                                    List<VideoBean> videoBeans = videoListBean.getVideos();
                                    if (videoBeans != null && videoBeans.size() > 0) {
                                        // Only the first ad record is inserted, but the whole list
                                        // is stored on the ad bean and every record is reported as
                                        // exposed.
                                        List<ADRec25> advert25s = videoListBean.getAdvertVos();
                                        if (advert25s != null && !advert25s.isEmpty()) {
                                            BuryingPoint.INSTANCE.reportAdExposures(advert25s);
                                            ADRec25 adRec25 = advert25s.get(0);
                                            if (adRec25 != null) {
                                                VideoBean adBean = new VideoBean();
                                                adBean.setAd(true);
                                                adBean.setAdvert25VoList(advert25s);
                                                adBean.setmAdRec25(adRec25);
                                                adBean.setmAdId(adRec25.getAdId());
                                                adBean.setmAdType(adRec25.getAdType());
                                                String strPosition = "";
                                                // The ad position is 1-based and depends on whether
                                                // this is the first load. Example: position "3" with
                                                // 10 videos inserts at index 2; position 0, or one
                                                // beyond the list size, inserts nothing.
                                                if (isFirst) {
                                                    if (!TextUtils.isEmpty(adRec25.getFirstLoadPosition()))
                                                        strPosition = adRec25.getFirstLoadPosition();
                                                } else {
                                                    if (!TextUtils.isEmpty(adRec25.getSecondLoadPosition()))
                                                        strPosition = adRec25.getSecondLoadPosition();
                                                }
                                                int position = 0;
                                                if (!TextUtils.isEmpty(strPosition))
                                                    position = Integer.valueOf(strPosition);
                                                if (0 != position && videoBeans.size() >= position)
                                                    videoBeans.add(position - 1, adBean);
                                            }
                                        }

                                        List<VideoMultipleItem> adapterData = detailAdapter.getData();
                                        int adapterSize = adapterData.size();
                                        // The footer goes only when the items below put a new one back.
                                        if (adapterSize != 0 && isLoadingMoreItems) {
                                            if (adapterData.get(adapterSize - 1).getItemType() == VideoMultipleItem.LOOK_MORE_TYPE) {
                                                detailAdapter.remove(adapterSize - 1);

                                            }
                                        }

                                        // Rows are added only when loading more or when the list
                                        // is empty. A first-page reload over a filled list, as
                                        // after picking a collection video, leaves the related
                                        // rows alone but still refreshes the strip and comments.
                                        if (isLoadingMoreItems || homeItems.size() == 0) {
                                            List<VideoMultipleItem> items = new ArrayList<>();
                                            for (VideoBean bean : videoBeans) {
                                                items.add(new VideoMultipleItem(bean.isAd() ? VideoMultipleItem.AD : VideoMultipleItem.VIDEO_LIST_TYPE, bean));
                                            }
                                            detailAdapter.addData(items);
                                            // A new footer always ends the appended rows, so the
                                            // footer stays last for the removal check above.
                                            detailAdapter.addData(new VideoMultipleItem(VideoMultipleItem.LOOK_MORE_TYPE, new VideoBean()));

                                            // The next tap asks for the page after this one.
                                            ParamsStore.INSTANCE.setHomeDetailPage(page + 1, "refreshHomeDetailPage");
                                            isLoadingMoreItems = false;
                                        }
                                    } else {
                                        // A page with no videos resets paging to page 1.
                                        ParamsStore.INSTANCE.setHomeDetailPage(1, "refreshHomeDetailPage");
                                    }
                                    // Comments load only after the first page has arrived, so the
                                    // comment list follows the detail list.
                                    if (isFirst) {
                                        loadComments(true, commentType);
                                    }
                                }
                            } else {
                                binding.detailLayout.setVisibility(View.VISIBLE);
                            }
                            // Cleared after every successful response, including an empty body, so
                            // the footer can be tapped again.
                            isLoadMoreRunning = false;
                        }
                    });
        }
    }

    /**
     * Returns false, letting the request proceed, only when the video has comments and the user is
     * logged in. Otherwise it queues a placeholder and returns true to stop the load: "login" when
     * comments exist, an empty id when there are none.
     */
    private boolean checkCommentLogin() {
        if (currentVideo.getCommentCount() > 0) {
            if (UserInfoStore.INSTANCE.checkLogin()) {
                return false;
            } else {
                showCommentPlaceholder("login");
            }
        } else {
            showCommentPlaceholder("");
        }
        return true;
    }

    private void showCommentPlaceholder(String holderId) {
        // Posted with a one-second delay on the related list, after which a header row with video
        // type -1 and a no-data row carrying holderId replace the comments.
        detailRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list the adapter shows changes only here, where the adapter is told.
                commentItems.clear();
                VideoBean videoBean = new VideoBean();
                videoBean.setVideoType(-1);
                commentItems.add(new VideoMultipleItem(VideoMultipleItem.COMMENT_ALL_TYPE, videoBean));
                Comment comment = new Comment();
                comment.setCommentId(holderId);
                commentItems.add(new VideoMultipleItem(VideoMultipleItem.COMMENT_NO_DATA_TYPE, comment));
                commentAdapter.setNewData(commentItems);
                // Ending load-more keeps the placeholder from triggering the paging listener.
                commentAdapter.loadMoreEnd(true);
            }
        }, 1000);
    }

    /**
     * Next comment page to request; reset to 1 on each reset load and raised after every
     * successful response.
     */
    int pageNo = 1;

    /**
     * Requests 20 comments per page for currentVideo with the given sort code. A reset rebuilds
     * the list from a header; an append adds rows only when the page has comments.
     */
    public void loadComments(boolean isReset, int commentType) {
        if (currentVideo == null) {
            return;
        }
        if (isReset) {
            pageNo = 1;

            if (checkCommentLogin())
                return;
        }
        RDClient.getService(CommonService.class).queryVideoReply(String.valueOf(pageNo), "20",
                String.valueOf(currentVideo.getId()), "10", "1", "1",
                LoginUtils.getUserId(), commentType)
                .enqueue(new RequestCallBack<HttpResult<DataWithPageNo<List<Comment>>>>() {
                    @Override
                    public void onSuccess(Call<HttpResult<DataWithPageNo<List<Comment>>>> call,
                                          Response<HttpResult<DataWithPageNo<List<Comment>>>> response) {
                        if (response != null && response.body() != null) {
                            // getData() on the body is read without a null check; only the
                            // response and its body are checked.
                            List<Comment> comments = response.body().getData().getData();
                            pageNo++;
                            boolean isOver = comments == null || comments.size() == 0;
                            if (isReset) {
                                commentItems.clear();
                                VideoBean videoBean = new VideoBean();

                                // The header gets the sort code when comments exist and -1 when
                                // the first page is empty.
                                videoBean.setVideoType(isOver ? -1 : commentType);
                                commentItems.add(new VideoMultipleItem(VideoMultipleItem.COMMENT_ALL_TYPE, videoBean));

                                if (isOver) {
                                    commentItems.add(new VideoMultipleItem(VideoMultipleItem.COMMENT_NO_DATA_TYPE, new Comment()));
                                } else {
                                    LogUtil.e("" + UserInfoStore.INSTANCE.checkLogin());
                                    // Logged-out users see one login placeholder instead of the
                                    // comments the server returned.
                                    if (UserInfoStore.INSTANCE.checkLogin()) {
                                        for (Comment comment : comments) {
                                            commentItems.add(new VideoMultipleItem(VideoMultipleItem.COMMENT_TYPE, comment));
                                        }
                                    } else {
                                        Comment comment = new Comment();
                                        comment.setCommentId("login");
                                        commentItems.add(new VideoMultipleItem(VideoMultipleItem.COMMENT_NO_DATA_TYPE, comment));
                                    }
                                }
                                commentAdapter.setNewData(commentItems);
                            } else if (!isOver) {
                                for (Comment comment : comments) {
                                    commentItems.add(new VideoMultipleItem(VideoMultipleItem.COMMENT_TYPE, comment));
                                }
                                commentAdapter.setNewData(commentItems);
                            }
                            // An empty page ends paging; otherwise the adapter's load-more footer
                            // is reset for the next page.
                            if (isOver) {
                                commentAdapter.loadMoreEnd(true);
                            } else {
                                commentAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * currentVideo changes even for ad beans, but for them the method returns before the sort
     * order, comments and header are refreshed.
     */
    public void switchVideo(VideoBean bean) {
        this.currentVideo = bean;
        if (bean.isAd() || bean.isChangeAd()) {

            return;
        }

        // Each new video starts with the default sort order and page 1 of its comments.
        commentType = CommentType.DEFAULT;
        loadComments(true, CommentType.DEFAULT);
        bindVideoInfo(bean, false);
    }

    private void bindVideoHeader(VideoBean videoBean) {
        // Incentive videos get an image before the title, set as a span with different font sizes.
        if (videoBean.isIncentiveVideoShow()) {
            SpanUtils.with(binding.titleBinding.titleText)
                    .appendImage(R.mipmap.jingcai, 2)
                    .setFontSize(12, true)
                    .appendSpace(4)
                    .append(currentVideo.getTitle())
                    .setFontSize(18, true)
                    .create();
        } else {

            binding.titleBinding.titleText.setText(videoBean.getTitle());
        }
        binding.titleBinding.authorText.setText(videoBean.getVideoAuthor());
        String countValue = StringUtils.formatCount(videoBean.getWatchCount());
        // With a creation time, the info line shows the formatted watch count and the formatted
        // publish time.
        if (!TextUtils.isEmpty(videoBean.getCreatedAt()))
            binding.titleBinding.infoText.setText(String.format("%s次观看 · %s发布", countValue, AndroidUtils.formatTime(videoBean.getCreatedAt())));
        else
            binding.titleBinding.infoText.setText(String.format("", countValue));

        // The default avatar shows while the image loads.
        GlideApp.with(this).load(videoBean.getBsyHeadUrl()).placeholder(R.mipmap.ic_avatar_default).into(binding.titleBinding.avatarImage);
    }

    private void setupPlayer() {

        // Tells the player it is on the detail screen and links it back to this activity so it can
        // call methods such as skipAd, resumeAt and popPrefetchedVideo.
        binding.player.setVideoType("VIDEO_DETAIL");
        binding.player.setActivity(activity);
        binding.player.setmActivityHomeVideoDetail(this);
        binding.player.setmController(new VideoPlayController() {
            @Override
            public void onStart(VideoBean data) {
                LogUtil.e("msg =========================onStart");
                hasPlayed = true;
                VideoDataDbManager.INSTANCE.insert(data, 10);

                onCommentClicked(data);
                String gatherId = data.getStringGatherId();
                String gatherTitle = data.getGatherTitle();
                boolean checkIsGatherId = data.checkIsGatherId();
                // Play tracking runs only when no "isFrom" value was passed.
                if (TextUtils.isEmpty(fromSource))
                    SensorsUtils.INSTANCE.trackVideoPlay(String.valueOf(data.getId()),
                            "",
                            "", String.valueOf(data.getCatName()), false, gatherId,
                            gatherTitle,
                            checkIsGatherId);
            }

            @Override
            public void onComplete() {
                LogUtil.e("msg =========================onComplete");
            }

            @Override
            public void onBack() {
                // Routes the player's back button through onBackPressed, so the ad and full-screen
                // rules there still apply.
                ActivityHomeVideoDetail.this.onBackPressed();
            }

            @Override
            public void changeUiToNormal() {
                LogUtil.e("msg =========================changeUiToNormal");
            }

            @Override
            public void changeUiToPreparing() {
                LogUtil.e("msg =========================changeUiToPreparing");
            }

            @Override
            public void reset() {
                LogUtil.e("msg =========================reset");
            }
        });

    }

    /**
     * A replay first switches the header, comments and collection strip to the bean. Change-ad
     * beans get the data and settings but no URL or start. The stream URL goes through the app's
     * proxy before setUp.
     */
    public void playVideo(VideoBean videoBean, boolean isReplay) {
        if (videoBean != null) {
            if (isReplay) {
                switchVideo(videoBean);
                updateGatherView();
            }
            if (!TextUtils.isEmpty(fromSource)) {
                binding.player.setFrom(fromSource);
            }
            binding.player.setIsVideoDetail(true);
            binding.player.setDuration(duration);
            binding.player.setVideoData(videoBean, 0);
            binding.player.setSource(20);
            if (!videoBean.isChangeAd()) {
                binding.player.setVisibility(View.VISIBLE);
                String videoPlayUrl = MyApplication.getProxy(activity).getProxyUrl(videoBean.getBsyUrl());
                binding.player.setUp(videoPlayUrl, videoBean.getTitle(), 0);
                binding.player.startVideo();
                // pendingReplay and pendingSeekPosition are each used once and then cleared, so
                // only the next playback is affected.
                if (pendingReplay) {
                    binding.player.startVideo();
                    pendingReplay = false;
                }
                if (pendingSeekPosition > 0) {
                    binding.player.seekToInAdvance = pendingSeekPosition;
                    binding.player.startVideo();
                    pendingSeekPosition = 0;
                }
            }

        }
    }


    /**
     * Returns the front of the queue, or null when it is empty. Once two or fewer remain, ten more
     * are requested; for example, popping from 3 leaves 2 and sends a request.
     */
    public VideoBean popPrefetchedVideo(){
        VideoBean video = null;
        if(prefetchedVideos.size() > 0){
            video = prefetchedVideos.get(0);
            prefetchedVideos.remove(0);
        }
        if (prefetchedVideos.size() <= 2) {
            loadRandomVideos(10);
        }
        return video;
    }

    /**
     * Returns the list itself, so callers see the queue as it is and changes they make reach it.
     */
    public List <VideoBean> getPrefetchedVideos() {
        return prefetchedVideos;
    }

    /**
     * Clears the ad flags on both the given bean and currentVideo so switchVideo goes past its ad
     * check; the next playVideo then uses pendingReplay.
     */
    public void skipAd(VideoBean bean){
        bean.setAd(false);
        bean.setChangeAd(false);
        this.currentVideo.setAd(false);
        this.currentVideo.setChangeAd(false);
        pendingReplay = true;
        switchVideo(bean);
        updateGatherView();
    }


    /**
     * Stores the seek time before playVideo, which applies it after starting the player.
     */
    public void resumeAt(VideoBean bean , int position, long time) {
        pendingSeekPosition = time;
        playVideo(bean , true);
    }

    /**
     * Click handlers bound to the layout through data binding.
     */
    public class EventListener {
        public void onCommentEditClick() {
            // Logged-in users get the input dialog for the current video. Others go to login with
            // request code 100, which onActivityResult handles.
            if (UserInfoStore.INSTANCE.checkLogin()) {
                InputDialog inputDialog = new InputDialog();
                inputDialog.setVideo(currentVideo, 1);
                inputDialog.show(getSupportFragmentManager());
            } else {
                startActivityForResult(new Intent(activity, LoginActivity.class), 100);
            }
        }

        public void onLoginThenScroll() {
            LoginUtils.runAfterLogin(activity, this::scrollCommentsToTop);
        }

        /**
         * Returns Unit for the Kotlin callback; returning null is accepted from Java.
         */
        private Unit scrollCommentsToTop() {
            scrollToCommentsTop();
            return null;
        }

        public void onPlayClick() {
            // Toggles the collection state of the current video.
            onCollectClicked(currentVideo, 0);
        }

        public void onMoreClick() {
            String detailId = String.valueOf(currentVideo.getId());
            UmengPointClick.INSTANCE.videoMoreClick(activity, "1", detailId);
            // The dialog's callbacks lead back to the activity's own handlers, so login checks and
            // local updates match the main buttons.
            VideoMoreDialog videoMoreDialog = VideoMoreDialog.newInstance(currentVideo, 0,
                    10, 0, false);
            videoMoreDialog.show(activity.getSupportFragmentManager(),
                    VideoMoreDialog.class.getSimpleName());
            videoMoreDialog.setTypeClickListener(new VideoMoreDialog.TypeClickListener() {
                @Override
                public void onLoveClick(VideoBean data, int position) {
                    onLoveClicked(data, position);
                }

                @Override
                public void onCollectClick(VideoBean data, int position) {
                    onCollectClicked(data, position);
                }

                @Override
                public void onShareClick(VideoBean data, int position) {
                    BToast.show(activity, "");
                    ActivityHomeVideoDetail.this.onShareClicked(data, position);
                }

                @Override
                public void onDownloadClick(VideoBean data, int position) {
                    onDownloadClicked(data, position);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Current comment sort code: set by SortListener, reset to DEFAULT by switchVideo, and passed
     * on every comment request.
     */
    int commentType=CommentType.DEFAULT;
    class SortListener implements View.OnClickListener {
        /**
         * Fixed per popup option when the popup is built.
         */
        int sortType;

        public SortListener(int sortType) {
            this.sortType = sortType;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Saved before the reload so later page loads keep this order.
            commentType = sortType;
            loadComments(true, sortType);
            if (sortPopup != null && sortPopup.isShowing()) {
                sortPopup.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * With isCheckLogin and no login, it opens login, pauses the video and sends nothing.
     * Otherwise it posts the action for the bean, and only a 200 result code applies the local
     * change.
     */
    public void recordVideoAction(VideoBean bean, String type, boolean isCheckLogin) {
        if (isCheckLogin && !LoginUtils.isLogin()) {
            LoginActivity.Companion.newInstance((BaseActivity) activity, false);
            VideoPlayerHelper.INSTANCE.pauseVideo();
            return;
        }

        String userId = String.valueOf(UserInfoStore.INSTANCE.getId());
        RDClient.getService(CommonService.class).updateCount(userId, String.valueOf(bean.getId()), "10", type).
                enqueue(new RequestCallBack<HttpResult<String>>() {
                    @Override
                    public void onSuccess(Call<HttpResult<String>> call, Response<HttpResult<String>> response) {
                        // Any other code leaves the local state and UI unchanged.
                        if (response.body().getCode() == 200) {

                            Logger.d(TAG, "");
                            applyAction(type);
                        } else {
                            Logger.d(TAG, "");
                        }
                    }
                });
    }

    // 按操作类型更新本地视频状态
    public void applyAction(String type) {
        // Always changes currentVideo, whatever bean the request was for. Likes and collections
        // move their counts by one and broadcast the bean; collections also update the local set
        // of collected ids. "60" and unknown codes change nothing.
        switch (type) {
            case "20":
                currentVideo.setLove("1");
                currentVideo.setLoveCount(currentVideo.getLoveCount() + 1);
                bindVideoInfo(currentVideo, true);
                BToast.show(activity, "");
                break;
            case "10":
                currentVideo.setCollection("1");
                currentVideo.setCollectionCount(currentVideo.getCollectionCount() + 1);
                bindVideoInfo(currentVideo, true);
                VideoCollectedIdSP.INSTANCE.add(currentVideo.getId());
                BToast.show(activity, "");
                break;
            case "40":
                currentVideo.setCollection("0");
                currentVideo.setCollectionCount(currentVideo.getCollectionCount() - 1);
                bindVideoInfo(currentVideo, true);

                VideoCollectedIdSP.INSTANCE.remove(currentVideo.getId());

                BToast.show(activity, "取消收藏成功");
                break;
            case "50":
                currentVideo.setLove("0");
                currentVideo.setLoveCount(currentVideo.getLoveCount() - 1);
                bindVideoInfo(currentVideo, true);
                BToast.show(activity, "取消点赞成功");
                break;
            case "30":
                currentVideo.setWatchCount(currentVideo.getWatchCount() + 1);
                bindVideoInfo(currentVideo, true);
                break;
            case "70":
                BToast.show(activity, "");
                break;
            case "60":
                break;
        }
    }

    public void loadRandomVideos(int number) {
        // A null category becomes a default bean here, which the detail request later reads as
        // "10".
        if (videoCatBean == null) {
            videoCatBean = new VideoCatBean(0, "", "1");
        }
        String catType = "10";
        // Only a non-empty category name switches the type to "20".
        if (!"".equals(videoCatBean.getName())) {
            catType = "20";
        }
        String gatherId = "";
        // Sends the current video's gather id as text when it has one.
        if (currentVideo.getGatherId() != null) {
            gatherId += currentVideo.getGatherId();
        }
        RDClient.getService(CommonService.class).getRandomVideosAndAdvert
                (String.valueOf(videoCatBean.getId()), "10", catType,
                        ADName.INSTANCE.getRandomVideoAdName(), "2", String.valueOf(number),
                        AndroidUtils.getChannelId(activity), AndroidUtils.getVersionCode(this, true), gatherId).
                enqueue(new RequestCallBack<HttpResult<VideoListBean>>() {
                    @Override
                    public void onSuccess(Call<HttpResult<VideoListBean>> call, Response<HttpResult<VideoListBean>> response) {

                        if (null != response.body()) {
                            List<VideoBean> videoBeanList = response.body().getData().getData();
                            if (videoBeanList != null && videoBeanList.size() > 0) {
                                // Results are appended, so the queue keeps any videos still
                                // waiting.
                                prefetchedVideos.addAll(videoBeanList);
                            }
                        }

                    }
                });
    }

    /**
     * Handled on the main thread, and only while this screen is on top of the activity stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeVideoFullScreen(EventHomeViewFullScreen event) {
        Activity activity = ActivityStackManager.getCurrentActivity();
        if (activity instanceof ActivityHomeVideoDetail) {
            isFullScreen = event.isFullScreen();
            // Leaving full screen with a bean switches the comments, header and strip to that
            // video.
            if (!isFullScreen && detailAdapter != null && event.getVideoBean() != null) {
                switchVideo(event.getVideoBean());
                updateGatherView();

            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the player shows an ad video.
        if (binding.player != null && binding.player.getDetailVideoBean() != null && binding.player.getDetailVideoBean().isAd()) {
            return;
        }

        // In full screen, back only leaves full screen; the screen stays open.
        if (isFullScreen) {
            Activity activity = ActivityStackManager.getCurrentActivity();
            if (activity instanceof ActivityHomeVideoDetail) {
                binding.player.exitFullScreen();
                isFullScreen = false;
            }
        } else {
            if(isFromScreen){
                goToMain();
                return;
            }

            // Lollipop and above finish with the shared-element return animation.
            if (AndroidUtils.isAboveLollipop()) {
                supportFinishAfterTransition();
            } else {
                super.onBackPressed();
            }
        }
    }


    /**
     * CLEAR_TOP returns to the existing MainActivity, and finish closes this screen.
     */
    private void goToMain() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    // 当step是left或right时将所需要的合集参数传入进去
    public synchronized void loadNearbyVideos(String step) {
        // The anchor is the first strip item for "right" and the last item for "left". The request
        // sends its gather id, step, weight and id, and the reply is added on the matching side.
        if (CollectionUtils.isEmpty(gatherAdapter.getData())) {
            return;
        }
        VideoBean postBean;
        if ("right".equals(step)) {
            postBean = gatherAdapter.getData().get(0);
        } else {
            postBean = gatherAdapter.getData().get(gatherAdapter.getData().size() - 1);
        }

        // The item count is read before the request, so "left" results go at the end of the list
        // as it was then.
        int count = gatherLayoutManager.getItemCount();
        HashMap<String, String> params = new HashMap<>();
        params.put("gatherId", postBean.getGatherId().toString());
        params.put("step", step);
        params.put("totalWeight", postBean.getTotalWeight());
        params.put("videoId", String.valueOf(postBean.getId()));
        RDClient.getService(CommonService.class).getVideosByHomePage(params).enqueue(new RequestCallBack<VideoHomeListBean>() {
            @Override
            public void onSuccess(Call<VideoHomeListBean> call, Response<VideoHomeListBean> response) {
                // Reset before any checks, so an empty or missing body still allows the next
                // request.
                canLoadMore = true;
                if (response.body() == null) {
                    return;
                }
                List<VideoBean> videoBeanList = response.body().getData().getVideoBeanList();
                if (CollectionUtils.isEmpty(videoBeanList)) {
                    return;
                }
                // New items get the anchor's gather id and a copy of the collection info only when
                // collection data is loaded; otherwise nothing is added.
                if (gatherVo != null) {
                    for (VideoBean videoBean : videoBeanList) {
                        videoBean.setGatherId(postBean.getGatherId());
                        videoBean.setVideoGatherVoBean(new VideoGatherVoBean(gatherVo.getId(),
                                gatherVo.getTitle(), gatherVo.getCount(), gatherVo.getSearchData()));
                    }
                    if ("left".equals(step)) {
                        gatherAdapter.addData(count, videoBeanList);
                    } else {
                        // Prepending inserts into the adapter's list directly and then reports the
                        // inserted range, which keeps the existing rows on screen.
                        gatherAdapter.getData().addAll(0, videoBeanList);
                        gatherAdapter.notifyItemRangeInserted(0, videoBeanList.size());
                    }
                }
            }

            @Override
            public void onFailed(Call<VideoHomeListBean> call, Response<VideoHomeListBean> response) {
                canLoadMore = true;
            }
        });
    }

    // 判断视频是否可以切换播放
    private boolean canPlayVideo(VideoBean videoBean) {
        // Rejects the video already playing, any tap while the end ad is visible, and ad beans.
        if (videoBean.getId() == currentVideo.getId()) {
            return false;
        }

        if (binding.player.fullAdRoot.getVisibility() == View.VISIBLE){  //当前显示结束广告下不点击
            return false;
        }

        if (videoBean.isAd()) {
            return false;
        }
        return true;
    }

    /**
     * The source code goes to the player and analytics: "21" for the related list, "52" for the
     * collection strip. Old players are released before the new URL is set up and started.
     */
    private void playVideoFrom(VideoBean videobean, String from) {
        currentVideo = videobean;
        isScrollMode = false;
        // The share overlay from the previous video is hidden before the switch.
        View portraitView = binding.player.findViewById(R.id.cl_share);
        if (portraitView != null) {
            portraitView.setVisibility(View.GONE);
        }
        Jzvd.releaseAllVideos();
        binding.player.setFrom(from);
        String videoPlayUrl = MyApplication.getProxy(activity).getProxyUrl(videobean.getBsyUrl());
        binding.player.resetAdState();
        binding.player.setUp(videoPlayUrl, videobean.getTitle(), 0);
        binding.player.setVideoData(currentVideo, 0);
        binding.player.startVideo();
        // A related video that belongs to a collection reloads the first detail page, which
        // refreshes the strip and comments. Other picks refresh the rows, comments and strip
        // locally.
        if ("21".equals(from) && videobean.checkIsGatherId()) {
            reloadFirstPage();
        } else {
            detailAdapter.notifyDataSetChanged();
            switchVideo(currentVideo);
            updateGatherView();
        }

        UmengPointClick.INSTANCE.videoDetailClick(activity, String.valueOf(currentVideo.getId()),
                from,
                TextUtils.isEmpty(currentVideo.getCatName()) ? "" : currentVideo.getCatName(),
                String.valueOf(currentVideo.getCatId()));
    }


}
