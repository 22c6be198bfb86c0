package io.qualedor;

/**
 * Ids of the bindable variables of the app's data-binding layouts.
 */
public class BR {
  /**
   * Id 0 refers to every bindable variable at once.
   */
  public static final int _all = 0;

  public static final int item = 1;
}
