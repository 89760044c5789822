/*
 * Declares typed references to six image buttons and two badge text views of the bottom_tabview
 * layout, along with the static entry points that create a binding for it. Each inflate or bind
 * overload either supplies DataBindingUtil's default component or passes the caller's component on
 * to ViewDataBinding. ViewDataBinding inflates or binds R.layout.bottom_tabview, and the result is
 * cast to this type. The constructor assigns each view field once, so a binding keeps pointing at
 * the views of the one hierarchy it was built from.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

public abstract class BottomTabviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgBtnAirDropTab;

  @NonNull
  public final ImageButton imgBtnAttacksTab;

  @NonNull
  public final ImageButton imgBtnHQTab;

  @NonNull
  public final ImageButton imgBtnMapTab;

  @NonNull
  public final ImageButton imgBtnOnlineTab;

  @NonNull
  public final ImageButton imgBtnProfileTab;

  @NonNull
  public final AppCompatTextView txtAttacksBadge;

  @NonNull
  public final AppCompatTextView txtHQBadge;

  /**
   * Arguments come in alphabetical field order, not layout order. A subclass must pass each view
   * in the matching position, because views of the same type placed in swapped positions still
   * compile.
   */
  protected BottomTabviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imgBtnAirDropTab, ImageButton imgBtnAttacksTab, ImageButton imgBtnHQTab,
      ImageButton imgBtnMapTab, ImageButton imgBtnOnlineTab, ImageButton imgBtnProfileTab,
      AppCompatTextView txtAttacksBadge, AppCompatTextView txtHQBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBtnAirDropTab = imgBtnAirDropTab;
    this.imgBtnAttacksTab = imgBtnAttacksTab;
    this.imgBtnHQTab = imgBtnHQTab;
    this.imgBtnMapTab = imgBtnMapTab;
    this.imgBtnOnlineTab = imgBtnOnlineTab;
    this.imgBtnProfileTab = imgBtnProfileTab;
    this.txtAttacksBadge = txtAttacksBadge;
    this.txtHQBadge = txtHQBadge;
  }

  @NonNull
  public static BottomTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes along whatever default component DataBindingUtil currently holds, so callers need no
    // component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, so every binding this class creates comes from
    // bottom_tabview.
    return ViewDataBinding.<BottomTabviewBinding>inflateInternal(inflater, R.layout.bottom_tabview, root, attachToRoot, component);
  }

  @NonNull
  public static BottomTabviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomTabviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the inflated root stays detached, and the caller must add
    // the binding's root view itself.
    return ViewDataBinding.<BottomTabviewBinding>inflateInternal(inflater, R.layout.bottom_tabview, null, false, component);
  }

  @NonNull
  public static BottomTabviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomTabviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the bottom_tabview layout.
    return (BottomTabviewBinding)bind(component, view, R.layout.bottom_tabview);
  }
}
