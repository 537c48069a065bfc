package unnamed;

public final class PackageVisibility extends VisibilityKind {
    public static final PackageVisibility PACKAGE = new PackageVisibility("package", false);

    public PackageVisibility(String name, boolean isPublicApi) {
        super(name, isPublicApi);
    }

    @Override
    public final Integer compareVisibility(VisibilityKind visibility) {
        RuntimeChecks.checkNotNullParameter(visibility, "visibility");
        if (this == visibility) {
            return 0;
        }
        VisibilityRankMap ranks = VisibilityOrder.RANKS;
        // Comparing with itself gives 0, with PrivateVisibility or PrivateToThisVisibility gives
        // 1, and with any other kind gives -1.
        return (visibility == PrivateVisibility.INSTANCE || visibility == PrivateToThisVisibility.INSTANCE) ? 1 : -1;
    }

    @Override
    public final String getDisplayName() {
        return "public/*package*/";
    }

    @Override
    public final VisibilityKind normalize() {
        return PublicVisibility.INSTANCE;
    }
}
