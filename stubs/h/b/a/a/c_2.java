// Stand-in for the Chinese-to-pinyin helper the app's shrunk build calls as h.b.a.a.c_2: a(text, separator) would
// spell each Han character in pinyin joined by the separator; there is no pinyin table here, so the text comes back
// as it is.
package h.b.a.a;

public class c_2 {
    public static String a(String text, String separator) {
        return text;
    }
}
