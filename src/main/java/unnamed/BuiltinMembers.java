/*
 * Builds static lookup tables once, at class load, linking the qualified names of eight built-in
 * members to the names they map to. The pairs are enum name and ordinal, collection size, map
 * size, a length member, and map keys, values and entries, which map to keySet, values and
 * entrySet. sd2.T turns them into propertyMap. The other fields are derived from propertyMap: one
 * groups the f() names of its keys by target name, one is its key set, and one gathers each key's
 * f() name through a50.i1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BuiltinMembers {
   public static final LinkedHashMap mappedNamesByName;
   public static final Object propertyMap;
   public static final Set mappedFqNames;
   public static final Set mappedShortNames;

   static {
      iv2[] pairs = new iv2[8];
      w91 enumFqName = ux3.j;
      // Enum members and length are built with b(...).g(), while collection and map members use
      // c(...) directly; every form yields a u91 key.
      u91 enumNameFqName = enumFqName.b(qm2.e("name")).g();
      kq1.f(enumNameFqName, "child(Name.identifier(name)).toSafe()");
      qm2 nameName = qm2.e("name");
      pairs[0] = new iv2(enumNameFqName, nameName);
      u91 enumOrdinalFqName = enumFqName.b(qm2.e("ordinal")).g();
      kq1.f(enumOrdinalFqName, "child(Name.identifier(name)).toSafe()");
      qm2 ordinalName = qm2.e("ordinal");
      pairs[1] = new iv2(enumOrdinalFqName, ordinalName);
      u91 collectionSizeFqName = ux3.B.c(qm2.e("size"));
      qm2 collectionSizeName = qm2.e("size");
      pairs[2] = new iv2(collectionSizeFqName, collectionSizeName);
      u91 mapFqName = ux3.F;
      u91 mapSizeFqName = mapFqName.c(qm2.e("size"));
      qm2 mapSizeName = qm2.e("size");
      pairs[3] = new iv2(mapSizeFqName, mapSizeName);
      u91 lengthFqName = ux3.e.b(qm2.e("length")).g();
      kq1.f(lengthFqName, "child(Name.identifier(name)).toSafe()");
      qm2 lengthName = qm2.e("length");
      pairs[4] = new iv2(lengthFqName, lengthName);
      // Only keys and entries map to a target name that differs from their own; the other six
      // pairs keep the same identifier.
      u91 keysFqName = mapFqName.c(qm2.e("keys"));
      qm2 keySetName = qm2.e("keySet");
      pairs[5] = new iv2(keysFqName, keySetName);
      u91 valuesFqName = mapFqName.c(qm2.e("values"));
      qm2 valuesName = qm2.e("values");
      pairs[6] = new iv2(valuesFqName, valuesName);
      u91 entriesFqName = mapFqName.c(qm2.e("entries"));
      qm2 entrySetName = qm2.e("entrySet");
      pairs[7] = new iv2(entriesFqName, entrySetName);
      propertyMap = sd2.T(pairs);
      Iterable entries = (Iterable)((Map)propertyMap).entrySet();
      ArrayList shortNamePairs = new ArrayList(c50.s0(entries, 10));

      for (Map.Entry entry : (Iterable<Map.Entry>)entries) {
         shortNamePairs.add(new iv2(((u91)entry.getKey()).f(), entry.getValue()));
      }

      // Groups source names under each target name. For example, the collection and map size
      // entries both target size, so that key collects two names.
      LinkedHashMap grouped = new LinkedHashMap();

      for (iv2 pair : (ArrayList<iv2>)shortNamePairs) {
         qm2 key = (qm2)pair.b;
         Object names = grouped.get(key);
         if (names == null) {
            names = new ArrayList();
            grouped.put(key, names);
         }

         ((List)names).add((qm2)pair.a);
      }

      // sd2.R sizes the map from grouped's size, and each group list is passed through a50.C0
      // before it is stored.
      LinkedHashMap distinctNames = new LinkedHashMap(sd2.R(grouped.size()));

      for (Map.Entry entry : (Set<Map.Entry>)grouped.entrySet()) {
         distinctNames.put(entry.getKey(), a50.C0((Iterable)entry.getValue()));
      }

      mappedNamesByName = distinctNames;
      mappedFqNames = ((Map)propertyMap).keySet();
      // Iterates propertyMap's key set in that map's order, so shortNames follows the order of the
      // pairs.
      Iterable fqNames = (Iterable)mappedFqNames;
      ArrayList shortNames = new ArrayList(c50.s0(fqNames, 10));

      for (u91 fqName : (Iterable<u91>)fqNames) {
         shortNames.add(fqName.f());
      }

      mappedShortNames = a50.i1(shortNames);
   }
}
