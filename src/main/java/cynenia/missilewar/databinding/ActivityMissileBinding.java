/*
 * Gives typed access to the activity_missile layout: the toolbar and its buttons, title and info
 * texts, the compass image, the tab bar, the container and the progress bar. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.activity_missile, while bind
 * wraps a view tree that is already inflated. The overloads without a component argument take
 * DataBindingUtil's default component first. The concrete subclass supplies all twelve views once,
 * through the constructor.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;
import cynenia.missilewar.ui.viewelements.AppToolbar;
import cynenia.missilewar.ui.viewelements.CustomTabView;

/**
 * Holds the toolbar, tab bar, fragment container and overlay views of activity_missile.
 */
public abstract class ActivityMissileBinding extends ViewDataBinding {
  /**
   * AppToolbar and CustomTabView are the app's own view classes. The subclass casts its slots to
   * these types, so the layout must use exactly these classes for the ids, or construction throws
   * ClassCastException.
   */
  @NonNull
  public final AppToolbar appToolbar;

  @NonNull
  public final ImageButton btnLeftToolbar;

  @NonNull
  public final Button btnRightToolbar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CustomTabView customTabView;

  @NonNull
  public final ImageView imgCompass;

  @NonNull
  public final ImageView imgToolbarTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtTitleToolbr;

  @NonNull
  public final TextView txtUserInfo;

  @NonNull
  public final TextView txtXtraInfo;

  @NonNull
  public final RelativeLayout xtraInfoLayout;

  /**
   * The parameter order must match the order in which the subclass passes its slots. A mismatch of
   * two views of the same type, such as the three TextViews, would not fail and would simply swap
   * the fields.
   */
  protected ActivityMissileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppToolbar appToolbar, ImageButton btnLeftToolbar, Button btnRightToolbar,
      FrameLayout container, CustomTabView customTabView, ImageView imgCompass,
      ImageView imgToolbarTitle, ProgressBar progressBar,
      TextView txtTitleToolbr, TextView txtUserInfo, TextView txtXtraInfo,
      RelativeLayout xtraInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.btnLeftToolbar = btnLeftToolbar;
    this.btnRightToolbar = btnRightToolbar;
    this.container = container;
    this.customTabView = customTabView;
    this.imgCompass = imgCompass;
    this.imgToolbarTitle = imgToolbarTitle;
    this.progressBar = progressBar;
    this.txtTitleToolbr = txtTitleToolbr;
    this.txtUserInfo = txtUserInfo;
    this.txtXtraInfo = txtXtraInfo;
    this.xtraInfoLayout = xtraInfoLayout;
  }

  /**
   * root lends layout parameters, and it also becomes the parent when attachToRoot is true.
   */
  @NonNull
  public static ActivityMissileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMissileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed on as is, and null is accepted.
    return ViewDataBinding.<ActivityMissileBinding>inflateInternal(inflater, R.layout.activity_missile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMissileBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent, so its root gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMissileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMissileBinding>inflateInternal(inflater, R.layout.activity_missile, null, false, component);
  }

  @NonNull
  public static ActivityMissileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMissileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless view is the root of an activity_missile tree.
    return (ActivityMissileBinding)bind(component, view, R.layout.activity_missile);
  }
}
