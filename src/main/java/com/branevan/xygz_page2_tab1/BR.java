/*
 * Binding-variable ids; only _all, 0, which the mapper names back.
 */
package com.branevan.xygz_page2_tab1;

public class BR {
  public static final int _all = 0;
}
