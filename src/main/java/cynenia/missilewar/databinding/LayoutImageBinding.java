/*
 * Exposes the ImageView of layout_image as a typed field and provides the static inflate and bind
 * entry points for that layout. Every inflate overload funnels into inflateInternal with
 * R.layout.layout_image, and the bind overloads end in a cast of the library's bind result for the
 * same layout. Overloads without a component argument supply DataBindingUtil's default component.
 * The subclass passes the image view in through the protected constructor.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

/**
 * Holds the image of layout_image, the picture shown in alert dialogs.
 */
public abstract class LayoutImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogImageview;

  protected LayoutImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dialogImageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogImageview = dialogImageview;
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageBinding>inflateInternal(inflater, R.layout.layout_image, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImageBinding>inflateInternal(inflater, R.layout.layout_image, null, false, component);
  }

  @NonNull
  public static LayoutImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated layout_image tree for this cast to succeed.
    return (LayoutImageBinding)bind(component, view, R.layout.layout_image);
  }
}
