package collections;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    private ListUtils() {
    }

    public static List<Object> listOf(Object element) {
        return Collections.singletonList(element);
    }
}
