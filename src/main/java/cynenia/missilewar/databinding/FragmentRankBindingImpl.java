/*
 * Concrete binding for the rank layout. It resolves nine views, the root RelativeLayout plus eight
 * ids, through mapBindings and hands eight of them to the superclass. With no variables it keeps
 * only a dirty flag guarded by the object's lock. invalidateAll sets the flag and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package cynenia.missilewar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiEditText;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import cynenia.missilewar.R;

public class FragmentRankBindingImpl extends FragmentRankBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 8 and the root takes slot 0, hence the array size of 9. The ids
        // edt_searchbox and btn_find back the fields edtSearchbox and btnFind.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relativeUserInfo, 1);
        sViewsWithIds.put(R.id.txtTopDesc, 2);
        sViewsWithIds.put(R.id.txtColTitleL, 3);
        sViewsWithIds.put(R.id.txtColTitleR, 4);
        sViewsWithIds.put(R.id.recycleViewHQ, 5);
        sViewsWithIds.put(R.id.relativeLayoutSearch, 6);
        sViewsWithIds.put(R.id.edt_searchbox, 7);
        sViewsWithIds.put(R.id.btn_find, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: btn_find from slot 8 goes first,
        // and relativeUserInfo from slot 1 goes fifth.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (EmojiEditText) bindings[7]
            , (RecyclerView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (EmojiTextView) bindings[3]
            , (EmojiTextView) bindings[4]
            , (EmojiTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty only after every field is set, so the scheduled pass never sees
        // a half-built object.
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
        // Returns true for any id while storing nothing, since no variable fields exist here.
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
            // Resetting to zero is the whole binding pass; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
