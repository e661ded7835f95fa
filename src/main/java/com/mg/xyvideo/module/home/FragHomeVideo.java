/*
 * Shows one home category's video feed in a pull-to-refresh list. The first view or a pull
 * replaces the rows, and reaching the list end appends the next page. newInstance puts the
 * category and its tab index into the arguments. onViewCreated reads them back, wires the
 * adapter's load-more, share and tap callbacks, and starts the first load. loadVideos picks one of
 * four requests from the teen-mode switches and whether the category id is 0. The shared callback
 * then replaces, appends or ends the list, and resets the refresh and load-more indicators on
 * failure.
 */
package com.mg.xyvideo.module.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.erongdu.wireless.network.entity.HttpResult;
import com.mg.global.ADName;
import com.mg.global.SharedBaseInfo;
import com.mg.xyvideo.R;
import com.mg.xyvideo.module.home.adapter.VideoListAdapter;
import com.mg.xyvideo.module.home.data.FirstVideosListBean;
import com.mg.xyvideo.module.home.data.VideoBean;
import com.mg.xyvideo.module.home.data.VideoCatBean;
import com.mg.xyvideo.module.home.viewModel.HomeVideoModel;
import com.mg.xyvideo.module.login.UserInfoStore;
import com.mg.xyvideo.module.share.UmengShare;
import com.mg.xyvideo.network.RequestCallBack;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One home channel's page, for the channel and its index among the home channels: its videos from
 * the server, pulled down for a fresh page and scrolled to the end for the next one.
 */
public class FragHomeVideo extends Fragment {
    private static final String KEY_CAT = "cat";
    private static final String KEY_INDEX = "index";

    private final HomeVideoModel model = new HomeVideoModel();
    private VideoCatBean videoCatBean;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private VideoListAdapter adapter;

    /**
     * Category and index travel in the arguments Bundle rather than in fields, because the
     * framework restores arguments when it recreates the fragment. That is why the category is put
     * as a Serializable.
     */
    public static Fragment newInstance(VideoCatBean cat, int index) {
        FragHomeVideo fragment = new FragHomeVideo();
        Bundle args = new Bundle();
        args.putSerializable(KEY_CAT, cat);
        args.putInt(KEY_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home_video, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // loadVideos reads videoCatBean, so it has to be set before the load that ends this
        // method.
        videoCatBean = (VideoCatBean) requireArguments().getSerializable(KEY_CAT);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A row keeps its holder, and so its player, when its video changes.
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with an empty list, which only fills through setNewData and addData
        // in loadVideos.
        adapter = new VideoListAdapter(requireActivity(), getViewLifecycleOwner(), new ArrayList<>(),
                requireArguments().getInt(KEY_INDEX), videoCatBean);
        adapter.bindToRecyclerView(recyclerView);
        // Reaching the list end asks for a page to append, while the pull listener below asks for
        // one that replaces the list.
        adapter.setOnLoadMoreListener(() -> loadVideos(false), recyclerView);
        refreshLayout.setOnRefreshListener(layout -> loadVideos(true));
        // A null shareInfo shares nothing.
        adapter.setShareWechatListener((shareInfo, videoBean, source) -> {
            if (shareInfo != null) {
                UmengShare.shareToWeixin(requireActivity(), shareInfo.getShareTitle(),
                        shareInfo.getShareContent(), shareInfo.getImgUrl(), shareInfo.getShareUrl());
            }
        });
        // A tapped player's row scrolls to the top of the list.
        adapter.setItemClickListener(player -> {
            // findContainingItemView gives null when the view is not inside this list, and then
            // nothing scrolls.
            View row = recyclerView.findContainingItemView(player);
            // Scrolling by the row's top offset puts that edge at the list top. For example, a top
            // of 340 px scrolls down 340, and a row sticking out 50 px above (top -50) scrolls
            // back 50.
            if (row != null) recyclerView.smoothScrollBy(0, row.getTop());
        });
        // The first load counts as a refresh, so it fills the empty list with setNewData and sends
        // no last category id.
        loadVideos(true);
    }

    /** The channel's next page: a refresh replaces the list, a load-more appends to it. */
    private void loadVideos(final boolean refresh) {
        SharedBaseInfo info = SharedBaseInfo.Companion.getInstance();
        // Teen requests are used only when both the server switch and the local switch equal 1.
        // Any other pair, such as 1 and 0, falls to the normal requests.
        boolean teens = info.getNetTeensModelSwitch() == 1 && info.getLocalTeensModelSwitch() == 1;
        // Category id 0 selects the recommended requests, in both teen and normal mode.
        boolean recommend = videoCatBean.getId() == 0;
        Call<HttpResult<FirstVideosListBean>> call;
        if (teens) {
            call = recommend ? model.loadFirstVideoListThreeTeens() : model.loadFirstVideoListTwoTeens(videoCatBean);
        } else if (recommend) {
            List<VideoBean> shown = adapter.getData();
            // For example, on load-more with a last shown row whose catId is 12, this sends "12".
            // A refresh or an empty list sends an empty string instead.
            String lastCatId = refresh || shown.isEmpty() ? "" : String.valueOf(shown.get(shown.size() - 1).getCatId());
            // The user id comes from UserInfoStore and is 0 when nobody is logged in.
            call = model.loadFirstVideoListThree(String.valueOf(videoCatBean.getId()), String.valueOf(UserInfoStore.INSTANCE.getId()),
                    ADName.INSTANCE.getChannel(), "2", "", lastCatId);
        } else {
            call = model.loadFirstVideoListTwo(videoCatBean);
        }
        // The call runs asynchronously. The captured refresh flag tells the answer whether to
        // replace the rows or append to them.
        call.enqueue(new RequestCallBack<HttpResult<FirstVideosListBean>>() {
            @Override
            public void onSuccess(Call<HttpResult<FirstVideosListBean>> call, Response<HttpResult<FirstVideosListBean>> response) {
                List<VideoBean> videos = response.body().getData().getVideos();
                // A missing video list counts as empty: a refresh then clears the rows, and a
                // load-more ends paging.
                if (videos == null) videos = new ArrayList<>();
                if (refresh) {
                    refreshLayout.finishRefresh();
                    adapter.setNewData(videos);
                } else if (videos.isEmpty()) {
                    // An empty next page ends paging. Passing false keeps the adapter's
                    // end-of-list footer shown, whereas GatherActivity passes true to hide it.
                    adapter.loadMoreEnd(false);
                } else {
                    // Rows are appended before loadMoreComplete, so the next end-of-list trigger
                    // comes from the grown list.
                    adapter.addData(videos);
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailed(Call<HttpResult<FirstVideosListBean>> call, Response<HttpResult<FirstVideosListBean>> response) {
                super.onFailed(call, response);
                // Failure resets both the pull indicator and the load-more footer, whichever load
                // was running, so either gesture can start again.
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
            }

            @Override
            public void onFailure(Call<HttpResult<FirstVideosListBean>> call, Throwable t) {
                super.onFailure(call, t);
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
            }
        });
    }
}
