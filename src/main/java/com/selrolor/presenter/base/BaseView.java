/*
 * Declares the display hooks that the presenters here call on their views, mainly showErrorMessage
 * when a request fails.
 */
package com.selrolor.presenter.base;

public interface BaseView {


  public void showEmptyView(int drawable, int title1, int title2);

  public void showNetWorkError();

  public void showLoadingView();

  public void hideLoadingView();

  public void showLoadingDialog(String content);

  public void hideLoadingDialog();

  public void showErrorMessage(String error);
}
