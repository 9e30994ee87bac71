// Stand-in for ProtocolLib (works only inside a real server); see README.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.List;

/** Indexed fields of one type in a packet. */
public class StructureModifier<T> {
    private final List<T> values = new ArrayList<>();

    public StructureModifier(int size) {
        for (int i = 0; i < size; i++) {
            values.add(null);
        }
    }

    public T read(int index) {
        return values.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        values.set(index, value);
        return this;
    }
}
