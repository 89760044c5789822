/*
 * Concrete binding for itemview_hq. Its public constructor asks mapBindings to collect seven slots
 * from the root, and its private constructor casts them into the six ItemviewHqBinding fields,
 * keeping slot 0 as the root. mDirtyFlags, guarded by this object's lock, records whether a rebind
 * is pending: invalidateAll sets one bit, hasPendingBindings tests it and executeBindings clears
 * it.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

public class ItemviewHqBindingImpl extends ItemviewHqBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, and these six ids take slots 1 to 6 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.RelativeLayout02, 1);
        sViewsWithIds.put(R.id.txt_hqlist, 2);
        sViewsWithIds.put(R.id.txt_line, 3);
        sViewsWithIds.put(R.id.img_hq_icon, 4);
        sViewsWithIds.put(R.id.img_hq_icon2, 5);
        sViewsWithIds.put(R.id.txt_detail, 6);
    }
    /**
     * The layout's root RelativeLayout. It is a separate view from the RelativeLayout02 field,
     * which comes from slot 1.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemviewHqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemviewHqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. For example, the first argument,
        // RelativeLayout02, is slot 1, and txtDetail is slot 6.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.emoji.widget.EmojiTextView) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on the root for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with one dirty bit and a rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so a single bit is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the lock that guards every write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Clearing the flag is all a rebind does here, since no values are bound.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
