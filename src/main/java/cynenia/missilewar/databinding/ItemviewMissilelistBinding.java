/*
 * Declares the twelve views of the itemview_missilelist layout for the data binding library: two
 * missile images, five column texts, two labels, a subtitle text and the containers that hold
 * them. The inflate overloads and bind all end in ViewDataBinding with
 * R.layout.itemview_missilelist. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are final, set once by the constructor that a
 * subclass calls, and the class adds no other state.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;

public abstract class ItemviewMissilelistBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgMissile1;

  @NonNull
  public final ImageView imgMissile2;

  /**
   * Holds a row of views; the field type is LinearLayout, while rlLables is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout llCols;

  @NonNull
  public final RelativeLayout rlLables;

  @NonNull
  public final EmojiTextView txtColumn1;

  @NonNull
  public final EmojiTextView txtColumn2;

  @NonNull
  public final EmojiTextView txtColumn3;

  @NonNull
  public final EmojiTextView txtColumn4;

  @NonNull
  public final EmojiTextView txtColumn5;

  @NonNull
  public final EmojiTextView txtLabel1;

  @NonNull
  public final EmojiTextView txtLabel2;

  @NonNull
  public final EmojiTextView txtSub;

  /**
   * The parameters match the field declaration order. The five column texts arrive in sequence,
   * from txtColumn1 to txtColumn5, and are stored without checks.
   */
  protected ItemviewMissilelistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgMissile1, ImageView imgMissile2, LinearLayout llCols, RelativeLayout rlLables,
      EmojiTextView txtColumn1, EmojiTextView txtColumn2, EmojiTextView txtColumn3,
      EmojiTextView txtColumn4, EmojiTextView txtColumn5, EmojiTextView txtLabel1,
      EmojiTextView txtLabel2, EmojiTextView txtSub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMissile1 = imgMissile1;
    this.imgMissile2 = imgMissile2;
    this.llCols = llCols;
    this.rlLables = rlLables;
    this.txtColumn1 = txtColumn1;
    this.txtColumn2 = txtColumn2;
    this.txtColumn3 = txtColumn3;
    this.txtColumn4 = txtColumn4;
    this.txtColumn5 = txtColumn5;
    this.txtLabel1 = txtLabel1;
    this.txtLabel2 = txtLabel2;
    this.txtSub = txtSub;
  }

  @NonNull
  public static ItemviewMissilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for callers who do not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewMissilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.itemview_missilelist, attaching it to root only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<ItemviewMissilelistBinding>inflateInternal(inflater, R.layout.itemview_missilelist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewMissilelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewMissilelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is never attached here, so the caller adds getRoot() to a parent.
    return ViewDataBinding.<ItemviewMissilelistBinding>inflateInternal(inflater, R.layout.itemview_missilelist, null, false, component);
  }

  public static ItemviewMissilelistBinding bind(@NonNull View view) {
    // Binds an existing view of this layout, for example one inflated by a list adapter.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewMissilelistBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds; the cast assumes it is an
    // ItemviewMissilelistBinding.
    return (ItemviewMissilelistBinding)bind(component, view, R.layout.itemview_missilelist);
  }
}
