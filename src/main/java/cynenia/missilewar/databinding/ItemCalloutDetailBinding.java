/*
 * Holds typed references to the four child views of the item_callout_detail layout, whose root is
 * a RelativeLayout. Callers either inflate the layout through an inflate overload, which always
 * ends in bind, or pass a view that is already inflated straight to bind. bind looks up each child
 * by id and builds the binding only when all four are found; otherwise it throws, naming the first
 * one missing. An instance keeps no state beyond these references, so it stays tied to the view
 * tree it was built from.
 */
package cynenia.missilewar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cynenia.missilewar.R;

public final class ItemCalloutDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMissile;

  @NonNull
  public final ImageView imgSheild;

  @NonNull
  public final EmojiTextView txtDesc;

  @NonNull
  public final EmojiTextView txtTitle;

  private ItemCalloutDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMissile,
      @NonNull ImageView imgSheild, @NonNull EmojiTextView txtDesc,
      @NonNull EmojiTextView txtTitle) {
    this.rootView = rootView;
    this.imgMissile = imgMissile;
    this.imgSheild = imgSheild;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalloutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalloutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout root. Attaching is done afterwards with addView, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.item_callout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalloutDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    missingId: {
      // Lookup order is imgMissile, imgSheild, txtDesc, txtTitle. id always holds the id being
      // checked, so after a break it names the first missing view: a layout lacking both imgSheild
      // and txtTitle reports imgSheild.
      id = R.id.imgMissile;
      ImageView imgMissile = ViewBindings.findChildViewById(rootView, id);
      if (imgMissile == null) {
        break missingId;
      }

      id = R.id.imgSheild;
      ImageView imgSheild = ViewBindings.findChildViewById(rootView, id);
      if (imgSheild == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      EmojiTextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      EmojiTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemCalloutDetailBinding((RelativeLayout) rootView, imgMissile, imgSheild, txtDesc,
          txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
