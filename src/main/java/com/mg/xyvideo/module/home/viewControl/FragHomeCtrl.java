/*
 * Runs the home screen header and its category pager. Categories come either once from the channel
 * list saved at splash or from a server request; server results are merged with the saved lists,
 * filtered, and each category with state "1" becomes one FragHomeVideo page in the ViewPager. The
 * constructor registers with EventBus, chooses the normal or teens header from two switches,
 * starts the hot-word and tab loads and wires the clicks; onDestroy unregisters. The fields
 * allCatList, visibleCatList and currentCatName tie loading, tab setup, the channel-management
 * clicks and selectCategory together. The class also shows the overlay-permission tip, the top ad
 * and the dark-theme header.
 */
package com.mg.xyvideo.module.home.viewControl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.erongdu.wireless.network.entity.HttpResult;
import com.erongdu.wireless.tools.utils.TextUtil;
import com.erongdu.wireless.tools.utils.ToastUtil;
import com.google.gson.Gson;
import com.mg.commonui.loadstate.LoadStateContract;
import com.mg.commonui.loadstate.LoadStateController;
import com.mg.global.ADName;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.MyApplication;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.ConstHelper;
import com.mg.xyvideo.common.SensorsUtils;
import com.mg.xyvideo.common.ad.helper.AdAllListener;
import com.mg.xyvideo.common.ad.helper.AdSelfHelper;
import com.mg.xyvideo.common.ui.BaseLoadStateViewCtrl;
import com.mg.xyvideo.databinding.FragHomeBinding;
import com.mg.xyvideo.event.EventOpenDark;
import com.mg.xyvideo.event.EventSlideDark;
import com.mg.xyvideo.module.common.data.ADRec25;
import com.mg.xyvideo.module.home.FragHomeVideo;
import com.mg.xyvideo.module.home.adapter.VideoTabFragmentAdapter;
import com.mg.xyvideo.module.home.data.VideoCatBean;
import com.mg.xyvideo.module.home.data.VideoCatV8Bean;
import com.mg.xyvideo.module.main.ChannelActivity;
import com.mg.xyvideo.module.search.HotWatchWordInfoList;
import com.mg.xyvideo.module.search.VideoSearchActivity;
import com.mg.xyvideo.module.teens.EventTeensModeChange;
import com.mg.xyvideo.module.teens.TeensModelSwitchActivity;
import com.mg.xyvideo.network.RDClient;
import com.mg.xyvideo.network.RequestCallBack;
import com.mg.xyvideo.network.api.CommonService;
import com.mg.xyvideo.utils.AndroidUtils;
import com.mg.xyvideo.utils.DeviceUtil;
import com.mg.xyvideo.utils.VideoPlayerHelper;
import com.mg.xyvideo.utils.permission.PermissionCheck;
import com.mg.xyvideo.utils.permission.PermissionName;
import com.mg.xyvideo.utils.permission.PermissionUtils;
import com.mg.xyvideo.utils.statistics.BuryingPoint;
import com.mg.xyvideo.utils.umeng.UmengPointClick;
import com.mg.xyvideo.views.dialog.PermissionDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wittyneko.base.utils.DateUtilsKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import loan.util.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.ToastsKt;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 首页控制器类
 * <p>
 * 负责管理首页的所有功能逻辑，包括：
 * - 搜索功能：热词展示、搜索框交互
 * - 标签管理：分类标签栏、频道管理、标签切换
 * - 广告管理：顶部广告加载和展示
 * - 青少年模式：模式切换、提示管理
 * - 权限管理：悬浮窗权限检测和引导
 * - 深色模式：主题切换、状态栏适配
 * <p>
 * 使用EventBus处理跨组件通信，使用LoadStateController管理页面状态。
 */

public class FragHomeCtrl extends BaseLoadStateViewCtrl<FragHomeBinding> {
    /** 日志标签 */
    private static final String TAG = "FragHomeCtrl";
    /** 视图绑定对象 */
    private FragHomeBinding binding;
    /** 关联的Fragment对象 */
    private Fragment fragment;
    /** 关联的Activity对象 */
    private FragmentActivity activity;
    /** 所有频道列表 */
    private List<VideoCatBean> allCatList = new ArrayList<>();
    /** 可见频道列表 */
    private List<VideoCatBean> visibleCatList = new ArrayList<>();
    /** 标签频道列表 */
    private List<VideoCatBean> tabCatList;
    /** 搜索提示列表 */
    private List<String> searchHintList;
    /** 热词列表 */
    private List<String> hotWordList;
    /** 当前分类名称 */
    private String currentCatName;
    /** 当前页面索引 */
    private int currentPageIndex;

