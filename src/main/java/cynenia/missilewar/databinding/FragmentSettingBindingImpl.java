/*
 * Binds the settings layout, a ScrollView root holding labels, an info button, radio groups with
 * their buttons, and several switches. The static table gives 25 ids their own slots, 1 to 25, in
 * the array mapBindings fills. The constructor casts each slot to its widget type and passes them
 * in the superclass's parameter order, which is not slot order. A single dirty flag under the
 * instance lock records whether bindings are pending, and no variables are bound.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class FragmentSettingBindingImpl extends FragmentSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot below must match the index the constructor reads for that view, and slot 0
        // stays reserved for the root ScrollView.
        sViewsWithIds.put(R.id.appCompatTextView, 1);
        sViewsWithIds.put(R.id.btnInfo, 2);
        sViewsWithIds.put(R.id.txtSafeArea, 3);
        // The safe distance group sits at slot 4, and its radio buttons take slots 5 to 9.
        sViewsWithIds.put(R.id.radioGroupSafeDist, 4);
        sViewsWithIds.put(R.id.radioOff, 5);
        sViewsWithIds.put(R.id.radio_50_ft, 6);
        sViewsWithIds.put(R.id.radio_100_ft, 7);
        sViewsWithIds.put(R.id.radio_150_ft, 8);
        sViewsWithIds.put(R.id.radio_200_ft, 9);
        sViewsWithIds.put(R.id.radioEnglishMi, 10);
        sViewsWithIds.put(R.id.radioMetricMi, 11);
        // The map type group is slot 12, with its two radio buttons at slots 13 and 14.
        sViewsWithIds.put(R.id.radioGroupMapType, 12);
        sViewsWithIds.put(R.id.radioSatelliteMap, 13);
        sViewsWithIds.put(R.id.radioStandardMap, 14);
        sViewsWithIds.put(R.id.txtHideBunkerOnMap, 15);
        sViewsWithIds.put(R.id.switchHideBunkerOnMap, 16);
        sViewsWithIds.put(R.id.txtHideDeadOnMap, 17);
        sViewsWithIds.put(R.id.switchHideDeadOnMap, 18);
        sViewsWithIds.put(R.id.txtPopupAlert, 19);
        sViewsWithIds.put(R.id.switchPopupAlert, 20);
        sViewsWithIds.put(R.id.txtOutOfGameSound, 21);
        sViewsWithIds.put(R.id.switchOutOfGame, 22);
        sViewsWithIds.put(R.id.txtFriendLeftBunker, 23);
        sViewsWithIds.put(R.id.txtSubFriendLeftBunker, 24);
        // The last id takes slot 25, which is why the array below needs 26 entries.
        sViewsWithIds.put(R.id.switchFriendLeftBunker, 25);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 26 is the root plus the 25 ids in the table. Adding a view means growing this
        // number and the table together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in the superclass's order, not slot order. For example, the third argument
        // is bindings[7], the radio_100_ft slot, while bindings[6], radio_50_ft, comes sixth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            );
        // The root must be a ScrollView, or this cast throws.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests sees every field set.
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
        // Zero local fields were passed to super, so there is nothing observed and false is
        // returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
