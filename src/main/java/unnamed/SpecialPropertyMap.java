package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class SpecialPropertyMap {
    @NotNull
    public static final SpecialPropertyMap INSTANCE = new SpecialPropertyMap();
    @NotNull
    public static final Map<QualifiedName, SimpleName> propertyToJvmName;
    @NotNull
    public static final Map<SimpleName, List<SimpleName>> jvmNameToProperties;
    @NotNull
    public static final Set<QualifiedName> propertyNames;
    @NotNull
    public static final Set<SimpleName> jvmNames;

    static {
        Pair[] pairs = new Pair[8];
        UnsafeQualifiedName enumName = BuiltinNames.Classes.enumClass;
        pairs[0] = new Pair<>(KotlinUtils.safeChild(enumName, "name"), SimpleName.of("name"));
        pairs[1] = new Pair<>(KotlinUtils.safeChild(enumName, "ordinal"), SimpleName.of("ordinal"));
        pairs[2] = new Pair<>(KotlinUtils.child(BuiltinNames.Classes.collection, "size"), SimpleName.of("size"));
        QualifiedName mapName = BuiltinNames.Classes.map;
        pairs[3] = new Pair<>(KotlinUtils.child(mapName, "size"), SimpleName.of("size"));
        pairs[4] = new Pair<>(KotlinUtils.safeChild(BuiltinNames.Classes.charSequence, "length"), SimpleName.of("length"));
        pairs[5] = new Pair<>(KotlinUtils.child(mapName, "keys"), SimpleName.of("keySet"));
        pairs[6] = new Pair<>(KotlinUtils.child(mapName, "values"), SimpleName.of("values"));
        pairs[7] = new Pair<>(KotlinUtils.child(mapName, "entries"), SimpleName.of("entrySet"));
        propertyToJvmName = CollectionUtils.mapOf(pairs);

        Iterable<Map.Entry<QualifiedName, SimpleName>> entries = propertyToJvmName.entrySet();
        ArrayList<Pair<SimpleName, SimpleName>> shortNamePairs = new ArrayList<>(KotlinUtils.sizeOrDefault(entries, 10));
        for (Map.Entry<QualifiedName, SimpleName> entry : entries) {
            shortNamePairs.add(new Pair<>(entry.getKey().getShortName(), entry.getValue()));
        }

        Map<SimpleName, List<SimpleName>> grouped = new LinkedHashMap<>();
        for (Pair<SimpleName, SimpleName> pair : shortNamePairs) {
            SimpleName jvmName = pair.getSecond();
            List<SimpleName> names = grouped.get(jvmName);
            if (names == null) {
                names = new ArrayList<>();
                grouped.put(jvmName, names);
            }
            names.add(pair.getFirst());
        }

        jvmNameToProperties = grouped;
        propertyNames = propertyToJvmName.keySet();
        Collection<SimpleName> shortNames = new ArrayList<>(KotlinUtils.sizeOrDefault(propertyNames, 10));
        Iterator<QualifiedName> iterator = propertyNames.iterator();
        while (iterator.hasNext()) {
            shortNames.add(iterator.next().getShortName());
        }

        jvmNames = CollectionUtils.toSet(shortNames);
    }
}
