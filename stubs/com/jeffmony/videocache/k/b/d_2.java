// Stand-in for the JeffMony video cache (com.jeffmony.videocache.k.b): ts segment retry count (A) and seek step (B)
// the proxy uses.
package com.jeffmony.videocache.k.b;

public class d_2 {
    public static int A = 3;
    public static int B = 10;
}
