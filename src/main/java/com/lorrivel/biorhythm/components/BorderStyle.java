/*
 * Declares integer border-style codes, NONE through RIDGED as 0 to 5, and the setter and getter a
 * component uses to hold one of them.
 */
package com.lorrivel.biorhythm.components;

public interface BorderStyle {
    static public final int NONE     =  0;
    static public final int FLAT     =  1;
    static public final int LOWERED  =  2;
    static public final int RAISED   =  3;
    static public final int GROOVED  =  4;
    static public final int RIDGED   =  5;

    public void setBorderStyle(int borderStyle);
    public int getBorderStyle();
}
