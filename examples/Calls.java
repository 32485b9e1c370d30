import android.view.View;

import com.solnotec.adadapter.selfrendering.NativeAdBean;
import com.solnotec.bean.ErrorInfo;
import com.video.lizhi.Loop;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** What the examples print: each call an ad SDK makes on its host's listener (the ad-server stand-in prints the requests it gets). */
final class Calls {
    /**
     * A listener of type that prints each call as "label: method(args)", then hands the method name and arguments
     * to then (the host's reaction, e.g. showing a loaded ad), when given.
     */
    static <T> T printing(Class<T> type, String label, BiConsumer<String, Object[]> then) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : label;
            }
            System.out.println("  " + label + ": " + method.getName() + show(args));
            if (then != null) then.accept(method.getName(), args);
            return null;
        }));
    }

    /** The arguments as text: plain values as they are, a view as the texts it shows, errors and self-render ads by content, else the type. */
    static String show(Object[] args) {
        List<String> out = new ArrayList<>();
        for (Object a : args == null ? new Object[0] : args) {
            out.add(a == null || a instanceof String || a instanceof Number || a instanceof Boolean ? String.valueOf(a)
                    : a instanceof View ? "view " + Loop.texts((View) a)
                    : a instanceof ErrorInfo ? "error " + ((ErrorInfo) a).code + " " + ((ErrorInfo) a).errorMsg
                    : a instanceof List ? ((List<?>) a).size() + " ads"
                    : a instanceof NativeAdBean ? "ad '" + ((NativeAdBean) a).title + "' " + ((NativeAdBean) a).imgList
                    : a.getClass().getSimpleName());
        }
        return out.toString().replace('[', '(').replace(']', ')');
    }
}
