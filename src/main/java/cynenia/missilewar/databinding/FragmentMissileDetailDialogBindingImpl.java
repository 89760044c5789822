/*
 * Fills FragmentMissileDetailDialogBinding with the views of the dialog version of the missile
 * detail layout. mapBindings walks the inflated tree into a 19-slot array using the static id
 * table, and the private constructor casts each slot and hands it to the superclass. The
 * dirty-flag methods handle only invalidation, because the layout binds no variables;
 * executeBindings just marks the binding as clean.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class FragmentMissileDetailDialogBindingImpl extends FragmentMissileDetailDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root FrameLayout, so ids are numbered from 1. Each slot
        // number must match the index read in the private constructor; btnClose, for example,
        // lives in slot 4 and is read from bindings[4].
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.rl_missilename, 2);
        sViewsWithIds.put(R.id.txtMissileName, 3);
        sViewsWithIds.put(R.id.btnClose, 4);
        sViewsWithIds.put(R.id.imgMissile3, 5);
        sViewsWithIds.put(R.id.imgMissile, 6);
        sViewsWithIds.put(R.id.txtMissileDesc, 7);
        sViewsWithIds.put(R.id.txtSelfBlast, 8);
        sViewsWithIds.put(R.id.txtBox12, 9);
        sViewsWithIds.put(R.id.rl_grey, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.txtBox1, 12);
        sViewsWithIds.put(R.id.txtBox2, 13);
        sViewsWithIds.put(R.id.txtBox3, 14);
        sViewsWithIds.put(R.id.txtBox7, 15);
        sViewsWithIds.put(R.id.txtBox8, 16);
        sViewsWithIds.put(R.id.txtBox9, 17);
        sViewsWithIds.put(R.id.btnInfo, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMissileDetailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 19 covers the root plus the 18 entries in the id table; it must grow
        // whenever an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMissileDetailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are listed in the superclass's parameter order, so the slot indexes jump
        // around; for example btnClose (slot 4) comes first and line1 comes from slot 11.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.emoji.widget.EmojiButton) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[12]
            , (androidx.emoji.widget.EmojiTextView) bindings[9]
            , (androidx.emoji.widget.EmojiTextView) bindings[13]
            , (androidx.emoji.widget.EmojiTextView) bindings[14]
            , (androidx.emoji.widget.EmojiTextView) bindings[15]
            , (androidx.emoji.widget.EmojiTextView) bindings[16]
            , (androidx.emoji.widget.EmojiTextView) bindings[17]
            , (androidx.emoji.widget.EmojiTextView) bindings[7]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared first, and then setRootTag stores this binding on the root for
        // later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves the binding dirty with a rebind requested, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use because there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings sets the flag back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and ignores the value; nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag under the object's lock; no view is touched.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, no id can match, so the method always returns false.
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
