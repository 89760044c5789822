/*
 * Exposes the thirteen views of the itemview_attacks layout as final fields filled once by a
 * subclass constructor. These include the name and subtitle texts, the thumbnails, the comment,
 * missile-select and shield buttons, and the player and shield sections. Every factory routes to
 * ViewDataBinding with R.layout.itemview_attacks: the inflate overloads go through inflateInternal
 * and bind goes through ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is used
 * wherever no component is given. The class adds no state beyond the view references.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiButton;
import androidx.emoji.widget.EmojiTextView;

import cynenia.missilewar.R;

public abstract class ItemviewAttacksBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnComment;

  @NonNull
  public final ImageButton btnMissileSelect;

  /**
   * Unlike btnComment and btnMissileSelect, which are ImageButton fields, this is an EmojiButton,
   * so it is a text-bearing button.
   */
  @NonNull
  public final EmojiButton btnShield;

  @NonNull
  public final LinearLayout btnsLayout;

  @NonNull
  public final AppCompatImageView imgPlayer;

  @NonNull
  public final ImageView imgThumnail;

  @NonNull
  public final ImageView imgThumnail2;

  @NonNull
  public final RelativeLayout playerLayout;

  @NonNull
  public final RelativeLayout shieldLayout;

  @NonNull
  public final EmojiTextView txtName;

  /**
   * The only AppCompatTextView here; txtName, txtSheildCount and txtSubtitleDetail are
   * EmojiTextView fields.
   */
  @NonNull
  public final AppCompatTextView txtPlayerHealth;

  @NonNull
  public final EmojiTextView txtSheildCount;

  @NonNull
  public final EmojiTextView txtSubtitleDetail;

  /**
   * Argument order matches the field order, and each view is stored as given without checks. A
   * subclass must therefore pass each view in its matching position, taken from the tree under
   * _root.
   */
  protected ItemviewAttacksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnComment, ImageButton btnMissileSelect, EmojiButton btnShield,
      LinearLayout btnsLayout, AppCompatImageView imgPlayer, ImageView imgThumnail,
      ImageView imgThumnail2, RelativeLayout playerLayout, RelativeLayout shieldLayout,
      EmojiTextView txtName, AppCompatTextView txtPlayerHealth, EmojiTextView txtSheildCount,
      EmojiTextView txtSubtitleDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnComment = btnComment;
    this.btnMissileSelect = btnMissileSelect;
    this.btnShield = btnShield;
    this.btnsLayout = btnsLayout;
    this.imgPlayer = imgPlayer;
    this.imgThumnail = imgThumnail;
    this.imgThumnail2 = imgThumnail2;
    this.playerLayout = playerLayout;
    this.shieldLayout = shieldLayout;
    this.txtName = txtName;
    this.txtPlayerHealth = txtPlayerHealth;
    this.txtSheildCount = txtSheildCount;
    this.txtSubtitleDetail = txtSubtitleDetail;
  }

  @NonNull
  public static ItemviewAttacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default component so that callers of this overload need not know about
    // components.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewAttacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.itemview_attacks, attaching it to root only when attachToRoot is true, and
    // binds the inflated view.
    return ViewDataBinding.<ItemviewAttacksBinding>inflateInternal(inflater, R.layout.itemview_attacks, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewAttacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewAttacksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches: the caller is responsible for placing getRoot() in a parent.
    return ViewDataBinding.<ItemviewAttacksBinding>inflateInternal(inflater, R.layout.itemview_attacks, null, false, component);
  }

  public static ItemviewAttacksBinding bind(@NonNull View view) {
    // For views inflated elsewhere, for example by an adapter, that already use this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewAttacksBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library creates. The cast assumes it is an
    // ItemviewAttacksBinding.
    return (ItemviewAttacksBinding)bind(component, view, R.layout.itemview_attacks);
  }
}
