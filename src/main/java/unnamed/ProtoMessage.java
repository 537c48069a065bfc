/*
 * Message type whose f(int) answers runtime requests by code: 1 gives byte 1, 3 an xd6 built on
 * the default instance, 4 a new instance, 5 an et5 wrapping the default and 6 the default itself;
 * any other code throws NullPointerException.
 */
package unnamed;

public final class ProtoMessage extends fc6 {
  private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
  // Field names are resolved reflectively by the message runtime.
  private fu5 zzf;
  private yt5 zze;
  private int zzd;

  static {
    // Registers the shared default instance with fc6 when the class loads.
    fc6.l(ProtoMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object f(int method) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] fieldInfo = {"", "", ""};
        return new xd6(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
        return new ProtoMessage();
      case 4:
        return new et5(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }
}
