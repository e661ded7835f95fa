/*
 * Builds the detail screen binding from a 27-slot view array, with the title layout included at
 * slot 6. Four click wrappers are created with source ids 1 to 4, and each routes its taps to
 * _internalCallbackOnClick. Dirty flags are 0x1 for title binding changes, 0x2 for a new event
 * listener and 0x4 for a full invalidate. executeBindings attaches the four listeners only when
 * 0x4 is set and always ends by running the title binding's pass.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public class ActivityHomeVideoDetailBindingImpl extends ActivityHomeVideoDetailBinding implements com.mg.xyvideo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes;
    static {
        // 27 slots in all; the view at slot 1 (the content layout) includes
        // layout_home_detail_title, whose binding goes to slot 6.
        includedLayouts = new ViewDataBinding.IncludedLayouts(27);
        includedLayouts.setIncludes(1, new String[] {"layout_home_detail_title"}, new int[] {6}, new int[] {R.layout.layout_home_detail_title});
        viewIdIndexes = new android.util.SparseIntArray();
        // Ids here fill slots 7 to 26; slots 0 to 6 are the root, the content layout, the four
        // clickable views and the include, which mapBindings finds without this table.
        viewIdIndexes.put(R.id.layout_player, 7);
        viewIdIndexes.put(R.id.player, 8);
        viewIdIndexes.put(R.id.home_video_detail_scroll_view, 9);
        viewIdIndexes.put(R.id.line, 10);
        viewIdIndexes.put(R.id.video_detail_collection_videos_info_cl, 11);
        viewIdIndexes.put(R.id.home_video_detail_collection_tag_iv, 12);
        viewIdIndexes.put(R.id.home_video_detail_collection_name_tv, 13);
        viewIdIndexes.put(R.id.home_video_detail_collection_num_tv, 14);
        viewIdIndexes.put(R.id.video_detail_collection_videos_rv, 15);
        viewIdIndexes.put(R.id.group_collection, 16);
        viewIdIndexes.put(R.id.view, 17);
        viewIdIndexes.put(R.id.recycle_view, 18);
        viewIdIndexes.put(R.id.home_video_detail_split_view, 19);
        viewIdIndexes.put(R.id.recycle_view_comment, 20);
        viewIdIndexes.put(R.id.layout_bottom_reply, 21);
        viewIdIndexes.put(R.id.fl_content, 22);
        viewIdIndexes.put(R.id.layout_detail_cl, 23);
        viewIdIndexes.put(R.id.img, 24);
        viewIdIndexes.put(R.id.hint, 25);
        viewIdIndexes.put(R.id.btn_retry, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // listeners
    @Nullable
    private final View.OnClickListener rightClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener leftClickListener;

    public ActivityHomeVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both 27 and includedLayouts must cover every index used in the constructor below, up to
        // bindings[26].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, includedLayouts, viewIdIndexes));
    }
    private ActivityHomeVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 gives one observed slot, local id 0, which onFieldChange maps to the
        // title binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[10]
            , (com.mg.xyvideo.views.player.VideoHomePlayer) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.erongdu.wireless.views.NoDoubleClickTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.mg.xyvideo.databinding.LayoutHomeDetailTitleBinding) bindings[6]
            , (android.view.View) bindings[17]
            );
        // Clears the lookup tags on the views that receive click listeners in executeBindings.
        this.tvActionLeft.setTag(null);
        this.ivActionRight.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.tvActionBack.setTag(null);
        this.tvActionSecond.setTag(null);
        setRootTag(root);
        // listeners
        rightClickListener = new com.mg.xyvideo.generated.callback.OnClickListener(this, 3);
        secondClickListener = new com.mg.xyvideo.generated.callback.OnClickListener(this, 2);
        backClickListener = new com.mg.xyvideo.generated.callback.OnClickListener(this, 1);
        leftClickListener = new com.mg.xyvideo.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag that makes executeBindings() attach the click listeners, so only a full
                // invalidate re-attaches them; the title binding is invalidated alongside.
                dirtyFlags = 0x4L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has flags set, or if the included title binding has pending work
        // of its own.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed slot; any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBinding((com.mg.xyvideo.databinding.LayoutHomeDetailTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBinding(com.mg.xyvideo.databinding.LayoutHomeDetailTitleBinding TitleBinding, int fieldId) {
        // Only fieldId 0 sets flag 0x1 and counts as a change; other property ids of the title
        // binding are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 is the event listener, the same id given to notifyPropertyChanged; any
        // other id returns false so the caller knows nothing was set.
        if (11 == variableId) {
            setEventListener((com.mg.xyvideo.module.home.ActivityHomeVideoDetail.EventListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventListener(@Nullable com.mg.xyvideo.module.home.ActivityHomeVideoDetail.EventListener eventListener) {
        this.eventListener = eventListener;
        synchronized(this) {
            // Only 0x2 is set, and executeBindings() does not act on it: the listeners read this.eventListener
            // at click time, so a new listener takes effect without re-attaching.
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 11 changed; the rebind that follows runs
        // executeBindings.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included title binding is tied to the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change made during the pass sets fresh
        // flags and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: construction calls invalidateAll, giving 0x4, and the first pass attaches all
        // four listeners; a later title change gives only 0x1, skips this block and just runs the
        // title pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvActionLeft.setOnClickListener(leftClickListener);
            this.ivActionRight.setOnClickListener(rightClickListener);
            this.tvActionBack.setOnClickListener(backClickListener);
            this.tvActionSecond.setOnClickListener(secondClickListener);
        }
        // execute the included title layout's bindings
         executeBindingsOn(titleBinding);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // eventListener
        com.mg.xyvideo.module.home.ActivityHomeVideoDetail.EventListener eventListener = this.eventListener;
        // eventListener != null
        boolean eventListenerJavaLangObjectNull = false;



        // A tap while no listener is set does nothing, and a sourceId other than 1 to 4 matches no
        // case.
        switch(sourceId) {
            case 1: {
                // eventListener.onPlayClick()
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {



                    // Reached from the back view, which has source id 1.
                    eventListener.onPlayClick();
                }
                break;
            }
            case 2: {
                // eventListener.onLoginThenScroll()
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {



                    // Reached from the second action view, which has source id 2.
                    eventListener.onLoginThenScroll();
                }
                break;
            }
            case 3: {
                // eventListener.onMoreClick()
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {



                    // Reached from the right icon, which has source id 3.
                    eventListener.onMoreClick();
                }
                break;
            }
            case 4: {
                // eventListener.onCommentEditClick()
                eventListenerJavaLangObjectNull = (eventListener) != (null);
                if (eventListenerJavaLangObjectNull) {



                    // Reached from the left action view, which has source id 4.
                    eventListener.onCommentEditClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleBinding
        flag 1 (0x2L): eventListener
        flag 2 (0x4L): null
    flag mapping end*/
}
