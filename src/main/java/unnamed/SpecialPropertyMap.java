/*
 * Builds fixed lookup tables between eight Kotlin built-in properties and the JVM member names
 * they map to: enum name and ordinal, Collection and Map size, CharSequence length, and Map keys,
 * values and entries. The static initializer fills all four tables once. It builds the forward map
 * first, then a reverse map from JVM name to short property names, then the key set and the set of
 * short names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

import org.jetbrains.annotations.NotNull;

public final class SpecialPropertyMap {
    @NotNull
    public static final SpecialPropertyMap INSTANCE = new SpecialPropertyMap();
    @NotNull
    public static final Map<FqName, Name> propertyToJvmName;
    @NotNull
    public static final Map<Name, List<Name>> jvmNameToProperties;
    @NotNull
    public static final Set<FqName> propertyNames;
    @NotNull
    public static final Set<Name> jvmNames;

    static {
        Pair[] pairs = new Pair[8];
        FqNameUnsafe enumName = StandardNames.FqNames._enum;
        pairs[0] = new Pair<>(KotlinUtils.safeChild(enumName, "name"), Name.identifier("name"));
        pairs[1] = new Pair<>(KotlinUtils.safeChild(enumName, "ordinal"), Name.identifier("ordinal"));
        pairs[2] = new Pair<>(KotlinUtils.child(StandardNames.FqNames.collection, "size"), Name.identifier("size"));
        FqName mapName = StandardNames.FqNames.map;
        pairs[3] = new Pair<>(KotlinUtils.child(mapName, "size"), Name.identifier("size"));
        pairs[4] = new Pair<>(KotlinUtils.safeChild(StandardNames.FqNames.charSequence, "length"), Name.identifier("length"));
        // keys, values and entries map to keySet, values and entrySet, the member names of Java's
        // Map.
        pairs[5] = new Pair<>(KotlinUtils.child(mapName, "keys"), Name.identifier("keySet"));
        pairs[6] = new Pair<>(KotlinUtils.child(mapName, "values"), Name.identifier("values"));
        pairs[7] = new Pair<>(KotlinUtils.child(mapName, "entries"), Name.identifier("entrySet"));
        propertyToJvmName = MapsKt.mapOf(pairs);

        Iterable<Map.Entry<FqName, Name>> entries = propertyToJvmName.entrySet();
        // collectionSizeOrDefault supplies the entry count, used only as the initial list
        // capacity.
        ArrayList<Pair<Name, Name>> shortNamePairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Map.Entry<FqName, Name> entry : entries) {
            shortNamePairs.add(new Pair<>(entry.getKey().shortName(), entry.getValue()));
        }

        // LinkedHashMap keeps JVM names in first-seen order. Because Collection.size and Map.size
        // share a short name, the entry for size is [size, size].
        Map<Name, List<Name>> grouped = new LinkedHashMap<>();
        for (Pair<Name, Name> pair : shortNamePairs) {
            Name jvmName = pair.getSecond();
            List<Name> names = grouped.get(jvmName);
            if (names == null) {
                names = new ArrayList<>();
                grouped.put(jvmName, names);
            }
            names.add(pair.getFirst());
        }

        jvmNameToProperties = grouped;
        propertyNames = propertyToJvmName.keySet();
        Collection<Name> shortNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(propertyNames, 10));
        Iterator<FqName> iterator = propertyNames.iterator();
        while (iterator.hasNext()) {
            shortNames.add(iterator.next().shortName());
        }

        // toSet drops duplicate short names, so the eight properties give seven names: name,
        // ordinal, size, length, keys, values, entries.
        jvmNames = CollectionsKt.toSet(shortNames);
    }
}
