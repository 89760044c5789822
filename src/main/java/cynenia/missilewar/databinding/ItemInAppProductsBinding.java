/*
 * Declares the seven view fields of the item_in_app_products layout for the data binding library,
 * along with the static entry points that create or attach a binding. The overloads without a
 * component argument forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). Those hand R.layout.item_in_app_products to
 * ViewDataBinding.inflateInternal, or to ViewDataBinding.bind for an existing view. The fields are
 * final and set once by the constructor, which a subclass calls with the views it has found.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;
import cynenia.missilewar.utils.AutoFitTextView;

public abstract class ItemInAppProductsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final AppCompatTextView productDescription;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productImage2;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final AutoFitTextView productPrice;

  @NonNull
  public final RelativeLayout purchaseButton;

  protected ItemInAppProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonImage, AppCompatTextView productDescription, ImageView productImage,
      ImageView productImage2, AppCompatTextView productName, AutoFitTextView productPrice,
      RelativeLayout purchaseButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonImage = buttonImage;
    this.productDescription = productDescription;
    this.productImage = productImage;
    this.productImage2 = productImage2;
    this.productName = productName;
    this.productPrice = productPrice;
    this.purchaseButton = purchaseButton;
  }

  @NonNull
  public static ItemInAppProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInAppProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, adds it to root when attachToRoot is true, and binds
    // the result. The type argument only fixes the static return type.
    return ViewDataBinding.<ItemInAppProductsBinding>inflateInternal(inflater, R.layout.item_in_app_products, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInAppProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInAppProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is never attached, so the caller must add getRoot()
    // to a container itself.
    return ViewDataBinding.<ItemInAppProductsBinding>inflateInternal(inflater, R.layout.item_in_app_products, null, false, component);
  }

  public static ItemInAppProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInAppProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The cast assumes that
    // binding is an ItemInAppProductsBinding.
    return (ItemInAppProductsBinding)bind(component, view, R.layout.item_in_app_products);
  }
}
