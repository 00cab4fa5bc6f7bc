/*
 * Holds four public static int values that any code may reassign, since none is declared final.
 */
package app.ui;

public abstract class DrawableIds {
    public static int drawableId1 = 2131624208;
    public static int drawableId2 = 2131624228;
    public static int drawableId3 = 2131624414;
    public static int drawableId4 = 2131624498;
}
