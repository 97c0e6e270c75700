/*
 * Runnable run by the homepage's scheduler. It sends the stored what value to uiHandler, so each
 * animation step returns as a message instead of touching views from the scheduler's thread.
 */
package com.zallatra.pkuszh.activity;

class DocHomepageActivity$18$1
  implements Runnable
{
  final DocHomepageActivity$18 handler;
  final int what;

  DocHomepageActivity$18$1(DocHomepageActivity$18 handler, int what)
  {
    this.handler = handler;
    this.what = what;
  }

  @Override
  public void run()
  {
    this.handler.homepage.uiHandler.sendEmptyMessage(this.what);
  }
}
