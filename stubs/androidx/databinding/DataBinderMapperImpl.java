// Stand-in for androidx.databinding.DataBinderMapperImpl, the class that the data-binding compiler generates
// into an app: the runtime's way in to the app's own mapper, com.mg.xyvideo.DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

/**
 * This forwards straight to the app's mapper, whereas the generated class extends
 * MergedDataBinderMapper and also consults the libraries' mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private final DataBinderMapper app = new com.mg.xyvideo.DataBinderMapperImpl();

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return app.getDataBinder(bindingComponent, view, layoutId);
    }
}
