package unnamed;

/** Stand-in for the skin library's skinnable-view contract (skin-support is not served). */
public interface SkinSupportable {
    void applySkin();
}
