/*
 * Holds thirteen public static int values, with layoutId1 through layoutId13 in ascending numeric
 * order.
 */
package app.ui;

public abstract class LayoutIds {

    /**
     * These fields are not final, so their values are not inlined at compile time and every reader
     * sees any later reassignment.
     */
    public static int layoutId1 = 2131427708;
    public static int layoutId2 = 2131427896;
    public static int layoutId3 = 2131428151;
    public static int layoutId4 = 2131428176;
    public static int layoutId5 = 2131428352;
    public static int layoutId6 = 2131428460;
    public static int layoutId7 = 2131428480;
    public static int layoutId8 = 2131428594;
    /**
     * layoutId8 through layoutId10 hold consecutive values.
     */
    public static int layoutId9 = 2131428595;
    public static int layoutId10 = 2131428596;
    public static int layoutId11 = 2131428660;
    public static int layoutId12 = 2131428733;
    public static int layoutId13 = 2131428754;
}
