/*
 * Binds a layout whose root arrives as an array of top-level views, and uses the first of them as
 * the binding's root. mapBindings fills a four-slot array. Slots 0 and 1 are the two scroll views,
 * found by their binding tags. Slots 2 and 3 come from the id table. A single dirty flag under the
 * object's lock is the only mutable field: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class SkyviewBindingImpl extends SkyviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skyScrollChild, 2);
        // Slots start at 2 because 0 and 1 are taken by the two scroll views, which are located by
        // tag rather than by id.
        sViewsWithIds.put(R.id.missileContainerView, 3);
    }

    public SkyviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SkyviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root; the parent receives slot 3 as container, 1 as
        // missile scroller, 0 as sky scroller and 2 as sky child.
        super(bindingComponent, root[0], 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.skyHorizontalScrollView.setTag(null);
        this.missileHorizontalScrollView.setTag(null);
        // Tags every view in the root array so each top-level view maps back to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
