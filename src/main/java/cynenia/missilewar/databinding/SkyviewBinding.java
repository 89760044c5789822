/*
 * Keeps typed references to four views of the skyview layout: two HorizontalScrollViews, a
 * LinearLayout and a RelativeLayout. All four are final and set once through the protected
 * constructor, whose parameter order the subclass must follow. The inflate overloads all end in
 * inflateInternal with R.layout.skyview, and the bind overloads end in a cast of the library's
 * bind result for that layout. Overloads lacking a component argument take DataBindingUtil's
 * default.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

/**
 * Holds the two scroll views of the merged skyview layout and what they scroll.
 */
public abstract class SkyviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout missileContainerView;

  @NonNull
  public final HorizontalScrollView missileHorizontalScrollView;

  @NonNull
  public final HorizontalScrollView skyHorizontalScrollView;

  @NonNull
  public final LinearLayout skyScrollChild;

  /**
   * Order is container, missile scroller, sky scroller, sky child; both scrollers share a type, so
   * swapping them still compiles but binds the wrong views.
   */
  protected SkyviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout missileContainerView, HorizontalScrollView missileHorizontalScrollView,
      HorizontalScrollView skyHorizontalScrollView, LinearLayout skyScrollChild) {
    super(_bindingComponent, _root, _localFieldCount);
    this.missileContainerView = missileContainerView;
    this.missileHorizontalScrollView = missileHorizontalScrollView;
    this.skyHorizontalScrollView = skyHorizontalScrollView;
    this.skyScrollChild = skyScrollChild;
  }

  @NonNull
  public static SkyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root or only take layout
    // parameters from it.
    return ViewDataBinding.<SkyviewBinding>inflateInternal(inflater, R.layout.skyview, root, attachToRoot, component);
  }

  @NonNull
  public static SkyviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkyviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SkyviewBinding>inflateInternal(inflater, R.layout.skyview, null, false, component);
  }

  @NonNull
  public static SkyviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkyviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from a skyview inflation for this cast to succeed.
    return (SkyviewBinding)bind(component, view, R.layout.skyview);
  }
}
