/*
 * Concrete binding for itemview_attacks: mapBindings walks the inflated tree once and fills
 * fourteen slots from the id table in the static block. The private constructor then casts each
 * slot into the matching ItemviewAttacksBinding field. A single dirty bit in mDirtyFlags, guarded
 * by this object's lock, tracks whether a rebind is pending. invalidateAll sets the bit and calls
 * requestRebind, and executeBindings clears it without touching any view.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

public class ItemviewAttacksBindingImpl extends ItemviewAttacksBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot index in the bindings array; slot 0 is reserved for the root, so
        // the ids fill 1 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgThumnail, 1);
        // The id imgThumnail_2 takes slot 2, which the constructor passes as imgThumnail2.
        sViewsWithIds.put(R.id.imgThumnail_2, 2);
        sViewsWithIds.put(R.id.txtName, 3);
        sViewsWithIds.put(R.id.txtSubtitleDetail, 4);
        sViewsWithIds.put(R.id.btnsLayout, 5);
        sViewsWithIds.put(R.id.btnComment, 6);
        sViewsWithIds.put(R.id.btnMissileSelect, 7);
        sViewsWithIds.put(R.id.playerLayout, 8);
        sViewsWithIds.put(R.id.imgPlayer, 9);
        sViewsWithIds.put(R.id.txtPlayerHealth, 10);
        sViewsWithIds.put(R.id.shieldLayout, 11);
        sViewsWithIds.put(R.id.txtSheildCount, 12);
        sViewsWithIds.put(R.id.btnShield, 13);
    }
    /**
     * The root RelativeLayout, taken from slot 0 and held only here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemviewAttacksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemviewAttacksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order of ItemviewAttacksBinding. For example, btnComment is
        // slot 6 and btnShield is slot 13. A mismatched view type in the layout fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (androidx.emoji.widget.EmojiButton) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.emoji.widget.EmojiTextView) bindings[12]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be recovered from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction with a pending rebind, bringing the flags down from all ones to a
        // single bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so one bit suffices.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock used for writes, since a long write need not be
            // atomic in Java.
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
            // Clearing is the whole rebind, because no values are bound to these views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
