/*
 * Holds a final, non-null field for each view with an id in the fragment_missile_enroute layout:
 * buttons, images, countdown and distance containers, and text views. The static inflate and bind
 * overloads create an instance through ViewDataBinding, which picks the concrete subclass for this
 * layout. The deprecated overloads take an explicit binding component, and the others fill in
 * DataBindingUtil's default. A subclass must pass the 23 views in the constructor's parameter
 * order, because each one is stored in the field of the same name.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public abstract class FragmentMissileEnrouteBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.emoji.widget.EmojiButton btnMissile;

    @NonNull
    public final androidx.emoji.widget.EmojiButton btnUseSheild;

    @NonNull
    public final android.widget.ImageView imgAvatar2AndFindbtn;

    @NonNull
    public final android.widget.ImageView imgBackground;

    @NonNull
    public final android.widget.ImageView imgCompass2;

    @NonNull
    public final android.widget.ImageView imgMissile;

    @NonNull
    public final android.widget.ImageView imgMissile2;

    @NonNull
    public final android.widget.LinearLayout llCountdown;

    @NonNull
    public final android.widget.LinearLayout llFind;

    @NonNull
    public final android.widget.RelativeLayout rrDist;

    /**
     * Despite the txt prefix this is an EmojiButton, so it has button behaviour, not just text
     * display.
     */
    @NonNull
    public final androidx.emoji.widget.EmojiButton txtAttackBtn;

    /**
     * The five txtBox fields, like the other EmojiTextView fields, come straight from the layout;
     * nothing in this binding sets their text.
     */
    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox1;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox2;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox3;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox4;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox5;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBox6;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtBunkerTimeOut;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtDistance;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtFind;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtSeconds;

    /**
     * The type is the project's own AutoFitEmojiButton, not a library widget, so a subclass must
     * cast this slot to that class.
     */
    @NonNull
    public final cynenia.missilewar.utils.AutoFitEmojiButton txtTargetBtn;

    /**
     * A RelativeLayout container; its child views are reached through their own fields, not
     * through this one.
     */
    @NonNull
    public final android.widget.RelativeLayout xtraInfoLayout;

    /**
     * The parameter order here fixes the order a subclass must use; reordering parameters without
     * updating the subclass would assign views of the same type to the wrong fields.
     */
    protected FragmentMissileEnrouteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.emoji.widget.EmojiButton btnMissile
        , androidx.emoji.widget.EmojiButton btnUseSheild
        , android.widget.ImageView imgAvatar2AndFindbtn
        , android.widget.ImageView imgBackground
        , android.widget.ImageView imgCompass2
        , android.widget.ImageView imgMissile
        , android.widget.ImageView imgMissile2
        , android.widget.LinearLayout llCountdown
        , android.widget.LinearLayout llFind
        , android.widget.RelativeLayout rrDist
        , androidx.emoji.widget.EmojiButton txtAttackBtn
        , androidx.emoji.widget.EmojiTextView txtBox1
        , androidx.emoji.widget.EmojiTextView txtBox2
        , androidx.emoji.widget.EmojiTextView txtBox3
        , androidx.emoji.widget.EmojiTextView txtBox4
        , androidx.emoji.widget.EmojiTextView txtBox5
        , androidx.emoji.widget.EmojiTextView txtBox6
        , androidx.emoji.widget.EmojiTextView txtBunkerTimeOut
        , androidx.emoji.widget.EmojiTextView txtDistance
        , androidx.emoji.widget.EmojiTextView txtFind
        , androidx.emoji.widget.EmojiTextView txtSeconds
        , cynenia.missilewar.utils.AutoFitEmojiButton txtTargetBtn
        , android.widget.RelativeLayout xtraInfoLayout
    ) {
        // ViewDataBinding must be initialised with the component, root and local field count
        // before the views are stored; after this the final fields never change.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMissile = btnMissile;
        this.btnUseSheild = btnUseSheild;
        this.imgAvatar2AndFindbtn = imgAvatar2AndFindbtn;
        this.imgBackground = imgBackground;
        this.imgCompass2 = imgCompass2;
        this.imgMissile = imgMissile;
        this.imgMissile2 = imgMissile2;
        this.llCountdown = llCountdown;
        this.llFind = llFind;
        this.rrDist = rrDist;
        this.txtAttackBtn = txtAttackBtn;
        this.txtBox1 = txtBox1;
        this.txtBox2 = txtBox2;
        this.txtBox3 = txtBox3;
        this.txtBox4 = txtBox4;
        this.txtBox5 = txtBox5;
        this.txtBox6 = txtBox6;
        this.txtBunkerTimeOut = txtBunkerTimeOut;
        this.txtDistance = txtDistance;
        this.txtFind = txtFind;
        this.txtSeconds = txtSeconds;
        this.txtTargetBtn = txtTargetBtn;
        this.xtraInfoLayout = xtraInfoLayout;
    }

    @NonNull
    public static FragmentMissileEnrouteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileEnrouteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
       // Inflates R.layout.fragment_missile_enroute. A non-null root supplies layout params, and
       // the view is added to root only when attachToRoot is true. The cast relies on the library
       // returning this layout's binding class.
       return (FragmentMissileEnrouteBinding)androidx.databinding.ViewDataBinding.<FragmentMissileEnrouteBinding>inflateInternal(inflater, R.layout.fragment_missile_enroute, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMissileEnrouteBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Without a parent, the new root view has no layout params from a container until it is
        // added to one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileEnrouteBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and false, so the view is returned detached.
        return (FragmentMissileEnrouteBinding)androidx.databinding.ViewDataBinding.<FragmentMissileEnrouteBinding>inflateInternal(inflater, R.layout.fragment_missile_enroute, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMissileEnrouteBinding bind(@NonNull android.view.View view) {
        // Binds a view that was inflated elsewhere, such as one passed to a fragment after
        // inflation.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileEnrouteBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id lets the library build the right binding. The view is expected to be the
        // root of a fragment_missile_enroute layout, or the cast below is not guaranteed.
        return (FragmentMissileEnrouteBinding)bind(bindingComponent, view, R.layout.fragment_missile_enroute);
    }
}
