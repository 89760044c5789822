/*
 * Fills FragmentMissileEnrouteBinding from an inflated fragment_missile_enroute tree. Static ids
 * map each view to a slot in a 24-entry array filled by mapBindings, and the private constructor
 * casts the slots into the superclass fields. Because the layout declares no variables, the
 * binding's state is a single dirty flag: invalidateAll sets it and executeBindings clears it, and
 * nothing is copied to the views.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class FragmentMissileEnrouteBindingImpl extends FragmentMissileEnrouteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root RelativeLayout takes slot 0, so numbering starts at 1 and ends at 23. Each slot
        // number must match the bindings index read for that view in the private constructor.
        sViewsWithIds.put(R.id.imgBackground, 1);
        sViewsWithIds.put(R.id.xtraInfoLayout, 2);
        sViewsWithIds.put(R.id.txtBox2, 3);
        sViewsWithIds.put(R.id.llCountdown, 4);
        sViewsWithIds.put(R.id.txtSeconds, 5);
        sViewsWithIds.put(R.id.imgCompass2, 6);
        sViewsWithIds.put(R.id.rr_dist, 7);
        sViewsWithIds.put(R.id.txtDistance, 8);
        sViewsWithIds.put(R.id.txtBox3, 9);
        sViewsWithIds.put(R.id.txtBox4, 10);
        sViewsWithIds.put(R.id.txtBunkerTimeOut, 11);
        sViewsWithIds.put(R.id.txtTargetBtn, 12);
        sViewsWithIds.put(R.id.ll_find, 13);
        sViewsWithIds.put(R.id.imgAvatar2AndFindbtn, 14);
        sViewsWithIds.put(R.id.txtFind, 15);
        sViewsWithIds.put(R.id.txtAttackBtn, 16);
        sViewsWithIds.put(R.id.btnMissile, 17);
        sViewsWithIds.put(R.id.btnUseSheild, 18);
        sViewsWithIds.put(R.id.imgMissile, 19);
        sViewsWithIds.put(R.id.imgMissile2, 20);
        sViewsWithIds.put(R.id.txtBox1, 21);
        sViewsWithIds.put(R.id.txtBox5, 22);
        sViewsWithIds.put(R.id.txtBox6, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMissileEnrouteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 is the root plus the 23 ids in the table; an id whose slot is 24 or
        // higher would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentMissileEnrouteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Values are passed in the superclass parameter order; for example btnMissile is read from
        // slot 17, and txtTargetBtn is cast to AutoFitEmojiButton from slot 12.
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiButton) bindings[17]
            , (androidx.emoji.widget.EmojiButton) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.emoji.widget.EmojiButton) bindings[16]
            , (androidx.emoji.widget.EmojiTextView) bindings[21]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[9]
            , (androidx.emoji.widget.EmojiTextView) bindings[10]
            , (androidx.emoji.widget.EmojiTextView) bindings[22]
            , (androidx.emoji.widget.EmojiTextView) bindings[23]
            , (androidx.emoji.widget.EmojiTextView) bindings[11]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            , (androidx.emoji.widget.EmojiTextView) bindings[15]
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (cynenia.missilewar.utils.AutoFitEmojiButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag on the root so that setRootTag can record this binding as the root's
        // owner.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because there are no variables that would need flags of
                // their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock as the writes, so a concurrent invalidateAll is either
            // fully seen or not seen at all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any id while dropping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole effect of a rebind here.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so every notification returns false and never requests a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
