/*
 * Pre-draw listener that measures detailText once it has been laid out. It records the full line
 * count, clamps the text to collapsedMaxLines, and hides detailToggle when the text already fits.
 * The requesting flag limits this to the first pass; every call returns true, so drawing goes on.
 */
package com.zallatra.pkuszh.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class DocHomepageActivity$3
  implements ViewTreeObserver.OnPreDrawListener
{
  final DocHomepageActivity homepage;

  DocHomepageActivity$3(DocHomepageActivity activity)
  {
    this.homepage = activity;
  }

  @Override
  public boolean onPreDraw()
  {
    if (!this.homepage.requesting)
    {
      this.homepage.detailCollapsedLines = this.homepage.detailText.getLineCount();
      this.homepage.detailText.setMaxLines(DocHomepageActivity.collapsedMaxLines);
      this.homepage.requesting = true;
      this.homepage.detailExpanded = true;
      if (this.homepage.detailCollapsedLines <= DocHomepageActivity.collapsedMaxLines)
        this.homepage.detailToggle.setVisibility(View.GONE);
    }
    return true;
  }
}
