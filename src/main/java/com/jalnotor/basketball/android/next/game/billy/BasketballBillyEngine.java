package com.jalnotor.basketball.android.next.game.billy;

import com.jalnotor.cyengine.billy.BillyEngine;

/**
 * Basketball billy engine
 */
public class BasketballBillyEngine extends BillyEngine {
  public static final String SPACE = " ";
  /**
   * Two HTML line breaks, so this separator only shows as a paragraph gap where the text is
   * rendered as HTML.
   */
  public static final String PARAGRAPH_SEPARATOR = "<br/><br/>";
}
