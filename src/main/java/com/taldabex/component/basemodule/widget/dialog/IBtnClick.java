package com.taldabex.component.basemodule.widget.dialog;

/**
 * The two buttons of a normal dialog.
 */
public interface IBtnClick {

    void submitClick();

    void cancleClick();
}
