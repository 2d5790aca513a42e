package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/** Stand-in for Minecraft's NbtElement (yarn name): a typed NBT value. Type ids as in the NBT format. */
public interface class_2520 {
    /**
     * The NBT format's ids 2, 7 and 12 (short, byte array, long array) have no constants here.
     */
    byte field_33250 = 0;
    byte field_33251 = 1;
    byte field_33253 = 3;
    byte field_33254 = 4;
    byte field_33255 = 5;
    byte field_33256 = 6;
    byte field_33258 = 8;
    byte field_33259 = 9;
    byte field_33260 = 10;
    byte field_33261 = 11;
    /** NUMBER_TYPE: matches any numeric type in contains(key, type). */
    int field_33263 = 99;

    /** getType. */
    byte method_10711();

    /** write: the payload in the binary NBT format (no type byte, no name). */
    void method_10713(DataOutput out) throws IOException;

    /** asString: the value in SNBT form. */
    String method_10714();
}
