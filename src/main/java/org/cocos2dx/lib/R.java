package org.cocos2dx.lib;

public final class R {
  private R() {}

  public static final class string {
    public static final int done = 0x7F0C002B;
    public static final int go = 0x7F0C0049;
    public static final int next = 0x7F0C00F5;
    public static final int search = 0x7F0C0111;
    public static final int send = 0x7F0C0115;
    private string() {}
  }
}
