/*
 * Describes which declared fields a lookup wants: a FieldDef made by its Builder is tested against
 * each Field with matches, as ReflectionHelper.getFields does.
 */
package com.dralatec.traceback.ads;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Describes the fields to look up: of a type, and static or final when asked.
 */
final class FieldDef {

    private final Class type;
    private final boolean isStatic;
    private final boolean isFinal;

    private FieldDef(Class type, boolean isStatic, boolean isFinal) {
        this.type = type;
        this.isStatic = isStatic;
        this.isFinal = isFinal;
    }

    /**
     * The field's type must be the very same Class, so a subclass, supertype or boxed type does
     * not match; static and final only narrow the match when set, so a static or final field still
     * matches when they are not.
     */
    boolean matches(Field field) {
        int modifiers = field.getModifiers();
        return field.getType() == type
                && (!isStatic || Modifier.isStatic(modifiers))
                && (!isFinal || Modifier.isFinal(modifiers));
    }

    static final class Builder {
        private Class type;
        private boolean isStatic;
        private boolean isFinal;

        Builder type(Class type) {
            this.type = type;
            return this;
        }

        Builder isStatic() {
            this.isStatic = true;
            return this;
        }

        Builder isFinal() {
            this.isFinal = true;
            return this;
        }

        /**
         * A Builder whose type was never set builds a def with a null type, which matches no
         * field, since Field.getType never returns null.
         */
        FieldDef build() {
            return new FieldDef(type, isStatic, isFinal);
        }
    }
}
