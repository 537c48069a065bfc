/*
 * Merges two yw1 collections. When the new one is empty, the existing one comes back untouched.
 * Otherwise, when d() is false, the existing one is first swapped for its f() result, and
 * a(newCollection) is then applied to whichever object is returned.
 */
package unnamed;

public final class CollectionMerger {

    public static ads_mobile_sdk.yw1 mergeCollections(Object collection1, Object collection2) {
        ads_mobile_sdk.yw1 existingCollection = (ads_mobile_sdk.yw1) collection1;
        ads_mobile_sdk.yw1 newCollection = (ads_mobile_sdk.yw1) collection2;
        if (!newCollection.isEmpty()) {
            if (!existingCollection.d()) {
                existingCollection = existingCollection.f();
            }
            existingCollection.a(newCollection);
        }
        return existingCollection;
    }
}
