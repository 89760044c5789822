/*
 * Creates the info window binding from a single root. A static table gives shield, title, snippet
 * and badge slots 1 through 4, and mapBindings fills a five-slot array. The constructor passes the
 * slots to the parent in field order. Slot 0, the root LinearLayout, doubles as the public
 * parentLayout field, so no private root field is kept. mDirtyFlags tracks pending rebinds under
 * the instance lock.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class CustomInfoWindowBindingImpl extends CustomInfoWindowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // For example, R.id.badge maps to slot 4, and the constructor passes bindings[4] as the
        // first view argument, badge.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shield, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.snippet, 3);
        sViewsWithIds.put(R.id.badge, 4);
    }

    public CustomInfoWindowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root at 0 plus four table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomInfoWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            );
        // The root is reachable only through parentLayout, so its tag is cleared through that
        // field before setRootTag attaches this binding.
        this.parentLayout.setTag(null);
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
        // Resetting to 0 is the whole execution, because no view values are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
