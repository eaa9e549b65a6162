package org.cocos2dx.lib;

public final class R {
  private R() {}

  public static final class string {
    public static final int done;
    public static final int go;
    public static final int next;
    public static final int search;
    public static final int send;
    static {
      done=	0x7F0C002B;
      go=0x7F0C0049;
      next=0x7F0C00F5;
      search=0x7F0C0111;
      send=0x7F0C0115;
    }
    private string() {}
  }
}
