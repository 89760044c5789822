/*
 * Builds the bottom tab binding from an array of root views. A static table maps eight view IDs to
 * slots 1 through 8, and mapBindings fills a nine-slot array with the matching views found under
 * the roots. The private constructor passes those slots to the parent's fields and keeps slot 0 as
 * the RelativeLayout root. mDirtyFlags is the only runtime state; invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class BottomTabviewBindingImpl extends BottomTabviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // The number given to each ID decides its array index. For example, R.id.imgBtnHQTab goes
        // to slot 7, and the constructor passes bindings[7] as the imgBtnHQTab argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBtnAirDropTab, 1);
        sViewsWithIds.put(R.id.imgBtnOnlineTab, 2);
        sViewsWithIds.put(R.id.imgBtnMapTab, 3);
        sViewsWithIds.put(R.id.imgBtnAttacksTab, 4);
        sViewsWithIds.put(R.id.txtAttacksBadge, 5);
        sViewsWithIds.put(R.id.imgBtnProfileTab, 6);
        sViewsWithIds.put(R.id.imgBtnHQTab, 7);
        sViewsWithIds.put(R.id.txtHQBadge, 8);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BottomTabviewBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Nine slots cover the root at index 0 plus the eight table entries.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private BottomTabviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root becomes the binding's root view. setRootTag below receives the whole
        // array.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Slot 0 is the root RelativeLayout. It is not in the ID table, so it is held in a private
        // field and its tag is cleared here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 after construction, or on any later call, makes
                // hasPendingBindings true until executeBindings resets it.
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
