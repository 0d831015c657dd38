package com.lanvebex.PPRNPEWS.process.form.interfaces;

/**
 * Navigation checks of a run page. A page dialog rendered by JDialogRendererForm implements it to
 * say whether the person may leave the page by each button.
 */
public interface ValidateFormItf {

    /** @return true when the run may go to the next page */
    boolean onNextButton();

    /** @return true when the run may be cancelled */
    boolean onCancelButton();

    /** @return true when the run may go back to the previous page */
    boolean onPreviousButton();
}
