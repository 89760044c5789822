/*
 * Builds the typed view fields of one missile-list item from its inflated tree. The static table
 * gives each of twelve ids a slot from 1 to 12. mapBindings walks the tree into a 13-slot array
 * with the RelativeLayout root at slot 0. The private constructor casts each slot and passes it to
 * the parent constructor in that constructor's parameter order, which differs from slot order. No
 * expressions are evaluated, so one lock-guarded dirty flag is the only mutable field:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class ItemviewMissilelistBindingImpl extends ItemviewMissilelistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes read in the private constructor; changing one
        // without the other hands the parent the wrong view or fails the cast.
        sViewsWithIds.put(R.id.rl_lables, 1);
        sViewsWithIds.put(R.id.txtLabel1, 2);
        sViewsWithIds.put(R.id.txtLabel2, 3);
        sViewsWithIds.put(R.id.imgMissile1, 4);
        sViewsWithIds.put(R.id.imgMissile2, 5);
        sViewsWithIds.put(R.id.ll_cols, 6);
        sViewsWithIds.put(R.id.txtColumn1, 7);
        sViewsWithIds.put(R.id.txtColumn2, 8);
        sViewsWithIds.put(R.id.txtColumn3, 9);
        sViewsWithIds.put(R.id.txtColumn4, 10);
        sViewsWithIds.put(R.id.txtColumn5, 11);
        sViewsWithIds.put(R.id.txtSub, 12);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemviewMissilelistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the largest slot, 12, so that index 0 can hold the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemviewMissilelistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slots 4 and 5 are the
        // images, 6 the LinearLayout, 1 the RelativeLayout, 7 to 11 the five column texts, 2 and 3
        // the labels and 12 the sub text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.emoji.widget.EmojiTextView) bindings[7]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            , (androidx.emoji.widget.EmojiTextView) bindings[9]
            , (androidx.emoji.widget.EmojiTextView) bindings[10]
            , (androidx.emoji.widget.EmojiTextView) bindings[11]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
