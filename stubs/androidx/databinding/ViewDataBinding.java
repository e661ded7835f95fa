// Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime): the base of
// the generated binding classes. It finds their views in the inflated tree and runs their bindings at once.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private LifecycleOwner mLifecycleOwner;

    /**
     * localFieldCount is ignored and nothing is observed, so onFieldChange is never called, unlike
     * the library, which keeps that many observers.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Nothing here looks a binding up from its root view, so the root keeps its tags as they are. */
    protected void setRootTag(View view) {
    }

    /** Runs the bindings now (there is no frame to wait for here). */
    protected void requestRebind() {
        executeBindings();
    }

    /**
     * Unlike the library, there is no guard for calls made while bindings run and there are no
     * rebind callbacks.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Runs the pending bindings of a binding included in another. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /** An included layout's binding; its bindings run with its parent's (executeBindingsOn). */
    protected void setContainedBinding(ViewDataBinding included) {
    }

    /** No binding here observes LiveData, so the owner is only kept. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * The layout's views by slot: slot 0 is the root (tag "layout/..._0"), a view tagged "binding_N" goes to
     * slot N, a view whose id [viewsWithIds] lists goes to that id's slot, and the root of an included layout
     * (tag "layout/<name>_0") gets its own binding in the slot [includes] gives it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        // The root always takes slot 0 here, whereas the library reads the slot from the number
        // after the tag's last underscore.
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            bindings[0] = view;
        } else if (includes != null && tag instanceof String && ((String) tag).startsWith("layout/")) {
            String name = ((String) tag).substring("layout/".length(), ((String) tag).lastIndexOf('_'));
            // Every include list is searched here, whereas the library searches only the list of
            // the slot of the view's parent.
            for (int i = 0; i < includes.layouts.length; i++) {
                for (int j = 0; includes.layouts[i] != null && j < includes.layouts[i].length; j++) {
                    if (includes.layouts[i][j].equals(name)) {
                        bindings[includes.indexes[i][j]] = DataBindingUtil.bind(bindingComponent, view, includes.layoutIds[i][j]);
                        return;
                    }
                }
            }
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            bindings[Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()))] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(bindingComponent, group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The layouts included in a layout, by the slot of the view that holds them: names, slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
