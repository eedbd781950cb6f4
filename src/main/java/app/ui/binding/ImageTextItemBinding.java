/*
 * Abstract binding for a row with one icon and one label: the constructor stores both views, and
 * subclasses implement setItem to bind a SettingsState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.settings.SettingsState;

/**
 * Base for an icon-and-label row bound to a SettingsState through setItem.
 */
public abstract class ImageTextItemBinding extends LayoutBinding {

  public final ImageView icon;

  public SettingsState viewState;

  public final TextView label;

  /**
   * The subclass passes in the icon and label views it has already found, and localFieldCount goes
   * unchanged to LayoutBinding.
   */
  public ImageTextItemBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView icon, TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public abstract void setItem(SettingsState viewState);

}
