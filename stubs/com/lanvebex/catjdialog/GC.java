package com.lanvebex.catjdialog;

/* Stand-in for the platform's grid constraints: a widget's place in its frame, which only a
 * renderer would read. */
public class GC {

    public GC(int x, int y, int width, int height, int anchor, int fill) {
    }
}
