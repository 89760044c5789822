/*
 * Wires the attack-details layout into its binding. A static table assigns slots 1 through 27 to
 * view IDs, and mapBindings collects the matching views into a 28-slot array under the root. The
 * private constructor casts each slot and passes it to the parent in field order, keeping slot 0
 * as the ScrollView root. mDirtyFlags is the only state: it starts as all ones, invalidateAll sets
 * it to 1 and requests a rebind, and executeBindings resets it to 0 because no view values are
 * bound.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class FragmentAttackDetailsBindingImpl extends FragmentAttackDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slot numbers follow this table, not the constructor's argument order. For example,
        // R.id.rl_main maps to 1 and R.id.txtMissile to 27, so the constructor sends bindings[1]
        // as rlMain and bindings[27] as txtMissile. Changing a number here means changing the
        // matching bindings index below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.imgAttackIcon, 2);
        sViewsWithIds.put(R.id.txtAttackDesc, 3);
        sViewsWithIds.put(R.id.txtAttackSumm1, 4);
        sViewsWithIds.put(R.id.llComments, 5);
        sViewsWithIds.put(R.id.txtAttackResponseHeader, 6);
        sViewsWithIds.put(R.id.txtAllResponses, 7);
        sViewsWithIds.put(R.id.txtAttackResponse1, 8);
        sViewsWithIds.put(R.id.txtYouSaid, 9);
        sViewsWithIds.put(R.id.rlCommentBox, 10);
        sViewsWithIds.put(R.id.txtAttackResponse2, 11);
        sViewsWithIds.put(R.id.txtAdd, 12);
        sViewsWithIds.put(R.id.imgAdd, 13);
        sViewsWithIds.put(R.id.rl_othervalues, 14);
        sViewsWithIds.put(R.id.txtOtherHealth, 15);
        sViewsWithIds.put(R.id.txtOtherValue, 16);
        sViewsWithIds.put(R.id.txtTargetBtn, 17);
        sViewsWithIds.put(R.id.ll_find, 18);
        sViewsWithIds.put(R.id.bunkerImage, 19);
        sViewsWithIds.put(R.id.imgAvatar2AndFindbtn, 20);
        sViewsWithIds.put(R.id.txtFind, 21);
        sViewsWithIds.put(R.id.txtAttackBtn, 22);
        sViewsWithIds.put(R.id.txtBunkerTimeOut, 23);
        sViewsWithIds.put(R.id.txtAttackDist, 24);
        sViewsWithIds.put(R.id.imgMissile2, 25);
        sViewsWithIds.put(R.id.imgMissile, 26);
        sViewsWithIds.put(R.id.txtMissile, 27);
    }

    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAttackDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root at index 0 plus the 27 table entries. The array must be larger than the
        // highest slot in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentAttackDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction throws
        // ClassCastException. For example, bindings[13] is R.id.imgAdd and is cast to Button, and
        // it fills the second view parameter, imgAdd.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.emoji.widget.EmojiButton) bindings[12]
            , (androidx.emoji.widget.EmojiTextView) bindings[7]
            , (cynenia.missilewar.utils.AutoFitEmojiButton) bindings[22]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[24]
            , (androidx.emoji.widget.EmojiTextView) bindings[8]
            , (androidx.emoji.widget.EmojiTextView) bindings[11]
            , (androidx.emoji.widget.EmojiTextView) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[23]
            , (androidx.emoji.widget.EmojiTextView) bindings[21]
            , (androidx.emoji.widget.EmojiButton) bindings[27]
            , (androidx.emoji.widget.EmojiTextView) bindings[15]
            , (androidx.emoji.widget.EmojiTextView) bindings[16]
            , (cynenia.missilewar.utils.AutoFitEmojiButton) bindings[17]
            , (android.widget.TextView) bindings[9]
            );
        // The root ScrollView is not in the ID table, so it is held privately. Its tag is cleared
        // before setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after every field is set, so the binding reports a pending rebind as soon as
        // construction ends.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
        // sees their latest write.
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
        // Clearing the flag is all that execution does here, so hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
