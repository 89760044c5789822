/*
 * Holds a final, non-null reference to each view with an id in the fragment_missile_detail_dialog
 * layout, so callers reach those views as fields instead of looking them up by id. The static
 * inflate and bind overloads create an instance through ViewDataBinding, which supplies the
 * concrete subclass for this layout. The non-deprecated overloads pass DataBindingUtil's default
 * component, and the deprecated ones take a component from the caller. A subclass constructor must
 * pass the views in exactly the parameter order declared here, because each argument is stored in
 * the field of the same name.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public abstract class FragmentMissileDetailDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton btnClose;

    @NonNull
    public final androidx.emoji.widget.EmojiButton btnInfo;

    @NonNull
    public final android.widget.ImageView imgMissile;

    @NonNull
    public final android.widget.ImageView imgMissile3;

    /**
     * This is a LinearLayout, unlike the RelativeLayout containers around it, so any code that
     * casts or configures it must use the LinearLayout API.
     */
    @NonNull
    public final android.widget.LinearLayout line1;

    @NonNull
    public final android.widget.RelativeLayout rlGrey;

    @NonNull
    public final android.widget.RelativeLayout rlMain;

    @NonNull
    public final android.widget.RelativeLayout rlMissilename;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox1;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox12;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox2;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox3;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox7;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox8;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox9;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtMissileDesc;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtMissileName;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtSelfBlast;

    /**
     * The protected constructor can only be reached through a subclass. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected FragmentMissileDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnClose
        , androidx.emoji.widget.EmojiButton btnInfo
        , android.widget.ImageView imgMissile
        , android.widget.ImageView imgMissile3
        , android.widget.LinearLayout line1
        , android.widget.RelativeLayout rlGrey
        , android.widget.RelativeLayout rlMain
        , android.widget.RelativeLayout rlMissilename
        , androidx.emoji.widget.EmojiTextView txtBox1
        , androidx.emoji.widget.EmojiTextView txtBox12
        , androidx.emoji.widget.EmojiTextView txtBox2
        , androidx.emoji.widget.EmojiTextView txtBox3
        , androidx.emoji.widget.EmojiTextView txtBox7
        , androidx.emoji.widget.EmojiTextView txtBox8
        , androidx.emoji.widget.EmojiTextView txtBox9
        , androidx.emoji.widget.EmojiTextView txtMissileDesc
        , androidx.emoji.widget.EmojiTextView txtMissileName
        , androidx.emoji.widget.EmojiTextView txtSelfBlast
    ) {
        // The base class must be set up before the view fields are assigned. Each field is final,
        // so it is set exactly once, here, and cannot be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnInfo = btnInfo;
        this.imgMissile = imgMissile;
        this.imgMissile3 = imgMissile3;
        this.line1 = line1;
        this.rlGrey = rlGrey;
        this.rlMain = rlMain;
        this.rlMissilename = rlMissilename;
        this.txtBox1 = txtBox1;
        this.txtBox12 = txtBox12;
        this.txtBox2 = txtBox2;
        this.txtBox3 = txtBox3;
        this.txtBox7 = txtBox7;
        this.txtBox8 = txtBox8;
        this.txtBox9 = txtBox9;
        this.txtMissileDesc = txtMissileDesc;
        this.txtMissileName = txtMissileName;
        this.txtSelfBlast = txtSelfBlast;
    }

    @NonNull
    public static FragmentMissileDetailDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers that never set a component
        // get the same behaviour as the four-argument overload called with that value.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileDetailDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
       // inflateInternal inflates R.layout.fragment_missile_detail_dialog. Following
       // LayoutInflater rules, a non-null root supplies layout params, and the new view is added
       // to root only when attachToRoot is true. The unchecked cast depends on the library
       // returning the binding class for this layout.
       return (FragmentMissileDetailDialogBinding)androidx.databinding.ViewDataBinding.<FragmentMissileDetailDialogBinding>inflateInternal(inflater, R.layout.fragment_missile_detail_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMissileDetailDialogBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Use this overload when no parent is available, such as for a dialog's content view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileDetailDialogBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the returned view is detached and gets no layout
        // params from any parent.
        return (FragmentMissileDetailDialogBinding)androidx.databinding.ViewDataBinding.<FragmentMissileDetailDialogBinding>inflateInternal(inflater, R.layout.fragment_missile_detail_dialog, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMissileDetailDialogBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already inflated instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileDetailDialogBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to create for the view. The cast assumes
        // the view is the root of an inflated fragment_missile_detail_dialog layout.
        return (FragmentMissileDetailDialogBinding)bind(bindingComponent, view, R.layout.fragment_missile_detail_dialog);
    }
}
