/*
 * Gives typed access to the six views of the itemview_hq layout: a RelativeLayout section, two
 * icons and three text views. Each factory ends in ViewDataBinding with R.layout.itemview_hq,
 * either through inflateInternal for new views or through ViewDataBinding.bind for existing ones.
 * The component-free overloads supply DataBindingUtil.getDefaultComponent(). Fields are final and
 * are filled once by the constructor that a subclass calls.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;

public abstract class ItemviewHqBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout RelativeLayout02;

  @NonNull
  public final ImageView imgHqIcon;

  @NonNull
  public final ImageView imgHqIcon2;

  @NonNull
  public final EmojiTextView txtDetail;

  @NonNull
  public final EmojiTextView txtHqlist;

  @NonNull
  public final EmojiTextView txtLine;

  /**
   * Views are stored in the order given, with no null or type checks beyond the parameter types.
   */
  protected ItemviewHqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RelativeLayout02, ImageView imgHqIcon, ImageView imgHqIcon2,
      EmojiTextView txtDetail, EmojiTextView txtHqlist, EmojiTextView txtLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RelativeLayout02 = RelativeLayout02;
    this.imgHqIcon = imgHqIcon;
    this.imgHqIcon2 = imgHqIcon2;
    this.txtDetail = txtDetail;
    this.txtHqlist = txtHqlist;
    this.txtLine = txtLine;
  }

  @NonNull
  public static ItemviewHqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewHqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.itemview_hq, attaches it to root only when attachToRoot is true, and binds
    // the inflated view.
    return ViewDataBinding.<ItemviewHqBinding>inflateInternal(inflater, R.layout.itemview_hq, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewHqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewHqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, so the caller must place getRoot() in a
    // container.
    return ViewDataBinding.<ItemviewHqBinding>inflateInternal(inflater, R.layout.itemview_hq, null, false, component);
  }

  public static ItemviewHqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewHqBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for view; the cast assumes it is an
    // ItemviewHqBinding.
    return (ItemviewHqBinding)bind(component, view, R.layout.itemview_hq);
  }
}
