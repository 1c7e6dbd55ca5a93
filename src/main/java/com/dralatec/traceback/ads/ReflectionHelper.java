package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the declared fields of SDK classes; the fields it returns are made accessible.
 */
final class ReflectionHelper {

    FieldDef.Builder createFieldDefBuilder() {
        return new FieldDef.Builder();
    }

    /**
     * @return the declared fields of the class that match the definition, in declaration order
     */
    List<Field> getFields(Class clazz, FieldDef def) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (def.matches(field)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * @return the first declared field of the class of that type, or null when it has none
     */
    Field getFirstFieldOfType(Class clazz, Class type) {
        List<Field> fields = getFields(clazz, createFieldDefBuilder().type(type).build());
        return fields.isEmpty() ? null : fields.get(0);
    }
}