    /**
     * 构造函数，初始化首页控制器
     * 
     * @param binding 数据绑定的View层对象
     * @param topActivity 关联的Activity对象
     * @param owner 生命周期所有者，即所在的Fragment
     */
    public FragHomeCtrl(FragHomeBinding binding, FragmentActivity topActivity, LifecycleOwner owner) {
        super(binding, owner);
        // 注册EventBus，以便接收和处理事件
        EventBus.getDefault().register(this);
        // The owner is cast to Fragment, so callers must pass a Fragment. Its child fragment
        // manager hosts the tab pages, and it launches ChannelActivity for a result.
        this.activity = topActivity;
        fragment = (Fragment) owner;
        this.binding = binding;

        // 根据青少年模式开关状态控制搜索框和热词的显示
        if (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() == 0 || SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() == 0) {
            // 普通模式：显示搜索框和热词
            binding.layoutSearch.setVisibility(View.VISIBLE);
            // Search shows when either the server switch or the local switch is 0, so the teens
            // header needs both to be non-zero. For example, server 1 with local 0 still shows
            // search and loads hot words.
            binding.ivAddMenu.setVisibility(View.VISIBLE);
            binding.tvChannel.setVisibility(View.VISIBLE);
            // The request is asynchronous; the scroller only starts once a non-empty word list
            // arrives.
            loadHotWords();
        } else {
            // 青少年模式：隐藏搜索框和热词
            binding.layoutSearch.setVisibility(View.GONE);
            binding.ivAddMenu.setVisibility(View.GONE);
            binding.tvChannel.setVisibility(View.GONE);
            // In teens mode no hints are kept, and no hot words load for the scroller.
            if (searchHintList != null) {
                searchHintList.clear();
                searchHintList = null;
            }
        }

        // 设置热词点击事件
        binding.tvHotWords.setOnItemClickListener(position -> onHotWordClick(position));

        // In touch mode only a view that is focusable in touch mode can take focus, so both flags
        // are set before requestFocus.
        binding.layoutSearch.setFocusable(true);
        binding.layoutSearch.setFocusableInTouchMode(true);
        binding.layoutSearch.requestFocus();

        // 搜索框点击事件 - 跳转到搜索页面
        binding.layoutSearch.setOnClickListener(view -> onSearchClick(view));

        // 添加频道按钮点击事件 - 跳转到频道管理页面
        binding.ivAddMenu.setOnClickListener(view -> onAddChannelClick(owner, view));

        // 频道标题点击事件 - 跳转到频道管理页面
        binding.tvChannel.setOnClickListener(view -> onChannelTitleClick(owner, view));

        // 初始化标签
        initTabs();

        // 页面切换监听 - 当用户切换标签页时触发
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll callbacks do nothing; only onPageSelected acts.
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // ViewPager calls this when the selected item changes, including through
            // setCurrentItem in updateCategorySelection.
            @Override
            public void onPageSelected(int position) {
                // The tab is tracked and its category id stored only when the position exists in the visible list.
                if (visibleCatList != null && position < visibleCatList.size()) {
                    // 统计用户点击标签页事件
                    UmengPointClick.INSTANCE.clickHomeTab(activity, String.valueOf(visibleCatList.get(position).getId()), visibleCatList.get(position).getName());
                    // The chosen category id is stored in shared info, where other screens can
                    // read the current tab.
                    SharedBaseInfo.Companion.getInstance().setCatId(visibleCatList.get(position).getId());
                }
                // The index is recorded and ConstHelper is told of the change even when the
                // position is outside visibleCatList.
                currentPageIndex = position;

                ConstHelper.INSTANCE.onHomeTabChanged();
            }
        });

        // 设置悬浮窗权限提示
        setupPermissionTip(binding);

        // Kept in a field because onEventTeensModeChange and the close button both change its
        // visibility after construction.
        teensTipLayout = binding.layoutTeensTip;

        // The way into teens mode shows while the server's switch allows teens mode.
        binding.tvTeensMode.setVisibility(SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() == 1 ? View.VISIBLE : View.GONE);
        // 设置青少年模式切换按钮点击事件
        binding.tvTeensMode.setOnClickListener(view -> onTeensModeClick(view));

        // 设置青少年模式提示关闭按钮点击事件
        binding.ivTeensTipClose.setOnClickListener(view -> onTeensTipCloseClick(view));
    }

    /**
     * 热词点击事件处理
     * 功能说明：
     * 1. 暂停当前视频播放
     * 2. 跳转到搜索页面
     * 
     * @param position 热词在列表中的位置
     */
    private void onHotWordClick(int position) {
        // 暂停视频播放
        VideoPlayerHelper.INSTANCE.pauseVideo();
        
        // 启动搜索页面
        activity.startActivity(new Intent(activity, VideoSearchActivity.class));
    }

    /**
     * 搜索点击事件处理
     * 功能说明：
     * 1. 暂停当前视频播放
     * 2. 跳转到搜索页面
     * 3. 埋点统计点击事件
     * 
     * @param view 点击的搜索框视图
     */
    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        // 暂停视频播放
        VideoPlayerHelper.INSTANCE.pauseVideo();
        
        // 启动搜索页面
        activity.startActivity(new Intent(activity, VideoSearchActivity.class));
        
        // 记录点击事件用于数据分析
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 添加频道按钮点击事件处理
     * 功能说明：
     * 1. 获取当前选中的分类名称
     * 2. 跳转到频道管理页面
     * 3. 支持返回结果回调
     * 
     * @param owner 所在的Fragment，用于启动频道管理页面
     * @param view 点击的视图
     */
    @SensorsDataInstrumented
    private void onAddChannelClick(LifecycleOwner owner, View view) {
        // Until categories load, the click is only tracked and the channel screen does not open.
        if (allCatList == null || allCatList.isEmpty()) {
            // 如果分类列表为空，直接返回
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        // visibleCatList holds exactly the pages given to the adapter, so the pager index maps
        // straight to a category. The name is kept so that updateCategorySelection called with an
        // empty name can reselect the same category by name once the channel list changes.
        int currentItem = binding.viewPager.getCurrentItem();
        currentCatName = visibleCatList.get(currentItem).getName();
        
        // 启动频道管理页面，支持返回结果
        ((Fragment) owner).startActivityForResult(
                new Intent(fragment.getActivity(), ChannelActivity.class), 
                ChannelActivity.REQUEST_CODE
        );
        
        // 记录点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 频道标题点击事件处理
     * 功能说明：
     * 1. 获取当前选中的分类名称
     * 2. 跳转到频道管理页面
     * 3. 支持返回结果回调
     * 
     * @param owner 所在的Fragment，用于启动频道管理页面
     * @param view 点击的视图
     */
    @SensorsDataInstrumented
    private void onChannelTitleClick(LifecycleOwner owner, View view) {
        // Same flow as onAddChannelClick: it does nothing without loaded categories, and otherwise
        // records the current tab name and opens ChannelActivity for a result.
        if (allCatList == null || allCatList.isEmpty()) {
            // 如果分类列表为空，直接返回
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        
        int currentItem = binding.viewPager.getCurrentItem();
        currentCatName = visibleCatList.get(currentItem).getName();
        
        // 启动频道管理页面，支持返回结果
        ((Fragment) owner).startActivityForResult(
                new Intent(fragment.getActivity(), ChannelActivity.class), 
                ChannelActivity.REQUEST_CODE
        );
        
        // 记录点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 青少年模式切换按钮点击事件处理
     * 功能说明：跳转到青少年模式切换页面
     * 
     * @param view 点击的视图
     */
    @SensorsDataInstrumented
    private void onTeensModeClick(View view) {
        // 启动青少年模式切换页面
        TeensModelSwitchActivity.Companion.start(activity);
        
        // 记录点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 青少年模式提示关闭按钮点击事件处理
     * 功能说明：隐藏青少年模式提示区域
     * 
     * @param view 点击的视图
     */
    @SensorsDataInstrumented
    private void onTeensTipCloseClick(View view) {
        // 隐藏青少年模式提示
        teensTipLayout.setVisibility(View.GONE);
        
        // 记录点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 加载热词数据
     * 功能说明：从服务器获取热搜词列表
     */
    private void loadHotWords() {
        // 调用接口获取热搜词
        RDClient.getService(CommonService.class).findHotWordInfo()
                .enqueue(new RequestCallBack<HttpResult<HotWatchWordInfoList>>() {
                    @Override
                    public void onSuccess(Call<HttpResult<HotWatchWordInfoList>> call, Response<HttpResult<HotWatchWordInfoList>> response) {
                        // Words are used only when there is a body and the HTTP code is 200. The
                        // list is read from the data's content list.
                        if (response.body() != null && response.code() == 200) {
                            hotWordList = response.body().getData().getContentList();
                            // A null or empty list leaves the scroller untouched. onResume and
                            // onPause test hotWordList the same way, so they never start or stop
                            // an idle scroller.
                            if (hotWordList != null && hotWordList.size() != 0) {
                                showHotWords(hotWordList);
                            }
                        }
                    }
                });
    }

    /**
     * 显示热词数据
     * 功能说明：在热词滚动视图中显示热搜词列表
     * 
     * @param hotWords 热词列表
     */
    private void showHotWords(List<String> hotWords) {
        // Each word shows at text size 14 for 3000 ms, and the change to the next word animates
        // over 500 ms.
        binding.tvHotWords.setTextList(hotWords);
        binding.tvHotWords.setText(14.0F, 0, ContextCompat.getColor(activity, R.color.color_666666));
        binding.tvHotWords.setTextStillTime(3000L);
        binding.tvHotWords.setAnimTime(500L);
        binding.tvHotWords.startAutoScroll();
    }

    /**
     * 悬浮窗权限是否待检查标志
     */
    private boolean overlayPermissionPending;

    /**
     * 设置悬浮窗权限提示
     * 功能说明：根据锁屏显示权限和上次提示时间决定是否显示权限提示
     * 
     * @param binding 首页视图绑定对象
     */
    private void setupPermissionTip(FragHomeBinding binding) {
        // 如果已有锁屏显示权限，则不显示权限提示
        if (hasLockedShowPermission()) {
            // With the lock-screen display permission granted, the tip never shows and no click
            // listeners are attached.
            binding.layoutPermissionTip.setVisibility(View.GONE);
            return;
        }
        
        // 检查是否需要显示权限提示
        if (DateUtilsKt.isOverDays(SharedBaseInfo.Companion.getInstance().getDisplayOverPermissionCheckTime(), 3) && !AndroidUtils.isOverlayRestricted()) {
            // The tip shows only when isOverDays reports the stored check time past the 3-day
            // limit and the overlay is not restricted. Closing or answering the dialog stores the
            // current time, which restarts that wait.
            binding.layoutPermissionTip.setVisibility(View.VISIBLE);
            
            // 设置开启权限按钮点击事件
            binding.tvPermissionOpen.setOnClickListener(view -> onPermissionTipOpenClick(binding, view));
            
            // 设置关闭按钮点击事件
            binding.ivPermissionClose.setOnClickListener(view -> onPermissionTipCloseClick(binding, view));
        } else {
            // When hidden here, the buttons get no listeners; they are only wired on the visible
            // path.
            binding.layoutPermissionTip.setVisibility(View.GONE);
        }
    }

    /**
     * 悬浮窗权限开启按钮点击事件处理
     * 功能说明：显示权限申请对话框
     * 
     * @param binding 首页视图绑定对象
     * @param view 点击的视图
     */
    @SensorsDataInstrumented
    private void onPermissionTipOpenClick(FragHomeBinding binding, View view) {
        // 显示权限提示对话框
        PermissionDialog dialog = PermissionDialog.Companion.newInstance();
        // The listener is attached right after show. Both choices hide the tip and store the
        // current time as the new check time.
        dialog.show(activity.getSupportFragmentManager(), "permission_dialog");
        dialog.setOnItemClickListener(new PermissionDialog.OnItemClickListener() {
            @Override
            public void onConfirm() {
                // 隐藏权限提示
                binding.layoutPermissionTip.setVisibility(View.GONE);
                // 更新权限检查时间
                SharedBaseInfo.Companion.getInstance().setDisplayOverPermissionCheckTime(System.currentTimeMillis());
                // If opening the settings page throws, a toast explains it and the pending flag
                // stays false, so onResume reports nothing.
                try {
                    // 尝试打开系统权限设置页面
                    PermissionUtils.INSTANCE.openOverlaySettings(activity);
                    // Marks that the user left for settings, so the next onResume reports whether
                    // the permission is now granted.
                    overlayPermissionPending = true;
                } catch (Exception e) {
                    // 显示错误提示
                    ToastUtil.show(activity.getString(R.string.display_over_check_tip));
                }
            }

            // Declining is recorded for analytics with a false result.
            @Override
            public void onCancel() {
                // 隐藏权限提示
                binding.layoutPermissionTip.setVisibility(View.GONE);
                // 更新权限检查时间
                SharedBaseInfo.Companion.getInstance().setDisplayOverPermissionCheckTime(System.currentTimeMillis());
                // 记录拒绝事件
                UmengPointClick.INSTANCE.clickPermissionTip(activity, "残忍拒绝", false);
            }
        });
        
        // 记录点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 悬浮窗权限关闭按钮点击事件处理
     * 功能说明：隐藏权限提示
     * 
     * @param binding 首页视图绑定对象
     * @param view 点击的视图
     */
    @SensorsDataInstrumented
    private void onPermissionTipCloseClick(FragHomeBinding binding, View view) {
        // 隐藏权限提示
        binding.layoutPermissionTip.setVisibility(View.GONE);
        // 更新权限检查时间
        SharedBaseInfo.Companion.getInstance().setDisplayOverPermissionCheckTime(System.currentTimeMillis());
        // 记录关闭事件
        UmengPointClick.INSTANCE.clickPermissionTip(activity, "关闭提示框", false);
        
        // 记录点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** 青少年模式提示视图 */
    private ConstraintLayout teensTipLayout;

    /**
     * 青少年模式改变事件处理
     * 功能说明：
     * 1. 处理EventBus事件
     * 2. 根据青少年模式开关状态显示/隐藏提示
     * 
     * @param event 青少年模式改变事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTeensModeChange(EventTeensModeChange event) {
        // The tip shows only when both the server and local switches equal 1; every other
        // combination hides it.
        if (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() == 1) {
            if (SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() == 1) {
                // 青少年模式开启，显示提示
                teensTipLayout.setVisibility(View.VISIBLE);
            } else {
                // 普通模式，隐藏提示
                teensTipLayout.setVisibility(View.GONE);
            }
        } else {
            // 普通模式，隐藏提示
            teensTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pairs with the registration in the constructor so EventBus stops delivering events to this
     * controller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the category load and, under the same normal-mode test as the constructor, the top
     * ad. It is called from the constructor.
     */
    public void initTabs() {
        loadCategories();
        if (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() == 0
                || SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() == 0) {
            loadTopAd(binding.layoutTopAd);
        }
    }

    /**
     * Shortcut that always rereads the saved channel list before selecting by name.
     */
    public void selectCategory(String catName) {
        updateCategorySelection(catName, true);
    }

    /**
     * An empty name keeps the previous currentCatName. When isRefresh is true, tabs are rebuilt
     * from the saved channel JSON alone, with no server merge.
     */
    public void updateCategorySelection(String catName, boolean isRefresh) {
        if (!TextUtils.isEmpty(catName)) {
            currentCatName = catName;
        }
        if (isRefresh) {
            String userChannel = SharedBaseInfo.Companion.getInstance().getUserChannel();

            Type listType = new com.google.gson.reflect.TypeToken<List<VideoCatBean>>() {
            }.getType();
            // If filtering leaves nothing, the unfiltered list is kept, so disabling every
            // category still shows tabs.
            allCatList = new Gson().fromJson(userChannel, listType);
            List<VideoCatBean> enabledCatList = filterDisabledCategories(allCatList);
            if (enabledCatList.size() > 0) {
                allCatList = enabledCatList;
            }
            setupCategoryTabs(allCatList);
        }
        // The loop does not stop at a match, so the last matching name wins, and no match selects
        // index 0. For example, with visible [推荐, A, B], "B" gives 2 and "X" gives 0.
        int selectIndex = 0;
        for (int i = 0; i < visibleCatList.size(); i++) {
            if (TextUtils.equals(currentCatName, visibleCatList.get(i).getName())) {
                selectIndex = i;
            }
        }
        binding.viewPager.setCurrentItem(selectIndex);
    }

    /**
     * Returns a new list and leaves the source unchanged. A null or empty source gives an empty
     * list, never null. Each category is kept unless ConstHelper reports it disabled by name and
     * id.
     */
    private List<VideoCatBean> filterDisabledCategories(List<VideoCatBean> sourceList) {
        List<VideoCatBean> terms = new ArrayList<>();
        if (sourceList != null && sourceList.size() > 0) {
            for (int i = 0; i < sourceList.size(); i++) {
                String name = sourceList.get(i).getName();
                int catId = sourceList.get(i).getId();
                boolean isDisable = ConstHelper.INSTANCE.isCategoryDisabled(activity, name, catId);
                if (!isDisable) {
                    terms.add(sourceList.get(i));
                }
            }
        }
        return terms;
    }

    /**
     * Only categories whose state is "1" get a tab. Each page is created with its index in the
     * full terms list, not the visible one. For example, terms [A(1), B(2), C(1)] give tabs A and
     * C, with pages at indices 0 and 2.
     */
    private void setupCategoryTabs(List<VideoCatBean> terms) {
        List<VideoCatBean> cats = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < terms.size(); i++) {
            VideoCatBean catTerm = terms.get(i);
            if ("1".equals(catTerm.getState())) {
                cats.add(catTerm);
                fragments.add(FragHomeVideo.newInstance(catTerm, i));
            }
        }
        // visibleCatList is replaced even when no category qualifies; in that case the adapter and
        // tab layout are left as they were.
        visibleCatList = cats;
        if (fragment != null && fragments.size() > 0) {
            tabCatList = cats;
            // Child fragment manager is used because the pages are nested inside the home
            // fragment.
            VideoTabFragmentAdapter adapter = new VideoTabFragmentAdapter(fragment.getChildFragmentManager(), fragments, tabCatList);
            binding.viewPager.setAdapter(adapter);
            // Colors are set before linking the TabLayout to the pager. The linking builds tabs
            // from the adapter set just above.
            updateTabColors();
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        }
    }

    private void updateTabColors() {
        if (!ConstHelper.INSTANCE.isDarkMode()) {
            // Unselected tabs stay 666666 in both themes; selected tabs use the theme color in
            // light mode and white in dark mode.
            binding.tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.color_666666), ContextCompat.getColor(activity, R.color.color_theme));
        } else {
            binding.tabLayout.setTabTextColors(ContextCompat.getColor(activity, R.color.color_666666), ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * The saved-list path is taken once: the splash must have loaded channels, the channel list
     * must be unchanged, and teens mode must not be fully on. Otherwise the server is asked.
     */
    public void loadCategories() {
        if (SharedBaseInfo.Companion.getInstance().getHasLoadChannelFromSplash() && !MyApplication.getInstance().isChannelChanged()
                && (SharedBaseInfo.Companion.getInstance().getNetTeensModelSwitch() != 1 || SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch() != 1)) {
            // Clearing the flag makes every later call, including retries, go to the server.
            SharedBaseInfo.Companion.getInstance().setHasLoadChannelFromSplash(false);
            String userChannel = SharedBaseInfo.Companion.getInstance().getUserChannel();
            if (!TextUtil.isEmpty(userChannel)) {
                Type listType = new com.google.gson.reflect.TypeToken<List<VideoCatBean>>() {
                }.getType();
                allCatList = new Gson().fromJson(userChannel, listType);
                // An empty exclude string means the merge only reconciles the saved list with the
                // recommend cache and removes nothing by id.
                allCatList = mergeCategories(allCatList, "");
                List<VideoCatBean> enabledCatList = filterDisabledCategories(allCatList);
                if (enabledCatList.size() > 0) {
                    allCatList = enabledCatList;
                }
                setupCategoryTabs(allCatList);
            } else {
                // The flag is already false here, so this call takes the server branch instead of
                // recursing again.
                loadCategories();
            }
        } else {
            // The request passes the market id, version name and local teens switch. The load
            // state controller given to the callback is the one whose retry calls loadCategories.
            RDClient.getService(CommonService.class).getFirstVideosCatListV8(AndroidUtils.getMarketId(activity), DeviceUtil.getVersionName(activity), SharedBaseInfo.Companion.getInstance().getLocalTeensModelSwitch())
                    .enqueue(new RequestCallBack<HttpResult<VideoCatV8Bean>>(getLoadStateController()) {

                        @Override
                        public void onSuccess(Call<HttpResult<VideoCatV8Bean>> call, Response<HttpResult<VideoCatV8Bean>> response) {
                            if (response.body() != null) {
                                VideoCatV8Bean videoCatV8Bean = response.body().getData();
                                String excludeCatIds = videoCatV8Bean.getExcludeCatIds();
                                allCatList = videoCatV8Bean.getFirstVideosCatList();
                                // A "推荐" category with id 0 and state "1" is put at the front of
                                // the server list before any filtering or merging.
                                allCatList.add(0, new VideoCatBean(0, "推荐", "1"));
                                // First load, with no saved channels: categories with state "2"
                                // and those whose id is in excludeCatIds are dropped, and the rest
                                // becomes the saved channel list. For example, "3,7" removes ids 3
                                // and 7.
                                if (TextUtil.isEmpty(SharedBaseInfo.Companion.getInstance().getUserChannel()))//本地未保存频道
                                {
                                    List<VideoCatBean> hideList = new ArrayList<>();
                                    for (VideoCatBean bean : allCatList) {
                                        if ("2".equals(bean.getState())) {
                                            hideList.add(bean);
                                        }
                                    }

                                    if (!TextUtils.isEmpty(excludeCatIds)) {
                                        List<String> excludedIds = Arrays.asList(excludeCatIds.split(","));
                                        for (VideoCatBean bean : allCatList) {
                                            // Ids are compared as decimal strings, so the
                                            // comma-separated ids must match the formatted id
                                            // exactly, with no spaces.
                                            if (excludedIds.contains(String.format(Locale.getDefault(), "%d", bean.getId()))) {
                                                hideList.add(bean);
                                            }
                                        }
                                    }
                                    allCatList.removeAll(hideList);
                                    SharedBaseInfo.Companion.getInstance().setUserChannel(new Gson().toJson(allCatList));
                                } else {
                                    // With a saved list present, the server list is merged into
                                    // it, so the user's order is kept.
                                    allCatList = mergeCategories(allCatList, excludeCatIds);
                                }
                                List<VideoCatBean> enabledCatList = filterDisabledCategories(allCatList);
                                if (enabledCatList.size() > 0) {
                                    allCatList = enabledCatList;
                                }
                                setupCategoryTabs(allCatList);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResult<VideoCatV8Bean>> call, Throwable t) {
                            super.onFailure(call, t);
                            // The toast asks the user to retry; the retry click reloads
                            // categories.
                            ToastsKt.toast(activity, "获取数据失败,请点击重试");
                        }
                    });
        }
    }

    /**
     * Server categories already in the recommend cache or the saved list are dropped from
     * newTerms, which mutates the caller's list. Those the server marks "2" are removed from the
     * cache or the saved list. Remaining new ones are appended, excluded ids are removed, and the
     * result is saved and returned. For example, saved [0, 5] with server [0, 5(state 2), 9] gives
     * [0, 9].
     */
    private List<VideoCatBean> mergeCategories(List<VideoCatBean> newTerms, String excludeCatIds) {
        String userChannel = SharedBaseInfo.Companion.getInstance().getUserChannel();
        String cacheCatString = SharedBaseInfo.Companion.getInstance().getRencommendChannel();
        Type listType = new com.google.gson.reflect.TypeToken<List<VideoCatBean>>() {
        }.getType();
        // The saved user channel list, parsed fresh each call; entries the server still returns
        // keep their saved position and fields.
        List<VideoCatBean> localTerms = new Gson().fromJson(userChannel, listType);
        List<VideoCatBean> duplicateList = new ArrayList<>();
        List<VideoCatBean> hideList = new ArrayList<>();
        if (!TextUtil.isEmpty(cacheCatString)) {
            List<VideoCatBean> cacheCats = new Gson().fromJson(cacheCatString, listType);
            for (int i = 0; i < newTerms.size(); i++) {
                VideoCatBean newCat = newTerms.get(i);
                for (int j = 0; j < cacheCats.size(); j++) {
                    VideoCatBean cacheCat = cacheCats.get(j);
                    if (newCat.getId() == cacheCat.getId()) {
                        if ("2".equals(newCat.getState())) {
                            hideList.add(cacheCat);
                        }
                        duplicateList.add(newCat);
                    }

                }
            }
            // Categories found in the recommend cache are neither appended to the user list nor
            // left in newTerms. The trimmed cache is written back.
            newTerms.removeAll(duplicateList);
            cacheCats.removeAll(hideList);
            SharedBaseInfo.Companion.getInstance().setRencommendChannel(new Gson().toJson(cacheCats));
        }

        // The two work lists are reused for the pass against the saved user list.
        duplicateList.clear();
        hideList.clear();
        for (int i = 0; i < newTerms.size(); i++) {
            VideoCatBean newCat = newTerms.get(i);
            for (int j = 0; j < localTerms.size(); j++) {
                VideoCatBean localCat = localTerms.get(j);
                if (newCat.getId() == localCat.getId()) {
                    if ("2".equals(newCat.getState())) {
                        hideList.add(localCat);
                    }
                    duplicateList.add(newCat);
                }

            }
        }
        newTerms.removeAll(duplicateList);
        localTerms.removeAll(hideList);
        if (!newTerms.isEmpty()) {
            // Only ids new to both the cache and the saved list reach this point, and they are
            // added after the user's existing channels.
            localTerms.addAll(newTerms);
        }

        // Exclusion runs on the merged list, so it also removes ids that were already saved.
        if (!TextUtils.isEmpty(excludeCatIds)) {
            List<VideoCatBean> excludedCats = new ArrayList<>();
            List<String> excludedIds = Arrays.asList(excludeCatIds.split(","));
            for (VideoCatBean bean : localTerms) {
                if (excludedIds.contains(String.format(Locale.getDefault(), "%d", bean.getId()))) {
                    excludedCats.add(bean);
                }
            }
            localTerms.removeAll(excludedCats);
        }
        // Saving the merged list makes it the input of the next saved-list load and of
        // updateCategorySelection.
        SharedBaseInfo.Companion.getInstance().setUserChannel(new Gson().toJson(localTerms));
        return localTerms;
    }

    /**
     * Every returned item is reported as exposed, but only the first is used. Only the
     * "98_creativity" type is drawn, into adParentLayout through AdSelfHelper.
     */
    public void loadTopAd(ViewGroup adParentLayout) {
        RDClient.getService(CommonService.class).advertList(ADName.INSTANCE.getHomeTop(), "2", AndroidUtils.getMarketId(activity), AndroidUtils.getVersionCode(activity, true))
                .enqueue(new RequestCallBack<HttpResult<List<ADRec25>>>() {

                    @Override
                    public void onSuccess(Call<HttpResult<List<ADRec25>>> call, Response<HttpResult<List<ADRec25>>> response) {
                        if (response.body() != null) {
                            List<ADRec25> list = response.body().getData();
                            if (list != null && list.size() > 0) {
                                BuryingPoint.INSTANCE.reportAdExposures(list);
                                ADRec25 itemRec = list.get(0);
                                if (itemRec != null) {
                                    if (ConstHelper.INSTANCE.isShowHomeAd()) {
                                        // The ad layout becomes visible only while ConstHelper
                                        // still allows the home ad. The close button clears that
                                        // flag, so a later loadTopAd will not show it again.
                                        binding.layoutAd.setVisibility(View.VISIBLE);
                                    }
                                    binding.ivAdClose.setOnClickListener(view -> onAdCloseClick(view));
                                    if ("98_creativity".equals(itemRec.getAdType())) {//自渲染广告
                                        AdSelfHelper.INSTANCE.showSelfAd(activity, itemRec, adParentLayout, null, null, new AdAllListener() {
                                            @Override
                                            public void onAdClosed() {
                                                // When the drawn ad closes, Jzvd resumes the player
                                                // it had paused, and the close is recorded with the
                                                // ad id.
                                                Jzvd.goOnPlayOnPause();
                                                UmengPointClick.INSTANCE.clickHomeTopAd(activity, String.valueOf(itemRec.getId()));
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @SensorsDataInstrumented
                    private void onAdCloseClick(View view) {
                        binding.layoutAd.setVisibility(View.GONE);
                        ConstHelper.INSTANCE.setShowHomeAd(false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
    }

    @Override
    protected @NonNull
    LoadStateController createLoadStateController() {
        // The retry click reloads categories. Whether data exists depends on allCatList being
        // non-empty, and the loading state is never requested.
        return new LoadStateController(new LoadStateContract.DataProvider() {
            @Override
            public View.OnClickListener getRetryClickListener() {
                return view -> onRetryClick(view);
            }

            @SensorsDataInstrumented
            private void onRetryClick(View view) {
                loadCategories();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public boolean hasData() {
                // True once any category list is held, whether from the saved list or the server.
                return allCatList != null && allCatList.size() > 0;
            }

            @Override
            public Boolean needShowLoading() {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        // The permission result is reported at most once per visit to settings, because the flag
        // is cleared before reporting.
        super.onResume();
        if (overlayPermissionPending) {
            overlayPermissionPending = false;
            UmengPointClick.INSTANCE.clickPermissionTip(activity, "开启权限", hasLockedShowPermission());
        }

        // Scrolling restarts only when words were loaded; the constructor path with no words never
        // starts it.
        if (binding.tvHotWords != null && hotWordList != null && hotWordList.size() != 0) {
            binding.tvHotWords.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling stops while paused under the same test that starts it in onResume.
        if (binding.tvHotWords != null && hotWordList != null && hotWordList.size() != 0) {
            binding.tvHotWords.stopAutoScroll();
        }
    }

    /**
     * Static so it can be called without an instance. Any exception from the check counts as no
     * permission.
     */
    public static boolean hasLockedShowPermission() {
        boolean hasPermission = false;
        try {
            hasPermission = PermissionCheck.check(PermissionName.LOCKED_SHOW);
        } catch (Exception ignore) {
        }
        return hasPermission;
    }

    /**
     * The header changes only when the stored preference and ConstHelper's mode differ, so
     * repeated calls with no change do nothing. Both directions post EventOpenDark and recolor the
     * header and tabs; tracking runs only when switching to dark.
     */
    public void refreshDarkTheme() {
        boolean isDark = ConstHelper.INSTANCE.isDarkMode();
        boolean shouldDark = SharedBaseInfo.Companion.getInstance().getOpenDark();
        if (!shouldDark && isDark) {
            ConstHelper.INSTANCE.setDarkMode(false);
            StatusBarUtil.setLightMode(activity);
            EventBus.getDefault().post(new EventOpenDark());
            binding.layoutHeader.setBackgroundResource(R.color.white);
            binding.ivSearch.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_home_search));
            binding.ivAddMenu.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_add_menu));
            binding.tvChannel.setTextColor(ContextCompat.getColor(activity, R.color.black));
            binding.layoutSearch.setBackgroundResource(R.drawable.bg_home_search);
            updateTabColors();
        }

        if (!isDark && shouldDark) {
            ConstHelper.INSTANCE.setDarkMode(true);
            StatusBarUtil.setDarkMode(activity);
            EventBus.getDefault().post(new EventOpenDark());
            binding.layoutHeader.setBackgroundResource(R.color.dark_theme_bg);
            binding.ivSearch.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_home_search_dark));
            binding.ivAddMenu.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_add_menu_dark));
            binding.tvChannel.setTextColor(ContextCompat.getColor(activity, R.color.color_646464));
            binding.layoutSearch.setBackgroundResource(R.drawable.bg_home_search_dark);
            updateTabColors();
            SensorsUtils.INSTANCE.trackDarkMode();
        }
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. Because
     * refreshDarkTheme changes views, the event must be posted from the main thread.
     */
    @Subscribe
    public void onEventSlideDark(EventSlideDark event) {
        refreshDarkTheme();
    }
}
