/*
 * Checks small standalone parts, each through its public output. Covered are the Kotlin
 * special-property name maps, a typed annotation constant, an int property setter, a timed key,
 * the most-recently-used app order and the deep-scan runnable. The parts do not depend on one
 * another; each test builds its own inputs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import org.junit.Test;

public class SelfContainedPartsTest {

    @Test
    public void mapsKotlinSpecialPropertiesToJvmNames() {
        assertEquals(Name.identifier("keySet"), SpecialPropertyMap.propertyToJvmName.get(new FqName("kotlin.collections.Map.keys")));
        assertEquals(Name.identifier("ordinal"), SpecialPropertyMap.propertyToJvmName.get(new FqName("kotlin.Enum.ordinal")));
        assertEquals(Name.identifier("length"), SpecialPropertyMap.propertyToJvmName.get(new FqName("kotlin.CharSequence.length")));
        // 8 properties map onto 7 JVM names because two of them both become "size", so the reverse
        // map lists "size" twice.
        assertEquals(8, SpecialPropertyMap.propertyNames.size());
        assertEquals(Arrays.asList(Name.identifier("size"), Name.identifier("size")), SpecialPropertyMap.jvmNameToProperties.get(Name.identifier("size")));
        assertEquals(Arrays.asList(Name.identifier("entries")), SpecialPropertyMap.jvmNameToProperties.get(Name.identifier("entrySet")));
        assertEquals(7, SpecialPropertyMap.jvmNames.size());
    }

    @Test
    public void typedConstantGivesItsValuesType() {
        DefaultBuiltIns builtIns = DefaultBuiltIns.Companion.getInstance();
        KotlinType type = builtIns.getIntType();
        // Wraps an annotation descriptor of the Int type, and getType returns that same KotlinType
        // object.
        TypedConstantValue constant = new TypedConstantValue(new AnnotationDescriptorImpl(type, Collections.emptyMap(), SourceElement.NO_SOURCE));
        assertSame(type, constant.getType(builtIns.getBuiltInsModule()));
        try {
            // A null value is rejected at construction with a NullPointerException whose message
            // names "value".
            new TypedConstantValue(null);
            throw new AssertionError("null accepted");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("value"));
        }
    }

    @Test
    public void integerPropertyUnboxesTheValue() {
        int[] target = new int[1];
        // set takes a boxed Integer and hands it to setIntValue, so 42 lands in the array.
        new IntegerProperty<int[]>("count") {
            @Override
            public void setIntValue(int[] thisObj, int value) {
                thisObj[0] = value;
            }

            @Override
            public Integer get(int[] thisObj) {
                return thisObj[0];
            }
        }.set(target, 42);
        assertEquals(42, target[0]);
        assertEquals(Object.class, TypeTokenHolder.OBJECT_TYPE.getType());
    }

    @Test
    public void timedKeyTakesItsSourcesId() {
        // The key is read from the supplier and stored with the given timestamp.
        TimedKey key = new TimedKey(() -> "id-7", 1234L);
        assertEquals("id-7", key.key);
        assertEquals(1234L, key.getTimestamp());
    }

    @Test
    public void ordersAppsMostRecentlyUsedFirst() {
        List<AppInfoBean> apps = new ArrayList<>();
        // Sorted descending by last use: 30, 10, 5, 5. List.sort is stable, so the two 5s keep
        // their relative order.
        for (long used : new long[] {5, 30, 5, 10}) {
            AppInfoBean app = new AppInfoBean();
            app.setLastTimeUsed(used);
            apps.add(app);
        }
        apps.sort(new LastUsedComparator());
        long[] order = apps.stream().mapToLong(AppInfoBean::getLastTimeUsed).toArray();
        assertEquals("[30, 10, 5, 5]", Arrays.toString(order));
    }

    @Test
    public void deepScanHandsOnThirtyMadeUpPaths() {
        List<String> paths = new ArrayList<>();
        long start = System.currentTimeMillis();
        // run blocks for at least 2.9 s and hands 30 paths to the consumer, each "/sdcard/data/"
        // followed by 16, 20 or 24 lowercase hex digits.
        new DeepCleanRunnable(paths::add).run();
        assertTrue(System.currentTimeMillis() - start >= 2900);
        assertEquals(30, paths.size());
        for (String path : paths) {
            assertTrue(path, path.matches("/sdcard/data/([0-9a-f]{16}|[0-9a-f]{20}|[0-9a-f]{24})"));
        }
    }
}
