/*
 * Gives typed access to the product list RecyclerView of the in-app products layout and offers
 * static ways to get a binding. The inflate overloads hand the layout id to
 * ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The overloads
 * without a component argument fetch DataBindingUtil's default component and forward to the
 * deprecated variants that take one. Every path therefore ends in the same two library calls, and
 * a subclass supplies the view through the protected constructor.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cynenia.missilewar.R;

/**
 * Holds the product list of fragment_in_app_products.
 */
public abstract class FragmentInAppProductsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView inAppProductsRecycler;

  /**
   * The local field count goes to ViewDataBinding unchanged, and the recycler view must be the
   * instance found in the inflated tree.
   */
  protected FragmentInAppProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView inAppProductsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inAppProductsRecycler = inAppProductsRecycler;
  }

  @NonNull
  public static FragmentInAppProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInAppProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInAppProductsBinding>inflateInternal(inflater, R.layout.fragment_in_app_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInAppProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInAppProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates with no parent, so the view is not attached and the layout_
    // attributes on its root have no container to resolve against.
    return ViewDataBinding.<FragmentInAppProductsBinding>inflateInternal(inflater, R.layout.fragment_in_app_products, null, false, component);
  }

  @NonNull
  public static FragmentInAppProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInAppProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call returns a general binding, and the cast narrows it to this layout's type.
    return (FragmentInAppProductsBinding)bind(component, view, R.layout.fragment_in_app_products);
  }
}
