/*
 * Connects the missile detail layout's views to the fields of FragmentMissileDetailBinding. The
 * static id table gives each view with an id a slot in an array of 19 objects, which mapBindings
 * fills from the inflated tree. The private constructor then passes each slot, cast to its widget
 * type, to the superclass. No variables are bound here: setVariable stores nothing and
 * executeBindings only clears the dirty flag, so a rebind never changes what is on screen.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class FragmentMissileDetailBindingImpl extends FragmentMissileDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root FrameLayout, so id slots start at 1. Each number here must
        // match the index cast in the private constructor for the same view, otherwise a field
        // receives the wrong view or the cast throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgMissile2, 1);
        sViewsWithIds.put(R.id.rl_main, 2);
        sViewsWithIds.put(R.id.rl_missilename, 3);
        sViewsWithIds.put(R.id.txtMissileName, 4);
        sViewsWithIds.put(R.id.imgMissile3, 5);
        sViewsWithIds.put(R.id.imgMissile, 6);
        sViewsWithIds.put(R.id.txtMissileDesc, 7);
        sViewsWithIds.put(R.id.txtSelfBlast, 8);
        sViewsWithIds.put(R.id.txtBox12, 9);
        sViewsWithIds.put(R.id.btnAction, 10);
        sViewsWithIds.put(R.id.rl_grey, 11);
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

    public FragmentMissileDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 19 is the root plus the 18 views in the id table. A view added to the
        // table needs this count raised, or its slot index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentMissileDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example the first view argument, btnAction, comes from slot 10. The 0 is the local field
        // count, because nothing observable is tracked.
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiButton) bindings[10]
            , (androidx.emoji.widget.EmojiButton) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[12]
            , (androidx.emoji.widget.EmojiTextView) bindings[9]
            , (androidx.emoji.widget.EmojiTextView) bindings[13]
            , (androidx.emoji.widget.EmojiTextView) bindings[14]
            , (androidx.emoji.widget.EmojiTextView) bindings[15]
            , (androidx.emoji.widget.EmojiTextView) bindings[16]
            , (androidx.emoji.widget.EmojiTextView) bindings[17]
            , (androidx.emoji.widget.EmojiTextView) bindings[7]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the view, so a later
        // lookup of the binding for this root finds this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until the
        // first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist. This replaces the all-ones
                // starting value of the field the first time the constructor calls this method.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and discards the value, so callers cannot tell whether the
        // layout declares that variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only binding work is resetting the flag; no view property is written.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification returns false and
        // never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
