package unnamed;

/** Stand-in for the skin library's id check (skin-support is not served): 0 for no id or a framework id. */
public final class ResourceIds {
    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? 0 : resId;
    }
}
