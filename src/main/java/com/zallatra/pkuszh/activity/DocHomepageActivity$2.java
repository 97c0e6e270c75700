/*
 * Pre-draw listener that measures expertText once it has been laid out. It records the full line
 * count, clamps the text to collapsedMaxLines, and hides expertToggle when the text already fits.
 * The refreshing flag limits this to the first pass; every call returns true, so drawing goes on.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class DocHomepageActivity$2
  implements ViewTreeObserver.OnPreDrawListener
{
  final DocHomepageActivity homepage;

  DocHomepageActivity$2(DocHomepageActivity activity)
  {
    this.homepage = activity;
  }

  @Override
  public boolean onPreDraw()
  {
    if (!this.homepage.refreshing)
    {
      this.homepage.expertCollapsedLines = this.homepage.expertText.getLineCount();
      this.homepage.expertText.setMaxLines(DocHomepageActivity.collapsedMaxLines);
      this.homepage.refreshing = true;
      this.homepage.expertExpanded = true;
      if (this.homepage.expertCollapsedLines <= DocHomepageActivity.collapsedMaxLines)
        this.homepage.expertToggle.setVisibility(View.GONE);
    }
    return true;
  }
}
