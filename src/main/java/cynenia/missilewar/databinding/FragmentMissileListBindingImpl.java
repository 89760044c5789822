/*
 * Binds the missile-list fragment layout to typed view references and carries no data variables.
 * The public constructor asks mapBindings to walk the inflated tree and fill an eight-slot array.
 * The private constructor then casts those slots into the superclass fields, and invalidateAll
 * marks the binding dirty and schedules a rebind. The dirty flag is the only mutable state: it is
 * set under the object's lock and cleared by executeBindings, which has no views to update.
 */
package cynenia.missilewar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import cynenia.missilewar.R;

public class FragmentMissileListBindingImpl extends FragmentMissileListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // seven ids plus the root give the array size of eight passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTopDesc, 1);
        sViewsWithIds.put(R.id.txtTopDesc1, 2);
        sViewsWithIds.put(R.id.txtTopDesc2, 3);
        sViewsWithIds.put(R.id.txtTopDesc3, 4);
        sViewsWithIds.put(R.id.txtTopDesc4, 5);
        sViewsWithIds.put(R.id.txtTopDesc5, 6);
        sViewsWithIds.put(R.id.recycleMissileList, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMissileListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMissileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order: slot 7,
        // the recycler, is passed first, and slot 1 second. Passing 0 local fields means no
        // observable is watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (LinearLayout) bindings[1]
            , (EmojiTextView) bindings[2]
            , (EmojiTextView) bindings[3]
            , (EmojiTextView) bindings[4]
            , (EmojiTextView) bindings[5]
            , (EmojiTextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the marker tag on the root, then setRootTag stores this binding on the root view
        // so a later lookup from that view finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the views are assigned, so the first scheduled pass sees a fully built
        // binding.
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
        // Clearing the flag makes hasPendingBindings report false until the next invalidateAll.
        // Nothing else happens because no expressions are bound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
