/*
 * Concrete binding for activity_missile. The static table maps view ids to slots, mapBindings
 * fills a slot array from the tree, and the private constructor casts the slots into the parent's
 * fields, with slot 0 as the RelativeLayout root. Nothing is bound by expression, so the dirty
 * flag only tracks whether a rebind was requested, and executeBindings resets it.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public class ActivityMissileBindingImpl extends ActivityMissileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the slot that the private constructor reads for that id, so the two must
        // change together.
        sViewsWithIds.put(R.id.appToolbar, 1);
        sViewsWithIds.put(R.id.btnLeftToolbar, 2);
        sViewsWithIds.put(R.id.imgToolbarTitle, 3);
        sViewsWithIds.put(R.id.txtTitleToolbr, 4);
        sViewsWithIds.put(R.id.btnRightToolbar, 5);
        sViewsWithIds.put(R.id.txtUserInfo, 6);
        sViewsWithIds.put(R.id.xtraInfoLayout, 7);
        sViewsWithIds.put(R.id.txtXtraInfo, 8);
        sViewsWithIds.put(R.id.imgCompass, 9);
        sViewsWithIds.put(R.id.customTabView, 10);
        sViewsWithIds.put(R.id.container, 11);
        // The slots jump from 11 to 13. Slot 12 is not assigned in this table and is never read by
        // the constructor.
        sViewsWithIds.put(R.id.progressBar, 13);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMissileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size, enough for index 13, the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityMissileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers are passed in the parent constructor's parameter order, not in numeric
        // order. For example, the fourth view argument, container, comes from slot 11.
        super(bindingComponent, root, 0
            , (cynenia.missilewar.ui.viewelements.AppToolbar) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (cynenia.missilewar.ui.viewelements.CustomTabView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The inflated root's tag is cleared, and setRootTag then ties the root to this binding
        // for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 and requesting a rebind makes hasPendingBindings true
                // until executeBindings runs.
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
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work on rebind is clearing the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
