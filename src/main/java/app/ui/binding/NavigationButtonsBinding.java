/*
 * Declares the abstract data-binding class for a bar of five image buttons inside a
 * ConstraintLayout. It stores each view passed to the constructor and leaves setState for the
 * NavBarViewModel to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.navbar.NavBarViewModel;

public abstract class NavigationButtonsBinding extends LayoutBinding {

  public final ImageButton fifthButton;

  public final ImageButton firstButton;

  public final ImageButton fourthButton;

  public final ImageButton secondButton;

  public final ImageButton thirdButton;

  public NavBarViewModel state;
  public NavigationButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageButton fifthButton, ImageButton firstButton, ImageButton fourthButton,
      ImageButton secondButton, ImageButton thirdButton, ConstraintLayout buttonBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fifthButton = fifthButton;
    this.firstButton = firstButton;
    this.fourthButton = fourthButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.buttonBar = buttonBar;
  }

  /**
   * Declared below the constructor, yet as a final field it must still be assigned there exactly
   * once, like the buttons.
   */
  public final ConstraintLayout buttonBar;

  public abstract void setState(NavBarViewModel state);

}
