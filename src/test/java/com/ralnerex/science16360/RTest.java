/*
 * Checks the generated R ids by reflection: each nested class of R must own upper 16 bits no other
 * class uses, every id must start with byte 0x7f, and no id may repeat.
 */
package com.ralnerex.science16360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsHavePackageOneTypePerClassAndNoRepeats() throws Exception {
        assertEquals(0x7f0b001c, R.layout.activity_main);
        Set<Integer> ids = new HashSet<>();
        Map<Integer, String> types = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            // The first field sets the class's value: for 0x7f0b001c, shifting right by 16 gives
            // 0x7f0b, the package and type bytes together.
            int typeOfClass = fields[0].getInt(null) >>> 16;
            // put returns the class that already held this value, so a non-null result means two
            // classes collide.
            String other = types.put(typeOfClass, type.getSimpleName());
            assertTrue(type.getSimpleName() + " shares its type with " + other, other == null);
            for (Field field : fields) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeOfClass, id >>> 16);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Eight distinct values means R has eight nested classes.
        assertEquals(8, types.size());
    }
}
