/*
 * Collects a JVM-style method signature made of a list of parameter parts and one return part,
 * each a type string with qualifiers keyed by index. The return part starts as V until
 * setReturnType or setReturnTypeWithAnnotations replaces it, and parameters accumulate in call
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class FunctionBuilder {
    public final ArrayList parameters;
    public SignaturePart returnType;
    public final String signature;

    public FunctionBuilder(SignatureComponents components, String signature) {
        this.signature = signature;
        this.parameters = new ArrayList<>();
        // V is the JVM descriptor for void, and it stays the return type until one is set.
        this.returnType = new SignaturePart("V", null);
    }

    public final void addParameter(String type, TypeQualifiers... qualifiers) {
        RuntimeChecks.checkNotNullParameter(type, "type");
        ArrayList parameterList = this.parameters;
        TypeQualifierInfo info = null;
        // With no qualifiers, info stays null; otherwise each qualifier is stored in a
        // LinkedHashMap under the index the indexing view assigns, which keeps argument order.
        if (qualifiers.length != 0) {
            IndexingIterableView range = new IndexingIterableView(1, new ArrayIteratorFactory(0, qualifiers));
            int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(range, 10));
            // Capacity is never below 16, so two qualifiers still get a 16-slot map.
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            Iterator it = range.iterator();
            while (true) {
                IndexingIteratorView indexingIterator = (IndexingIteratorView) it;
                if (!indexingIterator.iterator.hasNext()) {
                    break;
                }
                IndexedItem item = (IndexedItem) indexingIterator.next();
                linkedHashMap.put(item.index, (TypeQualifiers) item.value);
            }
            info = new TypeQualifierInfo(linkedHashMap);
        }
        parameterList.add(new SignaturePart(type, info));
    }

    public final void setReturnType(PrimitiveTypeDesc type) {
        RuntimeChecks.checkNotNullParameter(type, "type");
        String desc = type.getDesc();
        RuntimeChecks.checkNotNullExpressionValue(desc, "type.desc");
        this.returnType = new SignaturePart(desc, null);
    }

    /**
     * Unlike addParameter, this always attaches a TypeQualifierInfo, an empty one when no
     * qualifiers are passed, and it replaces the return part only after the loop has consumed
     * every qualifier.
     */
    public final void setReturnTypeWithAnnotations(String type, TypeQualifiers... qualifiers) {
        RuntimeChecks.checkNotNullParameter(type, "type");
        IndexingIterableView range = new IndexingIterableView(1, new ArrayIteratorFactory(0, qualifiers));
        int capacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(range, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = range.iterator();
        while (true) {
            IndexingIteratorView indexingIterator = (IndexingIteratorView) it;
            if (!indexingIterator.iterator.hasNext()) {
                this.returnType = new SignaturePart(type, new TypeQualifierInfo(linkedHashMap));
                return;
            } else {
                IndexedItem item = (IndexedItem) indexingIterator.next();
                linkedHashMap.put(item.index, (TypeQualifiers) item.value);
            }
        }
    }
}
