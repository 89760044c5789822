/*
 * Holds final, non-null fields for the views in the fragment_missile_list layout: a RecyclerView,
 * a LinearLayout, and five text views. The static inflate and bind overloads create an instance
 * through ViewDataBinding, with the default component filled in by the non-deprecated variants. A
 * subclass must pass the seven views in the constructor's parameter order.
 */
package cynenia.missilewar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cynenia.missilewar.R;

public abstract class FragmentMissileListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycleMissileList;

    /**
     * Although it is named like the text fields, this is a LinearLayout, probably the container of
     * txtTopDesc1 to txtTopDesc5, so text methods cannot be called on it.
     */
    @NonNull
    public final android.widget.LinearLayout txtTopDesc;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtTopDesc1;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtTopDesc2;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtTopDesc3;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtTopDesc4;

    @NonNull
    public final androidx.emoji.widget.EmojiTextView txtTopDesc5;

    protected FragmentMissileListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycleMissileList
        , android.widget.LinearLayout txtTopDesc
        , androidx.emoji.widget.EmojiTextView txtTopDesc1
        , androidx.emoji.widget.EmojiTextView txtTopDesc2
        , androidx.emoji.widget.EmojiTextView txtTopDesc3
        , androidx.emoji.widget.EmojiTextView txtTopDesc4
        , androidx.emoji.widget.EmojiTextView txtTopDesc5
    ) {
        // The base class is initialised first, and then each final field is assigned once, in the
        // order of the parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleMissileList = recycleMissileList;
        this.txtTopDesc = txtTopDesc;
        this.txtTopDesc1 = txtTopDesc1;
        this.txtTopDesc2 = txtTopDesc2;
        this.txtTopDesc3 = txtTopDesc3;
        this.txtTopDesc4 = txtTopDesc4;
        this.txtTopDesc5 = txtTopDesc5;
    }

    @NonNull
    public static FragmentMissileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
       // Inflates R.layout.fragment_missile_list, using root for layout params and attaching the
       // view only when attachToRoot is true. The cast depends on the library returning this
       // layout's binding.
       return (FragmentMissileListBinding)androidx.databinding.ViewDataBinding.<FragmentMissileListBinding>inflateInternal(inflater, R.layout.fragment_missile_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMissileListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the inflated view detached, without layout params from a
        // container.
        return (FragmentMissileListBinding)androidx.databinding.ViewDataBinding.<FragmentMissileListBinding>inflateInternal(inflater, R.layout.fragment_missile_list, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentMissileListBinding bind(@NonNull android.view.View view) {
        // Wraps an already inflated view using DataBindingUtil's default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMissileListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id lets the library choose the binding for the view, which is expected to be
        // the root of fragment_missile_list.
        return (FragmentMissileListBinding)bind(bindingComponent, view, R.layout.fragment_missile_list);
    }
}
