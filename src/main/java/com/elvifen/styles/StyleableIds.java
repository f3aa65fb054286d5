/*
 * Holds fixed tables of int ids as public static arrays, each under its own name, with no methods
 * that read or combine them. Several tables share values: every entry of tintAttrs and the first
 * entry of fontAttrs also appear in themeAttrs, and five of the six layoutAttrs entries recur in
 * frameAttrs. Each table lists its values in ascending order without repeats.
 */
package com.elvifen.styles;

public final class StyleableIds {
    /**
     * Nineteen consecutive values, 2130772005 through 2130772023, so an entry's index equals its
     * value minus 2130772005; for example, 2130772014 sits at index 9.
     */
    public static final int[] themeAttrs = {
            2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
            2130772010, 2130772011, 2130772012, 2130772013, 2130772014,
            2130772015, 2130772016, 2130772017, 2130772018, 2130772019,
            2130772020, 2130772021, 2130772022, 2130772023
    };
    public static final int[] gravityAttr = {
            16842931
    };
    /**
     * Seven consecutive values, from 2130771968 at index 0 to 2130771974 at index 6.
     */
    public static final int[] groupAttrs = {
            2130771968, 2130771969, 2130771970, 2130771971, 2130771972,
            2130771973, 2130771974
    };
    public static final int[] visibilityAttr = {
            16843071
    };
    /**
     * Holds zero entries, so its length is 0 and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyIds = {
    };
    public static final int[] tintAttrs = {
            2130772006, 2130772010, 2130772011, 2130772015, 2130772017
    };
    public static final int[] pairAttrs = {
            2130772074, 2130772075
    };
    public static final int[] singleAttr = {
            2130772077
    };
    public static final int[] colorAttr = {
            16842828
    };
    public static final int[] fontAttrs = {
            2130772014, 2130772053, 2130772054
    };
    /**
     * 16843232 is the only entry here that frameAttrs does not also hold.
     */
    public static final int[] layoutAttrs = {
            16842766, 16842960, 16843156, 16843230, 16843231,
            16843232
    };
    public static final int[] frameAttrs = {
            16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235,
            16843236, 16843237, 16843375, 2130772045, 2130772046,
            2130772047, 2130772048
    };
    public static final int[] textAttrs = {
            16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 16843829
    };
    public static final int[] paddingAttrs = {
            2130772083, 2130772084
    };
    public static final int[] marginAttr = {
            2130772078
    };
    public static final int[] insetAttrs = {
            2130772087, 2130772088
    };
    public static final int[] shadowAttrs = {
            16843039, 16843296, 16843364, 2130772058, 2130772059
    };
    public static final int[] strokeAttrs = {
            2130772079, 2130772080, 2130772081, 2130772082
    };
    public static final int[] cornerAttrs = {
            16842927, 16843125, 16843126, 16843362, 16843436,
            16843437, 2130772049, 2130772050, 2130772051, 2130772052
    };
    public static final int[] rippleAttrs = {
            2130772085, 2130772086
    };
    public static final int[] scrollAttrs = {
            2130772039, 2130772040, 2130772041, 2130772042, 2130772043,
            2130772044
    };
    public static final int[] iconAttrs = {
            16842970, 2130772024, 2130772025
    };
}
