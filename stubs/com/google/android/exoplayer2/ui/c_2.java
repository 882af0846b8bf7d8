// Stand-in for a media player internal reached only by a branch no app code builds; see README.
package com.google.android.exoplayer2.ui;

public class c_2 {
    public static int w0;

    public void m() {
    }
}
