// Stand-in for SeparatedEditText's R: the ids of its paste bubble, pinned in the app's resource table.
package com.kenny.separatededittext;

public final class R {
  private R() {}

  public static final class id {
    public static int text=0x7f0a0300;

    private id() {}
  }

  public static final class layout {
    public static int dialog_paste=0x7f0d00f0;

    private layout() {}
  }
}
