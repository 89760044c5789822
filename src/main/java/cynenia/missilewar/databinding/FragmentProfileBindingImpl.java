/*
 * Concrete binding for the profile fragment layout. The public constructor has mapBindings collect
 * 29 views into an array. The private constructor casts 28 of them into the superclass fields and
 * keeps slot 0 as the root ScrollView. With no variables or observable fields, setVariable,
 * onFieldChange and executeBindings do no view work and only answer calls or manage the dirty
 * flag. That flag is read and written under the object's lock, so hasPendingBindings and
 * executeBindings agree across threads.
 */
package cynenia.missilewar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiButton;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;
import cynenia.missilewar.utils.AutoFitEmojiButton;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the root at 0. The highest slot, imgRank at
        // 28, plus the root gives the array size of 29 used by the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_userinfo, 1);
        sViewsWithIds.put(R.id.imgHat, 2);
        sViewsWithIds.put(R.id.txtUserName, 3);
        sViewsWithIds.put(R.id.btnBoxRank, 4);
        sViewsWithIds.put(R.id.rl_grey, 5);
        sViewsWithIds.put(R.id.ll_grey, 6);
        sViewsWithIds.put(R.id.txtBox1, 7);
        sViewsWithIds.put(R.id.txtBox8, 8);
        sViewsWithIds.put(R.id.txtBox3, 9);
        sViewsWithIds.put(R.id.txtBox12, 10);
        sViewsWithIds.put(R.id.txtBox11, 11);
        sViewsWithIds.put(R.id.txtBox2, 12);
        sViewsWithIds.put(R.id.txtBox9, 13);
        sViewsWithIds.put(R.id.btnAttacks, 14);
        sViewsWithIds.put(R.id.btnblock, 15);
        sViewsWithIds.put(R.id.rl_findAddfr, 16);
        sViewsWithIds.put(R.id.bunkerImage, 17);
        sViewsWithIds.put(R.id.btnFindOnMap, 18);
        sViewsWithIds.put(R.id.imgAvatar2, 19);
        sViewsWithIds.put(R.id.txtFind, 20);
        sViewsWithIds.put(R.id.btnFriend, 21);
        sViewsWithIds.put(R.id.btnAttackRed, 22);
        sViewsWithIds.put(R.id.txtBunkerTimeOut, 23);
        sViewsWithIds.put(R.id.scrollView, 24);
        sViewsWithIds.put(R.id.ll_scrollView, 25);
        sViewsWithIds.put(R.id.btnOfScrollView, 26);
        sViewsWithIds.put(R.id.btnPlayAd, 27);
        sViewsWithIds.put(R.id.imgRank, 28);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order rather than slot order. For example,
        // btnAttackRed in slot 22 is the first argument, and txtUserName in slot 3 is the last.
        // Changing either list without the other hands a view to the wrong field or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AutoFitEmojiButton) bindings[22]
            , (EmojiTextView) bindings[14]
            , (EmojiButton) bindings[4]
            , (AppCompatButton) bindings[18]
            , (AutoFitEmojiButton) bindings[21]
            , (EmojiButton) bindings[26]
            , (AppCompatButton) bindings[27]
            , (EmojiButton) bindings[15]
            , (AppCompatImageView) bindings[17]
            , (AppCompatButton) bindings[19]
            , (ImageView) bindings[2]
            , (ImageView) bindings[28]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[25]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (NestedScrollView) bindings[24]
            , (EmojiTextView) bindings[7]
            , (EmojiTextView) bindings[11]
            , (EmojiTextView) bindings[10]
            , (EmojiTextView) bindings[12]
            , (EmojiTextView) bindings[9]
            , (EmojiTextView) bindings[8]
            , (EmojiTextView) bindings[13]
            , (EmojiTextView) bindings[23]
            , (AppCompatTextView) bindings[20]
            , (EmojiTextView) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the marker tag read during mapping before setRootTag ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the dirty flag since nothing is bound.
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
        // Accepts any id and returns true without storing a value; the class has no variable
        // fields to hold one.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (count 0), so no change notification can reach this
        // method with work to do.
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
