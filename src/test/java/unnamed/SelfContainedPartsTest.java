package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SelfContainedPartsTest {

    @Test
    public void mapsKotlinSpecialPropertiesToJvmNames() {
        assertEquals(SimpleName.of("keySet"), SpecialPropertyMap.propertyToJvmName.get(new QualifiedName("kotlin.collections.Map.keys")));
        assertEquals(SimpleName.of("ordinal"), SpecialPropertyMap.propertyToJvmName.get(new QualifiedName("kotlin.Enum.ordinal")));
        assertEquals(SimpleName.of("length"), SpecialPropertyMap.propertyToJvmName.get(new QualifiedName("kotlin.CharSequence.length")));
        assertEquals(8, SpecialPropertyMap.propertyNames.size());
        assertEquals(Arrays.asList(SimpleName.of("size"), SimpleName.of("size")), SpecialPropertyMap.jvmNameToProperties.get(SimpleName.of("size")));
        assertEquals(Arrays.asList(SimpleName.of("entries")), SpecialPropertyMap.jvmNameToProperties.get(SimpleName.of("entrySet")));
        assertEquals(7, SpecialPropertyMap.jvmNames.size());
    }

    @Test
    public void typedConstantGivesItsValuesType() {
        TypeInfo type = new TypeInfo() { };
        assertSame(type, new TypedConstantValue(() -> type).getType(new ModuleContext() { }));
        try {
            new TypedConstantValue(null);
            throw new AssertionError("null accepted");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("value"));
        }
    }

    @Test
    public void integerPropertyUnboxesTheValue() {
        int[] target = new int[1];
        new IntegerProperty<int[]>("count") {
            @Override
            public void setIntValue(int[] thisObj, int value) {
                thisObj[0] = value;
            }
        }.set(target, 42);
        assertEquals(42, target[0]);
        assertEquals(Object.class, TypeTokenHolder.OBJECT_TYPE.type);
    }

    @Test
    public void timedKeyTakesItsSourcesId() {
        TimedKey key = new TimedKey(() -> "id-7", 1234L);
        assertEquals("id-7", key.key);
        assertEquals(1234L, key.getTimestamp());
    }

    @Test
    public void ordersAppsMostRecentlyUsedFirst() {
        List<AppInfoBean> apps = new ArrayList<>();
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
        new DeepCleanRunnable(paths::add).run();
        assertTrue(System.currentTimeMillis() - start >= 2900);
        assertEquals(30, paths.size());
        for (String path : paths) {
            assertTrue(path, path.matches("/sdcard/data/([0-9a-f]{16}|[0-9a-f]{20}|[0-9a-f]{24})"));
        }
    }
}
