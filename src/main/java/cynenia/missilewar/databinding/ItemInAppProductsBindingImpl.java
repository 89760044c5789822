/*
 * Concrete binding for item_in_app_products that finds its seven child views once, at
 * construction, and hands them to ItemInAppProductsBinding. The public constructor calls
 * mapBindings with the id-to-slot table built in the static block. The private constructor then
 * casts each slot to its field type. Pending work is tracked in mDirtyFlags under this object's
 * lock: invalidateAll sets a bit and requests a rebind, hasPendingBindings reports any set bit,
 * and executeBindings only clears the bits.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

public class ItemInAppProductsBindingImpl extends ItemInAppProductsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indices into the Object[] that mapBindings fills. Slot 0 is kept for
        // the root view, so the seven ids take slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_image2, 1);
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.product_name, 3);
        sViewsWithIds.put(R.id.product_description, 4);
        sViewsWithIds.put(R.id.purchase_button, 5);
        sViewsWithIds.put(R.id.button_image, 6);
        sViewsWithIds.put(R.id.product_price, 7);
    }
    /**
     * The layout's root is a LinearLayout. It is held here because the superclass exposes no field
     * for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemInAppProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at index 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemInAppProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts follow the superclass parameter
        // order, not the slot order: buttonImage comes from slot 6 and productImage2 from slot 1.
        // A view of another type in a slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (cynenia.missilewar.utils.AutoFitTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first; setRootTag then records this binding on the root view,
        // so the binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with a single bit and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, since nothing here is bound per variable; any nonzero value
                // means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings write
            // under, so a check never sees a half-written long.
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
            // Clearing the flags ends the pending state. No values are applied to the views, so
            // nothing else runs.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
