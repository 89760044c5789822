/*
 * Exposes the settings fragment's views as public final fields and offers static inflate and bind
 * helpers that all resolve to R.layout.fragment_setting. There are three paths: inflating with a
 * parent and an attach flag, inflating detached, and binding an existing view. Each ends in a base
 * ViewDataBinding call with that layout id, using DataBindingUtil's default component unless a
 * deprecated overload receives one. The constructor only stores views a subclass has already found
 * and cast. It neither reads nor changes their state, such as which radio button is checked or
 * whether a switch is on.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cynenia.missilewar.R;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatButton btnInfo;

  @NonNull
  public final RadioButton radio100Ft;

  @NonNull
  public final RadioButton radio150Ft;

  @NonNull
  public final RadioButton radio200Ft;

  @NonNull
  public final RadioButton radio50Ft;

  @NonNull
  public final RadioButton radioEnglishMi;

  /**
   * The radio buttons are held as fields separate from their RadioGroup. Which group contains
   * which button comes from the layout, not from this class.
   */
  @NonNull
  public final RadioGroup radioGroupMapType;

  @NonNull
  public final RadioGroup radioGroupSafeDist;

  @NonNull
  public final RadioButton radioMetricMi;

  @NonNull
  public final RadioButton radioOff;

  @NonNull
  public final RadioButton radioSatelliteMap;

  @NonNull
  public final RadioButton radioStandardMap;

  /**
   * The switches and their text views are independent fields; this class links no switch to its
   * label.
   */
  @NonNull
  public final SwitchCompat switchFriendLeftBunker;

  @NonNull
  public final SwitchCompat switchHideBunkerOnMap;

  @NonNull
  public final SwitchCompat switchHideDeadOnMap;

  @NonNull
  public final SwitchCompat switchOutOfGame;

  @NonNull
  public final SwitchCompat switchPopupAlert;

  @NonNull
  public final AppCompatTextView txtFriendLeftBunker;

  @NonNull
  public final AppCompatTextView txtHideBunkerOnMap;

  @NonNull
  public final AppCompatTextView txtHideDeadOnMap;

  @NonNull
  public final AppCompatTextView txtOutOfGameSound;

  @NonNull
  public final AppCompatTextView txtPopupAlert;

  @NonNull
  public final AppCompatTextView txtSafeArea;

  @NonNull
  public final AppCompatTextView txtSubFriendLeftBunker;

  /**
   * Twenty-five view arguments arrive in this signature's order, which a subclass must match
   * exactly. Swapping two of the same type, such as radio50Ft and radio100Ft, would compile but
   * point each field at the other view.
   */
  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView, AppCompatButton btnInfo, RadioButton radio100Ft,
      RadioButton radio150Ft, RadioButton radio200Ft, RadioButton radio50Ft,
      RadioButton radioEnglishMi, RadioGroup radioGroupMapType, RadioGroup radioGroupSafeDist,
      RadioButton radioMetricMi, RadioButton radioOff, RadioButton radioSatelliteMap,
      RadioButton radioStandardMap, SwitchCompat switchFriendLeftBunker,
      SwitchCompat switchHideBunkerOnMap, SwitchCompat switchHideDeadOnMap,
      SwitchCompat switchOutOfGame, SwitchCompat switchPopupAlert,
      AppCompatTextView txtFriendLeftBunker, AppCompatTextView txtHideBunkerOnMap,
      AppCompatTextView txtHideDeadOnMap, AppCompatTextView txtOutOfGameSound,
      AppCompatTextView txtPopupAlert, AppCompatTextView txtSafeArea,
      AppCompatTextView txtSubFriendLeftBunker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView = appCompatTextView;
    this.btnInfo = btnInfo;
    this.radio100Ft = radio100Ft;
    this.radio150Ft = radio150Ft;
    this.radio200Ft = radio200Ft;
    this.radio50Ft = radio50Ft;
    this.radioEnglishMi = radioEnglishMi;
    this.radioGroupMapType = radioGroupMapType;
    this.radioGroupSafeDist = radioGroupSafeDist;
    this.radioMetricMi = radioMetricMi;
    this.radioOff = radioOff;
    this.radioSatelliteMap = radioSatelliteMap;
    this.radioStandardMap = radioStandardMap;
    this.switchFriendLeftBunker = switchFriendLeftBunker;
    this.switchHideBunkerOnMap = switchHideBunkerOnMap;
    this.switchHideDeadOnMap = switchHideDeadOnMap;
    this.switchOutOfGame = switchOutOfGame;
    this.switchPopupAlert = switchPopupAlert;
    this.txtFriendLeftBunker = txtFriendLeftBunker;
    this.txtHideBunkerOnMap = txtHideBunkerOnMap;
    this.txtHideDeadOnMap = txtHideDeadOnMap;
    this.txtOutOfGameSound = txtOutOfGameSound;
    this.txtPopupAlert = txtPopupAlert;
    this.txtSafeArea = txtSafeArea;
    this.txtSubFriendLeftBunker = txtSubFriendLeftBunker;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated settings tree is added to root or root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, matching the detached form above.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the settings layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed on selects the settings binding class, and the result is cast to this
    // type.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
