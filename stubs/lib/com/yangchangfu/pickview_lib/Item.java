/*
 * Stand-in for the yangchangfu PickView library (com.yangchangfu.pickview_lib), never published:
 * one choice of the picker, shown by its name.
 */
package com.yangchangfu.pickview_lib;

public class Item {
    public String name;
}
